/*
 * Holds one custom checklist as a Realm database object: a name, a description, two question and
 * answer pairs, up to twenty item texts each paired with a checked flag, seven weekday flags, a
 * journal flag and a list of CustomlistArchive entries. Every public getter and setter is final
 * and forwards to a realmGet$ or realmSet$ method from the Realm proxy interface, and only those
 * methods touch the fields. On an unmanaged instance they read and write the fields directly,
 * while a Realm proxy subclass overrides them to work on the stored object instead. The
 * constructor fills in a random ID, the creation time, empty strings and an empty archive list.
 */
package com.zalnolia.tissuetalk.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zalnolia_tissuetalk_data_CustomlistRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.UUID;

/**
 * Extends RealmObject so Realm can store it, and implements the proxy interface so that each
 * field's realmGet$ and realmSet$ pair matches what the proxy subclass overrides. Renaming a field
 * means renaming its realmGet$ and realmSet$ pair to match.
 */
public class CustomlistRecord extends RealmObject implements com_zalnolia_tissuetalk_data_CustomlistRecordRealmProxyInterface {

    /**
     * ID is the primary key, so no two records in one Realm may share it. The constructor fills it
     * with a random UUID string, so new records get distinct keys without any lookup.
     */
    @PrimaryKey
    private String ID;
    /**
     * Set to the moment the constructor runs. It is a Date, unlike the date field below, which is
     * a plain String.
     */
    private Date create_date;
    private String name;
    private String date;
    /**
     * frequency is a free String kept apart from the seven freq day booleans further down. Nothing
     * here ties the two together, so a caller that changes one must update the other itself.
     */
    private String frequency;
    private String descr;
    /**
     * question1 and question2 pair with answer1 and answer2 by number, and all four start as empty
     * strings.
     */
    private String question1;
    private String question2;
    private String answer1;
    private String answer2;
    /**
     * hasJournal is not set in the constructor, so it starts as Java's default false.
     */
    private boolean hasJournal;
    /**
     * A to-many link to CustomlistArchive objects. The constructor gives each new record its own
     * empty list rather than leaving it null.
     */
    private RealmList<CustomlistArchive> archive;
    /**
     * Items use twenty fixed slots rather than a list: slot N's text lives in listItemN and its
     * checked state in listItemNCK. Adding a twenty-first item needs a new field, its realmGet$
     * and realmSet$ pair, a public getter and setter, and a constructor default.
     */
    private String listItem1;
    private String listItem2;
    private String listItem3;
    private String listItem4;
    private String listItem5;
    private String listItem6;
    private String listItem7;
    private String listItem8;
    private String listItem9;
    private String listItem10;
    private String listItem11;
    private String listItem12;
    private String listItem13;
    private String listItem14;
    private String listItem15;
    private String listItem16;
    private String listItem17;
    private String listItem18;
    private String listItem19;
    private String listItem20;
    /**
     * The CK flags are never set in the constructor, so every slot starts unchecked (false),
     * including empty ones.
     */
    private boolean listItem1CK;
    private boolean listItem2CK;
    private boolean listItem3CK;
    private boolean listItem4CK;
    private boolean listItem5CK;
    private boolean listItem6CK;
    private boolean listItem7CK;
    private boolean listItem8CK;
    private boolean listItem9CK;
    private boolean listItem10CK;
    private boolean listItem11CK;
    private boolean listItem12CK;
    private boolean listItem13CK;
    private boolean listItem14CK;
    private boolean listItem15CK;
    private boolean listItem16CK;
    private boolean listItem17CK;
    private boolean listItem18CK;
    private boolean listItem19CK;
    private boolean listItem20CK;
    /**
     * One flag per weekday, Monday through Sunday. All start false, so a new record has no day
     * selected until a caller sets one.
     */
    private boolean freqMon;
    private boolean freqTue;
    private boolean freqWed;
    private boolean freqThu;
    private boolean freqFri;
    private boolean freqSat;
    private boolean freqSun;

    /**
     * Runs for plain instances and also, through the subclass constructor's implicit super call,
     * for every Realm proxy instance, so the defaults below are applied in both cases.
     */
    public CustomlistRecord() {
        // A Realm proxy subclass sets up its object context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The context injection above must come first, because on a proxy every realmSet$ call
        // below is overridden and relies on that context. A fresh random UUID per call means two
        // records created one after another get different IDs.
        String id = UUID.randomUUID().toString();
        realmSet$ID(id);
        // Stamps the current clock time, so the value reflects when the object was built, not when
        // it was stored.
        realmSet$create_date(new Date());
        // Every String field gets an empty string, so getters on a fresh record return "" rather
        // than null. The setters accept null, so this holds only until a caller stores null.
        realmSet$name("");
        realmSet$date("");
        realmSet$descr("");
        realmSet$frequency("");
        realmSet$question1("");
        realmSet$question2("");
        realmSet$answer1("");
        realmSet$answer2("");
        // All twenty item texts start empty. An empty slot looks the same whether it was never
        // filled or was later set to "".
        realmSet$listItem1("");
        realmSet$listItem2("");
        realmSet$listItem3("");
        realmSet$listItem4("");
        realmSet$listItem5("");
        realmSet$listItem6("");
        realmSet$listItem7("");
        realmSet$listItem8("");
        realmSet$listItem9("");
        realmSet$listItem10("");
        realmSet$listItem11("");
        realmSet$listItem12("");
        realmSet$listItem13("");
        realmSet$listItem14("");
        realmSet$listItem15("");
        realmSet$listItem16("");
        realmSet$listItem17("");
        realmSet$listItem18("");
        realmSet$listItem19("");
        realmSet$listItem20("");
        // A new unmanaged RealmList with zero archive entries, raw-typed here to match
        // realmSet$archive.
        realmSet$archive(new RealmList());
    }

    /**
     * Each public getter calls its realmGet$ counterpart instead of reading the field, so that on
     * a Realm proxy the value comes from the stored object rather than the Java field. They are
     * final, so a subclass cannot route around that.
     */
    public final String getAnswer1() {
        return realmGet$answer1();
    }

    public final String getAnswer2() {
        return realmGet$answer2();
    }

    /**
     * On an unmanaged record this returns the same list object held in the field, not a copy, so
     * adding or removing entries through it changes the record's archive.
     */
    public final RealmList<CustomlistArchive> getArchive() {
        return realmGet$archive();
    }

    /**
     * Returns the Date set at construction unless setCreate_date replaced it. On an unmanaged
     * record it is the same Date object, so mutating it changes the stored value.
     */
    public final Date getCreate_date() {
        return realmGet$create_date();
    }

    public final String getDate() {
        return realmGet$date();
    }

    public final String getDescr() {
        return realmGet$descr();
    }

    /**
     * The weekday getters are named getFreqX rather than isFreqX, and return false for any day
     * never set.
     */
    public final boolean getFreqFri() {
        return realmGet$freqFri();
    }

    public final boolean getFreqMon() {
        return realmGet$freqMon();
    }

    public final boolean getFreqSat() {
        return realmGet$freqSat();
    }

    public final boolean getFreqSun() {
        return realmGet$freqSun();
    }

    public final boolean getFreqThu() {
        return realmGet$freqThu();
    }

    public final boolean getFreqTue() {
        return realmGet$freqTue();
    }

    public final boolean getFreqWed() {
        return realmGet$freqWed();
    }

    /**
     * The frequency text is independent of the day flags above. A record can hold frequency text
     * and no day flag, or the reverse.
     */
    public final String getFrequency() {
        return realmGet$frequency();
    }

    public final boolean getHasJournal() {
        return realmGet$hasJournal();
    }

    /**
     * The UUID string from the constructor, unless setID replaced it before the record was stored.
     */
    public final String getID() {
        return realmGet$ID();
    }

    /**
     * Item getters come in pairs by slot, text then CK flag, for slots 1 through 20. The methods
     * are ordered alphabetically rather than by slot number, so slot 1's CK getter sits after slot
     * 19's.
     */
    public final String getListItem1() {
        return realmGet$listItem1();
    }

    public final String getListItem10() {
        return realmGet$listItem10();
    }

    public final boolean getListItem10CK() {
        return realmGet$listItem10CK();
    }

    public final String getListItem11() {
        return realmGet$listItem11();
    }

    public final boolean getListItem11CK() {
        return realmGet$listItem11CK();
    }

    public final String getListItem12() {
        return realmGet$listItem12();
    }

    public final boolean getListItem12CK() {
        return realmGet$listItem12CK();
    }

    public final String getListItem13() {
        return realmGet$listItem13();
    }

    public final boolean getListItem13CK() {
        return realmGet$listItem13CK();
    }

    public final String getListItem14() {
        return realmGet$listItem14();
    }

    public final boolean getListItem14CK() {
        return realmGet$listItem14CK();
    }

    public final String getListItem15() {
        return realmGet$listItem15();
    }

    public final boolean getListItem15CK() {
        return realmGet$listItem15CK();
    }

    public final String getListItem16() {
        return realmGet$listItem16();
    }

    public final boolean getListItem16CK() {
        return realmGet$listItem16CK();
    }

    public final String getListItem17() {
        return realmGet$listItem17();
    }

    public final boolean getListItem17CK() {
        return realmGet$listItem17CK();
    }

    public final String getListItem18() {
        return realmGet$listItem18();
    }

    public final boolean getListItem18CK() {
        return realmGet$listItem18CK();
    }

    public final String getListItem19() {
        return realmGet$listItem19();
    }

    public final boolean getListItem19CK() {
        return realmGet$listItem19CK();
    }

    /**
     * Slot 1's checked flag, placed here by the alphabetical ordering.
     */
    public final boolean getListItem1CK() {
        return realmGet$listItem1CK();
    }

    public final String getListItem2() {
        return realmGet$listItem2();
    }

    /**
     * Slot 20 is the last slot. No getter exists beyond it, so any code that loops over slots by
     * number must stop at 20.
     */
    public final String getListItem20() {
        return realmGet$listItem20();
    }

    public final boolean getListItem20CK() {
        return realmGet$listItem20CK();
    }

    public final boolean getListItem2CK() {
        return realmGet$listItem2CK();
    }

    public final String getListItem3() {
        return realmGet$listItem3();
    }

    public final boolean getListItem3CK() {
        return realmGet$listItem3CK();
    }

    public final String getListItem4() {
        return realmGet$listItem4();
    }

    public final boolean getListItem4CK() {
        return realmGet$listItem4CK();
    }

    public final String getListItem5() {
        return realmGet$listItem5();
    }

    public final boolean getListItem5CK() {
        return realmGet$listItem5CK();
    }

    public final String getListItem6() {
        return realmGet$listItem6();
    }

    public final boolean getListItem6CK() {
        return realmGet$listItem6CK();
    }

    public final String getListItem7() {
        return realmGet$listItem7();
    }

    public final boolean getListItem7CK() {
        return realmGet$listItem7CK();
    }

    public final String getListItem8() {
        return realmGet$listItem8();
    }

    public final boolean getListItem8CK() {
        return realmGet$listItem8CK();
    }

    public final String getListItem9() {
        return realmGet$listItem9();
    }

    public final boolean getListItem9CK() {
        return realmGet$listItem9CK();
    }

    /**
     * Like the other strings, name is "" on a fresh record and may be null only if a caller set it
     * so.
     */
    public final String getName() {
        return realmGet$name();
    }

    public final String getQuestion1() {
        return realmGet$question1();
    }

    public final String getQuestion2() {
        return realmGet$question2();
    }

    /**
     * The realmGet$ and realmSet$ methods implement the proxy interface and are the only code that
     * reads or writes the fields. On an unmanaged object they are plain field accesses. A Realm
     * proxy overrides each one, so for a managed record the values come from the stored object
     * instead of these fields.
     */
    @Override
    public String realmGet$ID() {
        return this.ID;
    }

    @Override
    public String realmGet$answer1() {
        return this.answer1;
    }

    @Override
    public String realmGet$answer2() {
        return this.answer2;
    }

    /**
     * Returns a raw RealmList, matching the interface. The public getArchive adds the
     * CustomlistArchive element type back.
     */
    @Override
    public RealmList realmGet$archive() {
        return this.archive;
    }

    @Override
    public Date realmGet$create_date() {
        return this.create_date;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public String realmGet$descr() {
        return this.descr;
    }

    @Override
    public boolean realmGet$freqFri() {
        return this.freqFri;
    }

    @Override
    public boolean realmGet$freqMon() {
        return this.freqMon;
    }

    @Override
    public boolean realmGet$freqSat() {
        return this.freqSat;
    }

    @Override
    public boolean realmGet$freqSun() {
        return this.freqSun;
    }

    @Override
    public boolean realmGet$freqThu() {
        return this.freqThu;
    }

    @Override
    public boolean realmGet$freqTue() {
        return this.freqTue;
    }

    @Override
    public boolean realmGet$freqWed() {
        return this.freqWed;
    }

    @Override
    public String realmGet$frequency() {
        return this.frequency;
    }

    @Override
    public boolean realmGet$hasJournal() {
        return this.hasJournal;
    }

    @Override
    public String realmGet$listItem1() {
        return this.listItem1;
    }

    @Override
    public String realmGet$listItem10() {
        return this.listItem10;
    }

    @Override
    public boolean realmGet$listItem10CK() {
        return this.listItem10CK;
    }

    @Override
    public String realmGet$listItem11() {
        return this.listItem11;
    }

    @Override
    public boolean realmGet$listItem11CK() {
        return this.listItem11CK;
    }

    @Override
    public String realmGet$listItem12() {
        return this.listItem12;
    }

    @Override
    public boolean realmGet$listItem12CK() {
        return this.listItem12CK;
    }

    @Override
    public String realmGet$listItem13() {
        return this.listItem13;
    }

    @Override
    public boolean realmGet$listItem13CK() {
        return this.listItem13CK;
    }

    @Override
    public String realmGet$listItem14() {
        return this.listItem14;
    }

    @Override
    public boolean realmGet$listItem14CK() {
        return this.listItem14CK;
    }

    @Override
    public String realmGet$listItem15() {
        return this.listItem15;
    }

    @Override
    public boolean realmGet$listItem15CK() {
        return this.listItem15CK;
    }

    @Override
    public String realmGet$listItem16() {
        return this.listItem16;
    }

    @Override
    public boolean realmGet$listItem16CK() {
        return this.listItem16CK;
    }

    @Override
    public String realmGet$listItem17() {
        return this.listItem17;
    }

    @Override
    public boolean realmGet$listItem17CK() {
        return this.listItem17CK;
    }

    @Override
    public String realmGet$listItem18() {
        return this.listItem18;
    }

    @Override
    public boolean realmGet$listItem18CK() {
        return this.listItem18CK;
    }

    @Override
    public String realmGet$listItem19() {
        return this.listItem19;
    }

    @Override
    public boolean realmGet$listItem19CK() {
        return this.listItem19CK;
    }

    /**
     * Slot 1's CK accessor follows slot 19's here too, for the same alphabetical reason.
     */
    @Override
    public boolean realmGet$listItem1CK() {
        return this.listItem1CK;
    }

    @Override
    public String realmGet$listItem2() {
        return this.listItem2;
    }

    @Override
    public String realmGet$listItem20() {
        return this.listItem20;
    }

    @Override
    public boolean realmGet$listItem20CK() {
        return this.listItem20CK;
    }

    @Override
    public boolean realmGet$listItem2CK() {
        return this.listItem2CK;
    }

    @Override
    public String realmGet$listItem3() {
        return this.listItem3;
    }

    @Override
    public boolean realmGet$listItem3CK() {
        return this.listItem3CK;
    }

    @Override
    public String realmGet$listItem4() {
        return this.listItem4;
    }

    @Override
    public boolean realmGet$listItem4CK() {
        return this.listItem4CK;
    }

    @Override
    public String realmGet$listItem5() {
        return this.listItem5;
    }

    @Override
    public boolean realmGet$listItem5CK() {
        return this.listItem5CK;
    }

    @Override
    public String realmGet$listItem6() {
        return this.listItem6;
    }

    @Override
    public boolean realmGet$listItem6CK() {
        return this.listItem6CK;
    }

    @Override
    public String realmGet$listItem7() {
        return this.listItem7;
    }

    @Override
    public boolean realmGet$listItem7CK() {
        return this.listItem7CK;
    }

    @Override
    public String realmGet$listItem8() {
        return this.listItem8;
    }

    @Override
    public boolean realmGet$listItem8CK() {
        return this.listItem8CK;
    }

    @Override
    public String realmGet$listItem9() {
        return this.listItem9;
    }

    @Override
    public boolean realmGet$listItem9CK() {
        return this.listItem9CK;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$question1() {
        return this.question1;
    }

    @Override
    public String realmGet$question2() {
        return this.question2;
    }

    /**
     * Setters store whatever they receive, null included, without checks. An unmanaged object
     * writes nothing to the database until it is copied into a Realm.
     */
    @Override
    public void realmSet$ID(String str) {
        this.ID = str;
    }

    @Override
    public void realmSet$answer1(String str) {
        this.answer1 = str;
    }

    @Override
    public void realmSet$answer2(String str) {
        this.answer2 = str;
    }

    /**
     * Stores the given list itself, not a copy. On an unmanaged record, the caller's list and the
     * record's archive become the same object.
     */
    @Override
    public void realmSet$archive(RealmList archive) {
        this.archive = archive;
    }

    /**
     * Replaces the creation time. The Date is kept by reference, so later changes to the caller's
     * Date show up here on an unmanaged record.
     */
    @Override
    public void realmSet$create_date(Date date) {
        this.create_date = date;
    }

    @Override
    public void realmSet$date(String str) {
        this.date = str;
    }

    @Override
    public void realmSet$descr(String str) {
        this.descr = str;
    }

    @Override
    public void realmSet$freqFri(boolean z) {
        this.freqFri = z;
    }

    @Override
    public void realmSet$freqMon(boolean z) {
        this.freqMon = z;
    }

    @Override
    public void realmSet$freqSat(boolean z) {
        this.freqSat = z;
    }

    @Override
    public void realmSet$freqSun(boolean z) {
        this.freqSun = z;
    }

    @Override
    public void realmSet$freqThu(boolean z) {
        this.freqThu = z;
    }

    @Override
    public void realmSet$freqTue(boolean z) {
        this.freqTue = z;
    }

    @Override
    public void realmSet$freqWed(boolean z) {
        this.freqWed = z;
    }

    @Override
    public void realmSet$frequency(String str) {
        this.frequency = str;
    }

    /**
     * hasJournal is the only boolean that is neither a day flag nor a slot flag, and it stays
     * false until set here.
     */
    @Override
    public void realmSet$hasJournal(boolean z) {
        this.hasJournal = z;
    }

    @Override
    public void realmSet$listItem1(String str) {
        this.listItem1 = str;
    }

    @Override
    public void realmSet$listItem10(String str) {
        this.listItem10 = str;
    }

    @Override
    public void realmSet$listItem10CK(boolean z) {
        this.listItem10CK = z;
    }

    @Override
    public void realmSet$listItem11(String str) {
        this.listItem11 = str;
    }

    @Override
    public void realmSet$listItem11CK(boolean z) {
        this.listItem11CK = z;
    }

    @Override
    public void realmSet$listItem12(String str) {
        this.listItem12 = str;
    }

    @Override
    public void realmSet$listItem12CK(boolean z) {
        this.listItem12CK = z;
    }

    @Override
    public void realmSet$listItem13(String str) {
        this.listItem13 = str;
    }

    @Override
    public void realmSet$listItem13CK(boolean z) {
        this.listItem13CK = z;
    }

    @Override
    public void realmSet$listItem14(String str) {
        this.listItem14 = str;
    }

    @Override
    public void realmSet$listItem14CK(boolean z) {
        this.listItem14CK = z;
    }

    @Override
    public void realmSet$listItem15(String str) {
        this.listItem15 = str;
    }

    @Override
    public void realmSet$listItem15CK(boolean z) {
        this.listItem15CK = z;
    }

    @Override
    public void realmSet$listItem16(String str) {
        this.listItem16 = str;
    }

    @Override
    public void realmSet$listItem16CK(boolean z) {
        this.listItem16CK = z;
    }

    @Override
    public void realmSet$listItem17(String str) {
        this.listItem17 = str;
    }

    @Override
    public void realmSet$listItem17CK(boolean z) {
        this.listItem17CK = z;
    }

    @Override
    public void realmSet$listItem18(String str) {
        this.listItem18 = str;
    }

    @Override
    public void realmSet$listItem18CK(boolean z) {
        this.listItem18CK = z;
    }

    @Override
    public void realmSet$listItem19(String str) {
        this.listItem19 = str;
    }

    @Override
    public void realmSet$listItem19CK(boolean z) {
        this.listItem19CK = z;
    }

    @Override
    public void realmSet$listItem1CK(boolean z) {
        this.listItem1CK = z;
    }

    @Override
    public void realmSet$listItem2(String str) {
        this.listItem2 = str;
    }

    @Override
    public void realmSet$listItem20(String str) {
        this.listItem20 = str;
    }

    @Override
    public void realmSet$listItem20CK(boolean z) {
        this.listItem20CK = z;
    }

    @Override
    public void realmSet$listItem2CK(boolean z) {
        this.listItem2CK = z;
    }

    @Override
    public void realmSet$listItem3(String str) {
        this.listItem3 = str;
    }

    @Override
    public void realmSet$listItem3CK(boolean z) {
        this.listItem3CK = z;
    }

    @Override
    public void realmSet$listItem4(String str) {
        this.listItem4 = str;
    }

    @Override
    public void realmSet$listItem4CK(boolean z) {
        this.listItem4CK = z;
    }

    @Override
    public void realmSet$listItem5(String str) {
        this.listItem5 = str;
    }

    @Override
    public void realmSet$listItem5CK(boolean z) {
        this.listItem5CK = z;
    }

    @Override
    public void realmSet$listItem6(String str) {
        this.listItem6 = str;
    }

    @Override
    public void realmSet$listItem6CK(boolean z) {
        this.listItem6CK = z;
    }

    @Override
    public void realmSet$listItem7(String str) {
        this.listItem7 = str;
    }

    @Override
    public void realmSet$listItem7CK(boolean z) {
        this.listItem7CK = z;
    }

    @Override
    public void realmSet$listItem8(String str) {
        this.listItem8 = str;
    }

    @Override
    public void realmSet$listItem8CK(boolean z) {
        this.listItem8CK = z;
    }

    @Override
    public void realmSet$listItem9(String str) {
        this.listItem9 = str;
    }

    @Override
    public void realmSet$listItem9CK(boolean z) {
        this.listItem9CK = z;
    }

    @Override
    public void realmSet$name(String str) {
        this.name = str;
    }

    @Override
    public void realmSet$question1(String str) {
        this.question1 = str;
    }

    @Override
    public void realmSet$question2(String str) {
        this.question2 = str;
    }

    /**
     * Each public setter forwards to realmSet$. On a managed record, each call is a database write
     * and must run inside a Realm write transaction. On an unmanaged record, it just sets the
     * field.
     */
    public final void setAnswer1(String str) {
        realmSet$answer1(str);
    }

    public final void setAnswer2(String str) {
        realmSet$answer2(str);
    }

    /**
     * Replaces the whole archive list. Passing null leaves the record with no list, so later
     * getArchive calls return null instead of the empty list the constructor set.
     */
    public final void setArchive(RealmList<CustomlistArchive> archive) {
        realmSet$archive(archive);
    }

    /**
     * Overwrites the timestamp the constructor set. Any Date is accepted, including null.
     */
    public final void setCreate_date(Date date) {
        realmSet$create_date(date);
    }

    public final void setDate(String str) {
        realmSet$date(str);
    }

    public final void setDescr(String str) {
        realmSet$descr(str);
    }

    public final void setFreqFri(boolean z) {
        realmSet$freqFri(z);
    }

    public final void setFreqMon(boolean z) {
        realmSet$freqMon(z);
    }

    public final void setFreqSat(boolean z) {
        realmSet$freqSat(z);
    }

    public final void setFreqSun(boolean z) {
        realmSet$freqSun(z);
    }

    public final void setFreqThu(boolean z) {
        realmSet$freqThu(z);
    }

    public final void setFreqTue(boolean z) {
        realmSet$freqTue(z);
    }

    public final void setFreqWed(boolean z) {
        realmSet$freqWed(z);
    }

    public final void setFrequency(String str) {
        realmSet$frequency(str);
    }

    public final void setHasJournal(boolean z) {
        realmSet$hasJournal(z);
    }

    /**
     * ID is the primary key. Changing it is allowed while the record is unmanaged, but Realm
     * rejects changing the primary key of a record already stored, and storing two records with
     * the same ID conflicts.
     */
    public final void setID(String str) {
        realmSet$ID(str);
    }

    /**
     * Item setters mirror the getters: a slot's text and its CK flag are set separately, so
     * clearing a slot's text leaves its checked flag unchanged.
     */
    public final void setListItem1(String str) {
        realmSet$listItem1(str);
    }

    public final void setListItem10(String str) {
        realmSet$listItem10(str);
    }

    public final void setListItem10CK(boolean z) {
        realmSet$listItem10CK(z);
    }

    public final void setListItem11(String str) {
        realmSet$listItem11(str);
    }

    public final void setListItem11CK(boolean z) {
        realmSet$listItem11CK(z);
    }

    public final void setListItem12(String str) {
        realmSet$listItem12(str);
    }

    public final void setListItem12CK(boolean z) {
        realmSet$listItem12CK(z);
    }

    public final void setListItem13(String str) {
        realmSet$listItem13(str);
    }

    public final void setListItem13CK(boolean z) {
        realmSet$listItem13CK(z);
    }

    public final void setListItem14(String str) {
        realmSet$listItem14(str);
    }

    public final void setListItem14CK(boolean z) {
        realmSet$listItem14CK(z);
    }

    public final void setListItem15(String str) {
        realmSet$listItem15(str);
    }

    public final void setListItem15CK(boolean z) {
        realmSet$listItem15CK(z);
    }

    public final void setListItem16(String str) {
        realmSet$listItem16(str);
    }

    public final void setListItem16CK(boolean z) {
        realmSet$listItem16CK(z);
    }

    public final void setListItem17(String str) {
        realmSet$listItem17(str);
    }

    public final void setListItem17CK(boolean z) {
        realmSet$listItem17CK(z);
    }

    public final void setListItem18(String str) {
        realmSet$listItem18(str);
    }

    public final void setListItem18CK(boolean z) {
        realmSet$listItem18CK(z);
    }

    public final void setListItem19(String str) {
        realmSet$listItem19(str);
    }

    public final void setListItem19CK(boolean z) {
        realmSet$listItem19CK(z);
    }

    /**
     * Sets slot 1's checked flag, which sits here in alphabetical rather than slot order.
     */
    public final void setListItem1CK(boolean z) {
        realmSet$listItem1CK(z);
    }

    public final void setListItem2(String str) {
        realmSet$listItem2(str);
    }

    /**
     * Slot 20 is the highest slot a caller can fill.
     */
    public final void setListItem20(String str) {
        realmSet$listItem20(str);
    }

    public final void setListItem20CK(boolean z) {
        realmSet$listItem20CK(z);
    }

    public final void setListItem2CK(boolean z) {
        realmSet$listItem2CK(z);
    }

    public final void setListItem3(String str) {
        realmSet$listItem3(str);
    }

    public final void setListItem3CK(boolean z) {
        realmSet$listItem3CK(z);
    }

    public final void setListItem4(String str) {
        realmSet$listItem4(str);
    }

    public final void setListItem4CK(boolean z) {
        realmSet$listItem4CK(z);
    }

    public final void setListItem5(String str) {
        realmSet$listItem5(str);
    }

    public final void setListItem5CK(boolean z) {
        realmSet$listItem5CK(z);
    }

    public final void setListItem6(String str) {
        realmSet$listItem6(str);
    }

    public final void setListItem6CK(boolean z) {
        realmSet$listItem6CK(z);
    }

    public final void setListItem7(String str) {
        realmSet$listItem7(str);
    }

    public final void setListItem7CK(boolean z) {
        realmSet$listItem7CK(z);
    }

    public final void setListItem8(String str) {
        realmSet$listItem8(str);
    }

    public final void setListItem8CK(boolean z) {
        realmSet$listItem8CK(z);
    }

    public final void setListItem9(String str) {
        realmSet$listItem9(str);
    }

    public final void setListItem9CK(boolean z) {
        realmSet$listItem9CK(z);
    }

    /**
     * The name is stored as given. Empty or null names are not rejected.
     */
    public final void setName(String str) {
        realmSet$name(str);
    }

    public final void setQuestion1(String str) {
        realmSet$question1(str);
    }

    /**
     * question2 pairs with answer2, which is set separately through setAnswer2.
     */
    public final void setQuestion2(String str) {
        realmSet$question2(str);
    }
}

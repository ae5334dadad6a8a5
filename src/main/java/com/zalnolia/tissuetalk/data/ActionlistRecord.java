/*
 * Keeps the on-device state of one action list as a Realm object: a title, date, description, five
 * question/answer text pairs, the strings of checked items and a list of linked ActionlistArchive
 * journal entries. Getters and setters go through the realmGet$/realmSet$ accessors, which Realm's
 * proxy subclass overrides for a managed object, so reads and writes then reach the database.
 * Unlike ActionlistArchive, a new record gets an empty ID, so the caller has to set a unique key
 * before saving. The typed setters reject null; the realmSet$ methods do not.
 */
package com.zalnolia.tissuetalk.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zalnolia_tissuetalk_data_ActionlistRecordRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class holds action list locally saved data model
 * */
public class ActionlistRecord extends RealmObject implements com_zalnolia_tissuetalk_data_ActionlistRecordRealmProxyInterface {
    /**
     * Realm primary key, empty after construction. Every new record starts with the same "" key,
     * so setID has to give each one a distinct value before it is stored, or two records will
     * carry the same key.
     */
    @PrimaryKey
    private String ID;
    private String title;
    /**
     * Free text, like descr below; no format is checked.
     */
    private String date;
    private String descr;
    /**
     * Question N pairs with answer N, the same layout as ActionlistArchive, so an entry's pairs
     * map one to one between the two classes.
     */
    private String question1;
    private String question2;
    private String question3;
    private String question4;
    private String question5;
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    private String answer5;
    /**
     * Strings for the checked items, kept in insertion order; nothing here stops duplicates.
     */
    private RealmList<String> checkedItems;
    /**
     * Links to ActionlistArchive objects, each with its own UUID key, so one record can hold many
     * journal entries. As a RealmList of Realm objects it stores references to those entries, not
     * copies of their fields.
     */
    private RealmList<ActionlistArchive> archive;

    /**
     * The instanceof check means only Realm's proxy attaches its object context; a plain new
     * ActionlistRecord() skips this step and just fills the fields.
     */
    public ActionlistRecord() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
        this.realmSet$ID("");
        // Every field gets a value, so no getter returns null on a fresh record.
        this.realmSet$title("");
        this.realmSet$date("");
        this.realmSet$descr("");
        this.realmSet$question1("");
        this.realmSet$question2("");
        this.realmSet$question3("");
        this.realmSet$question4("");
        this.realmSet$question5("");
        this.realmSet$answer1("");
        this.realmSet$answer2("");
        this.realmSet$answer3("");
        this.realmSet$answer4("");
        this.realmSet$answer5("");
        // Both lists start empty and unmanaged; adding to them before the record is saved changes
        // only the in-memory lists.
        this.realmSet$checkedItems(new RealmList());
        this.realmSet$archive(new RealmList());
    }

    public final String getAnswer1() {
        return this.realmGet$answer1();
    }

    public final String getAnswer2() {
        return this.realmGet$answer2();
    }

    public final String getAnswer3() {
        return this.realmGet$answer3();
    }

    public final String getAnswer4() {
        return this.realmGet$answer4();
    }

    public final String getAnswer5() {
        return this.realmGet$answer5();
    }

    /**
     * Returns the live list itself. On a managed record, changes to it have to be made inside a
     * Realm write transaction.
     */
    public final RealmList<ActionlistArchive> getArchive() {
        return this.realmGet$archive();
    }


    public final RealmList<String> getCheckedItems() {
        return this.realmGet$checkedItems();
    }

    public final String getDate() {
        return this.realmGet$date();
    }

    public final String getDescr() {
        return this.realmGet$descr();
    }

    public final String getID() {
        return this.realmGet$ID();
    }

    public final String getQuestion1() {
        return this.realmGet$question1();
    }

    public final String getQuestion2() {
        return this.realmGet$question2();
    }

    public final String getQuestion3() {
        return this.realmGet$question3();
    }

    public final String getQuestion4() {
        return this.realmGet$question4();
    }

    public final String getQuestion5() {
        return this.realmGet$question5();
    }

    public final String getTitle() {
        return this.realmGet$title();
    }

    /**
     * On an unmanaged record these accessors read and write the plain fields; for a managed object
     * Realm's proxy subclass overrides them.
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

    @Override
    public String realmGet$answer3() {
        return this.answer3;
    }

    @Override
    public String realmGet$answer4() {
        return this.answer4;
    }

    @Override
    public String realmGet$answer5() {
        return this.answer5;
    }

    @Override
    public RealmList realmGet$archive() {
        return this.archive;
    }

    @Override
    public RealmList realmGet$checkedItems() {
        return this.checkedItems;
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
    public String realmGet$question1() {
        return this.question1;
    }

    @Override
    public String realmGet$question2() {
        return this.question2;
    }

    @Override
    public String realmGet$question3() {
        return this.question3;
    }

    @Override
    public String realmGet$question4() {
        return this.question4;
    }

    @Override
    public String realmGet$question5() {
        return this.question5;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$ID(String value) {
        this.ID = value;
    }

    public void realmSet$answer1(String value) {
        this.answer1 = value;
    }

    public void realmSet$answer2(String value) {
        this.answer2 = value;
    }

    public void realmSet$answer3(String value) {
        this.answer3 = value;
    }

    public void realmSet$answer4(String value) {
        this.answer4 = value;
    }

    public void realmSet$answer5(String value) {
        this.answer5 = value;
    }

    /**
     * Takes a raw RealmList, so the element type isn't checked here; setArchive has the typed
     * parameter.
     */
    public void realmSet$archive(RealmList value) {
        this.archive = value;
    }

    public void realmSet$checkedItems(RealmList value) {
        this.checkedItems = value;
    }

    public void realmSet$date(String value) {
        this.date = value;
    }

    public void realmSet$descr(String value) {
        this.descr = value;
    }

    public void realmSet$question1(String value) {
        this.question1 = value;
    }

    public void realmSet$question2(String value) {
        this.question2 = value;
    }

    public void realmSet$question3(String value) {
        this.question3 = value;
    }

    public void realmSet$question4(String value) {
        this.question4 = value;
    }

    public void realmSet$question5(String value) {
        this.question5 = value;
    }

    public void realmSet$title(String value) {
        this.title = value;
    }

    /**
     * Throws on null before anything is assigned, then uses realmSet$ so a managed proxy stores
     * the value.
     */
    public final void setAnswer1(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$answer1(value);
    }

    public final void setAnswer2(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$answer2(value);
    }

    public final void setAnswer3(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$answer3(value);
    }

    public final void setAnswer4(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$answer4(value);
    }

    public final void setAnswer5(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$answer5(value);
    }

    /**
     * Replaces the whole list object; it does not append to the existing entries.
     */
    public final void setArchive(RealmList<ActionlistArchive> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$archive(value);
    }

    public final void setCheckedItems(RealmList<String> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$checkedItems(value);
    }

    public final void setDate(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$date(value);
    }

    public final void setDescr(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$descr(value);
    }

    /**
     * Set the ID before saving: Realm does not allow a managed object's primary key to change.
     */
    public final void setID(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$ID(value);
    }

    public final void setQuestion1(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$question1(value);
    }

    public final void setQuestion2(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$question2(value);
    }

    public final void setQuestion3(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$question3(value);
    }

    public final void setQuestion4(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$question4(value);
    }

    public final void setQuestion5(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$question5(value);
    }

    public final void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$title(value);
    }
}

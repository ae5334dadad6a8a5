/*
 * Stores one saved journal entry for an action list as a Realm object: a date, five
 * question/answer text pairs and a list of item strings. Each public getter and setter goes
 * through the matching realmGet$ or realmSet$ accessor, so on an instance Realm manages, the proxy
 * subclass's override reads or writes the database instead of the plain field. The constructor
 * gives each new instance a random UUID key and empty values, so a fresh unsaved entry has no null
 * fields. The public setters reject null; the realmSet$ methods assign whatever they get.
 */
package com.zalnolia.tissuetalk.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zalnolia_tissuetalk_data_ActionlistArchiveRealmProxyInterface;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class holds action list user journal record. Container for action list locally
 * stored journal records entry.
 * */
public class ActionlistArchive extends RealmObject implements com_zalnolia_tissuetalk_data_ActionlistArchiveRealmProxyInterface {
    /**
     * Realm primary key. The constructor fills it with a random UUID, so entries stay distinct
     * unless setID overwrites one with a value that is already in use.
     */
    @PrimaryKey
    private String ID;
    /**
     * Free-form text; nothing here parses or checks its format.
     */
    private String date;
    /**
     * Each question pairs with the answer of the same number, e.g. question3 with answer3.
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
     * Plain strings in insertion order; a new instance starts with an empty, unmanaged list.
     */
    private RealmList<String> items;

    /**
     * Runs both for a plain new instance and for Realm's proxy subclass; the instanceof check lets
     * only the proxy attach its object context before the field setters below run.
     */
    public ActionlistArchive() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy)this).realm$injectObjectContext();
        // A new UUID on every construction gives each entry its own 36-character key without the
        // caller supplying one.
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
        this.realmSet$ID(id);
        // Empty strings rather than null, so callers can use any value of a new entry directly.
        this.realmSet$date("");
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
        this.realmSet$items(new RealmList());
    }

    /**
     * Reads through realmGet$ rather than the field, so a managed proxy can supply the stored
     * value; reading answer1 directly would bypass it.
     */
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

    public final String getDate() {
        return this.realmGet$date();
    }

    public final String getID() {
        return this.realmGet$ID();
    }

    public final RealmList<String> getItems() {
        return this.realmGet$items();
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

    /**
     * These accessors implement the Realm proxy interface: here they only touch the fields of an
     * unmanaged instance, and on a managed object the proxy subclass overrides them.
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
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public RealmList realmGet$items() {
        return this.items;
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

    /**
     * No null check here, unlike setID, so a direct call can store null.
     */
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

    public void realmSet$date(String value) {
        this.date = value;
    }

    public void realmSet$items(RealmList value) {
        this.items = value;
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

    /**
     * Throws on null before anything is assigned, then delegates to realmSet$ so managed and
     * unmanaged instances both update.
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

    public final void setDate(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$date(value);
    }

    /**
     * Realm does not allow a managed object's primary key to change, so replace the ID only before
     * the entry is saved.
     */
    public final void setID(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$ID(value);
    }

    public final void setItems(RealmList<String> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$items(value);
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
}

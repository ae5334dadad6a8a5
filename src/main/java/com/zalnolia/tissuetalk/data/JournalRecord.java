/*
 * Keeps one journal record in Realm: an id, a title, a description, an image URL, five questions,
 * five answers, and an action bar text and URL, all strings. Public getters and setters are final,
 * and each forwards to a realmGet$ or realmSet$ method of the proxy interface, which are the only
 * methods that touch the fields. The constructor fills every field with an empty string through
 * realmSet$. Changing how a value is stored means changing its realmGet$ and realmSet$ pair, since
 * the public accessors hold no logic of their own.
 */
package com.zalnolia.tissuetalk.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zalnolia_tissuetalk_data_JournalRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-persisted journal record. Every accessor routes through realmGet$/realmSet$ so a Realm
 * proxy subclass can override them and read or write stored data instead of these fields. id is
 * the primary key, so saving a record whose id is stored already replaces that record.
 */
public class JournalRecord extends RealmObject implements com_zalnolia_tissuetalk_data_JournalRecordRealmProxyInterface {
    /**
     * Backing fields for a record that Realm does not manage; within this class only the realmGet$
     * and realmSet$ methods read or write them.
     */
    private String actionBarText;
    private String actionBarUrl;
    /**
     * Questions and answers are ten separate strings rather than a collection, so a sixth pair
     * needs two new fields, each with its own realmGet$, realmSet$, getter and setter.
     */
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    private String answer5;
    private String descr;
    /**
     * Each new record starts with the same default id from the constructor, so ids must be set to
     * distinct values before saving, or one record replaces another.
     */
    @PrimaryKey
    private String id;
    private String imageUrl;
    private String question1;
    private String question2;
    private String question3;
    private String question4;
    private String question5;
    private String title;

    /**
     * Getters are final, so a subclass can change what they return only by overriding the
     * realmGet$ method each one calls.
     */
    public final String getActionBarText() {
        return realmGet$actionBarText();
    }

    public final String getActionBarUrl() {
        return realmGet$actionBarUrl();
    }

    public final String getAnswer1() {
        return realmGet$answer1();
    }

    public final String getAnswer2() {
        return realmGet$answer2();
    }

    public final String getAnswer3() {
        return realmGet$answer3();
    }

    public final String getAnswer4() {
        return realmGet$answer4();
    }

    public final String getAnswer5() {
        return realmGet$answer5();
    }

    public final String getDescr() {
        return realmGet$descr();
    }

    /**
     * Returns the stored actionBarUrl exactly as getActionBarUrl does; this method applies no
     * formatting.
     */
    public final String getFormatActionBarUrl() {
        return realmGet$actionBarUrl();
    }

    /**
     * Like getImageUrl, returns the stored imageUrl unchanged.
     */
    public final String getFormatImageUrl() {
        return realmGet$imageUrl();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final String getImageUrl() {
        return realmGet$imageUrl();
    }

    public final String getQuestion1() {
        return realmGet$question1();
    }

    public final String getQuestion2() {
        return realmGet$question2();
    }

    public final String getQuestion3() {
        return realmGet$question3();
    }

    public final String getQuestion4() {
        return realmGet$question4();
    }

    public final String getQuestion5() {
        return realmGet$question5();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    /**
     * For a RealmObjectProxy, the object context is injected before any default is written; the
     * realmSet$ calls below then dispatch to the proxy's overrides, so the defaults go wherever
     * that subclass stores values.
     */
    public JournalRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every field starts as an empty string, not null, so getters on a fresh unmanaged record
        // return empty text until a setter runs.
        realmSet$id("");
        realmSet$title("");
        realmSet$descr("");
        realmSet$imageUrl("");
        realmSet$question1("");
        realmSet$question2("");
        realmSet$question3("");
        realmSet$question4("");
        realmSet$question5("");
        realmSet$answer1("");
        realmSet$answer2("");
        realmSet$answer3("");
        realmSet$answer4("");
        realmSet$answer5("");
        realmSet$actionBarText("");
        realmSet$actionBarUrl("");
    }

    /**
     * Each realmGet$ returns its field directly; together with the realmSet$ methods, they
     * implement the generated proxy interface for this class.
     */
    @Override
    public String realmGet$actionBarText() {
        return this.actionBarText;
    }

    @Override
    public String realmGet$actionBarUrl() {
        return this.actionBarUrl;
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
    public String realmGet$descr() {
        return this.descr;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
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

    /**
     * Each realmSet$ assigns its field with no check, so null or any string is kept exactly as
     * passed.
     */
    public void realmSet$actionBarText(String str) {
        this.actionBarText = str;
    }

    public void realmSet$actionBarUrl(String str) {
        this.actionBarUrl = str;
    }

    public void realmSet$answer1(String str) {
        this.answer1 = str;
    }

    public void realmSet$answer2(String str) {
        this.answer2 = str;
    }

    public void realmSet$answer3(String str) {
        this.answer3 = str;
    }

    public void realmSet$answer4(String str) {
        this.answer4 = str;
    }

    public void realmSet$answer5(String str) {
        this.answer5 = str;
    }

    public void realmSet$descr(String str) {
        this.descr = str;
    }

    /**
     * Writes the primary-key field; for an unmanaged record it is a plain assignment like the
     * others.
     */
    public void realmSet$id(String str) {
        this.id = str;
    }

    public void realmSet$imageUrl(String str) {
        this.imageUrl = str;
    }

    public void realmSet$question1(String str) {
        this.question1 = str;
    }

    public void realmSet$question2(String str) {
        this.question2 = str;
    }

    public void realmSet$question3(String str) {
        this.question3 = str;
    }

    public void realmSet$question4(String str) {
        this.question4 = str;
    }

    public void realmSet$question5(String str) {
        this.question5 = str;
    }

    public void realmSet$title(String str) {
        this.title = str;
    }

    /**
     * Passing null to any public setter stores null in place of the empty-string default, and the
     * matching getter then returns null.
     */
    public final void setActionBarText(String str) {
        realmSet$actionBarText(str);
    }

    public final void setActionBarUrl(String str) {
        realmSet$actionBarUrl(str);
    }

    public final void setAnswer1(String str) {
        realmSet$answer1(str);
    }

    public final void setAnswer2(String str) {
        realmSet$answer2(str);
    }

    public final void setAnswer3(String str) {
        realmSet$answer3(str);
    }

    public final void setAnswer4(String str) {
        realmSet$answer4(str);
    }

    public final void setAnswer5(String str) {
        realmSet$answer5(str);
    }

    public final void setDescr(String str) {
        realmSet$descr(str);
    }

    public final void setId(String str) {
        realmSet$id(str);
    }

    public final void setImageUrl(String str) {
        realmSet$imageUrl(str);
    }

    public final void setQuestion1(String str) {
        realmSet$question1(str);
    }

    public final void setQuestion2(String str) {
        realmSet$question2(str);
    }

    public final void setQuestion3(String str) {
        realmSet$question3(str);
    }

    public final void setQuestion4(String str) {
        realmSet$question4(str);
    }

    public final void setQuestion5(String str) {
        realmSet$question5(str);
    }

    public final void setTitle(String str) {
        realmSet$title(str);
    }
}

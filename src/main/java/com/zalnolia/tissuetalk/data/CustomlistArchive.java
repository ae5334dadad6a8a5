/*
 * A Realm-persisted record of a custom list, holding five answer strings, a date string, a list of
 * string items and a String primary key. The public getters and setters go through the realmGet$
 * and realmSet$ accessor pairs of the Realm proxy interface, so a managed proxy subclass can
 * override those accessors to read and write the database instead of the plain fields. The
 * constructor gives each new instance a random UUID key and defaults that are not null.
 */
package com.zalnolia.tissuetalk.data;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zalnolia_tissuetalk_data_CustomlistArchiveRealmProxyInterface;

import java.util.UUID;

/**
 * Represents an archive of a users's customlist
 */

public class CustomlistArchive extends RealmObject implements com_zalnolia_tissuetalk_data_CustomlistArchiveRealmProxyInterface {


    private String answer1, answer2, answer3, answer4, answer5,  date;
    /**
     * Primary keys must be unique within Realm, and the constructor fills this with a random UUID
     * so each new object starts with its own key.
     */
    @PrimaryKey
    private String ID;
    private RealmList<String> items;



    public CustomlistArchive(){
         // RealmObjects need a parameterless constructor
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The key is assigned first, then the answers and date start as empty strings rather than
        // null, so callers can read them before any setter runs.
        String uuid = UUID.randomUUID().toString();
        realmSet$ID(uuid);
        realmSet$date("");
        realmSet$answer1("");
        realmSet$answer2("");
        realmSet$answer3("");
        realmSet$answer4("");
        realmSet$answer5("");

        // Gives each new object its own list, so getItems does not return null and items can be
        // added before the object is stored.
        realmSet$items(new RealmList<String>());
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



    public final String getDate() {
        return realmGet$date();
    }


    public final String getID() {
        return realmGet$ID();
    }


    /**
     * Returns the list reference held by the accessor rather than a copy, so adding to it changes
     * this archive's items.
     */
    public final RealmList<String> getItems() {
        return realmGet$items();
    }



    public void realmSet$answer1(String str) {
        this.answer1 = str;
    }

    @Override
    public String realmGet$answer1() {
        return this.answer1;
    }

    public void realmSet$answer2(String str) {
        this.answer2 = str;
    }

    @Override
    public String realmGet$answer2() {
        return this.answer2;
    }

    public void realmSet$answer3(String str) {
        this.answer3 = str;
    }

    @Override
    public String realmGet$answer3() {
        return this.answer3;
    }

    public void realmSet$answer4(String str) {
        this.answer4 = str;
    }

    @Override
    public String realmGet$answer4() {
        return this.answer4;
    }

    public void realmSet$answer5(String str) {
        this.answer5 = str;
    }

    @Override
    public String realmGet$answer5() {
        return this.answer5;
    }

    public void realmSet$date(String str) {
        this.date = str;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    public void realmSet$ID(String str) {
        this.ID = str;
    }

    @Override
    public String realmGet$ID() {
        return this.ID;
    }

    /**
     * Stores the reference exactly as given, so later changes to the passed list also show up
     * through getItems.
     */
    public void realmSet$items(RealmList items) {
        this.items = items;
    }

    @Override
    public RealmList realmGet$items() {
        return this.items;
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


    public final void setDate(String str) {
        realmSet$date(str);
    }

    /**
     * Replaces the UUID assigned at construction; the new value must still be unique among stored
     * archives because ID is the primary key.
     */
    public final void setID(String str) {
        realmSet$ID(str);
    }

    public final void setItems(RealmList<String> realmList) {
        realmSet$items(realmList);
    }
}

package io.realm;

/*
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * com.zalnolia.tissuetalk.data.ActionlistArchive (no processor runs here). The stand-in Realm reads
 * and writes the model's fields through these realmGet$/realmSet$ accessors.
 */
public interface com_zalnolia_tissuetalk_data_ActionlistArchiveRealmProxyInterface {
    String realmGet$ID();
    String realmGet$answer1();
    String realmGet$answer2();
    String realmGet$answer3();
    String realmGet$answer4();
    String realmGet$answer5();
    String realmGet$date();
    RealmList realmGet$items();
    String realmGet$question1();
    String realmGet$question2();
    String realmGet$question3();
    String realmGet$question4();
    String realmGet$question5();
    void realmSet$ID(String value);
    void realmSet$answer1(String value);
    void realmSet$answer2(String value);
    void realmSet$answer3(String value);
    void realmSet$answer4(String value);
    void realmSet$answer5(String value);
    void realmSet$date(String value);
    void realmSet$items(RealmList value);
    void realmSet$question1(String value);
    void realmSet$question2(String value);
    void realmSet$question3(String value);
    void realmSet$question4(String value);
    void realmSet$question5(String value);
}

package io.realm;

/*
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * com.zalnolia.tissuetalk.data.JournalRecord (no processor runs here). The stand-in Realm reads
 * and writes the model's fields through these realmGet$/realmSet$ accessors.
 */
public interface com_zalnolia_tissuetalk_data_JournalRecordRealmProxyInterface {
    String realmGet$actionBarText();
    String realmGet$actionBarUrl();
    String realmGet$answer1();
    String realmGet$answer2();
    String realmGet$answer3();
    String realmGet$answer4();
    String realmGet$answer5();
    String realmGet$descr();
    String realmGet$id();
    String realmGet$imageUrl();
    String realmGet$question1();
    String realmGet$question2();
    String realmGet$question3();
    String realmGet$question4();
    String realmGet$question5();
    String realmGet$title();
    void realmSet$actionBarText(String str);
    void realmSet$actionBarUrl(String str);
    void realmSet$answer1(String str);
    void realmSet$answer2(String str);
    void realmSet$answer3(String str);
    void realmSet$answer4(String str);
    void realmSet$answer5(String str);
    void realmSet$descr(String str);
    void realmSet$id(String str);
    void realmSet$imageUrl(String str);
    void realmSet$question1(String str);
    void realmSet$question2(String str);
    void realmSet$question3(String str);
    void realmSet$question4(String str);
    void realmSet$question5(String str);
    void realmSet$title(String str);
}

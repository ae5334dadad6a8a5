package io.realm;

/*
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * com.zalnolia.tissuetalk.data.CustomlistArchive (no processor runs here). The stand-in Realm reads
 * and writes the model's fields through these realmGet$/realmSet$ accessors.
 */
public interface com_zalnolia_tissuetalk_data_CustomlistArchiveRealmProxyInterface {
    String realmGet$answer1();
    String realmGet$answer2();
    String realmGet$answer3();
    String realmGet$answer4();
    String realmGet$answer5();
    String realmGet$date();
    String realmGet$ID();
    RealmList realmGet$items();
    void realmSet$answer1(String str);
    void realmSet$answer2(String str);
    void realmSet$answer3(String str);
    void realmSet$answer4(String str);
    void realmSet$answer5(String str);
    void realmSet$date(String str);
    void realmSet$ID(String str);
    void realmSet$items(RealmList items);
}

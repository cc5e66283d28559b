/*
 * Defines a fixed set of module type codes in two forms: plain int constants for raw wire values,
 * and one ModType instance per code that pairs the number with its name. The static block creates
 * the 31 instances in slot order, and each constructor records itself in the shared __values
 * array. Both convert methods scan that array to map an int code or a name back to its instance.
 * value returns the code and toString returns the name.
 */
package com.tencent.qqlivekid.protocol.jce;

import java.io.Serializable;

public final class ModType implements Serializable
{
    /**
     * The int codes fall into blocks: 0 to 4, 100 to 106, 200 to 207, 300 to 302, 400 to 403 and
     * 500 to 503. Each one matches the value given to the instance of the same name in the static
     * block.
     */
    public static final int _MT_unknown = 0;
    public static final int _MT_DefaultPicList = 1;
    public static final int _MT_CollectionList = 2;
    public static final int _MT_RecentList = 3;
    public static final int _MT_RecommendList = 4;
    public static final int _MT_Search = 100;
    public static final int _MT_SearchCollections = 101;
    public static final int _MT_SearchList = 102;
    public static final int _MT_SearchSuggestion = 103;
    public static final int _MT_SearchHistory = 104;
    public static final int _MT_SearchHotwords = 105;
    public static final int _MT_SearchSmartbox = 106;
    public static final int _MT_User = 200;
    public static final int _MT_UserAttentItems = 201;
    public static final int _MT_UserBlockItems = 202;
    public static final int _MT_UserPlayHistory = 203;
    public static final int _MT_UserDownloads = 204;
    public static final int _MT_UserCatoonImagesList = 205;
    public static final int _MT_UserSearchHistory = 206;
    public static final int _MT_UserSettings = 207;
    public static final int _MT_NameGroup = 300;
    public static final int _MT_NameGroupCartoons = 301;
    public static final int _MT_NameGroupVideoCovers = 302;
    public static final int _MT_Detail = 400;
    public static final int _MT_DetailEpisodes = 401;
    public static final int _MT_DetailCovers = 402;
    public static final int _MT_DetailDownloads = 403;
    public static final int _MT_App = 500;
    public static final int _MT_AppSkins = 501;
    public static final int _MT_AppIssues = 502;
    public static final int _MT_AppGuides = 503;
    /**
     * Registry filled by the constructor, one slot per instance. Its length must equal the number
     * of instances created, 31 here. Too small an array makes a constructor throw
     * ArrayIndexOutOfBoundsException, and unused slots would stay null for convert to reach.
     */
    private static ModType[] __values;
    public static final ModType MT_unknown;
    public static final ModType MT_DefaultPicList;
    public static final ModType MT_CollectionList;
    public static final ModType MT_RecentList;
    public static final ModType MT_RecommendList;
    public static final ModType MT_Search;
    public static final ModType MT_SearchCollections;
    public static final ModType MT_SearchList;
    public static final ModType MT_SearchSuggestion;
    public static final ModType MT_SearchHistory;
    public static final ModType MT_SearchHotwords;
    public static final ModType MT_SearchSmartbox;
    public static final ModType MT_User;
    public static final ModType MT_UserAttentItems;
    public static final ModType MT_UserBlockItems;
    public static final ModType MT_UserPlayHistory;
    public static final ModType MT_UserDownloads;
    public static final ModType MT_UserCatoonImagesList;
    public static final ModType MT_UserSearchHistory;
    public static final ModType MT_UserSettings;
    public static final ModType MT_NameGroup;
    public static final ModType MT_NameGroupCartoons;
    public static final ModType MT_NameGroupVideoCovers;
    public static final ModType MT_Detail;
    public static final ModType MT_DetailEpisodes;
    public static final ModType MT_DetailCovers;
    public static final ModType MT_DetailDownloads;
    public static final ModType MT_App;
    public static final ModType MT_AppSkins;
    public static final ModType MT_AppIssues;
    public static final ModType MT_AppGuides;
    /**
     * __T holds the name returned by toString and matched by convert(String); __value holds the
     * wire code.
     */
    private String __T;
    private int __value;
    
    public String toString() {
        return this.__T;
    }
    
    public int value() {
        return this.__value;
    }
    
    /**
     * Scans the slots in order and returns the first instance whose code matches, or null for an
     * unknown code. For example, convert(103) reaches slot 8 and returns MT_SearchSuggestion.
     * convert(5) returns null, because 5 is only a slot index, not a code.
     */
    public static ModType convert(final int value) {
        for (int i = 0; i < ModType.__values.length; ++i) {
            if (ModType.__values[i].value() == value) {
                return ModType.__values[i];
            }
        }
        return null;
    }
    
    /**
     * Matches names exactly and case-sensitively, so "MT_App" gives the instance with code 500. An
     * unknown or null name returns null, since String.equals(null) is false for every entry.
     */
    public static ModType convert(final String name) {
        for (int i = 0; i < ModType.__values.length; ++i) {
            if (ModType.__values[i].toString().equals(name)) {
                return ModType.__values[i];
            }
        }
        return null;
    }
    
    /**
     * index is the slot in __values and value is the wire code. Each call registers the instance
     * itself, so the array must exist before the first call.
     */
    private ModType(final int index, final int value, final String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        ModType.__values[index] = this;
    }
    
    static {
        ModType.__values = new ModType[31];
        MT_unknown = new ModType(0, 0, "MT_unknown");
        MT_DefaultPicList = new ModType(1, 1, "MT_DefaultPicList");
        MT_CollectionList = new ModType(2, 2, "MT_CollectionList");
        MT_RecentList = new ModType(3, 3, "MT_RecentList");
        MT_RecommendList = new ModType(4, 4, "MT_RecommendList");
        // From here the slot index and the code diverge: slot 5 holds code 100, so the two must
        // never be used interchangeably.
        MT_Search = new ModType(5, 100, "MT_Search");
        MT_SearchCollections = new ModType(6, 101, "MT_SearchCollections");
        MT_SearchList = new ModType(7, 102, "MT_SearchList");
        MT_SearchSuggestion = new ModType(8, 103, "MT_SearchSuggestion");
        MT_SearchHistory = new ModType(9, 104, "MT_SearchHistory");
        MT_SearchHotwords = new ModType(10, 105, "MT_SearchHotwords");
        MT_SearchSmartbox = new ModType(11, 106, "MT_SearchSmartbox");
        MT_User = new ModType(12, 200, "MT_User");
        MT_UserAttentItems = new ModType(13, 201, "MT_UserAttentItems");
        MT_UserBlockItems = new ModType(14, 202, "MT_UserBlockItems");
        MT_UserPlayHistory = new ModType(15, 203, "MT_UserPlayHistory");
        MT_UserDownloads = new ModType(16, 204, "MT_UserDownloads");
        MT_UserCatoonImagesList = new ModType(17, 205, "MT_UserCatoonImagesList");
        MT_UserSearchHistory = new ModType(18, 206, "MT_UserSearchHistory");
        MT_UserSettings = new ModType(19, 207, "MT_UserSettings");
        MT_NameGroup = new ModType(20, 300, "MT_NameGroup");
        MT_NameGroupCartoons = new ModType(21, 301, "MT_NameGroupCartoons");
        MT_NameGroupVideoCovers = new ModType(22, 302, "MT_NameGroupVideoCovers");
        MT_Detail = new ModType(23, 400, "MT_Detail");
        MT_DetailEpisodes = new ModType(24, 401, "MT_DetailEpisodes");
        MT_DetailCovers = new ModType(25, 402, "MT_DetailCovers");
        MT_DetailDownloads = new ModType(26, 403, "MT_DetailDownloads");
        MT_App = new ModType(27, 500, "MT_App");
        MT_AppSkins = new ModType(28, 501, "MT_AppSkins");
        MT_AppIssues = new ModType(29, 502, "MT_AppIssues");
        // Index 30 fills the 31-slot array exactly. Adding a type means growing the array size and
        // using the next index.
        MT_AppGuides = new ModType(30, 503, "MT_AppGuides");
    }
}

/*
 * Maps the command numbers of a JCE request protocol to typed constants, in the style of a
 * hand-written enum. Each command exists twice: as a raw int constant and as a singleton instance
 * carrying the same number plus a display name. The private constructor registers each instance in
 * a shared array at its ordinal. The two convert methods scan that array to turn a number or a
 * name back into an instance. Static fields initialise top to bottom, so the array is declared
 * before the instances that fill it.
 */
package com.tencent.qqlivekid.protocol.jce;

import java.io.Serializable;

public final class QQIPADVideoJCECmd implements Serializable {
    public static final int _AppUpdate = 60820;
    public static final int _BatchDelUserListData = 60632;
    public static final int _BatchGetUserListData = 60631;
    public static final int _ChannelModData = 60388;
    public static final int _ChannelModList = 60387;
    public static final int _ChannelModNextData = 60389;
    public static final int _CheckDownloadCopyright = 59985;
    public static final int _CheckDownloadCopyrightList = 61944;
    public static final int _CommonCoverList1 = 60417;
    public static final int _CommonVideoList1 = 60416;
    /**
     * Shares 60416 with _CommonVideoList1, so the number alone can't tell these two commands
     * apart.
     */
    public static final int _DetailVideoList = 60416;
    public static final int _GetUserData = 60361;
    public static final int _GetUserListData = 60363;
    public static final int _GetVideoAttentList1 = 59549;
    public static final int _IpadChannelList = 60390;
    public static final int _IpadSearchFirstPage = 60385;
    public static final int _IpadSearchHotWord = 60383;
    public static final int _IpadSearchNextPage = 60386;
    public static final int _IpadSearchRank = 60382;
    public static final int _IpadSearchSmart = 60384;
    public static final int _IpadVideoDetails = 60415;
    public static final int _QQKidCheckBindAccount = 60243;
    public static final int _QQKidGetTicketList = 59571;
    public static final int _QQKidNAC = 59703;
    public static final int _QQKidNewLogin = 59986;
    public static final int _QQKidNewLogout = 59988;
    public static final int _QQKidNewRefreshToken = 59987;
    public static final int _QQKidStGuidGet = 57728;
    public static final int _QQKidVipUserInfo = 60665;
    public static final int _SaveUserData = 60360;
    public static final int _SaveUserListData = 60362;
    public static final int _TVK_GetInfo = 61778;
    public static final int _VideoAttentOption1 = 59550;
    public static final int _WatchRecordDelete1 = 59554;
    public static final int _WatchRecordList1 = 59552;
    public static final int _WatchRecordUpload1 = 59553;
    /**
     * Registry indexed by ordinal and sized for the 36 instances below. It has to come before them
     * in the source because each constructor call writes into it during static initialisation.
     */
    private static QQIPADVideoJCECmd[] __values = new QQIPADVideoJCECmd[36];
    /**
     * Ordinals run from 0 to 35 with no gaps or repeats. Every slot of __values is therefore
     * filled once class initialisation finishes, and the convert loops can dereference each entry.
     */
    public static final QQIPADVideoJCECmd IpadChannelList = new QQIPADVideoJCECmd(0, 60390, "IpadChannelList");
    public static final QQIPADVideoJCECmd ChannelModList = new QQIPADVideoJCECmd(1, 60387, "ChannelModList");
    public static final QQIPADVideoJCECmd ChannelModData = new QQIPADVideoJCECmd(2, 60388, "ChannelModData");
    public static final QQIPADVideoJCECmd ChannelModNextData = new QQIPADVideoJCECmd(3, 60389, "ChannelModNextData");
    public static final QQIPADVideoJCECmd IpadVideoDetails = new QQIPADVideoJCECmd(4, 60415, "IpadVideoDetails");
    public static final QQIPADVideoJCECmd CommonVideoList1 = new QQIPADVideoJCECmd(5, 60416, "CommonVideoList1");
    public static final QQIPADVideoJCECmd CommonCoverList1 = new QQIPADVideoJCECmd(6, 60417, "CommonCoverList1");
    public static final QQIPADVideoJCECmd GetVideoAttentList1 = new QQIPADVideoJCECmd(7, 59549, "GetVideoAttentList1");
    public static final QQIPADVideoJCECmd VideoAttentOption1 = new QQIPADVideoJCECmd(8, 59550, "VideoAttentOption1");
    public static final QQIPADVideoJCECmd WatchRecordList1 = new QQIPADVideoJCECmd(9, 59552, "WatchRecordList1");
    public static final QQIPADVideoJCECmd WatchRecordUpload1 = new QQIPADVideoJCECmd(10, 59553, "WatchRecordUpload1");
    public static final QQIPADVideoJCECmd WatchRecordDelete1 = new QQIPADVideoJCECmd(11, 59554, "WatchRecordDelete1");
    public static final QQIPADVideoJCECmd IpadSearchRank = new QQIPADVideoJCECmd(12, 60382, "IpadSearchRank");
    public static final QQIPADVideoJCECmd IpadSearchHotWord = new QQIPADVideoJCECmd(13, 60383, "IpadSearchHotWord");
    public static final QQIPADVideoJCECmd IpadSearchSmart = new QQIPADVideoJCECmd(14, 60384, "IpadSearchSmart");
    public static final QQIPADVideoJCECmd IpadSearchFirstPage = new QQIPADVideoJCECmd(15, 60385, "IpadSearchFirstPage");
    public static final QQIPADVideoJCECmd IpadSearchNextPage = new QQIPADVideoJCECmd(16, 60386, "IpadSearchNextPage");
    public static final QQIPADVideoJCECmd AppUpdate = new QQIPADVideoJCECmd(17, 60820, "AppUpdate");
    /**
     * Reuses 60416 at ordinal 18. convert(60416) reaches ordinal 5 first and returns
     * CommonVideoList1, never this instance.
     */
    public static final QQIPADVideoJCECmd DetailVideoList = new QQIPADVideoJCECmd(18, 60416, "DetailVideoList");
    /**
     * From here through CheckBindAccount, the display name drops the QQKid prefix of the field
     * name. convert(String) finds this entry only as "VipUserInfo", and "QQKidVipUserInfo" yields
     * null.
     */
    public static final QQIPADVideoJCECmd QQKidVipUserInfo = new QQIPADVideoJCECmd(19, 60665, "VipUserInfo");
    public static final QQIPADVideoJCECmd QQKidNewLogin = new QQIPADVideoJCECmd(20, 59986, "NewLogin");
    public static final QQIPADVideoJCECmd QQKidNewLogout = new QQIPADVideoJCECmd(21, 59988, "NewLogout");
    public static final QQIPADVideoJCECmd QQKidNewRefreshToken = new QQIPADVideoJCECmd(22, 59987, "NewRefreshToken");
    public static final QQIPADVideoJCECmd QQKidNAC = new QQIPADVideoJCECmd(23, 59703, "NAC");
    public static final QQIPADVideoJCECmd QQKidStGuidGet = new QQIPADVideoJCECmd(24, 57728, "StGuidGet");
    public static final QQIPADVideoJCECmd QQKidGetTicketList = new QQIPADVideoJCECmd(25, 59571, "GetTicketList");
    public static final QQIPADVideoJCECmd QQKidCheckBindAccount = new QQIPADVideoJCECmd(26, 60243, "CheckBindAccount");
    public static final QQIPADVideoJCECmd SaveUserData = new QQIPADVideoJCECmd(27, 60360, "SaveUserData");
    public static final QQIPADVideoJCECmd GetUserData = new QQIPADVideoJCECmd(28, 60361, "GetUserData");
    public static final QQIPADVideoJCECmd SaveUserListData = new QQIPADVideoJCECmd(29, 60362, "SaveUserListData");
    public static final QQIPADVideoJCECmd GetUserListData = new QQIPADVideoJCECmd(30, 60363, "GetUserListData");
    public static final QQIPADVideoJCECmd BatchGetUserListData = new QQIPADVideoJCECmd(31, 60631, "BatchGetUserListData");
    public static final QQIPADVideoJCECmd BatchDelUserListData = new QQIPADVideoJCECmd(32, 60632, "BatchDelUserListData");
    public static final QQIPADVideoJCECmd TVK_GetInfo = new QQIPADVideoJCECmd(33, 61778, "TVK_GetInfo");
    public static final QQIPADVideoJCECmd CheckDownloadCopyright = new QQIPADVideoJCECmd(34, 59985, "CheckDownloadCopyright");
    public static final QQIPADVideoJCECmd CheckDownloadCopyrightList = new QQIPADVideoJCECmd(35, 61944, "CheckDownloadCopyrightList");
    /**
     * Display name returned by toString and matched by convert(String). The constructor always
     * replaces the initial empty string.
     */
    private String __T = new String();
    private int __value;

    /**
     * Called only from the static field initialisers above. index is the slot in __values, value
     * is the command number and name is the display text.
     */
    private QQIPADVideoJCECmd(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans in ordinal order and returns the first instance whose number equals val, or null when
     * none does. Duplicate numbers resolve to the lower ordinal, e.g. 60416 gives
     * CommonVideoList1.
     */
    public static QQIPADVideoJCECmd convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val) {
                return __values[i];
            }
        }
        return null;
    }

    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }

    /**
     * Matches the display name, not the field name, with case-sensitive equals. A null or unknown
     * val returns null because no entry's name equals it.
     */
    public static QQIPADVideoJCECmd convert(String val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        return null;
    }
}

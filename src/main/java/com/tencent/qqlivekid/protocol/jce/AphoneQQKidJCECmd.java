/*
 * Maps the numeric command IDs of the kid app's JCE protocol to named singleton objects and back,
 * in the style of an enum. Each static instance registers itself into a shared 30-slot array when
 * its constructor runs, and the two convert methods search that array by numeric value or by name.
 * The int constants hold the raw command numbers, while the object constants pair each number with
 * its printable name.
 */
package com.tencent.qqlivekid.protocol.jce;

import java.io.Serializable;

public final class AphoneQQKidJCECmd implements Serializable {
    public static final int _QQKidNewLogin    = 59986;
    public static final int _QQKidVideoAttentOption   = 59550;
    public static final int _QQKidNewLogout = 59988;

    /**
     * Registry that the constructor fills at the index each constant passes. It is declared above
     * the instance constants because Java runs static initializers in textual order, so the array
     * must exist before the first constructor stores into it; declared below them, that store
     * would hit a null array. Its length must equal the number of instances, since both convert
     * methods read every slot.
     */
    private static AphoneQQKidJCECmd[] __values = new AphoneQQKidJCECmd[30];
    /**
     * Name returned by toString; the empty initial value is replaced in the constructor.
     */
    private String __T = new String();
    private int __value;


    //protocol cmd start
    public static final int _QQKidStGuidGet = 57728;
    /**
     * These int values are compile-time constants, so they are already set when the instance
     * initializers further down read them.
     */
    public static final int _QQKidChannelList = 60765;
    public static final int _QQKidChannelData = 60766;
    public static final int _QQKidPriceCloud = 59569;
    public static final int _QQKidGetVideoAttentList = 59549;
    public static final int _QQKidWatchRecordList = 59552;
    public static final int _QQKidWatchRecordUpload = 59553;
    public static final int _QQKidWatchRecordDelete = 59554;
    public static final int _QQKidNewGetTicket = 60788;
    public static final int _QQKidNewRefreshToken = 59987;
    public static final int _QQKidGetVideoPayInfo = 59568;
    public static final int _QQKidIpadVideoDetails = 60415;
    public static final int _QQKidSearchSmart = 62321;
    public static final int _QQKidGetQiaohuAccountInfo = 24266;
    public static final int _QQKidGetPurchaseVIPProduct = 24267;
    public static final int _QQKidGetPurchaseRoundProduct = 24268;
    public static final int _QQKidGetTicketList = 59571;
    public static final int _QQKidTicketTrade = 59572;
    public static final int _QQKidCheckBindAccount  = 60243;
    public static final int _QQKidSearchRank = 60770;
    public static final int _QQKidSearch = 60771;
    public static final int _QQKidVipOrderList = 59570;
    public static final int _QQKidVipUserInfo = 60665;
    public static final int _QQKidDetailVideoList = 60416;
    public static final int _QQKidWebAppUpgrade = 59706;
    public static final int _QQKidNAC = 59703;
    public static final int _QQKidAppUpdate = 60820;



    //protocol cmd end


    public int value() {
        return __value;
    }

    public String toString() {
        return this.__T;
    }

    /**
     * Linear scan over all 30 slots: convert(59986) stops at index 10 and returns QQKidNewLogin,
     * while a value with no matching command returns null. A slot left empty would make the
     * value() call throw NullPointerException.
     */
    public static AphoneQQKidJCECmd convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive name given to the constructor, so "QQKidSearch" returns
     * the instance at index 8; a null or unknown name returns null.
     */
    public static AphoneQQKidJCECmd convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name))
                return __values[i];
        }
        return null;
    }

    /**
     * Private, so the only instances are the constants declared in this class, each created once
     * during class initialization.
     */
    private AphoneQQKidJCECmd(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        // Registration is by explicit index, so a new command needs an unused index below the
        // array length; a reused index overwrites the earlier entry and convert can no longer find
        // it.
        __values[index] = this;
    }


    //protocol cmd start
    public static final AphoneQQKidJCECmd QQKidNAC  = new AphoneQQKidJCECmd(0, _QQKidNAC, "QQKidNAC");
    //state manage
    public static final AphoneQQKidJCECmd QQKidStGuidGet = new AphoneQQKidJCECmd(1, _QQKidStGuidGet, "QQKidStGuidGet");
    //check update
    public static final AphoneQQKidJCECmd QQKidAppUpdate = new AphoneQQKidJCECmd(2, _QQKidAppUpdate, "QQKidAppUpdate");
    //channel start
    public static final AphoneQQKidJCECmd QQKidChannelList = new AphoneQQKidJCECmd(3, _QQKidChannelList, "QQKidChannelList");
    public static final AphoneQQKidJCECmd QQKidChannelData = new AphoneQQKidJCECmd(4, _QQKidChannelData, "QQKidChannelData");
    //ipad detail
    public static final AphoneQQKidJCECmd QQKidIpadVideoDetails = new AphoneQQKidJCECmd(5, _QQKidIpadVideoDetails, "QQKidIpadVideoDetails");
    public static final AphoneQQKidJCECmd QQKidDetailVideoList = new AphoneQQKidJCECmd(6, _QQKidDetailVideoList, "QQKidDetailVideoList");
    //search
    public static final AphoneQQKidJCECmd QQKidSearchRank = new AphoneQQKidJCECmd(7, _QQKidSearchRank, "QQKidSearchRank");
    public static final AphoneQQKidJCECmd QQKidSearch = new AphoneQQKidJCECmd(8, _QQKidSearch, "QQKidSearch");
    //bind account
    public static final AphoneQQKidJCECmd QQKidCheckBindAccount  = new AphoneQQKidJCECmd(9, _QQKidCheckBindAccount, "QQKidCheckBindAccount");
    //login
    public static final AphoneQQKidJCECmd QQKidNewLogin = new AphoneQQKidJCECmd(10, _QQKidNewLogin, "QQKidNewLogin");
    public static final AphoneQQKidJCECmd QQKidNewLogout = new AphoneQQKidJCECmd(11, _QQKidNewLogout, "QQKidNewLogout");
    public static final AphoneQQKidJCECmd QQKidNewRefreshToken = new AphoneQQKidJCECmd(12, _QQKidNewRefreshToken, "QQKidNewRefreshToken");
    //vipuser info
    public static final AphoneQQKidJCECmd QQKidVipUserInfo = new AphoneQQKidJCECmd(13, _QQKidVipUserInfo, "QQKidVipUserInfo");

    //vip
    public static final AphoneQQKidJCECmd QQKidGetVideoPayInfo  = new AphoneQQKidJCECmd(14, _QQKidGetVideoPayInfo, "QQKidGetVideoPayInfo");
    public static final AphoneQQKidJCECmd QQKidPriceCloud  = new AphoneQQKidJCECmd(15, _QQKidPriceCloud, "QQKidPriceCloud");
    public static final AphoneQQKidJCECmd QQKidVipOrderList   = new AphoneQQKidJCECmd(16, _QQKidVipOrderList, "QQKidVipOrderList");
    //Ticket
    public static final AphoneQQKidJCECmd QQKidGetTicketList = new AphoneQQKidJCECmd(17, _QQKidGetTicketList, "QQKidGetTicketList");
    public static final AphoneQQKidJCECmd QQKidTicketTrade = new AphoneQQKidJCECmd(18, _QQKidTicketTrade, "QQKidTicketTrade");
    //web upgrade
    public static final AphoneQQKidJCECmd QQKidWebAppUpgrade = new AphoneQQKidJCECmd(19, _QQKidWebAppUpgrade, "QQKidWebAppUpgrade");
    //fav
    public static final AphoneQQKidJCECmd QQKidGetVideoAttentList = new AphoneQQKidJCECmd(20, _QQKidGetVideoAttentList, "QQKidGetVideoAttentList");
    public static final AphoneQQKidJCECmd QQKidVideoAttentOption = new AphoneQQKidJCECmd(21, _QQKidVideoAttentOption, "QQKidVideoAttentOption");
    //history
    public static final AphoneQQKidJCECmd QQKidWatchRecordList = new AphoneQQKidJCECmd(22, _QQKidWatchRecordList, "QQKidWatchRecordList");
    public static final AphoneQQKidJCECmd QQKidWatchRecordUpload = new AphoneQQKidJCECmd(23, _QQKidWatchRecordUpload, "QQKidWatchRecordUpload");
    public static final AphoneQQKidJCECmd QQKidWatchRecordDelete = new AphoneQQKidJCECmd(24, _QQKidWatchRecordDelete, "QQKidWatchRecordDelete");
    public static final AphoneQQKidJCECmd QQKidNewGetTicket = new AphoneQQKidJCECmd(25, _QQKidNewGetTicket, "QQKidNewGetTicket");
    public static final AphoneQQKidJCECmd QQKidSearchSmart = new AphoneQQKidJCECmd(26, _QQKidSearchSmart, "QQKidSearchSmart");
    public static final AphoneQQKidJCECmd QQKidGetQiaohuAccountInfo = new AphoneQQKidJCECmd(27, _QQKidGetQiaohuAccountInfo, "QQKidGetQiaohuAccountInfo");
    public static final AphoneQQKidJCECmd QQKidGetPurchaseVIPProduct = new AphoneQQKidJCECmd(28, _QQKidGetPurchaseVIPProduct, "QQKidGetPurchaseVIPProduct");
    /**
     * Index 29 is the last slot of the 30-element array, so each slot from 0 to 29 holds exactly
     * one instance.
     */
    public static final AphoneQQKidJCECmd QQKidGetPurchaseRoundProduct = new AphoneQQKidJCECmd(29, _QQKidGetPurchaseRoundProduct, "QQKidGetPurchaseRoundProduct");
}

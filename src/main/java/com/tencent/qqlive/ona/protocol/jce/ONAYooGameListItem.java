/*
 * Describes a game entry and maps it to JCE tags 0 to 10. It holds a required list of YooGameCard,
 * image URLs, a head image type byte, three game texts, an optional Action and two report strings.
 * readFrom reads the tags in ascending order, and writeTo writes them in that same order. The
 * static templates let the stream decode the nested card list and the Action. Only tag 0 is
 * required on read; every other tag may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAYooGameListItem extends JceStruct {
    public Action action;
    /**
     * One-element template list, built in the static block. Its sole YooGameCard gives the stream
     * the element type when tag 0 is decoded.
     */
    static ArrayList<YooGameCard> cache_cardList;
    /**
     * Template Action passed to the stream for tag 8. It is built once in the static block and
     * shared by every instance.
     */
    static Action cache_action;
    public String bgImgUrl;
    public ArrayList<YooGameCard> cardList;
    public String gameAuthor;
    public String gameDescription;
    public String gameName;
    public String headImgBorder;
    public String headImgUrl;
    /**
     * A primitive byte, so unlike the string fields it is never null, and writeTo always emits tag
     * 3. Its default is 0.
     */
    public byte headImgType;
    public String reportKey;
    public String reportParams;
    
    public ONAYooGameListItem() {
        this.cardList = null;
        this.bgImgUrl = "";
        this.headImgUrl = "";
        this.headImgType = 0;
        this.headImgBorder = "";
        this.gameName = "";
        this.gameAuthor = "";
        this.gameDescription = "";
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
    }
    
    /**
     * Every field is first reset to its default and then overwritten by the matching argument, so
     * none of the defaults survive here. The list and the Action are stored by reference, not
     * copied.
     */
    public ONAYooGameListItem(ArrayList<YooGameCard> cardList, String bgImgUrl, String headImgUrl, byte headImgType, String headImgBorder, String gameName, String gameAuthor, String gameDescription, Action action, String reportKey, String reportParams) {
        this.cardList = null;
        this.bgImgUrl = "";
        this.headImgUrl = "";
        this.headImgType = 0;
        this.headImgBorder = "";
        this.gameName = "";
        this.gameAuthor = "";
        this.gameDescription = "";
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.cardList = cardList;
        this.bgImgUrl = bgImgUrl;
        this.headImgUrl = headImgUrl;
        this.headImgType = headImgType;
        this.headImgBorder = headImgBorder;
        this.gameName = gameName;
        this.gameAuthor = gameAuthor;
        this.gameDescription = gameDescription;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
    
    public void readFrom(JceInputStream stream) {
        this.cardList = (ArrayList<YooGameCard>)(
        		stream.read(ONAYooGameListItem.cache_cardList, 0, true));
        this.bgImgUrl = stream.readString(1, false);
        this.headImgUrl = stream.readString(2, false);
        // The current value is passed as the fallback for an absent tag. For example, a freshly
        // built object reading a stream without tag 3 keeps headImgType at 0.
        this.headImgType = stream.read(this.headImgType, 3, false);
        this.headImgBorder = stream.readString(4, false);
        this.gameName = stream.readString(5, false);
        this.gameAuthor = stream.readString(6, false);
        this.gameDescription = stream.readString(7, false);
        // Action is optional here (tag 8), unlike the required card list at tag 0.
        this.action = (Action)(
        		stream.read(ONAYooGameListItem.cache_action, 8, false));
        this.reportKey = stream.readString(9, false);
        this.reportParams = stream.readString(10, false);
    }
    
    public void writeTo(JceOutputStream stream) {
        // The card list has no null check because it is the required tag. Each optional reference
        // field after it is written only when non-null.
        stream.write(this.cardList, 0);
        if(this.bgImgUrl != null) {
            stream.write(this.bgImgUrl, 1);
        }
        
        if(this.headImgUrl != null) {
            stream.write(this.headImgUrl, 2);
        }
        
        // headImgType is written even when it is 0, because a primitive has no null state to skip.
        stream.write(this.headImgType, 3);
        if(this.headImgBorder != null) {
            stream.write(this.headImgBorder, 4);
        }
        
        if(this.gameName != null) {
            stream.write(this.gameName, 5);
        }
        
        if(this.gameAuthor != null) {
            stream.write(this.gameAuthor, 6);
        }
        
        if(this.gameDescription != null) {
            stream.write(this.gameDescription, 7);
        }
        
        if(this.action != null) {
            stream.write(this.action, 8);
        }
        
        if(this.reportKey != null) {
            stream.write(this.reportKey, 9);
        }
        
        if(this.reportParams != null) {
            stream.write(this.reportParams, 10);
        }
    }
    
    static {
        ONAYooGameListItem.cache_cardList = new ArrayList<YooGameCard>();
        ONAYooGameListItem.cache_cardList.add(new YooGameCard());
        ONAYooGameListItem.cache_action = new Action();
    }
}

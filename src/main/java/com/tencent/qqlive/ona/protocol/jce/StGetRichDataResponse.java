/*
 * Holds a rich-data reply: an error code, the key string, a required list of StRichData entries,
 * optional lists of colour, easter-egg and star-support settings, role, emoji and VIP-action
 * structs, and a tips string. writeTo and readFrom share tags 0 to 9. Tags 0 to 2 are always
 * written and required on read; the rest are written only when non-null and are optional on read.
 * Each static cache list holds one placeholder element and each cache struct is a single instance;
 * readFrom passes them to the decoder so it can tell which element and struct types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StGetRichDataResponse extends JceStruct {
    /**
     * Each cache list gets exactly one default element in the static block, and the decoder reads
     * the list's element type from it.
     */
    static ArrayList<StRichData> cache_vecStRichData = new ArrayList();
    static ArrayList<DMColorConfig> cache_vecColorDMConfig;
    static ArrayList<DMEasterEgg> cache_vecDMEasterEgg;
    static ArrayList<StarSupportConfig> cache_vecStarSupportConfig;
    static RoleDMConfig cache_roleDMConfig;
    static DMEmojiConfig cache_emojiConfig;
    static Action cache_openVipAction;
    public int errCode;
    public String strDanMuKey;
    public ArrayList<DMColorConfig> vecColorDMConfig;
    public ArrayList<DMEasterEgg> vecDMEasterEgg;
    public ArrayList<StRichData> vecStRichData;
    public ArrayList<StarSupportConfig> vecStarSupportConfig;
    public RoleDMConfig roleDMConfig;
    public DMEmojiConfig emojiConfig;
    public Action openVipAction;
    public String openVipTips;
    
    static {
        cache_vecStRichData.add(new StRichData());
        cache_vecColorDMConfig = new ArrayList();
        cache_vecColorDMConfig.add(new DMColorConfig());
        cache_vecDMEasterEgg = new ArrayList();
        cache_vecDMEasterEgg.add(new DMEasterEgg());
        cache_vecStarSupportConfig = new ArrayList();
        cache_vecStarSupportConfig.add(new StarSupportConfig());
        cache_roleDMConfig = new RoleDMConfig();
        cache_emojiConfig = new DMEmojiConfig();
        cache_openVipAction = new Action();
    }

    /**
     * All lists and structs start null and both strings start empty, so writeTo on a fresh object
     * emits tags 0, 1, 2 and 9 only, with tag 2 passed a null list.
     */
    public StGetRichDataResponse() {
        this.errCode = 0;
        this.strDanMuKey = "";
        this.vecStRichData = null;
        this.vecColorDMConfig = null;
        this.vecDMEasterEgg = null;
        this.vecStarSupportConfig = null;
        this.roleDMConfig = null;
        this.emojiConfig = null;
        this.openVipAction = null;
        this.openVipTips = "";
    }
    
    public StGetRichDataResponse(int errCode, String strDanMuKey, ArrayList<StRichData> vecStRichData, ArrayList<DMColorConfig> vecColorDMConfig, ArrayList<DMEasterEgg> vecDMEasterEgg, ArrayList<StarSupportConfig> vecStarSupportConfig, RoleDMConfig roleDMConfig, DMEmojiConfig emojiConfig, Action openVipAction, String openVipTips) {
        this.errCode = 0;
        this.strDanMuKey = "";
        this.vecStRichData = null;
        this.vecColorDMConfig = null;
        this.vecDMEasterEgg = null;
        this.vecStarSupportConfig = null;
        this.roleDMConfig = null;
        this.emojiConfig = null;
        this.openVipAction = null;
        this.openVipTips = "";
        this.errCode = errCode;
        this.strDanMuKey = strDanMuKey;
        this.vecStRichData = vecStRichData;
        this.vecColorDMConfig = vecColorDMConfig;
        this.vecDMEasterEgg = vecDMEasterEgg;
        this.vecStarSupportConfig = vecStarSupportConfig;
        this.roleDMConfig = roleDMConfig;
        this.emojiConfig = emojiConfig;
        this.openVipAction = openVipAction;
        this.openVipTips = openVipTips;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 2 carry no null check because readFrom requires them; tags 3 to 9 are left out
        // when null.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.strDanMuKey, 1);
        jceOutputStream.write(this.vecStRichData, 2);
        if (this.vecColorDMConfig != null) {
            jceOutputStream.write(this.vecColorDMConfig, 3);
        }
        if (this.vecDMEasterEgg != null) {
            jceOutputStream.write(this.vecDMEasterEgg, 4);
        }
        if (this.vecStarSupportConfig != null) {
            jceOutputStream.write(this.vecStarSupportConfig, 5);
        }
        if (this.roleDMConfig != null) {
            jceOutputStream.write(this.roleDMConfig, 6);
        }
        if (this.emojiConfig != null) {
            jceOutputStream.write(this.emojiConfig, 7);
        }
        if (this.openVipAction != null) {
            jceOutputStream.write(this.openVipAction, 8);
        }
        if (this.openVipTips != null) {
            jceOutputStream.write(this.openVipTips, 9);
        }
    }
    
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0, 1 or 2 makes decoding fail; any missing optional tag sets its object
        // field to null.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.strDanMuKey = jceInputStream.readString(1, true);
        this.vecStRichData = (ArrayList) jceInputStream.read(cache_vecStRichData, 2, true);
        // Lists at tags 3 to 5 come back typed by the single element in their cache template; for
        // example, tag 3 yields DMColorConfig entries.
        this.vecColorDMConfig = (ArrayList) jceInputStream.read(cache_vecColorDMConfig, 3, false);
        this.vecDMEasterEgg = (ArrayList) jceInputStream.read(cache_vecDMEasterEgg, 4, false);
        this.vecStarSupportConfig = (ArrayList) jceInputStream.read(cache_vecStarSupportConfig, 5, false);
        this.roleDMConfig = (RoleDMConfig) jceInputStream.read(cache_roleDMConfig, 6, false);
        this.emojiConfig = (DMEmojiConfig) jceInputStream.read(cache_emojiConfig, 7, false);
        this.openVipAction = (Action) jceInputStream.read(cache_openVipAction, 8, false);
        this.openVipTips = jceInputStream.readString(9, false);
    }
}

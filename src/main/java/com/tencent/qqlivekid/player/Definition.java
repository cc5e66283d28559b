/*
 * Models video quality levels as a fixed table of prototype instances ranked by an integer value,
 * each listing one or more server definition names paired position by position with numeric
 * indices. Lookups by name or by index return clones carrying the matched name, and fall back to
 * an MSD clone when nothing matches, while valueof returns the prototype itself. parseDefinition
 * turns the player's network definition list into the PlayerInfo's supported list and current
 * definition. Equality and hashing use only the value, so every clone equals its prototype and
 * list membership treats all instances of one level as the same.
 */
package com.tencent.qqlivekid.player;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.DefinitionAction;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing Cloneable lets Object.clone succeed; the copy is shallow, so clones share the names
 * and namesIndex arrays with their prototype.
 */
public class Definition implements Cloneable{

    /**
     * 杜比视界
     */
    public final static int VIDEO_DOLBY_VISION = 4;
    /**
     * hdr增强
     */
    public final static int VIDEO_SDR_PLUS = 6;
    /**
     * sdr
     */
    public final static int VIDEO_SDR = 7;

    public static final int UNKNOWN_DEFINITION = -1;
    public static final int SPECIAL_DEFINITION_ACTION_ONE = 1;

    private static final String TAG = "Definition";
    /**
     * Value -1 ranks AUTO below every other level; its single empty name means fromNames("")
     * returns an AUTO clone, and its index 7 is what valueofMatchIndex(7) resolves to.
     */
    public static final Definition AUTO = new Definition(-1, new String[]{""}, new int[]{VIDEO_SDR}, "", "", "auto");
    /**
     * AUDIO's value 0 ranks it below MSD in clearThan, and index 6 maps back to it in
     * valueofMatchIndex.
     */
    public static final Definition AUDIO = new Definition(0, new String[]{"audio"}, new int[]{VIDEO_SDR_PLUS}, AppConfig.getConfigTips("Player_Definition_AUDIO", R.string.definition_audio_abbr), AppConfig.getConfigTips("Player_Definition_AUDIO_Long", R.string.definition_audio), "audio");
    public static final Definition MSD = new Definition(1, new String[]{"msd"}, new int[]{0}, AppConfig.getConfigTips("Player_Definition_MSD", R.string.definition_msd_abbr), AppConfig.getConfigTips("Player_Definition_MSD_Long", R.string.definition_msd), "msd");
    public static final Definition SD = new Definition(2, new String[]{"sd"}, new int[]{1}, AppConfig.getConfigTips("Player_Definition_SD", R.string.definition_sd_abbr), AppConfig.getConfigTips("Player_Definition_SD_Long", R.string.definition_sd), "sd");
    /**
     * HD answers to two names: "mp4" pairs with index 2 and "hd" with index 5, so the matched name
     * decides what getMatchedIndex returns.
     */
    public static final Definition HD = new Definition(3, new String[]{"mp4", "hd"}, new int[]{2, 5}, AppConfig.getConfigTips("Player_Definition_HD", R.string.definition_hd_abbr), AppConfig.getConfigTips("Player_Definition_HD_Long", R.string.definition_hd), "hd");
    public static final Definition SHD = new Definition(4, new String[]{"shd"}, new int[]{3}, AppConfig.getConfigTips("Player_Definition_SHD", R.string.definition_shd_abbr), AppConfig.getConfigTips("Player_Definition_SHD_Long", R.string.definition_shd), "shd");
    public static final Definition BD = new Definition(5, new String[]{"fhd"}, new int[]{4}, AppConfig.getConfigTips("Player_Definition_BD", R.string.definition_bd_abbr), AppConfig.getConfigTips("Player_Definition_BD_Long", R.string.definition_bd), "bd");
    public static final Definition DOLBY = new Definition(6, new String[]{"dolby"}, new int[]{8}, AppConfig.getConfigTips("Player_Definition_DOLBY", R.string.definition_dolby_abbr), AppConfig.getConfigTips("Player_Definition_DOLBY_Long", R.string.definition_dolby_abbr), "dolby");
    /**
     * Filled by the static block below in lookup order; every scan returns the first match, and
     * AUTO sits last.
     */
    public static final Definition[] DEFINITIONS = new Definition[8];

    private final String[] names;
    private final int[] namesIndex;
    private final int value;
    /**
     * Which entry of names this instance was matched by; null on the prototypes, set on clones.
     */
    private String matchedName;
    private String sName;
    private String lName;
    private String eName;
    private boolean isVip;
    private long fileSize;
    private String streamId;
    private int videoCode;

    static {
        DEFINITIONS[0] = AUDIO;
        DEFINITIONS[1] = MSD;
        DEFINITIONS[2] = SD;
        DEFINITIONS[3] = HD;
        DEFINITIONS[4] = SHD;
        DEFINITIONS[5] = BD;
        DEFINITIONS[6] = DOLBY;
        DEFINITIONS[7] = AUTO;
    }

    public Definition(int value, String[] names, int[] namesIndex, String sName, String lName, String eName) {
        this.value = value;
        this.names = names;
        this.namesIndex = namesIndex;
        this.sName = sName;
        this.lName = lName;
        this.eName = eName;
    }

    /**
     * A CloneNotSupportedException would leave the result null, but Object.clone only throws it
     * for classes that do not implement Cloneable.
     */
    public static Definition clone(Definition definition, String matchedName) {
        Definition definition2 = null;
        try {
            definition2 = (Definition) definition.clone();
            definition2.setMatchedName(matchedName);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return definition2;
    }

    /**
     * A higher or equal value counts as at least as clear, and null loses to anything; for example
     * SHD (4) against HD (3) gives true, and HD against SHD gives false.
     */
    public boolean clearThan(Definition other) {
        if (other == null) {
            return true;
        }
        return this.value >= other.value;
    }

    /**
     * The null check guards the case where the two-argument clone returned null.
     */
    public static Definition clone(Definition definition, String matchedName, long fileSize) {
        Definition definition2 = clone(definition, matchedName);
        if (definition2 != null) {
            definition2.setFileSize(fileSize);
        }
        return definition2;
    }

    /**
     * Copies every per-stream field from the server entry in one step; parseDefinition uses it for
     * each supported definition.
     */
    public static Definition clone(Definition definition, String matchedName, String lName, boolean isVip, long fileSize, int videoCode) {
        Definition definition2 = null;
        try {
            definition2 = (Definition) definition.clone();
            definition2.setMatchedName(matchedName);
            definition2.setlName(lName);
            definition2.setVip(isVip);
            definition2.setFileSize(fileSize);
            definition2.setVideoCode(videoCode);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return definition2;
    }

    public int value() {
        return this.value;
    }

    /**
     * Example: "mp4" returns an HD clone with matched name "mp4"; a null or unknown name matches
     * nothing, because name.equals(null) is false, and yields an MSD clone matched as "msd".
     */
    public static Definition fromNames(String matchedName) {
        for (Definition definition : values()) {
            for (String name : definition.names) {
                if (name.equals(matchedName)) {
                    return clone(definition, name);
                }
            }
        }
        Definition msd = MSD;
        return clone(msd, msd.names[0]);
    }

    /**
     * Returns the shared prototype, not a clone, so setters called on the result change the table
     * entry; -1 yields AUTO, and a value with no entry yields null.
     */
    public static Definition valueof(int value) {
        Definition[] values = values();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            Definition d = values[i];
            if (d.value == value) {
                return d;
            }
        }

        return null;
    }

    /**
     * Searches every index of every level in table order; for example 5 gives an HD clone matched
     * as "hd", 7 gives AUTO, and an unlisted index falls back to an MSD clone.
     */
    public static Definition valueofMatchIndex(int index) {
        for (Definition definition : values()) {
            for (int i = 0; i < definition.namesIndex.length; i++) {
                if (index == definition.namesIndex[i]) {
                    Definition definition2 = null;
                    try {
                        definition2 = (Definition) definition.clone();
                        definition2.setMatchedName(definition.names[i]);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    return definition2;
                }
            }

        }
        Definition msd = MSD;
        return clone(msd, msd.names[0]);
    }

    /**
     * Each server entry is matched against every name of every level, so an entry whose defn
     * string equals no name is dropped.
     */
    public static void parseDefinition(TVKNetVideoInfo netVideoInfo, PlayerInfo videoInfo) {
        List<TVKNetVideoInfo.DefnInfo> defnInfoList = netVideoInfo.getDefinitionList();
        ArrayList<Definition> supportedDefinitions = new ArrayList<>();
        if (defnInfoList != null && defnInfoList.size() > 0) {
            int size = defnInfoList.size();
            for (int i = 0; i < size; i++) {
                TVKNetVideoInfo.DefnInfo defnInfo = defnInfoList.get(i);
                if (defnInfo != null) {
                    for (Definition definition : values()) {
                        for (String name : definition.names) {
                            if (name.equals(defnInfo.getDefn())) {
                                Definition cloneDefinition = clone(definition, name, defnInfo.getDefnName(), defnInfo.isNeedVipCanPlay(), defnInfo.getFileSize(), defnInfo.getVideoCodec());
                                // The numeric definition id is stored as its decimal string.
                                cloneDefinition.setStreamId(defnInfo.getDefnId() + "");
                                // contains uses equals, which compares value only, so if the
                                // server lists both "mp4" and "hd" just the first one reaches the
                                // list.
                                if (!supportedDefinitions.contains(cloneDefinition)) {
                                    supportedDefinitions.add(cloneDefinition);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The current definition is accepted only if its level is in the supported list; the clone
        // built here takes only the file size from the server entry, not its long name, VIP flag,
        // codec or stream id.
        TVKNetVideoInfo.DefnInfo currentDefinition = netVideoInfo.getCurDefinition();
        if (currentDefinition != null) {
            for (Definition definition : values()) {
                for (String name : definition.names) {
                    if (name.equals(currentDefinition.getDefn())) {
                        Definition cloneDefinition = clone(definition, name, currentDefinition.getFileSize());
                        if (supportedDefinitions.contains(cloneDefinition) && null != cloneDefinition) {
                            videoInfo.setCurrentDefinition(cloneDefinition);
                        }
                    }
                }
            }
        }
        // If the PlayerInfo still has no current definition, fall back to MSD with file size 0.
        if (videoInfo.getCurrentDefinition() == null) {
            Definition msd = MSD;
            videoInfo.setCurrentDefinition(clone(msd, msd.names[0], 0));
        }

        // Set last, even when empty, after the current definition has been chosen.
        videoInfo.setSupportedDefinitions(supportedDefinitions);
    }

    /**
     * Returns the backing array rather than a copy, so writes to it change what every lookup sees.
     */
    public static Definition[] values() {
        return DEFINITIONS;
    }

    public String getEName() {
        return eName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String[] getNames() {
        return this.names;
    }

    public int[] getNamesIndex() {
        return this.namesIndex;
    }

    /**
     * Example: an HD matched as "hd" returns 5; with an empty or unlisted matched name it falls
     * back to the first index, 2 for HD.
     */
    public int getMatchedIndex() {
        if (!TextUtils.isEmpty(matchedName)) {
            for (int index = 0; index < names.length; index++) {
                if (matchedName.equals(names[index])) {
                    return namesIndex[index];
                }
            }
        }
        return namesIndex[0];
    }

    /**
     * Never returns null; an unmatched prototype gives "".
     */
    public String getMatchedName() {
        return matchedName == null ? "" : matchedName;
    }

    public void setMatchedName(String matchedName) {
        this.matchedName = matchedName;
    }

    public String getlName() {
        return lName;
    }

    public String getsName() {
        return sName;
    }

    public int getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(int videoCode) {
        this.videoCode = videoCode;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * The hash derives only from value to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return 31 + value;
    }

    /**
     * Compares class and value only; matched name, file size, VIP flag and stream id are ignored,
     * and a subclass instance never equals a plain Definition.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        return value == ((Definition) obj).value;
    }

    @Override
    public String toString() {
        String s = super.toString();
        return s + "{sName:" + sName + ", isVip:" + isVip + ", value:" + value + ", names:" + names + ", namesIndex:" + namesIndex + ", matchedName:" + matchedName + ", lName:" + lName + "}";
    }

    /**
     * Overwrites the long name on the shared prototypes, so clones made afterwards inherit it; for
     * HD both the "mp4" and "hd" keys are checked and the later one wins. A key whose value is not
     * an object or lacks "name" makes org.json throw JSONException, leaving earlier levels already
     * updated.
     */
    public static void parserDisplay(JSONObject defObj) throws JSONException {
        for (Definition definition : values()) {
            for (String name : definition.names) {
                if (defObj.has(name)) {
                    JSONObject jo = defObj.getJSONObject(name);
                    definition.lName = jo.getString("name");
                }
            }
        }
    }

    public String getLName() {
        return this.lName;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * Shallow cloning shares this reference between a prototype and its copies.
     */
    private DefinitionAction definitionAction;

    public DefinitionAction getDefinitionAction() {
        return definitionAction;
    }

    public void setDefinitionAction(DefinitionAction definitionAction) {
        this.definitionAction = definitionAction;
    }
}

/*
 * Holds extra per-video data as a JCE struct and converts it to and from the JCE binary format.
 * writeTo emits each field under a fixed numeric tag, 0 through 21 in declaration order, and
 * readFrom reads the same tags back as optional, so both methods and whatever decodes the bytes
 * must agree on those numbers. Static prototype objects, built once in the static block, tell the
 * input stream which struct, list or element type to build for object-typed fields. display and
 * displaySimple render the fields as text, and equals compares them field by field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Fields are declared in tag order: nextVideoKey is tag 0 and vipPlayerTipsConfig is tag 21, the
 * same numbering readFrom and writeTo use.
 */
public final class VideoItemExtra extends JceStruct implements Cloneable {

    /**
     * Static prototypes shared by every instance and filled in by the static block; readFrom
     * passes them to the stream so it knows which type to decode for tags 1, 4, 17, 18, 19 and 21.
     */
    static Action cache_nextAction;
    static IconTagText cache_playCopyRightTip;
    static Action cache_complaintAction;
    /**
     * Gets one LanguageSwitchInfo element in the static block, because an empty list would carry
     * no element type for the stream to decode tag 18 with.
     */
    static ArrayList<LanguageSwitchInfo> cache_languageSwitchInfos;
    static Poster cache_nextVideoPoster;
    static VipPlayerTipsConfig cache_vipPlayerTipsConfig;
    public String nextVideoKey;
    public Action nextAction;
    public String nextCoverKey;
    public boolean isHaveBubbleDM;
    public IconTagText playCopyRightTip;
    public long videoFileSize;
    public String tryWatchBtnTitle;
    public byte videoFlag;
    public boolean isHaveTrailerVideo;
    public String livePollDataKey;
    public int liveStatus;
    public long liveAttentNum;
    public long liveOnlineNum;
    public int videoTitleUiType;
    public String page;
    public String channelId;
    public int style;
    public Action complaintAction;
    public ArrayList<LanguageSwitchInfo> languageSwitchInfos;
    public Poster nextVideoPoster;
    public long audioFileSize;
    public VipPlayerTipsConfig vipPlayerTipsConfig;

    /**
     * Strings start as empty text, objects as null, numbers as 0, and the two flags isHaveBubbleDM
     * and isHaveTrailerVideo as true. These starting values matter because readFrom passes each
     * primitive's current value to the stream as its default.
     */
    public VideoItemExtra() {
        this.nextVideoKey = "";
        this.nextAction = null;
        this.nextCoverKey = "";
        // Defaults to true, so a payload without tag 3 read into a fresh instance leaves this flag
        // true rather than false.
        this.isHaveBubbleDM = true;
        this.playCopyRightTip = null;
        this.videoFileSize = 0L;
        this.tryWatchBtnTitle = "";
        this.videoFlag = 0;
        this.isHaveTrailerVideo = true;
        this.livePollDataKey = "";
        this.liveStatus = 0;
        this.liveAttentNum = 0L;
        this.liveOnlineNum = 0L;
        this.videoTitleUiType = 0;
        this.page = "";
        this.channelId = "";
        this.style = 0;
        this.complaintAction = null;
        this.languageSwitchInfos = null;
        this.nextVideoPoster = null;
        this.audioFileSize = 0L;
        this.vipPlayerTipsConfig = null;
    }

    /**
     * Appends every field with its name through JceDisplayer, indented by level, in tag order;
     * nested structs and the list are passed to the displayer as they are.
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.nextVideoKey, "nextVideoKey");
        displayer.display(this.nextAction, "nextAction");
        displayer.display(this.nextCoverKey, "nextCoverKey");
        displayer.display(this.isHaveBubbleDM, "isHaveBubbleDM");
        displayer.display(this.playCopyRightTip, "playCopyRightTip");
        displayer.display(this.videoFileSize, "videoFileSize");
        displayer.display(this.tryWatchBtnTitle, "tryWatchBtnTitle");
        displayer.display(this.videoFlag, "videoFlag");
        displayer.display(this.isHaveTrailerVideo, "isHaveTrailerVideo");
        displayer.display(this.livePollDataKey, "livePollDataKey");
        displayer.display(this.liveStatus, "liveStatus");
        displayer.display(this.liveAttentNum, "liveAttentNum");
        displayer.display(this.liveOnlineNum, "liveOnlineNum");
        displayer.display(this.videoTitleUiType, "videoTitleUiType");
        displayer.display(this.page, "page");
        displayer.display(this.channelId, "channelId");
        displayer.display(this.style, "style");
        displayer.display(this.complaintAction, "complaintAction");
        displayer.display(this.languageSwitchInfos, "languageSwitchInfos");
        displayer.display(this.nextVideoPoster, "nextVideoPoster");
        displayer.display(this.audioFileSize, "audioFileSize");
        displayer.display(this.vipPlayerTipsConfig, "vipPlayerTipsConfig");
    }

    /**
     * Writes the values without names. The trailing true asks for a separator after each value,
     * and only the last field passes false, so the output does not end with a separator.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.nextVideoKey, true);
        displayer.displaySimple(this.nextAction, true);
        displayer.displaySimple(this.nextCoverKey, true);
        displayer.displaySimple(this.isHaveBubbleDM, true);
        displayer.displaySimple(this.playCopyRightTip, true);
        displayer.displaySimple(this.videoFileSize, true);
        displayer.displaySimple(this.tryWatchBtnTitle, true);
        displayer.displaySimple(this.videoFlag, true);
        displayer.displaySimple(this.isHaveTrailerVideo, true);
        displayer.displaySimple(this.livePollDataKey, true);
        displayer.displaySimple(this.liveStatus, true);
        displayer.displaySimple(this.liveAttentNum, true);
        displayer.displaySimple(this.liveOnlineNum, true);
        displayer.displaySimple(this.videoTitleUiType, true);
        displayer.displaySimple(this.page, true);
        displayer.displaySimple(this.channelId, true);
        displayer.displaySimple(this.style, true);
        displayer.displaySimple(this.complaintAction, true);
        displayer.displaySimple(this.languageSwitchInfos, true);
        displayer.displaySimple(this.nextVideoPoster, true);
        displayer.displaySimple(this.audioFileSize, true);
        displayer.displaySimple(this.vipPlayerTipsConfig, false);
    }

    /**
     * Returns false for null; otherwise casts the argument and compares all 22 fields in tag order
     * with JceUtil.equals, stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            VideoItemExtra other = (VideoItemExtra)o;
            return JceUtil.equals(this.nextVideoKey, other.nextVideoKey)
                    && JceUtil.equals(this.nextAction, other.nextAction)
                    && JceUtil.equals(this.nextCoverKey, other.nextCoverKey)
                    && JceUtil.equals(this.isHaveBubbleDM, other.isHaveBubbleDM)
                    && JceUtil.equals(this.playCopyRightTip, other.playCopyRightTip)
                    && JceUtil.equals(this.videoFileSize, other.videoFileSize)
                    && JceUtil.equals(this.tryWatchBtnTitle, other.tryWatchBtnTitle)
                    && JceUtil.equals(this.videoFlag, other.videoFlag)
                    && JceUtil.equals(this.isHaveTrailerVideo, other.isHaveTrailerVideo)
                    && JceUtil.equals(this.livePollDataKey, other.livePollDataKey)
                    && JceUtil.equals(this.liveStatus, other.liveStatus)
                    && JceUtil.equals(this.liveAttentNum, other.liveAttentNum)
                    && JceUtil.equals(this.liveOnlineNum, other.liveOnlineNum)
                    && JceUtil.equals(this.videoTitleUiType, other.videoTitleUiType)
                    && JceUtil.equals(this.page, other.page)
                    && JceUtil.equals(this.channelId, other.channelId)
                    && JceUtil.equals(this.style, other.style)
                    && JceUtil.equals(this.complaintAction, other.complaintAction)
                    && JceUtil.equals(this.languageSwitchInfos, other.languageSwitchInfos)
                    && JceUtil.equals(this.nextVideoPoster, other.nextVideoPoster)
                    && JceUtil.equals(this.audioFileSize, other.audioFileSize)
                    && JceUtil.equals(this.vipPlayerTipsConfig, other.vipPlayerTipsConfig);
        }
    }

    /**
     * Each call creates and catches an exception, prints its stack trace and returns 0, so every
     * instance has the same hash code, which never contradicts equals.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads tags 0 to 21 in order, and the false flag marks each one optional. Primitive fields
     * pass their current value as the default, and object fields pass the matching cache_
     * prototype to name the type. For example, reading a payload that holds only tags 0 and 5 into
     * a new instance leaves isHaveBubbleDM true and liveStatus 0, as the constructor set them.
     */
    public void readFrom(JceInputStream stream) {
        this.nextVideoKey = stream.readString(0, false);
        this.nextAction = (Action)stream.read(cache_nextAction, 1, false);
        this.nextCoverKey = stream.readString(2, false);
        this.isHaveBubbleDM = stream.read(this.isHaveBubbleDM, 3, false);
        this.playCopyRightTip = (IconTagText)stream.read(cache_playCopyRightTip, 4, false);
        this.videoFileSize = stream.read(this.videoFileSize, 5, false);
        this.tryWatchBtnTitle = stream.readString(6, false);
        this.videoFlag = stream.read(this.videoFlag, 7, false);
        this.isHaveTrailerVideo = stream.read(this.isHaveTrailerVideo, 8, false);
        this.livePollDataKey = stream.readString(9, false);
        this.liveStatus = stream.read(this.liveStatus, 10, false);
        this.liveAttentNum = stream.read(this.liveAttentNum, 11, false);
        this.liveOnlineNum = stream.read(this.liveOnlineNum, 12, false);
        this.videoTitleUiType = stream.read(this.videoTitleUiType, 13, false);
        this.page = stream.readString(14, false);
        this.channelId = stream.readString(15, false);
        this.style = stream.read(this.style, 16, false);
        this.complaintAction = (Action)stream.read(cache_complaintAction, 17, false);
        // The unchecked cast is needed because the stream returns an untyped list, built using the
        // prototype's element type.
        this.languageSwitchInfos = (ArrayList<LanguageSwitchInfo>)stream.read(cache_languageSwitchInfos, 18, false);
        this.nextVideoPoster = (Poster)stream.read(cache_nextVideoPoster, 19, false);
        this.audioFileSize = stream.read(this.audioFileSize, 20, false);
        this.vipPlayerTipsConfig = (VipPlayerTipsConfig)stream.read(cache_vipPlayerTipsConfig, 21, false);
    }


    /**
     * Emits fields in ascending tag order. Strings, structs and the list are written only when
     * non-null, so a null field has no tag in the output. Primitives cannot be null and are always
     * written, so tags 3, 5, 7, 8, 10 to 13, 16 and 20 appear in every encoding.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.nextVideoKey != null) {
            stream.write(this.nextVideoKey, 0);
        }

        if(this.nextAction != null) {
            stream.write(this.nextAction, 1);
        }

        if(this.nextCoverKey != null) {
            stream.write(this.nextCoverKey, 2);
        }

        stream.write(this.isHaveBubbleDM, 3);
        if(this.playCopyRightTip != null) {
            stream.write(this.playCopyRightTip, 4);
        }

        stream.write(this.videoFileSize, 5);
        if(this.tryWatchBtnTitle != null) {
            stream.write(this.tryWatchBtnTitle, 6);
        }

        stream.write(this.videoFlag, 7);
        stream.write(this.isHaveTrailerVideo, 8);
        if(this.livePollDataKey != null) {
            stream.write(this.livePollDataKey, 9);
        }

        stream.write(this.liveStatus, 10);
        stream.write(this.liveAttentNum, 11);
        stream.write(this.liveOnlineNum, 12);
        stream.write(this.videoTitleUiType, 13);
        if(this.page != null) {
            stream.write(this.page, 14);
        }

        if(this.channelId != null) {
            stream.write(this.channelId, 15);
        }

        stream.write(this.style, 16);
        if(this.complaintAction != null) {
            stream.write(this.complaintAction, 17);
        }

        if(this.languageSwitchInfos != null) {
            stream.write(this.languageSwitchInfos, 18);
        }

        if(this.nextVideoPoster != null) {
            stream.write(this.nextVideoPoster, 19);
        }

        stream.write(this.audioFileSize, 20);
        if(this.vipPlayerTipsConfig != null) {
            stream.write(this.vipPlayerTipsConfig, 21);
        }
    }

    static {
        // Runs once when the class loads, so the prototypes exist before any readFrom call can
        // pass them to the stream.
        cache_nextAction = new Action();
        cache_playCopyRightTip = new IconTagText();
        cache_complaintAction = new Action();
        // The list prototype gets exactly one default LanguageSwitchInfo, and the stream takes the
        // element type of tag 18 from it.
        cache_languageSwitchInfos = new ArrayList();
        LanguageSwitchInfo info = new LanguageSwitchInfo();
        cache_languageSwitchInfos.add(info);
        cache_nextVideoPoster = new Poster();
        cache_vipPlayerTipsConfig = new VipPlayerTipsConfig();
    }

    /**
     * Stores each argument as given, keeping the caller's list and struct references rather than
     * copies; passing null for a string or object here makes writeTo omit that tag.
     */
    public VideoItemExtra(String nextVideoKey, Action nextAction, String nextCoverKey, boolean isHaveBubbleDM, IconTagText playCopyRightTip, long videoFileSize, String tryWatchBtnTitle, byte videoFlag, boolean isHaveTrailerVideo, String livePollDataKey, int liveStatus, long liveAttentNum, long liveOnlineNum, int videoTitleUiType, String page, String channelId, int style, Action complaintAction, ArrayList<LanguageSwitchInfo> languageSwitchInfos, Poster nextVideoPoster, long audioFileSize, VipPlayerTipsConfig vipPlayerTipsConfig) {
        this.nextVideoKey = nextVideoKey;
        this.nextAction = nextAction;
        this.nextCoverKey = nextCoverKey;
        this.isHaveBubbleDM = isHaveBubbleDM;
        this.playCopyRightTip = playCopyRightTip;
        this.videoFileSize = videoFileSize;
        this.tryWatchBtnTitle = tryWatchBtnTitle;
        this.videoFlag = videoFlag;
        this.isHaveTrailerVideo = isHaveTrailerVideo;
        this.livePollDataKey = livePollDataKey;
        this.liveStatus = liveStatus;
        this.liveAttentNum = liveAttentNum;
        this.liveOnlineNum = liveOnlineNum;
        this.videoTitleUiType = videoTitleUiType;
        this.page = page;
        this.channelId = channelId;
        this.style = style;
        this.complaintAction = complaintAction;
        this.languageSwitchInfos = languageSwitchInfos;
        this.nextVideoPoster = nextVideoPoster;
        this.audioFileSize = audioFileSize;
        this.vipPlayerTipsConfig = vipPlayerTipsConfig;
    }

    /**
     * Delegates to super.clone(); if CloneNotSupportedException is caught it is ignored and null
     * is returned.
     */
    public Object clone() {
        Object cloned = null;
        try {
            cloned = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return cloned;
    }

    /**
     * Short type name with the jce prefix; fullClassName returns the package-qualified name.
     */
    public String className() {
        return "jce.VideoItemExtra";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoItemExtra";
    }

    /**
     * Getters return the stored reference itself, so changing a returned list or struct also
     * changes this instance.
     */
    public String getNextVideoKey() {
        return nextVideoKey;
    }

    public Action getNextAction() {
        return nextAction;
    }

    public String getNextCoverKey() {
        return nextCoverKey;
    }

    public boolean getIsHaveBubbleDM() {
        return isHaveBubbleDM;
    }

    public IconTagText getPlayCopyRightTip() {
        return playCopyRightTip;
    }

    public long getVideoFileSize() {
        return videoFileSize;
    }

    public String getTryWatchBtnTitle() {
        return tryWatchBtnTitle;
    }

    public byte getVideoFlag() {
        return videoFlag;
    }

    public boolean getIsHaveTrailerVideo() {
        return isHaveTrailerVideo;
    }

    public String getLivePollDataKey() {
        return livePollDataKey;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public long getLiveAttentNum() {
        return liveAttentNum;
    }

    public long getLiveOnlineNum() {
        return liveOnlineNum;
    }

    public int getVideoTitleUiType() {
        return videoTitleUiType;
    }

    public String getPage() {
        return page;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getStyle() {
        return style;
    }

    public Action getComplaintAction() {
        return complaintAction;
    }

    public ArrayList<LanguageSwitchInfo> getLanguageSwitchInfos() {
        return languageSwitchInfos;
    }

    public Poster getNextVideoPoster() {
        return nextVideoPoster;
    }

    public long getAudioFileSize() {
        return audioFileSize;
    }

    public VipPlayerTipsConfig getVipPlayerTipsConfig() {
        return vipPlayerTipsConfig;
    }

    /**
     * Setters store values without any checks; setting an object-typed field to null makes writeTo
     * leave its tag out.
     */
    public void setNextVideoKey(String nextVideoKey) {
        this.nextVideoKey = nextVideoKey;
    }

    public void setNextAction(Action nextAction) {
        this.nextAction = nextAction;
    }

    public void setNextCoverKey(String nextCoverKey) {
        this.nextCoverKey = nextCoverKey;
    }

    public void setIsHaveBubbleDM(boolean isHaveBubbleDM) {
        this.isHaveBubbleDM = isHaveBubbleDM;
    }

    public void setPlayCopyRightTip(IconTagText playCopyRightTip) {
        this.playCopyRightTip = playCopyRightTip;
    }

    public void setVideoFileSize(long videoFileSize) {
        this.videoFileSize = videoFileSize;
    }

    public void setTryWatchBtnTitle(String tryWatchBtnTitle) {
        this.tryWatchBtnTitle = tryWatchBtnTitle;
    }

    public void setVideoFlag(byte videoFlag) {
        this.videoFlag = videoFlag;
    }

    public void setIsHaveTrailerVideo(boolean isHaveTrailerVideo) {
        this.isHaveTrailerVideo = isHaveTrailerVideo;
    }

    public void setLivePollDataKey(String livePollDataKey) {
        this.livePollDataKey = livePollDataKey;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveAttentNum(long liveAttentNum) {
        this.liveAttentNum = liveAttentNum;
    }

    public void setLiveOnlineNum(long liveOnlineNum) {
        this.liveOnlineNum = liveOnlineNum;
    }

    public void setVideoTitleUiType(int videoTitleUiType) {
        this.videoTitleUiType = videoTitleUiType;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setComplaintAction(Action complaintAction) {
        this.complaintAction = complaintAction;
    }

    public void setLanguageSwitchInfos(ArrayList<LanguageSwitchInfo> languageSwitchInfos) {
        this.languageSwitchInfos = languageSwitchInfos;
    }

    public void setNextVideoPoster(Poster nextVideoPoster) {
        this.nextVideoPoster = nextVideoPoster;
    }

    public void setAudioFileSize(long audioFileSize) {
        this.audioFileSize = audioFileSize;
    }

    public void setVipPlayerTipsConfig(VipPlayerTipsConfig vipPlayerTipsConfig) {
        this.vipPlayerTipsConfig = vipPlayerTipsConfig;
    }
}

package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoItemExtra extends JceStruct {
    public String nextVideoKey;
    public Action nextAction;
    public String nextCoverKey;
    public boolean isHaveBubbleDM;
    public IconTagText playCopyRightTip;
    public long videoFileSize;
    public String tryWatchBtnTitle;
    /**
     * A single byte, written and read through the byte overloads under tag 7, so it only holds
     * values from -128 to 127.
     */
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
     * Static templates shared by all instances, used only to tell readFrom which struct or element
     * type to decode under tags 1, 4, 17, 18, 19 and 21.
     */
    static Action cache_nextAction;
    static IconTagText cache_playCopyRightTip;
    static Action cache_complaintAction;
    static ArrayList<LanguageSwitchInfo> cache_languageSwitchInfos;
    static Poster cache_nextVideoPoster;
    static VipPlayerTipsConfig cache_vipPlayerTipsConfig;
    
    /**
     * Starts strings as empty, primitives at zero, both booleans as true and every struct or list
     * as null. Writing a fresh instance therefore emits every tag except 1, 4, 17, 18, 19 and 21.
     */
    public VideoItemExtra() {
        this.nextVideoKey = "";
        this.nextAction = null;
        this.nextCoverKey = "";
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
     * The defaults assigned first are all replaced by the arguments, so a null string or struct
     * passed in stays null and its tag is later skipped by writeTo.
     */
    public VideoItemExtra(final String nextVideoKey, final Action nextAction, final String nextCoverKey, final boolean isHaveBubbleDM, final IconTagText playCopyRightTip, final long videoFileSize, final String tryWatchBtnTitle, final byte videoFlag, final boolean isHaveTrailerVideo, final String livePollDataKey, final int liveStatus, final long liveAttentNum, final long liveOnlineNum, final int videoTitleUiType, final String page, final String channelId, final int style, final Action complaintAction, final ArrayList<LanguageSwitchInfo> languageSwitchInfos, final Poster nextVideoPoster, final long audioFileSize, final VipPlayerTipsConfig vipPlayerTipsConfig) {
        this.nextVideoKey = "";
        this.nextAction = null;
        this.nextCoverKey = "";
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
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Strings, structs and the list are written only when non-null, while the booleans, longs,
        // ints and the byte go out unconditionally, keeping tags in ascending order.
        if (this.nextVideoKey != null) {
            jceOutputStream.write(this.nextVideoKey, 0);
        }
        if (this.nextAction != null) {
            jceOutputStream.write(this.nextAction, 1);
        }
        if (this.nextCoverKey != null) {
            jceOutputStream.write(this.nextCoverKey, 2);
        }
        jceOutputStream.write(this.isHaveBubbleDM, 3);
        if (this.playCopyRightTip != null) {
            jceOutputStream.write(this.playCopyRightTip, 4);
        }
        jceOutputStream.write(this.videoFileSize, 5);
        if (this.tryWatchBtnTitle != null) {
            jceOutputStream.write(this.tryWatchBtnTitle, 6);
        }
        jceOutputStream.write(this.videoFlag, 7);
        jceOutputStream.write(this.isHaveTrailerVideo, 8);
        if (this.livePollDataKey != null) {
            jceOutputStream.write(this.livePollDataKey, 9);
        }
        jceOutputStream.write(this.liveStatus, 10);
        jceOutputStream.write(this.liveAttentNum, 11);
        jceOutputStream.write(this.liveOnlineNum, 12);
        jceOutputStream.write(this.videoTitleUiType, 13);
        if (this.page != null) {
            jceOutputStream.write(this.page, 14);
        }
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 15);
        }
        jceOutputStream.write(this.style, 16);
        if (this.complaintAction != null) {
            jceOutputStream.write(this.complaintAction, 17);
        }
        if (this.languageSwitchInfos != null) {
            jceOutputStream.write(this.languageSwitchInfos, 18);
        }
        if (this.nextVideoPoster != null) {
            jceOutputStream.write(this.nextVideoPoster, 19);
        }
        // audioFileSize is written even when it is 0L, so a reader always finds tag 20 in output
        // from this method.
        jceOutputStream.write(this.audioFileSize, 20);
        if (this.vipPlayerTipsConfig != null) {
            jceOutputStream.write(this.vipPlayerTipsConfig, 21);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Every tag here is optional: strings, structs and the list take the reader's result for a
        // missing tag, while primitive reads fall back to the field's current value.
        this.nextVideoKey = jceInputStream.readString(0, false);
        this.nextAction = (Action)jceInputStream.read(VideoItemExtra.cache_nextAction, 1, false);
        this.nextCoverKey = jceInputStream.readString(2, false);
        // For a fresh instance with tag 3 missing, isHaveBubbleDM stays true from the constructor.
        this.isHaveBubbleDM = jceInputStream.read(this.isHaveBubbleDM, 3, false);
        this.playCopyRightTip = (IconTagText)jceInputStream.read(VideoItemExtra.cache_playCopyRightTip, 4, false);
        this.videoFileSize = jceInputStream.read(this.videoFileSize, 5, false);
        this.tryWatchBtnTitle = jceInputStream.readString(6, false);
        this.videoFlag = jceInputStream.read(this.videoFlag, 7, false);
        this.isHaveTrailerVideo = jceInputStream.read(this.isHaveTrailerVideo, 8, false);
        this.livePollDataKey = jceInputStream.readString(9, false);
        this.liveStatus = jceInputStream.read(this.liveStatus, 10, false);
        this.liveAttentNum = jceInputStream.read(this.liveAttentNum, 11, false);
        this.liveOnlineNum = jceInputStream.read(this.liveOnlineNum, 12, false);
        this.videoTitleUiType = jceInputStream.read(this.videoTitleUiType, 13, false);
        this.page = jceInputStream.readString(14, false);
        this.channelId = jceInputStream.readString(15, false);
        this.style = jceInputStream.read(this.style, 16, false);
        this.complaintAction = (Action)jceInputStream.read(VideoItemExtra.cache_complaintAction, 17, false);
        // The list read takes its element type from the single LanguageSwitchInfo in the template
        // and assigns a result that replaces any earlier list.
        this.languageSwitchInfos = (ArrayList<LanguageSwitchInfo>)jceInputStream.read(VideoItemExtra.cache_languageSwitchInfos, 18, false);
        this.nextVideoPoster = (Poster)jceInputStream.read(VideoItemExtra.cache_nextVideoPoster, 19, false);
        this.audioFileSize = jceInputStream.read(this.audioFileSize, 20, false);
        this.vipPlayerTipsConfig = (VipPlayerTipsConfig)jceInputStream.read(VideoItemExtra.cache_vipPlayerTipsConfig, 21, false);
    }
    
    static {
        // Runs once when the class loads and fills the templates before any readFrom on this
        // class.
        VideoItemExtra.cache_nextAction = new Action();
        VideoItemExtra.cache_playCopyRightTip = new IconTagText();
        VideoItemExtra.cache_complaintAction = new Action();
        (VideoItemExtra.cache_languageSwitchInfos = new ArrayList<LanguageSwitchInfo>()).add(new LanguageSwitchInfo());
        VideoItemExtra.cache_nextVideoPoster = new Poster();
        VideoItemExtra.cache_vipPlayerTipsConfig = new VipPlayerTipsConfig();
    }
    
}

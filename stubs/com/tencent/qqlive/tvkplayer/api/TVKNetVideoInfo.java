// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

import java.io.Serializable;
import java.util.ArrayList;

/** What the video info server answers for a video: definitions, subtitles, tracks, duration. */
public class TVKNetVideoInfo implements Serializable {

    public static class DefnInfo implements Serializable {
        private String mDefn = "";
        private String mDefnName = "";
        private String mDefnShowName = "";
        private int mDefnId;
        private int mVideoCodec;
        private long mFileSize;
        private boolean mNeedVipCanPlay;
        private int mHdr10EnHance;
        private int mAudioCodec;
        private int mDrm;
        private String mM3u8Resolution = "";
        private float mVfps;
        private long mVideoBandwidth;
        private boolean mAvsSeparate;

        public String getDefn() {
            return mDefn;
        }

        public void setDefn(String defn) {
            mDefn = defn;
        }

        public String getDefnName() {
            return mDefnName;
        }

        public void setDefnName(String defnName) {
            mDefnName = defnName;
        }

        public String getDefnShowName() {
            return mDefnShowName;
        }

        public void setDefnShowName(String defnShowName) {
            mDefnShowName = defnShowName;
        }

        public int getDefnId() {
            return mDefnId;
        }

        public void setDefnId(int defnId) {
            mDefnId = defnId;
        }

        public int getVideoCodec() {
            return mVideoCodec;
        }

        public void setVideoCodec(int videoCodec) {
            mVideoCodec = videoCodec;
        }

        public long getFileSize() {
            return mFileSize;
        }

        public void setFileSize(long fileSize) {
            mFileSize = fileSize;
        }

        public boolean isNeedVipCanPlay() {
            return mNeedVipCanPlay;
        }

        public void setNeedVipCanPlay(boolean needVipCanPlay) {
            mNeedVipCanPlay = needVipCanPlay;
        }

        public int getHdr10EnHance() {
            return mHdr10EnHance;
        }

        public void setHdr10EnHance(int hdr10EnHance) {
            mHdr10EnHance = hdr10EnHance;
        }
        public int getAudioCodec() {
            return mAudioCodec;
        }

        public void setAudioCodec(int audioCodec) {
            mAudioCodec = audioCodec;
        }

        public int getDrm() {
            return mDrm;
        }

        public void setDrm(int drm) {
            mDrm = drm;
        }

        public String getM3u8Resolution() {
            return mM3u8Resolution;
        }

        public void setM3u8Resolution(String m3u8Resolution) {
            mM3u8Resolution = m3u8Resolution;
        }

        public float getVfps() {
            return mVfps;
        }

        public void setVfps(float vfps) {
            mVfps = vfps;
        }

        public long getVideoBandwidth() {
            return mVideoBandwidth;
        }

        public void setVideoBandwidth(long videoBandwidth) {
            mVideoBandwidth = videoBandwidth;
        }

        public boolean isAvsSeparate() {
            return mAvsSeparate;
        }

        public void setAvsSeparate(boolean avsSeparate) {
            mAvsSeparate = avsSeparate;
        }
    }

    public static class SubTitle implements Serializable {
        private String mName = "";
        private String mLang = "";
        private String mKeyId = "";
        private ArrayList<String> mUrlList = new ArrayList<>();
        private int mSubtitleType;

        public int getSubtitleType() {
            return mSubtitleType;
        }

        public void setSubtitleType(int subtitleType) {
            mSubtitleType = subtitleType;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getLang() {
            return mLang;
        }

        public void setLang(String lang) {
            mLang = lang;
        }

        public String getKeyId() {
            return mKeyId;
        }

        public void setKeyId(String keyId) {
            mKeyId = keyId;
        }

        public ArrayList<String> getUrlList() {
            return mUrlList;
        }

        public void setUrlList(ArrayList<String> urlList) {
            mUrlList = urlList;
        }
    }

    public static class AudioTrackInfo implements Serializable {
        private String mAudioTrack = "";
        private String mAudioShowName = "";
        private String mAudioPlayUrl = "";
        private int mAudioType;

        public String getAudioTrack() {
            return mAudioTrack;
        }

        public void setAudioTrack(String audioTrack) {
            mAudioTrack = audioTrack;
        }

        public String getAudioShowName() {
            return mAudioShowName;
        }

        public void setAudioShowName(String audioShowName) {
            mAudioShowName = audioShowName;
        }

        public String getAudioPlayUrl() {
            return mAudioPlayUrl;
        }

        public void setAudioPlayUrl(String audioPlayUrl) {
            mAudioPlayUrl = audioPlayUrl;
        }

        public int getAudioType() {
            return mAudioType;
        }

        public void setAudioType(int audioType) {
            mAudioType = audioType;
        }
    }

    public static class PluginAdInfo implements Serializable {
        private double mStartTime;
        private double mDuration;
        private String mCid;
        private String mVid;

        public PluginAdInfo() {
        }

        /** Start time and duration in seconds, as the video info gives them. */
        public PluginAdInfo(double startTime, double duration, String cid, String vid) {
            mStartTime = startTime;
            mDuration = duration;
            mCid = cid;
            mVid = vid;
        }

        public double getStartTime() {
            return mStartTime;
        }

        public double getDuration() {
            return mDuration;
        }

        public String getCid() {
            return mCid;
        }

        public String getVid() {
            return mVid;
        }
    }

    public static class AdInfo implements Serializable {
        private ArrayList<PluginAdInfo> mPluginAdInfos = new ArrayList<>();

        public ArrayList<PluginAdInfo> getPluginAdInfos() {
            return mPluginAdInfos;
        }

        public void setPluginAdInfos(ArrayList<PluginAdInfo> pluginAdInfos) {
            mPluginAdInfos = pluginAdInfos;
        }
    }

    private String mVid = "";
    private String mTitle = "";
    private int mDuration;
    private long mPreviewDurationSec;
    private boolean mIsPreview;
    private int mPayCh;
    private int mSt;
    private int mVst;
    private int mFromType;
    private String mErrInfo = "";
    private String mErrtitle = "";
    private DefnInfo mCurDefinition;
    private ArrayList<DefnInfo> mDefinitionList = new ArrayList<>();
    private SubTitle mCurSubtitle;
    private ArrayList<SubTitle> mSubTitleList = new ArrayList<>();
    private AudioTrackInfo mCurAudioTrack;
    private ArrayList<AudioTrackInfo> mAudioTrackList = new ArrayList<>();
    private AdInfo mAdInfo;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** Duration in seconds. */
    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public long getPreviewDurationSec() {
        return mPreviewDurationSec;
    }

    public void setPreviewDurationSec(long previewDurationSec) {
        mPreviewDurationSec = previewDurationSec;
    }

    public boolean isPreview() {
        return mIsPreview;
    }

    public void setIsPreview(boolean preview) {
        mIsPreview = preview;
    }

    public int getPayCh() {
        return mPayCh;
    }

    public void setPayCh(int payCh) {
        mPayCh = payCh;
    }

    public int getSt() {
        return mSt;
    }

    public void setSt(int st) {
        mSt = st;
    }

    /** Where this info came from: a TVKPlayerFromType value. */
    public int getFromType() {
        return mFromType;
    }

    public void setFromType(int fromType) {
        mFromType = fromType;
    }

    public int getVst() {
        return mVst;
    }

    public void setVst(int vst) {
        mVst = vst;
    }

    public String getErrInfo() {
        return mErrInfo;
    }

    public void setErrInfo(String errInfo) {
        mErrInfo = errInfo;
    }

    public String getErrtitle() {
        return mErrtitle;
    }

    public void setErrtitle(String errtitle) {
        mErrtitle = errtitle;
    }

    public DefnInfo getCurDefinition() {
        return mCurDefinition;
    }

    public void setCurDefinition(DefnInfo curDefinition) {
        mCurDefinition = curDefinition;
    }

    public ArrayList<DefnInfo> getDefinitionList() {
        return mDefinitionList;
    }

    public void setDefinitionList(ArrayList<DefnInfo> definitionList) {
        mDefinitionList = definitionList;
    }

    public SubTitle getCurSubtitle() {
        return mCurSubtitle;
    }

    public void setCurSubtitle(SubTitle curSubtitle) {
        mCurSubtitle = curSubtitle;
    }

    public ArrayList<SubTitle> getSubTitleList() {
        return mSubTitleList;
    }

    public AudioTrackInfo getCurAudioTrack() {
        return mCurAudioTrack;
    }

    public void setCurAudioTrack(AudioTrackInfo curAudioTrack) {
        mCurAudioTrack = curAudioTrack;
    }

    public ArrayList<AudioTrackInfo> getAudioTrackList() {
        return mAudioTrackList;
    }

    public AdInfo getAdInfo() {
        return mAdInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        mAdInfo = adInfo;
    }
}

// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api.vinfo;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;

import java.io.Serializable;
import java.util.ArrayList;

/** The video info server's answer for an on-demand video: files, clips, CDN urls, timings. */
public class TVKVodVideoInfo extends TVKNetVideoInfo {

    public static class Section implements Serializable {
        private int mIdx;
        private String mVbkeyId = "";
        private long mSize;
        private String mCmd5 = "";
        private double mDuration;
        private String mUrl = "";
        private ArrayList<String> mUrlList = new ArrayList<>();

        public int getIdx() {
            return mIdx;
        }

        public void setIdx(int value) {
            mIdx = value;
        }

        public String getVbkeyId() {
            return mVbkeyId;
        }

        public void setVbkeyId(String value) {
            mVbkeyId = value;
        }

        public long getSize() {
            return mSize;
        }

        public void setSize(long value) {
            mSize = value;
        }

        public String getCmd5() {
            return mCmd5;
        }

        public void setCmd5(String value) {
            mCmd5 = value;
        }

        public double getDuration() {
            return mDuration;
        }

        public void setDuration(double value) {
            mDuration = value;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String value) {
            mUrl = value;
        }

        public ArrayList<String> getUrlList() {
            return mUrlList;
        }

        public void setUrlList(ArrayList<String> value) {
            mUrlList = value;
        }


    }

    public static class ReferUrl implements Serializable {
        private String mUrl = "";
        private int mVt;
        private int mDt;
        private int mDtc;
        private String mHlsNode = "";
        private String mPath = "";
        private String mSpip = "";
        private String mSpport = "";

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String value) {
            mUrl = value;
        }

        public int getVt() {
            return mVt;
        }

        public void setVt(int value) {
            mVt = value;
        }

        public int getDt() {
            return mDt;
        }

        public void setDt(int value) {
            mDt = value;
        }

        public int getDtc() {
            return mDtc;
        }

        public void setDtc(int value) {
            mDtc = value;
        }

        public String getHlsNode() {
            return mHlsNode;
        }

        public void setHlsNode(String value) {
            mHlsNode = value;
        }

        public String getPath() {
            return mPath;
        }

        public void setPath(String value) {
            mPath = value;
        }

        public String getSpip() {
            return mSpip;
        }

        public void setSpip(String value) {
            mSpip = value;
        }

        public String getSpport() {
            return mSpport;
        }

        public void setSpport(String value) {
            mSpport = value;
        }


    }

    public static class DirectM3u8Info implements Serializable {
        private String mM3u8Content = "";
        private String mM3u8Url = "";

        public String getM3u8Content() {
            return mM3u8Content;
        }

        public void setM3u8Content(String value) {
            mM3u8Content = value;
        }

        public String getM3u8Url() {
            return mM3u8Url;
        }

        public void setM3u8Url(String value) {
            mM3u8Url = value;
        }


    }

    private String mPureVid = "";
    private String mXml = "";
    private String mAdsid = "";
    private String mBase = "";
    private int mBitrate;
    private int mCached;
    private ArrayList<String> mCdnUrlList = new ArrayList<>();
    private int mCt;
    private int mDownloadType;
    private int mDrm;
    private int mEnc;
    private long mFileSize;
    private int mFirstCdnId;
    private int mFp2p;
    private int mIpv6FailureReason;
    private boolean mIsDocCached;
    private String mKeyid = "";
    private String mLnk = "";
    private ArrayList<TVKLogoInfo> mLogoList = new ArrayList<>();
    private DirectM3u8Info mMasterM3u8Info;
    private ArrayList<DirectM3u8Info> mAudioM3u8List = new ArrayList<>();
    private ArrayList<DirectM3u8Info> mVideoM3u8List = new ArrayList<>();
    private String mPlayUrl = "";
    private int mPreviewClipCount;
    private long mPreviewStartPositionSec;
    private String mReport = "";
    private long mBuildRequestDurationMs;
    private long mSendRequestDurationMs;
    private long mRequestDurationMs;
    private long mTotalRequestDurationMs;
    private long mReadCacheDurationMs;
    private long mParseDocTime;
    private long mSaveDocTime;
    private long mVbKeyRequestTime;
    private int mRequestSceneType;
    private int mRequestType;
    private ArrayList<Section> mSectionList = new ArrayList<>();
    private int mSectionNum;
    private String mSelectedDefn = "";
    private int mSelectedDefnId;
    private long mSelectedFileSize;
    private int mTestId;
    private long mTm;
    private int mType;
    private ArrayList<ReferUrl> mUrlList = new ArrayList<>();
    private boolean mHevc;

    public String getPureVid() {
        return mPureVid;
    }

    public void setPureVid(String value) {
        mPureVid = value;
    }

    public String getXml() {
        return mXml;
    }

    public void setXml(String value) {
        mXml = value;
    }

    public String getAdsid() {
        return mAdsid;
    }

    public void setAdsid(String value) {
        mAdsid = value;
    }

    public String getBase() {
        return mBase;
    }

    public void setBase(String value) {
        mBase = value;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public void setBitrate(int value) {
        mBitrate = value;
    }

    public int getCached() {
        return mCached;
    }

    public void setCached(int value) {
        mCached = value;
    }

    public ArrayList<String> getCdnUrlList() {
        return mCdnUrlList;
    }

    public void setCdnUrlList(ArrayList<String> value) {
        mCdnUrlList = value;
    }

    public int getCt() {
        return mCt;
    }

    public void setCt(int value) {
        mCt = value;
    }

    public int getDownloadType() {
        return mDownloadType;
    }

    public void setDownloadType(int value) {
        mDownloadType = value;
    }

    public int getDrm() {
        return mDrm;
    }

    public void setDrm(int value) {
        mDrm = value;
    }

    public int getEnc() {
        return mEnc;
    }

    public void setEnc(int value) {
        mEnc = value;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long value) {
        mFileSize = value;
    }

    public int getFirstCdnId() {
        return mFirstCdnId;
    }

    public void setFirstCdnId(int value) {
        mFirstCdnId = value;
    }

    public int getFp2p() {
        return mFp2p;
    }

    public void setFp2p(int value) {
        mFp2p = value;
    }

    public int getIpv6FailureReason() {
        return mIpv6FailureReason;
    }

    public void setIpv6FailureReason(int value) {
        mIpv6FailureReason = value;
    }

    public boolean getIsDocCached() {
        return mIsDocCached;
    }

    public void setIsDocCached(boolean value) {
        mIsDocCached = value;
    }

    public String getKeyid() {
        return mKeyid;
    }

    public void setKeyid(String value) {
        mKeyid = value;
    }

    public String getLnk() {
        return mLnk;
    }

    public void setLnk(String value) {
        mLnk = value;
    }

    public ArrayList<TVKLogoInfo> getLogoList() {
        return mLogoList;
    }

    public void setLogoList(ArrayList<TVKLogoInfo> value) {
        mLogoList = value;
    }

    public DirectM3u8Info getMasterM3u8Info() {
        return mMasterM3u8Info;
    }

    public void setMasterM3u8Info(DirectM3u8Info value) {
        mMasterM3u8Info = value;
    }

    public ArrayList<DirectM3u8Info> getAudioM3u8List() {
        return mAudioM3u8List;
    }

    public void setAudioM3u8List(ArrayList<DirectM3u8Info> value) {
        mAudioM3u8List = value;
    }

    public ArrayList<DirectM3u8Info> getVideoM3u8List() {
        return mVideoM3u8List;
    }

    public void setVideoM3u8List(ArrayList<DirectM3u8Info> value) {
        mVideoM3u8List = value;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void setPlayUrl(String value) {
        mPlayUrl = value;
    }

    public int getPreviewClipCount() {
        return mPreviewClipCount;
    }

    public void setPreviewClipCount(int value) {
        mPreviewClipCount = value;
    }

    public long getPreviewStartPositionSec() {
        return mPreviewStartPositionSec;
    }

    public void setPreviewStartPositionSec(long value) {
        mPreviewStartPositionSec = value;
    }

    public String getReport() {
        return mReport;
    }

    public void setReport(String value) {
        mReport = value;
    }

    public long getBuildRequestDurationMs() {
        return mBuildRequestDurationMs;
    }

    public void setBuildRequestDurationMs(long value) {
        mBuildRequestDurationMs = value;
    }

    public long getSendRequestDurationMs() {
        return mSendRequestDurationMs;
    }

    public void setSendRequestDurationMs(long value) {
        mSendRequestDurationMs = value;
    }

    public long getRequestDurationMs() {
        return mRequestDurationMs;
    }

    public void setRequestDurationMs(long value) {
        mRequestDurationMs = value;
    }

    public long getTotalRequestDurationMs() {
        return mTotalRequestDurationMs;
    }

    public void setTotalRequestDurationMs(long value) {
        mTotalRequestDurationMs = value;
    }

    public long getReadCacheDurationMs() {
        return mReadCacheDurationMs;
    }

    public void setReadCacheDurationMs(long value) {
        mReadCacheDurationMs = value;
    }

    public long getParseDocTime() {
        return mParseDocTime;
    }

    public void setParseDocTime(long value) {
        mParseDocTime = value;
    }

    public long getSaveDocTime() {
        return mSaveDocTime;
    }

    public void setSaveDocTime(long value) {
        mSaveDocTime = value;
    }

    public long getVbKeyRequestTime() {
        return mVbKeyRequestTime;
    }

    public void setVbKeyRequestTime(long value) {
        mVbKeyRequestTime = value;
    }

    public int getRequestSceneType() {
        return mRequestSceneType;
    }

    public void setRequestSceneType(int value) {
        mRequestSceneType = value;
    }

    public int getRequestType() {
        return mRequestType;
    }

    public void setRequestType(int value) {
        mRequestType = value;
    }

    public ArrayList<Section> getSectionList() {
        return mSectionList;
    }

    public void setSectionList(ArrayList<Section> value) {
        mSectionList = value;
    }

    public int getSectionNum() {
        return mSectionNum;
    }

    public void setSectionNum(int value) {
        mSectionNum = value;
    }

    public String getSelectedDefn() {
        return mSelectedDefn;
    }

    public void setSelectedDefn(String value) {
        mSelectedDefn = value;
    }

    public int getSelectedDefnId() {
        return mSelectedDefnId;
    }

    public void setSelectedDefnId(int value) {
        mSelectedDefnId = value;
    }

    public long getSelectedFileSize() {
        return mSelectedFileSize;
    }

    public void setSelectedFileSize(long value) {
        mSelectedFileSize = value;
    }

    public int getTestId() {
        return mTestId;
    }

    public void setTestId(int value) {
        mTestId = value;
    }

    public long getTm() {
        return mTm;
    }

    public void setTm(long value) {
        mTm = value;
    }

    public int getType() {
        return mType;
    }

    public void setType(int value) {
        mType = value;
    }

    public ArrayList<ReferUrl> getUrlList() {
        return mUrlList;
    }

    public void setUrlList(ArrayList<ReferUrl> value) {
        mUrlList = value;
    }

    public boolean isHevc() {
        return mHevc;
    }

    public void setIsHevc(boolean value) {
        mHevc = value;
    }


}

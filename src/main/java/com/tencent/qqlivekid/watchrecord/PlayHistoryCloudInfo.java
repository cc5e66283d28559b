/*
 * Maps one history_table row into an in-memory record and turns it into a protocol WatchRecord
 * carrying a Poster and a detail-page Action. The column name constants and SELECT_COLS are shared
 * with OldDBHelper. OldDBHelper selects those columns, orders by the timestamp column and calls
 * convertFrom once per cursor row. isValid reports whether a row has an episode id and some title,
 * and parseInfoToRecord builds the record from the fields convertFrom filled.
 */
package com.tencent.qqlivekid.watchrecord;

import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;

import java.util.ArrayList;

public class PlayHistoryCloudInfo {

    /**
     * Two distinct codes, 0 and 8, both mean free content.
     */
    public static final int PAY_TYPE_FREE1 = 0;
    public static final int PAY_TYPE_FREE2 = 8;
    public static final int PAY_TYPE_SINGLE = 4;
    public static final int PAY_TYPE_SINGLE_MONTH = 5;
    public static final int PAY_TYPE_MONTH = 6;
    /**
     * OldDBHelper's migration gives existing rows play_state 1, which is PLAY_STATE_ALLOW here.
     */
    public static final int PLAY_STATE_NOT_ALLOW = 0;
    public static final int PLAY_STATE_ALLOW = 1;
    public static final int PLAY_STATE_NOT_DISPLAY = 2;
    public static final int PLAY_FROM_UNKNOWN = 0;
    public static final int PLAY_FROM_PC = 1;
    public static final int PLAY_FROM_WEB = 2;
    public static final int PLAY_FROM_APHONE = 3;
    public static final int PLAY_FROM_IPAD = 4;
    public static final int PLAY_FROM_IPHONE = 5;
    public static final int PLAY_FROM_TV = 8;
    public static final String TABLE = "history_table";
    //video info
    public static final String COL_VIDEO_ID = "_id";
    public static final String COL_VIDEO_TYPE = "shortvideo";
    public static final String COL_VIDEO_NAME = "videotitle";
    public static final String COL_VIDEO_IMGURL = "imageurl";
    //episode info
    public static final String COL_EPISODE_ID = "episode_id";
    public static final String COL_EPISODE_TITLE = "episodetitle";
    public static final String COL_EPISODE_WATCHED = "watched";
    public static final String COL_EPISODE_NUMBER = "episodenumber";
    public static final String COL_EPISODE_TOTAL_NUMBER = "episodetotalnumber";
    public static final String COL_EPISODE_TOTAL_TIME = "totaltime";
    public static final String COL_CHANNEL_ID = "channel_id";
    public static final String COL_PAYTYPE = "paytype";
    /**
     * COL_QQ maps to the uin column and COL_UIN to the separate uin_new column; convertFrom reads
     * them into two different fields.
     */
    public static final String COL_QQ = "uin";
    public static final String COL_PLAY_DATE = "playdate";
    public static final String COL_PLAY_TIMESTAMP = "playTimeStamp";
    //others
    public static final String COL_UIN = "uin_new";
    public static final String COL_PLAY_FROM = "play_from";
    public static final String COL_PLAY_STATE = "play_state";
    public static final String COL_LOCAL_TAG = "local_tag";
    public static final String COL_REALEXCLUSIVE = "realexclusive";
    public static final String COL_UPDATE_TIME = "update_time";
    public static final String COL_TAG = "tag";
    public static final String COL_WXID = "wxid";
    public static final String COL_TAG_INT = "itag";
    public static final String COL_TAG_STRING = "stag";
    // db select columns
    public static final String[] SELECT_COLS = new String[]{
            COL_VIDEO_ID,
            COL_QQ,
            COL_VIDEO_NAME,
            COL_EPISODE_ID,
            COL_EPISODE_TITLE,
            COL_VIDEO_IMGURL,
            COL_PLAY_DATE,
            COL_PLAY_TIMESTAMP,
            COL_EPISODE_WATCHED,
            COL_EPISODE_TOTAL_TIME,
            COL_EPISODE_NUMBER,
            COL_EPISODE_TOTAL_NUMBER,
            COL_VIDEO_TYPE,
            COL_PAYTYPE,
            COL_CHANNEL_ID,
            COL_UIN,
            COL_PLAY_FROM,
            COL_PLAY_STATE,
            COL_LOCAL_TAG,
            COL_REALEXCLUSIVE,
            COL_UPDATE_TIME,
            COL_TAG,
            COL_WXID,
            COL_TAG_INT,
            COL_TAG_STRING
    };

    private int mItag;
    private int mStag;
    private String mVideoId;
    private int mVideoType;
    private String mVideoTitle;
    private String mEpisodeId;
    private String mEpisodeTitle;
    private int mWatchedTime;
    private int mTotalTime;
    private int mEpisodeNumber;
    private int mEpisodeTotalNumber;
    private int mPayType;
    private int mChannelId;
    private String mQq;
    private String mPlayDate;
    /**
     * Filled from playTimeStamp, the column getAll sorts on.
     */
    private long mPlayTime;
    private String mImageUrl;
    private String mUin;
    private int mPlayFrom;
    private int mPlayState;
    private int mLocalTag;
    private int mRealExclusive;
    private long mUpdateTime;
    private int mTag;
    private String mWxId;

    private Action buildAction(PlayHistoryCloudInfo item) {

        StringBuilder builder = new StringBuilder();
        builder.append("txvideo://v.qq.com/").append("VideoDetailActivity").append('?');
        builder.append("vid").append('=').append(item.mEpisodeId);

        boolean isMovie = item.mVideoType == 1;
        if (!isMovie && !TextUtils.isEmpty(item.mVideoId)) {
            builder.append('&').append("cid").append('=').append(item.mVideoId);
        }
        if (!TextUtils.isEmpty(item.mWxId)) {

        }
        Action action = new Action();
        action.url =
                builder.toString();
        return action;

    }

    /**
     * Looks each column up by name with getColumnIndex, so the order of SELECT_COLS does not
     * matter, but every listed column must be in the cursor. A null cursor leaves all fields
     * unchanged.
     */
    public void convertFrom(Cursor c) {
        if (c != null) {
            mVideoId = c.getString(c.getColumnIndex(COL_VIDEO_ID));
            mQq = c.getString(c.getColumnIndex(COL_QQ));
            mVideoTitle = c.getString(c.getColumnIndex(COL_VIDEO_NAME));
            mEpisodeId = c.getString(c.getColumnIndex(COL_EPISODE_ID));
            mEpisodeTitle = c.getString(c.getColumnIndex(COL_EPISODE_TITLE));
            mImageUrl = c.getString(c.getColumnIndex(COL_VIDEO_IMGURL));
            mWxId = c.getString(c.getColumnIndex(COL_WXID));
            mPlayTime = c.getLong(c.getColumnIndex(COL_PLAY_TIMESTAMP));
            mWatchedTime = c.getInt(c.getColumnIndex(COL_EPISODE_WATCHED));
            mTotalTime = c.getInt(c.getColumnIndex(COL_EPISODE_TOTAL_TIME));
            mEpisodeNumber = c.getInt(c.getColumnIndex(COL_EPISODE_NUMBER));
            mEpisodeTotalNumber = c.getInt(c.getColumnIndex(COL_EPISODE_TOTAL_NUMBER));
            mVideoType = c.getInt(c.getColumnIndex(COL_VIDEO_TYPE));
            mPayType = c.getInt(c.getColumnIndex(COL_PAYTYPE));
            mChannelId = c.getInt(c.getColumnIndex(COL_CHANNEL_ID));
            mUin = c.getString(c.getColumnIndex(COL_UIN));
            mPlayFrom = c.getInt(c.getColumnIndex(COL_PLAY_FROM));
            mPlayState = c.getInt(c.getColumnIndex(COL_PLAY_STATE));
            mLocalTag = c.getInt(c.getColumnIndex(COL_LOCAL_TAG));
            mRealExclusive = c.getInt(c.getColumnIndex(COL_REALEXCLUSIVE));
            mUpdateTime = c.getLong(c.getColumnIndex(COL_UPDATE_TIME));
            mTag = c.getInt(c.getColumnIndex(COL_TAG));
            mItag = c.getInt(c.getColumnIndex(COL_TAG_INT));
            mStag = c.getInt(c.getColumnIndex(COL_TAG_STRING));
        }
    }

    //用来过滤无效数据
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as empty, so a row needs a real episode id and
        // at least one of the episode or video titles.
        if (TextUtils.isEmpty(mEpisodeId) && TextUtils.isEmpty(mEpisodeId)) {
			/*vid为空,是无效数据*/
            return false;
        }
        if (TextUtils.isEmpty(mEpisodeTitle) && TextUtils.isEmpty(mVideoTitle)) {
			/*电影/剧集名称都为空,无效*/
            return false;
        }
        return true;
    }

    /**
     * The video title leads when present, with the episode title below it. With an empty video
     * title and episode title Ep 3, the poster reads Ep 3 over an empty line.
     */
    public WatchRecord parseInfoToRecord() {
        String title = TextUtils.isEmpty(mVideoTitle) ? mEpisodeTitle :
                mVideoTitle;
        String subTitle = TextUtils.isEmpty(mVideoTitle) ? "" :
                mEpisodeTitle;
        Poster poster = new Poster();
        poster.firstLine = title;
        poster.secondLine = subTitle;
        poster.markLabelList = new ArrayList<>();
        poster.imageUrl = mImageUrl;
        poster.playCount = 0;
        poster.action = buildAction(this);
        // Integer division truncates: a watched value of 90500 becomes 90. The update time is
        // divided as a long before the cast to int. The remaining slots get empty strings, false
        // or 0.
        return new WatchRecord("", "", mVideoId, mEpisodeId, poster, mWatchedTime / 1000, (int) (mUpdateTime / 1000), mVideoType, mPlayFrom, "", "", "", false, 0, "", 0, mPayType);
    }

}

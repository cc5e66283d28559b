/*
 * Turns numeric codes into readable names, for use in log text. The constructor fills five
 * SparseArray tables: player core messages, media formats, player description ids, request types
 * and CGI error codes. enumKey2Value then picks a table by map type and looks the key up,
 * returning "Unknown(id=N)" when either the type or the key has no entry. No code in this class
 * changes the tables after the constructor fills them.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.util.SparseArray;

public class TVKPlayerEnumUtil {

    /**
     * Internal message ids in the 9000xx range. playerCoreMsgNames names 900001 and 900004 to
     * 900008, but not 900009, 900010 or 900011, so a lookup of those three yields the Unknown
     * fallback.
     */
    public static final int INTERNAL_MSG_ON_PLAY_ERROR = 900011;
    public static final int INTERNAL_MSG_PLAYAFTERMIDAD = 900009;
    public static final int INTERNAL_MSG_PLAYAFTERAD = 900008;
    public static final int INTERNAL_MSG_ONLiveError = 900007;
    public static final int INTERNAL_MSG_ONLiveINFO = 900006;
    public static final int INTERNAL_MSG_ONPLAYINFOERROR = 900005;
    public static final int INTERNAL_MSG_ONPLAYINFODATA = 900004;
    public static final int INTERNAL_MSG_SWTICHDEFINITION_INNER = 900010;
    public static final int INTERNAL_Main_MSG_Load_PostrollAd = 900001;
    /**
     * Selectors for enumKey2Value; values 1 to 5 match its switch cases one-to-one.
     */
    public static final int MAPTYPE_MEDIAFORMAT = 2;
    public static final int MAPTYPE_PLAYERCOREMSG = 1;
    public static final int MAPTYPE_PLAYERDESCID = 3;
    public static final int MAPTYPE_REQUESTTYPE = 4;
    public static final int MAPTYPE_CGIERRCODE = 5;
    /**
     * This table is created at its field, and the other four in the constructor; all five are
     * non-null once construction finishes.
     */
    private SparseArray<String> playerCoreMsgNames = new SparseArray();
    private SparseArray<String> mediaFormatNames;
    private SparseArray<String> playerDescIdNames;
    private SparseArray<String> requestTypeNames;
    private SparseArray<String> cgiErrCodeNames;

    public TVKPlayerEnumUtil() {

        // SparseArray keeps keys sorted itself, so the order of these puts does not matter.
        // Unlisted codes such as 10 to 12, 14 to 19 or 25 fall back to Unknown.
        this.playerCoreMsgNames.put(0, "PLAYER_BASE_COMPLETE");
        this.playerCoreMsgNames.put(1, "PLAYER_BASE_SEEK_COMPLETED");
        this.playerCoreMsgNames.put(2, "PLAYER_BASE_PREPARED");
        this.playerCoreMsgNames.put(3, "PLAYER_BASE_SIZE_CHANGE");
        this.playerCoreMsgNames.put(4, "PLAYER_BASE_PERMISSION_TIMEOUT");
        this.playerCoreMsgNames.put(5, "PLAYER_BASE_SUB_FINISH");
        this.playerCoreMsgNames.put(6, "PLAYER_BASE_SUB_ERROR");
        this.playerCoreMsgNames.put(7, "PLAYER_BASE_SKIP_LOTS_OF_FRAMES");
        this.playerCoreMsgNames.put(8, "PLAYER_BASE_READY_TO_SWITCH_DEF");
        this.playerCoreMsgNames.put(9, "PLAYER_BASE_SWITCH_DEF_DONE");
        this.playerCoreMsgNames.put(13, "PLAYER_BASE_SWITCH_AUDIOTRACK_DONE");
        this.playerCoreMsgNames.put(20, "PLAYER_BASE_INFO_UNKNOW");
        this.playerCoreMsgNames.put(21, "PLAYER_BASE_INFO_START_BUFFERING");
        this.playerCoreMsgNames.put(22, "PLAYER_BASE_INFO_ENDOF_BUFFERING");
        this.playerCoreMsgNames.put(23, "PLAYER_BASE_INFO_START_RENDERING");
        this.playerCoreMsgNames.put(39, "PLAYER_BASE_INFO_FIRST_VIDEO_FRAME_RENDERED");
        this.playerCoreMsgNames.put(40, "PLAYER_BASE_INFO_FIRST_AUDIO_FRAME_RENDERED");
        this.playerCoreMsgNames.put(41, "PLAYER_BASE_INFO_VIDEO_PTS_SKIP");
        this.playerCoreMsgNames.put(42, "PLAYER_BASE_INFO_AUDIO_PTS_SKIP");
        this.playerCoreMsgNames.put(24, "PLAYER_BASE_INFO_SUCC_SET_DECODER_MODE");
        this.playerCoreMsgNames.put(26, "PLAYER_BASE_INFO_NOMORE_DATA");
        this.playerCoreMsgNames.put(27, "PLAYER_BASE_INFO_REDIRECT_IPADDR");
        this.playerCoreMsgNames.put(28, "PLAYER_BASE_INFO_RETRY_CONNECT");
        this.playerCoreMsgNames.put(29, "PLAYER_BASE_INFO_TCP_CONNECT_TIME");
        this.playerCoreMsgNames.put(30, "PLAYER_BASE_INFO_GET_STREAM_DATA_TIME");
        this.playerCoreMsgNames.put(31, "PLAYER_BASE_INFO_GET_SYNC_FRAME_TIME");
        this.playerCoreMsgNames.put(34, "PLAYER_BASE_INFO_SW_DECODE_SLOW_FPS");
        this.playerCoreMsgNames.put(35, "PLAYER_BASE_INFO_HW_DECODE_SLOW_FPS");
        this.playerCoreMsgNames.put(32, "PLAYER_BASE_INFO_USE_DOLBY_DECODE");
        this.playerCoreMsgNames.put(33, "PLAYER_BASE_INFO_SKIP_CURRENT_TS");
        this.playerCoreMsgNames.put(36, "PLAYER_BASE_INFO_NATIVE_SET_DECODER_MODE");

        // Names in the 113xxx range mention SYSPLAYER, and those in 112xxx mention SELFPLAYER.
        // 113014, 113009, 112141, 112142 and 112111 here are among the codes switchPlayerType
        // refuses to retry. 112160, also refused there, has no entry, so it logs as
        // Unknown(id=112160).
        this.playerCoreMsgNames.put(113000, "PLAYER_ERR_SYSPLAYER_UNKNOW");
        this.playerCoreMsgNames.put(113001, "PLAYER_ERR_SYSPLAYER_PREPARE_TIMEOUT");
        this.playerCoreMsgNames.put(113002, "PLAYER_ERR_SYSPLAYER_PREPARED_BUT_NODATA");
        this.playerCoreMsgNames.put(113014, "PLAYER_BASE_ERR_SYSPLAYER_BUFFER_LAST_TOO_LONG");
        this.playerCoreMsgNames.put(113003, "PLAYER_ERR_SYSPLAYER_OPEN_ILLEGALSTATE_EXCEPTION");
        this.playerCoreMsgNames.put(113004, "PLAYER_ERR_SYSPLAYER_OPEN_ILLEGALARGUMENT_EXCEPTION");
        this.playerCoreMsgNames.put(113005, "PLAYER_ERR_SYSPLAYER_OPEN_SECURITY_EXCEPTION");
        this.playerCoreMsgNames.put(113006, "PLAYER_ERR_SYSPLAYER_MALFORMED");
        this.playerCoreMsgNames.put(113007, "PLAYER_ERR_SYSPLAYER_UNSUPPORTED");
        this.playerCoreMsgNames.put(113008, "PLAYER_ERR_SYSPLAYER_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
        this.playerCoreMsgNames.put(113009, "PLAYER_BASE_ERR_SYSPLAYER_POSITION_NO_CHANGE_LAST_TOO_LONG");
        this.playerCoreMsgNames.put(113016, "PLAYER_BASE_ERR_SYSPLAYER_ON_ERROR_NET_ERR");
        this.playerCoreMsgNames.put(113010, "PLAYER_ERR_SYSPLAYER_TIMEOUT");
        this.playerCoreMsgNames.put(113011, "PLAYER_ERR_SYSPLAYER_SVR_DIED");
        this.playerCoreMsgNames.put(113012, "PLAYER_BASE_ERR_SYSPLAYER_OPEN_IO_EXCEPTION");
        this.playerCoreMsgNames.put(113013, "PLAYER_BASE_ERR_SYSPLAYER_OPEN_GENERAL_EXCEPTION");
        this.playerCoreMsgNames.put(113015, "PLAYER_ERR_SYSPLAYER_EARLY_ONCOMPLETE");
        this.playerCoreMsgNames.put(112100, "PLAYER_BASE_ERR_SELFPLAYER_UNKNOW");
        this.playerCoreMsgNames.put(112101, "PLAYER_BASE_ERR_SELFPLAYER_AVSRC_ERROR");
        this.playerCoreMsgNames.put(112111, "PLAYER_BASE_ERR_SELFPLAYER_URL_ERROR");
        this.playerCoreMsgNames.put(112112, "PLAYER_BASE_ERR_SELFPLAYER_OPEN_FAILED");
        this.playerCoreMsgNames.put(112113, "PLAYER_BASE_ERR_SELFPLAYER_START_EXCE");
        this.playerCoreMsgNames.put(112141, "PLAYER_BASE_ERR_SELFPLAYER_NETWORK_ERR");
        this.playerCoreMsgNames.put(112142, "PLAYER_BASE_ERR_SELFPLAYER_TIMEOUT");
        this.playerCoreMsgNames.put(112105, "PLAYER_BASE_ERR_SELFPLAYER_SET_DEC_FAILED");
        this.playerCoreMsgNames.put(112108, "PLAYER_BASE_ERR_SELFPLAYER_HEVC_FAILED");
        // These keys are literal copies of the INTERNAL constants above. If a constant's value
        // changes without the matching key here, its name falls back to Unknown.
        this.playerCoreMsgNames.put(900001, "INTERNAL_Main_MSG_Load_PostrollAd");
        this.playerCoreMsgNames.put(900004, "INTERNAL_MSG_ONPLAYINFODATA");
        this.playerCoreMsgNames.put(900005, "INTERNAL_MSG_ONPLAYINFOERROR");
        this.playerCoreMsgNames.put(900006, "INTERNAL_MSG_ONLiveINFO");
        this.playerCoreMsgNames.put(900007, "INTERNAL_MSG_ONLiveError");
        this.playerCoreMsgNames.put(900008, "INTERNAL_MSG_PLAYAFTERAD");

        // Keys 3 and 4 are unlisted here and resolve to the fallback.
        this.mediaFormatNames = new SparseArray();
        this.mediaFormatNames.put(0, "Format_Unknown");
        this.mediaFormatNames.put(1, "Live_FLV");
        this.mediaFormatNames.put(2, "Live_HLS");
        this.mediaFormatNames.put(5, "VOD_HLS");
        this.mediaFormatNames.put(6, "VOD_WholeMP4");
        this.mediaFormatNames.put(7, "VOD_5minMP4");
        this.mediaFormatNames.put(8, "VOD_20minMP4");

        // Only ids 1 to 3 have names; 0 or any other id gives the fallback.
        this.playerDescIdNames = new SparseArray();
        this.playerDescIdNames.put(1, "AndroidMediaPlayer");
        this.playerDescIdNames.put(2, "FFmpegPlayer");
        this.playerDescIdNames.put(3, "FFmpegPlayer_softdec");

        // Key 2 is unlisted, so it gives the fallback.
        this.requestTypeNames = new SparseArray();
        this.requestTypeNames.put(0, "AUTO");
        this.requestTypeNames.put(1, "HTTP");
        this.requestTypeNames.put(3, "HLS");
        this.requestTypeNames.put(4, "MP4_5MIN");
        this.requestTypeNames.put(5, "MP4_20MIN");

        // CGI error codes come in 1xxxx, 2xxxx and 3xxxx groups, plus 40000 for ERROR_UNKNOWN.
        this.cgiErrCodeNames = new SparseArray();
        this.cgiErrCodeNames.put(10001, "ERROR_NETWORK");
        this.cgiErrCodeNames.put(20001, "ERROR_STORAGE");
        this.cgiErrCodeNames.put(10002, "ERROR_OUT_OF_MEMORY");
        this.cgiErrCodeNames.put(20002, "ERROR_REC_NOT_FOUND");
        this.cgiErrCodeNames.put(10003, "ERROR_PLAYDATA_NOT_FOUND");
        this.cgiErrCodeNames.put(10007, "ERROR_INVALID_VIDEO_INFO");
        this.cgiErrCodeNames.put(20004, "ERROR_INVAL_URL");
        this.cgiErrCodeNames.put(20005, "ERROR_INVAL_IP");
        this.cgiErrCodeNames.put(10004, "ERROR_FORMAT_NOT_FOUND");
        this.cgiErrCodeNames.put(10005, "ERROR_HTTP_ERROR");
        this.cgiErrCodeNames.put(20006, "ERROR_INVAL_GETKEY");
        this.cgiErrCodeNames.put(40000, "ERROR_UNKNOWN");
        this.cgiErrCodeNames.put(30001, "ERROR_CODE_QQOPEN_ERROR");


    }

    /**
     * Worked examples: (3, 2) gives "FFmpegPlayer", (3, 7) gives "Unknown(id=7)", and (6, 2) gives
     * "Unknown(id=2)" because no case matches and spanames stays null.
     */
    public String enumKey2Value(int mapType, int key) {

        SparseArray spanames = null;
        switch (mapType) {
            case 1:
                spanames = this.playerCoreMsgNames;
                break;
            case 2:
                spanames = this.mediaFormatNames;
                break;
            case 3:
                spanames = this.playerDescIdNames;
                break;
            case 4:
                spanames = this.requestTypeNames;
                break;
            case 5:
                spanames = this.cgiErrCodeNames;
        }


        // A missing key would make SparseArray.get return null, so the indexOfKey check keeps this
        // method from ever returning null.
        if ((spanames != null) && (spanames.indexOfKey(key) >= 0)) {
            return (String) spanames.get(key);
        } else {

            // The fallback keeps the raw number, so logs still show which code was unnamed.
            return "Unknown(id=" + key + ")";
        }

    }
}

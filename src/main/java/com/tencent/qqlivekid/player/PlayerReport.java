/*
 * Builds java.util.Properties maps for player analytics events and sends them through
 * MTAReport.reportUserEvent. Each public report method starts from getIDProperties, which reads
 * the shared DetailDataManager singleton (and, for a DetailActivity, the name group and current
 * video) plus the listen or cast state. It then merges smaller maps for play time, load time,
 * download type and error codes with putAll before sending under a fixed event id. All key groups
 * are distinct, so merge order never overwrites a value. getVideoProperties gives the id subset
 * alone, without needing a context.
 */
package com.tencent.qqlivekid.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;

import java.util.Properties;

public class PlayerReport {

    /**
     * Error fields for load-failure events: err_code is left out when null, while cgi_err_code is
     * always written as text, e.g. -1 becomes "-1".
     */
    static Properties getErrCodeProperties(String err_code, int cgi_err_code){
        Properties properties = new Properties();
        if (err_code != null) {
            properties.put("err_code", err_code);
        }
        properties.put("cgi_err_code", String.valueOf(cgi_err_code));
        return properties;
    }

    /**
     * Collects the common fields. The name group and vid/cid are read only when context is a
     * DetailActivity; for any other context, or null, those keys are absent, but play mode, cht,
     * study mode, language and task counts are still read from the DetailDataManager singleton.
     */
    static Properties getIDProperties(Context context) {
        String ngid = null;
        String cid = null;
        String vid = null;
        boolean has_namegroup_logo = false;

        if (context != null && context instanceof DetailActivity) {
            NameGroup nameGroup = DetailDataManager.getInstance().getNameGroup();
            if (nameGroup != null) {
                ngid = DetailDataManager.getInstance().getNameGroup().getId();
                // The logo flag is true only when the name group has a non-empty mainMemberPic.
                has_namegroup_logo = !TextUtils.isEmpty(nameGroup.mainMemberPic);
            } else {
                ngid = null;
            }

            VideoItemData currentVideoItemData = DetailDataManager.getInstance()
                    .getCurrentVideoItemData();
            // Prefer the video currently held by the detail data; fall back to the inVid/inCid of
            // DetailBridge, and leave both null when neither exists.
            if (currentVideoItemData != null) {
                vid = currentVideoItemData.vid;
                cid = currentVideoItemData.cid;
            } else {
                DetailBridge detailBridge = DetailDataManager.getInstance().getDetailBridge();
                if (detailBridge != null) {
                    vid = detailBridge.inVid;
                    cid = detailBridge.inCid;
                }
            }
        }

        Properties properties = new Properties();
        // Properties rejects null values, so each id is added only when it was found.
        if (ngid != null) {
            properties.put("ngid",ngid );
        }
        if (cid != null) {
            properties.put("cid", cid);
        }
        if (vid != null) {
            properties.put("vid", vid);
        }

        String play_mode = null;
        // Listening mode takes precedence over casting: a listen session that is also casting
        // still reports "listen".
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            play_mode = "listen";
        } else {
            play_mode = ProjectUtils.isCasting()? "project": "video";
        }
        properties.put("play_mode", play_mode);

        // getCHT() is turned into text by concatenation so it can be compared with "8"; that value
        // gives video_type "1", any other value gives "2".
        String cht =  DetailDataManager.getInstance().getCHT() + "";
        String video_type = "";
        if (TextUtils.equals(cht, "8")) {
            video_type = "1";
        } else {
            video_type = "2";
        }
        properties.setProperty("video_type", video_type);

        properties.put("cht", DetailDataManager.getInstance().getCHT());
        properties.put("study_mode", DetailDataManager.getInstance().getStudyMode());
        properties.put("has_relatedtopics", DetailDataManager.getInstance().hasRelatedTopics());
        // A missing language id is sent as an empty string rather than left out.
        properties.put("language_id", DetailDataManager.getInstance().getLanguageId() != null ? DetailDataManager.getInstance().getLanguageId() : "");


        // The same two task counts are sent twice, under the cover_ keys and under the plain task_
        // keys.
        properties.put("cover_task_number",DetailDataManager.getInstance().getTaskNumber());
        properties.put("cover_task_unfinished_number", DetailDataManager.getInstance().getUnFinishedNumber());


        properties.put("task_number",DetailDataManager.getInstance().getTaskNumber());
        properties.put("task_unfinished_number", DetailDataManager.getInstance().getUnFinishedNumber());
        properties.put("has_namegroup_logo", has_namegroup_logo);
        return properties;
    }

    /**
     * Uses the controller's activity as the context, so a controller outside a DetailActivity
     * produces reports without ngid, cid or vid.
     */
    static Properties getIDProperties(BaseController baseController) {
        return getIDProperties(baseController.getActivity());
    }

    static Properties getLoadTimeProperties(long loadTime) {
        Properties properties = new Properties();
        properties.put("loadtime", String.valueOf(loadTime));
        return properties;
    }

    /**
     * player_download_type is "1" only when the controller's activity is a DetailActivity whose
     * isFromOffline() is true; every other case, including a non-detail activity, gives "0".
     */
    static Properties getPlayerDownloadTypeProperties(BaseController baseController) {
        String player_download_type = "0";
        Activity activity = baseController.getActivity();
        if (activity instanceof DetailActivity) {
            if (((DetailActivity)activity).isFromOffline()) {
                player_download_type = "1";
            } else {
                player_download_type = "0";
            }
        }
        Properties properties = new Properties();
        properties.put("player_download_type", player_download_type);
        return properties;
    }

    /**
     * Play time is the player's current time divided by 1000 with integer division, e.g. 65432
     * becomes "65"; with no PlayerInfo the key is left out and an empty map is returned.
     */
    static Properties getPlaytimeProperties(BaseController baseController) {
        PlayerInfo playerInfo = baseController.mPlayerInfo;
        String playtime = null;
        if (playerInfo != null) {
            playtime = String.valueOf(playerInfo.getPlayerCurrentTime() / 1000);
        }
        Properties properties = new Properties();
        if (playtime != null) {
            properties.put("playtime", playtime);
        }
        return properties;
    }

    /**
     * Same ngid lookup and vid/cid fallback as getIDProperties, but independent of any context and
     * without the play-mode, cht or task fields.
     */
    public static Properties getVideoProperties() {
        NameGroup nameGroup = DetailDataManager.getInstance().getNameGroup();
        String ngid = null;
        String cid = null;
        String vid = null;

        if (nameGroup != null) {
            ngid = DetailDataManager.getInstance().getNameGroup().getId();
        }

        VideoItemData currentVideoItemData = DetailDataManager.getInstance().getCurrentVideoItemData();
        if (currentVideoItemData != null) {
            vid = currentVideoItemData.vid;
            cid = currentVideoItemData.cid;
        } else {
            DetailBridge detailBridge = DetailDataManager.getInstance().getDetailBridge();
            if (detailBridge != null) {
                vid = detailBridge.inVid;
                cid = detailBridge.inCid;
            }
        }
        Properties properties = new Properties();
        if (ngid != null) {
            properties.put("ngid",ngid );
        }
        if (cid != null) {
            properties.put("cid", cid);
        }
        if (vid != null) {
            properties.put("vid", vid);
        }
        return properties;
    }

    /**
     * Context-based variant: play time comes from the MediaPlayerProxy's current player instead of
     * a controller, and is put as a Long rather than as a string.
     */
    public static void report(String eventId, Context context){
        Properties properties = getIDProperties(context);
        if (properties == null) {
            return;
        }
        if (MediaPlayerProxy.getInstance().getCurrentPlayerInfo() != null) {
            properties.put("playtime",
                    MediaPlayerProxy.getInstance().getCurrentPlayerInfo().getPlayerCurrentTime() / 1000L);
        }
        MTAReport.reportUserEvent(eventId, properties);
    }

    /**
     * The controller-based click events share one shape: the common id fields plus playtime from
     * the controller's PlayerInfo.
     */
    public static void reportDetailPlayerMenuButtonClick(BaseController baseController) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        MTAReport.reportUserEvent("ui_click_detail_player_menu_button", properties);
    }

    public static void reportDetailPlayerMenuItemClick(BaseController baseController, String menu_item) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        // menu_item must be non-null, since Properties throws on a null value.
        properties.put("menu_item", menu_item);
        MTAReport.reportUserEvent("ui_click_detail_player_menu_item", properties);
    }

    public static void reportUiClickDetailPlayerFull(BaseController baseController) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        MTAReport.reportUserEvent("ui_click_detail_player_full", properties);
    }

    public static void reportUiClickDetailPlayerPause(BaseController baseController) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        MTAReport.reportUserEvent("ui_click_detail_player_pause", properties);
    }

    public static void reportUiClickDetailPlayerPlay(BaseController baseController) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        MTAReport.reportUserEvent("ui_click_detail_player_play", properties);
    }

    public static void reportUiClickDetailPlayerSmall(BaseController baseController) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        MTAReport.reportUserEvent("ui_click_detail_player_small", properties);
    }

    /**
     * Download-state display events send only the common fields, with no play time.
     */
    public static void reportUiDisplayDetailPlayerDownloadEmpty(Context context) {
        Properties properties = getIDProperties(context);
        if (properties == null) {
            return;
        }
        MTAReport.reportUserEvent("ui_display_detail_player_download_empty", properties);
    }


    public static void reportUiDisplayDetailPlayerDownloadNocompleted(Context context) {
        Properties properties = getIDProperties(context);
        if (properties == null) {
            return;
        }
        MTAReport.reportUserEvent("ui_display_detail_player_download_nocompleted", properties);

    }



    public static void reportUiDisplayDetailTimewarning(BaseController baseController) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        MTAReport.reportUserEvent("ui_display_detail_timewarning", properties);
    }

    public static void reportUiDragDetailPlayerProgress(BaseController baseController, long progress) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        // The drag target uses the same integer division by 1000 as playtime, e.g. progress 90500
        // gives "90".
        properties.put("target_playtime", String.valueOf(progress / 1000));
        MTAReport.reportUserEvent("ui_drag_detail_player_progress", properties);
    }

    /**
     * Load events add the load time as text and the download type to the common fields and play
     * time.
     */
    public static void reportUiLoadDetailPlayerPlaying(BaseController baseController, long loadTime) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        properties.putAll(getLoadTimeProperties(loadTime));
        properties.putAll(getPlayerDownloadTypeProperties(baseController));
        MTAReport.reportUserEvent("ui_load_detail_player_playing", properties);
    }

    public static void reportUiLoadDetailPlayerStart(BaseController baseController, long loadTime) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        properties.putAll(getLoadTimeProperties(loadTime));
        properties.putAll(getPlayerDownloadTypeProperties(baseController));
        MTAReport.reportUserEvent("ui_load_detail_player_start", properties);

    }
    /**
     * Unlike the other load events, this one carries no load time or download type.
     */
    public static void reportUiLoadDetailPlayerStartAbroad(BaseController baseController) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        MTAReport.reportUserEvent("ui_load_detail_player_start_abroad", properties);
    }

    /**
     * Failure reports carry every load-event field plus the error codes from getErrCodeProperties.
     */
    public static void reportUiLoadFailDetailPlayerPlaying(BaseController baseController, long loadTime, String err_code, int cgi_err_code) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        properties.putAll(getLoadTimeProperties(loadTime));
        properties.putAll(getPlayerDownloadTypeProperties(baseController));
        properties.putAll(getErrCodeProperties(err_code, cgi_err_code));
        MTAReport.reportUserEvent("ui_load_fail_detail_player_playing", properties);
    }

    public static void reportUiLoadFailDetailPlayerStart(BaseController baseController, long loadTime, String err_code, int cgi_err_code) {
        Properties properties = getIDProperties(baseController);
        if (properties == null) {
            return;
        }
        properties.putAll(getPlaytimeProperties(baseController));
        properties.putAll(getLoadTimeProperties(loadTime));
        properties.putAll(getPlayerDownloadTypeProperties(baseController));
        properties.putAll(getErrCodeProperties(err_code, cgi_err_code));
        MTAReport.reportUserEvent("ui_load_fail_detail_player_start",
                properties);
    }

}

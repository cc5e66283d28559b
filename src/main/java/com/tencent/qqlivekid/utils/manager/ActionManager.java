/*
 * Turns jump URLs into screen launches for the kid app, and also provides helpers that build or
 * rewrite those URLs. Requests enter through doAction, where justDoAction drops a quick repeat of
 * the previous URL and usually posts the work to the main thread. execAction then hands the parsed
 * Uri to doKidAction, which merges the "ext" JSON with the query, records an "app_jump" event and
 * can ask for a parental password first. doKidActionOnPass picks a jumpTo* helper from the "cht"
 * value, and most helpers end in startActivity on the given Context. State shared across calls
 * includes sPreActionUrl, MTAReport.openType and ActivityListManager's detail-opening flag.
 */
package com.tencent.qqlivekid.utils.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import app.util.LogStringUtil;

import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.GameCenterActivity;
import com.tencent.qqlivekid.activity.H5DialogBaseActivity;
import com.tencent.qqlivekid.activity.QQLiveKidOpenActivity;
import com.tencent.qqlivekid.album.AlbumActivity;
import com.tencent.qqlivekid.babycenter.activity.BabyCenterActivity;
import com.tencent.qqlivekid.babycenter.activity.BabyInfoActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.channel.learn.LearnActivity;
import com.tencent.qqlivekid.channel.listen.ListenActivity;
import com.tencent.qqlivekid.channel.watch.WatchActivity;
import com.tencent.qqlivekid.finger.game.ThemeGameCoverActivity;
import com.tencent.qqlivekid.game.activity.GameTagActivity;
import com.tencent.qqlivekid.game.activity.InteractiveTheaterActivity;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.home.theme.CMSThemeActivity;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.qiaohu.activity.QiaohuActivity;
import com.tencent.qqlivekid.search.SearchActivity;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.setting.WatchTimeSettingActivity;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.topic.activity.TopicActivityNew;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.UriUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.bean.AKeyValue;
import com.tencent.qqlivekid.videodetail.CacheDetailActivity;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.DetailPlayerActivity;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.ListenDetailActivity;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.study.activity.StudyHistoryActivity;
import com.tencent.qqlivekid.vip.VipActivity;
import com.tencent.qqlivekid.voice.VoiceManager;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.LaunchGameUtils;
import org.json.JSONObject;

/**
 * All members are static, so every caller shares the same duplicate-click memory and main-thread
 * handler.
 */
public class ActionManager {
    /**
     * The URL most recently accepted by justDoAction, compared with the next one to drop quick
     * repeats; it starts empty, so the first action is never dropped.
     */
    private static String sPreActionUrl = "";
    /**
     * Bound to the main looper, so actions posted through it run on the UI thread whatever thread
     * called doAction.
     */
    private static Handler sUiHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "ActionManager";
    private String mActionUrl;


    public static String getOpenVipAction() {
        // A JumpAction URL with ui=vippay and parental_control=1 and no cht or cid. Traced through
        // doKidAction: cht stays empty, the password dialog appears first, the empty cht falls to
        // jumpToDefault, isUIView("vippay") is false and the URL has no txvideo prefix, so
        // jumpToBrowser runs. It finds a url parameter and no float, and doJumpToH5 opens
        // VipPayActivity2 with the modes read from ext.
        return "qqlivekid://v.qq.com/JumpAction?ui=vippay&url=https%3a%2f%2fpay.example%2funipay%2findex.html&parental_control=1&orientation=landscape&ext=%7b%22xqe_data_mode%22%3a%221%22%2c%22login_mode%22%3a%220%22%2c%22vip_mode%22%3a%221%22%7d";
    }

    /**
     * Does nothing for a null uri, and any exception here, such as a malformed ext JSON, is
     * printed and ends the jump with no screen opened.
     */
    public static void doKidAction(Uri uri, Context context) {
        if (uri != null) {
            try {
                String extQueryParameter = uri.getQueryParameter("ext");
                String rawExtTag = "";
                String rawExtKey;
                JSONObject json;
                String rawExtCmd;
                String rawJumpSource;
                String rawExtCid;
                // Values from the ext JSON come first; the plain query parameters for cid and
                // jump_source are used below only when ext leaves them empty.
                if (extQueryParameter != null) {
                    json = new JSONObject(extQueryParameter);
                    rawJumpSource = json.optString("jump_source");
                    rawExtCmd = json.optString("cmd");
                    rawExtCid = json.optString("cid");
                    rawExtTag = json.optString("tag");
                    rawExtKey = json.optString("key");
                } else {
                    json = null;
                    rawJumpSource = "";
                    rawExtCid = "";
                    rawExtCmd = "";
                    rawExtKey = "";
                }

                if (TextUtils.isEmpty(rawExtCid)) {
                    rawExtCid = uri.getQueryParameter("cid");
                }
                // cht is never null here because getParamWithDefault returns "" when it is absent.
                // That matters later, because doKidActionOnPass switches on it.
                String cht = getParamWithDefault(uri, "cht");
                // A URL that has a cid but no cht is treated as a detail jump. For example,
                // "...JumpAction?cid=abc" gets cht "5" and ends in jumpToDetail.
                if (TextUtils.isEmpty(cht) && !TextUtils.isEmpty(rawExtCid)) {
                    cht = "5";
                }
                if (TextUtils.isEmpty(rawJumpSource)) {
                    rawJumpSource = uri.getQueryParameter("jump_source");
                }
                String queryParameter3 = uri.getQueryParameter("ui");
                String parentalControl = getParamWithDefault(uri, "parental_control");
                String strCid = rawExtCid;
                String cht2 = cht;
                String strUi = queryParameter3;
                JSONObject extJsonObj = json;
                // Reporting happens before the splash override below, so the event records the cht
                // as received and not "-1".
                reportAction(uri, context, rawExtTag, rawExtKey, rawExtCid, rawJumpSource, rawExtCmd, queryParameter3, parentalControl, json, cht);
                // A splash request always goes to jumpToUIView, whatever cht the URL carried.
                if (TextUtils.equals(strUi, "splash")) {
                    cht2 = "-1";
                }
                BaseActivity baseActivity = getBaseActivity(context);
                // HomeActivity is started underneath the target when no home screen is alive and
                // the privacy policy is agreed, so that backing out of the target lands on home.
                // Voice-triggered jumps skip this.
                if (!TextUtils.equals(rawJumpSource, "ai_voice") && ActivityListManager.getActivityForClassName(HomeActivity.class.getName()) == null && PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
                    doHomeAction(context);
                }
                // With parental_control "1" the jump goes ahead only after a correct password. If
                // neither the context nor the top activity is a BaseActivity, no dialog can be
                // shown and nothing opens.
                if (TextUtils.equals("1", parentalControl)) {
                    if (baseActivity != null) {
                        // The values are copied into final locals because the anonymous callback
                        // can capture only effectively final variables.
                        String finalCid = strCid;
                        String finalStrCht = cht2;
                        String finalStrUi = strUi;
                        PasswordDialogNew.showDialog(baseActivity, new PasswordCallback() {
                            @Override
                            public void onFinish(boolean isSuccess) {
                                if (isSuccess) {
                                    ActionManager.doKidActionOnPass(uri, context, finalCid, finalStrCht, finalStrUi, extJsonObj);
                                }
                            }
                        });
                        return;
                    }
                    return;
                }
                doKidActionOnPass(uri, context, strCid, cht2, strUi, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Dispatches the jump by its "cht" type
    private static void doKidActionOnPass(Uri uri, Context context, String strCid, String strCht, String strUi, JSONObject json) {
        // Only the finger-detail case sets this to true. Every other case clears
        // QQLiveKidOpenActivity's start time after dispatching.
        boolean launchLoading = false;
        // strCht cannot be null, because doKidAction builds it from getParamWithDefault, "5" or
        // "-1". An empty or unknown value goes to jumpToDefault.
        switch (strCht) {
            case "0":
                jumpToBrowser(uri, context);
                break;
            case "1":
            case "9":
                jumpToChannel(uri, context, json);
                break;
            case "2":
                jumpToSearch(uri, context);
                break;
            case "5":
                jumpToDetail(uri, context, strCid);
                break;
            case "7":
            case "19":
                jumpToTag(uri, context);
                break;
            case "8":
                launchLoading = jumpToFingerDetail(uri, context, false);
                break;
            case "-1":
                jumpToUIView(context, strUi, json, uri);
                break;
            case "10":
                // The whole URI string is passed along, but jumpToGameCenter opens the game center
                // without reading it.
                jumpToGameCenter(context, uri.toString());
                break;
            case "12":
                jumpToGameCover(context, uri);
                break;
            case "22":
                jumpToGameLoading(context, uri, json);
                break;
            case "23":
                jumpToQiaoHu(uri, context);
                break;
            case "30":
            case "32":
            case "38":
                TopicActivityNew.show(context, uri, json);
                break;
            case "31":
                BabyInfoActivity.show(context);
                break;
            case "35":
                VipActivity.show(context);
                break;
            case "36":
                StudyHistoryActivity.show(context);
                break;
            case "37":
                CMSThemeActivity.show(context, json);
                break;
            case "39":
                jumpToAlbumGroup(context, json);
                break;
            case "40":
                jumpToAlbum(context, json);
                break;
            case "600701":
                GameTagActivity.show(context, AppName.AppNameDoodle.getValue());
                break;
            case "600702":
                GameTagActivity.show(context, AppName.AppNameDubbing.getValue());
                break;
            case "600703":
                GameTagActivity.show(context, AppName.AppNamePictureBook.getValue());
                break;
            case "600704":
                InteractiveTheaterActivity.show(context);
                break;
            case "600705":
                GameTagActivity.show(context, AppName.AppNameQuiz.getValue());
                break;
            default:
                jumpToDefault(uri, context, strUi, json);
                break;
        }
        if (!launchLoading) {
            QQLiveKidOpenActivity.clearStartTime();
        }
    }

    /**
     * Every launch argument comes from the ext JSON, with 0L and the tag "FROM_JUMP" fixed. A
     * missing key gives "" or 0 through optString and optInt.
     */
    private static void jumpToGameLoading(Context context, Uri uri, JSONObject extJson) {
        LaunchGameUtils.show(extJson.optString("cmd"), 0L, extJson.optString("xitemid"), extJson.optString("xworkid"), extJson.optString("xshareid"), extJson.optString("activityid"), extJson.optInt("babyage"), "FROM_JUMP");
    }

    private static void jumpToAlbum(Context context, JSONObject extJson) {
        // The trailing 1 and 2 passed to AlbumActivity.show separate a play-list id jump from a
        // name-group id jump.
        AlbumActivity.show(context, extJson.optString("playlist_id"), 1);
    }

    private static void jumpToAlbumGroup(Context context, JSONObject extJson) {
        AlbumActivity.show(context, extJson.optString("namegroup_id"), 2);
    }

    private static void jumpToQiaoHu(Uri uri, Context context) {
        Intent intent = new Intent(context, QiaohuActivity.class);
        // uri.toString() does not return null for a parsed Uri, so the extra is always set in
        // practice.
        if (uri.toString() != null) {
            intent.putExtra("actionUrl", uri.toString());
        }
        intent.setData(uri);
        try {
            // A launch failure, such as an unresolved activity, is printed and ignored.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void jumpToGameCover(Context context, Uri uri) {
        // A non-BaseActivity context opens nothing. The enter way reflects the top activity: "3"
        // under a DetailActivity, "4" under the game AppActivity, and null otherwise.
        if (context instanceof BaseActivity) {
            BaseActivity activity = ActivityListManager.getTopActivity();
            String enterWay = null;
            if (activity instanceof DetailActivity) {
                enterWay = "3";
            } else if (activity instanceof AppActivity) {
                enterWay = "4";
            }
            ThemeGameCoverActivity.showGameCover((BaseActivity) context, enterWay, uri);
        }
    }

    private static void jumpToGameCenter(Context context, String url) {
        if (context instanceof BaseActivity) {
            // Older game center screens are finished first, so only one remains in the stack once
            // the new one opens.
            finishLinkActivities(GameCenterActivity.class);
            GameCenterActivity.show(context);
        }
    }

    private static void jumpToTag(Uri uri, Context context) {
    }

    private static void jumpToDetail(Uri uri, Context context, String strCid) {
        // A detail jump with no cid falls back to the home screen.
        if (!TextUtils.isEmpty(strCid)) {
            startNewDetailActivity(context, uri.toString());
        } else {
            doHomeAction(context);
        }
    }

    private static boolean jumpToFingerDetail(Uri uri, Context context, boolean reportStart) {
        try {
            // Errors are swallowed and true is still returned. That keeps doKidActionOnPass from
            // clearing the open start time for finger jumps.
            doVideoDetailActivityAction(uri.toString(), context, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private static void jumpToUIView(Context context, String strUi, JSONObject extJson, Uri uri) {
        if (!TextUtils.isEmpty(strUi)) {
            if (strUi.equals("splash") || TextUtils.equals(strUi, "first") || TextUtils.equals(strUi, "guide")) {
                String duration = null;
                if (extJson != null) {
                    duration = extJson.optString("duration");
                }
                Intent intent = new Intent(context, HomeActivity.class);
                String homestart = "txvideo://v.qq.com/HomeActivity?popView=" + strUi;
                if (!TextUtils.isEmpty(duration)) {
                    homestart = homestart + "&duration=" + duration;
                }
                intent.putExtra("actionUrl", homestart);
                startHome(context, intent);
            } else if (TextUtils.equals(strUi, "speech")) {
                SearchActivity.show(context);
            } else if (TextUtils.equals(strUi, "vippay")) {
                // The reason is 6 by default and 12 when the URL's djumptype is "1".
                HashMap<String, String> params = getActionParams(uri.toString());
                int reason = 6;
                if (params != null && TextUtils.equals(params.get("djumptype"), "1")) {
                    reason = 12;
                }
                VipPayActivity2.show(context, reason);
            } else if (TextUtils.equals(strUi, "vipintro")) {
                PayFilterActivity.show(context, 8);
            } else if (!TextUtils.equals(strUi, "parental-guard") && !TextUtils.equals(strUi, "wx-follow")
                    && TextUtils.equals(strUi, "watch-time-settings")) {
                WatchTimeSettingActivity.show(context);
            }
        }
    }

    private static void jumpToChannel(Uri uri, Context context, JSONObject extJson) {
        // A missing chid opens the baby center. A chid that matches none of the listed values
        // falls back to jumpHome.
        String chId = uri.getQueryParameter("chid");
        if (!TextUtils.isEmpty(chId)) {
            if (TextUtils.equals("100186", chId)) {
                jumpHome(context, extJson);
            } else if (TextUtils.equals("100187", chId)) {
                WatchActivity.show(context);
            } else if (TextUtils.equals("100188", chId)) {
                doHomeAction(context);
            } else if (TextUtils.equals("100189", chId)) {
                ListenActivity.show(context);
            } else if (TextUtils.equals("600600", chId)) {
                LearnActivity.show(context);
            } else if (TextUtils.equals("600700", chId)) {
                GameCenterActivity.show(context);
            } else if (TextUtils.equals("600701", chId)) {
                GameTagActivity.show(context, AppName.AppNameDoodle.getValue());
            } else if (TextUtils.equals("600702", chId)) {
                GameTagActivity.show(context, AppName.AppNameDubbing.getValue());
            } else if (TextUtils.equals("600703", chId)) {
                GameTagActivity.show(context, AppName.AppNamePictureBook.getValue());
            } else if (TextUtils.equals("600704", chId)) {
                InteractiveTheaterActivity.show(context);
            } else if (TextUtils.equals("600705", chId)) {
                GameTagActivity.show(context, AppName.AppNameQuiz.getValue());
            } else {
                jumpHome(context, extJson);
            }
        } else {
            BabyCenterActivity.show(context);
        }
    }

    private static void jumpHome(Context context, JSONObject extJson) {
        Intent intent = new Intent(context, HomeActivity.class);
        String cmd = null;
        if (extJson != null) {
            cmd = extJson.optString("cmd");
        }
        String homestart = "txvideo://v.qq.com/HomeActivity?tabIndex=0";
        if (!TextUtils.isEmpty(cmd)) {
            // If a DetailActivity is alive, its player is resumed when mIsPlaying is non-zero. If
            // not, but a home screen exists, the last watched video is opened. The home screen is
            // started in either case.
            if (TextUtils.equals(cmd, "playLastVideo")) {
                DetailPlayerActivity activity = (DetailActivity) ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
                if (activity != null) {
                    if (activity.mIsPlaying != 0) {
                        activity.resumePlayer();
                    }
                } else if (ActivityListManager.getActivityForClassName(HomeActivity.class.getName()) != null) {
                    jumpToLastVideo(context);
                }
            }
            homestart = homestart + "&cmd=" + cmd;
        }
        intent.putExtra("actionUrl", homestart);
        startHome(context, intent);
    }

    public static void jumpToLastVideo(Context context) {
        // The watch record is read on the init executor, away from the UI thread, and
        // startDetailActivity is then called from that worker thread.
        ThreadManager.getInstance().getInitExecutor().execute(new Runnable() {
            @Override
            public void run() {
                WatchRecord lastWatchRecord = WatchRecordModel.getInstance().getLastWatchRecord();
                // Nothing opens when there is no record or the record's cid is empty.
                if (lastWatchRecord != null && !TextUtils.isEmpty(lastWatchRecord.cid)) {
                    ActionManager.startDetailActivity(context, lastWatchRecord.cid);
                }
            }
        });
    }

    private static boolean isUIView(String strUi) {
        // Returns true for any non-empty ui except web, osweb, vippay and club. Those four go to
        // the browser path in jumpToDefault.
        return (TextUtils.isEmpty(strUi) || TextUtils.equals(strUi, "web") || TextUtils.equals(strUi, "osweb") || TextUtils.equals(strUi, "vippay") || TextUtils.equals(strUi, "club")) ? false : true;
    }

    private static void jumpToDefault(Uri uri, Context context, String strUi, JSONObject extJson) {
        // A name is found only for txvideo-prefixed URLs. For a JumpAction URL it is null, so the
        // browser path runs unless isUIView matches.
        String actionName = getActionName(uri.toString());
        if (isUIView(strUi)) {
            jumpToUIView(context, strUi, extJson, uri);
        } else if (!TextUtils.isEmpty(actionName)) {
            jumpToActivityByOldAcition(context, uri, actionName);
        } else {
            jumpToBrowser(uri, context);
        }
    }

    private static void jumpToActivityByOldAcition(Context context, Uri uri, String actionName) {
        String url = uri.toString();
        // Maps a legacy txvideo activity name to a screen. "HollywoodH5Activity" and unrecognised
        // names open nothing.
        if (actionName.equals("VideoDetailActivity")) {
            startNewDetailActivity(context, uri.toString());
        } else if (actionName.equals("Html5Activity")) {
            doHtmlActivityAction(url, context);
        } else if (!actionName.equals("HollywoodH5Activity")) {
            if (actionName.equals("service_type")) {
                PayFilterActivity.show(context, uri.toString());
            } else if (actionName.equals("FingerVideoDetailActivity")) {
                doVideoDetailActivityAction(url, (String) null, (String) null, context, false, true);
            }
        }
    }

    public static void startDetailActivity(Context context, String cid) {
        // The Action is only a holder for the URL built from the cid; the six-argument overload
        // does the launch without report data, offline mode or the finger marker.
        Action action = new Action();
        action.url = "txvideo://v.qq.com/VideoDetailActivity?cid=" + cid;
        startDetailActivity(action.url, (String) null, (String) null, context, false, false);
    }

    public static Action buildDetailAction(String cid) {
        Action action = new Action();
        action.url = "txvideo://v.qq.com/VideoDetailActivity?cid=" + cid;
        return action;
    }

    /**
     * The detail-page query for a video, e.g. "lid=l1&cid=c1&vid=v1"; empty ids are left out.
     */
    public static String buildVideoParams(String lid, String cid, String vid) {
        // Ids are appended in the order lid, cid, vid, so the output has the same order whatever
        // the argument values.
        StringBuilder builder = new StringBuilder();
        appendParam(builder, "lid", lid);
        appendParam(builder, "cid", cid);
        appendParam(builder, "vid", vid);
        return builder.toString();
    }

    private static void appendParam(StringBuilder builder, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The separator is written only once something is already in the builder, so the result
        // never starts with "&".
        if (builder.length() > 0) {
            builder.append('&');
        }
        builder.append(key).append('=').append(value);
    }

    private static void startNewDetailActivity(Context context, String url) {
        // getActionParams never returns null, so the get calls below are safe on a URL with no
        // query.
        HashMap<String, String> extras = getActionParams(url);
        // The checks run in order: listen content, then offline "true", then a QROBOT jump source,
        // and finally KidDetailActivity.
        if (DetailBridge.isListen(extras)) {
            ListenDetailActivity.show(context, url);
        } else if (TextUtils.equals("true", extras.get("isOffLine"))) {
            CacheDetailActivity.show(context, url);
        } else if (TextUtils.equals("QROBOT", extras.get("jump_source"))) {
            doVideoDetailActivityAction(url, context, false);
        } else {
            KidDetailActivity.show(context, url, canReuseDetailActivity(extras));
        }
    }

    private static boolean canReuseDetailActivity(HashMap<String, String> extras) {
        // Reuse is allowed only when the URL has a pay_url and the live KidDetailActivity is
        // showing the same cid. For example, pay_url set with cid "c1" while "c1" is displayed
        // gives true; every other case gives false.
        String payUrl = extras.get("pay_url");
        String cid = extras.get("cid");
        if (!TextUtils.isEmpty(payUrl)) {
            BaseActivity fActivity = ActivityListManager.getActivityForClassName(KidDetailActivity.class.getName());
            if (fActivity instanceof KidDetailActivity) {
                return TextUtils.equals(cid, ((KidDetailActivity) fActivity).getCurrentCid());
            }
            return false;
        }
        return false;
    }

    public static void doVideoDetailActivityAction(String url, Context context, boolean fromFinger) {
        doVideoDetailActivityAction(url, (String) null, (String) null, context, false, fromFinger);
    }

    public static void doVideoDetailActivityAction(final String url, final String reportKey, final String reportParam, final Context context, boolean isOffline, boolean fromFinger) {
        // While a voice session exists, a SearchActivity on top is closed if a DetailActivity is
        // alive underneath, so the detail screen handles the jump.
        if (VoiceManager.sIsAlreadyExist) {
            final Activity top = ActivityListManager.getTaskTopActivity();
            if ((top instanceof SearchActivity) && ActivityListManager.getActivityForClassName(DetailActivity.class.getName()) != null) {
                ((SearchActivity) top).finish();
            }

        }
        final Activity topActivity = ActivityListManager.getTaskTopActivity();
        boolean jumped = false;
        // An existing DetailActivity on top takes the new URL through onDoAction on its UI thread,
        // and no new activity is started.
        if (topActivity instanceof DetailActivity) {
            final DetailActivity activity = (DetailActivity) topActivity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onDoAction(url, reportKey, reportParam);
                }
            });
            jumped = true;
        }
        if (!jumped) {
            // Old detail screens and their chained overlays are cleared before the new detail
            // screen opens.
            finishLinkActivities(DetailActivity.class);
            startDetailActivity(url, reportKey, reportParam, context, isOffline, fromFinger);
        }
    }

    private static void finishLinkActivities(Class<?> clazz) {
        SparseArray<BaseActivity> activityList = ActivityListManager.getsActivityList();
        boolean needFinish = false;
        // The list is walked in index order. An activity of the given class is finished unless it
        // is the task top, and it starts a chain in which each later activity with UI mode "1" is
        // also finished. The first activity with another mode ends the chain. PayFilterActivity
        // screens are always finished. For example, [Detail (not top), A mode "1", B mode "0", C
        // mode "1"] finishes Detail and A but keeps B and C.
        for (int i = 0; i < activityList.size(); i++) {
            BaseActivity activity = activityList.valueAt(i);
            if (activity != null) {
                if (clazz.isInstance(activity)) {
                    if (activity != ActivityListManager.getTaskTopActivity()) {
                        activity.finish();
                    }
                    needFinish = true;
                } else {
                    if (activity instanceof PayFilterActivity) {
                        activity.finish();
                    }
                    if (needFinish) {
                        if (TextUtils.equals(activity.getUIMode(), "1")) {
                            activity.finish();
                        } else {
                            needFinish = false;
                        }
                    }
                }
            }
        }
    }

    public static void startDetailActivity(String url, String reportKey, String reportParam, Context context, boolean isOffline, boolean fromFinger) {
        // A call made while the opening flag is already set does nothing, which blocks overlapping
        // detail launches. This method sets the flag and clears it again only in the finger case
        // with enter_from_detail.
        if (!ActivityListManager.isOpeningDetailActivity()) {
            ActivityListManager.setsIsOpeningDetailActivity(true);
            HashMap<String, String> extras = getActionParams(url);
            Class<?> clazz = DetailActivity.class;
            if (DetailBridge.isListen(extras)) {
                clazz = ListenDetailActivity.class;
            }
            Intent intent = new Intent(context, clazz);
            Uri uri = Uri.parse(url);
            // For a finger jump coming from a detail page, CLEAR_TOP brings back the existing
            // detail screen instead of stacking another.
            if (fromFinger && uri != null && TextUtils.equals("enter_from_detail", uri.getQueryParameter("enter_from_page"))) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityListManager.setsIsOpeningDetailActivity(false);
            }
            if (fromFinger) {
                intent.putExtra("cht", "8");
            }
            intent.putExtra("actionUrl", url);
            intent.putExtra("reportKey", reportKey);
            intent.putExtra("reportParam", reportParam);
            intent.putExtra("isOffLine", isOffline);
            // A Context that is not an Activity needs NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                // Passing 0 and 0 turns off the open transition animation.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void doHtmlActivityAction(String url, Context context) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("actionUrl", url);
        // NEW_TASK is added for the same reason as in startDetailActivity, a Context that is not
        // an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doOpenVipAction(Context context) {
        doAction(getOpenVipAction(), context);
    }

    public static void doAction(String url, Context context) {
        Action action = new Action();
        action.url = url;
        // Integer.MIN_VALUE stands for no request code, and isSubmit false means the action is
        // posted to the main thread.
        doAction(action, context, false, Integer.MIN_VALUE, false);
    }

    public static void doHomeAction(Context context) {
        startHome(context, new Intent(context, HomeActivity.class));
    }

    private static void startHome(Context context, Intent intent) {
        // From an Activity, CLEAR_TOP brings an existing HomeActivity to the front and closes the
        // activities above it. From any other Context only NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doAction(Action action, Context context) {
        doAction(action, context, false, Integer.MIN_VALUE, false);
    }

    public static void doAction(Action action, Context context, int requestCode) {
        doAction(action, context, false, requestCode, false);
    }

    public static void doAction(ActionWrapper wrapper, Context context) {
        doAction(wrapper, context, false);
    }

    public static void doAction(ActionWrapper wrapper, Context context, boolean runInRequestThread) {
        // Unlike the Action overloads, this path never sends the reportKey click event.
        if (wrapper != null && wrapper.action != null && justDoAction(wrapper.action, context, runInRequestThread, Integer.MIN_VALUE)) {
        }
    }

    public static void doAction(Action action, Context context, boolean runInRequestThread, int requestCode, boolean isSubmit) {
        // The click event is sent only when the action was accepted and has a reportKey or
        // reportParams. It is sent on the caller's thread, before a posted action has run.
        if (!justDoAction(action, context, runInRequestThread, requestCode, isSubmit)) {
            return;
        }
        if (!TextUtils.isEmpty(action.reportParams) || !TextUtils.isEmpty(action.reportKey)) {
            MTAReport.reportUserEvent("video_jce_action_click", "reportKey", action.reportKey, "reportParams", action.reportParams);
        }
    }

    private static boolean justDoAction(final Action action, final Context context, boolean runInRequestThread, int requestCode) {
        return justDoAction(action, context, runInRequestThread, requestCode, false);
    }

    private static boolean justDoAction(final Action action, final Context context, boolean runInRequestThread, int requestCode, boolean isSubmit) {
        // A null action or empty URL is rejected. So is the same URL as last time when AppUtils
        // reports a fast double click.
        if (action == null || TextUtils.isEmpty(action.url)) {
            return false;
        }
        if (sPreActionUrl.equals(action.url) && AppUtils.isFastDoubleClick(ActionManager.class)) {
            return false;
        }
        // The URL is recorded before running, so a failed launch still counts as the previous
        // action.
        sPreActionUrl = action.url;
        // isSubmit runs the action at once on the calling thread; otherwise it is queued on the
        // main looper, and the method returns true before the jump happens.
        if (isSubmit) {
            execAction(action.url, action.reportKey, action.reportParams, context, requestCode);
        } else {
            sUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionManager.execAction(action.url, action.reportKey, action.reportParams, context, requestCode);
                }
            });
        }
        return true;
    }

    private static void reportAction(Uri uri, Context context, String strTag, String strKey, String strCid, String strJumpSource, String strCmd, String strUi, String parentalControl, JSONObject extraJson, String strCht) {
        // Updates MTAReport's open type first; only detail jumps (cht "5") can change it.
        setMTAReport(uri, context, strCht, uri.getQueryParameter("sender"));
        String ui = parseEnumUI("0", strUi);
        // Properties is a Hashtable and rejects null values, so every value that may be null is
        // turned into "" before put. ui, orientation and the cht from doKidAction are never null.
        Properties properties = new Properties();
        properties.put("ui", ui);
        properties.put("orientation", getOrientation("0", uri.getQueryParameter("orientation")));
        properties.put("ui_mode", getParamWithDefault(uri, "ui_mode"));
        properties.put("parental_control", parentalControl);
        properties.put("ui_subscene", getParamWithDefault(uri, "ui_subscene"));
        properties.put("cht", strCht);
        properties.put("jump_source", strJumpSource == null ? "" : strJumpSource);
        properties.put("ext_cmd", strCmd == null ? "" : strCmd);
        properties.put("ext_cid", strCid == null ? "" : strCid);
        properties.put("ext_tag", strTag == null ? "" : strTag);
        properties.put("ext_key", strKey == null ? "" : strKey);
        // The raw ext JSON is attached only when it was present and parsed.
        if (extraJson != null) {
            properties.put("ext", extraJson.toString());
        }
        String chId = uri.getQueryParameter("chid");
        properties.put("chid", chId == null ? "" : chId);
        String mt = uri.getQueryParameter("mt");
        properties.put("mt", mt == null ? "" : mt);
        String mid = uri.getQueryParameter("mid");
        properties.put("mid", mid == null ? "" : mid);
        String t = uri.getQueryParameter("t");
        properties.put("t", t == null ? "" : t);
        String url = uri.getQueryParameter("url");
        properties.put("url", url == null ? "" : url);
        MTAReport.reportUserEvent("app_jump", properties);
    }

    private static String parseEnumUI(String defUI, String ui) {
        // Maps a ui name to a report code. For example, "splash" gives "5". With defUI "0", as
        // reportAction passes, "parental-guard" gives "9" and any unlisted name gives "0".
        if (TextUtils.equals(ui, "alert")) {
            return "1";
        }
        if (TextUtils.equals(ui, "web")) {
            return "2";
        }
        if (TextUtils.equals(ui, "osweb")) {
            return "3";
        }
        if (TextUtils.equals(ui, "splash")) {
            return "5";
        }
        if (TextUtils.equals(ui, "guide")) {
            return "6";
        }
        if (TextUtils.equals(ui, "first")) {
            return "7";
        }
        if (TextUtils.equals(ui, "club")) {
            return "8";
        }
        // An empty defUI returns "0" before the parental-guard check, so "9" needs a non-empty
        // default.
        if (TextUtils.isEmpty(defUI)) {
            return "0";
        }
        if (TextUtils.equals(ui, "parental-guard")) {
            return "9";
        }
        return defUI;
    }

    private static String getOrientation(String defOri, String ori) {
        String strOri;
        if (!TextUtils.isEmpty(ori)) {
            int c = -1;
            // The hash codes only pick a candidate, and equals confirms the match. The result is
            // "portrait" to "1", "landscape" to "2", and "auto" or anything else to "0".
            int hashCode = ori.hashCode();
            if (hashCode != 3005871) {
                if (hashCode != 729267099) {
                    if (hashCode == 1430647483 && ori.equals("landscape")) {
                        c = 1;
                    }
                } else if (ori.equals("portrait")) {
                    c = 0;
                }
            } else if (ori.equals("auto")) {
                c = 2;
            }
            switch (c) {
                case 0:
                    strOri = "1";
                    break;
                case 1:
                    strOri = "2";
                    break;
                default:
                    strOri = "0";
                    break;
            }
        } else {
            // An empty or missing orientation returns the caller's default, which is "0" from
            // reportAction.
            strOri = defOri;
        }
        return strOri;
    }

    private static String getParamWithDefault(Uri uri, String key) {
        // Turns a missing parameter into "", so callers can compare and switch without null
        // checks.
        String value = uri.getQueryParameter(key);
        if (value == null) {
            return "";
        }
        return value;
    }

    private static void jumpToSearch(Uri uri, Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (uri.toString() != null) {
            intent.putExtra("actionUrl", uri.toString());
        }
        // REORDER_TO_FRONT moves an existing search screen to the front instead of creating a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void jumpToBrowser(Uri uri, Context context) {
        String strUiType = uri.getQueryParameter("ui");
        String strAd = uri.getQueryParameter("t");
        String actionUrl = uri.toString();
        int xqeDataMode = 0;
        String extStr = "";
        try {
            // On any decode failure, including a missing ext, extStr stays "" and the ext modes
            // below keep their 0 defaults.
            extStr = URLDecoder.decode(uri.getQueryParameter("ext"), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strOri = uri.getQueryParameter("orientation");
        int loginMode = 0;
        int vipMode = 0;
        try {
            if (!TextUtils.isEmpty(extStr)) {
                JSONObject json = new JSONObject(extStr);
                xqeDataMode = getIntParamFromJson(0, json, "xqe_data_mode");
                // The query's orientation wins, and the one in ext is used only when the query has
                // none.
                if (TextUtils.isEmpty(strOri)) {
                    strOri = json.optString("orientation");
                }
                loginMode = getIntParamFromJson(0, json, "login_mode");
                vipMode = getIntParamFromJson(0, json, "vip_mode");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String strOri2 = resetOrientation(strOri);
        String url = uri.getQueryParameter("url");
        // With no url parameter, an http or https URI opens itself in portrait. ui "club" opens
        // the club page, and anything else opens the home screen carrying the URI as its
        // actionUrl.
        if (TextUtils.isEmpty(url)) {
            String scheme = uri.getScheme();
            if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                H5Activity.jumpToH5(context, uri.toString(), "portrait", strAd, 0, extStr, actionUrl);
            } else if (!TextUtils.isEmpty(strUiType) && TextUtils.equals(strUiType, "club")) {
                H5Activity.jumpToH5(context, "https://h5.example/club", strOri2, 1, strAd, xqeDataMode, extStr, actionUrl);
            } else {
                try {
                    Intent intent = new Intent(context, HomeActivity.class);
                    if (uri.toString() != null) {
                        intent.putExtra("actionUrl", uri.toString());
                    }
                    startHome(context, intent);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            return;
        }
        boolean startBrowser = TextUtils.equals("osweb", strUiType);
        // For the system browser with xqe_data_mode 1, H5Activity.submitPostData supplies a post
        // id that is added to the target URL.
        if (startBrowser && xqeDataMode == 1) {
            url = url + "/get?postid=" + H5Activity.submitPostData();
        }
        String isFloat = uri.getQueryParameter("float");
        // Any float value other than empty or "0" shows the page in a dialog, and the ui type is
        // then ignored.
        if (!TextUtils.isEmpty(isFloat) && !TextUtils.equals("0", isFloat)) {
            H5DialogBaseActivity.showDialog(context, url);
        } else {
            // The pay origin is 12 when djumptype is "1" and 6 otherwise, the same rule
            // jumpToUIView uses.
            doJumpToH5(context, strUiType, strAd, extStr, xqeDataMode, loginMode, vipMode, strOri2, url, startBrowser, actionUrl, TextUtils.equals(uri.getQueryParameter("djumptype"), "1") ? 12 : 6);
        }
    }

    private static int getIntParamFromJson(int defValue, JSONObject json, String key) {
        // A key that is present but not numeric yields optInt's 0, not defValue.
        return json.has(key) ? json.optInt(key) : defValue;
    }

    private static String resetOrientation(String orientation) {
        // "auto" or a missing orientation becomes landscape on tablets or when
        // ChannelConfig.isDiangdang() is true, and portrait otherwise. Any other value is kept as
        // given.
        if (TextUtils.isEmpty(orientation) || TextUtils.equals(orientation, "auto")) {
            return (AppUtils.isTabletDevice() || ChannelConfig.getInstance().isDiangdang()) ? "landscape" : "portrait";
        }
        return orientation;
    }

    private static void doJumpToH5(Context context, String strUiType, String ad, String extStr, int dataMode, int loginMode, int vipMode, String orientation, String actionUrl, boolean startBrowser, String jceActionUrl, int payFrom) {
        // Opens the URL in an external app through a VIEW intent in the BROWSABLE category.
        if (startBrowser) {
            Intent mContent;
            try {
                mContent = new Intent("android.intent.action.VIEW");
                mContent.setData(Uri.parse(actionUrl));
                mContent.addCategory("android.intent.category.BROWSABLE");
                mContent.addFlags(268435456);
            } catch (Exception ex) {
                // The in-app H5 page is used only when the browser intent cannot be built
                ex.printStackTrace();
                H5Activity.jumpToH5(context, actionUrl, orientation, ad, dataMode, extStr, jceActionUrl);
                return;
            }
            try {
                // If no app can handle the intent, the error is printed and nothing opens.
                context.startActivity(mContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("club", strUiType)) {
            // Club pages use the jumpToH5 overload with the extra 1 argument, the same one
            // jumpToBrowser uses for the club page.
            H5Activity.jumpToH5(context, actionUrl, orientation, 1, ad, dataMode, extStr, jceActionUrl);
        } else if (!TextUtils.isEmpty(strUiType) && TextUtils.equals(strUiType, "vippay")) {
            VipPayActivity2.show(context, actionUrl, extStr, dataMode, loginMode, vipMode, payFrom);
        } else {
            H5Activity.jumpToH5(context, actionUrl, orientation, ad, dataMode, extStr, jceActionUrl);
        }
    }

    private static void setMTAReport(Uri uri, Context context, String strCht, String strFrom) {
        // Only detail jumps change the open type. push sets "1", self sets "3" unless the type is
        // already 4 to 7, a QiaohuActivity context sets "10", and any other URL not starting with
        // the txchild prefix sets "2".
        if (TextUtils.equals(strCht, "5")) {
            if (TextUtils.equals(strFrom, "push")) {
                MTAReport.clearOpenProperties();
                MTAReport.openType = "1";
            } else if (TextUtils.equals(strFrom, "self")) {
                if (!TextUtils.equals(MTAReport.openType, "4") && !TextUtils.equals(MTAReport.openType, "5") && !TextUtils.equals(MTAReport.openType, "6") && !TextUtils.equals(MTAReport.openType, "7")) {
                    MTAReport.clearOpenProperties();
                    MTAReport.openType = "3";
                }
            } else if (context instanceof QiaohuActivity) {
                MTAReport.clearOpenProperties();
                MTAReport.openType = "10";
            } else if (!uri.toString().startsWith("txchild://v.qq.com/")) {
                MTAReport.clearOpenProperties();
                MTAReport.openType = "2";
            }
        }
    }

    public static String getAction(String url) {
        if (url == null || url.startsWith("qqlivekid://v.qq.com/JumpAction") || url.startsWith("txchild://v.qq.com/")) {
            return url;
        }
        return LogStringUtil.concatStrings("qqlivekid://v.qq.com/JumpAction?", url);
    }



    public static String getActionName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int pos = url.indexOf("txvideo://v.qq.com/");
        if (pos == -1) {
            return null;
        }
        int posQuestion = url.indexOf("?");
        // 19 is the length of the "txvideo://v.qq.com/" prefix
        if (posQuestion != -1) {
            return url.substring(pos + 19, posQuestion);
        }
        return url.substring(pos + 19);
    }

    public static HashMap<String, String> getActionParams(String url) {
        int posQuestion;
        HashMap<String, String> extras = new HashMap<>();
        // Everything after the first "?" is parsed. A URL with no "?" gives an empty map and never
        // null.
        if (!TextUtils.isEmpty(url) && (posQuestion = url.indexOf("?")) != -1) {
            extras = getKVFromStr(url.substring(posQuestion + 1));
        }
        return extras;
    }

    /**
     * Joins the map into "key=value&..." with URL-encoded values, the form getKVFromStr reads
     * back; empty keys and null values are left out.
     */
    public static String buildQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        // Pairs follow the map's own iteration order, so a HashMap gives no fixed order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(UriUtils.encode(entry.getValue()));
        }
        return builder.toString();
    }

    public static HashMap<String, String> getKVFromStr(String actionParams) {
        HashMap<String, String> args = new HashMap<>();
        if (TextUtils.isEmpty(actionParams)) {
            return args;
        }
        // Only pieces with exactly one "=" and a non-empty key are kept. For example,
        // "a=1&b&c=x=y&d=" yields only a=1, since "d=" splits into one part.
        for (String arg : actionParams.split("&")) {
            String[] kv = arg.split("=");
            if (kv.length == 2 && !TextUtils.isEmpty(kv[0]) && kv[1] != null) {
                String key = kv[0];
                String value = kv[1];
                // The ext value is URL-decoded and its JSON fields are merged flat into the
                // result, so they can overwrite keys parsed before it. A bad escape makes
                // URLDecoder throw IllegalArgumentException, which is caught, and ext is then
                // skipped.
                if (TextUtils.equals("ext", key)) {
                    HashMap<String, String> jsonValues = null;
                    try {
                        jsonValues = ActionTransition.parseJSONString(URLDecoder.decode(value));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    if (jsonValues != null) {
                        args.putAll(jsonValues);
                    }
                } else {
                    // Values that decode to an empty string are dropped, so callers never see
                    // empty entries.
                    String decodedValue = UriUtils.decode(value);
                    if (!TextUtils.isEmpty(decodedValue)) {
                        args.put(key, decodedValue);
                    }
                }
            }

        }
        return args;
    }

    private static BaseActivity getBaseActivity(Context context) {
        // Falls back to the tracked top activity and may return null. In that case doKidAction
        // cannot show the password dialog.
        if (context instanceof BaseActivity) {
            return (BaseActivity) context;
        }
        return ActivityListManager.getTopActivity();
    }

    private static void execAction(String url, String reportKey, String reportParam, Context context, int requestCode) {
        // An empty URL or null context does nothing; otherwise the URL is parsed and the full
        // doKidAction flow runs.
        if (!TextUtils.isEmpty(url) && context != null) {
            doKidAction(Uri.parse(url), context);
        }
    }

    public static String getDetailActionUrl(String lid, String cid, String vid) {
        StringBuilder sb = new StringBuilder();
        // Each non-empty id is appended with "&", key, "=" and value passed to LogStringUtil in
        // that order, and the ids go in the order lid, cid, vid.
        if (!Utils.isEmpty(lid)) {
            LogStringUtil.appendFourStrings(sb, "&", "lid", "=", lid);
        }
        if (!Utils.isEmpty(cid)) {
            LogStringUtil.appendFourStrings(sb, "&", "cid", "=", cid);
        }
        if (!Utils.isEmpty(vid)) {
            LogStringUtil.appendFourStrings(sb, "&", "vid", "=", vid);
        }
        return sb.toString();
    }

    public static String changeSenderSelfWeiXin(String action) {
        if (TextUtils.isEmpty(action)) {
            return "";
        }
        // An existing sender parameter is removed before "sender=self_weixin" is appended, so the
        // URL ends up with one sender.
        return StringFormatUtils.appendUrl(StringFormatUtils.removeUrlParam(action, "sender"), "sender=self_weixin");
    }

    public static String changeSender(String action, String newSender) {
        if (TextUtils.isEmpty(action)) {
            return "";
        }
        // Removes the "from" parameter and appends newSender exactly as given, so the caller
        // supplies the whole "key=value" text.
        return StringFormatUtils.appendUrl(StringFormatUtils.removeUrlParam(action, "from"), newSender);
    }

    public static String changeFrom(String action, int from) {
        if (TextUtils.isEmpty(action)) {
            return "";
        }
        // Replaces any "from" value with the given number. For example, from 3 appends "from=3".
        return StringFormatUtils.appendUrl(StringFormatUtils.removeUrlParam(action, "from"), "from=" + from);
    }

    /**
     * Pairs an Action with report entries. doAction(ActionWrapper, ...) reads only the action and
     * needs it non-null to do anything.
     */
    public static class ActionWrapper {
        public Action action;
        public ArrayList<AKeyValue> reports;
    }

}

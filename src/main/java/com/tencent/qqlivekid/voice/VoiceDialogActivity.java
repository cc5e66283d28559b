/*
 * A themed dialog screen runs one voice conversation: it listens through VoiceEngine, turns each
 * recognized protocol into a search, chat, weather or command step, shows the result in a
 * VoiceResultPanel and speaks a reply. Speech config is read once in onCreate into maps of
 * phrases, tips, modes and per-intent texts, which later steps look up by service and operation.
 * Control is mostly event-driven. A finished TTS reply (onTtsStop) either follows a pending jump
 * URL, restarts listening through the delayed startSpeechRunnable, or stops. Search models report
 * back through onLoadFinish, which hops to the UI thread to render and to a worker thread to
 * speak.
 */
package com.tencent.qqlivekid.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvenex.voice.iter.IVoiceSecneListener;
import com.lanvenex.voice.utils.VoiceJsonUtil;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.config.model.MSpeechModel;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.permission.PermissionManager.PermissionCallback;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.ModData;
import com.tencent.qqlivekid.protocol.jce.ModDataItem;
import com.tencent.qqlivekid.protocol.jce.ModId;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.search.result.GameModDataItem;
import com.tencent.qqlivekid.search.result.ResultListModel;
import com.tencent.qqlivekid.search.result.SearchModel;
import com.tencent.qqlivekid.search.result.SearchResultModel;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.protocol.IKidInfoCallback;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.config.VideoDetailConfig;
import com.tencent.qqlivekid.view.viewtool.ViewDataUtil;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.qqlivekid.voice.chat.ChatModel;
import com.tencent.qqlivekid.voice.searchresult.VoiceResultPanel;
import com.tencent.qqlivekid.voice.settings.SpeechSettingActivity;
import com.tencent.qqlivekid.voice.weather.WeatherModel;

import com.tencent.qqlivekid.config.ConfigManager;
import kid.app.common.speech.SpeechManager;
import kid.app.common.speech.config.ConfigUpdateTracker;
import kid.app.common.speech.config.ConfigValidator;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.CollectionUtils;
import kid.app.common.utils.DisplayController;
import kid.app.common.history.WatchHistoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for kid-info changes, voice-engine events, voice scene queries and search
 * model loads, so all of those callbacks land on this one instance and share its fields.
 */
public class VoiceDialogActivity extends ThemeDialogActivity
        implements IKidInfoCallback, VoiceEngine.VoiceEventListener, IVoiceSecneListener, BaseModel.IModelListener {
    private static final String LOG_TAG = "VoiceDialogActivity";
    /**
     * Static, so it is shared by every instance. It is written by launchVoiceDialog and read in
     * onStop, where 1 makes the dialog finish once another activity is on top.
     */
    public static int sourceType = -1;
    /**
     * Handles the SEARCH operation. Its results arrive in onLoadFinish as a SearchModel.
     */
    private SearchModel searchModel;
    /**
     * Built as a SearchModel in intialModels. It serves the DUBBING, GAME, READ, SING and DOODLE
     * operations through searchModData.
     */
    private SearchResultModel secondaryModel;
    /**
     * Set by readIntentSource whenever the activity has an intent. onResume and backToDetail read
     * it to decide whether to finish or to return to the detail screen.
     */
    private boolean hasIntentSource = false;
    /**
     * Service and operation of the latest recognized intent. Joined as service_operation, they
     * form the key into textMap for the tips spoken after a search.
     */
    private String serviceName;
    private String operationName;
    private ThemeView userIconView;
    private PermissionCallback permissionCb;
    private String searchKey;
    private ViewData viewData;
    /**
     * Parallel to tipsText: entry i is the positive chance weight of welcome tip i.
     * tipsWeightTotal is their sum, and the welcome pick in onResume draws from them.
     */
    private Integer[] tipWeightCnts;
    private String[] tipsText;
    private int tipsWeightTotal;
    /**
     * Keyed by service_operation, each value maps names such as tips_success_pre or
     * tips_empty_post to intent text. It is rebuilt on every loadSpeechConfig.
     */
    private HashMap<String, HashMap<String, String>> textMap;
    /**
     * Older chat lines, newest first. The newest line is held apart in lastSearch, and both are
     * passed to the panel together.
     */
    private ArrayList<ChatModel> chatModels;
    private String lastSearch;
    /**
     * Spoken in the fallback branch of onGetProtocol when no tips came back and no configured
     * action text exists. It comes from the prompt entry whose id is fail.
     */
    private String failTips;
    /**
     * Set when the launch extra from equals guide. It makes onResume speak the guide tips instead
     * of a weighted welcome tip.
     */
    private boolean isguideFrom = false;
    /**
     * True while a welcome, guide or empty-result prompt is being spoken. onTtsStop then restarts
     * listening instead of checking for a pending jump.
     */
    private boolean isWelcome = false;
    /**
     * Stays true until the first non-empty recognized text arrives. Until then several theme
     * triggers (startSpeech, startListen, stopSpeech) are held back.
     */
    private boolean firstTime = true;
    /**
     * Marks that the last attempt ended in a mic or voice error. startListening then replays the
     * startSpeech UI, and onResume does not auto-restart in chat mode.
     */
    private boolean wrongSpeech = false;
    /**
     * A pending jump target set by auto-open results or voice commands. It is followed in
     * handlePendingJump after the reply finishes, and resetSession clears it.
     */
    private String jumpUrl = null;
    /**
     * Intent entities stored by service_operation, alongside their texts in textMap.
     */
    private HashMap<String, MSpeechModel.IntentEntity> intentEntityMap = new HashMap<>();

    private VoiceResultPanel resultPanel;

    /**
     * Values come from the chat mode entry: state 0 or empty gives 0, anything else gives 1. When
     * chatForce is set, chatSetting overrides the user's stored preference.
     */
    private int chatSetting = 0;
    private boolean chatForce = false;
    /**
     * Set from the auto_open mode entry. When it is non-zero, search results record a jumpUrl so
     * the first hit opens by itself.
     */
    private int jumpSetting = 0;
    /**
     * Voice id passed with every speak call. It comes from the first voice config entry the update
     * tracker accepts.
     */
    private String voiceId;

    /**
     * Trimmed recognized phrases that end the session silently in onGetProtocol.
     */
    private HashSet<String> skipSet = new HashSet<>();
    /**
     * Maps each execute id to the phrases the engine may match for it. onVoiceQuery hands it to
     * the engine as scene data.
     */
    private HashMap<String, String[]> executeTexts = new HashMap<>();
    /**
     * Per execute id, the spoken tip on success, the spoken tip on failure and the jump-action
     * query text. Missing values are stored as empty strings.
     */
    private HashMap<String, String> executeTips = new HashMap<>();
    private HashMap<String, String> executeTipsFail = new HashMap<>();
    private HashMap<String, String> executeActions = new HashMap<>();
    private String reportCategory;
    private String reportSubCategory;
    private boolean needReopen;
    private boolean clickWeather;
    private boolean permissionRequested = false;
    /**
     * Start time of the current request, used by getElapsedTime for the duration sent with every
     * result report.
     */
    private long lastRequestTime;

    /**
     * Time of the last accepted retry, used to drop repeat taps within one second.
     */
    private long lastClickTime = 0;

    private void stopVoiceService() {
        VoiceEngine.getInstance().stop();
    }

    /**
     * Only a non-empty reply with a content object moves on to the chat handler. The template_rsp
     * object inside it may be null, and handleChatRsp copes with that.
     */
    private void handleTemplateRsp(String content, JSONObject sc) {
        if (!TextUtils.isEmpty(content)) {
            if (sc != null) {
                JSONObject json = sc.optJSONObject("template_rsp");
                handleChatRsp(json, content);
            }
        }
    }

    /**
     * Sends typed text to the engine as if it had been spoken, so the normal protocol callbacks
     * follow.
     */
    private void speakQuery(String query) {
        VoiceEngine.getInstance().sendText(query, "params");
    }

    /**
     * The dialog starts from any Context. Sources 0, 1 and 2 map to the from extras home, detail
     * and guide, and other values add no extra. If a dialog is already showing, the reorder flag
     * brings that instance forward, so the extras reach it through onNewIntent.
     */
    public static void launchVoiceDialog(Context context, int source) {
        sourceType = source;
        Intent intent = new Intent(context, VoiceDialogActivity.class);
        if (VoiceEngine.isShowing) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("reorder", true);
        }
        if (source == 0)
            intent.putExtra("from", "home");
        else if (source == 1)
            intent.putExtra("from", "detail");
        else if (source == 2)
            intent.putExtra("from", "guide");
        // A failed launch is only printed, so callers get no error back.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Weather replies are handled only for the QUERY operation with non-empty tips and a content
     * object. The chat history is then cleared so the next chat starts fresh.
     */
    private void handleWeatherRsp(String tips, JSONObject sc) {
        if (TextUtils.equals(operationName, "QUERY")) {
            if (!TextUtils.isEmpty(tips)) {
                if (sc != null) {
                    JSONObject json = sc.optJSONObject("weather_rsp");
                    handleWeatherData(json);
                    clearChatState();
                }
            }
        }
    }

    /**
     * Shows the mic-error state and the panel error. wrongSpeech makes the next listen replay the
     * startSpeech UI.
     */
    private void handleMicError() {
        mThemeController.triggerAction(mThemeRootView, "micError");
        if (resultPanel != null) {
            resultPanel.reset(false);
            resultPanel.showError();
        }
        wrongSpeech = true;
    }

    /**
     * Pushes the previous newest line onto the front of chatModels, then keeps the new text as the
     * newest. Replies A, B, C leave lastSearch C and chatModels [B, A]. An empty lastSearch (the
     * first reply) adds nothing.
     */
    private void appendChatMessage(String modelText) {
        if (!TextUtils.isEmpty(lastSearch)) {
            ChatModel query = new ChatModel(null);
            query.mText = lastSearch;
            chatModels.add(0, query);
        }
        lastSearch = modelText;
    }

    /**
     * Both models register this activity, so their loads call onLoadFinish. Only the primary
     * search model has its cache turned off.
     */
    private void intialModels() {
        searchModel = new SearchModel("", "");
        searchModel.setCacheEnabled(false);
        searchModel.register(this);

        secondaryModel = new SearchModel("", "");
        secondaryModel.register(this);
    }

    /**
     * Shows the chat reply and reports success. The reply text is the first main_content entry of
     * the first result item, and when that is missing or empty the tip is used. If both are empty,
     * nothing is appended but the panel is still refreshed.
     */
    public void handleChatRsp(JSONObject chat, String tip) {
        lastRequestTime = System.currentTimeMillis();
        boolean temp = false;

        // chatModels and lastSearch are nulled by clearChatState, so they are rebuilt here before
        // appending.
        if (chatModels == null) {
            chatModels = new ArrayList<>();
        }

        if (lastSearch == null) {
            lastSearch = "";
        }

        if (chat != null) {
            JSONArray result = chat.optJSONArray("result");
            if (result != null) {
                JSONObject item = result.optJSONObject(0);
                if (item != null) {
                    JSONArray main = item.optJSONArray("main_content");
                    if (main != null) {
                        JSONObject entry = main.optJSONObject(0);
                        if (entry != null) {
                            String modelText = entry.optString("text");
                            if (!TextUtils.isEmpty(modelText)) {
                                appendChatMessage(modelText);
                                temp = true;
                            }
                        }
                    }
                }
            }
        }

        if (!temp && !TextUtils.isEmpty(tip)) {
            appendChatMessage(tip);
        }

        // Callers may come from engine threads, so the panel is refreshed on the UI thread.
        runOnUiThread(() -> refreshResultPanel());
        MTAReport.reportListParams("success", getElapsedTime(), reportCategory, reportSubCategory, "", "", "");
    }

    private void refreshResultPanel() {
        if (resultPanel != null) {
            resultPanel.showChat(lastSearch, chatModels);
        }
    }

    /**
     * Fills the panel from matched_weather (today) and next_seven_weather (the coming days). A
     * null weather object shows the empty weather view and reports empty instead.
     */
    public void handleWeatherData(JSONObject weather) {
        lastRequestTime = System.currentTimeMillis();
        if (weather == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resultPanel.showWeatherEmpty();
                }
            });
            MTAReport.reportListParams("empty", getElapsedTime(), reportCategory, reportSubCategory, "", "", "");
            return;
        }

        // Null items in matched_weather are still wrapped, while the later list skips them.
        final ArrayList<WeatherModel> todayWeather = new ArrayList<>();
        JSONArray tmp = weather.optJSONArray("matched_weather");
        if (tmp != null) {
            for (int i = 0; i < tmp.length(); i++) {
                JSONObject item = tmp.optJSONObject(i);
                WeatherModel weatherModel = new WeatherModel(item);
                todayWeather.add(weatherModel);
            }
        }

        final ArrayList<WeatherModel> futureWeather = new ArrayList<>();
        tmp = weather.optJSONArray("next_seven_weather");
        if (tmp != null) {
            for (int i = 0; i < tmp.length(); i++) {
                JSONObject item = tmp.optJSONObject(i);
                if (item != null) {
                    WeatherModel model = new WeatherModel(item);
                    futureWeather.add(model);
                }
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultPanel.showWeather(todayWeather, futureWeather);
            }
        });
        MTAReport.reportListParams("success", getElapsedTime(), reportCategory, reportSubCategory, "", "", "");
    }

    private int isAutoOpen() {
        return jumpSetting;
    }

    /**
     * When config forces chat mode, its value wins. Otherwise the user setting stored in KidMMKV
     * is used, with the config value as default.
     */
    private int getChatMode() {
        if (chatForce) {
            return chatSetting;
        }
        return KidMMKV.getInt("speech_setting_chat_mode", chatSetting);
    }

    @Override
    protected String getPageID() {
        return "speech.json";
    }

    /**
     * If a detail screen exists and this dialog came from an intent, the detail screen is brought
     * to the front and this dialog stays alive. In every other case the dialog finishes.
     */
    public void backToDetail() {
        Activity activity = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
        if (activity != null) {
            if (!hasIntentSource) {
                finish();
                return;
            }
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    /**
     * Kid-info changes may arrive off the UI thread, so the user icon is refreshed on the UI
     * thread.
     */
    @Override
    public void onKidInfoChange() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userIconView != null) {
                    userIconView.doRefresh();
                }
            }
        });
    }

    /**
     * Dispatches theme actions by type name. The weather button clears the session and cancels
     * both searches. It then either defers the fixed weather question to onResume through
     * needReopen, or sends it 30 ms later.
     */
    @Override
    public void onThemeClick(ThemeView view, ActionItem item) {
        String action = item.getType();
        if (TextUtils.equals(action, "close")) {
            backToDetail();
        } else if (TextUtils.equals("onWeatherClicked", action)) {
            setSpeechEnabled(true);
            searchModel.cancel();
            secondaryModel.cancel();
            resetSession();
            if (clickWeather) {
                clickWeather = false;
                needReopen = true;
            } else {
                QQLiveKidApplication.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        speakQuery("今天天气怎么样");
                    }
                }, 30);
            }
        } else if (TextUtils.equals("onWrongClicked", action)) {
            // The retry tap goes through the one-second debounce in retry.
            retry();
        } else if (TextUtils.equals(action, "resetSpeechSDK")) {
            resetSession();
            postStartSpeech();
        } else if (TextUtils.equals("onSpeechClicked", action)) {
            onSpeechButtonClick();
        } else if (TextUtils.equals("onSpeechSettingClicked", action)) {
            SpeechSettingActivity.start(this); // 进入语音 设置界面
        } else if (TextUtils.equals("startSpeech", action)) {
            requestRecordPermission();
        } else if (TextUtils.equals("speechError", action)) {
            resetSession();
            onVoiceError(-1);
        } else if (TextUtils.equals("startListen", action)) {
            onTtsStart("");
        } else if (TextUtils.equals("stopSpeech", action)) {
            resetSession();
        } else if (TextUtils.equals(action, "micError")) {

        } else if (TextUtils.equals(action, "startWaitingJump") || TextUtils.equals(action, "stopWaitingJump")) {
            // The waiting-jump actions are passed back to the theme unchanged so its animation
            // state follows.
            mThemeController.triggerAction(mThemeRootView, action);
        }

        AppLogger.d(LOG_TAG, "on view click " + action);
    }

    /**
     * Tapping while the engine records or speaks restarts the session. Otherwise listening begins,
     * subject to the mic permission.
     */
    private void onSpeechButtonClick() {
        if (VoiceEngine.getInstance().isRecording || VoiceEngine.getInstance().isSpeaking) {
            retry();
            return;
        }

        requestRecordPermission();
    }

    /**
     * Without RECORD_AUDIO, the system request is made at most once per activity instance. Any
     * later attempt goes straight to the mic error. A granted result starts listening and
     * refreshes SpeechManager, and a denial shows the mic error.
     */
    private void requestRecordPermission() {
        if (!PermissionManager.getInstance().checkPermission(this, "android.permission.RECORD_AUDIO")) {
            if (!permissionRequested) {
                permissionRequested = true;
                permissionCb = new PermissionCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRequestPermissionResult(String permission, boolean isGranted, boolean isNeverAsk) {
                        AppLogger.i(LOG_TAG, "onRequestPermissionResult");
                        if (isGranted) {
                            startListening();
                            SpeechManager.getInstance().refresh();
                        } else {
                            handleMicError();
                        }
                    }

                    @Override
                    public void onRequestPermissionEverDeny(String permission) {
                        AppLogger.i(LOG_TAG, "onRequestPermissionEverDeny");
                        handleMicError();
                    }
                };
                PermissionManager.getInstance().requestPermission(this, "android.permission.RECORD_AUDIO", permissionCb);
            } else {
                handleMicError();
            }
        } else {
            startListening();
        }
    }

    /**
     * The new intent replaces the old one, so readIntentSource sees the new extras. Passing 0, 0
     * removes the transition animation for the reorder.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(0, 0);

        setIntent(intent);
        readIntentSource();
    }

    @Override
    public void onLoadFinish(BaseModel model, int err, boolean complete, boolean hasData) {

        AppLogger.i(LOG_TAG, "on load finish " + err + "," + complete + "," + hasData);
        final ArrayList<ModData> modDatas = new ArrayList<>();
        if (err == 0 && model != null) {
            if (model instanceof ResultListModel) {
                collectSearchResults(model, modDatas);
            } else if (model instanceof SearchModel) {
                collectPlaylistResults(model, modDatas);
            }
        }

        if (modDatas.size() == 0) {
            showEmptyResult();
            MTAReport.reportListParams("empty", getElapsedTime(), reportCategory, reportSubCategory, "", "", searchKey);
        } else {
            clearChatState();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The panel may still reject the data it got. hasError then sends the flow
                    // down the empty path even though modules were found.
                    boolean hasError = resultPanel.showSearchResult(modDatas, searchKey, operationName);
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (hasError) {
                                showEmptyResult();
                                MTAReport.reportListParams("empty", getElapsedTime(), reportCategory, reportSubCategory, "",
                                        "", searchKey);
                            } else {
                                speakSuccessTips();
                                MTAReport.reportListParams("success", getElapsedTime(), reportCategory, reportSubCategory,
                                        "", "", searchKey);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Speaks the empty-result tips and shows the empty panel for the current key and operation, on
     * the UI thread.
     */
    private void showEmptyResult() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speakEmptyTips();
                resultPanel.showEmpty(searchKey, operationName);
            }
        });
    }

    /**
     * Modules of type 101 and modules without items are dropped. With auto-open on, jumpUrl takes
     * each kept module's sc_action_url in turn, so the last kept module decides the jump.
     */
    private void collectPlaylistResults(BaseModel model, ArrayList<ModData> modDatas) {
        ArrayList<ModData> result = ((SearchModel) model).getDataList();
        if (result != null) {
            for (ModData modData : result) {
                ModId modId = modData.getId();
                if (modId != null && modId.modType == 101) {
                    continue;
                }

                ArrayList<ModDataItem> modDataItemList = modData.getDataItemList();
                if (modDataItemList != null && modDataItemList.size() != 0) {
                    if (isAutoOpen() != 0) {
                        jumpUrl = getActionUrl(modData);
                        MTAReport.openType = "9";
                        MTAReport.openCht = "18";
                        MTAReport.openChid = "speech_result";
                        MTAReport.openMt = "1802";
                        MTAReport.openMid = "21";
                    }
                    modDatas.add(modData);
                }
            }
        }
    }

    /**
     * Only modules with an id and at least one item are kept. With auto-open on, jumpUrl comes
     * from the game action of each kept module, and the last one wins.
     */
    private void collectSearchResults(BaseModel model, ArrayList<ModData> modDatas) {
        ArrayList<ModData> result = ((ResultListModel) model).getDataList();
        if (result != null) {
            for (ModData modData : result) {
                if (modData.getId() != null) {
                    ArrayList<ModDataItem> modDataItemList = modData.getDataItemList();
                    if (modDataItemList != null && modDataItemList.size() != 0) {
                        if (isAutoOpen() != 0) {
                            jumpUrl = getGameAction(modData);
                            MTAReport.openType = "9";
                            MTAReport.openCht = "18";
                            MTAReport.openChid = "speech_result";
                            MTAReport.openMt = "1803";
                            MTAReport.openMid = "31";
                        }
                        modDatas.add(modData);
                    }
                }
            }
        }
    }

    /**
     * Follows and clears a pending jump, then finishes the dialog. It returns false when nothing
     * is pending, so the caller can keep listening.
     */
    private boolean handlePendingJump() {
        if (!TextUtils.isEmpty(jumpUrl)) {
            ActionManager.doAction(jumpUrl, this);
            jumpUrl = null;
            finish();
            return true;
        }
        return false;
    }

    /**
     * Only the first item is read, and a value that does not parse to an Action gives null.
     */
    private String getActionUrl(ModData modData) {
        ArrayList<ModDataItem> modDataItemList = modData.getDataItemList();
        if (modDataItemList != null && modDataItemList.size() != 0) {
            ModDataItem modDataItem = modDataItemList.get(0);
            Object action = ViewDataUtil.parseValue(modDataItem.dataValueMap.get("sc_action_url"));
            if (action instanceof Action) {
                return ((Action) action).getUrl();
            }
        }
        return null;
    }

    /**
     * Only a first item of type GameModDataItem gives an action, taken from its action entry.
     */
    private String getGameAction(ModData modData) {
        ArrayList<ModDataItem> modDataItemList = modData.getDataItemList();
        if (modDataItemList != null && modDataItemList.size() != 0) {
            ModDataItem modDataItem = modDataItemList.get(0);
            if (modDataItem instanceof GameModDataItem) {
                return ((GameModDataItem) modDataItem).gameDataValueMap.get("action");
            }
        }
        return null;
    }

    private long getElapsedTime() {
        return System.currentTimeMillis() - lastRequestTime;
    }

    /**
     * Looks up textMap[service + "_" + key][curKey]. Callers pass the operation as key and the
     * service as service, so the lookup matches the service_operation keys written by
     * loadIntentConfig. A missing map, entry or value gives an empty string, not null.
     */
    private String getConfigText(String key, String service, String curKey) {
        String result = "";
        if (textMap != null) {
            HashMap<String, String> subMap = textMap.get(service + "_" + key);
            if (subMap != null) {
                if (subMap.get(curKey) != null) {
                    result = subMap.get(curKey);
                }
            }
        }
        return result;
    }

    /**
     * Stops the waiting-jump animation, drops any pending jump, then stops and cancels the engine.
     * It is used whenever a conversation step is abandoned.
     */
    private void resetSession() {
        if (mThemeController != null) {
            mThemeController.triggerAction(mThemeRootView, "stopWaitingJump");
        }
        jumpUrl = null;
        stopVoiceService();
        resetVoiceState();
    }

    private void cancelVoiceRequests() {
        searchModel.cancel();
        secondaryModel.cancel();
    }

    private void clearChatState() {
        lastSearch = null;
        chatModels = null;
    }

    /**
     * Both search helpers stamp the start time first, so getElapsedTime measures from the request.
     */
    private void searchModData(String word) {
        lastRequestTime = System.currentTimeMillis();
        secondaryModel.search(word, "", "", false);
    }

    private void searchData(String key) {
        lastRequestTime = System.currentTimeMillis();
        searchModel.search(key, "", "", false);
    }

    /**
     * Each resume re-fills the chat-mode flag and takes back the engine listener, which onPause
     * cleared. A pending weather reopen is handled first. On the first resume, or in chat mode
     * after a clean attempt, a welcome or guide prompt is spoken. Once it ends, onTtsStop starts
     * listening.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AidUtil.getInstance().setAid("3001");

        Activity top = ActivityListManager.getActivityForClassName(DetailActivity.class.getName());
        // Without a detail screen behind it and without an intent source, the dialog closes
        // itself.
        if (top == null && !hasIntentSource) {
            finish();
        }

        if (getChatMode() != 0) {
            viewData.addData("speech_config.mode.chat", "1");
        } else {
            viewData.addData("speech_config.mode.chat", "");
        }
        mThemeController.fillData(mThemeRootView, viewData);
        VoiceEngine.getInstance().setListener(this);

        if (needReopen) {
            needReopen = false;
            speakQuery("今天天气怎么样");
            return;
        }

        if (firstTime || (getChatMode() != 0 && !wrongSpeech)) {
            if (isguideFrom) {
                isWelcome = true;
                speakTips(VoiceEngine.guideTips);
                return;
            }
            // With weights [2, 3, 5] the total is 10 and the cumulative bounds are 0.2, 0.5 and
            // 1.0. A draw of 0.45 passes 0.2 but not 0.5, so index 1 is picked. The clamp keeps
            // index inside the array.
            if (tipsWeightTotal > 0) {
                // pick a welcome tip at random, weighted by its chance
                int index = 0;
                double rd = Math.random();
                int total = 0;
                for (int i = 0; i < tipWeightCnts.length; i++) {
                    if (rd > (total += tipWeightCnts[i].intValue()) / (double) tipsWeightTotal) {
                        index++;
                        if (index == tipWeightCnts.length) {
                            index = tipWeightCnts.length - 1;
                            break;
                        }
                    } else
                        break;
                }
                String res = tipsText[index];
                isWelcome = true;
                speakTips(res);
            } else {
                // With no weighted welcome tips, listening starts directly.
                postStartSpeech();
            }
        }
    }

    /**
     * Taps count only if more than 1000 ms have passed since the last accepted tap. Taps at 5000,
     * 5600 and 6200 ms run the first and third. A run cancels searches, clears chat, resets the
     * panel and the engine, then schedules a new listen.
     */
    private void retry() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 1000) {
            lastClickTime = current;
        } else {
            return;
        }
        cancelVoiceRequests();
        clearChatState();
        resultPanel.reset(true);
        resetSession();
        postStartSpeech();
    }

    /**
     * Removing before posting collapses repeated calls into a single start 100 ms after the last
     * one.
     */
    private void postStartSpeech() {
        QQLiveKidApplication.removeCallbacks(startSpeechRunnable);
        QQLiveKidApplication.postDelayed(startSpeechRunnable, 100L);
    }

    /**
     * Before the first recognized text and without an error, the start animation is not triggered
     * here. onSpeechText triggers it instead.
     */
    private void startListening() {
        if (!firstTime || wrongSpeech) {
            AppLogger.d("theme_action_general2", "start speech 2");
            mThemeController.triggerAction(mThemeRootView, "startSpeech");
            viewData.addData("speech_content.text", "");
            mThemeController.fillData(mThemeRootView, viewData);
        }
        wrongSpeech = false;

        VoiceEngine.getInstance().startRecord();
    }

    private void resetVoiceState() {
        VoiceEngine.getInstance().cancel();
    }

    private void setSpeechEnabled(boolean enable) {
    }

    /**
     * textMap is reset before the null check, so a missing config leaves it empty rather than
     * stale. viewData must already exist, because the intent step writes into it. The built-in
     * continue phrase is added before the execute entries, so config may replace it.
     */
    private void loadSpeechConfig() {
        textMap = new HashMap<>();
        MSpeechModel model = ConfigManager.getInstance().getSpeechConfig();
        if (model == null) {
            return;
        }
        List<MSpeechModel.VoiceEntity> voiceList = model.getVoice();
        List<MSpeechModel.ModeEntity> modeList = model.getMode();
        List<MSpeechModel.SkipEntity> skipList = model.getSkip();
        loadVoiceConfig(model, voiceList);
        loadSkipConfig(model, skipList);
        loadModeConfig(model, modeList);
        executeTexts.put("0_continue", new String[]{"继续播放"});
        loadExecuteConfig(model, model.getExecute());
        loadPromptConfig(model, model.getPrompt());
        loadIntentConfig(model, model.getIntent());
    }

    /**
     * The first valid voice entry that the update tracker accepts sets voiceId and is recorded.
     * Later entries are ignored.
     */
    private void loadVoiceConfig(MSpeechModel model, List<MSpeechModel.VoiceEntity> voiceList) {
        if (voiceList != null) {
            for (MSpeechModel.VoiceEntity entity : voiceList) {
                if (ConfigValidator.isValid(entity)) {
                    String newKey = entity.getKey(model.getId(), "voice");
                    if (ConfigUpdateTracker.getInstance().shouldApply(entity, newKey)) {
                        voiceId = entity.getVoice_id();
                        ConfigUpdateTracker.getInstance().recordApply(entity, newKey);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each skip phrase is checked and recorded under its own key, so an entry may add only some of
     * its texts.
     */
    private void loadSkipConfig(MSpeechModel model, List<MSpeechModel.SkipEntity> skipList) {
        if (skipList != null) {
            for (MSpeechModel.SkipEntity entity : skipList) {
                if (ConfigValidator.isValid(entity)) {
                    if (entity.getSkip_text() == null || CollectionUtils.isEmpty(entity.getSkip_text())) {
                        continue;
                    }
                    for (String text : entity.getSkip_text()) {
                        String newKey = entity.getKey(model.getId(), "skip", text);
                        if (ConfigUpdateTracker.getInstance().shouldApply(entity, newKey)) {
                            ConfigUpdateTracker.getInstance().recordApply(entity, newKey);
                            skipSet.add(text);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first accepted entry per mode id counts. Entries the tracker rejects are not
     * marked, so a later entry with the same id can still apply. For chat and auto_open, a state
     * or force that is empty or "0" means off, and any other value means on.
     */
    private void loadModeConfig(MSpeechModel model, List<MSpeechModel.ModeEntity> modeList) {
        if (modeList != null) {
            HashSet<String> modeSet = new HashSet<>();
            for (MSpeechModel.ModeEntity entity : modeList) {
                String modeId = entity.getMode_id();
                if (modeId == null || modeSet.contains(modeId)) {
                    continue;
                }
                String newKey = entity.getKey(model.getId(), "mode");
                if (!ConfigUpdateTracker.getInstance().shouldApply(entity, newKey)) {
                    continue;
                }
                ConfigUpdateTracker.getInstance().recordApply(entity, newKey);
                modeSet.add(modeId);
                if (TextUtils.equals("chat", entity.getMode_id())) {
                    if (TextUtils.isEmpty(entity.getState()) || TextUtils.equals("0", entity.getState())) {
                        chatSetting = 0;
                    } else {
                        chatSetting = 1;
                    }
                    if (TextUtils.isEmpty(entity.getForce()) || TextUtils.equals("0", entity.getForce())) {
                        chatForce = false;
                    } else {
                        chatForce = true;
                    }
                } else if (TextUtils.equals("auto_open", entity.getMode_id())) {
                    if (TextUtils.isEmpty(entity.getState()) || TextUtils.equals("0", entity.getState())) {
                        jumpSetting = 0;
                    } else {
                        jumpSetting = 1;
                    }
                    if (TextUtils.isEmpty(entity.getForce()) || TextUtils.equals("0", entity.getForce())) {
                    }
                }
            }
        }
    }

    /**
     * Valid entries with an execute id overwrite that id's action and both tips with the latest
     * entry. Phrases gather per id, and each phrase goes to the first id that claims it. The
     * gathered lists then replace executeTexts entries by id.
     */
    private void loadExecuteConfig(MSpeechModel model, List<MSpeechModel.ExecuteEntity> executeList) {
        if (executeList != null) {
            HashMap<String, ArrayList<String>> textsMap = new HashMap<>();
            HashSet<String> executeSet = new HashSet<>();
            for (MSpeechModel.ExecuteEntity entity : executeList) {
                if (!ConfigValidator.isValid(entity)) {
                    continue;
                }

                String executeId = entity.getSdk_execute_id();
                if (TextUtils.isEmpty(executeId)) {
                    continue;
                }

                String action = entity.getAction();
                if (TextUtils.isEmpty(action)) {
                    action = "";
                }
                executeActions.put(executeId, action);

                String tips = entity.getTips();
                if (TextUtils.isEmpty(tips)) {
                    tips = "";
                }
                executeTips.put(executeId, tips);

                String tipsFail = entity.getTips_fail();
                if (TextUtils.isEmpty(tipsFail)) {
                    tipsFail = "";
                }
                executeTipsFail.put(executeId, tipsFail);

                if (entity.getExecute_text() == null || entity.getExecute_text().strList == null) {
                    continue;
                }

                ArrayList<String> textsTmp = textsMap.get(executeId);
                if (textsTmp == null) {
                    textsTmp = new ArrayList<>();
                }
                for (String item : entity.getExecute_text().strList) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }
                    if (executeSet.contains(item)) {
                        continue;
                    }
                    String newKey = entity.getKey(model.getId(), "execute", item);
                    if (ConfigUpdateTracker.getInstance().shouldApply(entity, newKey)) {
                        ConfigUpdateTracker.getInstance().recordApply(entity, newKey);
                        executeSet.add(item);
                        textsTmp.add(item);
                    }
                }
                textsMap.put(executeId, textsTmp);
            }

            for (String executeId : textsMap.keySet()) {
                ArrayList<String> textsTmp = textsMap.get(executeId);
                if (textsTmp == null) {
                    continue;
                }
                String[] tmp = textsTmp.toArray(new String[textsTmp.size()]);
                executeTexts.put(executeId, tmp);
            }
        }
    }

    /**
     * Handles only the fail and welcome prompt ids, using the first accepted entry per id. For
     * welcome, tips with a chance of zero or less are dropped, and the rest become the parallel
     * weight and text arrays with their total.
     */
    private void loadPromptConfig(MSpeechModel model, List<MSpeechModel.PromptEntity> promptList) {
        if (promptList != null) {
            HashSet<String> promptSet = new HashSet<>();
            for (MSpeechModel.PromptEntity entity : promptList) {
                if (!ConfigValidator.isValid(entity)) {
                    continue;
                }
                if (entity.getTips() == null) {
                    continue;
                }
                String promptId = entity.getPrompt_id();
                if (promptId == null || promptSet.contains(promptId)) {
                    continue;
                }
                String newKey = entity.getKey(model.getId(), "prompt");
                if (!ConfigUpdateTracker.getInstance().shouldApply(entity, newKey)) {
                    continue;
                }
                ConfigUpdateTracker.getInstance().recordApply(entity, newKey);
                promptSet.add(promptId);
                if (TextUtils.equals("fail", entity.getPrompt_id())) {
                    failTips = entity.getTips().getTips();
                    if (TextUtils.isEmpty(failTips)) {
                        failTips = "";
                    }
                } else if (TextUtils.equals("welcome", entity.getPrompt_id())) {
                    tipsWeightTotal = 0;
                    List<MSpeechModel.TipsEntity> tipsList = entity.getTips().getTipsList();
                    ArrayList<Integer> weightTmp = new ArrayList<>();
                    ArrayList<String> textTmp = new ArrayList<>();
                    ArrayList<MSpeechModel.TipsEntity> entityTmp = new ArrayList<>();
                    for (MSpeechModel.TipsEntity item : tipsList) {
                        int chance = item.getChance();
                        String text = item.getText();
                        if (TextUtils.isEmpty(text)) {
                            text = "";
                        }
                        if (chance > 0) {
                            weightTmp.add(chance);
                            textTmp.add(text);
                            entityTmp.add(item);
                            tipsWeightTotal = tipsWeightTotal + chance;
                        }
                    }
                    tipWeightCnts = (Integer[]) weightTmp.toArray(new Integer[weightTmp.size()]);
                    tipsText = (String[]) textTmp.toArray(new String[textTmp.size()]);
                    MSpeechModel.TipsEntity[] tipsTmp;
                    tipsTmp = entityTmp.toArray(new MSpeechModel.TipsEntity[entityTmp.size()]);
                }
            }
        }
    }

    /**
     * The first accepted entry per intent id writes its texts into viewData for the theme, and
     * into textMap under service_operation for spoken tips. Rejected entries fill the same
     * viewData keys with a single space. They stay unmarked, so a later entry for the same id may
     * still apply.
     */
    private void loadIntentConfig(MSpeechModel model, List<MSpeechModel.IntentEntity> intentList) {
        if (intentList != null) {
            HashSet<String> intentSet = new HashSet<>();
            for (MSpeechModel.IntentEntity entity : intentList) {

                String intentId = entity.getIntent_id();
                if (intentId == null || intentSet.contains(intentId)) {
                    continue;
                }
                String newKey = entity.getKey(model.getId(), "intent");
                if (!ConfigUpdateTracker.getInstance().shouldApply(entity, newKey)) {
                    viewData.addData("speech_config.intent." + intentId + ".title", " ");
                    viewData.addData("speech_config.intent." + intentId + ".tips_fail", " ");
                    viewData.addData("speech_config.intent." + intentId + ".tips_success_pre", " ");
                    viewData.addData("speech_config.intent." + intentId + ".tips_success_post", " ");
                    viewData.addData("speech_config.intent." + intentId + ".tips_empty_pre", " ");
                    viewData.addData("speech_config.intent." + intentId + ".tips_empty_post", " ");
                    continue;
                }
                ConfigUpdateTracker.getInstance().recordApply(entity, newKey);
                intentSet.add(intentId);
                String title = entity.getTitle();
                String tipsFail = entity.getTips_fail();
                String tipsSuccessPre = entity.getTips_success_pre();
                String tipsSuccessPost = entity.getTips_success_post();
                String tipsEmptyPre = entity.getTips_empty_pre();
                String tipsEmptyost = entity.getTips_empty_post();

                viewData.addData("speech_config.intent." + intentId + ".title", title);
                viewData.addData("speech_config.intent." + intentId + ".tips_fail", tipsFail);
                viewData.addData("speech_config.intent." + intentId + ".tips_success_pre", tipsSuccessPre);
                viewData.addData("speech_config.intent." + intentId + ".tips_success_post", tipsSuccessPost);
                viewData.addData("speech_config.intent." + intentId + ".tips_empty_pre", tipsEmptyPre);
                viewData.addData("speech_config.intent." + intentId + ".tips_empty_post", tipsEmptyost);

                HashMap<String, String> tmp = new HashMap<>();
                tmp.put("title", title);
                tmp.put("tips_fail", tipsFail);
                tmp.put("tips_success_pre", tipsSuccessPre);
                tmp.put("tips_success_post", tipsSuccessPost);
                tmp.put("tips_empty_pre", tipsEmptyPre);
                tmp.put("tips_empty_post", tipsEmptyost);
                String service = entity.getService();
                String operation = entity.getOperation();
                textMap.put(service + "_" + operation, tmp);
                intentEntityMap.put(service + "_" + operation, entity);
            }
        }
    }

    /**
     * The only thing read from the from extra is the guide source. hasIntentSource is set for any
     * intent.
     */
    private void readIntentSource() {
        if (getIntent() != null) {
            String from = getIntent().getStringExtra("from");
            hasIntentSource = true;
            if (TextUtils.equals("guide", from)) {
                isguideFrom = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        backToDetail();
    }

    /**
     * The order of steps matters. isShowing is raised before anything else so launches reorder
     * this instance. viewData must exist before loadSpeechConfig writes intent texts. The engine
     * is prepared on a worker thread only if recording is already allowed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoiceEngine.isShowing = true;
        readIntentSource();
        VideoDetailConfig.getInstance().setActive(false);

        viewData = new ViewData();
        loadSpeechConfig();
        if (PermissionManager.getInstance().isRecordGranted()) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    VoiceEngine.getInstance().prepare();
                }
            });
        }

        Kid.getInstance().addCallback(this);
        intialModels();
        DisplayController.getInstance().setState(-1);
    }

    /**
     * The success reply is built as prefix, search key and suffix from this intent's texts. An
     * unconfigured intent gives just the key.
     */
    private void speakSuccessTips() {
        String evtType = getConfigText(operationName, serviceName, "tips_success_pre")
                + searchKey + getConfigText(operationName, serviceName, "tips_success_post");
        speakTips(evtType);
    }

    /**
     * Partial recognized text is shown as it arrives. The first non-empty text ends firstTime and
     * starts the speech animation, which startListening held back.
     */
    @Override
    public void onSpeechText(String context, boolean hasData) {
        if (context != null) {
            String res = context.trim();
            if (!TextUtils.isEmpty(res)) {
                if (firstTime) {
                    firstTime = false;
                    mThemeController.triggerAction(mThemeRootView, "startSpeech");
                }
                viewData.addData("speech_content.text", res);
                mThemeController.fillData(mThemeRootView, viewData);
            }
        }
        AppLogger.d(LOG_TAG, "on speech");
    }

    /**
     * The error sets wrongSpeech, so the next listen replays the start animation and chat mode
     * does not auto-restart on resume.
     */
    @Override
    public void onVoiceError(int err) {
        AppLogger.d(LOG_TAG, "on voice error");
        wrongSpeech = true;
        mThemeController.triggerAction(mThemeRootView, "speechError");
        if (resultPanel != null) {
            resultPanel.showError();
        }
    }

    /**
     * The trimmed request text is checked against the skip phrases before the intent is read, so a
     * skip phrase ends the turn whatever its intent. The service then picks the branch. VIDEO may
     * start a search, CHAT and WEATHER render directly, and anything else may become a jump URL or
     * fall back to the fail tips.
     */
    @Override
    public void onGetProtocol(JSONObject protocol) {
        AppLogger.d(LOG_TAG, "onGetProtocol protocol=" + protocol);
        String tips = "";
        boolean hasResult = false;
        JSONObject head = protocol.optJSONObject("head");
        if (head != null) {
            String req = head.optString("req_context");
            if (!TextUtils.isEmpty(req)) {
                String temp = req.trim();
                if (skipSet.contains(temp)) {
                    stopSpeechFlow();
                    return;
                }
            }
        }

        JSONObject intent = protocol.optJSONObject("intent");
        if (intent != null) {
            operationName = intent.optString("operation");
            serviceName = intent.optString("service");
            JSONObject obj = protocol.optJSONObject("content_info");
            if (obj != null) {
                tips = obj.optString("tips");
            }
            if (serviceName != null) {
                switch (serviceName) {
                    case "VIDEO":
                        tips = parseSlotResult(protocol.optJSONArray("slot"), tips);
                        hasResult = tips == null;
                        break;
                    case "CHAT":
                        handleTemplateRsp(tips, obj);
                        break;
                    case "WEATHER":
                        handleWeatherRsp(tips, obj);
                        break;
                    case "UNKNOWN":
                    case "NO_SENSE":
                    default: // 如果不识别的话，直接跳转Action
                        String actionText = getConfigText(serviceName, operationName, "action");
                        if (!TextUtils.isEmpty(actionText)) {
                            jumpUrl = "qqlivekid://v.qq.com/JumpAction?" + actionText + "&sender=self";
                        } else {
                            if (TextUtils.isEmpty(tips)) {
                                tips = failTips;
                            }
                        }
                        break;
                }
            }
        }
        // For VIDEO, hasResult is true only when a search was started (tips came back null), so
        // nothing is spoken now; the success or empty tips are spoken once the search loads.
        handleRecognizedTips(tips, hasResult);
    }

    @Nullable
    private String parseSlotResult(JSONArray slots, String tips) {
        searchKey = null;
        if (slots != null) {
            for (int i = 0; i < slots.length(); i++) {
                JSONObject slot = slots.optJSONObject(i);
                if (slot != null && TextUtils.equals(slot.optString("slot_type"), "SEARCH_KEY")) {
                    searchKey = slot.optString("slot_value");
                }
            }
        }
        if (operationName != null) {
            String evtType = getConfigText(operationName, serviceName, "tips_fail");
            switch (operationName) {
                case "SEARCH":
                    if (searchKey != null) {
                        searchData(searchKey);
                        return null;
                    }
                    break;
                case "DUBBING":
                    if (searchKey != null) {
                        searchModData(searchKey);
                        return null;
                    }
                    break;
                case "GAME":
                    if (searchKey != null) {
                        searchModData(searchKey);
                        return null;
                    }
                    break;
                case "READ":
                    if (searchKey != null) {
                        searchModData(searchKey);
                        return null;
                    }
                    break;
                case "SING":
                    if (searchKey != null) {
                        searchModData(searchKey);
                        return null;
                    }
                    break;
                case "DOODLE":
                    if (searchKey != null) {
                        searchModData(searchKey);
                        return null;
                    }
                    break;
                default:
                    return tips;
            }
            // a known operation without a search key falls back to its fail tips
            tips = evtType;
        }
        return tips;
    }

    /**
     * Empty tips end the turn and reset the session. Otherwise the tips are spoken, and onTtsStop
     * decides what comes next.
     */
    private void handleRecognizedTips(String tips, boolean hasResult) {
        if (!hasResult) {
            if (TextUtils.isEmpty(tips)) {
                stopSpeechFlow();
            } else {
                speakTips(tips);
            }
        }
    }

    private void stopSpeechFlow() {
        mThemeController.triggerAction(mThemeRootView, "stopSpeech");
        resetSession();
    }

    private void speakTips(String tips) {
        VoiceEngine.getInstance().speak(tips, voiceId);
    }

    private void speakEmptyTips() {
        String hasTip = getConfigText(operationName, serviceName, "tips_empty_pre")
                + searchKey + getConfigText(operationName, serviceName, "tips_empty_post");
        speakTips(hasTip);
        isWelcome = true;
    }

    /**
     * Only errCode 0 and -12001 count as a finished reply. A finished welcome prompt restarts
     * listening. Otherwise a pending jump is followed, and if there is none, chat mode listens
     * again. Any other code clears both the welcome flag and the pending jump.
     */
    @Override
    public void onTtsStop(String Text, final int errCode) {
        AppLogger.d(LOG_TAG, "on tts stop");
        if (!firstTime) {
            mThemeController.triggerAction(mThemeRootView, "stopWaitingJump");
            mThemeController.triggerAction(mThemeRootView, "stopSpeech");
        }
        if (errCode == 0 || errCode == -12001) {
            if (isWelcome) {
                isWelcome = false;
                postStartSpeech();
            } else {
                if (!handlePendingJump()) {
                    if (getChatMode() != 0) {
                        postStartSpeech();
                    }
                }
            }
        } else {
            isWelcome = false;
            jumpUrl = null;
        }
    }

    /**
     * Listening always goes through the permission check, so a revoked mic permission shows the
     * mic error instead.
     */
    private Runnable startSpeechRunnable = new Runnable() {
        @Override
        public void run() {
            requestRecordPermission();
        }
    };

    @Override
    public void onVoiceExecute(Intent intent) {
        AppLogger.d(LOG_TAG, "onVoiceExecute intent: " + intent);
        String tips = "";
        String speech = "";

        String command = intent.getStringExtra("_command");
        if (command != null) {
            if (TextUtils.equals("0_continue", command)) {
                WatchRecord watchRecord = WatchHistoryManager.getInstance().getLatestRecord();
                if (watchRecord != null && !TextUtils.isEmpty(watchRecord.cid)) {
                    jumpUrl = "qqlivekid://v.qq.com/JumpAction?cht=9&ext={cmd=playLastVideo}&sender=self";
                    tips = executeTips.get(command);
                } else {
                    tips = executeTipsFail.get(command);
                }
            } else {
                String actionText = executeActions.get(command);
                if (!TextUtils.isEmpty(actionText)) {
                    jumpUrl = "qqlivekid://v.qq.com/JumpAction?" + actionText + "&sender=self";
                    tips = executeTips.get(command);
                }
            }
        }
        if (!TextUtils.isEmpty(tips)) {
            viewData.addData("speech_result.tips", tips);
            mThemeController.fillData(mThemeRootView, viewData);
            mThemeController.triggerAction(mThemeRootView, "startWaitingJump");
            speech = tips;
        }

        speakTips(speech);
    }

    /**
     * Gives the engine this activity's class name and the execute phrases, so it can match
     * commands in this scene. A JSON failure is logged and an empty string is returned.
     */
    @Override
    public String onVoiceQuery() {
        AppLogger.d(LOG_TAG, "onVoiceQuery");

        String activity = getClass().getName();
        String playerState = "";
        String ext = "";
        try {
            String query = VoiceJsonUtil.makeScenceJson(activity, playerState, ext, executeTexts,
                    null, null);
            return query;
        } catch (JSONException e) {
            AppLogger.e(LOG_TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Releasing the listener and resetting here stops callbacks and audio while hidden. onResume
     * sets the listener again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!firstTime && !wrongSpeech) {
            mThemeController.triggerAction(mThemeRootView, "stopSpeech");
        }

        VoiceEngine.getInstance().setListener(null);
        resetSession();
    }

    /**
     * While a jump is pending, the waiting animation runs alongside the spoken reply.
     */
    @Override
    public void onTtsStart(String text) {
        AppLogger.d(LOG_TAG, "on tts start");
        if (!firstTime) {
            mThemeController.triggerAction(mThemeRootView, "startListen");
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            mThemeController.triggerAction(mThemeRootView, "startWaitingJump");
        }
    }

    /**
     * Clearing the flag here, as well as in onDestroy, stops later launches from using the reorder
     * path toward a closing instance.
     */
    @Override
    public void finish() {
        VoiceEngine.isShowing = false;

        super.finish();
    }

    /**
     * attach and detach are paired with start and stop. The engine is released separately in
     * onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();

        VoiceEngine.getInstance().attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        VoiceEngine.getInstance().detach();

        // A dialog opened from the detail source closes itself once another activity is on top.
        Activity top = ActivityListManager.getTopActivity();
        if (top != this && sourceType == 1) {
            finish();
        }
    }

    /**
     * The dialog style is applied to the theme each time it is requested.
     */
    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        theme.applyStyle(R.style.CustomDialog, true);
        return theme;
    }

    /**
     * The result panel exists only after the theme sub-view loads. The panel calls made elsewhere
     * without a null check rely on this having run.
     */
    @Override
    public void onLoadSubView(boolean success) {
        super.onLoadSubView(success);
        userIconView = mThemeController.findViewByControlID(mThemeRootView, "user-icon");
        resultPanel = new VoiceResultPanel(this, mThemeController, mThemeRootView);
        reportCategory = resultPanel.getCategory();
        reportSubCategory = resultPanel.getSubCategory();
        resultPanel.reset(false);
    }

    /**
     * Unregisters both models, the kid callback and the permission callback. It also frees the
     * panel and the engine before the base teardown.
     */
    @Override
    public void onDestroy() {
        AppLogger.d(LOG_TAG, "onDestroy");
        VoiceEngine.isShowing = false;
        secondaryModel.unregister(this);
        searchModel.unregister(this);
        Kid.getInstance().removeCallback(this);
        if (resultPanel != null) {
            resultPanel.release();
        }

        VoiceEngine.getInstance().release();
        if (permissionCb != null) {
            PermissionManager.getInstance().removePermissionCallback("android.permission.RECORD_AUDIO", permissionCb);
        }

        super.onDestroy();
    }
}

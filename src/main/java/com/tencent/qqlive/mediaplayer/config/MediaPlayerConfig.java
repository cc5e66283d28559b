/*
 * Loads, caches and applies server-driven player and ad settings, copying JSON values onto fields
 * of MediaPlayerConfig$PlayerConfig and MediaPlayerConfig$AdConfig whose names match the keys,
 * found by reflection. Player settings come first from JSON cached by ConfigStorage and then from
 * a network response, both passed through applyConfigJson and parseConfigJson. Ad settings pass
 * through parseAdConfig into AdConfigStore.globalConfig and a list of per-cid AdConfig instances,
 * which getAdConfigByCid later searches. The two *Async entry points limit refreshes to one per 8
 * seconds each and hand the work to tasks on ThreadPool.executor, sharing timestamps and a
 * local-load flag held in static fields.
 */
package com.tencent.qqlive.mediaplayer.config;

import android.text.TextUtils;

import com.tencent.httpproxy.apiinner.DownloadProxyConfig;
import com.tencent.moduleupdate.ModuleUpdateConfig;
import com.tencent.qqlive.mediaplayer.logic.AdSwitchHelper;
import com.tencent.qqlive.mediaplayer.logic.StrategyParser;
import com.tencent.qqlive.mediaplayer.report.ErrorReporter;
import com.tencent.qqlive.mediaplayer.utils.NetworkUtils;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.utils.ThreadPool;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static; an instance carries no state.
 */
public class MediaPlayerConfig
{
    public MediaPlayerConfig()
    {
    }

    /**
     * Start at 0, so the first async update in a process passes the 8000 ms check.
     */
    private static long lastAdConfigUpdateTime = 0L;
    /**
     * Flips to true after the first local ad load attempt, whether or not parsing succeeded, so
     * the cached ad config is read at most once per process.
     */
    private static boolean isLocalAdConfigLoaded = false;
    private static long lastPlayerConfigUpdateTime = 0L;

    /**
     * Runs once when the class is initialized, so the custom defaults are in place before any
     * cached or server config is parsed, and any later parse overwrites them.
     */
    static
    {
        initDefaultConfig();
    }

    /*
        开关打开时，用预设的默认值覆盖播放器配置和广告播放器配置
     */
    private static void initDefaultConfig()
    {
        // With the switch off, every field keeps its declared initializer; with it on, only the
        // fields listed below change.
        if (AdSwitchHelper.useCustomDefaults)
        {
            //global config
            MediaPlayerConfig$PlayerConfig.vod_fmt = PlayerConfigDefaults.vodFmt;
            MediaPlayerConfig$PlayerConfig.live_player = PlayerConfigDefaults.livePlayer;
            MediaPlayerConfig$PlayerConfig.vod_player = PlayerConfigDefaults.vodPlayer;
            MediaPlayerConfig$PlayerConfig.hevc_player = PlayerConfigDefaults.hevcPlayer;

            MediaPlayerConfig$PlayerConfig.encrypt_ver = PlayerConfigDefaults.encryptVer;
            MediaPlayerConfig$PlayerConfig.mediacodec_inputbuffer_timeout = PlayerConfigDefaults.mediacodecInputbufferTimeout;
            MediaPlayerConfig$PlayerConfig.is_allow_preload_video = PlayerConfigDefaults.isAllowPreloadVideo;
            MediaPlayerConfig$PlayerConfig.is_allow_preload_postrollad = PlayerConfigDefaults.isAllowPreloadPostrollad;
            MediaPlayerConfig$PlayerConfig.is_use_codec_config = PlayerConfigDefaults.isUseCodecConfig;
            MediaPlayerConfig$PlayerConfig.is_allow_decreases_definition = PlayerConfigDefaults.isAllowDecreasesDefinition;
            MediaPlayerConfig$PlayerConfig.is_allow_load_local_strategy = PlayerConfigDefaults.isAllowLoadLocalStrategy;
            MediaPlayerConfig$PlayerConfig.is_use_cgi_cache_for_vod = PlayerConfigDefaults.isUseCgiCacheForVod;
            MediaPlayerConfig$PlayerConfig.is_allow_switch_2_soft_in_ffmpeg = PlayerConfigDefaults.isAllowSwitch2SoftInFfmpeg;
            MediaPlayerConfig$PlayerConfig.is_allow_switch_2_soft_in_mgr = PlayerConfigDefaults.isAllowSwitch2SoftInMgr;
            MediaPlayerConfig$PlayerConfig.is_use_hevc = PlayerConfigDefaults.isUseHevc;
            MediaPlayerConfig$PlayerConfig.captureMode = PlayerConfigDefaults.captureMode;
            MediaPlayerConfig$PlayerConfig.buffer_timeout_1080 = PlayerConfigDefaults.bufferTimeout1080;
            MediaPlayerConfig$PlayerConfig.buffer_timeout_1080_below = PlayerConfigDefaults.bufferTimeout1080Below;

            //ad config
            MediaPlayerConfig$AdConfig.pre_ad_player = AdConfigDefaults.preAdPlayer;
            MediaPlayerConfig$AdConfig.mid_ad_player = AdConfigDefaults.midAdPlayer;
            MediaPlayerConfig$AdConfig.postroll_ad_player = AdConfigDefaults.postrollAdPlayer;
        }
    }

    /**
     * Copies player_config values onto the static PlayerConfig fields and ad_config values onto
     * static AdConfig fields. Keys with no matching field are ignored, and fields whose key is
     * absent keep their current value, so a partial JSON only changes what it names.
     */
    public static void parseConfigJson(JSONObject jsonObject)
    {

        final String HEAD_PLAYER_CONFIG = "player_config";
        final String HEAD_AD_CONFIG = "ad_config";

        Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "ParsePlayerConfig ");
        // The two sections are handled in separate try blocks, so an error in player_config does
        // not stop ad_config from being applied.
        if (jsonObject.has(HEAD_PLAYER_CONFIG) == true)
        {
            JSONObject playerconfig = jsonObject.optJSONObject(HEAD_PLAYER_CONFIG);
            if (playerconfig != null)
            {
                Class<?> c = null;
                try
                {
                    c = Class.forName("com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig$PlayerConfig");
                    // getFields returns public fields only, and their order is unspecified;
                    // nothing here depends on that order.
                    Field[] fields = c.getFields();
                    if (fields != null && fields.length > 0)
                    {
                        for (int i = 0; i < fields.length; i++)
                        {
                            Class<?> type = fields[i].getType();
                            String filedName = fields[i].getName();
                            fields[i].setAccessible(true);
                            // has() guards each write, so the opt default matters only when a
                            // value cannot be coerced: {"max_retry_times":"7"} sets 7 through
                            // optInt, while {"max_retry_times":"x"} keeps the current 5.
                            if (playerconfig.has(filedName) == true)
                            {
                                if (type.equals(Long.TYPE))
                                {
                                    // A null receiver addresses static fields; the current value
                                    // doubles as the fallback.
                                    long defValue = fields[i].getLong(null);
                                    fields[i].setLong(null, playerconfig.optLong(filedName, defValue));
                                }
                                else if (type.equals(Integer.TYPE))
                                {
                                    int defValue = fields[i].getInt(null);
                                    fields[i].setInt(null, playerconfig.optInt(filedName, defValue));
                                }
                                else if (type.equals(Boolean.TYPE))
                                {
                                    boolean defValue = fields[i].getBoolean(null);
                                    fields[i].setBoolean(null, playerconfig.optBoolean(filedName, defValue));
                                }
                                else if (type.equals(String.class))
                                {
                                    Object defValue = (String)fields[i].get(null);
                                    fields[i].set(null, playerconfig.optString(filedName, (String)defValue));
                                }
                                else if (type.equals(Double.TYPE))
                                {
                                    double defValue = fields[i].getDouble(null);
                                    fields[i].setDouble(null, playerconfig.optDouble(filedName, defValue));
                                }
                                else
                                {
                                    // Reached for field types outside the five handled ones; the
                                    // field keeps its value.
                                    Logger.printLog("MediaPlayerConfig.java", 0, 50, "MediaPlayerMgr", "ParsePlayerConfig this type is not parsed:" + type);
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any exception ends the loop here, so fields visited after the failing one
                    // keep their old values for this call.
                    Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "parsePlayerConfig()" + e.toString());
                }
            }
        }

        // Writes use a null receiver as above, so values go to static AdConfig fields; the
        // per-instance configs in AdConfigStore are not touched here.
        if (jsonObject.has(HEAD_AD_CONFIG) == true)
        {
            JSONObject adconfig = jsonObject.optJSONObject(HEAD_AD_CONFIG);
            if (adconfig != null)
            {
                Class<?> c = null;
                try
                {
                    c = Class.forName("com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig$AdConfig");
                    Field[] fields = c.getFields();
                    if (fields != null && fields.length > 0)
                    {
                        for (int i = 0; i < fields.length; i++)
                        {
                            Class<?> type = fields[i].getType();
                            String filedName = fields[i].getName();
                            fields[i].setAccessible(true);
                            if (adconfig.has(filedName) == true)
                            {
                                if (type.equals(Long.TYPE))
                                {
                                    long defValue = fields[i].getLong(null);
                                    fields[i].setLong(null, adconfig.optLong(filedName, defValue));
                                }
                                else if (type.equals(Integer.TYPE))
                                {
                                    int defValue = fields[i].getInt(null);
                                    fields[i].setInt(null, adconfig.optInt(filedName, defValue));
                                }
                                else if (type.equals(Boolean.TYPE))
                                {
                                    boolean defValue = fields[i].getBoolean(null);
                                    fields[i].setBoolean(null, adconfig.optBoolean(filedName, defValue));
                                }
                                else if (type.equals(String.class))
                                {
                                    Object defValue = (String)fields[i].get(null);
                                    fields[i].set(null, adconfig.optString(filedName, (String)defValue));
                                }
                                else if (type.equals(Double.TYPE))
                                {
                                    double defValue = fields[i].getDouble(null);
                                    fields[i].setDouble(null, adconfig.optDouble(filedName, defValue));
                                }
                                else
                                {
                                    Logger.printLog("MediaPlayerConfig.java", 0, 50, "MediaPlayerMgr", "ParseAdConfig this type is not parsed:" + type);
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "parsePlayerConfig()" + e.toString());
                }
            }
        }
    }

    /**
     * Rebuilds the ad configuration from a response body: the global config is reset to field
     * defaults, the per-cid list is emptied, and each adver_list entry is then merged into the
     * global config or turned into a new per-cid config.
     */
    public static void parseAdConfig(String jsondata)
    {
        Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "ParseAdConfig : " + jsondata);
        try
        {
            // A null or unparseable body, or one with a non-zero ret, returns here before anything
            // is reset, so the previous ad configuration stays in effect.
            boolean result = isValidAdJson(jsondata);
            if (result == false)
            {
                Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "ParseAdConfig not valid: " );
                return;
            }

            // replace removes every occurrence of the prefix, not only the leading one:
            // "QZOutputJson={...}" becomes "{...}".
            if (jsondata.startsWith("QZOutputJson=") == true)
            {
                jsondata = jsondata.replace("QZOutputJson=", "");
            }

            JSONObject json = new JSONObject(jsondata);
            // The reset happens before the adver_list check, so a valid body without adver_list
            // leaves a default global config and no per-cid configs.
            AdConfigStore.globalConfig = new MediaPlayerConfig$AdConfig(); //default config
            if (AdConfigStore.singleConfigs != null) AdConfigStore.singleConfigs.clear(); // single config

            if(json.has("adver_list") == false)
            {
                Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "ParseAdConfig not adver list ");
                return;
            }

            JSONArray jsonArray = json.getJSONArray("adver_list");
            for (int i=0; i < jsonArray.length(); ++i)
            {
                JSONObject actObj = (JSONObject)jsonArray.opt(i);
                // Non-object entries and entries without a cid key are skipped rather than failing
                // the whole list.
                if(actObj == null || actObj.has("cid") == false) continue;

                String cid = actObj.getString("cid");
                // Several empty-cid entries all merge into the same globalConfig, so later entries
                // overwrite earlier keys and append further url_list patterns.
                if (TextUtils.isEmpty(cid))
                {
                    //if cid is empty, cover the default config
                    addAdGlobalConfig2(actObj);
                }
                else
                {
                    //if cid is not empty, cover the single config
                    addAdSingleConfig2(actObj);
                }
            }

        }
        catch (JSONException e)
        {
            // Only JSONException is caught here; entries applied before the failure stay applied,
            // and other exceptions reach the caller.
            Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "ParseAdConfig exception: " + e.toString());
        }
    }

    /**
     * Limits ad refreshes to one per 8000 ms: with calls at 0, 5000 and 9000 ms, the first and
     * third start a task and the second is dropped.
     */
    public static void updateAdConfigAsync()
    {
        try
        {
            long now = System.currentTimeMillis();
            if(now - lastAdConfigUpdateTime > 8000 )
            {
                // The timestamp is set before the task runs, so a task that fails still blocks new
                // attempts for the next 8 seconds.
                lastAdConfigUpdateTime = now;
                ThreadPool.executor.execute(new AdConfigUpdateTask());
            }
        }
        catch (Throwable e)
        {
            Logger.printLog("MediaPlayerConfig.java", 0 ,20, "MediaPlayerMgr", "throw exception while asyn update ad config, " + e.toString());
        }
    }
    /**
     * Blocks on ConfigHttpClient.request; on the first call it also parses the cached ad config so
     * that ad settings exist before, or without, a network answer.
     */
    static void updateAdConfig()
    {
        //首次执行，需要加载本地的配置信息
        if (isLocalAdConfigLoaded == false && TencentVideo.getApplicationContext() != null)
        {
            String localAdConfig = ConfigStorage.getLocalAdConfig(TencentVideo.getApplicationContext());
            Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "[getAdConfig]localAdConfig = " + localAdConfig);
            if (TextUtils.isEmpty(localAdConfig) == false)
            {
                try
                {
                    parseAdConfig(localAdConfig);
                }
                catch (Throwable e)
                {
                    Logger.printException("MediaPlayerMgr", e);
                }
            }

            isLocalAdConfigLoaded = true;
        }

        String adConfigUrl = ConfigUrls.getAdConfigUrl();
        Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "adConfigUrl = " + adConfigUrl);
        try
        {
            // Any exception from the request, including a failure inside parseAdConfig, is caught
            // below, so callers never see it.
            String result = ConfigHttpClient.request(309, adConfigUrl);
            Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "adConfigUrl result= " + result);
            if (TextUtils.isEmpty(result) == false)
            {
                //保存最新的数据到本地
                if(TencentVideo.getApplicationContext() != null)
                {
                    ConfigStorage.saveLocalAdConfig(TencentVideo.getApplicationContext(), result);
                    parseAdConfig(result);
                }
            }
        }
        catch (Throwable e)
        {
            if (e instanceof JSONException)
            {
                // A JSONException is reported together with the URL; every other failure is only
                // logged.
                ErrorReporter.report(310, adConfigUrl, e, true, 1);
            }
            Logger.printLog("MediaPlayerConfig.java", 0, 20, "MediaPlayerMgr", "throw exception while update ad config. adConfigUrl = " + adConfigUrl);
        }
    }



    /**
     * Same 8000 ms limit as updateAdConfigAsync, tracked by its own timestamp, so ad and player
     * refreshes do not hold each other back.
     */
    public static void updatePlayerConfigAsync()
    {
        try
        {
            long now = System.currentTimeMillis();
            if(now - lastPlayerConfigUpdateTime > 8000 )
            {
                lastPlayerConfigUpdateTime = now;
                ThreadPool.executor.execute(new PlayerConfigUpdateTask());
            }
        }
        catch (Throwable e)
        {
            Logger.printLog("MediaPlayerConfig.java", 0, 20, "MediaPlayerMgr", "throw exception while asyn update player config, " + e.toString());
        }
    }
    /**
     * Applies cached player config first and then the server response, so server values overwrite
     * cached ones key by key, and each stage has its own try block so a failure in one does not
     * skip the network fetch.
     */
    static void updatePlayerConfig()
    {
        try
        {

            //加载本地配置
            String localPlayerConfig = ConfigStorage.getLocalPlayerConfig(TencentVideo.getApplicationContext());
            Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "[PlayerConfig]localPlayerConfig = " + localPlayerConfig);
            if (TextUtils.isEmpty(localPlayerConfig) == false)
            {
                try
                {
                    // Only is_allow_load_local_strategy is read at this stage, because it must be
                    // known before the strategy step below, which runs ahead of the full apply.
                    JSONObject jsonObject = new JSONObject(localPlayerConfig);
                    if (jsonObject.has("player_config") == true)
                    {
                        JSONObject playerconfig = jsonObject.optJSONObject("player_config");
                        if (playerconfig != null)
                        {
                            if (playerconfig.has("is_allow_load_local_strategy"))
                            {
                                MediaPlayerConfig$PlayerConfig.is_allow_load_local_strategy = playerconfig.optBoolean("is_allow_load_local_strategy", false);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "is_allow_load_local_strategy, " + e.toString());
                }
            }

            // With the flag false (whether from the initializer, custom defaults or the cache),
            // the local strategy file is not read at all.
            if (MediaPlayerConfig$PlayerConfig.is_allow_load_local_strategy)
            {
                try
                {
                    Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "is_allow_load_local_strategy ");
                    String localStrategyConfig = NetworkUtils.getLocalStrategyConfig(TencentVideo.getApplicationContext());
                    StrategyParser.parseStrategies(localStrategyConfig);
                }
                catch (Throwable e)
                {
                    Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "parseStrategys(), " + e.toString());
                }
            }

            // The full cached config is applied after the strategy step; if it throws, the outer
            // catch logs it and the network fetch still runs.
            if (TextUtils.isEmpty(localPlayerConfig) == false)
            {
                applyConfigJson(localPlayerConfig);
            }

        }
        catch (Throwable e)
        {
            Logger.printLog("MediaPlayerConfig.java", 0, 20, "MediaPlayerMgr", "throw exception while update player config,  " + e);
        }

        String playerConfigUrl = ConfigUrls.getPlayerConfigUrl();
        Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "playerConfigUrl = " + playerConfigUrl);
        try
        {
            String result = ConfigHttpClient.request(243, playerConfigUrl);
            Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "playerConfigUrl result= " + result);
            if(TextUtils.isEmpty(result) == false)
            {
                //保存最新的数据到本地
                if(TencentVideo.getApplicationContext() != null)
                {
                    ConfigStorage.saveLocalPlayerConfig(TencentVideo.getApplicationContext(), result);
                }

                applyConfigJson(result);
            }
        }
        catch (Exception e)
        {
            // Catches Exception, not Throwable as the ad path does, so an Error here reaches the
            // caller.
            if (e instanceof JSONException)
            {
                ErrorReporter.report(244, playerConfigUrl, e, true, 1);
            }
            Logger.printLog("MediaPlayerConfig.java", 0, 20, "MediaPlayerMgr", "throw exception while update player config. playerConfigUrl = " + playerConfigUrl);
        }
    }

    /*
        除播放器和广告配置外，还处理guid、player_confid等字段
     */
    public static void applyConfigJson(String jsonText) throws JSONException
    {
        JSONObject jsonObject = new JSONObject(jsonText);
        //get guid
        if(jsonObject.has("guid") == true)
        {
            String  guid = jsonObject.getString("guid");
            // The guid is set and saved only when it differs from the current one, so repeated
            // identical configs do not write it again.
            if(guid.equals(TencentVideo.getStaGuid()) == false)
            {
                TencentVideo.setStaGuid(guid, false);
                NetworkUtils.saveGuid(TencentVideo.getApplicationContext(), guid);
                Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "[synGetPlayerConfig] guid = " + guid);
            }
        }

        //player id
        if (jsonObject.has("player_confid") == true)
        {
            // getInt throws on a non-numeric value such as "abc", which aborts the remaining
            // steps, including parseConfigJson.
            TencentVideo.setPlayerConfId(jsonObject.getInt("player_confid"));
        }

        // optInt returns 0 for a value it cannot coerce, so a bad value here clears the flag
        // rather than failing the apply.
        if (jsonObject.has("need_take_sample") == true)
        {
            MediaPlayerConfig$PlayerConfig.need_take_sample = jsonObject.optInt("need_take_sample");
        }

        parseConfigJson(jsonObject);

        // These consumers receive the full text and pick their own keys from it, so they see the
        // same JSON that PlayerConfig was just updated from.
        ModuleUpdateConfig.applyConfig(jsonText, TencentVideo.getApplicationContext());

        DownloadProxyConfig.getInstance().setUpdateServerConfig(jsonText);
        DownloadProxyConfig.getInstance().setServerConfig(jsonText);

        // Notification comes last, so listeners read PlayerConfig and AdConfig fields that already
        // hold the new values.
        ConfigNotifier.notifyConfig(jsonText);
    }


    /*
        解析: 针对所有广告的全局配置信息
     */
    private static void addAdGlobalConfig2(JSONObject jsonObject)
    {
        Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "addAdGlobalConfig");
        if(jsonObject != null && jsonObject.has("gController"))
        {
            JSONObject adconfig = jsonObject.optJSONObject("gController");
            if (adconfig != null)
            {
                Class<?> c = null;
                try
                {
                    c = Class.forName("com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig$AdConfig");
                    Logger.printLog("MediaPlayerConfig.java", 0, 20, "MediaPlayerMgr", "addAdGlobalConfig() (playerConfigClass == null):" + (c == null));
                    Field[] fields = c.getFields();
                    if (fields != null && fields.length > 0)
                    {
                        for (int i = 0; i < fields.length; i++)
                        {
                            Class<?> type = fields[i].getType();
                            String filedName = fields[i].getName();
                            fields[i].setAccessible(true);
                            // Static AdConfig fields ignore the receiver, so a gController key
                            // such as pre_ad_player changes the shared static value, not only the
                            // global instance.
                            if (adconfig.has(filedName) == true)
                            {
                                if (type.equals(Long.TYPE))
                                {
                                    long defValue = fields[i].getLong(AdConfigStore.globalConfig);
                                    fields[i].setLong(AdConfigStore.globalConfig, adconfig.optLong(filedName, defValue));
                                }
                                else if (type.equals(Integer.TYPE))
                                {
                                    int defValue = fields[i].getInt(AdConfigStore.globalConfig);
                                    fields[i].setInt(AdConfigStore.globalConfig, adconfig.optInt(filedName, defValue));
                                }
                                else if (type.equals(Boolean.TYPE))
                                {
                                    boolean defValue = fields[i].getBoolean(AdConfigStore.globalConfig);
                                    fields[i].setBoolean(AdConfigStore.globalConfig, adconfig.optBoolean(filedName, defValue));
                                }
                                else if (type.equals(String.class))
                                {
                                    Object defValue = (String)fields[i].get(AdConfigStore.globalConfig);
                                    fields[i].set(AdConfigStore.globalConfig, adconfig.optString(filedName, (String)defValue));
                                }
                                else if (type.equals(Double.TYPE))
                                {
                                    double defValue = fields[i].getDouble(AdConfigStore.globalConfig);
                                    fields[i].setDouble(AdConfigStore.globalConfig, adconfig.optDouble(filedName, defValue));
                                }
                                else
                                {
                                    Logger.printLog("MediaPlayerConfig.java", 0, 20, "MediaPlayerMgr", "addAdGlobalConfig() this type is not parsed:" + type);
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // A failure here only logs; the gDL step below still runs.
                    Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "parsePlayerConfig()" + e.toString());
                }
            }
        }

        try
        {
            //全局配置
            if(jsonObject != null && jsonObject.has("gDL"))
            {
                if (jsonObject.getJSONObject("gDL").has("type") == true) AdConfigStore.globalConfig.url_list_type =  jsonObject.getJSONObject("gDL").getInt("type");
                if (jsonObject.getJSONObject("gDL").has("regexList") == true)
                {
                    JSONArray actItem = jsonObject.getJSONObject("gDL").getJSONArray("regexList");
                    // Patterns are appended, never replaced, and duplicates are kept, so two
                    // global entries listing the same pattern leave it in url_list twice.
                    for (int j=0; j < actItem.length(); ++j)  AdConfigStore.globalConfig.url_list.add(actItem.getString(j));
                }
            }

        }
        catch(Exception e)
        {
            // A bad gDL value, such as a non-numeric type, is logged here; gController values set
            // above stay applied.
            Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "addAdGlobalConfig exception: " + e.toString());
            Logger.printException("MediaPlayerMgr", e);
        }

    }

    /*
        解析: 针对特殊cid的单独配置
     */
    private static void addAdSingleConfig2(JSONObject jsonObject)
    {
        Logger.printLog("MediaPlayerConfig.java", 0, 40, "MediaPlayerMgr", "addAdSingleConfig");
        try
        {
            MediaPlayerConfig$AdConfig config = new MediaPlayerConfig$AdConfig();
            // parseAdConfig sends only entries with a non-empty cid here, so the stored cid is
            // never empty.
            if (jsonObject.has("cid") == true) config.cid = jsonObject.getString("cid");

            //单个配置

            JSONObject adconfig = jsonObject.optJSONObject("gController");
            if (adconfig != null)
            {
                Class<?> c = null;
                try
                {
                    c = Class.forName("com.tencent.qqlive.mediaplayer.config.MediaPlayerConfig$AdConfig");
                    Field[] fields = c.getFields();
                    if (fields != null && fields.length > 0)
                    {
                        for (int i = 0; i < fields.length; i++)
                        {
                            Class<?> type = fields[i].getType();
                            String filedName = fields[i].getName();
                            fields[i].setAccessible(true);
                            if (adconfig.has(filedName) == true)
                            {
                                if (type.equals(Long.TYPE))
                                {
                                    long defValue = fields[i].getLong(config);
                                    fields[i].setLong(config, adconfig.optLong(filedName, defValue));
                                }
                                else if (type.equals(Integer.TYPE))
                                {
                                    int defValue = fields[i].getInt(config);
                                    fields[i].setInt(config, adconfig.optInt(filedName, defValue));
                                }
                                else if (type.equals(Boolean.TYPE))
                                {
                                    boolean defValue = fields[i].getBoolean(config);
                                    fields[i].setBoolean(config, adconfig.optBoolean(filedName, defValue));
                                }
                                else if (type.equals(String.class))
                                {
                                    Object defValue = (String)fields[i].get(config);
                                    fields[i].set(config, adconfig.optString(filedName, (String)defValue));
                                }
                                else if (type.equals(Double.TYPE))
                                {
                                    double defValue = fields[i].getDouble(config);
                                    fields[i].setDouble(config, adconfig.optDouble(filedName, defValue));
                                }

                                else
                                {
                                    Logger.printLog("MediaPlayerConfig.java", 0, 20, "MediaPlayerMgr", "addAdSingleConfig() this type is not parsed:" + type);
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // A gController failure is only logged; the config is still added with
                    // whatever fields were set before it.
                    Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "parsePlayerConfig()" + e.toString());
                }
            }

            // An exception from gDL, for example "type":"abc" making getInt throw, skips the add
            // below, so that cid falls back to the global config.
            if(jsonObject.has("gDL"))
            {
                if(jsonObject.getJSONObject("gDL").has("type") == true) config.url_list_type =  jsonObject.getJSONObject("gDL").getInt("type");
                if(jsonObject.getJSONObject("gDL").has("regexList") == true)
                {
                    JSONArray actItem = jsonObject.getJSONObject("gDL").getJSONArray("regexList");
                    for (int j=0; j < actItem.length(); ++j)  config.url_list.add(actItem.getString(j));
                }
            }

            //全部完成，放到列表里
            if (AdConfigStore.singleConfigs == null)   AdConfigStore.singleConfigs = new ArrayList<MediaPlayerConfig$AdConfig>();
            AdConfigStore.singleConfigs.add(config);
        }
        catch(Exception e)
        {
            Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "addAdSingleConfig exception: " + e.toString());
            Logger.printException("MediaPlayerMgr", e);
        }
    }

    /**
     * Accepts the body unless it fails to parse or carries a non-zero ret: {"ret":0} and
     * {"adver_list":[]} pass, {"ret":1} fails.
     */
    private static boolean isValidAdJson(String jsonData)
    {
        try
        {
            if (jsonData.startsWith("QZOutputJson=") == true)
            {
                jsonData = jsonData.replace("QZOutputJson=", "");
            }

            JSONObject json = new JSONObject(jsonData);
            if(json.has("ret") == true && json.getInt("ret") != 0) return false;
            return true;
        }
        catch (Exception e)
        {
            Logger.printLog("MediaPlayerConfig.java", 0, 10, "MediaPlayerMgr", "isValidJsonData json exception: " + e.toString());
            Logger.printException("MediaPlayerMgr", e);
            return false;
        }
    }


    /**
     * Returns the first per-cid config whose cid matches, ignoring case, or globalConfig when cid
     * is null or empty, no per-cid list exists yet, or nothing matches; a requested "ABC" finds an
     * entry stored as "abc".
     */
    public static MediaPlayerConfig$AdConfig getAdConfigByCid(String cid)
    {
        MediaPlayerConfig$AdConfig config = null;
        if(TextUtils.isEmpty(cid) == true || AdConfigStore.singleConfigs == null)
        {
            config = AdConfigStore.globalConfig;
            return config;
        }

        for(int i=0; i <  AdConfigStore.singleConfigs.size(); ++i)
        {
            config = AdConfigStore.singleConfigs.get(i);
            // equalsIgnoreCase returns false for a null config.cid, so such an entry can never
            // match.
            if(cid.equalsIgnoreCase(config.cid) == true) return config;
        }

        //没有就取默认
        config = AdConfigStore.globalConfig;
        return config;
    }
}

/*
 * Declares the known configuration key names as String constants, each marked with ConfigTag, and
 * lets callers list them by tag. On the first lookup, findByTag reflects over this class's
 * declared fields once. It keeps String fields that carry ConfigTag and have a non-empty value,
 * and caches them as ConfigKey objects pairing the value with its tags. findByTag and findKeyByTag
 * then walk that cached list, passing each match to a FindIterator that collects either the
 * ConfigKey or only its key string. A null or empty tag matches every cached key.
 */
package com.lanvenex.tvagent.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.config.annotation.ConfigTag;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keep stops shrinkers from removing or renaming these fields, which matters because
 * initConfigKeys finds them only through reflection.
 */
@Keep
public class ConfigKey {
    /**
     * A String field without ConfigTag, so the reflective scan skips it.
     */
    private final static String TAG = "ConfigKey";

    /**
     * Has no ConfigTag itself, so it is never listed as a key. findKeyByTag(TAG_SDK) returns only
     * the constants annotated with tags = TAG_SDK, such as VOICE_DOMAIN or VOICE_VAD_CONFIG.
     */
    public static final String TAG_SDK = "sdk";

    /**
     * 数据源配置
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_DOMAIN_DEFAULT = "VOICE_DOMAIN_DEFAULT";
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_DOMAIN = "VOICE_DOMAIN";

    /**
     * 语音APP+LICENSE配置
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_APP_ID = "VOICE_APP_ID";
    @ConfigTag(tags = TAG_SDK)
    public static final String LICENSE_TAG = "LICENSE_TAG";

    /**
     * 视频域名
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VIDEO_DOMAIN_DEFAULT = "VIDEO_DOMAIN_DEFAULT";
    @ConfigTag(tags = TAG_SDK)
    public static final String VIDEO_DOMAIN = "VIDEO_DOMAIN";

    /**
     * No tags argument is given here. Whether this key matches a named tag depends on ConfigTag's
     * default, while an empty tag always lists it.
     */
    @ConfigTag
    public static final String DEFAULT_VIDEO_PACKAGE = "DEFAULT_VIDEO_PACKAGE";

    /**
     * Beacon 全局配置
     */
    @ConfigTag
    public static final String BEACON_POLICY_HOST = "BEACON_POLICY_HOST";
    @ConfigTag
    public static final String BEACON_POLICY_HOST_DEFAULT = "BEACON_POLICY_HOST_DEFAULT";


    /**
     * Beacon token
     */
    @ConfigTag
    public static final String BEACON_APP_KEY = "BEACON_APP_KEY";

    /**
     * 是否命中 http dns选择的ip 支持的进程
     */
    @ConfigTag
    public static final String HTTPDNS_SUPPORT_IP = "httpdns_support";

    /**
     * The scan collects each constant's value, not its field name. Callers receive
     * default_tips_content_config here, just as HTTPDNS_SUPPORT_IP above yields httpdns_support.
     */
    @ConfigTag
    public static final String TIPS_CONTENT_CFG_KEY = "default_tips_content_config";

    /**
     * 作用：客户端跳转应用市场的白名单配置，用于控制跳转应用商店结果的分辨。
     * 模板：
     * "packageName|映射的标识"
     * 不同设备的packageName不同，同一映射的标识用“|”划分，最终的格式举例如下：
     * [
     * “com.android.mediacenter|me",
     * "com.android.play.store|gp",
     * "com.android.play.store.other|gp"
     * ]
     */
    @ConfigTag
    public static final String QQMUSIC_JUMP_TO_MARKET_PACKAGE_CONFIG = "qqmusic_jump_to_market_package_config";

    /**
     * 功能：控制牵线的提示
     */
    @ConfigTag
    public static final String REMOTE_CONTROL_MODULE_CONFIG = "remote_control_module_config";

    /**
     * 功能：控制牵线的提示
     */
    @ConfigTag
    public static final String VOICE_GUIDE_CONTENT = "voice_guide_content";

    @ConfigTag
    public static final String LETV_STAR_ID = "letv_star_id";

    /**
     * 小微上报Host
     */
    @ConfigTag
    public static final String BEACON_LOG_HOST = "BEACON_LOG_HOST";
    @ConfigTag
    public static final String BEACON_LOG_HOST_DEFAULT = "BEACON_LOG_HOST_DEFAULT";

    /**
     * Tagged sdk, so it appears in findKeyByTag(TAG_SDK) even though it sits among untagged keys.
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_POLICY_CONTROLS = "voice_policy_controls";

    @ConfigTag
    public static final String VOICE_TIP_DIALOG_DATA = "voice_tip_dialog_data";


    /**
     * app run env
     */
    @ConfigTag
    public static final String APP_RUN_ENV = "APP_RUN_ENV";

    @ConfigTag
    public static final String VOICE_BADCASE_COLLECT_CONFIG = "voice_badcase_collect_config";

    /**
     * 电视tab页配置
     */
    @ConfigTag
    public static final String VOICE_FUNCTION_TAB_CONFIG = "voice_function_tab_config";
    /**
     * 我的可控设备配置
     */
    @ConfigTag
    public static final String VOICE_IOT_CONFIG = "voice_iot_config";
    @ConfigTag
    public static final String VOICE_IOT_CONTENT = "voice_iot_content";
    /**
     * 隐私与声明配置
     */
    @ConfigTag
    public static final String VOICE_PRIVACY_POLICY_CONFIG = "voice_privacy_policy_config";
    /**
     * 迁移列表
     */
    @ConfigTag
    public static final String VOICE_TRANSMISSION_CONFIG = "voice_transmission_config";

    /**
     * 非畅连状态显示悬浮窗与否配置
     */
    @ConfigTag
    public static final String VOICE_FLOATING_WINDOW_TYPE_CONFIG = "voice_floating_window_type_config";

    /**
     * 短指令内容配置
     */
    @ConfigTag
    public static final String VOICE_ASSISTANT_FUNCTION_CONTENT = "voice_assistant_function_content";

    /**
     * 指令库数据
     */
    @ConfigTag
    public static final String VOICE_SETTINGS_CONTENT = "voice_settings_content";

    /**
     * 小微分享滚动guide data
     */
    @ConfigTag
    public static final String VOICE_XW_SHARE_GUIDE_CONTENT = "voice_xiaowei_share_guide_content";

    /**
     * 小微分享 配置
     */
    @ConfigTag
    public static final String VOICE_XIAOWEI_CONFIG = "voice_xiaowei_config";

    /**
     * 透传协议列表
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_TRANSFER_PROTOCOL_CONFIG = "voice_transfer_protocol_config";


    /**
     * 透传协议分片
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_TRANSFER_CHUNK_CONFIG = "voice_transfer_chunk_config";

    /**
     * 免注册唤醒是否滚动过配置
     */
    @ConfigTag
    public static final String VOICE_NEXT_HINT_CONFIG = "voice_next_hint_config";

    /**
     * 儿童声纹图标显示配置信息
     */
    @ConfigTag
    public static final String CHILD_VOICE_PRINT_CONFIG = "child_voice_print_config";


    /*
     * ODK 日志上报配置
     */
    @ConfigTag
    public static final String VOICE_ODK_CONFIG = "voice_odk_config";

    /*
     * 控制是否显示趣味知识引导图效果配置
     */
    @ConfigTag
    public static final String VOICE_GUIDE_ANIMATION_CONFIG = "voice_guide_animation_config";

    /*
     * 相机页面扫一扫引导界面配置
     */
    @ConfigTag
    public static final String VOICE_CAMERA_RECOMMEND_CONFIG = "voice_camera_recommend_config";

    /*
     * 吼一吼首页显示引导内容配置
     */
    @ConfigTag
    public static final String VOICE_ONESHOT_CONFIG = "voice_oneshot_config";

    /*
     * App应用商店配置
     */
    @ConfigTag
    public static final String VOICE_APP_STORE_CONFIG = "voice_app_store_config";

    /**
     * QR码引导配置
     */
    @ConfigTag
    public static final String VOICE_QR_CODE_CONFIG = "voice_qr_code_config";

    /**
     * 重要云端点输出log
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_CLOUD_SAVE_CONFIG = "voice_cloud_save_config";

    /**
     * VAD param config
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_VAD_CONFIG = "voice_vad_config";

    /*
     * 是否展示drawingCache配置
     */
    @ConfigTag
    public static final String VOICE_SHOW_DRAWINGCACHE_DURATION_CONFIG = "voice_show_drawingcache_duration_config";

        /**
     * 开放协议不支持数据配置
     */
    @ConfigTag
    public static final String VOICE_PROTOCOL_UNSUPPORTED_CONFIG = "voice_protocol_unsupported_config";

    /**
     * These three autotest sample-set keys carry no named tag. They appear only in a lookup with
     * an empty tag, unless ConfigTag's default adds one.
     */
    @ConfigTag
    public static final String VOICE_AUTOTEST_SAMPLESET_LIST = "voice_autotest_sampleset_list";
    @ConfigTag
    public static final String VOICE_DAILY_AUTOTEST_SAMPLESET = "voice_daily_autotest_sampleset";
    @ConfigTag
    public static final String VOICE_DAILY_AUTOTEST_FUNCTION_SAMPLESET = "voice_daily_autotest_function_sampleset";

    /**
     * 开放协议配置
     */
    @ConfigTag
    public static final String VOICE_OPEN_PROTOCOL_CONFIG = "voice_open_protocol_config";

    @ConfigTag
    public static final String VOICE_MIDDLEWARE_CONFIG = "voice_middleware_config";


    /**
     * PRO声控遥手机控制协议
     */
    @ConfigTag
    public static final String VOICE_MOBILE_CONNECT_CONFIG = "voice_mobile_connect_config";

    /**
     * PRO遥控器播报语音开放协议
     */
    @ConfigTag
    public static final String VOICE_REMOTE_PROMPT_CONFIG = "voice_remote_prompt_config";

    /**
     * 语音平台注册配置
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_PLATFORM_SELECT_CONFIG = "voice_platform_select_config";

    /**
     * 语音请求配置
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_REQUEST_CONFIG = "voice_request_config";

    /**
     * Also in the sdk group, next to VOICE_REQUEST_CONFIG and VOICE_PLATFORM_SELECT_CONFIG.
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_AUDIO_PLAYER_CONFIG = "voice_audio_player_config";

    @ConfigTag
    public static final String BROADCAST_VOICE_STATE_CONFIG = "broadcast_voice_state_config";

    /**
     * The stored key is voice_agent_feedback_config. The field name differs from it, and only the
     * value reaches the lookup results.
     */
    @ConfigTag(tags = TAG_SDK)
    public static final String VOICE_AGENT_FEEDBACK_CFG_KEY = "voice_agent_feedback_config";

    @ConfigTag
    public static final String VOICE_LANG_SETTINGS = "voice_lang_settings";

    @ConfigTag
    public static final String FACE_SETTING_CONFIG = "face_setting_config";

    /**
     * To add a key, declare another annotated static String field. initConfigKeys discovers it
     * without any registry, though only on the first lookup in a process.
     */
    @ConfigTag
    public static final String VOICE_OPENINTENT_API_KEY = "voice_openintent_api_key";

    /**
     * The constant's value, for example voice_vad_config for VOICE_VAD_CONFIG, not the field name.
     */
    public final String key;

    /**
     * The array returned by the field's ConfigTag.tags(). findByTag compares each entry by exact
     * string equality.
     */
    public final String[] tags;

    /**
     * Keys built directly through this constructor do not enter the reflective cache, so findByTag
     * never returns them.
     */
    public ConfigKey(String key, String[] tags) {
        this.key = key;
        this.tags = tags;
    }

    /**
     * 相同tag的key列表
     *
     * @param tag tag
     * @return key list
     */
    public static List<ConfigKey> findByTag(String tag) {
        // Adds each match through a method reference. The list is new per call, so changing it
        // does not affect the shared cache list.
        List<ConfigKey> c = new ArrayList<>();
        findByTag(tag, c::add);
        return c;
    }

    /**
     * 相同tag的key列表
     *
     * @param tag tag
     * @return key list
     */
    public static List<String> findKeyByTag(String tag) {
        // Same walk as findByTag, but it keeps only each ConfigKey's key string.
        List<String> c = new ArrayList<>();
        findByTag(tag, configKey -> c.add(configKey.key));
        return c;
    }

    /**
     * Filled once by findByTag under a lock on ConfigKey.class. Because the field is volatile, the
     * unlocked first check sees either null or a fully built list.
     */
    private static volatile List<ConfigKey> sConfigKeysCache;

    /**
     * getDeclaredFields returns only fields declared here, not inherited ones, in an order the JVM
     * does not promise. The cached list, and so every lookup result, follows that order.
     */
    private static List<ConfigKey> initConfigKeys() {
        long start = System.currentTimeMillis();
        List<ConfigKey> keys = new ArrayList<>();
        Field[] fields = ConfigKey.class.getDeclaredFields();
        ALog.i(TAG, "initConfigKeys fields size=" + fields.length);
        for (Field field : fields) {
            // Makes the private TAG readable, although the filter below drops it anyway.
            field.setAccessible(true);
            // Drops TAG and TAG_SDK, which lack the annotation, and the instance fields key and
            // tags.
            if (!String.class.equals(field.getType()) || !field.isAnnotationPresent(ConfigTag.class)) {
                continue;
            }
            String key;
            try {
                // The argument is ignored because every field that passes the filter is static.
                key = (String) field.get(ConfigKey.class);
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and skipped, so one failure does not end
                // the scan.
                ALog.i(TAG, "initConfigKeys IllegalAccessException: " + e);
                e.printStackTrace();
                continue;
            }
            // Null or empty values never enter the cache, so they can never be returned.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            ConfigTag configTag = field.getAnnotation(ConfigTag.class);
            String[] tags = configTag.tags();
            ALog.i(TAG, "initConfigKeys keyName=" + key + " tags=" + Arrays.toString(tags));
            keys.add(new ConfigKey(key, tags));
        }
        long end = System.currentTimeMillis();
        ALog.i(TAG, "initConfigKeys take millis: " + (end - start));
        return keys;
    }

    // tag 为空时返回全部 key
    private static void findByTag(String tag, FindIterator iterator) {
        // A null callback returns before the cache is built, so that call has no side effect.
        if (iterator == null) {
            return;
        }
        // Double-checked locking: the common path reads the volatile field without locking, and
        // only the first callers contend for the class lock.
        if (sConfigKeysCache == null) {
            synchronized (ConfigKey.class) {
                if (sConfigKeysCache == null) {
                    sConfigKeysCache = initConfigKeys();
                }
            }
        }
        for (ConfigKey key : sConfigKeysCache) {
            // A null or empty tag reports every cached key. For example, findKeyByTag("") returns
            // all collected key strings.
            if (TextUtils.isEmpty(tag)) {
                iterator.onFind(key);
                continue;
            }
            // break stops at the first equal tag, so a key whose annotation repeats a tag is
            // reported only once.
            for (String itag : key.tags) {
                if (TextUtils.equals(itag, tag)) {
                    iterator.onFind(key);
                    break;
                }
            }
        }
    }

    /**
     * Package-private callback type, used here only by the two public lookups to collect matches.
     */
    interface FindIterator {

        void onFind(ConfigKey key);
    }
}

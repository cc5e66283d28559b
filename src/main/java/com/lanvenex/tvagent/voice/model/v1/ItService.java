/*
 * Central list of service-type names as String constants, one per voice capability such as video,
 * weather, volume or channel control. Each value is the exact text of its field name. A string
 * read from elsewhere, such as the service field that VoiceV1 parses from an intent, can therefore
 * be compared to these with equals. Changing a value's text changes what it matches, even where
 * the spelling looks unusual, as in CLOCK_REMINDAER.
 */
package com.lanvenex.tvagent.voice.model.v1;

/**
 * IT能力服务类型定义
 */
public class ItService {
    /**
     * 期望化服务
     */
    public static final String NO_SENSE = "NO_SENSE";

    /**
     * 识别
     */
    public static final String RECOGNITION = "RECOGNITION";

    /**
     * 语音助手
     */
    public static final String VOICE_ASSISTANT = "VOICE_ASSISTANT";

    /**
     * 场景化匹配
     */
    public static final String SCENE_MATCH = "SCENE_MATCH";
    /**
     * 导航重定向
     */
    public static final String VIDEO_REDIRECT = "VIDEO_REDIRECT";
    /**
     * 局部画面控制
     */
    public static final String CUR_PAGE_CONTROL = "CUR_PAGE_CONTROL";
    /**
     * TV操作
     */
    public static final String TV_BRIGHTNESS = "TV_BRIGHTNESS";
    //电视按键接口
    public static final String TV_KEYEVENT = "TV_KEYEVENT";
    /**
     * 产品操作
     */
    public static final String PRODUCT = "PRODUCT";
    /**
     * 通用设置
     */
    public static final String GENERAL_SETTING = "GENERAL_SETTING";
    /**
     * 选元素
     */
    public static final String ELEM_SELECT = "ELEM_SELECT";
    /**
     * 分享设备
     */
    public static final String SHARE_DEVICE = "SHARE_DEVICE";
    /**
     * 蓝牙
     */
    public static final String BLUETOOTH = "BLUETOOTH";

    /**
     * 视频
     */
    public static final String VIDEO = "VIDEO";

    /**
     * 点播视频单集选取
     */
    public static final String VIDEO_EPISODE = "VIDEO_EPISODE";

    /**
     * 打开应用
     */
    public static final String APP = "APP";

    /**
     * 其他
     */
    public static final String IOT = "IOT";

    /**
     * 百科
     */
    public static final String WIKI = "WIKI";

    /**
     * 天气
     */
    public static final String WEATHER = "WEATHER";

    /**
     * 股票
     */
    public static final String STOCK = "STOCK";

    /**
     * Carries no description of its own; as with every constant here, its text equals the field
     * name and has to be kept exactly as written.
     */
    public static final String LETV_EXPRESS_SYSTEM = "LETV_EXPRESS_SYSTEM";

    /**
     * 网络控制
     */
    public static final String NET = "NET";
    /**
     * 聊天
     */
    public static final String CHAT = "CHAT";
    /**
     * 音量
     */
    public static final String VOLUME = "VOLUME";
    /**
     * 睡眠闹钟
     */
    public static final String CLOCK_REMINDAER = "CLOCK_REMINDAER";
    /**
     * 开关机
     */
    public static final String POWER_CONTROL = "POWER_CONTROL";
    /**
     * 信号源
     */
    public static final String TV_SIGNAL = "TV_SIGNAL";
    /**
     * 无法识别
     */
    public static final String UNKNOWN = "UNKNOWN";
    /**
     * 不支持
     */
    public static final String UNSUPPORTED = "UNSUPPORTED";
    /**
     * 从所有频道中选择频道，选择上下个频道
     */
    public static final String TV_CHANNEL = "TV_CHANNEL";
    /**
     * 信道字组频道轮换
     */
    public static final String ROTATE_CHANNEL = "ROTATE_CHANNEL";
    /**
     * 帐户操作
     */
    public static final String ACCOUNT = "ACCOUNT";
    /**
     * 桌面操作
     */
    public static final String DESKTOP = "DESKTOP";
    //儿童模式
    public static final String CHILD_MODE= "CHILD_MODE";
    //语言和国家/地区
    public static final String VOICE_LANGUAGE= "VOICE_LANGUAGE";
    //音乐
    public static final String MUSIC = "MUSIC";
    //音乐播放控制
    public static final String MUSIC_PLAYER_CONTROL = "MUSIC_PLAYER_CONTROL";
    //视频播放控制
    public static final String VIDEO_PLAYER_CONTROL = "VIDEO_PLAYER_CONTROL";
    /**
     * These strings are public static final compile-time constants, so Java inlines them into the
     * classes that use them, and editing a value needs those classes recompiled.
     */
    public static final String PICTURE = "PICTURE";
    //语音配置功能的跳转
    public static final String VOICE_CFG_PAGE = "VOICE_CFG_PAGE";
}

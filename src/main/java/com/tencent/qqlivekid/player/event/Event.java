/*
 * Defines the message passed between player parts: an int id, an optional payload, a result slot a
 * handler can fill, and a Type telling where the event came from. Events are built only through
 * the makeEvent factories, which default the payload to null and the source to Player. Ids come
 * from four nested constant groups for player, page, UI and plugin events. Only the int is stored,
 * so a value alone does not tell which group it came from, and every value is distinct across the
 * four groups. The id and payload are fixed after creation, while the result can still be set by
 * whoever handles the event.
 */
package com.tencent.qqlivekid.player.event;

public class Event {

    /**
     * Id taken from one of the nested constant groups; 0 is a real id (PlayerEvent.INIT), and
     * reSet uses -1, which no group defines.
     */
    private int id;

    /**
     * Payload given at creation; there is no setter, so it cannot be swapped later, and its
     * meaning depends on the id.
     */
    private Object message;

    /**
     * Reply slot a handler fills through setResult so the sender, which still holds the same
     * object, can read it with getResult; it stays null until then.
     */
    private Object result;

    // 事件来源
    private Type type;

    /**
     * Protected so outside code goes through makeEvent, while subclasses can still extend Event.
     */
    protected Event() {
    }

    /**
     * Shortcut for an event with no payload; the chain ends in the three-argument form with source
     * Player, so isPlayerTrigger() returns true.
     */
    public static Event makeEvent(int event) {
        return makeEvent(event, null);
    }

    /**
     * Marks the event as coming from the player; a user action must use the three-argument form
     * with Type.User.
     */
    public static Event makeEvent(int event, Object msg) {
        return makeEvent(event, msg, Type.Player);
    }

    /**
     * Builds a fresh instance on each call with nothing pooled; type is stored as given, so
     * passing null makes both trigger checks return false.
     */
    public static Event makeEvent(int event, Object msg, Type type) {
        Event evt = new Event();
        evt.id = event;
        evt.message = msg;
        evt.type = type;
        return evt;
    }

    /**
     * Restores the same defaults the factories give a payload-free event, with -1 as an id that no
     * constant group defines.
     */
    private void reSet() {
        id = -1;
        message = null;
        type = Type.Player;
        result = null;
    }

    public int getId() {
        return id;
    }

    public Object getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }

    public Type getType() {
        return type;
    }

    /**
     * Identity comparison is exact for enum constants; the H5, Loop and Cocos sources have no
     * helper and must be checked through getType().
     */
    public boolean isPlayerTrigger() {
        return type == Type.Player;
    }

    public boolean isUserTrigger() {
        return type == Type.User;
    }

    /**
     * Only field that can change after creation; a handler sets it while the caller still holds
     * the same Event.
     */
    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * Source of the event; Player is the default used by both shorter makeEvent overloads.
     */
    public enum Type {
        Player, User, H5, Loop, Cocos
    }

    /**
     * Player-state ids, all from 0 to 1001; values are not in declaration order (COMPLETION 11 is
     * declared after PLAY 101), so check the whole block for a free number before adding one.
     */
    public static final class PlayerEvent {
        public static final int INIT = 0;
        public static final int INIT_UI = 1;// 默认的预览图
        public static final int LOADING_VIDEO = 2;
        public static final int PRE_AD_PREPARING = 3;
        public static final int PRE_AD_PREPARED = 4;
        public static final int VIDEO_PREPARING = 5;
        public static final int VIDEO_PREPARED = 6;
        public static final int MID_AD_PREPARING = 7;
        public static final int MID_AD_PREPARED = 8;
        public static final int POST_AD_PREPARING = 9;
        public static final int POST_AD_PREPARED = 10;
        /**
         * Declared with the prepare steps but numbered 14, after the 11–13 ids declared below.
         */
        public static final int MID_AD_COUNTTING_START = 14;
        // void , playing
        public static final int PLAY = 101;
        // void, paused
        public static final int PAUSE = 102;
        // void , playing
        public static final int REPLAY = 103;
        // void, completed
        public static final int COMPLETION = 11;
        // void, error
        public static final int ERROR = 12;
        // ad countting, nt
        public static final int MID_AD_COUNTTING = 13;
        // seek to 0 nt
        public static final int SEEK_COMPELETION = 16;

        // 切清晰度获取到清晰度
        public static final int DEFINITION_FETCHED = 401;
        //平滑切清晰度成功
        public static final int SEAMLESS_SWITCH_DEFN_DONE = 402;
        //平滑切清晰度失败
        public static final int SEAMLESS_SWITCH_DEFN_FAIL = 403;
        //平滑切清晰度触发
        public static final int SEAMLESS_SWITCH_DEFN_TRIGGER = 404;
        //切码率信息
        public static final int SWITCH_DEFINITION = 405;
        //ios切清晰度成功
        public static final int PLAYER_INFO_SEAMLESS_SWITCH_DEFN_DONE = 406;
        /**
         * Continues the 401–406 definition-switch run even though it reports a secure surface
         * failure.
         */
        public static final int PLAYER_SET_SECURE_SURFACE_FAILED = 407;

        // onBuffering
        public static final int BUFFERING_STARTING = 303;
        /**
         * The three buffering ids run downward: BUFFERING_STARTING 303, BUFFERING_END 302,
         * BUFFERING 301.
         */
        public static final int BUFFERING_END = 302;
        public static final int BUFFERING = 301;

        // 广告跳过或播完
        public static final int ON_AD_SKIPED = 501;


        //刷新
        public static final int REFRESH = 200;
        //刷新Seek
        public static final int REFRESH_RELATIVE_SEEK = 201;
        //刷新绝对SEEK
        public static final int REFRESH_ABS_SEEK = 202;
        //信息
        public static final int RETURN_VIDEO_DURATION = 601;
        //信息
        public static final int RETURN_VIDEO_INFO = 602;
        //信息
        public static final int LIVE_QUEUE_INFO = 603;
        //信息
        public static final int PLAYER_INFO_OFFLINE_2_ONLINE = 605;
        //信息
        public static final int PLAYER_DANMU_AD_INFO = 606;
        //信息
        public static final int SWICTH_VR_MODE = 607;

        public static final int SET_SKIP_MENU = 1001;
        /**
         * Belongs with REFRESH 200–202 by value, though it is declared further down.
         */
        public static final int REFRESH_ABS_SEEK_END = 203;
        /**
         * 17 follows SEEK_COMPELETION 16; COMPLETION_HACKED 15 and PAY_INFO_STATUS_LOADED 20 below
         * also sit in this low band.
         */
        public static final int PAY_VIP_STATE = 17;            //vip状态更新
        /**
         * 608 and 609 extend the 601–607 info run; 604 and 611 are declared further down.
         */
        public static final int DOWNLOAD_EMPTY = 608;
        public static final int DOWNLOAD_NO_COMPLETED = 609;
        //无可供播放的缓存
        public static final int OFFLINE_NO_MORE_CACHE_INFO = 604;

        public static final int PLAYER_LIVE_PLAY_BACK_STATE_CHANGED = 611;      //指定的免费时间内回看

        public static final int COMPLETION_HACKED = 15; //Completion被劫持

        /**
         * 20 does not collide with PageEvent, whose ids start at 20000.
         */
        public static final int PAY_INFO_STATUS_LOADED = 20;
    }

    /**
     * Page lifecycle and loading ids, all from 20000 to 21001.
     */
    public static final class PageEvent {
        // 加载视频信息
        public static final int LOAD_VIDEO = 20000;
        // 加载视频详细信息
        public static final int LOAD_DETAIL = 20002;
        // 释放信息
        public static final int RELEASE = 20001;
        // 停止
        public static final int STOP = 20003;
        //跳过广告
        public static final int SKIP_AD = 20004;

        /**
         * ON_PAGE_RESUME, ON_PAGE_PAUSE and ON_PAGE_STOP take the consecutive values 20005–20007,
         * right after SKIP_AD 20004.
         */
        public static final int ON_PAGE_RESUME = 20005;

        public static final int ON_PAGE_PAUSE = 20006;

        public static final int ON_PAGE_STOP = 20007;

        public static final int UPDATE_VIDEO = 20012;

        public static final int PUBLISH_ACTION_URL = 20015;
        /**
         * These two jump to 20201 and 20202, well above PUBLISH_ACTION_URL 20015.
         */
        public static final int PRESS_BACK_OR_NOT = 20201;
        public static final int ON_PAG_PAY_RESULT = 20202;

        /**
         * 21000 and 21001 form a band apart from the 200xx page ids.
         */
        public static final int OFF_LINE_TO_ON_LINE_NOT_PAY = 21000;

        public static final int NOTIFY_ORIENTATION_CHANGED = 21001;
        /**
         * PAGE_IN, PAGE_OUT and PAGE_REFRESH take 20020–20022.
         */
        public static final int PAGE_IN = 20020; // 页面进入
        public static final int PAGE_OUT = 20021; // 页面出
        public static final int PAGE_REFRESH = 20022; // 页面刷新

        /**
         * Declared last but numbered 20010, below UPDATE_VIDEO 20012.
         */
        public static final int LOAD_LIVE_POLL = 20010;
    }

    /**
     * UI ids, mostly from 10000 to 11300, plus a six-digit run 110300–110405 for the float view,
     * study tip, seek bar and short player; none equal an id in another group.
     */
    public static final class UIEvent {
        // 播放
        public static final int PLAY_CLICK = 10000;
        // 暂停
        public static final int PAUSE_CLICK = 10001;
        // Seek 绝对
        public static final int SEEK_ABS = 10002;
        // 相对的Seek
        public static final int SEEK_RELATIVE = 10003;
        // 弹出
        public static final int BACK_CLICK = 10004;
        // 点击播放器
        public static final int PLAYER_VIEW_CLICK = 10005;
        // 显示Controller
        public static final int CONTROLLER_SHOW = 10006;
        // 隐藏Controller
        public static final int CONTROLLER_HIDE = 10007;
        // 请求清晰度切换
        public static final int REQUEST_DEFINITION_CHANGE = 10010;

        /**
         * Next value after REQUEST_DEFINITION_CHANGE, kept as a separate request kind.
         */
        public static final int REQUEST_DEFINITION_CHANGE_ORIGIN = 10011;
        // 更新对应cid的moid,切换到播放中的视频
        public static final int PLAY_NEXT_VIDEO_CLICK = 10014;
        // 改变屏幕方向
        public static final int ORIENTATION_CHANGE = 10015;
        // 异步加载背景图
        public static final int LOAD_BASIC_COVER = 10016;

        //Controler显示时候仍然显示的view
        public static final int CONTROLLER_SHOW_ANY = 10018;

        public static final int CONTROLLER_FORCE_HIDE = 10025;

        public static final int SEEK_PLAYER = 10030;
        // 开启心跳
        public static final int START_HEART_BEAT = 10036;

        /**
         * Pairs with START_HEART_BEAT 10036 as the next value.
         */
        public static final int STOP_HEART_BEAT = 10037;
        // 调节音量
        public static final int SEEK_VOLUME = 10107;
        // prompt菜单中的选中的
        public static final int SHOW_CAST_DEFINITION = 10701;
        // prompt 中点击的
        public static final int DLNA_CAST_CHANGE_DEVICE = 10702;
        // 跳过广告的点击
        public static final int AD_SKIP_CLICK = 10301;
        // 跳过广告的点击
        public static final int AD_SKIP_RESUMED = 10302;

        /**
         * Third id in the 10301–10303 ad run.
         */
        public static final int AD_WARNER_TIP_CLICK = 10303;
        // 构建播放器
        public static final int PLAYER_SCREEN_ON = 10042;
        // 释放播放器
        public static final int PLAYER_SCREEN_OFF = 10043;

        /**
         * Declared before 10050 and 10051; the decorator ids span 10050–10056, with
         * SOUND_SEEK_CLICK taking 10052 further down.
         */
        public static final int PLAYER_ZOOM_ANIM_END = 10053;
        // 展示装饰视图
        public static final int SHOW_DECORATOR_VIEW = 10051;
        // 隐藏装饰视图
        public static final int HIDE_DECORATOR_VIEW = 10050;
        // 展示装饰的动画
        public static final int SHOW_DECORATOR_ANIM = 10054;
        // 中断装饰的放样的事件
        public static final int INTERRUPT_DECORATOR_ANIM = 10055;
        // 清除装饰的runnable
        public static final int REMOVE_DECORATOR_RUNNABLE = 10056;
        // 准备体感
        public static final int FINGER_INIT = 10057;

        /**
         * Sits between FINGER_INIT 10057 and INTERRUPT_FLOAT_HIDE 10059.
         */
        public static final int FINGER_RES_LOADING = 10058;

        // 中断悬浮层的消失
        public static final int INTERRUPT_FLOAT_HIDE = 10059;

        /**
         * Counterpart of INTERRUPT_FLOAT_HIDE, one value higher.
         */
        public static final int CONTINUE_FLOAT_HIDE = 10060;

        /**
         * FLOAT_VIEW_HIDE and FLOAT_VIEW_SHOW differ in value from HIDE_FLOAT_VIEW and
         * SHOW_FLOAT_VIEW (11216 and 11215) below, so a handler matching one pair does not see the
         * other.
         */
        public static final int FLOAT_VIEW_HIDE = 110304;

        public static final int FLOAT_VIEW_SHOW = 110303;

        public static final int OPEN_STUDY_TIP = 110300;

        public static final int STUDY_TIP_SHOW = 110301;

        public static final int STUDY_TIP_HIDE = 110302;

        /**
         * The seek bar and short player ids take 110401–110405.
         */
        public static final int SHOW_SEEK_BAR = 110401;

        public static final int HIDE_SEEK_BAR = 110402;

        public static final int SHOW_SHORT_PLAYER_VIEW = 110403;

        public static final int HIDE_SHORT_PLAYER_VIEW = 110404;

        public static final int SHORT_PLAYER_PLAY_CLICK = 110405;

        // 错误提交的点击
        public static final int ERROR_REPORT_CLICK = 10201;
        // 版权点击
        public static final int COPY_RIGHT_CLICK = 10202;
        // 演出禁看
        public static final int IP_FORBI_CLICK = 10203;
        // 错误浮层
        public static final int OUT_ERROR_CLICKED = 10805;
        // 启动游戏
        public static final int GAME_START_PLAY = 11209;
        // 停止游戏
        public static final int GAME_STOP_PLAY = 11203;
        // 初始化游戏
        public static final int INIT_GAME = 11202;
        //land 界面下隐藏标题
        public static final int HIDE_PLAYER_TITLE_VIEW = 11128;
        // land 界面下展示标题
        public static final int RESUME_PLAYER_TITLE_VIEW = 11130;

        /**
         * 11129 fills the slot between the two title ids 11128 and 11130.
         */
        public static final int HIDE_PLAYER_CENTER_VIEW = 11129;
        // 恢复收听
        public static final int RESUME_LISTEN = 11131;
        // 尝试启动游戏
        public static final int TRY_START_GAME = 11204;
        //开始loading游戏
        public static final int GAME_START_LOADING = 11205;
        //展示surface界面
        public static final int SHOW_GAME_SURFACE = 11200;

        /**
         * Pairs with SHOW_GAME_SURFACE 11200; the game ids run from 11200 to 11214 out of
         * declaration order.
         */
        public static final int HIDE_GAME_SURFACE = 11201;

        public static final int GAME_LOADING_VISIVILITY = 11207;
        //游戏资源解压完成
        public static final int FINGER_RES_LOADED = 11210;
        //游戏资源解压完成,还需要看版权
        public static final int FINGER_INIT_FINISH = 11211;

        // 切换wrapper的类型
        public static final int CHANGE_ITEM_WRAPPER = 11214;
        // 跳过界面下的全部收费内容
        public static final int ALL_PAY_NOT_VIP_IN_LISTEN = 11132;

        // 体感出错
        public static final int FINGER_ERROR = 11213;

        public static final int ENABLE_NEXT_BTN = 11212;

        public static final int GAME_UPDATE_SURFACE_LAYOUT = 11208;
        //切换视频大小
        public static final int CHANGE_SCREEN_STATE = 11217;
        //展示vip提示
        public static final int SHOW_VIP_TIP = 11218;
        //服务器时间有更新
        public static final int TIME_SET_CHANGED = 11219;

        /**
         * 11215 and 11216 sit just below CHANGE_SCREEN_STATE 11217 and the ids after it.
         */
        public static final int HIDE_FLOAT_VIEW = 11216;

        public static final int SHOW_FLOAT_VIEW = 11215;

        /**
         * 11300 is the highest of the five-digit UI ids.
         */
        public static final int ON_CLICK = 11300;

        // 通知终端可以切换ListenAndShowMode
        public static final int CHANGE_PLAYER_LISTEN_MODE = 10401;

        /**
         * The listen and status ids take 10400–10402, the menu ids 10411–10413, and PLAY_TIME_OUT
         * 10421.
         */
        public static final int CHANGE_PLAYER_STATUS = 10400;
        // 听完进入展示
        public static final int PLAYER_LISTEN_EXPIRE = 10402;
        // 展示菜单
        public static final int SHOW_PLAYING_MENU = 10411;

        public static final int CLOSE_PLAYING_MENU = 10412;

        public static final int SHOW_MENU_DIALOG = 10413;
        // 听完计时的过期
        public static final int PLAY_TIME_OUT = 10421;

        // 声音结点点击
        public static final int SOUND_SEEK_CLICK = 10052;

        /**
         * The DLNA float pair takes 10110 and 10111, just above SEEK_VOLUME 10107.
         */
        public static final int ON_DLNA_FLOAT_SHOW = 10110;

        public static final int ON_DLNA_FLOAT_HIDE = 10111;

        public static final int ON_LIVE_WAIT_VIEW_SHOW = 11005;
    }

    /**
     * Plugin ids, mostly from 30000 to 35015, plus 312006 and 312007 for auto play during loading;
     * the DLNA ids span 30400–30411.
     */
    public static final class PluginEvent {

        //缓存暂停下载
        public static final int PAUSE_DOWNLOAD = 30000;
        //缓存恢复下载
        public static final int RESUME_DOWNLOAD = 30001;
        //缓存恢复下载并且恢复视频播放
        public static final int RESUME_DOWNLOAD_AND_VIDEO = 30002;
        //网络切换
        public static final int NETWORK_CHANGED = 30003;
        // 免流状态变化
        public static final int UNICOME_FREE = 30004;

        //移动网络在播放界面点击取消
        public static final int MOBILE_NETWORK_CLICK_CANCEL = 30005;

        /**
         * Six-digit values; the cancel id is one below the start id.
         */
        public static final int LOADING_VIDEO_AUTO_PLAY = 312007;
        public static final int CANCEL_LOADING_VIDEO_AUTO_PLAY = 312006;
        //投屏3.0，在播放器选择清晰度播放了视频，通知DLNA重新开始播放串流视频
        public static final int DLNA_PLAYER_SWITCH = 30408;
        //投屏3.0第一次显示点击了图标
        public static final int DLNA_FIRST_SHOW = 30404;
        //投屏3.0第一次点击
        public static final int DLNA_FIRST_CAST = 30405;
        //投屏3.0离开点击投屏图标页面时，如果未点击，则隐藏，如果已点击，则不隐藏
        public static final int DLNA_FIRST_SHOW_EXIT = 30406;
        //投屏显示切换清晰度
        public static final int DLNA_SHOW_DEFINITON_TIPS = 30407;
        //清晰度平滑切换出错拉起投屏开始播放
        public static final int DLNA_CAST = 30402;
        //投屏状态变化
        public static final int DLNA_STATUS_CHANGE = 30401;
        //投屏点击链接图标
        public static final int DLNA_ICON_CLICK = 30400;
        //ps4退出投屏重新开始播放视频
        public static final int DLNA_QUIT = 30403;
        //这里申请播放授权且已经成功
        public static final int TRY_PLAY_FINISH = 30602;
        //seek，音量，亮度 iphone x中需要的物理键值对应的事件
        public static final int SEEK_PHYSICS_VOLUME_KEY = 30603;
        //seek，音量，亮度
        public static final int MORE_SEEK_VOLUME = 30800;
        /**
         * 30700 is declared after 30800 but is lower.
         */
        public static final int REFRESH_VIDEO_DETAIL_PAGE = 30700;

        /**
         * 通知H5界面刷新 ,H5部分失败
         */
        public static final int H5_NOTIFY_REFRESH = 30900;
        /**
         * 通知H5界面大小变化
         */
        public static final int H5_NOTIFY_SIZE_CHANGED = 30901;
        /**
         * 开始 H5事件
         */
        public static final int H5_ON_TOUCH_EVENT = 30903;
        /**
         * H5结束事件
         */
        public static final int H5_ON_TOUCH_DOWN = 30904;
        /**
         * 自动显示礼物
         */
        public static final int H5_SHOW_GIFT_ITEM = 30905;

        /**
         * Follows H5_SHOW_GIFT_ITEM 30905; the H5 run skips 30902.
         */
        public static final int H5_ON_TOUCH_DOWN_BLOCKED = 30906;

        /**
         * 视频截图开始下载显示对应的视频截图
         */
        public static final int VIDEO_SHOT_TOUCH_CANCEL = 31002;
        /**
         * 视频截图请求结束
         */
        public static final int VIDEO_SHOT_REQUEST_FINISH = 31005;
        /**
         * 视屏截图失败
         */
        public static final int VIDEO_SHOT_REQUEST_FAILED = 31006;


        /**
         * 同源 AUDIO_VIDEO 模式切换
         */
        public static final int AUDIO_VIDEO_PLAYER_SWITCHED = 35015;

        /**
         * 投屏端切换音量命令
         */
        public static final int DLNA_KEY_CHANGE_VOLUME = 30409;
        /**
         * 投屏端切换多机位
         */
        public static final int DLNA_SYNC_MULTI_CAMERA_INFO = 30410;
        /**
         * 投屏状态变化（openglplayer、moviePlayer、AVplayer）
         */
        public static final int DLNA_STATE_CHANGE = 30411;
    }
}

/*
 * Collects the string literals shared across the theme code: property keys read from theme JSON,
 * values of an element's type field, command names carried by actions, and some underscore-style
 * keys such as the display counters. Several constants share one literal, so code comparing values
 * cannot tell them apart. Editing one literal changes every lookup made through that constant.
 */
package com.tencent.qqlivekid.theme.property;

public class PropertyKey {

    public static final String KEY_SCREEN_SIZE = "skin-size";
    public static final String KEY_FRAME = "frame";

    /**
     * Keys from here down use hyphenated lower-case names. A theme file must spell them exactly,
     * since JSON lookups are sensitive to case and punctuation.
     */
    public static final String KEY_UI_SKINS = "ui-skins";
    public static final String KEY_INIT = "init";
    public static final String KEY_SKIN_CLASS = "skin-class";
    /**
     * KEY_IMAGE and KEY_APNG_IMAGE below are the same "image" literal, so either constant looks up
     * the same entry.
     */
    public static final String KEY_IMAGE = "image";//apng的背景图
    public static final String KEY_APNG_IMAGE = "image";//apng的图
    public static final String KEY_APNG_SOUND = "sound";//apng的音频
    public static final String KEY_DATA = "data";
    public static final String KEY_ACTIONS = "actions";
    public static final String KEY_AUTOLAYOUT = "autolayout";
    public static final String KEY_MOD_LAYOUT_LIST = "mod-layout-list";
    public static final String KEY_CELL_CLASSES = "cell-classes";

    public static final String KEY_ID = "id";
    public static final String KEY_REF = "ref";
    public static final String KEY_TEXT = "text";

    /**
     * KEY_POSITION_X and KEY_POSITION_Y are not read by the PositionX and PositionY constructors.
     * Those constructors receive an already selected object and read only the edge, size and
     * center keys below.
     */
    public static final String KEY_POSITION_PREFIX = "position";
    public static final String KEY_POSITION_X = "position-x";
    public static final String KEY_POSITION_Y = "position-y";
    public static final String KEY_POSITION_WIDTH = "width";
    public static final String KEY_POSITION_HEIGHT = "height";
    public static final String KEY_POSITION_LEFT = "left";
    public static final String KEY_POSITION_TOP = "top";
    public static final String KEY_POSITION_RIGHT = "right";
    public static final String KEY_POSITION_BOTTOM = "bottom";
    public static final String KEY_CENTER_X = "center-x";
    public static final String KEY_CENTER_Y = "center-y";

    public static final String CONTENT_INSETS = "content-insets";
    public static final String KEY_TEXT_INSETS = "text-insets";

    public static final String KEY_TITLE = "title";
    public static final String KEY_HINT = "hint";

    public static final String KEY_TEXT_COLOR = "text-color";
    public static final String KEY_HINT_COLOR = "hint-color";
    public static final String KEY_BACKGROUND = "background";
    /**
     * KEY_PRESS and DEFAULT_ACTION_PRESSED hold the same "on-pressed" literal, so either constant
     * matches the same key.
     */
    public static final String KEY_PRESS = "on-pressed";
    public static final String KEY_PRESSED_BACKGROUND = "pressed-background";
    public static final String DEFAULT_ACTION_PRESSED = "on-pressed";//默认选中的addition

    public static final String KEY_BORDER_WIDTH = "border-width";
    public static final String KEY_BORDER_CORLOR = "border-color";
    public static final String KEY_FONT_SIZE = "font-size";
    public static final String KEY_CORNER_RADIUS = "corner-radius";
    public static final String KEY_TEXT_HORIZONTAL = "hor-align";
    public static final String KEY_TEXT_VERTICAL = "ver-align";
    public static final String KEY_LAYOUT = "layout";

    public static final String KEY_STATUS = "status";

    public static final String KEY_SUB = "sub";
    public static final String KEY_SUB_CLASS = "sub-class";
    public static final String KEY_SUB_ID = "sub-id";

    /**
     * KEY_TYPE shares "type" with KEY_MOTIONS_TYPE; the latter is read inside each Motions
     * animation sub-object.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_ITEM = "item";

    /**
     * Unlike most keys here, "filter_sub" uses an underscore, as do "cell_id" and
     * "position_status" below, and lookups must keep that spelling.
     */
    public static final String KEY_FILTER_SUB = "filter_sub";
    public static final String KEY_CHANNEL_ID = "channel-id";
    public static final String KEY_EM_COLOR = "em-color";
    /**
     * Motions reads the appear, disappear and transition keys, each with its type and duration,
     * from the object it is given. KEY_MOTIONS_POPIN is not read by Motions.
     */
    public static final String KEY_MOTIONS = "motions";
    public static final String KEY_MOTIONS_APPEAR = "appear";
    public static final String KEY_MOTIONS_DISAPPEAR = "disappear";
    public static final String KEY_MOTIONS_TRANSITION = "transition";
    public static final String KEY_MOTIONS_TYPE = "type";
    public static final String KEY_MOTIONS_DURATION = "duration";
    public static final String KEY_MOTIONS_POPIN = "popin";

    public static final String KEY_HEIGHT_SPAN = "height-span";
    public static final String KEY_WIDTH_SPAN = "width-span";

    public static final String KEY_SUBS = "subs";
    public static final String KEY_SUBS_FILTER = "subs-filter";
    public static final String KEY_CELLS_FILTER = "cells-filter";
    public static final String KEY_CELLS_DATA = "cells-data";

    public static final String KEY_SCENE_ID = "scene-id";
    /**
     * This key is in underscore form, unlike the hyphenated KEY_SCENE_ID and KEY_CONTROL_ID beside
     * it.
     */
    public static final String KEY_CELL_ID = "cell_id";
    public static final String KEY_CONTROL_ID = "control-id";

    public static final String KEY_CELLS = "cells";
    public static final String KEY_CELL_SIZE = "cell-size";

    public static final String KEY_LIST_DIRECTION = "direction";
    public static final String KEY_CONDITIONS = "conditions";
    public static final String KEY_PERCENT = "percent";
    public static final String KEY_DIR = "dir";
    public static final String KEY_REQUIRES = "requires";
    public static final String KEY_COUNTS = "display-count";
    public static final String KEY_CELL_FAVORITE = "cell-favorite";
    /**
     * This is the same "row-count" literal as ROW_COUNT further down, so both constants read one
     * entry.
     */
    public static final String KEY_ROW_COUNT = "row-count";
    public static final String KEY_RADIUS = "radius";
    /**
     * This is the same "duration" literal as KEY_MOTIONS_DURATION.
     */
    public static final String KEY_DURATION = "duration";

    public static final String KEY_TPYE_NAVI = "navi-animation";
    public static final String KEY_EFFECT = "effect";

    /**
     * These are values of the element type field rather than keys. The extra spaces before some
     * literals do not change the strings.
     */
    public static final String KEY_TYPE_LIST =   "list";
    public static final String KEY_TYPE_BUTTON = "button";
    public static final String KEY_TYPE_CIRCLE = "circle";
    public static final String KEY_TYPE_APNG =   "apng";
    public static final String KEY_TYPE_LABEL =  "label";
    public static final String KEY_TYPE_PROGRESS =  "progress";
    public static final String KEY_TYPE_ROTATE =  "rotate";
    public static final String KEY_TYPE_BLUR =  "blureffect";
    public static final String KEY_TYPE_INPUT =  "input";
    public static final String KEY_TYPE_AUTO_LOADER = "auto-loader";
    public static final String KEY_TYPE_SCROLL_LIST =  "scroll-list";
    public static final String KEY_TYPE_POP = "pop";
    public static final String KEY_TYPE_LAYER = "layer";
    public static final String KEY_TYPE_DISCARD = "discard";
    public static final String KEY_TYPE_WEB_VIEW =  "web-content";

    /**
     * This group holds text and drawing style keys, all hyphenated like the other property keys.
     */
    public static final String KEY_LINE_NUMBER =  "line-number";
    public static final String KEY_SIZE_DIFFERENCE = "size-difference";
    public static final String KEY_SIZE_RATIO = "size-ratio";
    public static final String KEY_KERN = "kern";
    public static final String KEY_OUTLINE_COLOR = "outline-color";
    public static final String KEY_OUTLINE_WIDTH = "outline-width";
    public static final String KEY_SHADOW_COLOR =  "shadow-color";
    public static final String KEY_SHADOW_OFFSET = "shadow-offset";
    public static final String KEY_SHADOW_WIDTH = "shadow-width";
    public static final String KEY_TAIL_LENGTH = "tail-length";
    public static final String KEY_LINE_HEIGHT = "line-height";
    public static final String KEY_BEGIN_ANGLE = "begin-angle";
    public static final String KEY_AUTO_CREATE = "auto-create";
    public static final String KEY_ID_POSITION_STATUS = "position_status";

    //横向最大跨度
    public static final String BIG_ITEM_WIDTH_SPAN = "big-item-width-span";
    //横向最大跨度时纵向跨度
    public static final String BIG_ITEM_HEIGHT = "big-item-height";
    //单个宽度
    public static final String ITEM_WIDTH = "item-width";
    //单个高度
    public static final String ITEM_HEIGHT = "item-height";

    /**
     * ROW_COUNT just below repeats KEY_ROW_COUNT's value, so changing one without the other splits
     * lookups of the same entry.
     */
    public static final String COL_SPACE = "col-space";
    public static final String ROW_SPACE = "row-space";
    //行数
    public static final String ROW_COUNT = "row-count";

    public static final String KEY_CLIP_TO_PADDING = "clip-to-padding";

    //第一次开机动画最大显示次数
    public static final String FIRST_MAX_COUNT = "first_max_count";
    /**
     * The FIRST_, PREFACE_ and SPLASH_ groups each pair a max-count key with a display-count key,
     * all with underscores instead of hyphens.
     */
    public static final String FIRST_DISPLAY_COUNT = "first_display_count";
    //用户引导最大显示改次数
    public static final String KEY_LAUNCH_TIP_LONGTIME = "launch-tip-longtime-text";
    public static final String PREFACE_MAX_COUNT = "preface_max_count";
    public static final String PREFACE_DISPLAY_COUNT = "preface_display_count";
    //退出动画最大显示改次数
    public static final String KEY_LAUNCH_TIP_TEXT = "launch-tip-text";
    public static final String SPLASH_MAX_COUNT = "splash_max_count";
    public static final String SPLASH_DISPLAY_COUNT = "splash_display_count";
    //阻塞波轮动画最大显示时间
    public static final String KEY_WAITING_LONGTIME = "waiting-longtime";

    //本地Svip强依赖皮肤包
    public static final String KEY_LOCAL_PACKAGE = "local-package";

    public static final String KEY_LAUNCH_SETTINGS = "launch-settings";

    public static final String KEY_DOWNLOAD_ID = "download-progress";


    //button 状态
    public static final String CMD_SET_STATUS = "setStatus";

    //设置页的设置选项
    public static final String CMD_SETTING = "setting";
    /**
     * Command names are camelCase or plain words, unlike the hyphenated property keys, except the
     * two action-button commands further down.
     */
    public static final String CMD_PASSWORD = "password";
    //缓存管理
    public static final String CMD_DELETE = "delete";
    //隐私协议
    public static final String CMD_SOLUTION = "solution";
    //设置->登录按钮操作
    public static final String CMD_LOGIN = "login";
    //设置->登出
    public static final String CMD_LOGOUT = "logout";
    public static final String CMD_USERINFO = "userInfo";
    //用户登录动作到用户按钮动作
    public static final String CMD_BUTTON_LOGIN = "action-button-login";
    //弹窗确认登出操作
    public static final String CMD_BUTTON_LOGOUT = "action-button-logout";
    /**
     * In these one-word commands, each value is its constant's suffix in lower case; for example,
     * CMD_RETRY is "retry".
     */
    public static final String CMD_REFRESH = "refresh";
    public static final String CMD_JOIN = "join";
    public static final String CMD_BACK = "back";
    public static final String CMD_RETRY = "retry";
    public static final String CMD_CANCEL = "cancel";
    public static final String CMD_ENSURE = "ensure";
    public static final String CMD_CONFIRM = "confirm";
    public static final String CMD_EDIT = "edit";
    public static final String CMD_CONNECT = "connect";

    public static final String CMD_SEARCH = "search";

    /**
     * CMD_UPLOAD_LOG uses an underscore, while the neighbouring commands use camelCase or single
     * words.
     */
    public static final String CMD_PAY_VIP = "payVIP";
    public static final String CMD_DEBUG = "debug";
    public static final String CMD_UPLOAD_LOG = "upload_log";

    //关闭，退出播放页
    public static final String CMD_CLOSE = "close";
    /**
     * These commands are camelCase, and string matching is case sensitive, so "sharetowxcircle"
     * would not equal CMD_SHARE_WX_CIRCLE.
     */
    public static final String CMD_SHARE_WX_CIRCLE = "shareToWxCircle";
    public static final String CMD_SHARE_WX_FRIENDS = "shareToWxFriends";
    public static final String CMD_OPEN_SETTING = "openSetting";

    public static final String MOD_TYPE = "mod-type";

    /**
     * These are underscore keys like the counters above, distinct from the hyphenated theme
     * properties.
     */
    public static final String TEST_THEME_URL = "test_theme_url";
    public static final String LOCAL_THEME_URL = "local_theme_url";

    //属于UiSkin样式，公共的
    public static final String PROPERTY_STYLE = "style-defaults";
    public static final String PROPERTY_LAYOUT = "layout-defaults";

    /**
     * These are hyphenated like the theme properties; "big-item" is also the start of the
     * BIG_ITEM_WIDTH_SPAN and BIG_ITEM_HEIGHT literals.
     */
    public static final String KEY_BIG_ITEM = "big-item";
    public static final String KEY_CLASS_ID = "class-id";
    public static final String KEY_REFERENCE_SIZE = "reference-size";

}

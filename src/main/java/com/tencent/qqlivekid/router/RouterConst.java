/*
 * Holds the route path strings for the router. Each path is a slash, a group name, a slash and an
 * activity name, so ACTIVITY_ABOUT becomes "/parent/AboutActivity".
 */
package com.tencent.qqlivekid.router;

/**
 * 路由常量管理类
 */
public class RouterConst {
    // 路由分组
    private static final String GROUP_PARENT = "parent";
    /**
     * Each group name is the first path segment of every route built from it, so renaming one
     * changes all of those routes together.
     */
    private static final String GROUP_GAME = "game";
    private static final String GROUP_BABY = "baby";

    /**
     * These parent-group paths share the "/parent/" prefix. Adding a route means following the
     * same "/" + group + "/" + name pattern.
     */
    public static final String ACTIVITY_PERSONAL_INFO = "/" + GROUP_PARENT + "/PersonalInfoActivity";
    public static final String ACTIVITY_PRIVACY_CONFIRM = "/" + GROUP_PARENT + "/PrivacyConfirmActivity";
    public static final String ACTIVITY_ABOUT = "/" + GROUP_PARENT + "/AboutActivity";
    public static final String ACTIVITY_PARENT_CENTER = "/" + GROUP_PARENT + "/ParentCenterActivity";
    public static final String ACTIVITY_PRIVACY_SETTING = "/" + GROUP_PARENT + "/PrivacySettingActivity";
    public static final String ACTIVITY_PARENT_GUIDE = "/" + GROUP_PARENT + "/ParentGuideActivity";
    public static final String ACTIVITY_DEBUG = "/" + GROUP_PARENT + "/DebugActivity";

    public static final String ACTIVITY_GAME_TAG = "/" + GROUP_GAME + "/GameTagActivity";
    public static final String ACTIVITY_GAME_CENTER = "/" + GROUP_GAME + "/GameCenterActivity";

    public static final String ACTIVITY_BABY_INFO = "/" + GROUP_BABY + "/BabyInfoActivity";
    public static final String ACTIVITY_BABY_CENTER = "/" + GROUP_BABY + "/BabyCenterActivity";
    public static final String ACTIVITY_DOWNLOAD_ALBUM = "/" + GROUP_BABY + "/DownloadAlbumActivity";
    public static final String ACTIVITY_WORK_DETAIL = "/" + GROUP_BABY + "/WorkDetailActivity";

}

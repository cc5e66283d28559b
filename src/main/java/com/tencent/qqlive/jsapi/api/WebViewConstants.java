/*
 * Shared constants for the web layer: event names sent to pages, callback type keys, activity
 * request codes, input panel types and the web core choice. Each core has both an int and a string
 * form.
 */
package com.tencent.qqlive.jsapi.api;

public class WebViewConstants
{
    /**
     * Where the downloaded web apps are unpacked; the only local files a page may be loaded from.
     */
    public static final String WEBAPP_ROOT_PATH = com.tencent.qqlive.webapp.WebAppUtils.getZipDir();

    public static final String EVENT_PLAYER_VOTE_SELECTED = "onVoteSelected";
    public static final String EVENT_PLAYER_VOTE = "onVoteEvent";
    public static final String EVENT_PLAYER_LIVE_POLL = "onLivePoll";
    public static final String EVENT_PLAYER_CONTROLLER_STATE_CHANGE = "onControllerStateChange";
    public static final String EVENT_PLAYER_BULLET_SWITCH_STATE_CHANGE="onBanabaSwitchStateChange";
    public static final String EVENT_PLAYER_INTERACT="onInteractEvent";
    public static final String EVENT_TAB_PAGE_VISIBILITY_CHANGED="onTabPageVisibilityChanged";

    public static final String CALLBACK_PAY_WX = "pay_wx";
    public static final String CALLBACK_TYPE_LOGIN = "login";
    public static final String CALLBACK_TYPE_SHARE = "share";
    

    /**
     * Request codes sit together in the 60001 range so the results for file upload, fan posts and
     * fan replies can be told apart.
     */
    public static final int ACTIVITY_REQUEST_CODE_UPLOAD_FILE = 60001;
    public static final int ACTIVITY_REQUEST_CODE_FANS_POST_MESSAGE = 60002;
    public static final int ACTIVITY_REQUEST_CODE_FANS_REPLY_MESSAGE = 60003;

    public static final int INPUT_PANEL_TYPE_FANS_NEWPOST = 1;
    public static final int INPUT_PANEL_TYPE_FANS_REPLY = 2;
    
    public static final int WEBCORE_TYPE_SYS = 0;
    public static final int WEBCORE_TYPE_X5 = 1;
    
    public static final String WEBCORE_SYS="sys";
    public static final String WEBCORE_X5="x5";

    /**
     * Visibility flags are strings, "1" for visible and "0" for hidden.
     */
    public static final String VISIABLE = "1";
    public static final String INVISIABLE = "0";

 }

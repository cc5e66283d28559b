/*
 * Holds query keys, a few fixed values and broadcast action strings as constants, on top of those
 * AdCoreParam defines. Two values are computed once at class initialization: PF_VALUE from
 * AdCoreSystemUtil.getPf() and CHID_VALUE from the channel id in AdCoreSetting. The overloaded
 * getChid turns that channel id into an int. Which overload runs depends on the type
 * AdCoreSetting.getChid returns.
 */
package com.tencent.tads.utility;

import com.tencent.qqlive.qadcore.data.AdCoreParam;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;

public class TadParam extends AdCoreParam {
    // **************************************** 参数 *****************************************
    public final static String UIN = "uin";
    public final static String WXUIN = "wxuin";
    public final static String PARAM_OID = "oid";
    public final static String POSW = "posw";
    public final static String POSH = "posh";
    public final static String CHID = "chid";
    public final static String APPVERSION = "appversion";
    public final static String PARAM_SOID = "soid";
    public final static String PF = "pf";
    public final static String PARAM_ACTID = "actid";
    public final static String PARAM_CHANNEL = "channel";
    public final static String PARAM_MID = "mid";
    public final static String PARAM_CID = "cid";
    public final static String PARAM_LOID = "loid";
    public static final String PARAM_PV_TYPE = "pv_type";
    public final static String PARAM_UOID = "uoid";
    public final static String PARAM_DATE = "date";
    public static final String PARAM_DTYPE = "dtype";
    public static final String PARAM_ESSENCE = "essence";
    public static final String PARAM_REQUEST_ID = "requestid";
    public static final String PARAM_SEQ = "seq";
    public static final String PARAM_EXP = "exp";
    public static final String PARAM_ROT = "rot";
    public static final String PARAM_LOC = "loc";
    /**
     * These two are parameter values, not keys.
     */
    public static final String PARAM_ACTID_READ = "16001";
    public static final String PARAM_DTYPE_VALUE = "3";
    public static final String PARAM_ARTICLE_ID = "article_id";
    public static final String PARAM_CLICKTIME = "clicktime";
    public static final String PARAM_CLICKX = "clickx";
    public static final String PARAM_CLICKY = "clicky";
    public static final String PARAM_INDEX = "index";
    public static final String PARAM_PLAY_ROUND = "playround";
    public static final String PARAM_MEDIA_ID = "media_id";
    public static final String PARAM_CLICK_DATA = "click_data";
    public static final String PARAM_SPLASH_FST = "splash_fst";
    /**
     * Unlike the other keys, this one already includes the & separator and the = sign, so it can
     * be appended to a query string as is.
     */
    public static final String PARAM_RT = "&rt=";
    public static final String PARAM_LIMIT = "pvLimit";
    public static final String PARAM_FCS = "pvFcs";
    public static final String PARAM_SERVER_DATA = "server_data";
    public final static String PARAM_PING_DATA = "ping_data";
    public static final String EXT = "ext";
    public static final String SLOT = "slot";
    public final static String DTYPE_PING_VALUE = "31";
    public static final String DATA = "data";

    public static final String CALLFROM = "callfrom";
    public static final String CONFIG = "configversion";
    public static final String MOBSTR = "mobstr";
    public static final String PF_VALUE = AdCoreSystemUtil.getPf();
    /**
     * If the String overload is picked, text that is not a whole number, including null, makes
     * Integer.valueOf throw; the method catches that, so CHID_VALUE becomes -1 and class loading
     * does not fail.
     */
    public static final int CHID_VALUE = getChid(AdCoreSetting.getChid());

    public static final String CALLTYPE = "calltype";

    public static final String MOB = "mob";

    public static final String LOG_TAG = "TENCENT_AD_";  // logtag前缀

    // 广播常量
    /**
     * 转向前台广播
     */
    public static final String BROADCAST_ON_SWITCH_FOREGROUND = "app_on_switch_foreground";
    /**
     * 转向后台广播
     */
    public static final String BROADCAST_ON_SWITCH_BACKGROUND = "app_on_switch_background";

    public static final int EXP_VIEW = 0;

    public static final int EXP_PV = 1;

    /**
     * Example: "101" gives 101, while "abc" is logged as an error and gives -1.
     */
    private static int getChid(String chid){
        int chid_value = -1;
        try{
            chid_value = Integer.valueOf(chid);
        } catch (Exception e){
            SLog.e("TadParam", "chid convert error.", e);
        }
        return chid_value;
    }
    /**
     * An int channel id is passed through unchanged, so both return types of the setting produce
     * the same constant.
     */
    private static int getChid(int chid){
        return chid;
    }
    public static final String VERSION_DATE = "190118";

}

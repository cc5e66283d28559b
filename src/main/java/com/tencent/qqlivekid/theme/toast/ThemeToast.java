/*
 * Shows a full-screen themed toast whose content comes from the "toast.json" theme page. A static
 * show call builds the toast, writes the type code and any error details into its ViewData, then
 * starts a ThemeController load with the toast registered as loader callback. When the root view
 * arrives, the data is pre-filled into it and its view is added to the inflated FrameLayout; the
 * toast itself is displayed from onLoadSubView. Both callbacks return early when the hosting
 * Activity is finishing or destroyed, or, for a non-Activity context, when no activity is listed.
 */
package com.tencent.qqlivekid.theme.toast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.Properties;

public class ThemeToast extends Toast implements ILoaderCallback, IActionHandler {

    /**
     * Type codes are plain strings; the static show methods store the chosen one under the "type"
     * key of the toast's ViewData, which preFillData later applies to the theme view.
     */
    public static final String TYPE_SHARE = "1";
    public static final String TYPE_NETWORK_FAIL = "2";
    public static final String TYPE_DAWANGKA = "3";
    public static final String TYPE_WIFI = "4";
    public static final String TYPE_GAME_NOT_AVAILABLE = "5";

    /**
     * 登录：账号已登录
     */
    public static final String TYPE_LOGIN_ALREADY = "6";

    /**
     * 登录：账号登录失败
     */
    public static final String TYPE_LOGIN_ERROR = "7";

    /**
     * vip支付状态
     */
    public static final String TYPE_VIPPAY = "8";

    public static final String TYPE_VIP_LOADING_ERRO = "9";

    public static final String TYPE_SDCARD_FAIL = "10";
    public static final String TYPE_ERROR_NO_NETWORK = "11";
    public static final String TYPE_WORK_DOWNLOAD = "12";
    public static final String TYPE_WX_CONNECT =        "13";
    public static final String TYPE_SAVE_SUCCESS = "14";
    public static final String TYPE_SHARE_SUCCESS = "15";
    /**
     * 登录提示
     */
    public static final String TYPE_LOGIN_WARNING = "16";

    /**
     * 微信登录提示
     */
    public static final String TYPE_WX_LOGIN_WARNING = "17";
    /**
     * QQ登录提示
     */
    public static final String TYPE_QQ_LOGIN_WARNING = "18";
    /**
     * 微信关注提示
     */
    public static final String TYPE_WX_FOLLOW_WARNING = "19";
    /**
     * 微信关注提示
     */
    public static final String TYPE_WX_FOLLOW_WARNING2 = "20";
    public static final String TYPE_WX_CONNECTING =        "21";       //  wei xin is connecting
    public static final String TYPE_WX_DISCONNECT =       "22";
    public static final String TYPE_QIAOHU =        "23";

    public static final String TYPE_WARNING_MSG = "24";
    public static final String TYPE_FORCE_TIP = "25";
    public static final String TYPE_THEME_UPDATING = "26";      // 主题正在更新,请稍后再试

    public static final String TYPE_NO_WX = "26";
    public static final String TYPE_NO_QQ = "27";
    public static final String TYPE_THEME_ERROR = "28";
    public static final String TYPE_DARK_MODE = "29";
    public static final String TYPE_LISTEN_STUDY = "30";


    /**
     * Created in init; loads the toast page and calls back into this toast as loader and action
     * handler.
     */
    private ThemeController mThemeController;
    /**
     * Holds "type" and the optional err_code, err_title and err_msg values, written before init
     * and pushed into the root view by preFillData.
     */
    private ViewData mData;

    private Context mContext;
    private ThemeFrameLayout mThemeRootView;
    /**
     * Inflated layout set as the toast's own view; the loaded theme root's Android view is added
     * into it.
     */
    private FrameLayout mRootView;

    private String mPageId = "toast.json";

    /**
     * Only builds the view and empty data; nothing loads until init, which the static show methods
     * call after filling mData.
     */
    public ThemeToast(Context context) {
        super(context);
        mContext = context;
        mRootView =  (FrameLayout) LayoutInflater.from(context).inflate(R.layout.theme_toast_layout, null);
        setView(mRootView);
        mData = new ViewData();
    }

    /**
     * Must run after mData is filled, because onLoadRootView pre-fills the loaded view from it.
     */
    private void init(){
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.loadData(mPageId);
    }

    /**
     * True means the toast should not be shown: with an Activity context, when it is finishing or
     * destroyed; with any other context, such as the application, when the activity list is null
     * or empty.
     */
    private boolean isFinish(){
        if(mContext instanceof Activity){
            if(((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()){
                return true;
            }
        }else if(ActivityListManager.getsActivityList()==null ||ActivityListManager.getsActivityList().size()<1){
            return true;
        }
        return  false;
    }
    /**
     * @param type 见上面
     */
    public static ThemeToast show(Context context, String type){
        if(context == null){
            return null;
        }
        ThemeToast toast =  new ThemeToast(context);
        toast.mData.updateValue("type", type);
        toast.init();
        return toast;
    }

    /**
     * @param type 见上面
     * */
    public static ThemeToast show(Context context, String type, String errMsg){
        if(context == null){
            return null;
        }
        ThemeToast toast =  new ThemeToast(context);
        toast.mData.updateValue("type", type);
        toast.mData.updateValue("err_msg", errMsg);
        toast.init();
        return toast;
    }


    /**展示错误消息
     * @param type 见上面
     * @param errMsg  错误详情
     * @param errCode 错误码
     *@param errTitle 错误标题
     */
    public static ThemeToast show(Context context, String type, String errCode, String errTitle, String errMsg){
            if(context == null){
                return null;
            }
            ThemeToast toast =  new ThemeToast(context);
            toast.mData.updateValue("type", type);
            toast.mData.updateValue("err_code", errCode);
            toast.mData.updateValue("err_title", errTitle);
            toast.mData.updateValue("err_msg", errMsg);
            toast.init();
            return toast;
    }

    @Override
    public void show(){
        try{
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadSubView(boolean isSucces) {
        if(isFinish()){
            return;
        }

        setDuration(Toast.LENGTH_LONG);
        setGravity(Gravity.FILL, 0, 0);
        show();
    }

    @Override
    public void onLoadError(int errorCode) {

    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem data) {

    }

    @Override
    public void onLoadRootView(ThemeView themeView) {
        if(isFinish()){
            return;
        }
        mThemeRootView = (ThemeFrameLayout) themeView;
        // Filling happens before getView so the values are in place when the Android view is
        // built.
        mThemeController.preFillData(mThemeRootView, mData);
        if(mThemeRootView != null) {
            mThemeRootView.setDiscardViews();
        }
        if(themeView!=null&& mContext!=null){
            View view = mThemeRootView.getView(mContext);
            mRootView.addView(view);
        }
        if(themeView instanceof ThemeFrameLayout) {
            mThemeController.autoLoadSubView((ThemeFrameLayout) themeView);
        }
        if (themeView!=null){
            Properties properties = new Properties();
            properties.put( "ui_id", themeView.getPath());
            MTAReport.reportUserEvent("ui_display_general", properties);
        }
    }

}

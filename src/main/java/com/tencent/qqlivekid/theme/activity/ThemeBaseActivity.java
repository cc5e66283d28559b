/*
 * Builds an activity's screen from a theme page and feeds jump, promote and open-source data into
 * it. onCreate checks whether HomeActivity was on top, installs a KidFrameLayout root and applies
 * the orientation from the intent. It then has a new ThemeController load the subclass's page ID,
 * with this activity as loader callback and action handler. parseAction copies query parameters
 * from the "actionUrl" extra into mActionData and into the static sJumpData map, which the static
 * getters read. onLoadRootView attaches the loaded theme view and reports "ui_display_general".
 * parseAction also calls the report, but it only goes out once a root view has set the UI id.
 */
package com.tencent.qqlivekid.theme.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.view.KidFrameLayout;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public abstract class ThemeBaseActivity extends BaseActivity
        implements ILoaderCallback, IActionHandler, View.OnSystemUiVisibilityChangeListener {
    /**
     * Query parameter names copied from the action URL into jump data and into the display report;
     * each one is always written, as "" when absent.
     */
    public static final String[] KEYS = {"cht", "chid", "ui_subscene", "mt", "mid", "mn", "t", "url", "jump_source", "ui", "orientation"};
    /**
     * Keys read from the "ext" JSON object and stored under an "ext_" prefix, e.g. "cid" becomes
     * "ext_cid".
     */
    public static final String[] EXT_KEYS = {"cid", "tag", "key", "cmd"};
    protected static final String SCREEN_ORIENTATION = "screen_orientation";
    protected static final int MAX_RELOAD_COUNT = 2;
    /**
     * Static and replaced by each getPromoteProperties call, so getUiInitPromoteValue sees
     * whatever the latest caller filled in.
     */
    protected static ViewData sPromoteRequires = new ViewData();
    /**
     * Static and shared by every instance: parseAction clears and refills it, so it holds the most
     * recently parsed action. Values are strings, except "ext", which holds a Map<String, String>.
     */
    private static Map<String, Object> sJumpData = new HashMap<String, Object>();


    protected ViewData mActionData;
    protected KidFrameLayout mRootView;
    protected ThemeController mThemeController;
    protected ThemeFrameLayout mThemeRootView;
    protected String mCht;
    protected String mPageID;
    protected JSONObject mExtData;
    protected JSONObject mJumpDataJson = null;
    /**
     * Defaults to true, so by default only mUiIdInited gates reportUIDisplay.
     */
    protected boolean mDynamicIdInited = true;
    protected boolean mIsFromHomeOpen = false;
    protected int mReloadCount = 0;
    protected int mShowOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    private String mUiID;
    /**
     * Set only in onLoadRootView; until then reportUIDisplay sends nothing.
     */
    private boolean mUiIdInited = false;

    /**
     * Keys containing "ext." are looked up in the nested ext map after the prefix is removed, e.g.
     * "ext.cid" looks up "cid". A bare "ext." returns the whole map as text. Missing keys or an
     * empty map give "".
     */
    public static String getUiInitJumpDataValue(String key) {

        String value = "";

        if (TextUtils.isEmpty(key) || sJumpData == null) {
            return value;
        }

        if (key.contains("ext.")) {
            // The cast holds because parseAction stores a HashMap<String, String> under "ext".
            Map<String, String> extJump = (Map<String, String>) sJumpData.get("ext");
            if (Utils.isEmpty(extJump)) return "";
            String extField = key.replace("ext.", "");
            if (TextUtils.isEmpty(extField)) {
                return extJump.toString();
            } else {
                if (extJump.containsKey(extField))
                    return extJump.get(extField);
                else
                    return "";
            }
        } else if (sJumpData.containsKey(key)) {
            // Other keys return the stored value as text; parseAction stores "" for absent
            // parameters.
            value = sJumpData.get(key).toString();
        }
        return value;
    }


    /**
     * Adds the "promote." prefix when it is missing, so "unit_id" and "promote.unit_id" both read
     * the same entry. A null lookup result becomes "".
     */
    public static String getUiInitPromoteValue(String key) {
        String value = "";

        if (TextUtils.isEmpty(key) || sPromoteRequires == null) {
            return value;
        }

        if (!key.contains("promote.")) {
            key = "promote." + key;
        }

        String promoteValue = sPromoteRequires.getValueByKeyChain(key);

        return promoteValue == null ? "" : promoteValue;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Evaluated before super.onCreate, so it uses whichever activity ActivityListManager
        // reports on top before this one's creation goes further.
        if (ActivityListManager.getTopActivity() instanceof HomeActivity) {
            mIsFromHomeOpen = true;
        }

        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.getDecorView().setOnSystemUiVisibilityChangeListener(this);

        mRootView = new KidFrameLayout(this);
        setContentView(mRootView);

        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the page stays sensor-landscape.
            mShowOrientation = intent.getIntExtra(SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        setScreenOrientation();

        // Under the quick-open scheme the window keeps its default size.
        if (!ChannelConfig.getInstance().isQuickOpenScheme()) {
            setWindowParams();
        }
        loadTheme();
        // DetailActivity keeps the report source; every other theme page clears it.
        if (!(this instanceof DetailActivity)) {
            MTAReportNew.clearSource();
        }
    }


    /**
     * Used by doReload. Unlike loadTheme, it does not update mPageID and loads even when the page
     * ID is empty.
     */
    protected void loadLocalTheme() {
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.loadData(getPageID());
    }

    protected void loadTheme() {
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mPageID = getPageID();
        // With an empty page ID nothing is loaded, so none of the loader callbacks arrive.
        if (!TextUtils.isEmpty(mPageID)) {
            mThemeController.loadData(mPageID);
        }
    }

    private void initThemeManger() {
    }

    protected abstract String getPageID();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector sees each touch twice: before dispatch with result false, then after
        // dispatch with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Turns a script click into an "on-pressed" ActionItem. "target" becomes the action type and
     * "name" becomes the target, as if the root view were pressed. Missing fields give "". Without
     * a "parameters" object the params are "".
     */
    public void onJsClick(JSONObject data) {

        if (data != null) {
            String type = data.optString("target");
            String target = data.optString("name");
            JSONObject bindParams = data.optJSONObject("parameters");

            String params = bindParams != null ? bindParams.toString() : "";
            ActionItem item = new ActionItem("on-pressed", target, type, params);
            onThemeClick(mThemeRootView, item);

        }
    }

    @Override
    public void onLoadError(int errerType) {
        LogService.e("ThemeBaseActivity", "on load error type = " + errerType + ",page = " + getPageID());
        // Only logs and switches the app to the default theme; it does not retry here.
        ThemeManager.getInstance().switchToDefaultTheme();
    }

    /**
     * With MAX_RELOAD_COUNT 2, the first call raises the count to 1 and reloads, and the second
     * raises it to 2 and finishes, so there is at most one reload.
     */
    protected void doReload() {
        mReloadCount++;
        if (mReloadCount < MAX_RELOAD_COUNT) {
            loadLocalTheme();
        } else {
            finish();
        }
    }

    /**
     * Returns the four promote keys with empty values. As a side effect it replaces
     * sPromoteRequires and has the controller fill it from the theme root view. mThemeController
     * must already be set.
     */
    protected Properties getPromoteProperties() {
        Properties properties = new Properties();
        properties.put("promote_package_id", "");
        properties.put("promote_unit_id", "");
        properties.put("res_name", "");
        properties.put("json_file_name", "");

        sPromoteRequires = new ViewData();
        sPromoteRequires.addData("promote.package_id", "");
        sPromoteRequires.addData("promote.unit_id", "");
        sPromoteRequires.addData("promote.res_name", "");
        sPromoteRequires.addData("promote.json_file_name", "");
        mThemeController.fillData(mThemeRootView, sPromoteRequires);
        return properties;
    }

    public int getScreenOrientation() {
        return mShowOrientation;
    }

    protected Properties getUIDisplayProperties() {
        // Starts from the promote keys, then adds ui_id, every KEYS entry from sJumpData ("" when
        // missing) and, when ext data exists, every "ext_" key.
        Properties properties = getPromoteProperties();
        if (properties == null) {
            properties = new Properties();
        }

        properties.put("ui_id", mUiID == null ? "" : mUiID);
        if (sJumpData != null) {
            for (String key : KEYS) {
                Object value = sJumpData.get(key);
                if (value == null) value = "";
                properties.put(key, value);
            }
        }

        if (mExtData != null) {
            for (String key : EXT_KEYS) {
                String value = mExtData.optString(key);
                if (value == null) value = "";
                properties.put("ext_" + key, value);
            }
        }
        return properties;
    }

    @Override
    protected void parseAction() {
        mActionData = new ViewData();
        String url = null;
        try {
            Intent intent = getIntent();
            url = intent.getStringExtra("actionUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        parseAction(url);
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {

        if (rootView != null) {
            // Action params go onto the root view before it is attached, and the UI id is recorded
            // before reportUIDisplay, which needs it.
            rootView.setActionParams(mActionData);
            mUiID = rootView.getPath();
            mUiIdInited = true;
            reportUIDisplay();

            // Assumes the loader always delivers a ThemeFrameLayout as root; any other type would
            // throw here.
            mThemeRootView = (ThemeFrameLayout) rootView;
            mRootView.addView(mThemeRootView.getView(this));
            if (mThemeController != null) {
                mThemeController.autoLoadSubView(mThemeRootView);
            }

            initPopViewParams(rootView.getType());
        }
        showDebugDataButton();
    }

    protected void initPopViewParams(String type) {
    }

    protected boolean isLandscape() {
        // Only the two landscape constants count; portrait and other orientation values give
        // false.
        return mShowOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || mShowOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    public void onLoadSubView(boolean isSubView) {
        if (mThemeController != null) {
            ViewData viewData = new ViewData();

            viewData.addData("open.open_type", MTAReport.openType);
            viewData.addData("open.open_cht", MTAReport.openCht);
            viewData.addData("open.open_chid", MTAReport.openChid);
            viewData.addData("open.open_mt", MTAReport.openMt);
            viewData.addData("open.open_mid", MTAReport.openMid);
            viewData.addData("open.open_category", MTAReport.openCategory);
            viewData.addData("open.open_mode", MTAReport.openMode);

            try {
                viewData.addData("open.open_mn", URLDecoder.decode(MTAReport.openMn, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                viewData.addData("open.open_title", URLDecoder.decode(MTAReport.openTitle, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mThemeController.fillData(mThemeRootView, viewData);
        }

    }

    protected void reportUIDisplay() {
        // Sends nothing until a root view has set the UI id and the dynamic-id flag is true.
        if (mUiIdInited && mDynamicIdInited) {
            Properties properties = getUIDisplayProperties();
            MTAReport.reportUserEvent("ui_display_general", properties);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Callbacks are detached before destroy so the controller cannot call back into this
        // finishing activity.
        if (mThemeController != null) {
            mThemeController.setLoaderCallback(null);
            mThemeController.setActionHandler(null);
            mThemeController.destroy();
        }
        if (mThemeRootView != null) {
            mThemeRootView.destroy();
            mThemeRootView = null;
        }

        super.onDestroy();
    }

    protected void setScreenOrientation() {
        setRequestedOrientation(mShowOrientation);
    }

    public void setWindowParams() {

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Makes the window fill the screen in both directions.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        String type = action.getType();
        // Only the "close" action is handled here; other types are ignored unless a subclass
        // handles them.
        if (TextUtils.equals(type, "close")) {
            finish();
        }
    }

    protected void parseAction(String actionUri) {
        mJumpDataJson = null;
        if (actionUri != null) {
            try {
                Uri uri = Uri.parse(actionUri);

                mUiMode = uri.getQueryParameter("ui_mode");
                // Missing ui_mode and cht parameters become "" rather than null.
                if (mUiMode == null) mUiMode = "";
                mCht = uri.getQueryParameter("cht");
                if (mCht == null) mCht = "";


                try {
                    String ext = uri.getQueryParameter("ext");
                    // mExtData is replaced only when "ext" is present, so an action without it
                    // keeps the previous ext object.
                    if (!TextUtils.isEmpty(ext)) {
                        mExtData = new JSONObject(ext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Cleared only after the URL has parsed, so the shared map never mixes values from
                // two actions.
                sJumpData.clear();
                if (mExtData != null) {
                    mActionData.setItemValue("jump_data", "ext", mExtData.toString());
                    Map<String, String> extData = new HashMap<String, String>();
                    Iterator<String> keysIterator = mExtData.keys();
                    while (keysIterator.hasNext()) {
                        String key = keysIterator.next();
                        String value = mExtData.optString(key);
                        // Empty ext values are dropped from the nested map, so the ext getters
                        // return "" for them.
                        if (!TextUtils.isEmpty(value)) {
                            extData.put(key, value);
                        }
                    }
                    sJumpData.put("ext", extData);
                }

                for (String key : KEYS) {
                    String value = uri.getQueryParameter(key);
                    if (value == null) value = "";
                    mActionData.addData("jump_data." + key, value);
                    sJumpData.put(key, value);
                }

                if (mExtData != null) {
                    for (String key : EXT_KEYS) {
                        String value = mExtData.optString(key);
                        if (value == null) value = "";
                        mActionData.addData("jump_data.ext_" + key, value);
                        sJumpData.put("ext_" + key, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Runs even when there was no action URL.
        reportUIDisplay();
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        // Reapplies the app's system UI settings whenever visibility changes.
        AppUIUtils.onSystemUiVisibilityChange(this.getWindow());
    }

    private void showDebugDataButton() {
    }

}

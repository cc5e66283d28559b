/*
 * Shows a theme-driven game loading screen from the "game-loading.json" page. onLoadRootView
 * attaches the root view, pre-fills it and reports a ui_display_general event. Once the sub-views
 * have loaded, onLoadSubView looks up the progress container, adds the current content channel to
 * viewData and fills the theme. A failure may arrive before the container exists; showLoadFailed
 * then sets loadFailed, and onLoadSubView applies the "fail" status when the container appears.
 * Clicks of type onGameStart or onGameCover go to the GameLoadingListener, if one is set.
 */
package com.tencent.qqlivekid.finger.gameloading;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeBaseView;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import com.tencent.qqlivekid.utils.ChannelUtil;

import java.util.Properties;

import org.json.JSONObject;

public class ThemeGameLoadingView extends ThemeBaseView {
    /**
     * Created in the constructor and passed to both preFillData and fillData, so data added before
     * a fill is included in it.
     */
    private ViewData viewData;
    private ThemeViewGroup progressContainer;
    /**
     * Pending failure, set only while progressContainer is still null and cleared once it has been
     * applied.
     */
    private boolean loadFailed = false;

    private GameLoadingListener listener;

    public ThemeGameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewData = new ViewData();
    }

    public void setListener(GameLoadingListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no controller is attached.
     */
    private void fillThemeData() {
        ThemeController controller = mThemeController;
        if (controller == null) {
            return;
        }
        controller.fillData(mThemeRootView, viewData);
    }

    /**
     * Shows the "fail" status on the progress container, or records it until onLoadSubView finds
     * the container.
     */
    public void showLoadFailed() {
        if (progressContainer != null) {
            progressContainer.changeStatus("fail");
        } else {
            loadFailed = true;
        }
    }

    @Override
    protected String getPageID(){
        return "game-loading.json";
    }

    /**
     * Takes actionUrl from the hosting activity's intent. If the context is not a BaseActivity,
     * the cast throws, is caught, and only ui_id is reported.
     */
    protected void reportUiDisplay() {
        Properties properties = new Properties();
        properties.put("ui_id", mThemeRootView.getPath());

        String actionUrl =null;
        try {
            actionUrl = ((BaseActivity) getContext()).getIntent().getStringExtra("actionUrl");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (actionUrl != null) {
            Uri uri = Uri.parse(actionUrl);
            // Each listed key is copied from the URL query, a missing one as "". For example, ?a=1
            // with "a" in KEYS gives a=1, and absent keys give "".
            for (String key : ThemeBaseActivity.KEYS) {
                String value = uri.getQueryParameter(key);
                if (value == null) {
                    value = "";
                }
                properties.put(key, value);
            }

            try {
                String extValue = uri.getQueryParameter("ext");
                if (!TextUtils.isEmpty(extValue)) {
                    JSONObject extJson = new JSONObject(extValue);
                    // Keys from the JSON in the ext parameter are reported with an "ext_" prefix,
                    // for example ext={"b":"2"} gives ext_b=2.
                    for (String key : ThemeBaseActivity.EXT_KEYS) {
                        String value = extJson.optString(key);
                        if (value == null) {
                            value = "";
                        }
                        properties.put("ext_" + key, value);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        MTAReport.reportUserEvent("ui_display_general", properties);
    }

    @Override
    public void onLoadRootView(ThemeView themeRoot) {
        if (themeRoot == null) return;
        removeAllViews();
        mThemeRootView = (ThemeViewGroup) themeRoot;
        if (getContext() != null) {
            addView(themeRoot.getView(getContext()));
        }
        // Pre-fill runs before sub-view loading starts; the full fill happens in onLoadSubView.
        mThemeController.preFillData(mThemeRootView, viewData);
        mThemeController.autoLoadSubView((ThemeFrameLayout) themeRoot);

        reportUiDisplay();
    }

    @Override
    public void onLoadSubView(boolean isSuccess) {
        super.onLoadSubView(isSuccess);
        // Looked up again on every sub-view load; it stays null if the theme has no such control.
        progressContainer = (ThemeViewGroup)mThemeController.findViewByControlID(mThemeRootView, "progress-container");
        // Clearing the flag makes a failure recorded earlier apply only once.
        if (progressContainer != null && loadFailed) {
            loadFailed = false;
            progressContainer.changeStatus("fail");
        }

        mThemeController.findViewByControlID(mThemeRootView, "slider");
        mThemeController.findViewByControlID(mThemeRootView, "indicator");

        mThemeController.findViewByControlID(mThemeRootView, "progress");

        // Added before fillThemeData so that this fill includes the channel.
        viewData.addData("open.content_channel", ChannelUtil.getInstance().getCurrantChannel());

        fillThemeData();
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        String actionType = actionItem.getType();
        if (TextUtils.isEmpty(actionType)) {
            return;
        }

        if (actionType.equals("onGameStart")) {
            if (listener != null) {
                listener.onGameStart();
            }
        } else if (actionType.equals("onGameCover")){
            if (listener != null) {
                listener.onGameCover();
            }
        }

    }
}

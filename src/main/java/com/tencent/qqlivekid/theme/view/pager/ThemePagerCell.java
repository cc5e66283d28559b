/*
 * Frame layout for one pager page that loads a theme view tree from JSON through its own
 * ThemeController and fills it with one ViewData. setView clears the children and starts the load,
 * and the controller calls back onLoadRootView. That callback sizes the root from the values given
 * to setCellSize and adds it. It then either loads sub views for a ThemeFrameLayout root,
 * finishing in onLoadSubView, or fills data at once. setCellSize therefore has to be called before
 * the root loads. Clicks send a report and open the action stored in the data.
 */
package com.tencent.qqlivekid.theme.view.pager;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONObject;

public class ThemePagerCell  extends FrameLayout implements View.OnClickListener ,ILoaderCallback {
    private Context mContext;
    private int mParentHeight;
    private int mParentWidth;
    private IActionHandler mActionHandler;
    private ThemeController mThemeController;
    private ViewData mData;
    private File mThemeDir;
    private float mCellRx;
    private float mCellSx;
    private ThemeView mThemeView;
    private ThemeViewGroup mParentView;
    public ThemePagerCell(@NonNull Context context, ThemeViewGroup parentView) {
        super(context);
        mContext = context;
        mParentView = parentView;

        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);

        // The cell itself is the click target, so taps on the page that children do not consume
        // reach onClick.
        setOnClickListener(this);
    }

    public void setCellSize(int w, int h, float rx, float sx) {
        mParentWidth = w;
        mParentHeight = h;
        mCellRx = rx;
        mCellSx = sx;
    }

    public void setThemeDir(File dir) {
        mThemeDir = dir;
    }

    public void setActionHandler(IActionHandler handler) {
        mActionHandler = handler;
        mThemeController.setActionHandler(handler);
    }

    /**
     * This overload neither stores data nor passes the theme directory, so mData stays as it was.
     */
    public void setView(JSONObject json) {
        if (json == null)
            return;

        removeAllViews();
        mThemeController.loadData(json);
    }

    public void setView(JSONObject json, ViewData p) {
        if (json == null)
            return;
        mData = p;
        removeAllViews();
        mThemeController.loadData(json, mThemeDir);
    }

    /**
     * rebuild true resets the view from mData via resetViewData; false fills it via fillData.
     * Nothing happens before the root view has loaded.
     */
    private void fillData(boolean rebuild) {
        if (mThemeView != null) {
            if (rebuild) {
                if (mThemeController != null)
                    mThemeController.resetViewData(mThemeView, mData);
            } else {
                if (mThemeController != null)
                    mThemeController.fillData(mThemeView, mData);
            }
        }
    }

    public void refreshView() {
        fillData(true);
    }


    @Override
    public void onLoadRootView(ThemeView view) {
        if (view == null)
            return;
        mThemeView = view;
        mThemeView.setParentView(mParentView);
        mThemeView.updateParentLayout(mParentWidth, mParentHeight, mCellRx, mCellSx);

        addView(mThemeView.getView(mContext));

        if (mThemeView instanceof ThemeFrameLayout) {
            ThemeFrameLayout root = (ThemeFrameLayout)mThemeView;

            mThemeController.autoLoadSubView(root);
        } else {
            fillData(false);
        }
    }

    @Override
    public void onLoadSubView(boolean changed) {
        fillData(false);
    }

    /**
     * Load errors are ignored, leaving the cell without children since setView already removed
     * them.
     */
    @Override
    public void onLoadError(int errorCode) {

    }

    @Override
    public void onClick(View view) {
        // Without a handler or data a click does nothing, although the action is dispatched
        // through ActionManager, not the handler.
        if (mActionHandler == null || mData ==null)
            return;
        if(mData instanceof ViewData) {
            ViewData data = mData;
            // The report and module fields are set on every click that passes the checks above,
            // before the action is looked at.
            ReportManager.report("ui_click_general_list_cell", new String[0]);
            ReportManager.moduleId = "gamecenter_activities";
            ReportManager.elementId = "";
            // The item's action string is appended to a JumpAction URL with sender=self, the whole
            // URL is URL-decoded, and ActionManager opens it. An empty action only sends the click
            // report.
            String action = data.getItemValue("modDataItem", "action");
            if (!TextUtils.isEmpty(action)) {
                action = "qqlivekid://v.qq.com/JumpAction?" + action + "&sender=self";
                ActionManager.doAction(URLDecoder.decode(action), getContext());
            }
        }

    }

}

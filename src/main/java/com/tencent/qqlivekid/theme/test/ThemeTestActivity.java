/*
 * Full-screen activity that previews a theme file whose path arrives in the "filePath" intent
 * extra. show puts the path into the intent and starts the activity. onCreate installs an empty
 * FrameLayout container and stores the path, then initTheme registers this activity with a
 * ThemeController and loads the file. When the root arrives, a ThemeFrameLayout is attached to the
 * container and its sub-views are loaded. Each theme click shows a toast naming the action type.
 */
package com.tencent.qqlivekid.theme.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.view.toast.ToastUtils;

public class ThemeTestActivity extends BaseActivity implements ILoaderCallback, IActionHandler {

    private FrameLayout mRootView;

    protected ThemeController mThemeController;
    protected ThemeFrameLayout mThemeRootView;
    /**
     * Stays null when the extra is missing or empty, and loadData then receives null.
     */
    private String mFilePath;

    private void initTheme() {
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.loadData(mFilePath);
    }

    /**
     * 启动activty
     * @param context 启动的上下文
     */
    public static void show(Context context, String filePath) {
        // Failures from startActivity are caught and only printed, so callers get no signal that
        // the activity did not open.
        Intent intent = new Intent(context, ThemeTestActivity.class);
        intent.putExtra("filePath", filePath);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The container must exist before initTheme, because onLoadRootView adds the loaded root
        // to it.
        mRootView = new FrameLayout(this);
        setContentView(mRootView);

        Intent intent = getIntent();
        String filePath = intent.getStringExtra("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            mFilePath = filePath;
        }

        initTheme();
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        if (rootView != null) {
            // Roots that are not ThemeFrameLayout are dropped, leaving mThemeRootView null and the
            // screen empty.
            if (rootView instanceof ThemeFrameLayout) {
                mThemeRootView = (ThemeFrameLayout)rootView;
                mRootView.addView(mThemeRootView.getView(this));
                mThemeController.autoLoadSubView(mThemeRootView);
            }
        }
    }

    @Override
    public void onLoadSubView(boolean success) {

    }

    @Override
    public void onLoadError(int error) {

    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        // For an action of type "close", the toast reads "触发事件 close".
        ToastUtils.showToast("触发事件 " + actionItem.getType());
    }
}

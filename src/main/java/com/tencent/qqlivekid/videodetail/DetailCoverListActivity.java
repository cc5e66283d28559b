/*
 * Shows a themed cover list as a separate activity over the detail page. launch packs the theme
 * directory, the root ViewNode and a page root id into the Intent. onCreate reads them back before
 * the base class starts, and loadTheme hands them to a new ThemeController. onLoadSubView then
 * searches the loaded views for the scroll list and fills it from the DetailDataManager singleton.
 * Tapping a cover runs its poster action and closes the activity; onClose and the close control
 * also close it.
 */
package com.tencent.qqlivekid.videodetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.base.BaseModel$IModelListener;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.CoverItemData;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlivekid.theme.view.Theme3GDialog;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeListView;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.data.DetailDataManager;
import com.tencent.qqlivekid.videodetail.view.CoverListAdapter2;
import com.tencent.qqlivekid.view.viewtool.ActionListener;
import com.tencent.qqlivekid.view.viewtool.FloatPanel;

import java.io.File;

public class DetailCoverListActivity extends ThemeBaseActivity implements IOnItemClickListener,
        BaseModel$IModelListener, ActionListener, FloatPanel {
    /**
     * Set only when onLoadSubView finds a ThemeListView; initCoverList returns early while it is
     * null.
     */
    private ThemeListView scrollListView;
    private CoverListAdapter2 coverAdapter;
    /**
     * Read from the launch Intent in onCreate; loadTheme does nothing while this is null.
     */
    private ViewNode themeNode;
    private File themeDir;
    private String pageRootId;

    public static void launch(DetailThemeActivity activity, ThemeFrameLayout rootView, File dir, String pid) {
        // Any failure while building or starting the Intent, such as a null rootView, is only
        // printed, so the caller gets no signal that nothing opened.
        try {
            Intent intent = new Intent(activity, DetailCoverListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("THEME_DIR", dir);
            bundle.putParcelable("THEME_NODE", rootView.getViewNode());
            intent.putExtra("BUNDLE", bundle);
            intent.putExtra("PAGE_ROOT_ID", pid);
            activity.startActivity(intent);
            // Zero for both animations makes the list appear without a transition.
            activity.overridePendingTransition(0, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Theme3GDialog.interrupt = true;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("BUNDLE");
            if (bundle != null) {
                themeDir = (File) bundle.getSerializable("THEME_DIR");
                themeNode = bundle.getParcelable("THEME_NODE");
            }
            pageRootId = intent.getStringExtra("PAGE_ROOT_ID");
        }
        // The extras are read before super.onCreate, so the fields are already set if the base
        // class loads the theme during its own onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageID() {
        return null;
    }

    @Override
    protected boolean isNeedAppActivityAnim() {
        return false;
    }

    @Override
    public void superFinish() {
        super.superFinish();
    }

    @Override
    public void onClose(boolean flag, Object data) {
        finish();
    }

    @Override
    public void onLoadFinish(BaseModel model, int errCode, boolean hasNextPage, boolean param3gNetcheckFailed) {
    }

    @Override
    public void onViewActionClick(Action action, View view, Object object) {
        // Only actions with a non-empty url are dispatched; any other action is ignored.
        if (action != null && !CollectionUtils.isEmpty(action.url)) {
            ActionManager.doAction(action, this);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the theme view from mRootView before the base onDestroy runs, and clears the
        // reference whether or not a removal happened.
        if (mThemeRootView != null) {
            if (mRootView != null && mThemeRootView.getView() != null) {
                mRootView.removeView(mThemeRootView.getView());
            }
            mThemeRootView = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void loadTheme() {
        if (themeNode != null) {
            mThemeController = new ThemeController();
            // This activity is registered as both loader callback and action handler before
            // loadData starts.
            mThemeController.setLoaderCallback(this);
            mThemeController.setActionHandler(this);
            mThemeController.loadData(themeNode, themeDir, pageRootId);
        }
    }


    @Override
    public void onLoadSubView(boolean bottomSubViewsCreated) {
        if (mThemeRootView == null) {
            return;
        }
        // Walks a fixed path: floating-frame, display-container, list-covers, scroll-list. If any
        // step is missing, or the last is not a ThemeListView, the list stays uninitialised;
        // list-covers uses the auto-check lookup and scroll-list the plain control-id lookup.
        ThemeView float_frame = mThemeController.findSubViewById(mThemeRootView, "floating-frame");
        if (float_frame != null) {
            ThemeView display_container = mThemeController.findSubViewById(float_frame, "display-container");
            if (display_container != null) {
                ThemeView  list_covers = mThemeController.findViewByControlIDWithAutoCheck(display_container,
                        "list-covers");

                if (list_covers != null) {
                    ThemeView scroll_list = mThemeController.findViewByControlID(list_covers, "scroll-list");
                    if (scroll_list instanceof ThemeListView) {
                        this.scrollListView = (ThemeListView) scroll_list;
                        initCoverList();
                    }
                }
            }

        }
    }

    protected void initCoverList() {
        if (this.scrollListView == null) {
            return;
        }
        if (this.scrollListView.getRefreshableView() == null) {
            return;
        }
        // The list is configured before the adapter exists, and cover width and height are
        // assigned before setData and before the adapter is attached.
        scrollListView.config();
        scrollListView.setSupportsChangeAnimations(false);
        this.coverAdapter = new CoverListAdapter2(scrollListView.getRefreshableView());
        this.coverAdapter.setOnItemClickListener(this);
        this.coverAdapter.setParams(scrollListView);
        this.coverAdapter.coverWidth = DetailDataManager.getInstance().getCoverWidth();
        this.coverAdapter.coverHeight = DetailDataManager.getInstance().getCoverHeight();
        this.coverAdapter.setData(DetailDataManager.getInstance().getCoverList());
        this.scrollListView.setAdapter(coverAdapter);
    }

    @Override
    public void onItemClick(Object object, int position) {
        if (object instanceof CoverItemData) {
            CoverItemData coverItemData = (CoverItemData) object;
            Action action = coverItemData.poster.getAction();
            // finish runs only when an action was dispatched, so a cover whose action has no url
            // leaves the list open.
            if (action != null && !CollectionUtils.isEmpty(action.url)) {
                ActionManager.doAction(action,this);
                finish();
            }
        }
    }

    @Override
    public void onViewClick(String controlID, String unLocalizedId, String object) {
        // Only the onNameGroupCloseClicked id closes the activity; other view clicks are ignored.
        if (TextUtils.equals("onNameGroupCloseClicked", unLocalizedId)) {
            finish();
        }
    }
}

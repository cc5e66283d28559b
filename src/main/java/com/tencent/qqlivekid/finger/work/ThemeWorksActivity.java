/*
 * Shows a themed, scrollable list of the user's works. onCreate asks a ThemeLoader for the page
 * theme; the loader calls back onLoadRootView, then onLoadSubView, which finds the list and back
 * button, builds the adapter and starts loading data. WorkListDataModel answers through
 * onLoadData, which sets the shared "status" value and fills the adapter on the UI thread. Theme
 * actions close the page, toggle edit mode or scroll to the top. Scroll-idle events show or hide
 * the back button, and onDestroy detaches every callback before destroying the model, loader and
 * views.
 */
package com.tencent.qqlivekid.finger.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeListViewNew;
import com.tencent.qqlivekid.theme.viewdata.Requires;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.viewtool.ViewActionListener;

import java.net.URLDecoder;
import java.util.ArrayList;

public class ThemeWorksActivity extends BaseActivity implements IOnItemClickListener, IWorkListCallback, IWorkUpdateCallback, IActionHandler, ILoaderCallback, ViewActionListener {


    /**
     * Container found by "list-works" in onLoadSubView; it receives mData so the theme can react
     * to the "status" value.
     */
    ThemeView mThemeListWorksView;

    /**
     * Carries "status": "empty" when there are no works and "" otherwise, set in onLoadData and
     * onDeleteWork.
     */
    Requires mData;

    WorksAdapter mListAdapter;

    private static final String PAGE_HOME = "game-works.json";

    private static final String ID_LIST_WORKS = "list-works";

    /**
     * Intent extra key; when the extra is missing or empty, loadData calls the parameterless model
     * load.
     */
    public static String BUNDLE_XCID = "xcid";

    private String mXCID;

    ThemeListViewNew mThemeListView;

    private WorkListDataModel mDataModel;

    protected FrameLayout mRootView;
    protected ThemeLoader mThemeLoader;

    private RecyclerScrollListener mRecyclerScrollListener;

    private ThemeView mBackView;

    /**
     * Set by handleScrollEvent to the first visible position seen when scrolling last went idle.
     */
    private int mLastVisibleItems;
    private KStaggeredGridLayoutManager mLayoutManager;
    private ThemeFrameLayout mThemeRootView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = new FrameLayout(this);
        setContentView(mRootView);
        mData = new Requires();

        Intent intent = getIntent();
        if (intent != null) {
            mXCID = intent.getStringExtra(BUNDLE_XCID);
        }
        // Callbacks are registered before loadData so the loader can report back to this activity.
        mThemeLoader = new ThemeLoader();
        mThemeLoader.setLoaderCallback(this);
        mThemeLoader.setActionHandler(this);
        mThemeLoader.loadData(PAGE_HOME);
    }


    /**
     * The adapter exists only after onLoadSubView has run, so the first load happens there and
     * this only reloads on later resumes; if no list was found, it never reloads.
     */
    @Override
    protected void onResume(){
        super.onResume();
        if (mListAdapter != null) {
            loadData();
        }
    }


    /**
     * changeEditStatus is called only while the adapter reports edit mode on, so the change made
     * here always starts from edit mode.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mListAdapter != null && mListAdapter.getEditMode()) {
            changeEditStatus();
        }
    }

    @Override
    public void onDestroy() {

        // Callbacks are cleared before each destroy so the model, loader, adapter and views stop
        // holding references back to this activity.
        if (mDataModel != null) {
            mDataModel.setWorkListCallback(null);
            mDataModel.onDestroy();
            mDataModel = null;
        }

        if (mThemeLoader != null) {
            mThemeLoader.setActionHandler(null);
            mThemeLoader.setLoaderCallback(null);
            mThemeLoader.destroy();
            mThemeLoader = null;
        }
        if (mListAdapter != null) {
            mListAdapter.setActionListener(null);
        }

        if (mThemeRootView != null) {
            mThemeRootView.setActionHandler(null);
            mThemeRootView.destroy();
            mThemeRootView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        // The page theme's root must be a ThemeFrameLayout for this cast to succeed.
        mThemeRootView = (ThemeFrameLayout) rootView;
        mRootView.addView(mThemeRootView.getView(this));
        mThemeLoader.autoLoadSubView(mThemeRootView);
    }

    @Override
    public void onLoadSubView() {
        // mThemeListView is set only when "scroll-list" is a ThemeListViewNew; otherwise
        // initAdapter does nothing and the adapter, resume reload and scroll handling stay
        // inactive.
        mThemeListWorksView = mThemeRootView.findViewByControlID(ID_LIST_WORKS);
        if (mThemeListWorksView != null) {
            ThemeView theListCompent = ((ThemeFrameLayout)mThemeListWorksView).findViewByControlID("scroll-list");
            if (theListCompent instanceof ThemeListViewNew){
                mThemeListView = (ThemeListViewNew) theListCompent;
            }
        }
        mBackView = mThemeRootView.findViewByControlID("list-back-button");
        // Hidden at first because the list starts at its head; handleScrollEvent shows it later.
        hideBackView();
        initAdapter();
        loadData();
    }

    @Override
    public void onLoadError(int code) {

    }

    @Override
    public void handleJumpAction(ActionItem action) {
        String uri = action.getJumpUri();
        if (!TextUtils.isEmpty(uri)) {
            // The jump URI is URL-decoded before ActionManager handles it; decode(String) uses the
            // platform default charset.
            ActionManager.doAction(URLDecoder.decode(uri), this);
        }
    }

    @Override
    public void handleThemeAction(String viewID, String class_id, String actionParam) {
        // Recognised class ids are "close", "edit" and "back"; any other id, or an empty one, is
        // ignored.
        if (!TextUtils.isEmpty(class_id)) {
            if (class_id.equals("close")) {
                finish();
            } else if (TextUtils.equals(class_id, "edit")) {
                changeEditStatus();
            } else if (TextUtils.equals(class_id, "back")){
                scrollToHead();

            }
        }
    }

    /**
     * Scrolls smoothly to the first item; the back button is hidden again when that scroll goes
     * idle and handleScrollEvent runs.
     */
    public void scrollToHead(){
        if (mThemeListView != null){
            mThemeListView.smoothScrollToPosition(0);
        }
    }

    public void showBackView(){
        if (mBackView !=null ) {
            mBackView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackView(){
        if (mBackView != null) {
            mBackView.setVisibility(View.INVISIBLE);
        }
    }

    private void changeEditStatus() {
        if (mListAdapter != null) {
            mListAdapter.changeEditMode();
        }

    }

    /**
     * Both launchers start the activity only if the theme file exists; otherwise they return
     * without any feedback.
     */
    public static void showWorks(Context context, String xcid) {
        if (ThemeFileUtil.isThemeExists(PAGE_HOME )) {
            Intent intent = new Intent();

            intent.setClass(context, ThemeWorksActivity.class);
            intent.putExtra(BUNDLE_XCID, xcid);
            context.startActivity(intent);
        }
    }

    public static void showWorks(Context context) {
        if (ThemeFileUtil.isThemeExists(PAGE_HOME )) {
            Intent intent = new Intent();

            intent.setClass(context, ThemeWorksActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * Does nothing unless the list and its refreshable view exist. The layout manager is kept for
     * handleScrollEvent, and the scroll listener calls back into this activity when scrolling goes
     * idle.
     */
    protected void initAdapter() {
        if (mThemeListView != null && mThemeListView.getRefreshableView() != null) {
            mLayoutManager = mThemeListView.getLayoutManager(mThemeListView.getLineCount(), mThemeListView.getDirection());
            mThemeListView.setSupportsChangeAnimations(false);

            mThemeListView.setHeadeMode(1);
            mRecyclerScrollListener = new RecyclerScrollListener(this, this);
            mThemeListView.addOnScrollListener(mRecyclerScrollListener);

            mListAdapter = new WorksAdapter(mThemeListView.getRefreshableView());
            mListAdapter.setUpdateCallback(this);
            mListAdapter.setParams(mThemeListView);
            mListAdapter.setOnItemClickListener(this);
            mThemeListView.setAdapter(mListAdapter);
        }

    }


    /**
     * The model is created once and reused by later resumes; a null or empty id selects the load
     * without an id.
     */
    private void loadData() {
        if (mDataModel == null) {
            mDataModel = new WorkListDataModel();
            mDataModel.setWorkListCallback(this);
        }
        if (TextUtils.isEmpty(mXCID)) {
            mDataModel.loadData();
        } else {
            mDataModel.loadData(mXCID);
        }

    }

    @Override
    public void onViewActionClick(Action action, View srcView, Object extraData) {

        if (action != null && !TextUtils.isEmpty(action.url))     {
            ActionManager.doAction(action, this);
        }

    }



    /**
     * Work is posted to runOnUiThread because views are updated here. A null list only sets the
     * status, while an empty list also replaces the adapter data.
     */
    @Override
    public void onLoadData(final ArrayList<WorksModel> dataList) {
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               if (dataList == null || dataList.size() == 0) {
                   mData.updateValue("status", "empty");
               } else {
                   mData.updateValue("status", "");
               }
               if (mThemeListWorksView != null) {
                   mThemeListWorksView.fillData(mData);
               }

               if (dataList != null && mThemeListView !=null && mListAdapter != null){
                   mListAdapter.setData(dataList);
               }
           }
       });
    }


    @Override
    public void onItemClick(Object obj) {
        if (obj != null && obj instanceof WorksModel) {
            ThemeWorkDetailActivity.showWorkDetail(this, (WorksModel) obj);
        }
    }

    @Override
    public void onDeleteWork() {
        if (mListAdapter != null && mListAdapter.getInnerItemCount() == 0) {
            changeEditStatus();
            mData.updateValue("status", "empty");
            if (mThemeListWorksView != null) {
                mThemeListWorksView.fillData(mData);
            }
        }

    }

    /**
     * Shows the back button when the first visible position is greater than 1, or when the first
     * child is shifted left. Example: positions [3] show it; [0] with a left of -20 show it; [1]
     * with a left of 0 hide it. With no children or no positions it hides, and with no layout
     * manager nothing changes.
     */
    protected void handleScrollEvent() {
        boolean show = false;
        int firstVisibleItem = 0;
        if (mLayoutManager != null) {
            int childCount = mLayoutManager.getChildCount();
            // Passing null returns a new array with one entry per span; only span 0 is checked.
            int []firstCompleteItem = mLayoutManager.findFirstVisibleItemPositions(null);
            View currentView = null;
            if (childCount > 0) {
                currentView = mLayoutManager.getChildAt(0);
            }
            if (firstCompleteItem!=null  && firstCompleteItem.length >0  && currentView != null) {
                firstVisibleItem = firstCompleteItem[0];
                mLastVisibleItems = firstVisibleItem;
                if (firstVisibleItem > 1) {
                    show = true;
                } else {
                    if (currentView.getLeft() < 0) {
                        show = true;
                    }
                }

            }
            if (show) {
                showBackView();
            } else {
                hideBackView();
            }
        }
    }
}

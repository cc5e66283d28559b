/*
 * Shows the themed game center page built from the theme file named by getPageID, with a games
 * list, an optional banner header and a list of works. When the theme's sub views load,
 * onLoadSubView wires the games list adapter and status view, starts a GameCenterDataModel load,
 * and sets up a CoverWorkListView. The model reports back through onLoadData or onLoadDataFail,
 * which post their view updates to the root view so they run on the main thread. Background music
 * starts when the root view loads and on every resume, and onPause stops it unless mStopMusic was
 * cleared by an item click.
 */
package com.tencent.qqlivekid.finger.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.worklist.ThemeWorkListActivity;
import com.tencent.qqlivekid.services.BackgroundMusicService;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.activity.ThemeNoChannelActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.view.ThemeListViewStatusView;
import com.tencent.qqlivekid.vip.AidUtil;

import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.utils.ChannelUtil;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Serves as the action handler and loader callback for the theme, as the data callback for the
 * game center model, and as the click listener for games list items.
 */
public class ThemeGameCenterActivity extends ThemeNoChannelActivity implements IActionHandler, ILoaderCallback, IGameCenterCallback<CurrentItemModel>,
        IOnItemClickListener {

    /**
     * Written to sEnter_From as the literal 1 in onResume and as 0 in finish and onDestroy, so
     * these constants and those literals must stay in step.
     */
    public static final int FROM_CENTER = 1;
    public static final int FROM_NORMAL = 0;
    private static final String ID_INDICATOR_CONTAINER = "indicator-container";
    private static final String ID_STATUS_CONTAINER = "status-container";
    private static final String ID_TOP_BANNER = "list-banner";
    private static final String ID_TOP_BANNER_PAGER = "top-banner-pager";
    /**
     * Returned by getPageID, and showGameCenter checks that this theme file exists before it
     * starts the page.
     */
    private static final String PAGE_HOME = "game-center.json";
    // FROM_CENTER while this page is resumed, FROM_NORMAL once it is finished or destroyed
    public static int sEnter_From;
    private GameCenterPagerView mCenterPagerView;
    private GameCenterDataModel mDataModel;
    /**
     * Android view of the banner frame, kept so removeHeaderView can take the same instance out of
     * the list.
     */
    private View mHeader;
    private GameCenterAdapter mListAdapter;
    private ThemeModListView mModListView;
    private ThemeListViewStatusView mStatusView;
    /**
     * Read by stopMusic in onPause; onItemClick clears it so that opening an item leaves the music
     * playing, and onResume, back and the close action set it again.
     */
    private boolean mStopMusic = true;
    /**
     * Dynamic view inside the games list, whose content width, height and scale factors size the
     * banner header.
     */
    private ThemeDynamicView mThemeListView;
    private CoverWorkListView mWorkView;

    /**
     * Turns the theme's list-banner frame into a full-width header of the games list and then
     * loads the banner's own sub views with a separate controller. Only after that load does the
     * pager view exist and get the banner data, so the pager fills asynchronously.
     */
    private void addHeaderView(ArrayList<ViewData> arrayList) {
        if (this.mThemeRootView == null) {
            return;
        }
        LogHelper.info("addHeaderView", "start, banner list " + arrayList.size());
        ThemeFrameLayout themeFrameLayout = (ThemeFrameLayout) this.mThemeController.findViewByControlID(this.mThemeRootView, ID_TOP_BANNER);
        if (themeFrameLayout != null) {
            // The banner frame is laid out against the list's content size and scale factors
            // before its Android view is created, so getWidth and getHeight below are the scaled
            // sizes.
            themeFrameLayout.updateParentLayout(this.mThemeListView.getContentWidth(), this.mThemeListView.getContentHeight(), this.mThemeListView.getRx(), this.mThemeListView.getSx());
            this.mHeader = themeFrameLayout.getView(this);
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(this.mThemeListView.getContentWidth(), themeFrameLayout.getHeight());

            // Makes the header span every column of the staggered grid instead of taking one cell.
            layoutParams.setFullSpan(true);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(themeFrameLayout.getWidth(), themeFrameLayout.getHeight());
            // Centres the banner horizontally: a content width of 1000 and a banner width of 800
            // give a left margin of (1000 - 800) / 2 = 100.
            frameLayoutParams.leftMargin = (this.mThemeListView.getContentWidth() - themeFrameLayout.getWidth()) / 2;
            ThemeDynamicView themeDynamicView = this.mThemeListView;
            View view = this.mHeader;
            themeDynamicView.addHeaderView(view, layoutParams, frameLayoutParams);
            // Uses a separate controller so this banner's sub-view load reports to the callback
            // below and not to the activity's own onLoadSubView, which would set the games list up
            // again.
            final ThemeController themeController = new ThemeController();
            final ThemeFrameLayout themeFrameLayout2 = themeFrameLayout;
            final ArrayList<ViewData> arrayList2 = arrayList;
            themeController.setLoaderCallback(new ILoaderCallback() {
                public void onLoadError(int i) {
                    LogHelper.info("addHeaderView", "on load error");
                }

                public void onLoadRootView(ThemeView themeView) {
                    LogHelper.info("addHeaderView", "on load root view");
                }

                public void onLoadSubView(boolean z) {
                    LogHelper.info("addHeaderView", "on load sub view " + z + "," + (ThemeGameCenterActivity.this.mCenterPagerView == null));
                    ThemeModListView themeModListView = (ThemeModListView) themeController.findViewByControlID(themeFrameLayout2, "scroll-list");
                    // The pager view is created only on the first successful load; later loads
                    // only refill it with the captured banner list.
                    if (ThemeGameCenterActivity.this.mCenterPagerView == null && themeModListView != null) {
                        ThemeGameCenterActivity.this.mCenterPagerView = new GameCenterPagerView(ThemeGameCenterActivity.this);
                        ThemeGameCenterActivity.this.mCenterPagerView.initView(themeModListView);
                    }
                    if (ThemeGameCenterActivity.this.mCenterPagerView != null) {
                        ThemeGameCenterActivity.this.mCenterPagerView.fillData(arrayList2);
                    }
                }
            });
            // Clicks inside the banner still reach onThemeClick on this activity.
            themeController.setActionHandler(this);
            themeController.autoLoadSubView(themeFrameLayout);
        }
    }

    /**
     * Publishes the banner count as banners_count in the root view's data so the theme layout can
     * react to it; both the empty-banner case and the failure case pass 0.
     */
    private void fillBannersCount(int i) {
        ViewData viewData = new ViewData();
        viewData.updateValue("banners_count", i + "");
        ThemeController themeController = this.mThemeController;
        if (themeController != null) {
            themeController.fillData(this.mThemeRootView, viewData);
        }
    }

    /**
     * A null or empty game list changes nothing here, so the status view keeps whatever state it
     * had, for example loading. With games present, the banner header is added or removed
     * according to the banner list, the adapter gets a copy of the games, and the status view is
     * hidden.
     */
    private void fillData(final ArrayList<CurrentItemModel> arrayList, final ArrayList<ViewData> arrayList2) {
        this.mRootView.post(new Runnable() {
            public void run() {
                if (arrayList != null && arrayList.size() > 0) {
                    ArrayList list = new ArrayList<>();
                    if (arrayList != null) {
                        list.addAll(arrayList);
                    }
                    if (arrayList2 == null || arrayList2.size() <= 0) {
                        ThemeGameCenterActivity.this.removeHeaderView();
                        ThemeGameCenterActivity.this.fillBannersCount(0);
                    } else {
                        ThemeGameCenterActivity.this.addHeaderView(arrayList2);
                        ThemeGameCenterActivity.this.fillBannersCount(arrayList2.size());
                    }
                    if (ThemeGameCenterActivity.this.mListAdapter != null) {
                        ThemeGameCenterActivity.this.mListAdapter.setData(list);
                    }
                    if (ThemeGameCenterActivity.this.mStatusView != null) {
                        ThemeGameCenterActivity.this.mStatusView.hideView();
                    }
                }
            }
        });
    }

    /**
     * Creates the model lazily with this activity as its callback, then starts a new load on every
     * call; results arrive in onLoadData or onLoadDataFail.
     */
    private void loadData() {
        if (this.mDataModel == null) {
            this.mDataModel = new GameCenterDataModel();
            this.mDataModel.setCallback(this);
        }
        this.mDataModel.loadCenterData();
    }

    /**
     * Does nothing until the root view has loaded, because the sound comes from the theme root.
     */
    private void playMusic() {
        ThemeViewGroup themeViewGroup = this.mThemeRootView;
        if (themeViewGroup != null) {
            BackgroundMusicService.startBackgroundMusic(themeViewGroup.getBackgroundSound());
        }
    }

    /**
     * Clears the pager before detaching the header; removal is skipped when no header view was
     * ever created.
     */
    private void removeHeaderView() {
        LogHelper.info("addHeaderView", "remove header view");
        GameCenterPagerView gameCenterPagerView = this.mCenterPagerView;
        if (gameCenterPagerView != null) {
            gameCenterPagerView.clear();
        }
        ThemeDynamicView themeDynamicView = this.mThemeListView;
        if (!(themeDynamicView == null || this.mHeader == null)) {
            themeDynamicView.removeHeaderView(this.mHeader);
        }
    }

    /**
     * Starts this page only when its theme file exists, and otherwise does nothing. The action URL
     * extra is added only when it is non-null, and a failure to start the activity is caught and
     * printed.
     */
    public static void showGameCenter(BaseActivity baseActivity, String str) {
        if (ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            Intent intent = new Intent();
            intent.setClass(baseActivity, ThemeGameCenterActivity.class);
            if (str != null) {
                intent.putExtra("actionUrl", str);
            }
            try {
                baseActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopMusic() {
        if (this.mStopMusic) {
            BackgroundMusicService.stopBackgroundMusic();
        }
    }

    /**
     * Resets the entry flag as soon as the page is finished, before onDestroy runs.
     */
    public void finish() {
        super.finish();
        sEnter_From = 0;
    }

    protected String getPageID() {
        return PAGE_HOME;
    }

    /**
     * Needs mModListView from onLoadSubView; when the games list is missing, no adapter is created
     * and onLoadData ignores every result.
     */
    protected void initAdapter() {
        if (this.mModListView != null) {
            this.mListAdapter = new GameCenterAdapter(this.mModListView.getRefreshableView());
            this.mListAdapter.setOnItemClickListener(this);
            this.mModListView.setListAdapter(this.mListAdapter);
        }
    }

    /**
     * The flag is set again so that leaving by back still stops the music in onPause.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.mStopMusic = true;
    }

    /**
     * Detaches the adapter listeners and the model callback before super.onDestroy, so a load that
     * finishes later does not call back into this destroyed page.
     */
    public void onDestroy() {
        sEnter_From = 0;
        GameCenterPagerView gameCenterPagerView = this.mCenterPagerView;
        if (gameCenterPagerView != null) {
            gameCenterPagerView.onDestroy();
        }
        CoverWorkListView coverWorkListView = this.mWorkView;
        if (coverWorkListView != null) {
            coverWorkListView.onDestroy();
        }
        ThemeListAdapter gameCenterAdapter = this.mListAdapter;
        if (gameCenterAdapter != null) {
            gameCenterAdapter.setActionListener(null);
            this.mListAdapter.setOnItemClickListener(null);
            this.mListAdapter = null;
        }
        GameCenterDataModel gameCenterDataModel = this.mDataModel;
        if (gameCenterDataModel != null) {
            gameCenterDataModel.setCallback(null);
            this.mDataModel = null;
        }
        super.onDestroy();
    }

    /**
     * Clears mStopMusic first so the pause caused by opening the item leaves the background music
     * playing. Game items open the cover page when they have no actions and follow a jump URL
     * otherwise; banner items of type ViewData report their promotion ids and then follow their
     * action.
     */
    public void onItemClick(Object obj, int i, View view) {
        this.mStopMusic = false;
        if (obj != null) {
            if (obj instanceof CurrentItemModel) {
                CurrentItemModel currentItemModel = (CurrentItemModel) obj;
                if (TextUtils.isEmpty(currentItemModel.actions)) {
                    // The "1" is passed to the cover page unchanged, with the item's cid and xcid.
                    ThemeGameCoverActivity.showGameCover(this, "1", currentItemModel.cid, currentItemModel.xcid);
                } else {
                    ActionManager.doAction("qqlivekid://v.qq.com/JumpAction?" + currentItemModel.actions + "&sender=self", this);
                }
                // These MTAReport open fields are static, so they describe the next opened page
                // for whatever reads them later.
                MTAReport.openType = "7";
                MTAReport.openCht = "10";
                MTAReport.openChid = "gamecenter_games";
                MTAReport.openMt = "1001";
                MTAReport.openMid = "11";
                MTAReport.openMo = "1";
                MTAReport.openMn = "";
                MTAReport.openCategory = "3";
                MTAReport.openTitle = currentItemModel.title;
            } else if (obj instanceof ViewData) {
                ViewData viewData = (ViewData) obj;
                String valueByKey = viewData.getValueByKey("promote.package_id");
                String valueByKey2 = viewData.getValueByKey("promote.unit_id");
                MTAReport.reportUserEvent("ui_click_general_list_cell", "promote_package_id", valueByKey, "promote_unit_id", valueByKey2);
                MTAReport.openChid = "gamecenter_activities";
                MTAReport.openPay = "";
                MTAReport.openPromotePackageId = valueByKey;
                MTAReport.openPromoteUnitId = valueByKey2;
                String itemValue = viewData.getItemValue("modDataItem", "action");
                if (!TextUtils.isEmpty(itemValue)) {
                    // Here the whole built URL is URL-decoded, whereas the game-item branch passes
                    // its actions as they are.
                    ActionManager.doAction(URLDecoder.decode("qqlivekid://v.qq.com/JumpAction?" + itemValue + "&sender=self"), this);
                }
            }
        }
    }

    /**
     * Results are dropped when the games list or its adapter is missing, for example when the
     * theme has no list-games frame.
     */
    public void onLoadData(ArrayList<CurrentItemModel> arrayList, ArrayList<ViewData> arrayList2) {
        if (this.mModListView != null && this.mListAdapter != null) {
            fillData(arrayList, arrayList2);
        }
    }

    /**
     * Shows the error view only when the list has nothing to show; with items already loaded, the
     * status view is just hidden, so a failed refresh keeps the old games visible. The banner
     * count is reset to 0 in every case.
     */
    public void onLoadDataFail() {
        this.mRootView.post(new Runnable() {
            public void run() {
                if (ThemeGameCenterActivity.this.mStatusView != null) {
                    if (ThemeGameCenterActivity.this.mListAdapter == null || ThemeGameCenterActivity.this.mListAdapter.getInnerItemCount() == 0) {
                        ThemeGameCenterActivity.this.mStatusView.showError();
                    } else {
                        ThemeGameCenterActivity.this.mStatusView.hideView();
                    }
                }
                ThemeGameCenterActivity.this.fillBannersCount(0);
            }
        });
    }

    /**
     * Music can start only here, because the background sound is a property of the root view.
     */
    public void onLoadRootView(ThemeView themeView) {
        super.onLoadRootView(themeView);
        playMusic();
    }

    /**
     * The boolean argument is not read. The status view shows loading until onLoadData or
     * onLoadDataFail changes it.
     */
    public void onLoadSubView(boolean z) {
        if (this.mThemeRootView != null) {
            ThemeFrameLayout themeFrameLayout = (ThemeFrameLayout) this.mThemeController.findViewByControlIDWithAutoCheck(this.mThemeRootView, "list-games");
            if (themeFrameLayout != null) {
                themeFrameLayout.setClip(true);
                ThemeView findViewByControlID = this.mThemeController.findViewByControlID(themeFrameLayout, "scroll-list");
                if (findViewByControlID instanceof ThemeModListView) {
                    this.mModListView = (ThemeModListView) findViewByControlID;
                    this.mThemeListView = this.mModListView.getDynamicView();
                    initAdapter();
                }
                this.mStatusView = new ThemeListViewStatusView(this.mThemeController.findViewByControlID(themeFrameLayout, ID_STATUS_CONTAINER), this.mThemeController);
                this.mStatusView.showLoading();
            }
            // Runs even when list-games was not found; in that case onLoadData drops the results
            // because mModListView is null.
            loadData();
            if (this.mWorkView == null) {
                // The works view is created once and reused; it is initialized only when
                // list-works contains a scroll-list of the right type.
                this.mWorkView = new CoverWorkListView(this, "");
            }
            ThemeView worksView = this.mThemeController.findViewByControlIDWithAutoCheck(this.mThemeRootView, "list-works");
            if (worksView != null) {
                ThemeView findViewByControlID2 = this.mThemeController.findViewByControlID(worksView, "scroll-list");
                ThemeFrameLayout themeFrameLayout3 = (ThemeFrameLayout) this.mThemeController.findViewByControlID(worksView, ID_STATUS_CONTAINER);
                if (findViewByControlID2 instanceof ThemeModListView) {
                    this.mWorkView.initView(this.mThemeRootView, (ThemeModListView) findViewByControlID2, themeFrameLayout3, this.mThemeController);
                    this.mWorkView.initAdapter();
                    // The works list is loaded for the channel that ChannelUtil currently reports.
                    this.mWorkView.loadTopData(ChannelUtil.getInstance().getCurrantChannel());
                }
            }
        }
    }

    protected void onPause() {
        super.onPause();
        GameCenterPagerView gameCenterPagerView = this.mCenterPagerView;
        if (gameCenterPagerView != null) {
            gameCenterPagerView.onPause();
        }
        stopMusic();
    }

    /**
     * Reloading here needs mModListView, so the first resume, which can come before the theme has
     * loaded, relies on onLoadSubView to start the load instead.
     */
    protected void onResume() {
        super.onResume();
        sEnter_From = 1;
        this.mStopMusic = true;
        if (this.mModListView != null) {
            // Every later resume, for example a return from a game, fetches the games list again.
            loadData();
        }
        GameCenterPagerView gameCenterPagerView = this.mCenterPagerView;
        if (gameCenterPagerView != null) {
            gameCenterPagerView.onResume();
        }
        CoverWorkListView coverWorkListView = this.mWorkView;
        if (coverWorkListView != null) {
            coverWorkListView.onResume(true);
        }
        playMusic();
        // Sets the AidUtil second-from value on every resume of this page.
        AidUtil.getInstance().setSecondFrom("3016");
    }

    protected void onStop() {
        super.onStop();
        // Listening audio is stopped whenever the page is no longer visible.
        if (MediaPlayerProxy.getInstance().isPlaying()) {
            MediaPlayerProxy.getInstance().stopListenPlayer();
        }
    }

    /**
     * Handles theme actions from both the page and the banner controller: close finishes the page
     * with the music flag set, refresh reloads the games list, and gameworks opens the works list
     * with no action URL. Empty or other action types are ignored.
     */
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        String type = actionItem.getType();
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("close")) {
                this.mStopMusic = true;
                finish();
            } else if (type.equals("refresh")) {
                loadData();
            } else if (type.equals("gameworks")) {
                ThemeWorkListActivity.startWithActionUrl(null, this);
            }
        }
    }
}

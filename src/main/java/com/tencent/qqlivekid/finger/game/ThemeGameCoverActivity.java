/*
 * Shows a themed game collection page and routes taps on it to games, pay screens or video detail
 * pages. The collection ids and an app-name value come from the launch intent, and
 * GameCoverDataManager is asked for the collection detail on every resume. The reply fills a games
 * grid, an optional one-banner header and the theme bindings, while a separate works list loads on
 * its own. mDataStatus records whether the reply arrived or failed, so onLoadSubView can replay
 * either outcome if the theme views were built after the callback. List updates are posted to
 * mRootView. A paid game is held in mVipItem and opened when the login listener reports that VIP
 * status turned on.
 */
package com.tencent.qqlivekid.finger.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.autosize.internal.CancelAdapt;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.QQLiveKidOpenActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.finger.FingerPreloadManager;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeChannelActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.view.ThemeListViewStatusView;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionDetailReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.XitemDetail;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

import org.cocos2dx.javascript.LaunchGameUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the data-load callback, the grid's item-click listener and a login listener; the login
 * listener is registered only in showPayFilter.
 */
public class ThemeGameCoverActivity extends ThemeChannelActivity implements IONABaseView.IActionListener,
        GameCoverDataManager.ILoadCollectionDetailCallback, IOnItemClickListener, LoginManager.ILoginManagerListener2,
        CancelAdapt {

    /**
     * Returned by getPageID, and each static launcher returns early unless ThemeFileUtil reports
     * this theme file exists.
     */
    private static final String PAGE_HOME = "game-cover.json";
    private static final String XCID = "xcid";
    private static final String CID = "cid";
    private static final String ID_LIST_WORKS = "list-works";
    private static final String ID_LIST_GAMES = "list-games";
    private static final String ID_STATUS_VIEW = "status-container";
    private static final String ID_TOP_BANNER = "list-banner";
    private static final String ID_DESCRIPTION_CONTAINER = "description-container";
    private static final String ID_STATUS_CONTAINER = "status-container";
    /**
     * An extra value of "1" makes doPlay require a non-empty cid, and makes onBack jump to the
     * detail page when isFromChannel allows it.
     */
    private static final String FROM_ACTION = "from_action";
    private static final String XITEMID = "xitemid";
    private static final String THEME_NAME = "name";
    private static final String THEME_VERSION = "version";
    private static final String THEME_URL = "url";
    private static final String ACTION_PLAY_VIDEO = "playVideo";
    private static final String GAME_TYPE = "game_type";

    /**
     * mXcid and mAppName together key both the data request and the cached reply read back in
     * onLoadSubView.
     */
    private String mXcid;
    private String mCid;
    private String mXitemId;
    private String mGameType;

    private String mFromAction;

    private AppName mAppName;
    private GetCollectionDetailReply mCollectionDetailData;

    private ThemeDynamicView mThemeListView;
    private ThemeModListView mModListView;

    private GameCoverAdapter mListAdapter;

    private ArrayList<XitemDetail> mGameItemList;
    private CoverWorkListView mWorkView;

    /**
     * A game that needs payment, kept while the pay filter is shown and opened by
     * onGetUserVIPInfoFinish once the user becomes VIP, then cleared.
     */
    private XitemDetail mVipItem;

    private ThemeListViewStatusView mStatusView;

    /**
     * Copied into every detail URL as enter_from_page; parseIntent restores this default whenever
     * the extra is missing or empty.
     */
    private String mEnterFrom = "enter_from_center";

    /**
     * VIP state at creation, updated only when a VIP callback reports a different value, so
     * repeated callbacks with the same state do nothing.
     */
    private boolean mLastVip;

    /**
     * Banner header view added to the grid by addHeaderView and removed by removeHeaderView.
     */
    private View mHeader;
    private GameCenterPagerView mCenterPagerView;

    // 0: loading, 1: loaded, 2: load failed
    private int mDataStatus = 0;

    /**
     * Supplies the xitemid and xcid handed to AidUtil before the pay filter opens; onDestroy
     * resets those AidUtil values to null.
     */
    private XitemDetail mPayItem;

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
        // Replaces the ids with the new intent's values; the onResume that follows reloads data
        // with them.
        parseIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any pay flow, so a later VIP callback can tell whether the state changed.
        mLastVip = LoginManager.getInstance().isVip();
    }

    @Override
    protected boolean isNeedAppActivityAnim() {
        Intent intent = getIntent();
        // The launch intent is read here and in onNewIntent only, so this is where the ids used by
        // the first loadData come from.
        parseIntent(intent);
        // isFromChannel always returns false, so this method always returns true.
        boolean isFromChannel = isFromChannel();
        if (isFromChannel) {
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called before dispatch and again afterward with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onBackPressed() {
        // After the base back handling, onBack runs and finishes the activity; with isFromChannel
        // false, the detail jump inside it is skipped.
        super.onBackPressed();
        onBack();
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    private void onBack() {
        boolean isFromChannel = isFromChannel();
        if (isFromChannel && TextUtils.equals(mFromAction, "1")) {
            ActionManager.doAction(buildFingerDetailAction(mCid, "1"), this);
        }
        finish();
    }


    /**
     * Constant false, so every branch guarded by it (the back jump to detail, finishing after a
     * grid tap or play) is skipped.
     */
    private boolean isFromChannel() {
        return false;
    }

    /**
     * A null intent leaves all fields unchanged.
     */
    private void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        mCid = intent.getStringExtra(CID);
        mXcid = intent.getStringExtra(XCID);
        mXitemId = intent.getStringExtra(XITEMID);
        mGameType = intent.getStringExtra(GAME_TYPE);
        try {
            // game_type "3" gives AppName.fromValue(3); a missing or non-numeric value makes
            // parseInt throw, and the catch falls back to AppNameUniversal.
            mAppName = AppName.fromValue(Integer.parseInt(mGameType));
        } catch (Throwable t) {
            t.printStackTrace();
            mAppName = AppName.AppNameUniversal;
        }
        mFromAction = intent.getStringExtra(FROM_ACTION);
        mEnterFrom = intent.getStringExtra("enter_from_page");

        if (TextUtils.isEmpty(mEnterFrom)) {
            mEnterFrom = "enter_from_center";
        }
    }

    /**
     * Needs the grid found in onLoadSubView; the adapter reports taps back to onItemClick on this
     * activity.
     */
    protected void initAdapter() {
        if (mModListView == null) {
            return;
        }
        mListAdapter = new GameCoverAdapter(mModListView.getRefreshableView());
        mListAdapter.setOnItemClickListener(this);
        mModListView.setListAdapter(mListAdapter);
    }


    @Override
    public void onLoadRootView(ThemeView rootView) {
        super.onLoadRootView(rootView);
    }

    @Override
    public void onLoadSubView(boolean result) {
        super.onLoadSubView(result);
        if (mThemeController == null) {
            return;
        }
        // The "list-games" panel is clipped, and its "scroll-list" child becomes the games grid
        // that the adapter is attached to.
        ThemeFrameLayout listPanel = (ThemeFrameLayout) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, ID_LIST_GAMES);
        if (listPanel != null) {
            listPanel.setClip(true);
            ThemeView content = mThemeController.findViewByControlID(listPanel, "scroll-list");
            if (content instanceof ThemeModListView) {
                mModListView = (ThemeModListView) content;
                mThemeListView = mModListView.getDynamicView();
            }
            initAdapter();
            // The status view shows loading until fillData hides it or a failure shows the error.
            ThemeView statusView = mThemeController.findViewByControlID(listPanel, ID_STATUS_CONTAINER);
            mStatusView = new ThemeListViewStatusView(statusView, mThemeController);
            mStatusView.showLoading();
        }

        //下面是作品列表
        loadWorkList();

        // If the reply came back before the views existed, onLoadDataSuccess skipped filling, so
        // the cached reply is used now; a recorded failure shows the error, and status 0 keeps the
        // loading view.
        if (mDataStatus == 1) {
            GetCollectionDetailReply detailReply = GameCoverDataManager.getInstance().getCacheData(mXcid, mAppName);
            fillData(detailReply);
        } else if (mDataStatus == 2) {

            if (mStatusView != null) {
                mStatusView.showError();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the pay filter, and resets mDataStatus to
        // 0 before the new request.
        loadData();
        if (mWorkView != null) {
            mWorkView.onResume();
        }
        FingerPreloadManager.getInstance().resumePreload();
        if (mCenterPagerView != null) {
            mCenterPagerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCenterPagerView != null) {
            mCenterPagerView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any recording playback once the page is no longer visible.
        if (AudioRecordManager.getInstance().isPlaying()) {
            AudioRecordManager.getInstance().stopPlay();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        if (mWorkView != null) {
            mWorkView.onDestroy();
        }
        // Clears the callback that loadData passed to the data manager.
        GameCoverDataManager.getInstance().clearCallback();
        if (mCenterPagerView != null) {
            mCenterPagerView.onDestroy();
        }
        // Resets the AidUtil values that showPayFilter set.
        AidUtil.getInstance().setXitemid(null);
        AidUtil.getInstance().setXcid(null);
        super.onDestroy();
    }

    /**
     * The result arrives through onLoadDataSuccess or onLoadDataFail, each of which updates
     * mDataStatus.
     */
    private void loadData() {
        mDataStatus = 0;
        GameCoverDataManager.getInstance().loadData(mXcid, mAppName, this);
    }


    @Override
    public void onLoadDataSuccess(GetCollectionDetailReply collectionDetailReply) {
        // The reply and status are stored first, so onLoadSubView can replay them if the grid and
        // adapter are not ready yet.
        mCollectionDetailData = collectionDetailReply;
        mDataStatus = 1;
        if (collectionDetailReply != null && mModListView != null && mListAdapter != null) {
            fillData(mCollectionDetailData);
            // Preloading starts only after a fill has been queued.
            FingerPreloadManager.getInstance().startPreload();
        }
    }

    @Override
    public void onLoadDataFail() {
        mDataStatus = 2;
        // The error view shows only when the grid has no items; items left from an earlier load
        // stay visible, and the status view is hidden instead.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (mListAdapter == null || mListAdapter.getInnerItemCount() == 0) {
                    if (mStatusView != null) {
                        mStatusView.showError();
                    }
                } else {
                    hideStatusView();
                }
                fillBannersCount(0);

            }
        });
    }

    /**
     * All UI work is posted to the root view; a null reply does nothing.
     */
    private void fillData(GetCollectionDetailReply collectionDetailReply) {
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (collectionDetailReply == null) {
                    return;
                }
                // When the reply belongs to this collection and no cid was passed, the xcid
                // becomes the cid that doPlay later sends to the detail page.
                if (TextUtils.equals(mXcid, collectionDetailReply.collection.xcid)) {
                    if (TextUtils.isEmpty(mCid)) {
                        mCid = collectionDetailReply.collection.xcid;
                    }
                }

                // The collection has a single banner string: empty removes the header and reports
                // a count of 0; otherwise a one-element list is added as the header and the count
                // is 1.
                if (TextUtils.isEmpty(collectionDetailReply.collection.banner)) {
                    removeHeaderView();
                    fillBannersCount(0);
                } else {
                    ArrayList<String> banners = new ArrayList<>(Collections.singletonList(collectionDetailReply.collection.banner));
                    addHeaderView(banners);
                    fillBannersCount(banners.size());
                }
                // One list instance is reused and refilled, so the adapter and onItemClick index
                // the same items.
                if (mGameItemList == null) {
                    mGameItemList = new ArrayList<>();
                } else {
                    mGameItemList.clear();
                }
                if (collectionDetailReply.list != null) {
                    mGameItemList.addAll(collectionDetailReply.list);
                }
                if (mListAdapter != null) {
                    mListAdapter.setData(mGameItemList);
                }
                if (mThemeController != null) {
                    // Theme bindings receive collection data derived from the stored
                    // mCollectionDetailData field rather than from the parameter.
                    mThemeController.fillData(mThemeRootView, GameCoverDataManager.getInstance().getCollectionData(mCollectionDetailData));

                }
                hideStatusView();
                // A game id passed by deep link is opened after the first fill, then cleared so
                // later reloads don't open it again.
                if (!TextUtils.isEmpty(mXitemId)) {
                    autoOpenGame(mXitemId);
                    mXitemId = null;
                }
            }
        });
    }

    /**
     * For example, a count of 1 writes banners_count "1" and the current xcid into the theme
     * bindings.
     */
    private void fillBannersCount(int count) {
        ViewData viewData = new ViewData();
        viewData.updateValue("banners_count", "" + count);
        viewData.updateValue(XCID, mXcid);
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }
    }

    private void hideStatusView() {
        // Hides the status view after a 200 ms delay instead of immediately.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mStatusView != null) {
                    mStatusView.hideView();
                }
            }
        }, 200);
    }

    @Override
    public void onGetTickTotalFinish(int ticket) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int result, int last_login_type) {
        // Acts only on a change. For example, if mLastVip is false and the pay flow makes isVip
        // true, the pending mVipItem is launched and cleared.
        if (mLastVip != LoginManager.getInstance().isVip()) {
            mLastVip = LoginManager.getInstance().isVip();
            if (mLastVip && mVipItem != null) {
                doOpenGame(mVipItem);
                mVipItem = null;
            }
        }
    }

    @Override
    public void onLoginFinish(boolean result, int errorCode, int subErrorCode, String accountTypeName,
                              LoginSource createSource) {
    }

    @Override
    public void onLoginCancel(boolean signIn, int source) {

    }

    @Override
    public void onLogoutFinish(boolean direct, int errorCode, int subErrorCode) {

    }

    @Override
    public void onRefreshTokenFinish(boolean result, int errorCode, int subErrorCode) {

    }

    /**
     * ViewData taps go to bannerClick; any other tap is looked up by position in mGameItemList,
     * and a position outside the list is ignored.
     */
    @Override
    public void onItemClick(Object data, int position, View view) {
        if (data == null) {
            return;
        }
        if (data instanceof ViewData) {
            bannerClick((ViewData) data);
        } else {
            if (mGameItemList == null) {
                return;
            }
            if (position < 0 || position >= mGameItemList.size()) {
                return;
            }
            XitemDetail xitemDetail = mGameItemList.get(position);
            // coverItemClick returns true for every item with an app_name, so the detail jump
            // below runs only for items that lack one.
            if (coverItemClick(xitemDetail)) {
                return;
            }
            ActionManager.doAction(buildFingerDetailAction(xitemDetail, "2"), this);
            boolean isFromChannel = isFromChannel();
            if (isFromChannel) {
                finish();
            }
        }

    }

    /**
     * Records the promote ids both in a click report and in MTAReport's static open fields before
     * following the action.
     */
    private void bannerClick(ViewData data) {
        String packageId = data.getValueByKey("promote.package_id");
        String unitId = data.getValueByKey("promote.unit_id");

        MTAReport.reportUserEvent("ui_click_general_list_cell", "promote_package_id", packageId,
                "promote_unit_id", unitId);
        MTAReport.openChid = "gamecenter_activities";
        MTAReport.openPay = "";
        MTAReport.openPromotePackageId = packageId;
        MTAReport.openPromoteUnitId = unitId;
        String action = data.getItemValue("modDataItem", "action");
        if (!TextUtils.isEmpty(action)) {
            action = URLDecoder.decode("qqlivekid://v.qq.com/JumpAction?" + action
                    + "&sender=self");
            ActionManager.doAction(action, this);
        }

    }


    /**
     * An item without an app_name returns false and falls through to the detail page. A pay_status
     * that fails to parse stays 0, and PayManager decides whether that status needs the pay
     * dialog.
     */
    private boolean coverItemClick(XitemDetail xitemDetail) {
        if (xitemDetail == null || xitemDetail.app_name == null) {
            return false;
        }
        int payStatus = 0;
        try {
            payStatus = Integer.parseInt(xitemDetail.pay_status);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (PayManager.isGameNeedShowPayDialog(payStatus)) {
            mVipItem = xitemDetail;
            showPayFilter(xitemDetail);
        } else {
            doOpenGame(xitemDetail);
        }
        return true;
    }

    /**
     * Uses the first item whose xitemid matches and has an app_name; a match without an app_name
     * is skipped and the search goes on. The pay decision matches coverItemClick.
     */
    private void autoOpenGame(String xitemId) {
        if (mGameItemList == null) {
            return;
        }
        for (XitemDetail xitemDetail : mGameItemList) {
            if (TextUtils.equals(xitemDetail.xitemid, xitemId)) {
                if (xitemDetail.app_name != null) {
                    int payStatus = 0;
                    try {
                        payStatus = Integer.parseInt(xitemDetail.pay_status);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    if (PayManager.isGameNeedShowPayDialog(payStatus)) {
                        mVipItem = xitemDetail;
                        showPayFilter(xitemDetail);
                    } else {
                        doOpenGame(xitemDetail);
                    }
                    break;
                }
            }
        }
    }


    /**
     * Registering this activity as a login listener lets onGetUserVIPInfoFinish open mVipItem
     * after payment.
     */
    private void showPayFilter(XitemDetail xitemDetail) {
        mPayItem = xitemDetail;
        LoginManager.getInstance().register(this);
        AidUtil.getInstance().setFirstFrom("3007");
        if (mPayItem != null) {
            AidUtil.getInstance().setXitemid(mPayItem.xitemid);
            AidUtil.getInstance().setXcid(mPayItem.xcid);
        }
        PayFilterActivity.show(this, 4);
    }

    private void doOpenGame(XitemDetail xitemDetail) {
        LaunchGameUtils.show(xitemDetail, "FROM_GAME_COVER");//打开游戏
    }


    /**
     * The work view is created once and reused on later sub-view loads. It needs mThemeController,
     * which onLoadSubView has already checked for null. The view is initialised, then given its
     * adapter, then loaded for the current channel, in that order.
     */
    private void loadWorkList() {
        if (mWorkView == null) {
            mWorkView = new CoverWorkListView(this, mXcid);
        }
        ThemeFrameLayout content = (ThemeFrameLayout) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, ID_LIST_WORKS);
        if (content != null) {
            ThemeView contentView = mThemeController.findViewByControlID(content, "scroll-list");
            ThemeFrameLayout statusContainer = (ThemeFrameLayout) mThemeController.findViewByControlID(content,
                    ID_STATUS_CONTAINER);
            if (contentView instanceof ThemeModListView) {
                ThemeModListView modListView = (ThemeModListView) contentView;
                mWorkView.initView(mThemeRootView, modListView, statusContainer, mThemeController);
                mWorkView.initAdapter();
                final String mChannel = ChannelUtil.getInstance().getCurrantChannel();
                mWorkView.loadData(mChannel);
            }
        }

    }

    /**
     * The theme actions "close", "playVideo" and "refresh" map to onBack, doPlay and loadData.
     */
    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        super.onThemeClick(view, actionItem);
        String type = actionItem.getType();
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("close")) {
                onBack();
            } else if (type.equals(ACTION_PLAY_VIDEO)) {
                doPlay();
            } else if (type.equals("refresh")) {
                loadData();
            }
        }
    }

    /**
     * With a null from_action nothing happens. A value of "1" requires a non-empty cid, and any
     * other value opens the detail page even when the cid is empty.
     */
    private void doPlay() {
        if (mFromAction != null) {
            if (mFromAction.equals("1")) {
                if (!TextUtils.isEmpty(mCid)) {
                    startDetailActivity();
                }
            } else {
                startDetailActivity();
            }
        }
    }

    private void startDetailActivity() {
        ActionManager.doAction(buildFingerDetailAction(mCid, "1"), this);
        boolean isFromChannel = isFromChannel();
        if (isFromChannel) {
            finish();
        }
    }

    /**
     * Actions with an empty URL are ignored.
     */
    @Override
    public void onViewActionClick(Action action, View view, Object param) {
        if (action == null) {
            return;
        }
        String url = action.url;
        if (!TextUtils.isEmpty(url)) {
            ActionManager.doAction(action, this);
        }

    }


    private Action buildFingerDetailAction(XitemDetail xitemDetail, String actionFrom) {
        StringBuilder sb = new StringBuilder();
        sb.append("txvideo://v.qq.com/");
        sb.append("FingerVideoDetailActivity");
        sb.append('?').append(CID).append('=');
        sb.append(xitemDetail.xcid).append("&").append("vid").append('=');
        sb.append(xitemDetail.vid).append("&").append("xvid").append('=');
        sb.append(xitemDetail.vid).append("&").append(XITEMID).append('=');
        sb.append(xitemDetail.xitemid).append("&").append("action_from").append("=");
        sb.append(actionFrom).append("&").append("enter_from_page").append("=");
        sb.append(mEnterFrom).append("&").append("game_skip_menu").append("=");
        sb.append("1").append("&").append("cht").append("=");
        sb.append("8");
        Action action = new Action();
        action.url = sb.toString() + "&sender=self";
        return action;
    }

    /**
     * A shorter form with only cid, action_from, enter_from_page and cht. It is used by back
     * navigation and by play.
     */
    private Action buildFingerDetailAction(String cid, String actionFrom) {
        StringBuilder sb = new StringBuilder();
        sb.append("txvideo://v.qq.com/");
        sb.append("FingerVideoDetailActivity");
        sb.append('?').append(CID).append('=');
        sb.append(cid).append("&").append("action_from").append("=");
        sb.append(actionFrom).append("&").append("enter_from_page").append("=");
        sb.append(mEnterFrom).append("&").append("cht").append("=");
        sb.append("8");
        Action action = new Action();
        action.url = sb.toString() + "&sender=self";
        return action;
    }

    /**
     * Sizes the banner layout to the grid's content and adds it as a full-span header centered by
     * its left margin. For example, content 1000 wide and banner 800 wide give a margin of 100. A
     * separate ThemeController loads the banner's sub-views. When they load, the pager is created
     * once and filled with banner data.
     */
    private void addHeaderView(ArrayList<String> mUrl) {
        if (mThemeRootView == null) {
            return;
        }
        ThemeFrameLayout topBanners = (ThemeFrameLayout) mThemeController.findViewByControlID(mThemeRootView,
                ID_TOP_BANNER);
        if (topBanners != null) {
            topBanners.updateParentLayout(mThemeListView.getContentWidth(), mThemeListView.getContentHeight(),
                    mThemeListView.getRx(), mThemeListView.getSx());
            mHeader = topBanners.getView(this);
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(mThemeListView.getContentWidth(), topBanners.getHeight());
            layoutParams.setFullSpan(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(topBanners.getWidth(), topBanners.getHeight());
            params.leftMargin = (mThemeListView.getContentWidth() - topBanners.getWidth()) / 2;
            mThemeListView.addHeaderView(mHeader, layoutParams, params);
            ThemeController controller = new ThemeController();
            controller.setLoaderCallback(new ILoaderCallback() {
                @Override
                public void onLoadRootView(ThemeView rootView) {

                }

                @Override
                public void onLoadSubView(boolean result) {
                    ThemeModListView list = (ThemeModListView) controller.findViewByControlID(topBanners, "scroll-list");
                    if (mCenterPagerView == null && list != null) {
                        mCenterPagerView = new GameCenterPagerView(ThemeGameCoverActivity.this);
                        mCenterPagerView.initView(list);
                    }
                    if (mCenterPagerView != null) {
                        mCenterPagerView.fillData(GameCoverDataManager.getInstance().getBannerData(mCollectionDetailData));
                    }
                }

                @Override
                public void onLoadError(int errorCode) {

                }
            });
            controller.setActionHandler(this);
            controller.autoLoadSubView(topBanners);
        }
    }

    /**
     * Clears the pager's data and detaches the header from the grid, if both exist.
     */
    private void removeHeaderView() {
        if (mCenterPagerView != null) {
            mCenterPagerView.clear();
        }
        if (mThemeListView != null && mHeader != null) {
            mThemeListView.removeHeaderView(mHeader);
        }
    }

    /**
     * A URI-based launcher that needs both the theme file and a non-null URI. A jump_source query
     * parameter overrides the fromAction argument. The ext JSON supplies the page ids, and the res
     * JSON supplies the theme name, version and url. Failures to start the activity are caught and
     * printed.
     */
    public static void showGameCover(BaseActivity activity, String fromAction, Uri uri) {
        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, ThemeGameCoverActivity.class);
        if (!TextUtils.isEmpty(uri.toString())) {
            intent.putExtra("actionUrl", uri.toString());
        }
        String jumpSource = uri.getQueryParameter("jump_source");
        if (!TextUtils.isEmpty(jumpSource)) {
            fromAction = jumpSource;
        }
        if (fromAction != null) {
            intent.putExtra(FROM_ACTION, fromAction);
        }
        String ext = uri.getQueryParameter("ext");
        if (!TextUtils.isEmpty(ext)) {
            try {
                // optString returns "" for missing keys, so ext {"xcid":"x"} sends an empty
                // game_type, which parseIntent turns into AppNameUniversal.
                JSONObject jsonObject = new JSONObject(ext);
                String cid = jsonObject.optString(CID);
                String xcid = jsonObject.optString(XCID);
                String gameType = jsonObject.optString(GAME_TYPE);
                intent.putExtra(CID, cid);
                intent.putExtra(XCID, xcid);
                intent.putExtra(GAME_TYPE, gameType);
                String xitemId = jsonObject.optString(XITEMID);
                if (!TextUtils.isEmpty(xitemId)) {
                    intent.putExtra(XITEMID, xitemId);
                }
                // Set only when the ext JSON parses; otherwise parseIntent falls back to the same
                // default.
                intent.putExtra("enter_from_page", "enter_from_center");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String res = uri.getQueryParameter("res");
        if (!TextUtils.isEmpty(res)) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                String name = jsonObject.optString(THEME_NAME);
                String version = jsonObject.optString(THEME_VERSION);
                String url = jsonObject.optString(THEME_URL);
                intent.putExtra(THEME_NAME, name);
                intent.putExtra(THEME_VERSION, version);
                intent.putExtra(THEME_URL, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // CLEAR_TOP is added only when the top activity is QQLiveKidOpenActivity.
        if (ActivityListManager.getTopActivity() instanceof QQLiveKidOpenActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An id-based launcher. It passes no game_type, so parseIntent's parseInt(null) throws and
     * mAppName becomes AppNameUniversal.
     */
    public static void showGameCover(BaseActivity activity, String fromAction, String cid, String xcid) {
        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, ThemeGameCoverActivity.class);
        intent.putExtra(CID, cid);
        intent.putExtra(XCID, xcid);
        intent.putExtra("enter_from_page", "enter_from_center");
        if (fromAction != null) {
            intent.putExtra(FROM_ACTION, fromAction);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always adds CLEAR_TOP and passes fromAction even when it is null. An empty enterFromPage is
     * replaced with the default in parseIntent.
     */
    public static void showGameCoverFromVideoPage(BaseActivity activity, String fromAction, String cid, String xcid,
                                                  String enterFromPage) {
        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, ThemeGameCoverActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(FROM_ACTION, fromAction);
        intent.putExtra(CID, cid);
        intent.putExtra(XCID, xcid);
        intent.putExtra("enter_from_page", enterFromPage);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

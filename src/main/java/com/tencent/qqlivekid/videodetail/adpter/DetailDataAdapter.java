/*
 * Adds to the base list adapter a gated click path, a delayed selection highlight and exposure and
 * click reporting. A click is reported, then checked in order against listen-time expiry, video
 * pay, game pay and offline download state. Only a click that passes every check is handed to
 * DetailDataManager.onChangeItem and then to the activity to play. Exposure is reported when
 * scrolling stops and 200 ms after non-history data is set. A per-view can_report tag, set true on
 * each bind and cleared after reporting, decides which cells are reported.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.home.view.HomeMultiHistoryView;
import com.tencent.qqlivekid.home.view.HomeSingleHistoryView;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.ListenTimeUtil;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.DetailThemeActivity;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.vip.AidUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailDataAdapter extends DetailBaseAdapter implements LoginManager.ILoginManagerListener2 {
    private DetailActivity mDetailActivity;
    private DetailBridge mDetailBridge;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Passed to getLocalVisibleRect, which overwrites it with the view's visible area, so it is
     * reused as a scratch rectangle.
     */
    private Rect mRect;

    public DetailDataAdapter(DetailThemeActivity activity, DetailBridge data, ThemeDynamicView view) {
        super(activity, view);
        // The activity must be a DetailActivity or this cast throws; the field is used for screen
        // size and as a guard in reportCellImp.
        mDetailActivity = (DetailActivity)activity;
        mDetailBridge = data;
        mIsFromOffline = mDetailBridge.isFromOffline();
        mScreenWidth = AppUIUtils.getScreenWidth(mDetailActivity);
        mScreenHeight = AppUIUtils.getScreenHeight(mDetailActivity);
        mRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) view.getView(activity);
        // Each time scrolling comes to rest, the visible cells that still allow reporting are
        // reported with bUser 1.
        mPullToRefreshRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportImp(recyclerView, 1);
                }
            }
        });
    }

    /**
     * Highlights mPosition once the delay from onItemSelected has passed; a value of -1 leaves the
     * highlight unchanged.
     */
    private Runnable mSelectRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPosition >= 0) {
                mRecyclerView.findViewHolderForAdapterPosition(mPosition);
                setLastCellView(mPosition, true);
            }
        }
    };

    private int mPosition = -1;


    /**
     * Scrolls at once but highlights 500 ms later. Removing the pending runnable first means a
     * quick run of selections highlights only the last one.
     */
    public void onItemSelected(int pos) {
        QQLiveKidApplication.removeCallbacks(mSelectRunnable);
        scrollToPosition(pos, false);
        mPosition = pos;
        QQLiveKidApplication.postDelayed(mSelectRunnable, 500);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        View view = holder.itemView;
        // Every bind sets can_report back to true, so a recycled or rebound view can be reported
        // again.
        view.setTag(R.string.can_report, true);
        view.setTag(R.string.index, position);
    }

    /**
     * For non-history data, a bUser 2 exposure report is scheduled 200 ms later. Any earlier
     * pending report is removed first, so repeated calls produce one report.
     */
    public void setData(boolean isHistory, List<ViewData> dataList) {
        if (!isHistory) {
            if (mPullToRefreshRecyclerView != null) {
                mPullToRefreshRecyclerView.removeCallbacks(mReportRunnable);
                mPullToRefreshRecyclerView.postDelayed(mReportRunnable, 200);
            }
        }
        setData(dataList);
    }

    @Override
    public void setData(List<ViewData> dataList) {
        super.setData(dataList);
    }

    /**
     * Returns true when the click has been handled and must not start playback. A non-game item in
     * listening mode with listen time out of control goes to the expired-listen flow. A video that
     * needs the pay dialog, or a finger game that needs it, goes to the VIP flow. In offline mode,
     * an item whose download status is not 3 shows a toast.
     */
    private boolean checkListenState(final int position, final ViewData data, BaseCacheItemWrapper itemWrapper) {
        if (itemWrapper != null && !itemWrapper.isGame()) {
            if (MediaPlayerProxy.getInstance().isListeningMode()) {
                if (ListenTimeUtil.getInstance().isOutOfControl()) {
                    LoginManager.getInstance().register(DetailDataAdapter.this);
                    DetailDataManager.getInstance().onChangeItem(mActivity, data, position);
                    mActivity.onListenExpireItemClicked(data, position);
                    return true;
                }
            }
        }

        if (PayManager.getInstance().isNeedShowPayDialog(RequiresBuilder.getVideoItemData(data))) {
            LoginManager.getInstance().register(this);
            // The first-from code is "3000" when offline, otherwise "3013" when casting, "3009" in
            // listening mode, and "3000" in every other case.
            AidUtil.getInstance().setFirstFrom(
                    mIsFromOffline ? "3000" : ProjectUtils.isCasting()
                            ? "3013"
                            : MediaPlayerProxy.getInstance().isListeningMode()
                                    ? "3009"
                                    : "3000");
            mActivity.onVipItemClicked(data, position);
            return true;
        }
        if (itemWrapper != null && itemWrapper.isGame() && (itemWrapper instanceof FingerCacheItemWrapper)) {
            if (PayManager.isNeedShowPayDialog((FingerCacheItemWrapper) itemWrapper)) {
                LoginManager.getInstance().register(this);
                AidUtil.getInstance().setFirstFrom("3000");
                mActivity.onVipItemClicked(data, position);
                return true;
            }
        }
        if (mIsFromOffline && itemWrapper != null) {
            if (itemWrapper.getDownloadStatus() != 3) {
                Toast.makeText(mActivity, "未下载完成，不能播放！", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(int position, ViewData data, RecyclerView.ViewHolder holder) {
        super.onItemClick(position, data, holder);
        if (data != null) {
            reportClick(data);
            BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(data);
            if (checkListenState(position, data, wrapper))
                return;
        } else {
        	// With no data, the index comes from the position tag set in DetailBaseAdapter's bind,
        	// and the click is replayed with the item at that index.
        	if(holder != null) {
	        	View itemView = holder.itemView;
	        	if(itemView != null) {
	        		if(itemView.getTag() instanceof Integer) {
	        			int index = (Integer)holder.itemView.getTag();
	        			ViewData view = getItem(index);
                        if (view != null) {
                            onItemClick(index, view, holder);
                        }
	        			reportClick(view);
	        			return;
	        		}
	        	}
        	}
            return;
        }
        // Redraw and playback happen only when the data manager accepts the change of item.
        if (DetailDataManager.getInstance().onChangeItem(mActivity, data, position)) {
            notifyItemChanged(position);
            onItemClickToPlay(position, data, holder);
        }
    }

    private void onItemClickToPlay(int position, ViewData data, RecyclerView.ViewHolder holder) {
        // Scroll and highlight follow only if the activity accepts the item for playback.
        if (mActivity.onItemClickToPlay(data)) {
            scrollToPosition(position, true);
            setLastCellView(position, true);
        }
    }

    @Override
    public void onLoginFinish(boolean isChanged, int vuserType, int vipType, String changeVid, LoginSource from) {

    }

    @Override
    public void onLoginCancel(boolean isChanged, int loginFrom) {

    }

    @Override
    public void onGetTickTotalFinish(int errCode) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int loginFrom, int vipCurrent) {

    }

    @Override
    public void onLogoutFinish(boolean isChanged, int curVuserType, int curVipType) {

    }

    @Override
    public void onRefreshTokenFinish(boolean isChanged, int curVuserType, int curVipType) {

    }

    /**
     * Clears the vip_lock flag on every item and redraws the whole list, so no lock badge stays
     * after a VIP change.
     */
    public void onVipInfoChanged() {
        for (ViewData item : getDataItems()) {
            RequiresBuilder.setLocalItemValue(item, "vip_lock", "0");
        }
        notifyDataSetChanged();
    }

    public void refreshStudyInfo() {
        for (ViewData item : getDataItems()) {
            RequiresBuilder.refreshStudyInfo(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public void release() {
        super.release();
        // Removes a pending highlight so it does not fire after release.
        QQLiveKidApplication.removeCallbacks(mSelectRunnable);
    }

    private Runnable mReportRunnable = new Runnable() {
        @Override
        public void run() {
            reportImp(mPullToRefreshRecyclerView, 2);
        }
    };

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;



    /**
     * Cells that are detached, or whose local visible rect is empty, are skipped. The last_visible
     * tag records which of the two visibility states a cell was last seen in. History cell views
     * report through their own reportImp instead of the map built here.
     */
    private void reportCellImp(View view) {
        if (mDetailActivity == null || view == null) {
            return;
        }
        if (!AppUIUtils.isAttachedToWindow(view)) {
            return;
        }
        if (view instanceof HomeSingleHistoryView || view instanceof HomeMultiHistoryView) {
            if (view instanceof HomeSingleHistoryView) {
                ((HomeSingleHistoryView) view).reportImp();
            } else if (view instanceof HomeMultiHistoryView) {
                ((HomeMultiHistoryView) view).reportImp();
            }
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);

        boolean visible = view.getLocalVisibleRect(mRect);
        // 当view为visible时(view未被遮挡或滑过)，上报曝光,当view消失时打上不可见标志
        if (visible) {
            view.setTag(R.string.last_visible, Boolean.TRUE);
        } else {
            view.setTag(R.string.last_visible, Boolean.FALSE);
            return;
        }
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("page_id", "page_interact_video");
        reportMap.put("reportKey", "poster");
        reportMap.put("mod_id", "list");
        // The index tag from onBindInnerViewHolder supplies cid and vid for the cell; without it
        // only the fixed page fields are sent.
        if (view.getTag(R.string.index) != null && view.getTag(R.string.index) instanceof Integer) {
            int index = (Integer) view.getTag(R.string.index);
            Map<String, String> map = getReportData(index);
            if (map == null) {
                return;
            }
            reportMap.putAll(map);
        }
        MTAReportNew.reportUserEvent("imp", reportMap);
    }

    /**
     * bUser 1 (scroll idle) reports only cells whose can_report tag is still true. bUser 2 (the
     * delayed report after setData) also reports cells already cleared. For example, a cell
     * reported at one scroll stop is skipped at the next, but is reported again by the delayed
     * setData report.
     */
    public void reportImp(RecyclerView view, int bUser) {
        if (view == null) {
            return;
        }
        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = view.getChildAt(i);
            if (childAt != null) {
                if (childAt.getTag(R.string.can_report) == null
                        || !(childAt.getTag(R.string.can_report) instanceof Boolean)
                        || !(Boolean) childAt.getTag(R.string.can_report) && bUser != 2) {
                    continue;
                }
                reportCellImp(childAt);
                // The tag is cleared after reporting, so later scroll-idle passes skip this cell
                // until it is bound again.
                childAt.setTag(R.string.can_report, Boolean.FALSE);
            }
        }
    }

    private void reportClick(ViewData data){
        HashMap<String, String> reportMap = LogStringUtil.mapOfTwoPairs("page_id", "page_interact_video","reportKey","poster");
        reportMap.put("mod_id", "list");
        if(mDetailBridge != null) {
            reportMap.put("cid", mDetailBridge.inCid);
        }
        if(data != null) {
            reportMap.put("vid", RequiresBuilder.getVid(data));
        }
        MTAReportNew.reportUserEvent("clck",reportMap);
    }

    /**
     * The map always holds cid when a bridge is set, and holds vid only when an item exists at
     * that index.
     */
    private Map<String, String> getReportData(int index) {
        HashMap<String, String> reportData = new HashMap<>();
        ViewData cellData = getItem(index);
        if (mDetailBridge !=null) {
            reportData.put("cid", mDetailBridge.inCid);
        }
        if (cellData != null) {
            reportData.put("vid", RequiresBuilder.getVid(cellData));
        }
        return reportData;
    }
}

/*
 * Runs the detail page's download list. DetailDataManager loads the rows, a status view shows
 * loading, empty and error, and a download tip held in mRequires is refilled into the root view.
 * Tapping a row with no download state starts a download through VideoDownloadHelper. If the item
 * needs payment, the pay screen opens instead, the item is kept in mWrapper, and it is downloaded
 * once a VIP or Qiaohu VIP result arrives through the login and account callbacks. Tapping a row
 * that has a download state offers to delete it through a dialog. release undoes the registrations
 * made in the constructor and on taps.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.DetailThemeActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.manager.VideoDownloadHelper;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.view.ThemeListViewStatusView;
import com.tencent.qqlivekid.view.dialog.DownloadDeleteDialog;
import com.tencent.qqlivekid.vip.AidUtil;

import java.util.List;

public class DetailDownloadAdapter extends DetailBaseAdapter implements QiaohuAccountInfoModel.QiaohuAccountCallback, LoginManager.ILoginManagerListener2 {

	protected ThemeViewGroup mRootView;
	protected ViewData mRequires;
	private ThemeController mThemeController;
	private DownloadDeleteDialog mDialog;
	private VideoDownloadHelper mHelper;

	/**
	 * Item waiting for payment. It is set when the pay screen opens, then used and cleared by the
	 * first VIP callback that passes its checks, so it is downloaded at most once.
	 */
	private BaseCacheItemWrapper mWrapper;

	/**
	 * The status view is bound to the "list-all-download" control. The Qiaohu account load starts
	 * at once, so onQiaohuAccountLoadFinish can fire before any tap, when mWrapper is still null
	 * and only the list reloads.
	 */
	public DetailDownloadAdapter(DetailThemeActivity activity, ThemeDynamicView themeListView, ThemeViewGroup rootView, ThemeController controller, DetailBridge detailBridge) {
		super(activity, themeListView);
		this.mThemeController = controller;
		mHelper = new VideoDownloadHelper(activity);
		mStatusView = new ThemeListViewStatusView(this.mThemeController.findViewByControlIDWithAutoCheck(rootView, "list-all-download"), controller);
		this.mRootView = rootView;
		mRequires = new ViewData();
		QiaohuAccountInfoModel.getInstance().registerCallback(this);
		QiaohuAccountInfoModel.getInstance().loadData();
		if (null != detailBridge) {
			this.mIsFromOffline = detailBridge.isOffLine;
		}
	}

	public boolean isDownloadListChanged() {
		return sIsDownloadListChanged;
	}

	protected boolean hasDownloading(boolean update) {
		return DetailDataManager.getInstance().hasDownloading();
	}
	
	@Override
	public void onQiaohuAccountLoadFinish(int status, GetQiaohuAccountInfoResponse response) {
		// Requires Qiaohu VIP both in the response and in DetailDataManager. The pending item is
		// then downloaded and the list reloaded so rows show their new state.
		if (response != null && response.isQiaohuVIP == 1 && DetailDataManager.getInstance().isQiaohuVip()) {
			if (mHelper != null && mActivity != null && mWrapper != null) {
				mHelper.onCacheItemClick(mActivity.mDetailBridge, mWrapper);
				mWrapper = null;
			}
			loadData();
		}
	}

	@Override
	public void onGetUserVIPInfoFinish(int retCode, int vipType) {
		onVipInfoChanged();
	}

	@Override
	public void onGetTickTotalFinish(int tickTotal) {
	}

	public void onVipInfoChanged() {
		// Covers a regular VIP who is not a Qiaohu VIP, the case onQiaohuAccountLoadFinish skips.
		// It is reached from onGetUserVIPInfoFinish and onRefreshTokenFinish.
		if (LoginManager.getInstance().isVip() && !DetailDataManager.getInstance().isQiaohuVip()) {
			if (mHelper != null && mActivity != null && mWrapper != null) {
				mHelper.onCacheItemClick(mActivity.mDetailBridge, mWrapper);
				mWrapper = null;
			}

			loadData();
		}
	}

	@Override
	protected void loadData() {
		// The loading view is posted through QQLiveKidApplication before the load starts. Results
		// come back to onDataLoadFinish or onDataLoadError, because this adapter is passed as the
		// callback.
		QQLiveKidApplication.post(new Runnable() {
			@Override
			public void run() {
				mStatusView.showLoading();
			}
		});
		DetailDataManager.getInstance().loadDataWithDownloadRecord(this, true, false, false);
	}

	@Override
	public void onDataLoadError(boolean isCache, int error) {
		mStatusView.showError();
	}

	@Override
	public void onDataLoadFinish(boolean isCache, List<ViewData> datas) {
		// An empty result shows the empty view but still goes through setData, so old rows are
		// replaced.
		if (Utils.isEmpty(datas)) {
			mStatusView.showEmpty();
		}

		setData(datas);

		// The tip is refreshed 300 ms after the rows are set.
		QQLiveKidApplication.postDelayed(new Runnable() {
			@Override
			public void run() {
				changeKingCardHint(false);
			}
		}, 300);
	}

	@Override
	public void onItemClick(final int position, final ViewData requires, RecyclerView.ViewHolder holder) {
		super.onItemClick(position, requires, holder);

		if (mActivity == null || mActivity.isDestroyed() || requires == null) {
			return;
		}

		final String downloadState = RequiresBuilder.getDownloadState(requires);
		BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(requires);

		if (itemWrapper == null) {
			Toast.makeText(mActivity, "wrapper == null", Toast.LENGTH_LONG).show();
			return;
		}

		// An empty download state means the item is not downloaded yet.
		if (TextUtils.isEmpty(downloadState)) {
			if (PayManager.isNeedShowPayDialog(itemWrapper.getPayStatus())) {
				// Registering here lets the login and token results after payment reach
				// onLoginFinish and onRefreshTokenFinish, which lead back to the pending mWrapper.
				LoginManager.getInstance().register(this);

				AidUtil.getInstance().setFirstFrom("3002");

				PayFilterActivity.show(mActivity, 10);
				mWrapper = itemWrapper;
			} else {
				mHelper.onCacheItemClick(mActivity.mDetailBridge, itemWrapper);
			}
		} else {
			// A dialog still showing from an earlier tap is dismissed, so only one delete dialog
			// is open at a time.
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}

			DetailDownloadAdapter.this.mDialog = new DownloadDeleteDialog(mActivity, 1, itemWrapper.getTitle(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventCollector.getInstance().onViewClickedBefore(v);
					// Deletion goes ahead unless the activity is finishing. onDataRemoved is
					// skipped when the activity is null, but the state reset and record removal
					// still run.
					if (mActivity == null || !mActivity.isFinishing()) {
						if (mActivity != null) {
							mActivity.onDataRemoved(requires);
						}
						RequiresBuilder.resetDownloadState(requires);
						onDownloadCanceled(requires);
					}
					EventCollector.getInstance().onViewClicked(v);
				}
			});
			mDialog.show();
		}
	}

	/**
	 * Removes the offline record matching both the vid and the item's format, then refreshes the
	 * tip and redraws the row.
	 */
	protected void onDownloadCanceled(ViewData data) {
		if (data != null) {
			String vid = RequiresBuilder.getVid(data);
			OfflineCacheManager.removeDownloadRecordByVid(vid, data.getFormat());
		}
		updateDownloadTips();
		notifyItemChanged(data);
	}

	@Override
	protected ViewData getRequiresByVid(String vid) {
		return DetailDataManager.getInstance().getDownloadListRequiresByVid(vid);
	}


	@Override
	protected void updateDownloadTips() {
		changeKingCardHint(true);
	}

	/**
	 * On Wi-Fi or Ethernet the standard tip is always shown. On other networks the unicom tip is
	 * shown only while a download is running and the SIM is a King Card; otherwise the standard
	 * tip is shown.
	 */
	private void changeKingCardHint(boolean delay) {
		if (mActivity == null || mActivity.isDestroyed() || mRequires == null) {
			return;
		}
		int type = NetworkUtil.getApn().ordinal();

		if (type == APN.WIFI.ordinal() || type == APN.ETHERNET.ordinal()) {
			mRequires.updateValue("download_tips", mActivity.getString(R.string.download_tips));
			refreshView();
		} else {
			if (mActivity == null || mActivity.isDestroyed() || mRequires == null) {
				return;
			}
			if (hasDownloading(delay) && KingCardUtil.getInstance().isKingCard() && mActivity != null) {
				mRequires.updateValue("download_tips", mActivity.getString(R.string.unicom_download_tips));
			} else {
				if (mActivity != null) {
					mRequires.updateValue("download_tips", mActivity.getString(R.string.download_tips));
				}
			}
			refreshView();
		}
	}

	/**
	 * Posts the fill so the root view is redrawn with the tip currently held in mRequires.
	 */
	private void refreshView() {
		QQLiveKidApplication.post(new Runnable() {
			@Override
			public void run() {
				if (mThemeController != null) {
					mThemeController.fillData(mRootView, mRequires);
				}
			}
		});
	}

	@Override
	public void onLoginFinish(boolean isSuccess, int source, int errorTips, String param, LoginSource loginSource) {
		// Reloading the Qiaohu account after login leads to onQiaohuAccountLoadFinish, which
		// downloads any pending item for a Qiaohu VIP.
		QiaohuAccountInfoModel.getInstance().loadData();
	}

	@Override
	public void onRefreshTokenFinish(boolean isSuccess, int error, int errType) {
		onVipInfoChanged();
	}

	@Override
	public void onLoginCancel(boolean isSuccess, int errType) {

	}

	@Override
	public void onLogoutFinish(boolean isSuccess, int error, int errType) {

	}

	@Override
	public void release() {
		super.release();
		if (mHelper != null) {
			mHelper.release();
		}
		mHelper = null;
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
		LoginManager.getInstance().unregister(this);
		QiaohuAccountInfoModel.getInstance().unRegisterCallback(this);
	}
}

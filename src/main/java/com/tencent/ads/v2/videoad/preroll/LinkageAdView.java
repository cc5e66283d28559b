/*
 * Preroll view that drives a linked companion view alongside each ad item. When an ad starts or
 * switches, it posts to the main thread a LinkageAdListener.onSwitchAd call carrying the item's
 * video item and a LinkageView built from the item's LinkageInfo. Finishing or skipping calls
 * onFinishAd before the base handling. A download click on the LinkageView counts a click and
 * sends a ping with the current item's oid. A listener that is not a LinkageAdListener only causes
 * warning logs.
 */
package com.tencent.ads.v2.videoad.preroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.LinkageInfo;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.v2.videoad.VideoAd;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.linkage.LinkageAdListener;
import com.tencent.ads.view.linkage.LinkageView;

public class LinkageAdView extends OfflinePrerollAdView {


	private static final String TAG = "LinkageAdView";
	/**
	 * Bound to the main looper so that the listener callback and the LinkageView creation run on
	 * the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public LinkageAdView(Context context) {
		super(context);
	}

    /**
     * An out-of-range index or a null item does nothing. The listener is read when the task is
     * posted, so replacing mAdListener afterwards does not redirect that task.
     */
    private void adSwitch(int index) {
        int adCount = mAdResponse.getAdItemArray().length;
        if (index < 0 || index >= adCount) {
            return;
        }
        final AdItem aditem = mAdResponse.getAdItemArray()[index];
        if (aditem != null) {
            final AdListener tmpAdListener = mAdListener;
            final LinkageInfo linkageInfo = aditem.getLinkageInfo();
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tmpAdListener != null
                                && tmpAdListener instanceof LinkageAdListener) {
                            SLog.d(TAG, "call onSwitchAd");
                            ((LinkageAdListener) tmpAdListener).onSwitchAd(mAdType,
                                    aditem.getAdVideoItem(), makeLinkageView(linkageInfo));
                        } else {
                            SLog.w(TAG, "onSwitchAd callback error.");
                        }
                    }
                });
            } else {
                SLog.w(TAG, "onSwitchAd callback error. because handler is null.");
            }
        }
    }

    /**
     * 处理Linkage View点击事件
     */
    private void doLinkageViewDownloadClick(final String actionUrl, AdResponse resp, int index) {
        doClick();
        // The click is counted by doClick before this range check, so it still counts when the
        // index is out of range and no ping is sent.
        int adCount = mAdResponse.getAdItemArray().length;
		if (mCurrentAdItemIndex < 0 || mCurrentAdItemIndex >= adCount) {
			return;
		}
		// The oid comes from the item at mCurrentAdItemIndex at click time, not from the item the
		// view was built for.
		long oid = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getOid();
		String strOid = String.valueOf(oid);
		if (!TextUtils.isEmpty(strOid)) {
			SLog.d(TAG, "ping mind, oid: " + oid);
			AdPing.doMindPing(strOid, "10841");
		}

    }

    private LinkageView makeLinkageView(final LinkageInfo linkageInfo) {
        if (mContext == null || linkageInfo == null) {
            return null;
        }
        LinkageView linkageView = new LinkageView(mContext);
        // The click handler captures this item's linkageInfo.
        linkageView.setInternalListener(new LinkageView.InternalListener() {
            @Override
            public void onDownloadClicked() {
                doLinkageViewDownloadClick(linkageInfo.getActionUrl(), mAdResponse, mCurrentAdItemIndex);
            }
        });
        linkageView.fillViewWithData(linkageInfo);
        return linkageView;
    }

    public void finishAd() {
        SLog.d(TAG, "finishAd");
        if (mAdListener != null && mAdListener instanceof LinkageAdListener) {
            SLog.d(TAG, "call onFinishAd");
            ((LinkageAdListener) mAdListener).onFinishAd(mAdType);
        } else {
            SLog.w(TAG, "onFinishAd callback error.");
        }
    }

    @Override
    public void informAdFinished() {
        // finishAd comes first, so the listener hears onFinishAd before the base class finishes
        // the ad.
        finishAd();
        super.informAdFinished();
    }


	@Override
    public void informAdSkipped(VideoAd.SkipCause skipCause) {
        finishAd();
        super.informAdSkipped(skipCause);
	}

    @Override
    protected void onStartAd(int index) {
        LogStringUtil.logAppendedIntDebug("onStartAd, index:", index, TAG);
        // The first ad goes through the same switch path, so the listener also gets onSwitchAd for
        // index 0.
        adSwitch(index);
    }

    @Override
    protected void onSwitchAd(int index) {
        LogStringUtil.logAppendedIntDebug("onSwitchAd, index:", index, TAG);
        adSwitch(index);
    }
}

/*
 * Shows a banner for an in-video ad's link info (icon, title, subtitle, action button) and passes
 * each tap to an InternalListener, tagged with the area that was tapped. dispatchTouchEvent
 * records view-relative touch points into one shared ClickExtraInfo before the children handle the
 * tap, so every click callback carries the down and up points and the view size.
 * DownloadTextPublisher can push button text from any thread, and that text is moved onto the main
 * thread. A show event is sent once per instance, when an item is set and the view is attached.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.DownloadTextPublisher;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;

public class QAdLinkageView extends RelativeLayout implements DownloadTextPublisher.ITextChangedCallback,
		View.OnClickListener {

	private static final String TAG = "LinkageView";
	/**
	 * Read by both updateData and the attach callback to decide whether the show event can be sent
	 * yet.
	 */
	private volatile AdInsideVideoItem mAdItem;
	private AdLinkInfo mAdLinkInfo;

	public interface ClickArea {
		int ADVERTISER_ICON = 1;
		int ADVERTISER_NAME = 2;
		int DOWNLOAD_BUTTON = 3;
		int BANNER = 4;
		int TITLE = 5;
	}

	public interface InternalListener {
		/**
		 * 点击事件,区分了点击区域
		 *
		 * @param clickArea see {@link ClickArea}
		 */
		void onClick(int clickArea, QAdStandardClickReportInfo.ClickExtraInfo extraInfo);
	}

	private TextView mDownloadBtn, mSubtitleTv, mTitleTv;
	private QAdImageView mIcon;
	private boolean mHasReported;
	private String mButtonText;
	private InternalListener mInternalListener;
	private QAdStandardClickReportInfo.ClickExtraInfo extraClickInfo;

	public QAdLinkageView(Context context) {
		super(context);
		init(context);
	}

	public QAdLinkageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Makes a new view with the same listener and item, and uses the source's current button label
	 * as its button text; returns null if either argument is null. The copy has its own report
	 * flag, so it sends its own show event once attached.
	 */
	public static QAdLinkageView clone(Context ctx, QAdLinkageView v) {
		if (ctx != null && v != null) {
			QAdLinkageView qAdLinkageView = new QAdLinkageView(ctx);
			qAdLinkageView.setInternalListener(v.getInternalListener());
			qAdLinkageView.updateData(v.getData(), v.getBtnText());
			return qAdLinkageView;
		}
		return null;
	}

	/**
	 * Falls back to a fixed label when there is no link info or its subtitle is empty; the result
	 * is parsed as HTML by updateData.
	 */
	private String getSubTitle() {
		if (mAdLinkInfo != null && !TextUtils.isEmpty(mAdLinkInfo.subTitle)) {
			return mAdLinkInfo.subTitle;
		}
		return "广告";
	}

	/**
	 * Text pushed through onPublishText wins over the link title, but it only reaches the title
	 * view on the next updateData call.
	 */
	private String getTitle() {
		if (!TextUtils.isEmpty(mButtonText)) {
			return mButtonText;
		}
		if (mAdLinkInfo != null && !TextUtils.isEmpty(mAdLinkInfo.title)) {
			return mAdLinkInfo.title;
		}
		return "";
	}

	/**
	 * Child views must be looked up before setupListener runs, because it attaches listeners to
	 * them.
	 */
	private void init(Context context) {
		RelativeLayout.inflate(context, R.layout.linkage_view, this);
		mDownloadBtn = findViewById(R.id.download_btn);
		mSubtitleTv = findViewById(R.id.sub_title);
		mTitleTv = findViewById(R.id.title);
		mIcon = findViewById(R.id.icon);
		this.setBackgroundResource(R.drawable.skin_cbg_bg);
		setupListener();
		DownloadTextPublisher.register(this);
	}

	private void reportShowed() {
		if (mAdItem != null && mAdItem.orderItem != null && mAdItem.orderItem.adAction != null && mAdItem.orderItem.adAction.actionReport != null) {
			AdActionReport actionReport = mAdItem.orderItem.adAction.actionReport;
			String adId = mAdItem.orderItem.orderId;
			// Bundles the item's report params and key with the order id for the vertical banner
			// show event.
			HashMap properties = LogStringUtil.mapOfTwoPairs("adReportParams", actionReport.adReportParams, "adReportKey", actionReport.adReportKey);
			properties.put("adId", adId);
			QAdMTAReportUtils.reportUserEvent("ADPrerollVerticalBannerShow", properties);
		}
	}

	/**
	 * Sends the show event once per instance, even across detach and re-attach, and not before
	 * an item is set.
	 */
	private void reportShowedOnce() {
		if (!mHasReported && mAdItem != null) {
			reportShowed();
			mHasReported = true;
		}
	}

	private void setupListener() {
		mDownloadBtn.setOnClickListener(this);
		mSubtitleTv.setOnClickListener(this);
		mTitleTv.setOnClickListener(this);
		mIcon.setOnClickListener(this);
		// Taps on the four children go to their own listener, so BANNER is reported only for taps
		// elsewhere in the view.
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventCollector.getInstance().onViewClickedBefore(v);
				QAdLog.d(TAG, "LinkageView clicked.");
				if (mInternalListener != null) {
					mInternalListener.onClick(ClickArea.BANNER,extraClickInfo);
				}
				EventCollector.getInstance().onViewClicked(v);
			}
		});
	}

	private void updateButtonText(final String text) {
		if (mDownloadBtn == null) {
			return;
		}
		// setText must run on the main thread, so calls from other threads are posted to this
		// view's queue; the posted task checks the view again before it runs.
		if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
			mDownloadBtn.setText(text);
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					if (mDownloadBtn != null) {
						mDownloadBtn.setText(text);
					}
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Raw screen coordinates are shifted by the view's position in its window. For example, a
		// view at (0, 800) tapped at raw (120, 860) stores downX 120 and downY 60.
		int[] location = new int[2];
		getLocationInWindow(location);
		int parentPositionX = location[0];
		int parentPositionY = location[1];
		if(extraClickInfo == null){
			extraClickInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
		}
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				extraClickInfo.downX = (int) ev.getRawX() - parentPositionX;
				extraClickInfo.downY = (int) ev.getRawY() - parentPositionY;
				break;
			// A cancelled gesture also records its last point as the up position.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				extraClickInfo.upX = (int) ev.getRawX() - parentPositionX;
				extraClickInfo.upY = (int) ev.getRawY() - parentPositionY;
				break;
			default:
				break;
		}
		// Size is refreshed on every event, so it matches the latest layout at click time.
		extraClickInfo.height = this.getMeasuredHeight();
		extraClickInfo.width = this.getMeasuredWidth();
		// Coordinates are stored before the children dispatch, so onClick sees the current
		// gesture's values.
		return super.dispatchTouchEvent(ev);
	}

	public CharSequence getBtnText() {
		if (mDownloadBtn != null) {
			return mDownloadBtn.getText();
		} else {
			return "";
		}
	}

	public AdInsideVideoItem getData() {
		return mAdItem;
	}

	public InternalListener getInternalListener() {
		return mInternalListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Covers items set while detached, which updateData could not report yet.
		reportShowedOnce();
		DownloadTextPublisher.register(this);
	}

	@Override
	public void onClick(View v) {
		EventCollector.getInstance().onViewClickedBefore(v);
		if (mInternalListener != null) {
			int id = v.getId();
			if (id == R.id.download_btn) {
				mInternalListener.onClick(ClickArea.DOWNLOAD_BUTTON,extraClickInfo);
			} else if (id == R.id.sub_title) {
				mInternalListener.onClick(ClickArea.ADVERTISER_NAME,extraClickInfo);
			} else if (id == R.id.title) {
				mInternalListener.onClick(ClickArea.TITLE,extraClickInfo);
			} else if (id == R.id.icon) {
				mInternalListener.onClick(ClickArea.ADVERTISER_ICON,extraClickInfo);
			}
		}
		EventCollector.getInstance().onViewClicked(v);
	}

	@Override
	public void onPublishText(DownloadTextPublisher.TextInfo info) {
		if (info != null) {
			// Empty text is still stored, which makes getTitle fall back to the link title, but it
			// does not clear the button.
			mButtonText = info.getText();
			if (!TextUtils.isEmpty(mButtonText)) {
				updateButtonText(mButtonText);
			}
		}
	}

	public void setInternalListener(InternalListener l) {
		mInternalListener = l;
	}

	/**
	 * Ignores null and the item already shown. The show event is sent here only if the view is
	 * attached (it has a window token); otherwise onAttachedToWindow sends it.
	 */
	public void updateData(AdInsideVideoItem adItem, CharSequence btnText) {
		if (adItem == null || adItem == mAdItem) {
			return;
		}
		mAdItem = adItem;
		if (getWindowToken() != null) {
			reportShowedOnce();
		}
		if (mAdItem != null) {
			mAdLinkInfo = mAdItem.linkInfo;
		}
		// An item without link info leaves the child views showing their previous content.
		if (mAdLinkInfo == null) {
			return;
		}
		if (mTitleTv != null) {
			mTitleTv.setText(getTitle());
		}
		if (mSubtitleTv != null) {
			mSubtitleTv.setText(Html.fromHtml(getSubTitle()));
		}
		if (mIcon != null) {
			mIcon.setCornersRadius(AppUIUtils.dip2px(6.0F));
			mIcon.updateImageView(mAdLinkInfo.imageUrl, ImageView.ScaleType.CENTER_CROP, R.drawable.pause_ad_banner_tips_logo, true);
		}
		// A non-empty btnText overrides the link's buttonTitle; clone uses this to carry the label
		// over.
		CharSequence bindText = TextUtils.isEmpty(btnText) ? mAdLinkInfo.buttonTitle : btnText;
		if (mDownloadBtn != null) {
			mDownloadBtn.setText(bindText);
		}
	}

}

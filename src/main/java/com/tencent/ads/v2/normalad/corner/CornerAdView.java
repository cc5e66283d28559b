/*
 * Shows a small corner ad over an anchor view and removes it after a set time. After the parent's
 * showAdView, addCornerAd builds a rounded image, a close button, a label and an optional
 * rich-media layer, slides them in, and posts message 1103 to close the ad after the ad's duration
 * or 15 seconds. A broadcast receiver pauses and resumes that countdown on screen off/on, app
 * background/foreground and landing page enter/close; mCornerAdResumeTime and
 * mCornerAdRemainderTime carry the time left between those calls. For anchor-bound requests the
 * response is built through AnchorAdHelper, and the matched creative's extra click and exposure
 * reports are added to the parent's pings.
 */
package com.tencent.ads.v2.normalad.corner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.normalad.CornerAd;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.v2.ui.view.RoundedImageView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class CornerAdView extends NormalAdView implements CornerAd {
    private static final String TAG = CornerAdView.class.getSimpleName();

    private Button mCornerCloseBtn;
    private ImageView mCornerImageView;
    private BroadcastReceiver mCornerAdReceiver;
    /**
     * Start of the current running interval in ms. -1 means the countdown never started, and then
     * pauseCornerAd and resumeCornerAd do nothing.
     */
    private long mCornerAdResumeTime = -1;
    /**
     * Display time still left in ms. addCornerAd resets it from the ad, and each pause subtracts
     * the time that ran since the last resume.
     */
    private long mCornerAdRemainderTime = 15000L;
    /**
     * Makes pause and resume alternate, so a second pause in a row cannot subtract the same
     * interval twice.
     */
    private boolean mCornerAdPaused = false;
    /**
     * Creative chosen through the anchor binding's first order. Only handlerAdResponse with
     * isAnchorAd true sets it; while it is null, pings use the parent's behaviour alone.
     */
    private CreativeItem currentCreativeItem;

    public CornerAdView(Context context) {
        super(context);
    }

    /**
     * Only the first ad item is shown. With no response, no items or no bitmap it returns before
     * any view is added, but the monitor has already recorded the quality stats and oid once the
     * item exists.
     */
    private void addCornerAd() {
        SLog.d(TAG, "addCornerAd");

        if (mAdResponse == null || mAdResponse.getAdItemArray().length == 0) {
            return;
        }

        final AdItem ad = mAdResponse.getAdItemArray()[0];

        mAdMonitor.setAdQualityArray(mAdResponse.getMediaItemStats());
        mAdMonitor.addOid(String.valueOf(ad.getOid()));

        Bitmap bitmap = ad.getAdImage();
        if (bitmap == null) {
            return;
        }

        // 注册屏幕熄灭和恢复的广播
        if (mCornerAdReceiver == null) {
            // The null check on the field means registration happens at most once per instance. If
            // registering throws, the error is only logged and the field stays set, so later calls
            // do not retry.
            mCornerAdReceiver = new CornerAdReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                intentFilter.addAction("app_on_switch_foreground");
                intentFilter.addAction("app_on_switch_background");
                intentFilter.addAction("app_on_enter_landing_page");
                intentFilter.addAction("app_on_close_landing_page");
                mContext.registerReceiver(mCornerAdReceiver, intentFilter);
                SLog.v(TAG, "registerCornerAdReceiver:");
            } catch (Throwable t) {
                SLog.d(TAG, t.getMessage());
            }
        }

        // 添加角标内容
        FrameLayout contentFrameLayout = new FrameLayout(mContext);
        // Corner radius is 5dp; at density 3.0 that is 15px.
        int radius = (int) (AdCoreUtils.sDensity * 5.0f);
        mCornerImageView = new RoundedImageView(mContext, radius);
        mCornerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mCornerImageView.setImageBitmap(bitmap);
        mCornerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				EventCollector.getInstance().onViewClickedBefore(v);
                // Clicks are ignored while mIsEnableClick is false; otherwise the first ad item is
                // opened through doClick.
                if (!mIsEnableClick) {
                    SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                } else {
                    doClick(mAdResponse, 0);
                }
				EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The image is fixed at 112x63dp; at density 2.0 that is 224x126px, stretched by FIT_XY.
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams((int) (112*AdCoreUtils.sDensity),
                (int) (63*AdCoreUtils.sDensity));
        contentLayoutParams.gravity = Gravity.CENTER;
        contentFrameLayout.addView(mCornerImageView, contentLayoutParams);

        // 添加关闭按钮
        mCornerCloseBtn = createButton("images/ad_close_normal.png");
        mCornerCloseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				EventCollector.getInstance().onViewClickedBefore(v);
                if (!mIsEnableClick) {
                    SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                } else {
                    // A user close first tells the play controller that corner ads are no longer
                    // allowed, then animates the ad out.
                    AdPlayController.getInstance().setCornerAdAllowed(false);
                    doCloseCornerAd();
                }
				EventCollector.getInstance().onViewClicked(v);
            }

        });
        FrameLayout.LayoutParams closelayoutparams = new FrameLayout.LayoutParams((int) (20*AdCoreUtils.sDensity),
                (int) (20*AdCoreUtils.sDensity));
        closelayoutparams.gravity = Gravity.RIGHT | Gravity.TOP;
        closelayoutparams.topMargin = (int) (2*AdCoreUtils.sDensity);
        closelayoutparams.rightMargin = (int) (2*AdCoreUtils.sDensity);
        contentFrameLayout.addView(mCornerCloseBtn, closelayoutparams);

        // 添加"广告"文字提示
        TextView textView = new TextView(mContext);
        textView.setTextColor(0xffffffff);
        textView.setText("\u5e7f\u544a");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setShadowLayer(1, 1, 1, 0xff000000);
        FrameLayout.LayoutParams labellayoutparams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        labellayoutparams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        labellayoutparams.leftMargin = (int) (3*AdCoreUtils.sDensity);
        labellayoutparams.bottomMargin= (int) (3*AdCoreUtils.sDensity);
        contentFrameLayout.addView(textView, labellayoutparams);

        // enable RichMedia Interactive
        if (Utils.isH5Supported()) {
            AdItem currentAdItem = getCurrentAdItem();
            if(currentAdItem != null && currentAdItem.isRichMediaAd()){
                String interactUrl = currentAdItem.getRichMediaUrl();
                FrameLayout webViewContainer = new FrameLayout(mContext);
                // Index 1 puts the web layer right above the image but below the close button and
                // label already added, so those stay visible and clickable over the rich media.
                contentFrameLayout.addView(webViewContainer, 1, new FrameLayout.LayoutParams(LayoutParams
                        .MATCH_PARENT, LayoutParams.MATCH_PARENT));

                FrameLayout gestureViewContainer = new FrameLayout(mContext);
                // The gesture container goes straight into this view, before the content frame is
                // added, so it lies under the corner content and covers the whole anchor area.
                CornerAdView.this.addView(gestureViewContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                        .MATCH_PARENT));

                // 不允许角标使用x5时，使用原生容器
                int cornerAdUseX5 = AdConfig.getInstance().isAllowCornerAdUseX5() ? 0 : 2;
                showMraidAdView(interactUrl, currentAdItem.useSafeInterface(), webViewContainer ,
                        gestureViewContainer, cornerAdUseX5);
            }
        }

        // 添加角标布局
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The corner sits bottom-right with 12dp margins inside this view, which itself fills the
        // anchor.
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams.bottomMargin = (int) (12*AdCoreUtils.sDensity);
        layoutParams.rightMargin = (int) (12*AdCoreUtils.sDensity);
        CornerAdView.this.addView(contentFrameLayout, layoutParams);

        // 添加角标到锚点视图
        FrameLayout.LayoutParams anchorParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Without an anchor the views are built and the timer still starts, but nothing is
        // attached to the screen.
        if (mAnchor != null) {
            mAnchor.addView(CornerAdView.this, anchorParams);
        }

        this.setFocusable(true);
        this.requestFocus();

        // Slides in from one own-height below its final place, over 500ms; fillAfter keeps it at
        // the end position.
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        anim.setFillAfter(true);
        anim.setDuration(500);
        this.startAnimation(anim);

        mCornerAdResumeTime = System.currentTimeMillis();
        // A positive ad duration is used as is, for example 8000 closes the ad after 8 seconds.
        // Zero or a negative value falls back to 15000.
        mCornerAdRemainderTime = ad.getDuration() > 0 ? ad.getDuration() : 15000L;
        LogStringUtil.logAppendedLong(LogStringUtil.newBuilderWithString("cornerAd duration: "), mCornerAdRemainderTime, TAG);

        // 1103: 关闭角标
        if (uiHandler != null) {
            // Message 1103 reaches runMessageOnUiThread, which calls doCloseCornerAd when the time
            // runs out.
            uiHandler.sendEmptyMessageDelayed(1103, mCornerAdRemainderTime);
        }

        // Sends the start exposure ping, with ad and corner position 0. The override below also
        // fires the creative's extra reports.
        handlePing(mAdRequest, 0, 0, true, false);

    }

    /**
     * Both branches call onIvbDestoryed before close(). In portrait this happens at once; in
     * landscape only after a 500ms slide down.
     */
    private void doCloseCornerAd() {
        SLog.d(TAG, "doCloseCornerAd");

        if (OrientationDetector.isPortrait(getContext())) {
            // 竖屏现阶段不播放关闭动画
            SLog.d(TAG, "close corner under portrait orientation");
            if (null != mAdListener) {
                mAdListener.onIvbDestoryed();
            }
            close();
        } else {
            TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
            anim.setFillAfter(true);
            anim.setDuration(500);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (null != mAdListener) {
                        mAdListener.onIvbDestoryed();
                    }
                    close();
                }
            });
            startAnimation(anim);
        }
    }

    private void hideCornerAd() {
        SLog.d(TAG, "hide corner ad");

        // A zero-length alpha animation with fillAfter hides the view at once but keeps its
        // layout; showCornerAd reverses it the same way.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(0);
        startAnimation(alphaAnimation);
    }

    private void showCornerAd() {
        SLog.d(TAG, "show corner ad");

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(0);
        startAnimation(alphaAnimation);
    }

    private void pauseCornerAd() {
        // Skips when already paused, never started or out of time. Example: 15000 left, resumed at
        // t=1000 and paused at t=6000 leaves 10000.
        if (mCornerAdPaused || mCornerAdResumeTime == -1 || mCornerAdRemainderTime <= 0) {
            return;
        }
        mCornerAdPaused = true;
        SLog.d(TAG, "cornerAd pause");
        // The pending auto-close is removed so it cannot fire while paused.
        uiHandler.removeMessages(1103);
        mCornerAdRemainderTime -= (System.currentTimeMillis() - mCornerAdResumeTime);
    }

    private void resumeCornerAd() {
        if (!mCornerAdPaused || mCornerAdResumeTime == -1 || mCornerAdRemainderTime <= 0) {
            return;
        }
        mCornerAdPaused = false;
        SLog.d(TAG, "cornerAd resume");
        // Resetting the start time makes the next pause subtract only the new running interval
        // before re-posting 1103 with the time left.
        mCornerAdResumeTime = System.currentTimeMillis();
        uiHandler.sendEmptyMessageDelayed(1103, mCornerAdRemainderTime);
    }

    private class CornerAdReceiver extends BroadcastReceiver {

		@Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            SLog.d(TAG, LogStringUtil.newBuilderWithString("CornerAdReceiver action: ").append(intent.getAction()).toString());
            String action = intent.getAction();
            // Screen on, foreground and landing-page close resume the countdown; screen off,
            // background and landing-page open pause it. Other actions are ignored.
            if (Intent.ACTION_SCREEN_ON.equals(action)
                    || "app_on_switch_foreground".equals(action)
                    || "app_on_close_landing_page".equals(action)) {
                resumeCornerAd();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)
                    || "app_on_switch_background".equals(action)
                    || "app_on_enter_landing_page".equals(action)) {
                pauseCornerAd();
            }

        }
    }

    @Override
    protected void destroy() {
        // The field is cleared only when unregistering succeeds; errors are ignored so destroy
        // always reaches the parent's destroy.
        if (mCornerAdReceiver != null) {
            try {
                mContext.unregisterReceiver(mCornerAdReceiver);
                mCornerAdReceiver = null;
                SLog.v("unregister CornerAdReceiver");
            } catch (Throwable t) {
            }
        }
        super.destroy();
    }

    @Override
    protected void doLoadAd(AdRequest adRequest) {
        // Ads load only in landscape; a portrait request is dropped with a warning and nothing is
        // loaded.
        if (OrientationDetector.isLandscape(getContext())) {
            super.doLoadAd(adRequest);
        }else{
            SLog.w(TAG, "doLoadAd cancel: not landscape");
        }
    }

    @Override
    protected void handleClickPing(ReportClickItem[] clickItemsFromJce) {
        // With a creative set, the response's click items come first and the creative's follow,
        // null arrays skipped; 2 plus 1 items gives 3 in that order.
        if (currentCreativeItem != null) {
            List<ReportClickItem> reportClickItemList = new ArrayList<>();
            if (clickItemsFromJce != null) {
                for (ReportClickItem reportClickItem : clickItemsFromJce) {
                    reportClickItemList.add(reportClickItem);
                }
            }
            if (currentCreativeItem.getReportClickItems() != null) {
                for (ReportClickItem reportClickItem : currentCreativeItem.getReportClickItems())
                    reportClickItemList.add(reportClickItem);
            }

            super.handleClickPing(reportClickItemList.toArray(new ReportClickItem[0]));
        }else {
            super.handleClickPing(clickItemsFromJce);
        }
    }

    @Override
    protected void handlePing(AdRequest adRequest, int adPos, int cornerAdPos, boolean isBegin, boolean isPingEnd) {
        // The parent ping runs first, then each third-party and SDK report of the creative with
        // the same corner position and end flag.
        super.handlePing(adRequest, adPos, cornerAdPos, isBegin, isPingEnd);
        if (currentCreativeItem != null) {
            if (currentCreativeItem.getReportOtherItems() != null) {
                for (ReportItem reportItem : currentCreativeItem.getReportOtherItems())
                    AdPing.doThirdPing(reportItem, cornerAdPos, isPingEnd);
            }

            if (currentCreativeItem.getReportSdkItems() != null) {
                for (ReportItem reportItem : currentCreativeItem.getReportSdkItems())
                    AdPing.doSdkPing(reportItem, cornerAdPos, isPingEnd);
            }
        }
    }

    // 1103: 关闭角标, 1104: 隐藏角标, 1105: 显示角标
    @Override
    protected void runMessageOnUiThread(int action) {
        // The parent handles every action first; only 1103, 1104 and 1105 get extra corner
        // handling here.
        super.runMessageOnUiThread(action);
        if(action == 1103){
            doCloseCornerAd();
        }else if(action == 1105){
            showCornerAd();
        }else if(action == 1104){
            hideCornerAd();
        }
    }

    @Override
    protected void refreshLayout(int pos){
        super.refreshLayout(pos);
        // Position 2 shows the corner, any other position hides it, after 500ms. Removing the
        // pending message first means rapid changes collapse into the last one, and nothing is
        // posted while a landing view is open.
        if (pos != 2) {
            if (!hasLandingView()) {
                uiHandler.removeMessages(1104);
                uiHandler.sendEmptyMessageDelayed(1104, 500);
            }
        } else if (!hasLandingView()) {
            uiHandler.removeMessages(1105);
            uiHandler.sendEmptyMessageDelayed(1105, 500);
        }
    }

    @Override
    public void onLandingViewWillClose() {
        super.onLandingViewWillClose();
        // Outside landscape, a landing page that is about to close also closes the corner ad
        // instead of letting it resume.
        if (!OrientationDetector.isLandscape(getContext())) {
            SLog.d(TAG, "closeCornerAd");
            uiHandler.sendEmptyMessage(1103);
        }
    }

    @Override
    public void onLandingViewClosed() {
        super.onLandingViewClosed();
        // Resume checks its own flags, so this does nothing when the countdown was not paused.
        resumeCornerAd();
    }

    @Override
    protected void openLandingPage(String url, boolean isExposed, AdItem ad, ReportClickItem[] clickItems) {
        super.openLandingPage(url, isExposed, ad, clickItems);
        // The broadcast goes out only while a countdown is active, and the receiver turns it into
        // pauseCornerAd.
        if(mCornerAdResumeTime != -1 && mCornerAdRemainderTime > 0){
            Intent intent = new Intent();
            intent.setAction("app_on_enter_landing_page");
            mContext.sendBroadcast(intent);
        }
    }

    @Override
    protected void showAdView() {
        super.showAdView();
        // The corner is built only after the parent has finished showing the ad view.
        addCornerAd();
    }

    @Override
    public void requestAd(final AdRequest adRequest) {
        // Uses the anchor path only when the feature is supported, the config joins anchor ads and
        // the request is not live (getLive not 1); otherwise the normal request runs.
        if (FeatureUtils.isSupportAnchorAd()
                && AdConfig.getInstance().isJoinAnchorAd() && adRequest.getLive() != 1) {
            handlerAnchorAdResponse(adRequest);
        } else {
            super.requestAd(adRequest);
        }
    }

    protected void handlerAnchorAdResponse(AdRequest adRequest) {
        AnchorAdHelper.createAdResponse(adRequest, new AnchorAdHelper.CreateAdResponseListener() {
            @Override
            public void onCreateFinish(AdResponse adResponse) {
                // Loading counts as finished in both outcomes, so later checks of
                // isAdLoadingFinished do not wait forever.
                isAdLoadingFinished = true;
                handlerAdResponse(adResponse, true);
            }

            @Override
            public void onCreateFailed(AdResponse adResponse, ErrorCode error) {
                isAdLoadingFinished = true;
                //模拟返回一次mad 广告结果
                fireFailedEvent(error);
                // For error code 101 an empty ping is sent for the first item of the failed
                // response.
                if (error.getCode() == 101) {
                    //埋点广告
                    AdPing.doEmptyPing(adResponse, adResponse.getAdItemArray()[0]);
                }
            }

            @Override
            public ErrorCode onCreateFinishInThread(AdResponse adResponse) {
               // Runs on a worker thread; fetches the items' materials and returns its ErrorCode,
               // which decides between finish and failure.
               return fetchFodder(adResponse.getAdItemArray());
            }
        });
    }

    public void handlerAdResponse(AdResponse adResponse, boolean isAnchorAd) {
        // The parent handles the response first. For anchor responses the creative is then taken
        // from the first binding's first order, and any missing link returns with
        // currentCreativeItem left as it was.
        super.handlerAdResponse(adResponse);
        if (isAnchorAd) {
            AdItem ad = getCurrentAdItem();
            if (ad == null) {
                return;
            }
            NewAnchorBindingItem[] bindings = adResponse.getAnchorBindingItems();
            if (bindings == null || bindings.length == 0) {
                return;
            }
            NewAnchorBindingItem bindingItem = bindings[0];
            if (bindingItem == null || bindingItem.getOrderList() == null
                    || bindingItem.getOrderList().length <= 0) {
                return;
            }
            NewAnchorBindingItem.OrderListItem order = bindingItem.getOrderList()[0];
            if (order != null) {
                currentCreativeItem = ad.getCreativeItem(order.getCreId());
            }

        }
    }
}

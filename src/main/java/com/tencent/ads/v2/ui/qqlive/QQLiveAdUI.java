/*
 * Builds and runs the on-screen controls over a playing video ad. These are the top-left return
 * button, the top-right countdown with its free-traffic icon, the bottom-left DSP tag, the
 * bottom-right detail/volume/fullscreen strip, and an optional ad-selector panel with its own
 * countdown. createUI(ViewGroup, int) has to run first: it stores rootView and adType and creates
 * the views that the later show/hide, countdown, orientation and touch methods reach through
 * nullable fields. Button clicks are bracketed by EventCollector calls and forwarded to the
 * inherited listener, most of them only while isEnableClick holds. Touches on the ad surface go
 * through onTouchEvent, which feeds a vertical-drag volume gesture and returns whether the event
 * was handled.
 */
package com.tencent.ads.v2.ui.qqlive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.adcore.common.utils.OpenAppUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.DownloadItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdDownloader;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.SystemUtil;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ads.v2.ui.view.AdDsrView;
import com.tencent.ads.v2.ui.view.AdSelectorView;
import com.tencent.ads.v2.ui.view.CountDownView;
import com.tencent.ads.v2.ui.view.VideoAdDetailView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.DSPTagView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Map;

/**
 * Overlay built on PlayerAdUIBase. The inherited state it reads (adItem, adRequest, listener,
 * isEnableClick, currentVolumeRate, picInPicState and the show flags) decides which views get
 * built and how they react.
 */
public class QQLiveAdUI extends PlayerAdUIBase {
    private static final String TAG = "QQLiveAdUI";

    private static final String OPEN_APP_TEXT    = "打开APP";
    private static final String DETAIL_TEXT      = "详情点击";
    private static final String DOWNLOAD_APP_TEXT= "下载应用";
    private static final String DOWNLOADING_TEXT = "下载中...";
    private static final String INSTALL_APP_TEXT = "安装应用";
    private static final String START_APP_TEXT   = "启动应用";
    private static final String AD_SELECTOR_DISABLE_TIP = "本周不选";//广告选择倒计时的跳过文本

    /**
     * Parent passed to createUI. onTouchEvent uses it to block ancestor interception during a
     * gesture, hideAdSelector posts to it, and notifyOrientationChanged skips margin updates while
     * it has no parent.
     */
    protected ViewGroup rootView;

    //手势相关
    private float                  downX;
    private float                  downY;
    /**
     * moveX and moveY add up the absolute movement on each axis between successive MOVE events
     * since DOWN. They measure path length rather than net displacement, so a back-and-forth
     * wiggle still adds up.
     */
    private float                  moveX;
    private float                  moveY;
    /**
     * Time of the last ACTION_DOWN in ms. onTouchEvent compares it with the release time to
     * separate a tap (200 ms or less) from a slower drag.
     */
    private long                   currentMS;
    private GestureDetector        mGestureDetector;
    /**
     * Set when onScroll accepts a vertical drag and reset on each ACTION_DOWN.
     */
    private boolean                mIsMoving       = false;
    private float                  mDownVolume;
    /**
     * Owns the centred volume overlay. It is created together with mGestureDetector in
     * createVideoAdUI, so both stay null when no video overlay was built, and onTouchEvent checks
     * them for null.
     */
    private GestureListener        mGestureListener;

    //AdView Layout
    protected FrameLayout fl;
    /**
     * Top-right row holding the countdown and, after it, the free-traffic icon.
     * setCountDownVisable and triggerMiniMode toggle the row as a whole.
     */
    private LinearLayout rightTopll;

    //For Detail
    private boolean detailShowed;
    protected VideoAdDetailView mDetailView;

    //For Volume
    protected ImageView      imgVolume;
    protected FrameLayout    mVolumeLayout;

    //For ReturnBtn
    protected FrameLayout returnLayout;

    //For FullScreenBtn
    protected FrameLayout fullScreenLayout;
    protected ImageView   fullScreenView;

    /**
     * Countdown for the ad itself. The next field is a second CountDownView that shows while the
     * ad selector is up, and hideAdSelector swaps the two back.
     */
    protected CountDownView mCountDownUI;
    protected CountDownView mAdSelectorCountDownUI;
    protected AdDsrView adDsrView;

    private ImageView freeFlowIV;
    /**
     * Operator code written by isFreeFlow and read by getFreeFlow. The values 2 and 3 pick their
     * own icons; anything else, including 1, picks the remaining icon.
     */
    private int netoperator;

    protected DSPTagView dspTagView;

    protected AdSelectorView mAdSelectorView = null;

    protected int mLastCountdown = Integer.MAX_VALUE;//倒计时显示变化时候通知UI刷新， 初始设一个大数，第一次会刷新UI

    /**
     * TrueView skip point in seconds, read once at construction. updateCountDownUIView multiplies
     * it by 1000 before comparing it with progress.
     */
    private int cTrueViewSkipPos = AdConfig.getInstance()
            .getTrueViewSkipPos();


    public QQLiveAdUI(Context context) {
        super(context);
    }

    private void createNormalAdUI(ViewGroup parent,int adType) {
    }

    /**
     * Adds views in z-order, so later ones draw above earlier ones. The volume overlay, added
     * inside the GestureListener constructor, sits lowest and the selector countdown highest. Each
     * block is gated by app config or the inherited show flags, and a skipped block leaves its
     * fields null.
     */
    private void createVideoAdUI(ViewGroup parent,int adType) {

        mGestureListener = new GestureListener(parent);
        mGestureDetector = new GestureDetector(mContext, mGestureListener);

        //Create DSRTag
        createDspTagUI(parent);

        //Create returnUI
        if(AppAdConfig.getInstance().isShowReturn()) {
            createReturnUI(parent);
        }

        //Create CountDown
        if (showCountDown || showSkip) {
            createCountDownUI(parent);
        }

        //Create DetailUI
        if (AppAdConfig.getInstance().isShowFullScrn()
                || AppAdConfig.getInstance().isShowAdDetailButton()
                || AppAdConfig.getInstance().isShowVolume()
        ) {
            createRightBottomLayout(parent);
        }

        if (isAdSelectorReady) {
            createAdSelectorUI(parent);
            createAdSelectorCountDownUI(parent);
        }
    }

    /**
     * 创建DSPTag
     * @param parent
     */
    protected void createDspTagUI(ViewGroup parent) {
        // The tag starts with a one-space text. resetDspView later fills in the DSP name or hides
        // the tag.
        dspTagView=new DSPTagView(mContext).build(" ");
        LayoutParams p=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity=Gravity.BOTTOM|Gravity.LEFT;
        p.bottomMargin= Utils.dip2px(10);
        p.leftMargin=Utils.dip2px(10);
        parent.addView(dspTagView,p);
    }

    /**
     * 创建返回按钮
     * @param parent
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void createReturnUI(ViewGroup parent) {
        // Intercepting every touch keeps the inner Button from getting events, so the frame's own
        // click listener handles taps anywhere on the icon or its margin.
        returnLayout = new FrameLayout(mContext) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return true;
            }
        };

        Button imageView = new Button(mContext);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setBackgroundDrawable(
                Utils.drawableFromAssets("images/ad_return.png",
                        AdCoreUtils.sDensity / 2F));
        LayoutParams params = new LayoutParams(
                (int) (25 * AdCoreUtils.sDensity), (int) (25 * AdCoreUtils.sDensity));
        params.gravity = Gravity.CENTER;
        returnLayout.addView(imageView, params);

        // The hit area is 1.5 times the 25dp icon. At density 2 the icon is 50 px and the frame 75
        // px square.
        LayoutParams pp = new LayoutParams(
                (int) (25 * AdCoreUtils.sDensity * 1.5f),
                (int) (25 * AdCoreUtils.sDensity * 1.5f));
        pp.gravity = Gravity.LEFT | Gravity.TOP;
        pp.topMargin = Math.round(AdCoreUtils.sDensity * 1);
        pp.leftMargin = Math.round(AdCoreUtils.sDensity * 4);
        // Unlike the other buttons, the return click is forwarded without checking isEnableClick.
        returnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onReturnClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        parent.addView(returnLayout, pp);
    }

    private Drawable getFullScreenDrawable(boolean isPressed) {
        if (isPressed) {
            return Utils.drawableFromAssets("images/qqlive/ad_fullscreen_pressed.png",
                    AdCoreUtils.sDensity / 3F);
        } else {
            return Utils.drawableFromAssets("images/qqlive/ad_fullscreen.png",
                    AdCoreUtils.sDensity / 3F);
        }
    }

    /**
     * Picks one of four icons from two bits: whether the button is pressed, and imgVolume's
     * selected state, which means muted. Returns null before imgVolume exists.
     */
    private Drawable getVolumeDrawable(boolean isPressed) {
        if (imgVolume == null) {
            return null;
        }

        Drawable drawable = null;
        if (isPressed) {
            if (imgVolume.isSelected()) {
                drawable = Utils.drawableFromAssets("images/qqlive/ad_sound_off_pressed.png",
                        AdCoreUtils.sDensity / 3F);
            } else {
                drawable = Utils.drawableFromAssets("images/qqlive/ad_sound_on_pressed.png",
                        AdCoreUtils.sDensity / 3F);
            }
        } else {
            if (imgVolume.isSelected()) {
                drawable = Utils.drawableFromAssets("images/qqlive/ad_sound_off.png",
                        AdCoreUtils.sDensity / 3F);
            } else {
                drawable = Utils.drawableFromAssets("images/qqlive/ad_sound_on.png",
                        AdCoreUtils.sDensity / 3F);
            }
        }
        return drawable;
    }

    /**
     * Maps netoperator to an asset. isFreeFlow must have run first so the code matches the current
     * request.
     */
    private Drawable getFreeFlow() {
        Drawable drawable = null;
        if (netoperator == 2) {
            drawable = Utils.drawableFromAssets("images/qqlive/player_icon_ChinaUnicom.png",
                    AdCoreUtils.sDensity / 3F);
        } else if (netoperator == 3) {
            drawable = Utils.drawableFromAssets("images/qqlive/player_icon_Chinamobile.png",
                    AdCoreUtils.sDensity / 3F);
        } else {
            drawable = Utils.drawableFromAssets("images/qqlive/player_icon_Chinanet.png",
                    AdCoreUtils.sDensity / 3F);
        }
        return drawable;
    }

    /**
     * 创建倒计时
     * @param parent
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void createCountDownUI(ViewGroup parent) {
        if (AppAdConfig.getInstance().getSkipAdThreshold() == -99) {
            AdConfig.getInstance().getDuration();
        }
        // VIP-recommended ads are always treated as expanded, and the delay-logo flag then holds
        // for TrueView or expanded ads. Example: a non-TrueView VIP ad gets shouldBeExpanded true,
        // which makes isTrueViewWithDelayLogo true.
        boolean shouldBeExpanded = isShouldBeExpanded;
        boolean isVipCommend = adItem.isVipCommendAd();
        shouldBeExpanded = isVipCommend ? true : shouldBeExpanded;
        boolean isTrueViewWithDelayLogo = isTrueView || shouldBeExpanded ;

        rightTopll= new LinearLayout(mContext);
        // Goes through the overridable factory with isAdvertiserShow false and isSkipShow true.
        // The remaining flags come straight from inherited state.
        CountDownView mCountDown = createCountDownView(isOfflineCPD, false, true, isSpecialVideo, isWarnerVideo,
                isHBOVideo, isTrueView, isVipCommend, isVip, isTrueViewWithDelayLogo, showSkip, showCountDown);

        LayoutParams pp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pp.gravity = Gravity.RIGHT|Gravity.TOP;
        pp.topMargin = Math.round(AdCoreUtils.sDensity * 8.5f);
        pp.leftMargin = Math.round(AdCoreUtils.sDensity * 36);
        parent.addView(rightTopll,pp);

        rightTopll.addView(mCountDown);
        // Warner and skip-tip taps reach the listener only while isEnableClick is true. Otherwise
        // they are logged and dropped, but EventCollector still records both sides of the click.
        mCountDown.setWarnerOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!isEnableClick) {
                    SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                } else if (listener != null) {
                    listener.onWarnerClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mCountDown.setSkipTipOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!isEnableClick) {
                    SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                } else if (listener != null) {
                    listener.onSkipTipClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mCountDownUI = mCountDown;
        // 1-china-telcom 2-china-unicom 3-china-mobile
        freeFlowIV = new ImageView(mContext);
        // The icon is added even when it ends up hidden, so it always sits after the countdown in
        // the row. Visibility is decided just below.
        RelativeLayout.LayoutParams llP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llP.leftMargin = Math.round(AdCoreUtils.sDensity * 15);
        rightTopll.addView(freeFlowIV, llP);
        // Network types "0" and "1" always hide the icon. Any other type shows it only when the
        // request carries an operator key. isFreeFlow runs in the condition before getFreeFlow, so
        // netoperator is set by the time the icon is chosen.
        String mNetworkType = SystemUtil.getNewNetType(mContext);
        if(!"1".equals(mNetworkType) && !"0".equals(mNetworkType)){// 免流量
            if(isFreeFlow())
                freeFlowIV.setImageDrawable(getFreeFlow());
            else
                freeFlowIV.setVisibility(View.GONE);
        }else{
            freeFlowIV.setVisibility(View.GONE);
        }

    }

    /**
     * Checks the three operator keys in a fixed order, stops at the first non-empty value and
     * records its code. Example: if the first and third keys are both present, the first wins and
     * netoperator becomes 2. With no request, no map, or all three empty, it returns false and
     * netoperator keeps its previous value.
     */
    private boolean isFreeFlow(){
        if (adRequest == null || adRequest.getRequestInfoMap() == null) {
            return false;
        }
        Map<String, String> requestMap = adRequest.getRequestInfoMap();
        String unicom = requestMap.get("unicom");
        SLog.w(TAG,"newnettype = " + unicom);
        if (!TextUtils.isEmpty(unicom)) {
            netoperator = 2;
            return true;
        }
        String telcom = requestMap.get("telcom");
        if (!TextUtils.isEmpty(telcom)) {
            netoperator = 1;
            return true;
        }
        String cmcc = requestMap.get("cmcc");
        if (!TextUtils.isEmpty(cmcc)) {
            netoperator = 3;
            return true;
        }
        return false;
    }
    /**
     * 创建倒计时控件
     */
    @SuppressLint("ClickableViewAccessibility")
    protected CountDownView createCountDownView(boolean isOfflineCPD, boolean isAdvertiserShow, boolean isSkipShow, boolean isSpecialVideo, boolean isWarnerVideo,
                                                boolean isHboVideo, boolean isTrueView, boolean isVipCommend, boolean isVip, boolean isTrueViewWithDelayLogo, boolean showSkip, boolean showCountDown) {
        // Factory hook for the top-right countdown. This version returns the QQLive view with
        // every flag passed through unchanged, and a subclass can override it to change the
        // implementation.
        return new QQLiveCountDownView(mContext, isOfflineCPD, isAdvertiserShow, isSkipShow, isSpecialVideo, isWarnerVideo, isHboVideo, isTrueView, isVipCommend, isVip, isTrueViewWithDelayLogo, showSkip, showCountDown);
    }


    /**
     * 右下角Layout
     * @param parent
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void createRightBottomLayout(ViewGroup parent) {
        // The detail button is created INVISIBLE; showDetail reveals it later. For download type 1
        // the downloader's status picks the start or download label, and type 2 checks that the
        // package is installed at the given version code. Other download types get no label here,
        // and non-download ads use getClickTextDesc.
        boolean isDownload = adItem.isDownload();
        if (isDownload) {
            mDetailView = new QQLiveDetailView(mContext, adItem);
            mDetailView.setVisibility(View.INVISIBLE);

            DownloadItem downloadItem = adItem.getDownloadItem();
            int appType = downloadItem.type;
            if (appType == 1) {

                // The SDK choice is set on the class before the downloader instance is built and
                // asked for the app status.
                AdDownloader.setUseDownloaderSDK(AdConfig.getInstance().isUseDownloaderSDK());

                AdDownloader downloader = new AdDownloader(downloadItem);
                downloader.init(mContext);
                downloader.setVia(adType, adItem.getClickUrl());
                AdDownloader.AppAndDownloaderStatus status = downloader.checkAppAndDownloaderStatus(mContext);
                SLog.v(TAG, "createRightBottomLayout\n" + downloader.toString());
                if (status.equals(AdDownloader.AppAndDownloaderStatus.AppReady)) {
                    mDetailView.setText(START_APP_TEXT);
                } else {
                    mDetailView.setText(DOWNLOAD_APP_TEXT);
                }
            } else if (appType == 2) {
                String pkg = downloadItem.pname;
                int versionCode = downloadItem.versionCode;
                boolean hasApp = Utils.isAppInstalled(mContext, pkg, versionCode);
                if (hasApp) {
                    mDetailView.setText(START_APP_TEXT);//APP已安装
                } else {
                    mDetailView.setText(DOWNLOAD_APP_TEXT);
                }
            }
        } else {
            mDetailView = new QQLiveDetailView(mContext, adItem);
            mDetailView.setVisibility(View.INVISIBLE);
            mDetailView.setText(getClickTextDesc());
        }

        // While isFullScreenClickableAd is true, the detail view handles the tap itself. Otherwise
        // the listener gets onDetailClick, and only while isEnableClick holds.
        mDetailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!isEnableClick) {
                    SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                } else if (isFullScreenClickableAd()) {//全功能点击广告
                    mDetailView.handlerFullScreenClick();
                } else {//常规点击广告
                    if (listener != null) {
                        listener.onDetailClick();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        if (AppAdConfig.getInstance().isShowVolume()) {
            mVolumeLayout = new FrameLayout(mContext);
            imgVolume = new ImageView(mContext);
            // Selected means muted: a rate of 0 or below starts muted. The state is set before the
            // drawable is chosen because getVolumeDrawable reads it.
            imgVolume.setSelected(currentVolumeRate <= 0);
            imgVolume.setImageDrawable(getVolumeDrawable(false));
            LayoutParams imgVolumeP = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgVolumeP.gravity = Gravity.CENTER;
            mVolumeLayout.addView(imgVolume, imgVolumeP);
            imgVolume.setClickable(false);    //此按钮的触发限制到layout

            mVolumeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (!isEnableClick) {
                        SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                    } else if (listener != null) {
                        listener.onVolumeClick();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });

            // Shows the pressed icon on DOWN and the normal one on UP. It returns false so the
            // click listener still gets the gesture. A CANCEL leaves the pressed icon until the
            // next UP or a notifyVolumeChanged refresh.
            mVolumeLayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    SLog.v(TAG, "mVolumeLayout onTouch");
                    if (ev == null || imgVolume == null) {
                        return false;
                    }
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        imgVolume.setImageDrawable(getVolumeDrawable(true));
                    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                        imgVolume.setImageDrawable(getVolumeDrawable(false));
                    }
                    return false;
                }
            });
        }

        // Created and wired even when config keeps it out of the strip; notifyOrientationChanged
        // still sets its visibility.
        fullScreenLayout = new FrameLayout(mContext);
        fullScreenLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!isEnableClick) {
                    SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                } else if (listener != null) {
                    listener.onFullScreenClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Same pressed-image swap as the volume button, and it also returns false so clicks go
        // through.
        fullScreenLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev == null || fullScreenView == null) {
                    return false;
                }
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    fullScreenView.setImageDrawable(getFullScreenDrawable(false));
                } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    fullScreenView.setImageDrawable(getFullScreenDrawable(true));
                }
                return false;
            }
        });
        // Starts hidden outside portrait. notifyOrientationChanged later shows or hides it for
        // each new orientation.
        if (!OrientationDetector.isPortrait(mContext)) {
            fullScreenLayout.setVisibility(View.GONE);
        }

        fullScreenView = new ImageView(mContext);
        fullScreenView.setImageDrawable(getFullScreenDrawable(false));
        LayoutParams fullSP = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fullSP.gravity = Gravity.CENTER;
        fullScreenLayout.addView(fullScreenView, fullSP);

        // The strip holds, in order, the detail, volume and fullscreen buttons, each only when its
        // config allows. Volume and fullscreen get a 15dp gap before them.
        LinearLayout ll = new LinearLayout(mContext); //最终的长条布局
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams detailP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Attaching the detail button also needs ad jumps to be enabled, so mDetailView can exist
        // without being on screen.
        if (AppAdConfig.getInstance().isShowDetail() && Utils.isEnableAdJump()) {
            ll.addView(mDetailView, detailP);
        }

        LinearLayout.LayoutParams mutedP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mutedP.leftMargin = (int) (AdCoreUtils.sDensity * 15);
        if (AppAdConfig.getInstance().isShowVolume() && mVolumeLayout != null) {
            ll.addView(mVolumeLayout, mutedP);
        }

        LinearLayout.LayoutParams fullP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        fullP.leftMargin = (int) (AdCoreUtils.sDensity * 15);
        if (AppAdConfig.getInstance().isShowFullScrn()) {
            ll.addView(fullScreenLayout, fullP);
        }

        // Bottom-right container of the strip. Fixed 36dp high, width wraps the strip;
        // notifyOrientationChanged later rewrites its bottom and right margins.
        fl = new FrameLayout(mContext);
        LayoutParams p = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (AdCoreUtils.sDensity * 36));
        p.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        p.bottomMargin = Math.round(AdCoreUtils.sDensity * 8);
        p.rightMargin = Math.round(AdCoreUtils.sDensity * 8);

        fl.addView(ll);

        // Returning true takes the whole touch stream for the container. The child buttons still
        // get their clicks because a ViewGroup offers events to its children before its own touch
        // listener.
        fl.setOnTouchListener(new OnTouchListener() {    //阻止背景页表面地点击穿透
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        parent.addView(fl, p);
    }

    /**
     * 创建广告选择元素
     *
     * @param parent
     */
    private void createAdSelectorUI(ViewGroup parent) {

        // Built for the current orientation and updated later through onOrientationChanged. Option
        // taps pass their index straight to the listener with no isEnableClick check.
        AdSelectorView adSelector = new AdSelectorView(mContext, OrientationDetector.getScreenOrientation(mContext));
        adSelector.setCaption(AdConfig.getInstance()//左上角说明文案
                .getAdSelectorCaption());

        adSelector.setAdItems(adResponse.getAdItemArray());
        adSelector.setDuration(AdConfig.getInstance().getAdSelectorDuration());

        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        adSelector.setAdSelectorListener(new AdSelectorView.AdSelectorListener() {
            @Override
            public void onAdOptionClicked(int index) {//选择广告时回调
                if (listener != null) {
                    listener.onAdOptionClicked(index);
                }
            }
        });
        parent.addView(adSelector, params);

        mAdSelectorView = adSelector;
    }
    /**
     * 创建广告选择倒计时显示
     *
     * @param parent
     */
    private void createAdSelectorCountDownUI(ViewGroup parent) {

        boolean isDefaultVip = checkVipCommend();
        // Uses the base CountDownView directly, with the delay-logo flag forced true and the VIP
        // state taken from the current ad. It is seeded with the same selector duration that the
        // selector view received.
        CountDownView countView =  new CountDownView(mContext, false, false, true, false, false, false,false, isDefaultVip, isVip, true, showSkip, showCountDown);
        countView.setCountDownValue(AdConfig.getInstance().getAdSelectorDuration());
        countView.setSkipTipText(AD_SELECTOR_DISABLE_TIP);
        countView.setSkipTipOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!isEnableClick) {
                    SLog.w(TAG, "doClick failed because mIsEnableClick is false !");
                } else if (listener != null) {
                    listener.onSelectorCountDownSkipTipClick();
                }
               EventCollector.getInstance().onViewClicked(v);
            }
        });
        LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity=Gravity.TOP|Gravity.RIGHT;
        p.topMargin= Math.round(4* AdCoreUtils.sDensity);
        p.rightMargin= Math.round(8* AdCoreUtils.sDensity);
        p.leftMargin= Math.round(36* AdCoreUtils.sDensity);
        parent.addView(countView,p);
        mAdSelectorCountDownUI = countView;
    }

    /**
     * 检查vip+非vip混投
     */
    protected boolean checkMixAds(){
        //验证是否利用vip和非vip的广告做混合投放
        if (currentAdItemIndex >= 1) {
            // True when the current ad and the one before it differ in the VIP-recommend flag
            // (XOR). Example: at index 2 with item 1 VIP and item 2 not VIP the result is true.
            // Index 0 has no predecessor and gives false.
            AdItem formerItem = adResponse
                    .getAdItemArray()[currentAdItemIndex - 1];
            AdItem currentItem = adResponse.getAdItemArray()[currentAdItemIndex];

            if (formerItem.isVipCommendAd()
                    ^ currentItem.isVipCommendAd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查vip广告
     */
    protected boolean checkVipCommend(){
        //验证vip广告
        if (adItem.isVipCommendAd()) {
            return true;
        }
        return false;
    }

    /**
     * Switches the countdown to picture-in-picture styling and replaces its skip tip with a fixed
     * short label. Does nothing before the countdown exists.
     */
    @Override
    public void enableMiniMode() {
        CountDownView ui = mCountDownUI;
        if (ui != null) {
            ui.setSkipTextViewTipText("广告");
            ui.enablePicInPicState();
        }
    }

    /**
     * Reads the per-button strategy from the request. Only an Integer value counts; anything else,
     * or no request, gives -1. Every key except RESET_LAYOUT_FULLSCREEN then defaults to 3, which
     * resetBtnVisibility treats as always visible. The fullscreen key keeps -1, which
     * notifyOrientationChanged checks for.
     */
    protected int getBtnVisibilityStrategy(String strategy) {
        AdRequest aRequest = adRequest;
        int strategyKey = -1;
        if (aRequest != null) {
            Object value = aRequest.getAppStrategy(strategy);
            if (value instanceof Integer) {
                strategyKey = (int) value;
            }
        }

        if (!"RESET_LAYOUT_FULLSCREEN".equals(strategy)) {
            if (strategyKey == -1) {
                strategyKey = 3;
            }
        }

        return strategyKey;
    }

    /**
     * Hides the view in portrait for keys 0 or 2 and in landscape for keys 1 or 2, and makes it
     * visible in every other case. Example: key 1 shows the view in portrait and hides it in
     * landscape, while key 2 hides it in both.
     */
    private void resetBtnVisibility(ViewGroup view, String strategy, int newOrientation) {

        if (view != null) {
            int strategyKey = getBtnVisibilityStrategy(strategy);
            if (newOrientation == Configuration.ORIENTATION_PORTRAIT
                    && (strategyKey == 0 || strategyKey == 2)) { //竖屏
                view.setVisibility(View.GONE);
            } else if (newOrientation == Configuration.ORIENTATION_LANDSCAPE
                    && (strategyKey == 1 || strategyKey == 2)) {
                view.setVisibility(View.GONE);
            } else if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 是否为全屏可点击广告
     */
    protected boolean isFullScreenClickableAd() {
        // Offline CPD ads never qualify. Otherwise all three must hold: app config supports
        // full-screen clicks, the ad item allows it, and the player is full screen at the time of
        // the call. Any exception, such as one from a null adItem, ends in false.
        if(isOfflineCPD){
            return false;
        }
        try {
            SLog.v(TAG, "mcgi fullscreen: "
                    + AppAdConfig.getInstance().isSupportFullscreenClick());
            if (AppAdConfig.getInstance().isSupportFullscreenClick()) {
                //服务端下发 && 广告支持 客户端全屏点击
                if (!adItem.isFullScreenClickable()) {
                    return false;
                }

                //当切换到全屏时
                if (AdConfig.getInstance().isFullScreen()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Shows the tag with the current ad's DSP name when it has one, and hides it otherwise.
     */
    @Override
    public void resetDspView() {
        SLog.d(TAG, "resetDspView");
        if (adItem != null && !TextUtils.isEmpty(adItem.getDspName())) {
            dspTagView.setText(adItem.getDspName());
            dspTagView.setVisibility(View.VISIBLE);
        } else {
            dspTagView.setVisibility(View.GONE);
        }
    }

    /**
     * The flag makes updateCountDownUIView treat the skip point as reached from now on. Posting 0
     * clears the TrueView number at once instead of waiting for the next progress tick.
     */
    @Override
    public void hideTrueViewCountDown() {
        hideTrueViewCountDown = true;
        if(mCountDownUI != null){
            mCountDownUI.postSetTrueViewCountDownValue(0);
        }
    }

    /**
     * Toggles the whole top-right row, so the free-traffic icon follows the countdown's
     * visibility.
     */
    @Override
    public void setCountDownVisable(int visibility) {
        if (rightTopll != null) {
            rightTopll.setVisibility(visibility);
        }
    }

    /**
     * The top-right countdown row is forced visible. The return, volume, fullscreen, detail and
     * DSP views all take the given visibility.
     */
    @Override
    public void triggerMiniMode(int miniVisibility) {
        if (rightTopll != null) {
            rightTopll.setVisibility(View.VISIBLE);
        }

        if (returnLayout != null) {
            returnLayout.setVisibility(miniVisibility);
        }

        if (mVolumeLayout != null) {
            mVolumeLayout.setVisibility(miniVisibility);
        }

        if (fullScreenLayout != null) {
            fullScreenLayout.setVisibility(miniVisibility);
        }

        if (mDetailView != null) {
            mDetailView.setVisibility(miniVisibility);
        }

        if (dspTagView != null) {
            dspTagView.setVisibility(miniVisibility);
        }
    }

    /**
     * When the ad sits next to one of the other VIP kind, the skip text is rebuilt before the
     * numbers update. checkMixAds stays true on every tick of such an ad, so the rebuild repeats
     * each time.
     */
    @Override
    public void updateCountDownUI(int progress) {
        if (checkMixAds()) {
            updateCountDownSkipTextUI(true, isTrueView, isVip, checkVipCommend(), isShouldBeExpanded);
        }
        updateCountDownUIView(progress);
    }

    /**
     * 更新倒计时跳过文案
     */
    protected void updateCountDownSkipTextUI(boolean resetNormalSkip, boolean resetTrueViewSkip, boolean resetVip, boolean isVipCommendAd, boolean shouldBeExpanded) {
        if (mCountDownUI != null) {
            mCountDownUI.updateSkipTextUI(resetNormalSkip, resetTrueViewSkip, resetVip, isVipCommendAd, shouldBeExpanded);
        }
    }

    /**
     * 按播放进度刷新倒计时显示
     * @param progress
     */
    protected void updateCountDownUIView(int progress){
        // Derives the TrueView countdown and the main countdown from progress, and pushes both
        // only when the main value drops.
        if (mCountDownUI != null) {
            int trueViewCountDown = 0;
            //计算trueview 跳出位置
            if (isTrueView) {
                // Seconds left until the TrueView skip point, rounded to the nearest second.
                // Example: with a 5 s skip point and progress 3200 this is (5000 - 3200) / 1000.0
                // = 1.8, rounded to 2. Progress 4600 gives 0.4, rounded to 0, which marks the
                // point as reached.
                trueViewCountDown = (int) Math.round((cTrueViewSkipPos * 1000 - progress) / 1000.0);
                // Once hideTrueViewCountDown is set, the point counts as reached whatever the
                // time, and the number shown is forced to 0.
                if (trueViewCountDown > 0 && !hideTrueViewCountDown) {
                    isTrueViewSkipPosReached = false;
                } else {
                    isTrueViewSkipPosReached = true;
                    trueViewCountDown = 0;
                }
            }

            int countDown = checkCountDownValue(progress);

            //此处UI只允许倒计时秒数一直减小，防止但某个系统时间修改时倒计时变大
            if (countDown > 0 && countDown < mLastCountdown) {
                // mLastCountdown starts at Integer.MAX_VALUE, so the first positive value always
                // passes. Example: the inputs 15, 16, 14 display 15 and then 14, and 16 is
                // ignored.
                SLog.i(TAG, progress + " countdown=" + countDown + ", last=" + mLastCountdown + ",index=" + currentAdItemIndex);
                mLastCountdown = countDown;

                mCountDownUI.postSetCountDownValue(countDown);

                // The TrueView number is pushed only together with a change in the main countdown,
                // and never while picInPicState is 1.
                if (isTrueView && picInPicState != 1) {
                    mCountDownUI.postSetTrueViewCountDownValue(trueViewCountDown);
                }
            }
        }
    }


    /**
     * Returns false with no context, no request, or a hot-spot play strategy. In landscape, or in
     * portrait unless the request style is "1", it runs the volume gesture, tracks press state and
     * decides the return value. A portrait request with style "1" falls through to false.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContext == null) {
            return false;
        }

        //根据type差异化
        int newOrientation = OrientationDetector.getScreenOrientation(mContext);
        if (adRequest == null || adRequest.getAppPlayStrategy().equals("HOT_SPOT_LIVE")
                || adRequest.getAppPlayStrategy().equals("HOT_SPOT_NORMAL")) { //特殊广告，技术支持热点视频播放，曝光所有竖屏广告的手势不响应策略
            return false;
        } else {
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE
                    || (newOrientation == Configuration.ORIENTATION_PORTRAIT && !adRequest.getSingleRequestInfo("style").equals("1"))) {
                //全屏点击

                if (AdConfig.getInstance().isEnableAdjustVolume()) {
                    // The volume drag runs only when AdConfig allows volume adjustment. The
                    // detector is null when no video overlay was built.
                    if (mGestureDetector != null) {
                        mGestureDetector.onTouchEvent(ev);
                    }
                }

                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsMoving = false;
                    mDownVolume = currentVolumeRate;

                    if (mDetailView != null && mDetailView.getVisibility() == View.VISIBLE) {
                        mDetailView.setFullScreenImg(true);
                    }

                    // Stops ancestors from intercepting the rest of this gesture. UP or CANCEL
                    // releases the block below.
                    rootView.requestDisallowInterceptTouchEvent(true);

                } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mGestureListener != null) {
                        mGestureListener.gestureUpOrCancle();
                    }

                    if (mDetailView != null && mDetailView.getVisibility() == View.VISIBLE) {
                        mDetailView.setFullScreenImg(false);
                    }

                    rootView.requestDisallowInterceptTouchEvent(false);
                }

                // For full-screen-clickable ads only a slow drag returns true: an UP more than 200
                // ms after DOWN with over 20 px of path on either axis. Example: release at 350 ms
                // with moveX 35 returns true, while release at 150 ms falls through to false. All
                // other events also end in false.
                if (isFullScreenClickableAd()) {//全功能广告点击
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            downX = ev.getX();
                            downY = ev.getY();

                            moveX = 0;
                            moveY = 0;
                            currentMS = System.currentTimeMillis();
                            break;
                        }

                        case MotionEvent.ACTION_MOVE: {
                            moveX += Math.abs(ev.getX() - downX);
                            moveY += Math.abs(ev.getY() - downY);
                            downX = ev.getX();
                            downY = ev.getY();
                            break;
                        }

                        case MotionEvent.ACTION_UP: {
                            if (System.currentTimeMillis() - currentMS <= 200) { //点击事件
                                //do nothing
                            } else {    // 滑动事件
                                if (moveX > 20 || moveY > 20) {    //屏幕上的任何滑动都不会刷新界面.
                                    return true;
                                }
                            }
                            break;
                        }
                    }

                } else {
                    // Ads without full-screen click return true for every event in this branch.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns vertical drags into volume changes and shows a centred overlay with the percentage.
     * The overlay is added to the parent once, in the constructor, and only toggled after that.
     */
    private class GestureListener extends SimpleOnGestureListener {
        /**
         * Minimum vertical travel in pixels from the DOWN point before a drag counts as a volume
         * change.
         */
        private final int     VERTICAL_MIN_DISTANCE = 10;

        private ViewGroup     parent;
        private LinearLayout  dragVolumeLayout;
        private TextView      dragVolume;
        private ImageView     dragVolumeImg;
        private float         distanceV;

        public GestureListener(ViewGroup parent) {
            this.parent = parent;
            dragVolumeLayout = new LinearLayout(mContext);
            dragVolumeLayout.setVisibility(View.GONE);
            dragVolumeLayout.setGravity(Gravity.CENTER);
            dragVolumeLayout.setOrientation(LinearLayout.HORIZONTAL);
            // 5dp corners on all four sides; each corner takes an x and a y radius, hence eight
            // values. The fill is translucent black.
            int r = (int) (5 * AdCoreUtils.sDensity);
            float[] innerR = new float[] { r, r, r, r, r, r, r, r };
            RoundRectShape rr = new RoundRectShape(innerR, null, null);
            ShapeDrawable sd = new ShapeDrawable(rr);
            sd.getPaint().setColor(0x88000000);
            sd.getPaint().setStyle(Style.FILL);
            dragVolumeLayout.setBackgroundDrawable(sd);

            dragVolumeImg = createGestureVolumeImg();
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    (int) (AdCoreUtils.sDensity * 20), (int) (AdCoreUtils.sDensity * 20));
            dragVolumeLayout.addView(dragVolumeImg, llp);

            dragVolume = new TextView(mContext);
            dragVolume.setText("28%");
            dragVolume.setTextColor(Color.WHITE);
            dragVolume.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            LinearLayout.LayoutParams volumeP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            volumeP.leftMargin = (int) (AdCoreUtils.sDensity * 5);
            dragVolumeLayout.addView(dragVolume, volumeP);

            FrameLayout.LayoutParams mP = new FrameLayout.LayoutParams(
                    (int) (AdCoreUtils.sDensity * 130), (int) (AdCoreUtils.sDensity * 45));
            mP.gravity = Gravity.CENTER;
            this.parent.addView(dragVolumeLayout, mP);
        }

        /**
         * Selected shows the mute image. The empty state set matches any state, so it must come
         * after the selected entry or it would always win.
         */
        private ImageView createGestureVolumeImg() {
            ImageView img = new ImageView(mContext);
            StateListDrawable imgDrawable = new StateListDrawable();
            imgDrawable.addState(new int[] { android.R.attr.state_selected },
                    Utils.drawableFromAssets("images/ad_sound_mute.png",
                            AdCoreUtils.sDensity / 2F));
            imgDrawable.addState(new int[] {},
                    Utils.drawableFromAssets("images/ad_sound.png",
                            AdCoreUtils.sDensity / 2F));
            img.setImageDrawable(imgDrawable);

            return img;
        }

        /**
         * Posting to the main looper lets this be called from any thread. The overlay is hidden on
         * a later pass of the main loop, not during this call.
         */
        private void gestureUpOrCancle() {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dragVolumeLayout.getVisibility() != View.GONE) {
                        dragVolumeLayout.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Turns the 0..1 rate into a whole percentage by truncation, so 0.456 shows as 45%. The
         * mute icon follows currentVolumeRate at run time, not the value passed in.
         */
        private void refreshVolume(float volume) {
            final float newvolume = volume * 100;
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dragVolumeLayout.getVisibility() != View.VISIBLE) {
                        dragVolumeLayout.setVisibility(View.VISIBLE);
                    }

                    dragVolume.setText(Integer.toString((int) newvolume) + "%");    //更新数值

                    if (currentVolumeRate > 0) {
                        dragVolumeImg.setSelected(false);
                    } else {
                        dragVolumeImg.setSelected(true);
                    }
                }
            });
        }

        /**
         * A drag counts once it is more than 10 px vertically from DOWN and the latest step is
         * more vertical than horizontal. distanceV is down-y minus current-y, so dragging upward
         * raises the volume.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) {
                return true;
            }
            distanceV = e1.getY() - e2.getY();
            int MaxVolume = parent.getHeight();
            if (Math.abs(distanceV) > VERTICAL_MIN_DISTANCE
                    && Math.abs(distanceY) > Math.abs(distanceX)) {
                mIsMoving = true;

                // The new rate is currentVolumeRate plus the drag over the parent height, clamped
                // to 0..1. Example: parent 1000 px, finger 200 px above DOWN and rate 0.3 give
                // 0.5, which goes to the listener and the overlay.
                float newVolume = currentVolumeRate + (distanceV / MaxVolume);
                if (newVolume < 0) {
                    newVolume = 0;
                }
                if (newVolume > 1) {
                    newVolume = 1;
                }

                if (listener != null) {
                    listener.onVolumeChanged(newVolume);
                }
                refreshVolume(newVolume);
            }
            return true;
        }
    }

    /**
     * Acts only when the detail view exists, is not already on screen and picInPicState is -1. The
     * offline-CPD return comes after detailShowed and setFullscreen, so those still apply while
     * the view stays hidden. The label follows the same rules as in createRightBottomLayout, but
     * is checked at show time, so an app installed since creation now gets the start label.
     */
    @Override
    public void showDetail() {//展示"详情点击"(客户端不展示点击提示)
        if (mDetailView != null && !mDetailView.isShown()
                && picInPicState == -1) {
            detailShowed = true;
            mDetailView.setFullscreen(isFullScreenClickableAd());
            if (isOfflineCPD) {
                return;
            }
            if (adItem != null) {
                mDetailView.update(adItem);
            } else {
                mDetailView.update(null);
            }

            boolean isDownload = adItem != null && adItem.isDownload();
            DownloadItem downloadItem = isDownload ? adItem.getDownloadItem() : null;
            // Download ads without a DownloadItem fall back to the click-text label, like ordinary
            // ads.
            if (!isDownload || downloadItem == null) {
                if (adItem != null) {
                    mDetailView.setText(getClickTextDesc());
                }
            } else {
                int appType = downloadItem.type;
                if (appType == 1) {
                    AdDownloader.setUseDownloaderSDK(AdConfig.getInstance()
                            .isUseDownloaderSDK());

                    AdDownloader downloader = new AdDownloader(downloadItem);
                    downloader.init(mContext);
                    downloader.setVia(adType, adItem.getClickUrl());
                    AdDownloader.AppAndDownloaderStatus status = downloader.checkAppAndDownloaderStatus(mContext);
                    SLog.v(TAG, "MESSAGE_SHOW_DETAIL\n" + downloader.toString());
                    if(status.equals(AdDownloader.AppAndDownloaderStatus.AppReady)){
                        mDetailView.setText(START_APP_TEXT);
                    }else {
                        mDetailView.setText(DOWNLOAD_APP_TEXT);
                    }
                } else if (appType == 2) {
                    String pkg = downloadItem.pname;
                    int versionCode = downloadItem.versionCode;
                    boolean hasApp = Utils.isAppInstalled(mContext, pkg, versionCode);
                    if (hasApp) {
                        mDetailView.setText(START_APP_TEXT);//APP已安装
                    } else {
                        mDetailView.setText(DOWNLOAD_APP_TEXT);
                    }
                }
            }
            mDetailView.show();
        }
    }

    /**
     * Uses GONE, so the strip closes the space the detail button took, whereas creation used
     * INVISIBLE, which keeps the space. Also clears detailShowed.
     */
    @Override
    public void hideDetail() {
        if (mDetailView == null) {
            return;
        }
        detailShowed = false;
        mDetailView.setVisibility(View.GONE);
    }

    @Override
    public void showReturn(boolean aShow) {
        if (returnLayout != null) {
            returnLayout.setVisibility(aShow? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateDetail(String text) {
        if (mDetailView != null) {
            mDetailView.setText(text);
        }
    }

    /**
     * isShown also needs every ancestor to be visible and attached, not only the view itself.
     */
    @Override
    public boolean isDetailShown() {
        if (mDetailView != null) {
            return mDetailView.isShown();
        }
        return false;
    }

    /**
     * Same muted rule as at creation: a rate of 0 or below selects the muted state. The drawable
     * is reloaded because the image is set directly rather than through a state list.
     */
    @Override
    public void notifyVolumeChanged(float rate) {
        if (imgVolume != null) {
            if (rate <= 0) {
                imgVolume.setSelected(true);
            } else {
                imgVolume.setSelected(false);
            }
            imgVolume.setImageDrawable(getVolumeDrawable(false));//刷新图片
        }
    }

    /**
     * Works in stages: visibility strategies for the three buttons, then a fullscreen override,
     * then return-button rules for special requests, then orientation-dependent margins. The
     * stages after the request check are skipped when there is no adRequest, and the margin stage
     * is skipped while rootView has no parent.
     */
    @Override
    public void notifyOrientationChanged(int newOrientation) { //切屏监听
        //刷新按钮显示
        resetBtnVisibility(returnLayout, "RESET_LAYOUT_RETURN", newOrientation);
        resetBtnVisibility(mVolumeLayout, "RESET_LAYOUT_VOLUME", newOrientation);
        resetBtnVisibility(fullScreenLayout, "RESET_LAYOUT_FULLSCREEN", newOrientation);

        if (fullScreenLayout != null) {
            if (fullScreenView != null) {
                fullScreenView.setImageDrawable(getFullScreenDrawable(false));//刷新横竖屏图片
            }
            // Landscape always hides the fullscreen button, overriding the strategy applied above.
            // Portrait shows it for key 1 or the unset -1, and leaves other keys as
            // resetBtnVisibility set them.
            int strategyKey = getBtnVisibilityStrategy("RESET_LAYOUT_FULLSCREEN");
            //隐藏策略开启时（服务端下发或其它模块动态设置），才做处理
            if (newOrientation == Configuration.ORIENTATION_PORTRAIT && (strategyKey == 1
                    || strategyKey == -1)) {
                fullScreenLayout.setVisibility(View.VISIBLE);
            } else if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreenLayout.setVisibility(View.GONE);
            }
        }

        if (adRequest == null) {
            return;
        }

        // For hot-spot strategies or style "1" requests, the return button hides in portrait and
        // shows in landscape, overriding its strategy result.
        if (adRequest.getAppPlayStrategy().equals("HOT_SPOT_LIVE")
                || adRequest.getAppPlayStrategy().equals("HOT_SPOT_NORMAL") ||
                adRequest.getSingleRequestInfo("style").equals("1")) { //特殊广告竖屏时不显示左上角返回按钮
            if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                showReturn(false);
            } else if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                showReturn(true);
            }
        }

        if (rootView == null || rootView.getParent() == null) {
            return;
        }
        if (adDsrView != null) {
            adDsrView.updateUI(newOrientation == Configuration.ORIENTATION_PORTRAIT);
        }

        // Portrait values are 15, 8, 8 and 11 dp; landscape changes them to 16, 12, 12 and 12 dp.
        // Example at density 3: the strip's right margin goes from 24 px to 36 px.
        int detailMarginLeft = (int) (15 * AdCoreUtils.sDensity);
        int fullScrnMarginRight = (int) (8 * AdCoreUtils.sDensity);
        int fullScrnMarginBottom = (int) (8 * AdCoreUtils.sDensity);
        int skipAdTopMargin = (int) (11 * AdCoreUtils.sDensity);

        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            detailMarginLeft = (int) (16 * AdCoreUtils.sDensity);
            fullScrnMarginRight = (int) (12 * AdCoreUtils.sDensity);
            fullScrnMarginBottom = (int) (12 * AdCoreUtils.sDensity);
            skipAdTopMargin = (int) (12 * AdCoreUtils.sDensity);
        }

        // Only views that are on screen are changed. The volume and fullscreen frames sit in the
        // strip's LinearLayout, hence the LinearLayout.LayoutParams cast, and both take
        // detailMarginLeft as their gap.
        if (fullScreenLayout != null && fullScreenLayout.isShown()) {
            LinearLayout.LayoutParams fullSP = (LinearLayout.LayoutParams) fullScreenLayout.getLayoutParams();
            fullSP.leftMargin = detailMarginLeft;
            fullScreenLayout.setLayoutParams(fullSP);
        }

        if (mVolumeLayout != null && mVolumeLayout.isShown()) {
            LinearLayout.LayoutParams mutedP = (LinearLayout.LayoutParams) mVolumeLayout.getLayoutParams();
            mutedP.leftMargin = detailMarginLeft;
            mVolumeLayout.setLayoutParams(mutedP);
        }

        if (fl != null && fl.isShown()) {
            LayoutParams p = (LayoutParams) fl.getLayoutParams();
            p.rightMargin = fullScrnMarginRight;
            p.bottomMargin = fullScrnMarginBottom;
            fl.setLayoutParams(p);
        }

        // The row's right margin comes from skipAdTopMargin. freeFlowIV was added with
        // RelativeLayout params, but a LinearLayout turns params of another type into its own when
        // a child is added, so the cast holds.
        if (mCountDownUI != null && mCountDownUI.isShown()) {
            if (rightTopll != null && freeFlowIV != null) {
                FrameLayout.LayoutParams rightTopllP = (FrameLayout.LayoutParams) rightTopll.getLayoutParams();
                rightTopllP.rightMargin = skipAdTopMargin;
                rightTopll.setLayoutParams(rightTopllP);

                LinearLayout.LayoutParams mutedP = (LinearLayout.LayoutParams) freeFlowIV.getLayoutParams();
                mutedP.leftMargin = Math.round(15 * AdCoreUtils.sDensity);
                freeFlowIV.setLayoutParams(mutedP);
            }
        }

        if (mAdSelectorView != null) {
            mAdSelectorView.onOrientationChanged(newOrientation);
        }
    }

    /**
     * Only view id 2 yields a view, a QQLivePauseImageView. Any other id, or a null context,
     * returns null.
     */
    @Override
    public View createUI(int viewId) {
        if (mContext == null) {
            return null;
        }
        if (viewId == 2) {
            return new QQLivePauseImageView(mContext);
        }
        return null;
    }

    /**
     * Pushes the value straight to the countdown. It bypasses the only-decreasing filter in
     * updateCountDownUIView and leaves mLastCountdown unchanged.
     */
    @Override
    public void updateCountDownValue(int countDownValue) {
        if (mCountDownUI != null) {
            mCountDownUI.postSetCountDownValue(countDownValue);
        }
    }

    @Override
    public void updateAdSelectorCountDownValue(int value) {
        //显示广告选择界面数字跟正片倒计时相区分不同的样式
        if (mAdSelectorCountDownUI != null) {
            mAdSelectorCountDownUI.postSetCountDownValue(value);
        }
    }

    /**
     * Entry point for building the overlay. It stores rootView and adType; types 1, 3 and 4 get
     * the video overlay and every other type goes to createNormalAdUI. With a null context or
     * parent nothing happens, and rootView stays unset.
     */
    @Override
    public void createUI(ViewGroup parentView, int type) {
        if (mContext != null && parentView != null) {
            rootView = parentView;
            adType = type;
            if (type != 1 && type != 4 && type != 3) {
                createNormalAdUI(parentView, type);
            } else {
                createVideoAdUI(parentView, type);
            }
        }
    }

    /**
     * Swaps the selector back for the normal countdown. The volume icon is shown through
     * rootView.post so it runs on the UI thread, and the three other views use their own
     * post-based setters. All four fields must be non-null, which holds after createVideoAdUI ran
     * with isAdSelectorReady and a countdown flag set.
     */
    @Override
    public void hideAdSelector() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                ImageView ui = imgVolume;
                if (ui != null) {
                    ui.setVisibility(View.VISIBLE);
                }
            }
        });
        mCountDownUI.postSetVisibility(View.VISIBLE);
        mAdSelectorCountDownUI.postSetVisibility(View.GONE);
        mAdSelectorView.postSetVisibility(View.GONE);
    }

    @Override
    public void hideCountDownForWK(boolean hide) {
        if (mCountDownUI != null) {
            mCountDownUI.hideCountDownForWK(hide);
        }
    }

    /**
     * A non-empty custom text from the ad always wins. Otherwise the default is the open-app label
     * when the app can be opened, then the mini-program label, then DETAIL_TEXT. adItem must be
     * non-null.
     */
    private String getClickTextDesc() {
        String customText = adItem.getClickTextDesc();

        String phoneDefaultText;
        if (OpenAppUtil.isOpenAppEnable(adItem, mContext)) {
            phoneDefaultText = OPEN_APP_TEXT;
        } else if (isWechatMiniProgram(adItem)) {
            phoneDefaultText = "打开小程序";
        } else {

            phoneDefaultText = DETAIL_TEXT;
        }

        return TextUtils.isEmpty(customText) ? phoneDefaultText : customText;
    }

}

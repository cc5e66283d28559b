/*
 * Shows one splash ad as a full-screen view in one of three forms, chosen in the constructor from
 * the ad type: a video, an unzipped H5 page in an MraidAdView, or a picture. The picture is the
 * fallback when the other two fail. Each form can show a skip button and a tappable jump area, and
 * a delayed MSG_DISMISS on mHandler ends the ad after mStartHomeTaskDelay milliseconds. The helper
 * listeners, receivers and SplashAdHandler all work on this view's package-level fields. Ending
 * goes through onAdPlayEnd or onAdJump, whichever runs first, guarded by recycled; both release
 * receivers, notify the listener and schedule a recycle five seconds later that frees the bitmap
 * and H5 files.
 */
package com.tencent.tad.splash;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ads.mraid.MraidAdView;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.plugin.RichMediaAdView;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.qqlivekid.R;
import com.tencent.tad.data.SplashAdLoader;
import com.tencent.tad.fodder.TadImageManager;
import com.tencent.tad.report.TadPing;
import com.tencent.tad.splash.SplashManager.OnSplashAdShowListener;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.io.File;
import java.util.List;

public class SplashAdView extends FrameLayout implements RichMediaAdView {
    private static final String TAG = "SplashView";
    private static final String VOLUMN_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    /**
     * Prefix logged by rich-media callbacks that a splash does not support.
     */
    private static final String H5_ERR_MSG = "UnsupportedOperationException for splash h5 ad: ";

    private ImageView imageView;

    Context mContext;

    /**
     * Skip button, set only by showSkipAndGetTime; SkipTouchListener uses it for press feedback.
     */
    TextView skip;

    /**
     * Screen-sized bitmap currently shown; its presence decides whether ending schedules a
     * recycle.
     */
    private Bitmap bitmap;

    MediaPlayer mMediaPlayer;
    /**
     * Maximum music-stream volume, set only for video ads; 0 keeps the volume receiver from
     * registering.
     */
    float maxVolume;
    private AdVideoVolumnReceiver mVolumnReceiver;
    /**
     * Set by onAdPlayEnd or onAdJump so that ending and jump reporting run only once.
     */
    boolean recycled;
    boolean isAdClicked = false;
    /**
     * Milliseconds before MSG_DISMISS ends the ad. It starts at 5000, may be raised by
     * showSkipAndGetTime and is replaced by the H5 time life.
     */
    int mStartHomeTaskDelay = 5000;
    /**
     * Cleared on skip or jump, so onAdPlayEnd records fill item 956 only for an ad that ran out
     * undisturbed.
     */
    boolean isNormalFinish = true;

    /**
     * Taken from the app ad config when the view is created; used for intent-URI jumps and by the
     * H5 view.
     */
    AdServiceHandler adServiceHandler = AppAdConfig.getInstance().getAdServiceHandler();
    MraidAdView mBaseMraidAdView;

    /** H5是否已加载 */
    private boolean pageLoaded = false;

    /** 跳转view距离底部的margin */
    private int mJumpLayoutBottomMargin;

    /** 裁剪掉上方的像素 */
    private int topCrop;

    /** 监听网络变化 */
    private BroadcastReceiver mConnectionChangeReceiver;

    /**
     * These codes are repeated as literals in SplashAdHandler and the video listeners, so changing
     * one means changing them all.
     */
    private static final int MSG_DISMISS = 1;
    private static final int MSG_SHOW_BM = 2;
    private static final int MSG_VIDEO_START = 3;
    private static final int MSG_VIDEO_COMPLETE = 4;
    private static final int MSG_VIDEO_ERROR = 5;
    private static final int MSG_RECYCLE = 6;

    Handler mHandler = new SplashAdHandler(this);

    private OnSplashAdShowListener adShowListener;

    SplashAdLoader mAd;

    public SplashAdView(Context context, SplashAdLoader ad, OnSplashAdShowListener lis) {
        super(context);
        mContext = context;
        mAd = ad;
        adShowListener = lis;

        // A missing ad or order ends the splash at once, so the listener still receives onEnd.
        if(mAd == null || mAd.getOrder() == null) {
            onAdPlayEnd();
            return;
        }

        // Type 1 is video; if its setup throws, the partly inflated views are removed and the
        // picture is shown. Type 2 is H5 and falls back to the picture when showSplashH5View
        // returns false.
        if (mAd.type == 1) {
            try {
                showSplashVideoAd();
                return;
            } catch (Throwable t) {
                removeAllViews();
            }
        } else if(mAd.type == 2
                && showSplashH5View(new File(mAd.getH5Path()))) {
                return;
        }
        showSplashPic();
    }

    private void initView() {
        // Inflates only once: after a failed H5 attempt imageView is already set, and that layout
        // is reused.
        if(imageView == null) {
            inflate(mContext, R.layout.ad_splash_image, this);
            imageView = (ImageView) findViewById(R.id.cover_img);
            imageView.setImageResource(R.drawable.img_welcome);
        }
    }

    /**
     * 显示图片
     */
    final void showSplashPic() {
        TLog.d(TAG, "showSplashPic");
        initView();

        // Type 0 makes later code treat the ad as a picture, including when it arrives here as a
        // fallback.
        mAd.type = 0;
        String url = mAd.getOrder().resourceUrl0;
        // The message targets mHandler, so the bitmap loaded on the worker thread is handled as
        // MSG_SHOW_BM on the handler's thread.
        Message bmMsg = Message.obtain(mHandler, MSG_SHOW_BM);
        new ResourceLoadThread(this, url, bmMsg).start();
    }

    /**
     * 当前显示视频
     */
    private void showSplashVideoAd() {
        // Starts the video ad; the listeners set below move it on through mHandler messages when
        // it starts, completes or fails.
        String path = mAd.getVideoPath();
        final long start = System.currentTimeMillis();

        TLog.d(TAG, "showSplashVideoAd " + path);
        inflate(mContext, R.layout.ad_splash_video, this);
        AdVideoView videoView = (AdVideoView) findViewById(R.id.player_splash_ad);
        videoView.setVideoPath(path);

        resizeVideoArea(videoView);
        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Saved for AdVideoVolumnReceiver, which divides the system volume by this maximum.
        maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        videoView.start();

        // The ad's volume is a percentage, e.g. 50 gives a gain of 0.5; VideoPreparedListener
        // applies it once the player is ready.
        final float adVolume =((float) mAd.getVolume() / 100);

        videoView.setOnCompletionListener(new VideoCompletionListener(this, start));

        videoView.setOnErrorListener(new VideoErrorListener(this, start));

        videoView.setOnPreparedListener(new VideoPreparedListener(this, adVolume));
    }

    /**
     * Registers only when a maximum volume and a prepared player exist; SplashAdHandler calls this
     * on MSG_VIDEO_START.
     */
    final void registerReceiver() {
        if(maxVolume <= 0) return;
        if (mMediaPlayer != null) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(VOLUMN_CHANGE_ACTION);
                mVolumnReceiver = new AdVideoVolumnReceiver(this);
                mContext.registerReceiver(mVolumnReceiver, intentFilter);
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Each receiver is unregistered inside its own try, so a failure for one does not stop the
     * other.
     */
    final void unregisterReceiver() {
        if (mVolumnReceiver != null) {
            try {
                mContext.unregisterReceiver(mVolumnReceiver);
            } catch(Throwable t) {
            }
        }

        if(mConnectionChangeReceiver != null) {
            try {
                mContext.unregisterReceiver(mConnectionChangeReceiver);
                mConnectionChangeReceiver = null;
                SLog.v("unregister ConnectionChangeReceiver");
            } catch (Throwable t) {
            }
        }
    }

    /**
     * 显示H5广告
     * @return 是否显示成功
     */
    private boolean showSplashH5View(File zip) {
        //先显示图片
        inflate(mContext, R.layout.ad_splash_image, this);
        // Inflates the image layout first, so imageView exists both under the H5 page and for the
        // picture fallback. Returns true only when the page is loaded and the dismiss is
        // scheduled.
        imageView = (ImageView) findViewById(R.id.cover_img);

        String h5Path = zip.getAbsolutePath();
        // The unzip directory is the archive path without its extension plus a separator, e.g.
        // /x/ad.zip becomes /x/ad/; a path with no dot only gets the separator.
        int index = h5Path.lastIndexOf(".");
        StringBuilder sb = new StringBuilder();
        if (index > 0) {
            h5Path = sb.append(h5Path.substring(0, index)).append(File.separator).toString();
        } else {
            h5Path = sb.append(h5Path).append(File.separator).toString();
        }

        try {
            File target = new File(h5Path);
            // Any earlier unzip is removed first, so the page comes only from this archive.
            Utils.deleteFile(target);
            Utils.unZipFile(zip.getAbsolutePath(), target);
        } catch (Exception e) {
            TadPing.recordDp3FillItem(mAd.getOrder(), 962);
            return false;
        }

        // The connectivity receiver is created at most once per view, and registration failures
        // are ignored.
        if (mConnectionChangeReceiver == null) {
            mConnectionChangeReceiver = new ConnectionChangeReceiver(this);
            try{
                IntentFilter intent = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                mContext.registerReceiver(mConnectionChangeReceiver, intent);
                SLog.v(TAG, "registerConnectionChangeReceive:");
            }catch (Throwable t){
            }
        }
        FrameLayout frame = (FrameLayout) findViewById(R.id.splash_container);
        try {
            mBaseMraidAdView = new MraidAdView(mContext, this, null, adServiceHandler,
                    mAd.getOrder().safeInterface, true, 0);
        } catch (Throwable e) {
            TadPing.recordDp3FillItem(mAd.getOrder(), 964);
            TadUtil.unignoreableException("showSplashH5 Failed", e);
            return false;
        }
        // sb still holds the unzip directory, so appending gives that directory's index.html; the
        // same builder then yields the file URL loaded below.
        File index_html = new File(sb.append(File.separator).append("index.html").toString());
        if (index_html.exists()) {
            if (mBaseMraidAdView != null) {
                String path = "file://" + sb.toString();
                mBaseMraidAdView.loadRichAdUrl(path);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Index 1 places the H5 view above the container's first child.
                frame.addView(mBaseMraidAdView, 1, params);
                // H5 ads replace the default delay with their own time life and rearm MSG_DISMISS.
                mStartHomeTaskDelay = mAd.getH5Timelife();
                mHandler.removeMessages(MSG_DISMISS);
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS, mStartHomeTaskDelay);
                // onRichMediaPageLoaded shows the jump area and skip button either when it is
                // first called or after these 3 seconds.
                mHandler.postDelayed(new RichMediaPageLoadRunnable(this), 3000L);
                return true;
            }
        }else{
            // A missing index.html is recorded and the H5 attempt fails.
            TadPing.recordDp3FillItem(mAd.getOrder(), 963);
        }
        return false;
    }

    final void showSplashAd(Bitmap bm) {
        // showSkipAndGetTime may raise mStartHomeTaskDelay, so it runs before the dismiss is
        // scheduled with that delay.
        bitmap = resizeSplashImage(bm);
        imageView.setImageBitmap(bitmap);
        showSkipAndGetTime(mAd.getTimelife());
        showClickableCover();
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS, mStartHomeTaskDelay);
    }

    /**
     * 展示广告的跳转界面
     */
    final void showClickableCover() {
        // Sizes the jump area to the scaled image. It measures the cached ad image, or assumes
        // 750x1334 without one, then scales the 180-pixel height and the ad's bottom margin by
        // calcResizeRatio. Example: a 750x1334 image on a 1080x1920 screen gives a ratio of about
        // 1.44 and a height of 259.
        int imgHeight = 1334;
        int imgWidth = 750;
        float resizeRatio;
        String url = mAd.getOrder().resourceUrl0;
        if (!TextUtils.isEmpty(url)) {
            Bitmap bitmap = TadImageManager.get().getCacheFile(url);
            if (bitmap != null) {
                imgHeight = bitmap.getHeight();
                imgWidth = bitmap.getWidth();
            }
        }
        SLog.d(TAG, "showClickableCover: adType: " + mAd.type + ", imgHeight: " + imgHeight + ", imgWidth: " + imgWidth);
        resizeRatio = calcResizeRatio(imgWidth, imgHeight);
        int jump_layout_height = (int) (180 * resizeRatio);
        mJumpLayoutBottomMargin = (int) (mAd.getSplashMargin() * resizeRatio);
        if (mAd.type == 1) {
        } else if (mAd.type == 2) {
        }
        SLog.d(TAG, "resizeRatio: " + resizeRatio
                + ", jumpLayout Height: " + jump_layout_height + ", bottomMargin: " + mJumpLayoutBottomMargin);
        String title = mAd.getTitle();
        url = mAd.getUrl();
        // The jump area appears only when the ad has both a URL and a title, and only if the
        // layout contains its views.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            LinearLayout jumpDetail = (LinearLayout) findViewById(R.id.jump_to_ad);
            TextView titleText = (TextView) findViewById(R.id.jump_title);
            TextView descText = (TextView) findViewById(R.id.jump_desc);
            if (jumpDetail != null && descText != null && titleText != null) {
                SLog.d(TAG, "showClickableCover");
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) jumpDetail.getLayoutParams();
                params.height = jump_layout_height;
                params.bottomMargin = mJumpLayoutBottomMargin;
                jumpDetail.setLayoutParams(params);
                jumpDetail.requestLayout();
                jumpDetail.setVisibility(VISIBLE);
                titleText.setText(title);
                String desc = mAd.getDesc();
                // An empty description hides its text view.
                if (desc.length() > 0) {
                    descText.setText(desc);
                } else {
                    descText.setVisibility(GONE);
                }

                jumpDetail.setOnTouchListener(new JumpLayoutTouchListener(this, jumpDetail));

                jumpDetail.setOnClickListener(new JumpLayoutClickListener(this, url));
            }
        }
    }

    /**
     * 视频等比缩放，裁剪上方的空间
     */
    private void resizeVideoArea(AdVideoView videoView) {
        // Fits the 1080x1920 video to the screen while keeping its aspect, and only when the video
        // view sits in a LinearLayout. On a relatively wider screen it fills the width and shifts
        // the video up with a negative top margin; otherwise it fills the height and centres the
        // video with a negative left margin.
        SLog.d(TAG, "resizeVideoArea");
        if (videoView != null && videoView.getParent() instanceof LinearLayout) {
            int screenW;
            int screenH;

            screenH = TadUtil.sHeight;
            screenW = TadUtil.sWidth;
            SLog.d(TAG, "resizeVideoArea: screenW: " + screenW + ", screenH: " + screenH);

            if (screenH * 1080 == screenW * 1920) {
                videoView.setVideoSize(screenW, screenH);
            } else {
                LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();

                // Example: a 1200x1920 screen gives 1 < 1.11, so the video becomes 1200x2133 with
                // topMargin -213, which cuts off its top; topCrop is that margin in video pixels,
                // -191. A 1080x2340 screen takes the other branch: 1316x2340 with leftMargin -118.
                if (screenH / 1920f < screenW / 1080f) {
                    videoParams.width = screenW;
                    videoParams.height = (screenW * 1920) / 1080;
                    videoParams.topMargin = screenH - videoParams.height;
                    topCrop = videoParams.topMargin * 1920 / videoParams.height;
                } else {
                    videoParams.height = screenH;
                    videoParams.width = (screenH * 1080) / 1920;
                    videoParams.leftMargin = (screenW - videoParams.width) / 2;
                }

                SLog.d(TAG, "resizeVideoArea: videoW: " + videoParams.width
                        + ", videoH: " + videoParams.height + ", topCrop: " + topCrop);
                videoView.setVideoSize(videoParams.width, videoParams.height);
                videoView.invalidate();
            }
        }
    }

    /**
     * 显示Skip按钮
     */
    final void showSkipAndGetTime(int mTimeLife) {
        // Shows skip only when the time life is at least the current delay and the ad has icon
        // text; that time life then becomes the dismiss delay. Example: 8000 with icon raises the
        // delay from 5000 to 8000, while 3000 leaves 5000 and shows no skip button.
        if (mTimeLife < mStartHomeTaskDelay || mAd == null || TextUtils.isEmpty(mAd.getIcon())) {
            return;
        }
        mStartHomeTaskDelay = mTimeLife;
        skip = (TextView) findViewById(R.id.skip_tips);
        if (skip != null) {
            skip.setText(mAd.getIcon());
            skip.setVisibility(View.VISIBLE);
            skip.setOnTouchListener(new SkipTouchListener(this));
            skip.setOnClickListener(new SkipClickListener(this));
        }
    }

    /**
     * Returns how much the image is scaled to cover the screen. When both sizes are zero or less,
     * it falls back to screen height over 1280 or over 1920. An image exactly the screen's size
     * gives 1. Otherwise the image fills the width, or the height when filling the width leaves it
     * too short, and the ratio is the scaled height over the image height.
     */
    private float calcResizeRatio(int imgWidth, int imgHeight) {
        float resizeRatio;
        int resizeWidth;
        int resizeHeight;
        if (imgWidth <= 0 && imgHeight <= 0) {
            if (TadUtil.sHeight <= 1280 /* Standard HD */) {
                resizeRatio = TadUtil.sHeight / 1280f;
            } else {
                resizeRatio = TadUtil.sHeight / 1920f;
            }
        } else {
            float ratio = imgWidth / (imgHeight * 1.0f);
            int dw = TadUtil.sWidth;
            int dh = TadUtil.sHeight;
            if (imgWidth == dw && imgHeight == dh) {
                resizeRatio = 1.0f;
            } else {
                resizeWidth = dw;
                resizeHeight = (int) (dw / ratio);
                if (resizeHeight < dh) {
                    resizeHeight = dh;
                    resizeWidth = (int) (dh * ratio);
                }
                resizeRatio = resizeHeight / (imgHeight * 1.0f);
            }
        }
        return resizeRatio;
    }

    /**
     * 对闪屏图片做等比缩放和上方裁剪，以填充整个屏幕
     */
    private Bitmap resizeSplashImage(Bitmap bitmap) {
        // Scales the bitmap to cover the screen in the same way as calcResizeRatio, then crops it
        // to exactly the screen: the excess height is cut from the top and the excess width is
        // split evenly between the sides. The input and the intermediate bitmap are recycled when
        // a new bitmap replaces them, so callers must not use the input afterwards.
        int orgWidth = bitmap.getWidth();
        int orgHeight = bitmap.getHeight();
        float ratio = (float) (orgWidth / (orgHeight * 1.0));
        int dw = TadUtil.sWidth;
        int dh = TadUtil.sHeight;
        if (orgWidth != dw || orgHeight != dh) {
            int resizeWidth = dw;
            int resizeHeight = (int) (dw / ratio);
            if (resizeHeight < dh) {
                resizeHeight = dh;
                resizeWidth = (int) (dh * ratio);
            }
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, resizeWidth,
                    resizeHeight, true);
            if (resizeBitmap != bitmap) {
                bitmap.recycle();
            }
            // Example: a 750x1334 image on a 1080x2340 screen scales to 1315x2340, so topCrop is 0
            // and 117 pixels are cut from the left.
            int topCrop = resizeBitmap.getHeight() - dh;
            int modeRem = (resizeBitmap.getWidth() - dw) / 2;
            Bitmap cropBitmap = Bitmap.createBitmap(resizeBitmap, modeRem,
                    topCrop, dw, dh);
            if (cropBitmap != resizeBitmap) {
                resizeBitmap.recycle();
            }
            bitmap = cropBitmap;
        }
        return bitmap;
    }


    final void jumpToAdLandingPage(String url) {

        // The landing activity switch, or an intercepted URL (the host's list in AdStore), opens
        // the in-app page.
        if (AdConfig.getInstance().useLandingActivity() ||
                Utils.isIntercepted(url)) {
            // onAdJump runs before the activity starts, so the jump is recorded and the splash
            // released first.
            onAdJump();
            Intent intent = new Intent(mContext, AdLandingPageActivity.class);
            // Starting an activity from a context that need not be an Activity requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("AD_LANDING_PAGE_URL", url);
            intent.putExtra("AD_LANDING_PAGE_OERDER", mAd.getOrder().oid);
            mContext.startActivity(intent);
        } else {
            openSystemBrowser(url);
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent; a null URL does nothing.
     */
    private void openSystemBrowser(String url) {
        if (url != null) {
            try {
                onAdJump();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // onAdJump has already set recycled, so it is cleared here to let onAdPlayEnd end
                // the splash when no app can open the URL.
                recycled = false;
                onAdPlayEnd();
            }
        }
    }

    @Override
    public void removeRichAd() {
        onH5SkipAd();
    }

    @Override
    public void onH5SkipAd() {
        // Same effect as the skip button: records 954, suppresses the normal-finish record and
        // ends the ad.
        TadPing.recordDp3FillItem(mAd.getOrder(), 954);
        isNormalFinish = false;
        onAdPlayEnd();
    }

    @Override
    public void seekVideo(int time) {

    }

    @Override
    public String getParams() {
        // Returns an empty string when the ad or its order is missing.
        return mAd != null && mAd.getOrder() != null ? mAd.getOrder().params : "";
    }

    @Override
    public float getVideoPlayedProgress() {
        SLog.e(H5_ERR_MSG + "getProgress");
        return 0;
    }

    @Override
    public String getUserKey() {
        return TadUtil.getEncryptDataStr();
    }

    @Override
    public void pause() {
        SLog.e(H5_ERR_MSG + "pause");
    }

    @Override
    public void resume() {
        SLog.e(H5_ERR_MSG + "resume");
    }

    @Override
    public void setObjectViewable(final int index, final boolean viewable) {
        SLog.e(H5_ERR_MSG + "setObjectViewable");
    }

    @Override
    public void cancelSplashAdCountdown() {
        // Removes the pending dismiss, so the ad stays until another path ends it.
        mHandler.removeMessages(MSG_DISMISS);
    }

    @Override
    public void getUrlsForVids(final String[] vids, final String type) {
        SLog.e(H5_ERR_MSG + "getUrlsForVids");
    }

    @Override
    public void richMediaViewPing() {
        SLog.e(H5_ERR_MSG + "richMediaViewPing");
    }

    @Override
    public void onH5StageReady() {
        SLog.e(H5_ERR_MSG + "stageReady");
    }

    @Override
    public void onRichMediaPageLoaded() {
        // Runs its body once, whichever caller comes first, including the 3-second
        // RichMediaPageLoadRunnable.
        if (!pageLoaded) {
            pageLoaded = true;
            showClickableCover();
            showSkipAndGetTime(mAd.getH5Timelife());
        }
    }
    @Override
    public void viewMore(String url) {
        TLog.d(TAG, "mraid viewMore:" + url);
        // The click is pinged before the URL check. An empty URL or the text "undefined" falls
        // back to the ad's own URL; without one, nothing opens.
        TadPing.pingClick(mAd.getOrder());
        if (TextUtils.isEmpty(url) || url.equalsIgnoreCase("undefined")) {
            url = mAd.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
        }
        jumpToAdLandingPage(url);
    }

    /** The splash H5 ad plays no video of the player: nothing played. */
    @Override
    public int getPlayedPosition() {
        return 0;
    }

    /** A splash has no ticker (the ad countdown of a player's ad). */
    @Override
    public AdTickerInfo getTickerInfo() {
        return null;
    }

    /** The H5 splash opens a canvas page as it opens a landing page. */
    @Override
    public void openCanvasAd(String url) {
        viewMore(url);
    }

    @Override
    public void richMediaClickPing(boolean hasThirdPartyReport) {
        TadPing.pingClick(mAd.getOrder());
    }

    @Override
    public void setRichmediaVideoPlaying(boolean isPlaying) {
    }

    /**
     * 无论结果如何都展示的广告，播放结束、点击跳转或者发生异常都需要关闭当前
     */
    final void onAdPlayEnd() {
        // Ends the splash once, whichever of timeout, skip, error or failed jump calls it first. A
        // recycle is scheduled five seconds later only when a live bitmap or an H5 view exists;
        // the H5 page is stopped now and destroyed then.
        if (!recycled) {
            recycled = true;
            if (isNormalFinish && !isAdClicked && mAd != null) {
                TadPing.recordDp3FillItem(mAd.getOrder(), 956);
            }
            TLog.d(TAG, "onAdPlayEnd: ");
            unregisterReceiver();
            if ((this.bitmap != null && !this.bitmap.isRecycled())
                    || mBaseMraidAdView != null) {
                if (mBaseMraidAdView != null) {
                    destroyH5View();
                }
                mHandler.sendEmptyMessageDelayed(MSG_RECYCLE, 5000);
            }
            if (adShowListener != null) {
                adShowListener.onEnd();
            }
        }
    }

    /**
     * The jump counterpart of onAdPlayEnd: it records 955, marks the ad ended and notifies onJump
     * instead of onEnd. Because it sets recycled, a later onAdPlayEnd does nothing unless recycled
     * is cleared again.
     */
    final void onAdJump() {
        if (!recycled) {
            isNormalFinish = false;
            TadPing.recordDp3FillItem(mAd.getOrder(), 955);
            recycled = true;
            TLog.d(TAG, "onAdJump");
            unregisterReceiver();
            if ((this.bitmap != null && !this.bitmap.isRecycled())
                    || mBaseMraidAdView != null) {
                if (mBaseMraidAdView != null) {
                    destroyH5View();
                }
                mHandler.sendEmptyMessageDelayed(MSG_RECYCLE, 5000);
            }
            if (adShowListener != null) {
                adShowListener.onJump();
            }
        }
    }

    /**
     * 停止展示H5广告对应的H5页面
     */
    private void destroyH5View() {
        mBaseMraidAdView.stop();
    }

    /**
     * Runs on MSG_RECYCLE. It destroys the H5 view and deletes its unzip directory, which for a
     * .zip path is the directory showSplashH5View created, then frees the shown bitmap.
     */
    final void recycle() {
        TLog.d(TAG, "recycle");
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.destroy();
            String h5filePath = mAd.getH5Path();
            if (h5filePath.endsWith(".zip")) {
                h5filePath = h5filePath.substring(0, h5filePath.length() - 4) + File.separator;
                try {
                    Utils.deleteFile(new File(h5filePath));
                } catch (Exception e) {
                    TLog.e("Unzip h5file ERROR: " + e);
                }
            }
            mBaseMraidAdView = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            TLog.d(TAG, "recycle:" + imageView);
            if (imageView != null) {
                // The image view drops the bitmap before it is recycled, since drawing a recycled
                // bitmap throws.
                imageView.setImageBitmap(null);
            }
            TLog.d(TAG, "recycle:" + bitmap);
            bitmap.recycle();
        }
    }

}

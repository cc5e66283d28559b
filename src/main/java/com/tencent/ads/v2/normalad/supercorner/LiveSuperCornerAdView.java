/*
 * Shows a corner ad over a live video player. A request goes ahead only when its live spot message
 * carries an unseen seqId and an adspot. The creative video or image is then cached, and a video
 * or image view is placed inside this full-size overlay at a spot scaled from the anchor's
 * relative coordinates. One PlayInfo holds the current item, the child view, its on-screen
 * rectangle and an integer play status that pause, resume, stop and the view listeners move
 * between. Player status codes drive start, pause, resume and stop, and layout changes re-run
 * placement so the ad follows the player's size.
 */
package com.tencent.ads.v2.normalad.supercorner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.Anchor;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveSuperCornerAdView extends NormalAdView implements View.OnLayoutChangeListener {

    private static final String TAG = LiveSuperCornerAdView.class.getSimpleName();
    /**
     * Holds livePid_seqId keys shared by every instance in the process; entries are only added
     * here, so a key seen once is rejected for the life of the process.
     */
    private static List<String> seqIdList = new ArrayList<String>();

    /**
     * Last known size of this overlay; onLayoutChange compares against it so placement is
     * recomputed only when width or height really changes.
     */
    private int containerWidth, containerHeight;
    private AdItem adItem;
    /**
     * Cached video file set by fetchFodder for video items; makePlayInfo copies it into the
     * material item, so it is only present there if fetchFodder ran first.
     */
    private File creativeFile;

    /**
     * Shared playback record for the current ad, built in showAdView; it is null when the item or
     * its anchor is missing, and every playback method checks for that.
     */
    private PlayInfo playInfo;

    // 记录用户手势
    float upX = 0.0f;
    /**
     * Coordinates of the latest touch relative to this view, refreshed only when the event
     * position differs from the stored one.
     */
    float upY = 0.0f;
    float rawX = 0.0f;
    float rawY = 0.0f;
    /**
     * Position of the last ACTION_DOWN, compared with the release point to tell a tap from a drag.
     */
    float downX = 0;
    float downY = 0;

    public LiveSuperCornerAdView(Context context) {
        super(context);
        // Registered at construction so size changes of this overlay reach
        // notifyPlayerSizeChanged; destroy and stop unregister it.
        addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SLog.i(TAG, "onLayoutChange: left(" + left + ") top(" + top + ") right(" + right + ")" +
                " bottom(" + bottom + ") oldLeft(" + oldLeft + ") oldTop(" + oldTop + ")" +
                " oldRight(" + oldRight + ") + oldBottom(" + oldBottom + ")");
        SLog.w(TAG, "onLayoutChange: view width(" + v.getWidth() + ")"
                + " height(" + v.getHeight() + ")");
        // The first layout after construction also passes this test, since both stored sizes start
        // at zero and a non-zero size differs.
        if (containerWidth != v.getWidth() || containerHeight != v.getHeight()) {
            containerWidth = v.getWidth();
            containerHeight = v.getHeight();
            notifyPlayerSizeChanged(containerWidth, containerHeight);
        }
    }

    @Override
    protected void destroy() {
        // The listener is removed before the parent tears down, so no layout callback can re-place
        // a view that is being destroyed.
        removeOnLayoutChangeListener(this);
        super.destroy();
    }

    @Override
    public boolean onTouchEvent(View v, MotionEvent event) {
        // With no network every touch is passed through, so a click can never start a jump that
        // cannot load.
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return false;
        }
        if (rawX != event.getRawX() || rawY != event.getRawY() || upX != event.getX()) {
            upX = event.getX();
            upY = event.getY();
            rawX = event.getRawX();
            rawY = event.getRawY();
        }
        // Only the down event records the start point; moves and the release leave it as is for
        // the distance check below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        SLog.i(TAG, "onTouchEvent event action:" + event.getAction() + " x:" + upX + ", y:" + upY + ", rawX:" + rawX + ", rawY:" + rawY);
        if (null != playInfo) {
            View adView = playInfo.getSuperCornerView();
            if (adView == null) {
                adView = playInfo.getSuperCornerImageView();
            }
            // A missing or hidden ad view lets the touch fall through to whatever lies beneath
            // this full-size overlay.
            if (adView == null || adView.getVisibility() != View.VISIBLE) {
                return false;
            }
            // The bounds are strict, so a touch exactly on the rectangle's edge counts as outside.
            // Down and move inside are consumed, which keeps the gesture with this view until the
            // release.
            if (playInfo.isShowing()
                    && upX > playInfo.getX() && upX < playInfo.getX() + playInfo.getWidth()
                    && upY > playInfo.getY() && upY < playInfo.getY() + playInfo.getHeight()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // treat as a click only when the finger barely moved
                    if (Math.abs(downX - upX) < 10 && Math.abs(downY - upY) < 10) {
                        if (playInfo.getAdItem().isClicked() && Utils.isEnableAdJump()) {
                            // The click is handed to the base class, and the ad is then paused so
                            // it does not keep playing behind the opened target.
                            doClick(getAdResponse(), 0);
                            pause();
                            return true;
                        } else {
                            SLog.i(TAG, "onTouchEvent ACTION_UP，isCkicked:" + (playInfo.getAdItem().isClicked() && Utils.isEnableAdJump()));
                        }
                    }
                }
            } else {
                SLog.i(TAG, "onTouchEvent playInfo x:" + playInfo.getX() + ", y:" + playInfo.getY() + ", width:" + playInfo.getWidth() + ", height:" + playInfo.getHeight() + ", isShowing:" + playInfo.isShowing());
            }
        }
        return false;
    }

    @Override
    public void informPlayerStatus(int status) {
        super.informPlayerStatus(status);
        // Status 1 is recognised but needs no action; any code outside 1 to 5 is handled only by
        // the base class call above.
        switch (status) {
            case 1:
                break;
            case 2:
                start();
                break;
            case 3:
                this.pause();
                break;
            case 4:
                this.resume();
                break;
            case 5:
                this.stop();
                break;
        }
    }

    /**
     * the ad is started..
     */
    public void start() {
        SLog.d(TAG, "start");
        // Start only resumes, so it does nothing until loading has finished and a PlayInfo exists
        // in the paused or surface-lost state.
        if (mContext != null && getContext() != null) {
            resume();
        }
    }

    /**
     * the ad is stopped..
     */
    public void stop() {
        SLog.d(TAG, "stop");
        // Unregistering first stops later layout passes from re-placing a view that is about to be
        // removed.
        removeOnLayoutChangeListener(this);
        // View removal is posted to the main looper, so stop can be called from any thread; the
        // actual teardown runs later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Teardown only happens while playInfo reports playing. Status is reset to 0 and
                // the video view reference is cleared so a later resume does not act on the
                // removed view.
                if (null != playInfo && playInfo.isPlaying()) {
                    if (playInfo.getSuperCornerView() != null) {
                        playInfo.getSuperCornerView().stopAd();
                        removeView(playInfo.getSuperCornerView());
                    }
                    if (playInfo.getSuperCornerImageView() != null) {
                        playInfo.getSuperCornerImageView().stopAd();
                        removeView(playInfo.getSuperCornerImageView());
                    }
                    playInfo.setPlayStatus(0);
                    playInfo.setSuperCornerView(null);
                }
            }
        });
    }

    /**
     * the ad is paused..
     */
    @Override
    public void pause() {
        SLog.d(TAG, "pause");
        // Pause applies only to a playing ad and marks status 2, which is the state resume looks
        // for to restart the same views.
        if (null != playInfo && playInfo.isPlaying()) {
            if (playInfo.getSuperCornerView() != null) {
                playInfo.getSuperCornerView().pauseAd();
            }
            if (playInfo.getSuperCornerImageView() != null) {
                playInfo.getSuperCornerImageView().pauseAd();
            }
            playInfo.setPlayStatus(2);
        }
    }

    /**
     * the ad is resumed..
     */
    @Override
    public void resume() {
        SLog.d(TAG, "resume");
        // isAdLoadingFinished comes from the base class; before it is set a resume is only logged
        // and ignored.
        if (isAdLoadingFinished) {
            if (null != playInfo) {
                // Status 2 (paused) resumes the existing views in place and marks playing again
                // with status 1.
                if (playInfo.getPlayStatus() == 2) {
                    if (playInfo.getSuperCornerView() != null) {
                        playInfo.getSuperCornerView().resumeAd();
                    }
                    if (playInfo.getSuperCornerImageView() != null) {
                        playInfo.getSuperCornerImageView().resumeAd();
                    }
                    playInfo.setPlayStatus(1);
                } else if (playInfo.getPlayStatus() == 4) {
                    if (shouldResumeAdWhenSurfaceDestroyed(playInfo)) {
                        // the surface was destroyed, so add a new ad view again
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                addAdSuperCornerView(playInfo);
                            }
                        });
                        SLog.d(TAG, "resume：call addAdSuperCornerView() again when surface destroyed");
                    } else {
                        if (mAdListener != null) {
                            mAdListener.onIvbDestoryed();
                        }
                    }
                }
            }
        } else {
            SLog.w(TAG, "resume fail");
        }
    }

    @Override
    protected void showAdView() {
        super.showAdView();
        // playInfo is built before the null check, so for a null item it becomes null and later
        // touches and playback calls do nothing.
        adItem = getCurrentAdItem();
        playInfo = makePlayInfo(adItem);
        if (adItem == null) {
            SLog.w(TAG, "showAdView fail: adItem is null");
            return;
        }
        // File type 1 is a video and 2 an image, matching the loaders in fetchFodder. The
        // impression ping is sent right after the add, whatever that add returns.
        if (adItem.getFileType() == 1) {
            addAdSuperCornerView(playInfo);
            handlePing(mAdRequest, 0, 0, true, false);
        } else if (adItem.getFileType() == 2) {
            addAdSuperCornerImageView(playInfo);
            handlePing(mAdRequest, 0, 0, true, false);
        } else {
            SLog.w(TAG, "not support file type:" + adItem.getFileType());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // This overlay is attached to the anchor at full size even when the file type is
        // unsupported, so it can still catch touches over the player area.
        mAnchor.addView(LiveSuperCornerAdView.this, params);
    }

    @Override
    public void handlerAdResponse(AdResponse response) {
        super.handlerAdResponse(response);
    }

    @Override
    protected ErrorCode fetchFodder(AdItem[] adItems) {
        // Returning null means success to the caller; without a request there is nothing to check,
        // so this also counts as success.
        if (mAdRequest == null) {
            return null;
        }
        AdMonitor mAdMonitor = mAdRequest.getAdMonitor();
        AdItem adItem = adItems[0];
        // An oid of 1 is recorded on the monitor and reported as error 101 before any download is
        // tried.
        if (adItem.getOid() == 1L) {
            mAdMonitor.addOid("1");
            return new ErrorCode(101, "no ad for this vid.");
        }
        // The start time is taken before loading so the image load time can be logged; for videos
        // it is not used.
        long img_s = System.currentTimeMillis();
        List<String> urls = adItem.getUrlList();
        // Only the first URL is tried. An empty list, an unknown file type or a failed load all
        // end in error 220 below.
        if (urls != null && urls.size() > 0) {
            String url = urls.get(0);
            String md5 = adItem.getMd5();
            if (adItem.getFileType() == 1) {
                File file = FileCache.loadVideo(url, md5);
                if (file != null) {
                    creativeFile = file;
                    return null;
                }
            } else if (adItem.getFileType() == 2) {
                Bitmap bitmap = FileCache.loadImage(url, md5);
                long img_e = System.currentTimeMillis();
                if (bitmap != null) {
                    // Load time is recorded only for a successful image load, as end minus start
                    // in milliseconds.
                    mAdMonitor.setOid2img(img_e - img_s);
                    adItem.setAdImage(bitmap);
                    return null;
                }
            }
        }
        return new ErrorCode(220,
                "Failed loading ad image or video failed.");
    }

    private PlayInfo makePlayInfo(AdItem adItem) {
        // A null return here leaves the view without a PlayInfo, and that disables touch handling
        // and playback control.
        if (adItem == null || adItem.getAnchor() == null) {
            return null;
        }
        PlayInfo playInfo = new PlayInfo();
        playInfo.setAdItem(adItem);
        playInfo.setAnchor(adItem.getAnchor());
        // A fresh CreativeItem is built from the ad item's duration and first URL, so the child
        // views read their material from playInfo instead of the ad item.
        playInfo.setLive(true);

        CreativeItem creative = new CreativeItem();
        playInfo.setCreative(creative);
        creative.setDuration(adItem.getDuration());

        if (adItem.getUrlList() != null && adItem.getUrlList().size() > 0) {
            CreativeItem.MaterialItem mitem = new CreativeItem.MaterialItem(
                    adItem.getUrlList().get(0), adItem.getMd5());
            mitem.setFile(creativeFile);
            creative.setValidMaterialItem(mitem);
        }

        long duration = adItem.getDuration();
        long playTime = adItem.getAnchor().getPlayTime();
        // The rule type depends on whether the anchor's play time is longer than the creative's
        // duration. With duration 15 and playTime 20 it is "1"; with equal values it is "2".
        String anchorType = playTime > duration ? "1" : "2";
        playInfo.setAnchorRuleType(anchorType);
        return playInfo;
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        // Validation runs before the base request, so a bad or repeated message fails at once
        // without any network request.
        ErrorCode errorCode = handlerRequest(adRequest);
        if (errorCode != null) {
            fireFailedEvent(errorCode);
        } else {
            super.requestAd(adRequest);
        }
    }

    private ErrorCode handlerRequest(AdRequest adRequest) {
        String liveSpotMsg = adRequest.getLiveSpotMsg();
        // Error codes 150 to 153 mark where validation stopped: no message, repeated seqId, no
        // event message, or no adspot.
        if (TextUtils.isEmpty(liveSpotMsg)) {
            return new ErrorCode(150, "empty live spot msg");
        }
        try {
            JSONObject jsonObject = new JSONObject(liveSpotMsg);
            String seqId = jsonObject.optString("seqId");
            // 防止连续点播有相同的seq请求
            if (!checkSeqId(adRequest, seqId)) {
                return new ErrorCode(151, "repeat seqid request");
            }

            Object eventMsgObj = jsonObject.opt("eventMsg");
            JSONObject eventMsg = null;
            // eventMsg may come as a nested object or as a JSON string; a string is parsed, and
            // any other type leaves it null and gives error 152.
            if (eventMsgObj instanceof JSONObject) {
                eventMsg = (JSONObject) eventMsgObj;
            } else if (eventMsgObj instanceof String) {
                eventMsg = new JSONObject((String) eventMsgObj);
            }
            if (eventMsg == null) {
                return new ErrorCode(152, "empty event msg");
            }

            // 推荐位
            String livespot = eventMsg.optString("adspot");
            if (!TextUtils.isEmpty(livespot)) {
                // The adspot is passed on as the livespot request parameter for the base request
                // to send.
                adRequest.addRequestInfoMap("livespot", livespot);
            } else {
                return new ErrorCode(153, "not fount adspot");
            }
        } catch (Throwable e) {
            SLog.e(TAG, e);
            return new ErrorCode(153, "not fount adspot");
        }
        return null;
    }

    private boolean checkSeqId(AdRequest request, String seqId) {
        // Keys combine the live pid and seqId, so the same seqId under another pid is not a
        // repeat.
        String liveAdInfo = request.getLivePid() + "_" + seqId;
        // A linear scan of the shared list; its cost grows with every accepted request.
        for (String tmp : seqIdList) {
            if (tmp.equals(liveAdInfo)) {
                SLog.w(TAG, "checkSeqId failed, repeat key: " + liveAdInfo);
                return false;
            }
        }
        seqIdList.add(liveAdInfo);
        return true;
    }

    private boolean addAdSuperCornerView(final PlayInfo playInfo) {
        SLog.i(TAG, "addAdSuperCornerView");
        if (playInfo == null) {
            SLog.w(TAG, "addAdSuperCornerView fail: playInfo is null");
            return false;
        }
        if (mAnchor == null) {
            SLog.w(TAG, "addAdSuperCornerView fail: mAnchor is null");
            return false;
        }
        final AdSuperCornerView adSuperCornerView = new AdSuperCornerView(getContext());
        // The placement uses the anchor's current size; a zero width or height yields null, and
        // then no view is added.
        FrameLayout.LayoutParams layoutParams = computeAdLayoutParams(mAnchor.getWidth(), mAnchor.getHeight(), playInfo);
        if (layoutParams == null) {
            SLog.w(TAG, "addAdSuperCornerView fail: computeAdLayoutParams fail");
            return false;
        }
        adSuperCornerView.setLayoutParams(layoutParams);
        // The view is stored on playInfo before playback starts, so pause, resume and touch
        // handling can reach it once it is shown.
        playInfo.setSuperCornerView(adSuperCornerView);
        adSuperCornerView.setPlayInfo(playInfo);
        adSuperCornerView.setListener(new AdSuperCornerListener() {

            @Override
            public void onError(View view) {
                SLog.w(TAG, "superCornerView(anchor: " + playInfo.getAnchor().getId() + ") play - onError");
                removeView(view);
                // A playback error resets the status to 0 and reports failure 204 through the base
                // failure event.
                playInfo.setPlayStatus(0);
                playInfo.setShowing(false);
                fireFailedEvent(new ErrorCode(204, "player played ad failed."));
            }

            @Override
            public void onCompletion(View view) {
                SLog.d(TAG, "superCornerView(anchor: " + playInfo.getAnchor().getId() + ") play - onCompletion");
                // play finish and restart when resume(), should destroy and add again
                removeView(view);
                // Status 3 marks a finished play. resume ignores it, so a finished view is not
                // re-added.
                playInfo.setPlayStatus(3);
                playInfo.setShowing(false);
                if (mAdListener != null)
                    mAdListener.onIvbDestoryed();
            }

            @Override
            public void onCloseClick(View view) {
                SLog.w(TAG, "superCornerView(anchor: " + playInfo.getAnchor().getId() + ") play - onCloseClick");
                removeView(view);
                // Closing only hides the view and leaves the status unchanged. A ping with the
                // item's oid and the code 1000031 is then sent.
                playInfo.setShowing(false);
                // 扫描结束后，点击关闭，无论之前播放到哪里，用户已经关闭，那么不需要重新添加了
                if (mAdListener != null)
                    mAdListener.onIvbDestoryed();
                AdItem currentAdItem = getCurrentAdItem();
                if (currentAdItem != null) {
                    AdPing.doMindPing(String.valueOf(currentAdItem.getOid()),
                            "1000031");
                }
            }

            @Override
            public void onSurfaceTextureDestroyed(View view) {
                SLog.w(TAG, "superCornerView(anchor: " + playInfo.getAnchor().getId() + ") play - onSurfaceTextureDestroyed");
                // TextureView销毁后new一个再展现
                removeView(view);
                // Status 4 lets resume rebuild the view, since a new TextureView is needed after
                // its surface is gone.
                playInfo.setPlayStatus(4);
                playInfo.setShowing(false);
            }
        });

        try {
            // playAd runs before addView, so if it throws the view is never attached. playInfo
            // still points at it, though, and the method returns false.
            adSuperCornerView.playAd();
            addView(adSuperCornerView);
            playInfo.setPlayStatus(1);
            playInfo.setShowing(true);
            SLog.i(TAG, "addAdSuperCornerView success");
            return true;
        } catch (Throwable t) {
            SLog.e(TAG, "addAdSuperCornerView - playAd failed", t);
        }
        return false;
    }

    private boolean addAdSuperCornerImageView(final PlayInfo playInfo) {
        SLog.i(TAG, "addAdSuperCornerImageView");
        if (playInfo == null) {
            return false;
        }
        if (mAnchor == null) {
            SLog.w(TAG, "addAdSuperCornerImageView fail: mAnchor is null");
            return false;
        }
        // Same flow as the video view, but without the try block, so a failure in playAd
        // propagates to the caller.
        final AdSuperCornerImageView adSuperCornerImageView = new AdSuperCornerImageView(getContext());
        FrameLayout.LayoutParams layoutParams = computeAdLayoutParams(mAnchor.getWidth(), mAnchor.getHeight(), playInfo);
        if (layoutParams == null) {
            return false;
        }
        adSuperCornerImageView.setLayoutParams(layoutParams);
        playInfo.setSuperCornerImageView(adSuperCornerImageView);
        adSuperCornerImageView.setPlayInfo(playInfo);
        adSuperCornerImageView.setListener(new AdSuperCornerListener() {

            @Override
            public void onError(View view) {

            }

            @Override
            public void onCompletion(View view) {
                SLog.d(TAG, "superCornerView(anchor: " + playInfo.getAnchor().getId() + ") play - onCompletion");
                // play finish and restart when resume(), should destroy and add again
                removeView(view);
                playInfo.setPlayStatus(3);
                playInfo.setShowing(false);
                if (mAdListener != null)
                    mAdListener.onIvbDestoryed();
            }

            @Override
            public void onCloseClick(View view) {
                SLog.w(TAG, "superCornerView(anchor: " + playInfo.getAnchor().getId() + ") play - onCloseClick");
                removeView(view);
                playInfo.setShowing(false);
                // 扫描结束后，点击关闭，无论之前播放到哪里，用户已经关闭，那么不需要重新添加了
                if (mAdListener != null)
                    mAdListener.onIvbDestoryed();
                AdItem currentAdItem = getCurrentAdItem();
                if (currentAdItem != null) {
                    AdPing.doMindPing(String.valueOf(currentAdItem.getOid()),
                            "1000031");
                }
            }

            @Override
            public void onSurfaceTextureDestroyed(View view) {

            }
        });

        adSuperCornerImageView.playAd();
        addView(adSuperCornerImageView);
        playInfo.setPlayStatus(1);
        playInfo.setShowing(true);
        return true;
    }

    /**
     * notify base on player size changed...
     */
    public void notifyPlayerSizeChanged(int playerW, int playerH) {
        SLog.i(TAG, "notifyPlayerSizeChanged w:" + playerW + " h:" + playerH);
        if (null != playInfo) {
            View adView = null;
            // The video view wins when both are set; only one of them is normally created per item
            // in showAdView.
            if (playInfo.getSuperCornerView() != null) {
                adView = playInfo.getSuperCornerView();
            } else if (playInfo.getSuperCornerImageView() != null) {
                adView = playInfo.getSuperCornerImageView();
            }
            if (adView != null) {
                FrameLayout.LayoutParams adLayoutParams =
                        computeAdLayoutParams(playerW, playerH, playInfo);
                // A null result, from a zero-sized player or a missing anchor, leaves the old
                // layout in place.
                if (adLayoutParams != null) {
                    adView.setLayoutParams(adLayoutParams);
                    adView.invalidate();
                    SLog.i(TAG, "notifyPlayerSizeChanged lp - leftMargin:" + adLayoutParams.leftMargin
                            + ", h:" + adLayoutParams.topMargin
                            + ", width:" + adLayoutParams.width + ", height:" + adLayoutParams.height);
                }
            }
        }
    }

    /**
     * compute ad view layout params by player size
     */
    private FrameLayout.LayoutParams computeAdLayoutParams(int playerW, int playerH, PlayInfo playInfo) {
        SLog.i(TAG, "computeAdLayoutParams - playerW: " + playerW + ", playerH: " + playerH);
        Anchor anchor = playInfo.getAnchor();
        if (anchor == null) {
            return null;
        }
        // Placement needs a real player size; at zero the ratio division below has no meaning, so
        // no layout is produced.
        if (playerW == 0 || playerH == 0) {
            return null;
        }
        int offsetX = 0, offsetY = 0, w = playerW, h = playerH;
        // The video frame is fitted to the anchor's aspect ratio and centered. For a 1920x1080
        // player and ratio 4/3, 1.78 > 1.33, so w = 1440 and offsetX = 240; the height stays 1080.
        if ((double) playerW / playerH > anchor.getRatio()) {
            w = (int) (h * anchor.getRatio());
            offsetX = (playerW - w) / 2;
        } else {
            h = (int) (w / anchor.getRatio());
            offsetY = (playerH - h) / 2;
        }
        // The anchor position and size are fractions of the fitted frame. posX 0.5 with the
        // numbers above gives x = 720 + 240 = 960, measured from the player's left edge.
        int anchorW = (int) (w * anchor.getPosW());
        int anchorH = (int) (h * anchor.getPosH());
        int x = (int) (w * anchor.getPosX()) + offsetX;
        int y = (int) (h * anchor.getPosY()) + offsetY;
        // The rectangle is stored on playInfo as well, because onTouchEvent hit-tests against
        // these values and not against the view.
        playInfo.setWidth(anchorW);
        playInfo.setHeight(anchorH);
        playInfo.setX(x);
        playInfo.setY(y);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(anchorW, anchorH);
        layoutParams.setMargins(x, y, 0, 0);
        return layoutParams;
    }

    private boolean shouldResumeAdWhenSurfaceDestroyed(PlayInfo playInfo) {
        SLog.d(TAG, "shouldResumeAdWhenSurfaceDestroyed");
        // Only video ads can be rebuilt after losing their surface; images return false, and then
        // resume reports the ad destroyed.
        if (adItem.getFileType() != 1) {
            SLog.d(TAG, "shouldResumeAdWhenSurfaceDestroyed return false: not video ad");
            return false;
        }
        // Without a recorded start time or the isWhole flag, elapsed time cannot be judged, so the
        // ad is not rebuilt.
        if (playInfo.getStartTime() == 0 || !playInfo.isWhole()) {
            SLog.d(TAG, "shouldResumeAdWhenSurfaceDestroyed return false, startTime:" + playInfo.getStartTime() + ", isWhole:" + playInfo.isWhole());
            return false;
        } else {
            // Elapsed milliseconds since start are compared with the anchor's play time. Started
            // 10000 ms ago with a playTime of 15000 gives true; after 16000 ms it gives false.
            long spendTime = System.currentTimeMillis() - playInfo.getStartTime();
            long playTime = playInfo.getAnchor().getPlayTime();
            if (spendTime > playTime) {
                SLog.d(TAG, "shouldResumeAdWhenSurfaceDestroyed return false, spendTime:" + spendTime);
                return false;
            } else {
                SLog.d(TAG, "shouldResumeAdWhenSurfaceDestroyed return true");
                return true;
            }
        }
    }
}

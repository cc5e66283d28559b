/*
 * Extends the Lottie view so an animation can be loaded from a URL, and keeps its own play state
 * alongside Lottie's. setAnimationFromUrl records the latest URL and asks VBLottieDownloader to
 * fetch it, with this view as the callback. onSuccess and onFailure act only when the reported URL
 * still equals that latest one; they then apply the composition, optionally auto-play, and notify
 * a weakly held load listener once. The play, pause, resume and cancel overrides change mState
 * only when Lottie's isAnimating actually flips. An inner animator listener, registered only while
 * attached, forwards events and times URL animations for the reporter.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieComposition;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieDownloadListener;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;

import java.lang.ref.WeakReference;

/**
 * 基于Lottie添加Url动画播放能力和OnLoadFinishedListener等接口
 * 注意！！本类默认支持维护动画播放状态，调用接口playAnimation,pauseAnimation,resumeAnimation,cancelAnimation,isAnimating和isCancel等接口请注意状态。
 */
@TargetApi(16)
public class VBLottieAnimationView extends LottieAnimationView implements IVBLottieDownloadListener {
    private static final String TAG = "VBLottieAnimationView";

    /**
     * Progress of the URL load. It is IDLE after reset or clearUrlData and DOWNLOADING while a
     * loadLottie request is outstanding; the callbacks then set one of the two end states.
     */
    private enum DownloadState {
        /** 空闲状态 */
        IDLE,
        /** 下载动画中 */
        DOWNLOADING,
        /** 下载失败 */
        DOWNLOAD_FAILED,
        /** 下载成功 */
        DOWNLOAD_SUCCESS
    }

    /**
     * Play state kept by this view. It is updated by the overrides below and by the animator
     * listener, and it can differ from Lottie's isAnimating; for example, CANCEL stays set until a
     * new load, reset or start changes it.
     */
    public enum STATE {
        /** 初始 */
        INIT,
        /** 播放动画 */
        PLAY,
        /** 暂停动画 */
        PAUSE,
        /** 无动画播放 */
        CANCEL
    }

    /**
     * errCode is 0 on success, -1 for an empty URL and -3 when the composition cannot be applied;
     * otherwise it is the downloader's code passed to onFailure.
     */
    public interface OnLoadFinishedListener {
        void onFinish(VBLottieAnimationView view, int errCode, String errMsg);
    }

    /**
     * URL of the latest requested load; callbacks for any other URL are ignored. clearUrlData sets
     * it to null.
     */
    private String mAnimationUrl;
    //动画Url加载状态
    private DownloadState mDownloadState = DownloadState.IDLE;

    /**
     * Lottie progress saved on detach. -1 means there is nothing to restore, because saved
     * progress is never negative.
     */
    private float mProgressOnDetached = -1;
    //动画加载成功设置播放
    private boolean mIsAutoPlayAfterLoadSuccess;
    // 动画播放状态
    private STATE mState = STATE.INIT;
    //是否在上次暂停的位置恢复动画
    private boolean mIsResumeOnAttached = true;
    //动画播放状态的回调接口
    private WeakReference<VBLottieAnimatorListener> mLottieAnimatorListener;
    //动画播放资源加载完成回调
    private WeakReference<OnLoadFinishedListener> mLoadFinishedListener = null;
    //记录动画播放开始时间点
    private long mAnimationStartTime = 0L;

    @TargetApi(14)
    public VBLottieAnimationView(Context context) {
        this(context, null);
    }

    @TargetApi(14)
    public VBLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(14)
    public VBLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the application context is passed up, so the view does not keep the context it was
        // created with, such as an Activity.
        super(context.getApplicationContext(), attrs, defStyleAttr);
    }

    /**
     * Runs before a local resource is loaded. Clearing the URL data means a download still in
     * flight no longer matches mAnimationUrl, so its result is dropped. The image asset delegate
     * from an earlier URL composition is also removed.
     */
    private void reset() {
        VBLottieLog.d(TAG, "reset " + hashCode());
        mProgressOnDetached = -1;
        mState = STATE.INIT;
        clearUrlData();
        setImageAssetDelegate(null);
    }

    /**
     * 取消动画播放，播放状态更改为cancel
     */
    @Override
    public void cancelAnimation() {
        VBLottieLog.d(TAG, "cancelAnimation " + hashCode());
        // Captured before the superclass call so the change can be detected. The state becomes
        // CANCEL only if this call actually stopped a running animation, or if a download is
        // pending so that onSuccess will not auto-play. Otherwise, cancelling an idle view leaves
        // mState unchanged.
        boolean notAnimating = !isAnimating();
        super.cancelAnimation();
        //如果此时处于下载动画图片资源的状态,也先设置为动画取消状态
        if ((!notAnimating && !isAnimating())
                || mDownloadState == DownloadState.DOWNLOADING) {
            mState = STATE.CANCEL;
        }
    }

    /**
     * 清除lottieAnimationView对应Url相关的成员变量值
     */
    public void clearUrlData() {
        mDownloadState = DownloadState.IDLE;
        mLoadFinishedListener = null;
        mIsAutoPlayAfterLoadSuccess = false;
        mAnimationUrl = null;
        mAnimationStartTime = 0;
    }

    /**
     * 获取当前动画播放状态
     */
    public boolean isCancel() {
        return mState == STATE.CANCEL;
    }

    /**
     * 获取当前动画播放状态
     */
    public boolean isPausing() {
        return mState == STATE.PAUSE;
    }

    /**
     * 获取当前动画播放状态
     */
    public boolean isPlaying() {
        return mState == STATE.PLAY;
    }

    /**
     * 当lottie视图关联activity的时候，调用
     */
    @Override
    protected void onAttachedToWindow() {
        // Registered before the superclass attach runs and removed on detach, so state tracking
        // and forwarding happen only while the view is attached.
        addAnimatorListener(animatorListener);
        super.onAttachedToWindow();
        // Restores the spot saved on detach, for example 0.4 of the way through. It is skipped
        // when disabled or when the saved value is still -1.
        if (mIsResumeOnAttached && mProgressOnDetached >= 0) {
            setProgress(mProgressOnDetached);
        }
    }

    /**
     * 当lottie视图失去对应的activity
     */
    @Override
    protected void onDetachedFromWindow() {
        removeAnimatorListener(animatorListener);
        // Saved here and applied in onAttachedToWindow when mIsResumeOnAttached is set.
        mProgressOnDetached = getProgress();
        super.onDetachedFromWindow();
    }

    /**
     * Url动画下载失败回调
     * @param url  动画请求的url
     * @param errorCode  返回的错误码
     * @param msg        返回的错误消息
     */
    @Override
    public void onFailure(final String url, int errorCode, String msg) {
        VBLottieLog.d(TAG, "onFailure: animationFileUrl:" + mAnimationUrl + " " + hashCode());
        /*
        当上次请求 url: localUrl 而
        新的访问url: remoteUrl已经起播, 则忽略
         */
        if (url != null && url.equals(mAnimationUrl)) {
            this.mDownloadState = DownloadState.DOWNLOAD_FAILED;
            if(null != mLoadFinishedListener && null != mLoadFinishedListener.get()) {
                mLoadFinishedListener.get().onFinish(this, errorCode, msg);
            }
            mLoadFinishedListener = null;
            mIsAutoPlayAfterLoadSuccess = false;
        }
    }

    @Override
    public void onSuccess(final String url, @NonNull IVBLottieComposition vbLottieComposition) {
        VBLottieLog.d(TAG, "onSuccess: url:" + url + " " + hashCode());
        if (url != null && url.equals(mAnimationUrl)) {
            try {
                if(setAnimationFromComposition(vbLottieComposition)) {
                    VBLottieLog.d(TAG, "setAnimationFromComposition success");
                    this.mDownloadState = DownloadState.DOWNLOAD_SUCCESS;
                    // A cancel during the download sets CANCEL, which blocks auto-play here while
                    // the load still counts as a success.
                    if (mIsAutoPlayAfterLoadSuccess && mState != STATE.CANCEL) {
                        playAnimation();
                    }
                    if(null != mLoadFinishedListener && null != mLoadFinishedListener.get()) {
                        mLoadFinishedListener.get().onFinish(this, 0, null);
                    }
                } else {
                    if(null != mLoadFinishedListener && null != mLoadFinishedListener.get()) {
                        // -3 tells the caller the composition is not the adapter type that
                        // setAnimationFromComposition accepts.
                        mLoadFinishedListener.get().onFinish(this, -3, "IVBLottieComposition must is instanceof VBLottieCompositionImpl");
                    }
                }
            } catch (Exception e) {
                VBLottieLog.e(TAG, e);
                if(null != mLoadFinishedListener && null != mLoadFinishedListener.get()) {
                    mLoadFinishedListener.get().onFinish(this, -3, Log.getStackTraceString(e));
                }
            }
            // Cleared after every outcome, so a listener is called at most once per load and
            // auto-play is not carried into a later load.
            mLoadFinishedListener = null;
            mIsAutoPlayAfterLoadSuccess = false;
        }
    }

    /**
     * 暂停动画播放，暂停成功后播放状态更改为pause
     */
    @Override
    public void pauseAnimation() {
        VBLottieLog.d(TAG, "pauseAnimation " + hashCode());
        boolean notAnimating = !isAnimating();
        super.pauseAnimation();
        if ((!notAnimating && !isAnimating())) {
            mState = STATE.PAUSE;
        }
    }

    /**
     * 启动动画播放，按全局配置设置渲染模式，播放成功后播放状态更改为play
     */
    @Override
    public void playAnimation() {
        VBLottieLog.d(TAG, "playAnimation " + hashCode());
        // A null setting leaves the current render mode untouched; true selects AUTOMATIC and
        // false forces SOFTWARE.
        if (VBLottieManager.isEnableHardwareAccelerate() != null) {
            if (VBLottieManager.isEnableHardwareAccelerate()) {
                setRenderMode(RenderMode.AUTOMATIC);
            } else {
                setRenderMode(RenderMode.SOFTWARE);
            }
        }
        super.playAnimation();
        // PLAY is set only if Lottie really started, so it is not set while the composition is
        // still downloading; onAnimationStart also sets it.
        if (isAnimating()) {
            mState = STATE.PLAY;
        }
    }

    /**
     * 释放动画资源，播放状态更改为cancel
     */
    public void releaseAnimation() {
        VBLottieLog.d(TAG, "releaseAnimation " + hashCode());
        //释放资源equals取消动画但要保证不再播放调置状态为取消
        mState = STATE.CANCEL;
        //将图标置为空资源
        setImageResource(0);
    }

    /**
     * 恢复动画播放，恢复成功后播放状态更改为play
     */
    @Override
    public void resumeAnimation() {
        VBLottieLog.d(TAG, "resumeAnimation " + hashCode());
        super.resumeAnimation();
        if (isAnimating()) {
            mState = STATE.PLAY;
        }
    }

    /**
     * 比如，设置原始的lottie.json的本地Id作为动画内容.
     * @param rawRes lottie.json本地raw资源id，请勿设置其他类型本地资源，会导致lottie动画播放异常
     */
    @Override
    public void setAnimation(int rawRes) {
        reset();
        super.setAnimation(rawRes);
    }

    /**
     * 比如，设置原始Lottie.json的本地路径作为动画内容.
     * @param assetName lottie.json本地路径，不可为空
     */
    @Override
    public void setAnimation(String assetName) {
        reset();
        super.setAnimation(assetName);
    }

    /**
     * Returns false without changing the view when the composition is not the adapter type;
     * onSuccess turns that into error -3. The asset delegate is applied only if present, so an
     * earlier delegate otherwise stays in place.
     */
    public boolean setAnimationFromComposition(@NonNull IVBLottieComposition composition) {
        if(!(composition instanceof VBLottieCompositionImpl)) {
            return false;
        }
        VBLottieCompositionImpl vbLottieCompositionImpl = (VBLottieCompositionImpl)composition;
        VBLottieLog.d(TAG, "setAnimationFromComposition " + vbLottieCompositionImpl.getLottieComposition() + " " + vbLottieCompositionImpl.getAssetDelegate());
        if(vbLottieCompositionImpl.getAssetDelegate()!=null) {
            this.setImageAssetDelegate(vbLottieCompositionImpl.getAssetDelegate());
        }
        setComposition(vbLottieCompositionImpl.getLottieComposition());
        return true;
    }

    /**
     * 比如，设置原始lottie.json的url作为动画内容.
     * @param animationUrl lottie.json的url，不可为空
     */
    @Override
    public void setAnimationFromUrl(@NonNull String animationUrl) {
        setAnimationFromUrl(animationUrl, true, true, null);
    }

    /**
     * 设置动画播放，播放状态实时维护
     * @param animatorListener
     */
    public void setAnimatorListener(VBLottieAnimatorListener animatorListener) {
        // Held weakly, like the load listener, so a listener with no other strong reference can be
        // collected and will then receive no events.
        mLottieAnimatorListener = new WeakReference<>(animatorListener);
    }

    /**
     * @param autoPlayAfterLoaded  设置进度loaded后自动播放
     */
    @Deprecated
    public void setIsAutoPlayAfterLoaded(boolean autoPlayAfterLoaded) {
        this.mIsAutoPlayAfterLoadSuccess = autoPlayAfterLoaded;
    }

    /**
     * 可以设置该项控制在onAttachedToWindow的时候，是否恢复上次的播放进度
     * @param isResumeOnAttached
     */
    public void setIsResumeOnAttached(boolean isResumeOnAttached) {
        this.mIsResumeOnAttached = isResumeOnAttached;
    }

    /**
     * 设置lottie loop次数.
     * @param count   loop次数, 大于等于0
     */
    public void setLoopTimes(@IntRange(from = 0) int count) {
        // Converts plays into repeats. A count of 3 gives repeat count 2, which means three plays;
        // a count of 0 gives -1, which ValueAnimator treats as INFINITE.
        setRepeatCount(count - 1);
    }

    /**
     * 维护Url动画下载状态，onFailed下载失败回调，onSuccess动画下载成功回调
     * @param listener
     */
    @Deprecated
    public void setOnLoadFinishedListener(@Nullable OnLoadFinishedListener listener) {
        mLoadFinishedListener = new WeakReference<>(listener);
    }

    /**
     * 根据Url从云端加载动画播放, 使用默认的缓存动画行为
     * @param url        动画播放Url
     * @param tag        表示tag值, 已经废弃, 可以设置为任意值
     */
    @Override
    @Deprecated
    public void setAnimationFromUrl(@NonNull String url, @Nullable String tag) {
        setAnimationFromUrl(url, true, true, null);
    }

    /**
     * Url加载动画资源, 指定加载结果的回调接口
     * @param url                动画资源Url
     * @param loadFinishListener 资源加载结果回调接口
     */
    public void setAnimationFromUrl(@NonNull String url, @Nullable OnLoadFinishedListener loadFinishListener) {
        setAnimationFromUrl(url, true, true, loadFinishListener);
    }

    /**
     * 可以设置是否使用URL缓存, 以及设置是否加载成功后自动播放
     * @param url                     动画请求url
     * @param isAutoPlayAfterLoaded   调用setAnimationFromUrl接口网络请求后的成功后是否立即开始播放动画
     * @param isUseUrlCache           调用setAnimationFromUrl接口网络请求时是否走缓存模式
     * @param loadFinishListener 动画播放下载结果回调
     */
    public void setAnimationFromUrl(@NonNull String url, boolean isAutoPlayAfterLoaded, boolean isUseUrlCache, @Nullable OnLoadFinishedListener loadFinishListener) {
        // An empty or null URL is reported as -1 straight to the argument, and the method returns
        // before any state changes.
        if (TextUtils.isEmpty(url)) {
            if (loadFinishListener != null) {
                loadFinishListener.onFinish(this, -1, "ERROR:url is empty");
            }
            return;
        }
        VBLottieLog.d(TAG, "startAnimationFileUrl url:" + url + " " + hashCode());
        this.mIsAutoPlayAfterLoadSuccess = isAutoPlayAfterLoaded;
        // Stored before the branches, so a pending download for the same URL reports to this
        // newest listener and uses this auto-play choice.
        this.mLoadFinishedListener = new WeakReference<>(loadFinishListener);
        // Reset so that the next start is timed and reported again.
        this.mAnimationStartTime = 0;
        // A new URL cancels the old playback. The old download is not stopped, but its callback is
        // ignored once mAnimationUrl changes. cancelAnimation runs while the old download state is
        // still in place, so a pending old download sets CANCEL, which the INIT below then clears.
        if (!url.equals(mAnimationUrl)) {
            //如果重新load动画需要cancel前面的
            cancelAnimation();
            mAnimationUrl = url;
            mState = STATE.INIT;
            mDownloadState = DownloadState.DOWNLOADING;
            VBLottieLog.d(TAG, "startAnimationFileUrl load");
            VBLottieDownloader.getInstance().loadLottie(url, isUseUrlCache, this);
        } else {
            //url相同
            if (mDownloadState == DownloadState.DOWNLOAD_SUCCESS) {
                //下载的lottie资源,只要设置isAutoPlayAfterLoaded=true就再次play
                if (mIsAutoPlayAfterLoadSuccess) {
                    playAnimation();
                }

                if(loadFinishListener != null){
                    loadFinishListener.onFinish(this,0, null);
                }
            } else if (mDownloadState == DownloadState.IDLE || mDownloadState == DownloadState.DOWNLOAD_FAILED) {
                //第一次下载lottie资源,或者之前下载已经出错,再次下载lottie资源
                mDownloadState = DownloadState.DOWNLOADING;
                mState = STATE.INIT;
                VBLottieDownloader.getInstance().loadLottie(url, isUseUrlCache, this);
            } else if (mDownloadState == DownloadState.DOWNLOADING) {
                //下载lottie资源
                mState = STATE.INIT;
            }
        }
    }

    /**
     * Added on attach and removed on detach. It drives mState and the timing report, and forwards
     * events to the weakly held VBLottieAnimatorListener.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animation) {
            if(null != mLottieAnimatorListener && null != mLottieAnimatorListener.get()){
                mLottieAnimatorListener.get().onAnimationCancel(VBLottieAnimationView.this, animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // An end returns the state to INIT, so isPlaying is false afterwards.
            mState = STATE.INIT;
            // mAnimationStartTime is 0 before the first start, holds a start uptime while timing,
            // and is -1 after reporting, so only a timed run is reported.
            if (mAnimationStartTime > 0) {
                reportPlayCondition(animation);
            }
            if (null != mLottieAnimatorListener && null != mLottieAnimatorListener.get() && !isCancel()) {
                mLottieAnimatorListener.get().onAnimationEnd(VBLottieAnimationView.this, animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (mAnimationStartTime > 0) {
                reportPlayCondition(animation);
            }
            if(null != mLottieAnimatorListener && null != mLottieAnimatorListener.get()) {
                mLottieAnimatorListener.get().onAnimationRepeat(VBLottieAnimationView.this, animation);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Also set here so that playback started by Lottie itself, not through playAnimation,
            // is tracked.
            mState = STATE.PLAY;
            if(null != mLottieAnimatorListener && null != mLottieAnimatorListener.get()) {
                mLottieAnimatorListener.get().onAnimationStart(VBLottieAnimationView.this, animation);
            }
            // Timing starts only for URL animations, only once per load, and only when a reporter
            // exists. The -1 left after a report stops later starts from restarting the clock.
            if (null != mAnimationUrl && mAnimationStartTime == 0) {
                IVBLottieReport lottieReport = VBLottieManager.getReporter();
                if (lottieReport != null) {
                    mAnimationStartTime = SystemClock.uptimeMillis();
                }
            }

        }

        // Reports the first end or repeat after the start. For example, a start at uptime 10000
        // and a first repeat at 12500 give an elapsed time of 2500, sent with the animator's
        // duration and the URL's hash. The value then becomes -1, which stops further reports
        // until setAnimationFromUrl resets it to 0.
        private void reportPlayCondition(Animator animation) {
            IVBLottieReport lottieReport = VBLottieManager.getReporter();
            if (mAnimationStartTime > 0 && lottieReport != null && !TextUtils.isEmpty(mAnimationUrl)) {
                    lottieReport.reportUrlPlayCondition(2, mAnimationUrl.hashCode(), animation.getDuration(), SystemClock.uptimeMillis() - mAnimationStartTime);
                mAnimationStartTime = -1;
            }
        }
    };
}

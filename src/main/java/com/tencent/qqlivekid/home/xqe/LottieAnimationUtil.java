/*
 * Shared helpers that load Lottie compositions from remote URLs and play them on
 * VBLottieAnimationView instances. play checks the cover URL, attaches the caller's animator
 * listener, and starts an asynchronous composition load. When the composition arrives, it starts
 * the clip's sound through a caching proxy and begins the animation once the sound starts or
 * fails. An optional title view gets its own silent load. playAnimation is the lower-level entry,
 * which either applies a repeat count itself or hands the loaded composition to a given listener.
 */
package com.tencent.qqlivekid.home.xqe;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.player.SoundPlayerManager;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.XqeSHInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.videocache.HttpProxyCacheServer;

import java.util.HashSet;

public class LottieAnimationUtil {

    private static final String TAG = "LottieAnimationUtil";
    private static HttpProxyCacheServer sProxy;
    private static final HashSet<String> sAnimBlacklist = new HashSet<>();

    static {
        sAnimBlacklist.add("vivo V3Max A");
        sAnimBlacklist.add("vivo V3");
        sAnimBlacklist.add("FDR-A01w");
    }

    /**
     * Created on first use with the application context and reused for every later sound URL.
     */
    private static HttpProxyCacheServer getProxy() {
        if (sProxy == null) {
            sProxy = new HttpProxyCacheServer(QQLiveKidApplication.getAppContext());
        }
        return sProxy;
    }

    /**
     * Accepts only values that start with http and end in .json or .zip. An https address ending
     * in .zip passes; one ending in .png, or a relative path, fails.
     */
    public static boolean isLegalJsonUrl(String jsonUrl) {
        if (TextUtils.isEmpty(jsonUrl)) {
            return false;
        }

        return jsonUrl.startsWith("http") && (jsonUrl.endsWith(".json") || jsonUrl.endsWith(".zip"));
    }

    /**
     * Convenience form with no title view and no animator listener.
     */
    public static void play(VBLottieAnimationView animationView, XqeSHInfo xqeSHInfo) {
        play(animationView, null, xqeSHInfo, null);
    }

    public static void play(final VBLottieAnimationView animationView, final VBLottieAnimationView titleAnimationView, final XqeSHInfo xqeSHInfo, final Animator.AnimatorListener animatorListener) {
        // When either argument is missing, nothing is loaded and the caller's listener is not
        // attached.
        if (animationView == null || xqeSHInfo == null) {
            LogService.e(TAG, "play animationView == null || xqeSHInfo == null");
            return;
        }
        LogService.d(TAG, "play xqeSHInfo=" + xqeSHInfo);
        if (!isLegalJsonUrl(xqeSHInfo.cover)) {
            LogService.e(TAG, "play !isLegalJsonUrl(xqeSHInfo.cover)=" + xqeSHInfo.cover);
            return;
        }
        LogService.d(TAG, "playLottieAnim ");
        // Starts the animation once the sound has started (or failed to start)
        class LottieAnimListener implements LottieListener<LottieComposition> {

            /**
             * Plays the composition once (repeat count 0); exceptions from applying it are logged,
             * not thrown.
             */
            private void playAnim(LottieComposition result) {
                try {
                    animationView.setComposition(result);
                    animationView.setRepeatCount(0);
                    animationView.playAnimation();
                } catch (Exception e) {
                    LogService.e(TAG, "playAnim error e=" + e);
                }
            }

            @Override
            public void onResult(final LottieComposition result) {
                // The animation waits for the sound: it starts on the sound's start or on its
                // error, and the sound's completion has no effect.
                playSound(animationView.getContext(), xqeSHInfo.sound, new AudioRecordManager.PlayerStateListener() {
                    @Override
                    public void onError() {
                        LogService.e(TAG, "play !sound play onError" + xqeSHInfo.sound);
                        playAnim(result);
                    }

                    @Override
                    public void onStart() {
                        playAnim(result);
                    }

                    @Override
                    public void onCompletion() {

                    }
                });
            }
        }

        LottieAnimListener listener = new LottieAnimListener();
        if (animatorListener != null) {
            // Attached before the asynchronous load, so it sees the clip's start and end once the
            // clip plays. It stays on the view until a caller removes it.
            animationView.addAnimatorListener(animatorListener);
        }
        playAnimation(animationView, xqeSHInfo.cover, listener);

        // The title clip loads on its own, without waiting for the sound; when there is no title
        // URL, the view is hidden.
        if (titleAnimationView != null) {
            if (!TextUtils.isEmpty(xqeSHInfo.title)) {
                titleAnimationView.setVisibility(View.VISIBLE);
                playAnimation(titleAnimationView, xqeSHInfo.title, null);
            } else {
                titleAnimationView.setVisibility(View.GONE);
            }
        }

    }

    private static void playAnimation(final VBLottieAnimationView animationView, String json, LottieListener<LottieComposition> listener) {
        // Count 0 plays once; it only matters when no listener is given.
        playAnimation(animationView, json, 0, listener);
    }

    /**
     * With no listener, the composition is applied with the given repeat count, where -1 loops
     * without end, as Lottie's repeat count does. With a listener, the count is ignored and the
     * listener decides how to play. Exceptions while creating the task are printed and swallowed.
     */
    public static void playAnimation(final VBLottieAnimationView animationView, String json, final int count, LottieListener<LottieComposition> listener) {
        try {
            LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(animationView.getContext(), json);
            if (listener == null) {
                task.addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition result) {
                        try {
                            animationView.setComposition(result);
                            animationView.setRepeatCount(count);
                            animationView.playAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                task.addListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    private static void playSound(Context context, String sound, AudioRecordManager.PlayerStateListener playerStateListener) {
        // Sound is skipped only when the parent-centre switch is off and the context is a
        // HomeActivity shown in front; in that case onStart is called directly, so the animation
        // still starts.
        if (!ParentCenterUtils.getSoundEffectSwitch() && isActivityOnHome(context) ) {
            LogService.i(TAG, "Xqe sound effect switch is closed");
            playerStateListener.onStart();
            return;
        }

        if (!TextUtils.isEmpty(sound)) {
            // The sound URL goes through the caching proxy, and the player reports start and error
            // back to the animation listener.
            String url = getProxy().getProxyUrl(sound);
            SoundPlayerManager.getInstance().startPlay(url, playerStateListener);
        } else {
            // With no sound, the animation starts at once through the same onStart path.
            playerStateListener.onStart();
        }
    }

    /**
     * Always true, so the Lottie path in both managers is always taken.
     */
    public static boolean useLottiteAnima() {
        return true;
    }

    /**
     * True only for a HomeActivity that is not destroyed and is flagged as shown in front; any
     * other context gives false.
     */
    private static boolean isActivityOnHome(Context context) {
        boolean onHome = false;
        if (context instanceof HomeActivity) {
            BaseActivity homeActivity = (BaseActivity) context;
            if (!homeActivity.isDestroyed() && homeActivity.mIsOnFrontShow) {
                onHome = true;
            }
        }
        return onHome;
    }
}

/*
 * Drives the home-screen companion animation. It fetches an accompaniment configuration over the
 * protobuf channel, keeps the reply, and picks Lottie clips from its lists to play on two views.
 * initFromHome must run first, so that the views and the tap target are bound before loadData.
 * onLoadFinish then plays either a one-shot welcome clip or a looping standby clip, depending on
 * whether the home activity is in front and a splash is pending. Welcome and tap clips go through
 * LottieAnimationUtil.play and hand back to the standby loop when they end; getSplashInfo and
 * hasSplash expose the reply's splash entry.
 */
package com.tencent.qqlivekid.home.xqe;

import android.animation.Animator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.player.SoundPlayerManager;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.GetAccompanimentCfgReply;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.GetAccompanimentCfgtRequest;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.XqeSHInfo;
import com.tencent.qqlivekid.protocol.pb.image_accompaniment.XqeSHSplashInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.splashmanager.SplashManager;
import com.tencent.qqlivekid.theme.ThemeFunctionsUtil;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

/**
 * Serves as the click handler of the tap view and as the listener that receives the configuration
 * reply from its own model.
 */
public class AccompanimentManager implements View.OnClickListener, AbstractModel.IModelListener<GetAccompanimentCfgReply> {

    private static final String TAG = "AccompanimentManager";
    private static final boolean DEBUG = false;

    /**
     * Passed as the title view to LottieAnimationUtil.play; stays null when initFromHome returned
     * early.
     */
    private VBLottieAnimationView mDhkView;
    private VBLottieAnimationView mAnimationView;
    /**
     * Set to true once a request is issued, and back to false in onLoadFinish whether or not a
     * reply arrived.
     */
    public boolean mIsAccompanimentCfgLoading;

    /**
     * Last non-null reply; every clip getter below logs and returns null until one has arrived.
     */
    private GetAccompanimentCfgReply mGetAccompanimentCfgReply;

    private GetAccompanimentModel mModel;

    public void initFromHome(ViewGroup rootView) {
        // Returning here binds no views and sends no request, so no reply and no animation follow.
        if (!LottieAnimationUtil.useLottiteAnima()) {
            return;
        }
        mAnimationView = rootView.findViewById(R.id.xqe_animation_lottie_view);
        mDhkView = rootView.findViewById(R.id.xqe_animation_dhk_view);
        // Taps are taken by a separate click view, not by the animation view itself.
        rootView.findViewById(R.id.xqe_animation_view_click).setOnClickListener(this);
        loadData();
        LogService.d(TAG, "initFromHome & loadData ");
    }

    public void playShowAnim() {
    }

    public void playHideAnim() {
    }

    public static class GetAccompanimentModel extends CommonPbModel<GetAccompanimentCfgtRequest, GetAccompanimentCfgReply> {

        private static final String FUNC = "/trpc.qqlivekid.image_accompaniment.AccompanimentCfgServ/GetAccompanimentCfg";
        private static final String CALLEE = "trpc.qqlivekid.image_accompaniment.AccompanimentCfgServ";

        @Override
        protected Object sendRequest() {
            // Tablets send device type 4 and other devices 3, together with the app version.
            GetAccompanimentCfgtRequest request = new GetAccompanimentCfgtRequest.Builder()
                    .dev_type(AppUtils.isTabletDevice() ? 4 : 3)
                    .appver(BR.app_ver())
                    .build();
            // Stays null when sending throws, so the model receives null instead of the protocol
            // manager's result.
            Integer result = null;
            try {
                result = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected ProtoAdapter<GetAccompanimentCfgReply> getProtoAdapter() {
            return GetAccompanimentCfgReply.ADAPTER;
        }
    }

    public void loadData() {
        // The model is created and registered only once; later calls reuse it, so repeated
        // loadData calls do not register this listener again.
        if (mModel == null) {
            mModel = new GetAccompanimentModel();
            mModel.register(this);
        }
        mModel.loadData();
        mIsAccompanimentCfgLoading = true;
    }

    @Override
    public void onClick(View v) {
        // The collector's before and after calls bracket the handling, so the tap clip and the
        // clck report happen between them.
        EventCollector.getInstance().onViewClickedBefore(v);
        playRandomEmo();
        reportXQE("clck");
        EventCollector.getInstance().onViewClicked(v);

    }

    public void onPause() {
        // Only the shared sound player is stopped; any Lottie animation already running is left as
        // it is.
        stopSound();
    }

    @Override
    public void onLoadFinish(AbstractModel abstractModel, int i, boolean b, GetAccompanimentCfgReply response) {
        LogService.d(TAG, "onLoadFinish ");
        // Cleared even on a null response, which leaves the previous reply and the current
        // animation untouched.
        mIsAccompanimentCfgLoading = false;
        if (response != null) {
            mGetAccompanimentCfgReply = response;
            LogService.d(TAG, "onLoadFinish response.");
            final boolean activityOnFront = isActivityOnFront();
            // In front with splash info pending, only the standby loop plays; in front without it,
            // the welcome clip plays and hands over to standby when it ends; in the background,
            // standby plays.
            if (activityOnFront) {
                boolean hasXqeSplashInfo = SplashManager.getInstance().hasXqeSplashInfo();
                if (hasXqeSplashInfo) {
                    playStandByAnim();
                } else {
                    playWelcomeAnim();
                }
            } else {
                playStandByAnim();
            }
        }
    }

    private XqeSHInfo getSHInfoWith_time() {
        if (mGetAccompanimentCfgReply == null) {
            LogService.e(TAG, "getSHInfoWith_time mGetAccompanimentCfgReply == null ");
            return null;
        }
        // The hour comes from the device clock in the default time zone, from 0 to 23.
        Calendar calendar = Calendar.getInstance();
        final int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);

        if (!Utils.isEmpty(mGetAccompanimentCfgReply.sh_with_time_info_list)) {
            for (XqeSHInfo info : mGetAccompanimentCfgReply.sh_with_time_info_list) {
                // Both bounds are exclusive: with start_hour 8 and end_hour 11, only hours 9 and
                // 10 match. The first matching entry in list order wins.
                if (info != null && hour_of_day > info.start_hour && hour_of_day < info.end_hour) {
                    return info;
                }
            }
        }
        // Reached when no timed entry matches or the timed list is empty; a random untimed entry
        // is returned, or null if that list is empty too.
        if (!Utils.isEmpty(mGetAccompanimentCfgReply.sh_without_time_info_list)) {
            Random random = new Random();
            int nextInt = random.nextInt(mGetAccompanimentCfgReply.sh_without_time_info_list.size());
            return mGetAccompanimentCfgReply.sh_without_time_info_list.get(nextInt);
        }
        return null;
    }

    /**
     * Picks a random volume-reminder clip, used by the welcome path in place of the time-based
     * greeting when the sound player flags that the volume needs adjusting.
     */
    private XqeSHInfo getSHInfoCare() {
        if (mGetAccompanimentCfgReply == null) {
            LogService.e(TAG, "getSHInfoWith_time mGetAccompanimentCfgReply == null ");
            return null;
        }
        if (!Utils.isEmpty(mGetAccompanimentCfgReply.volume_remind_list)) {
            int nextInt = new Random().nextInt(mGetAccompanimentCfgReply.volume_remind_list.size());
            return mGetAccompanimentCfgReply.volume_remind_list.get(nextInt);
        }
        return null;
    }

    /**
     * Random standby clip; the standby path does nothing when this returns null.
     */
    private XqeSHInfo getSHInfoStandBy() {
        if (mGetAccompanimentCfgReply == null) {
            LogService.e(TAG, "getSHInfoStandBy mGetAccompanimentCfgReply == null ");
            return null;
        }
        if (!Utils.isEmpty(mGetAccompanimentCfgReply.standby_animation_list)) {
            int nextInt = new Random().nextInt(mGetAccompanimentCfgReply.standby_animation_list.size());
            return mGetAccompanimentCfgReply.standby_animation_list.get(nextInt);
        }
        return null;
    }

    /**
     * Random tap clip. Each tap draws again, so the same clip can repeat.
     */
    private XqeSHInfo getSHInfoOnClick() {
        if (mGetAccompanimentCfgReply == null) {
            LogService.e(TAG, "getSHInfoOnClick mGetAccompanimentCfgReply == null ");
            return null;
        }
        if (!Utils.isEmpty(mGetAccompanimentCfgReply.sh_click_info_list)) {
            int nextInt = new Random().nextInt(mGetAccompanimentCfgReply.sh_click_info_list.size());
            return mGetAccompanimentCfgReply.sh_click_info_list.get(nextInt);
        }
        return null;
    }

    /**
     * A null clip makes play return before it attaches the listener, so a standby loop that is
     * already running keeps going.
     */
    private void playRandomEmo() {
        XqeSHInfo xqeSHInfo = getSHInfoOnClick();
        LottieAnimationUtil.play(mAnimationView, mDhkView, xqeSHInfo, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Listeners added by play stay on the view. Clearing them here stops this one from
                // firing again when a later clip played on the same view ends.
                mAnimationView.removeAllAnimatorListeners();
                playStandByAnim();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void playStandByAnim() {
        XqeSHInfo xqeSHInfo = getSHInfoStandBy();
        if (xqeSHInfo != null) {
            // playAnimation does not check the URL itself, so an unusable cover is dropped here
            // and whatever is on the view keeps playing.
            if (!LottieAnimationUtil.isLegalJsonUrl(xqeSHInfo.cover)) {
                return;
            }
            // -1: repeat the standby animation forever
            LottieAnimationUtil.playAnimation(mAnimationView, xqeSHInfo.cover, -1, null);
        }
    }

    /**
     * True only when a splash entry exists and its jump link passes the version rule; a link with
     * no version parameter counts as available.
     */
    public boolean hasSplash() {
        boolean versionAvailable = false;
        XqeSHSplashInfo splashInfo = getSplashInfo();
        if (splashInfo != null) {
            String version = getVersion(splashInfo.jump);
            versionAvailable = isVersionAvailable(version);
        }
        return splashInfo != null && versionAvailable;
    }

    private boolean isActivityOnFront() {
        // All checks must hold: the view exists, its context is a HomeActivity that is not
        // destroyed, and that activity flags itself as shown in front.
        return mAnimationView != null && mAnimationView.getContext() instanceof HomeActivity && !((HomeActivity) mAnimationView.getContext()).isDestroyed() && ((HomeActivity) mAnimationView.getContext()).mIsOnFrontShow;
    }

    public XqeSHSplashInfo getSplashInfo() {
        if (mGetAccompanimentCfgReply == null || Utils.isEmpty(mGetAccompanimentCfgReply.sh_splash_info_list)) {
            return null;
        }

        // Only the first splash entry is ever used; any further entries are ignored.
        return mGetAccompanimentCfgReply.sh_splash_info_list.get(0);

    }

    private void playWelcomeAnim() {
        XqeSHInfo xqeSHInfo;
        // The sound player's flag decides between a volume reminder and the time-of-day greeting.
        if (SoundPlayerManager.getInstance().needAdjustVolume) {
            xqeSHInfo = getSHInfoCare();
        } else {
            xqeSHInfo = getSHInfoWith_time();
        }
        if (xqeSHInfo != null) {
            // The impression is reported as soon as a clip is found, before play checks its cover
            // URL.
            reportXQE("imp");
        }
        LottieAnimationUtil.play(mAnimationView, mDhkView, xqeSHInfo, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mAnimationView.removeAllAnimatorListeners();
                playStandByAnim();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Both managers send the same fixed parameters apart from mod_id, which is image_module_1
     * here.
     */
    private void reportXQE(String eventName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_id", "page_all");
        map.put("reportKey", "penguin_image");
        map.put("data_type", "button");
        map.put("mod_id", "image_module_1");
        MTAReportNew.reportUserEvent(eventName, map);
    }

    private void stopSound() {
        SoundPlayerManager.getInstance().stopPlay();
    }

    /**
     * Returns the jump link's version query parameter. A link without that parameter gives null
     * from getQueryParameter, and isVersionAvailable treats null the same as empty.
     */
    private String getVersion(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return "";
        }
        Uri uri = Uri.parse(jumpUrl);
        if (uri == null) {
            return "";
        }
        String to_url = uri.getQueryParameter("version");
        return to_url;
    }

    private boolean isVersionAvailable(String version) {
        // A missing or empty version means no restriction, so the splash counts as available.
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        // Otherwise the version must pass ThemeFunctionsUtil.higher_ver against the fixed
        // threshold, or the splash is rejected.
        if (!ThemeFunctionsUtil.higher_ver(version, "6.7.7.792")) {
            return false;
        }
        return true;
    }
}

/*
 * Builds the "playing mode" group of the parent-center settings screen and handles taps on its
 * rows: blocked videos, play time limit, sound effect switch and player recommendation switch. The
 * constructor creates the rows and reads stored switch states from KidMMKV. When the user is
 * logged in, it asks BlockListModel for the blocked-video count, which comes back through
 * onGetCount and is written onto the block row. The owning screen has to forward its login,
 * logout, refresh, resume and destroy callbacks. Tapping the play-time row opens TimeSetDialog and
 * registers this controller on the event bus; a TimeChangeEvent then refreshes the row text, and a
 * DismissEvent unregisters it.
 */
package com.tencent.qqlivekid.parentcenter.controller;

import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.block.activity.BlockActivity;
import com.tencent.qqlivekid.block.model.BlockListModel;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.home.RefreshEvent;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.parentcenter.ParentCenterActivity;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.parentcenter.view.OnSetItemClickListener;
import com.tencent.qqlivekid.parentcenter.view.PlayerRecommendDialog;
import com.tencent.qqlivekid.parentcenter.view.SetItemBean;
import com.tencent.qqlivekid.parentcenter.view.SetItemView;
import com.tencent.qqlivekid.parentcenter.view.SetModuleViewGroup;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.videodetail.TimeSetDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerSetModuleController implements OnSetItemClickListener, BlockListModel.OnCountCallback {

    private static final String TAG = "PlayerSetModuleController";

    //屏蔽的视频item
    private SetItemView mBlockVideoView;

    private BlockListModel mBlockListModel;

    private BaseActivity mActivity;

    private PlayerRecommendDialog mPlayerRecommendDialog;

    /**
     * Set only when the block row sends the user to login, so that onLoginFinish can open the
     * block list afterwards; login cancel, login finish and logout all clear it.
     */
    private boolean mClickBlockVideoView; // 是否是点击屏蔽视频触发的登录

    //音效里的相关布局
    private SetItemView mSoundEffectView;

    private SetItemView mPlayTimeView;

    //播放推荐开关item
    private SetItemView mPlayerRecommendView;

    public PlayerSetModuleController(BaseActivity activity, SetModuleViewGroup moduleView) {
        mActivity = activity;
        moduleView.setTitle(R.string.playing_mode);
        mBlockVideoView = moduleView.buildItemView(new SetItemBean(0, R.string.player_block_video, "", false));
        mPlayTimeView = moduleView.buildItemView(new SetItemBean(0, R.string.player_play_time, "", false));
        // Must run after mPlayTimeView is assigned; otherwise the null check in
        // setPlayTimeView(long) skips the text and the row stays empty.
        setPlayTimeView();
        mSoundEffectView = moduleView.buildItemView(new SetItemBean(R.string.player_xqe_sound_effect, 1, true));
        moduleView.setOnItemClickListener(this);
        // The blocked-video count only exists for a logged-in account, so guests get no count
        // request.
        if (LoginManager.getInstance().isLogined()) {
            loadBlockData();
        }
        initView();
    }

    private void initView() {
        if (mSoundEffectView != null) {
            mSoundEffectView.setSwitchButtonStatus(KidMMKV.getBoolen("KVKEY_SOUND_EFFECT_OPEN", true));
        }
        if (mPlayerRecommendView != null) {
            mPlayerRecommendView.setSwitchButtonDelayStatus(KidMMKV.getBoolen("KVKEY_PLAYER_RECOMMEND_OPEN", true));
        }
    }

    /**
     * The model is created and its callback registered once; every later call just reloads, and
     * the result arrives in onGetCount.
     */
    private void loadBlockData() {
        if (mBlockListModel == null) {
            mBlockListModel = new BlockListModel();
            mBlockListModel.setOnCountCallback(this);
        }
        mBlockListModel.loadData();
    }

    private void onBlockClick(View view) {
        if (LoginManager.getInstance().isLogined()) {
            BlockActivity.show(view.getContext());
        } else {
            LoginSelectionActivity.show(view.getContext());
            // The flag is raised after the login screen is launched, so a successful login can
            // finish the trip to the block list.
            mClickBlockVideoView = true;
        }
    }

    /**
     * A positive limit shows the number followed by the unit string, e.g. 30 gives "30" plus the
     * unit text; zero or a negative value shows the unlimited text instead.
     */
    private void setPlayTimeView(long timeLimit) {
        if (timeLimit > 0) {
            StringBuffer text = new StringBuffer(Long.toString(timeLimit)).append(mActivity.getResources().getString(R.string.watch_time_unit));
            if (mPlayTimeView != null) {
                mPlayTimeView.setContent(text.toString());
            }
        } else {
            if (mPlayTimeView != null) {
                mPlayTimeView.setContent(mActivity.getResources().getString(R.string.unlimited_play_time));
            }
        }
    }

    /**
     * Persists the recommendation switch as on, then, if the row exists, turns its switch on and
     * posts RefreshEvent(100) so listeners reload.
     */
    private void setPlayerRecommendSwitch() {
        ParentCenterUtils.setPlayerRecommendSwitch(null, true);
        if (mPlayerRecommendView != null) {
            mPlayerRecommendView.setSwitchButtonDelayStatus(true);
            KidEventBus.post(new RefreshEvent(100));
        }
    }

    private void showPlayerRecommendDialog() {
        // Skips the dialog once the activity is destroyed, since a dialog cannot be shown on a
        // dead window.
        if (mActivity != null && !mActivity.isDestroyed()) {
            mPlayerRecommendDialog = new PlayerRecommendDialog(mActivity, mPlayerRecommendView);
            mPlayerRecommendDialog.show();
        }
    }

    private void showTimeSetting() {
        if (mActivity != null && !mActivity.isDestroyed()) {
            TimeSetDialog.showDialog(mActivity);
            // Each opening registers here, and the DismissEvent handler unregisters, so time
            // changes are only received while the dialog is up.
            KidEventBus.register(this);
        }

    }


    @Override
    public void onClick(SetItemView view) {
        // Rows are told apart by their title string resource id; ids with no case are ignored.
        switch (view.getTitleResId()) {
            case R.string.player_xqe_sound_effect:
                // Reads the switch state the row shows now and stores it as the sound effect
                // setting.
                boolean soundEffectSwitch = mSoundEffectView.getSwitchButtonStatus();
                ParentCenterUtils.setSoundEffectSwitch(null, soundEffectSwitch);
                break;
            case R.string.player_block_video:
                onBlockClick(view);
                break;
            case R.string.player_recommend:
                boolean playerRecommendSwitch = ParentCenterUtils.getPlayerRecommendSwitch();
                // Turning recommendation on takes effect at once; turning it off needs a logged-in
                // user and goes through the confirmation dialog.
                if (!playerRecommendSwitch) {
                    ParentCenterUtils.setPlayerRecommendSwitch(null, true);
                    if (mPlayerRecommendView != null) {
                        mPlayerRecommendView.setSwitchButtonDelayStatus(true);
                        KidEventBus.post(new RefreshEvent(100));
                    }
                } else {
                    if (!LoginManager.getInstance().isLogined()) {
                        LoginSelectionActivity.show(mActivity);
                    } else {
                        showPlayerRecommendDialog();
                    }
                }
                break;
            case R.string.player_play_time:
                showTimeSetting();
                break;
        }
    }

    public void onDestroy() {
        if (mPlayerRecommendDialog != null) {
            mPlayerRecommendDialog.release();
        }
    }

    /**
     * Runs on the main thread because it changes the row text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeSetDialog.TimeChangeEvent event) {
        // The row is refreshed only when the host is ParentCenterActivity.
        if (mActivity instanceof ParentCenterActivity) {
            setPlayTimeView();
        }
    }

    @Override
    public void onGetCount(final int count) {
        LogService.i(TAG, "onGetCount: " + count);
        // Posting through the view runs the text change on the UI thread, whatever thread
        // delivered the count.
        mBlockVideoView.post(new Runnable() {

            @Override
            public void run() {
                // A count of 3 fills the block_player_num format with 3; a count of 0 or less
                // clears the text.
                if (count > 0) {
                    mBlockVideoView.setContent(mActivity.getResources().getString(R.string.block_player_num, count));
                } else {
                    mBlockVideoView.setContent("");
                }
            }
        });

    }

    public void onLoginCancel() {
        mClickBlockVideoView = false;
    }

    public void onLoginFinish() {
        if (mClickBlockVideoView) {
            // Opens the block list only if the parent center is still the top activity; the
            // application context is used because the login screen may be the caller.
            if (ActivityListManager.getTopActivity() instanceof ParentCenterActivity) {
                BlockActivity.show(QQLiveKidApplication.getAppContext());
            }
        }
        mClickBlockVideoView = false;
        if (mPlayerRecommendView != null) {
            boolean playerRecommendSwitch = mPlayerRecommendView.getSwitchButtonStatus();
            if (playerRecommendSwitch) {
                KidEventBus.post(new RefreshEvent(100));
            }
        }
        // Reloads the count so the row matches the newly logged-in account.
        loadBlockData();
    }

    public void onLogoutFinish() {
        // Login state is checked again: if still logged in, only the count is reloaded; otherwise
        // recommendation is reset to on and the count text is cleared.
        if (LoginManager.getInstance().isLogined()) {
            loadBlockData();
        } else {
            setPlayerRecommendSwitch();
            mBlockVideoView.setContent("");
        }
        mClickBlockVideoView = false;
    }

    /**
     * Re-reads the play time and both switches from storage, with both switches on when nothing is
     * stored.
     */
    public void onRefreshPlayerView() {
        setPlayTimeView();
        if (mSoundEffectView != null) {
            mSoundEffectView.setSwitchButtonStatus(KidMMKV.getBoolen("KVKEY_SOUND_EFFECT_OPEN", true));
        }
        if (mPlayerRecommendView != null) {
            mPlayerRecommendView.setSwitchButtonDelayStatus(KidMMKV.getBoolen("KVKEY_PLAYER_RECOMMEND_OPEN", true));
        }
    }

    public void onResume() {
        LogService.i(TAG, "onResume start");
        if (LoginManager.getInstance().isLogined()) {
            loadBlockData();
        }
    }

    /**
     * Ends the registration made in showTimeSetting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDialogActivity.DismissEvent event){
        KidEventBus.unregister(this);
    }

    private void setPlayTimeView(){
        try {
            // The limit is stored as text; a non-numeric value is logged and leaves the row text
            // unchanged.
            long timeLimit = Long.parseLong(XQEDataManager.getInstance().mXQEData.timeLimit.get());
            setPlayTimeView(timeLimit);
        } catch (NumberFormatException e) {
            LogService.e(TAG, e);
        }
    }
}

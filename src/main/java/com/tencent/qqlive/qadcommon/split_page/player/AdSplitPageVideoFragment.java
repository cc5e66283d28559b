/*
 * Hosts the split-page ad video and its end-of-play mask. onCreate reads AdSplitPageParams from
 * the arguments into VideoParams and registers for split-page events. onViewCreated builds the
 * mask controller on the layout's stub, registers it for player events, broadcasts the params as
 * player event 10, then initializes the injected player and loads the video. Page lifecycle
 * callbacks and back presses are passed to the player. Split-page events 7, 5, 2 and 10 pause,
 * roll up, roll down or restart it and toggle the mask, and onDestroy removes both registrations.
 */
package com.tencent.qqlive.qadcommon.split_page.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.Backable;
import com.tencent.qqlive.qadcommon.split_page.BaseAdSplitPageFragment;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventObserver;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdSplitPageVideoFragment extends BaseAdSplitPageFragment implements Backable, SplitPageEventListener {

    private static final String TAG = "AdSplitPageVideoFragment";
    private AdSplitPageParams mParams;
    /**
     * Created eagerly, so loadVideo receives a non-null object even when parsing fails and the
     * fields stay at their defaults.
     */
    private VideoParams mVideoParams = new VideoParams();
    private ISplitPagePlayer mPlayer;
    private ADSplitPagePlayEndMaskController mMaskController;

    /**
     * The bundle key under which the AdSplitPageParams must be stored as a Serializable.
     */
    public static final String PARAM_AD_SPLIT_INFO = "param_ad_split_info";

    /**
     * Must be called before onViewCreated; otherwise ensurePlayer finishes the host activity.
     */
    public void setPlayer(ISplitPagePlayer player) {
        mPlayer = player;
    }

    private void parseParams() {
        Bundle arguments = getArguments();
        // If the arguments or params are missing, mParams stays null and VideoParams keeps its
        // defaults, so the mask controller falls back to TYPE_NORMAL.
        if (arguments == null) {
            QAdLog.e(TAG, "error, arguments is null!");
            return;
        }

        mParams = (AdSplitPageParams) arguments.getSerializable(PARAM_AD_SPLIT_INFO);
        if (mParams == null) {
            QAdLog.e(TAG, "error, mParams is null!");
            return;
        }

        mVideoParams.posterUrl = mParams.getImgUrl();
        mVideoParams.playedTimeMs = mParams.getPlayTime();
        mVideoParams.title = mParams.getVideoTitle();
        mVideoParams.vid = mParams.getVid();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseParams();
        // Paired with the unregister in onDestroy, so the fragment receives split-page events for
        // its whole created lifetime.
        SplitPageEventObserver.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qad_fragment_ad_spit_page_video, container, false);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.onPageOut();
        }
        SplitPageEventObserver.unregister(this);
        // Paired with the register in onViewCreated.
        PlayerEventObserver.unregister(mMaskController);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPagePause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onPageResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPlayer != null) {
            mPlayer.onPageStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayer != null) {
            mPlayer.onPageStop();
        }
    }

    @Override
    public boolean onSystemBackPressed() {
        // The back press counts as consumed only when a player exists and reports that it handled
        // it.
        return mPlayer != null && mPlayer.onSystemBackPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup playerContainer = view.findViewById(R.id.player_container_view);
        ViewStub maskStub = view.findViewById(R.id.play_end_mask_view);
        // The controller is created and registered before the player starts loading, so it is
        // listening when the player posts event 8.
        mMaskController = new ADSplitPagePlayEndMaskController(maskStub, mParams);
        PlayerEventObserver.register(mMaskController);
        // The mask controller ignores player event 10 in its onEvent.
        sendData();
        // ensurePlayer only logs and finishes the activity; initPlayer still runs and returns
        // early when the player is null.
        ensurePlayer();
        initPlayer(playerContainer);
    }

    private void initPlayer(ViewGroup playerContainer) {
        if (mPlayer == null) {
            return;
        }
        mPlayer.init(getContext(), playerContainer);
        mPlayer.loadVideo(mVideoParams);
    }

    private void ensurePlayer() {
        if (mPlayer == null) {
            QAdLog.e(TAG, "Player is null, call setPlayer first.");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // Event ids not listed here are ignored.
        switch (event.eventId) {
            case 7:
                onH5StartPlayVideo();
                break;
            case 5:
                onH5ScrollUp();
                break;
            case 2:
                onH5ScrollDown();
                break;
            case 10:
                onRestartClick();
                break;
        }
    }

    private void onH5StartPlayVideo() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    private void onH5ScrollUp() {
        if (mPlayer != null) {
            mPlayer.rollUp();
        }
        // The mask is hidden but the controller's completion flag is kept, so a later scroll down
        // can show it again.
        setEndMaskVisible(false);
    }

    private void onH5ScrollDown() {
        if (mPlayer != null) {
            mPlayer.rollDown();
        }
        // Shows the mask again only while the controller still marks playback as complete.
        if (isPlayEnd()) {
            setEndMaskVisible(true);
        }
    }

    private boolean isPlayEnd() {
        return mMaskController != null && mMaskController.isCompletion();
    }

    private void onRestartClick() {
        // Completion is not cleared here; the controller clears it only when it receives player
        // event 7.
        setEndMaskVisible(false);
        if (mPlayer != null) {
            mPlayer.restart();
        }
    }

    private void setEndMaskVisible(boolean isVisible) {
        // Before the first event 8 the container has not been inflated, so visibility requests are
        // dropped.
        if (mMaskController != null && mMaskController.getRootContainer() != null) {
            mMaskController.getRootContainer().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void sendData() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 10;
        event.extraData = this.mParams;
        PlayerEventObserver.notifyEvent(event);
    }
}

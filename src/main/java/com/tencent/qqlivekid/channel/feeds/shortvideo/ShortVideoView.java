/*
 * Frame layout for one short-video card: it inflates short_video_view and offers show, hide and
 * update methods that ShortVideoUIController calls in response to player events. Two seek bars
 * with max 100 share the same percentage: mProgressBar only displays progress and blocks touches,
 * while mSeekBar can be dragged. showSeekBar and hideSeekBar swap which bar is visible, along with
 * the time labels. The error panel and the mobile-data tip are ViewStubs inflated on first use and
 * reused afterwards. The tip's confirm button stores a flag and the current day in KidMMKV.
 */
package com.tencent.qqlivekid.channel.feeds.shortvideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.player.ErrorInfo;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.theme.view.ThemeOperateView;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.videodetail.controller.PlayerNetworkController;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.widget.RoundRectRelativeLayout;

import java.text.SimpleDateFormat;

public class ShortVideoView extends FrameLayout implements View.OnTouchListener{
    /**
     * KidMMKV keys written by the mobile-data tip's confirm button: whether to show the tip again,
     * and the day it was answered.
     */
    public static final String KEY_IS_SHOW_3GTIP = "KEY_IS_SHOW_3GTIP";
    public static final String KEY_SHOW_3GTIP_DAY = "KEY_SHOW_3GTIP_DAY";

    private View mLoadingView;
    private View mErrorRoot;
    private TXImageView mPlayImg;
    private View mPlayContainer;
    private View mPlayBtn;
    private View mTimeContainer;
    private TextView mCurrentTimeView;
    private TextView mTotalTimeView;
    private SeekBar mProgressBar;
    private SeekBar mSeekBar;
    private ImageView mUniComIcon;
    private View m3GView;

    /**
     * Set by setRetryClickListener. It is attached to the retry icon only when showErrorView shows
     * an error that needs a retry, so it must be set before that call.
     */
    private OnClickListener mClickListener;

    /**
     * Assigned only by the pageId constructor. When the view is inflated from XML it stays null,
     * and reports carry a null page id.
     */
    private String mPageID;

    public ShortVideoView(@NonNull Context context, String pageId) {
        super(context);
        mPageID = pageId;
        init(context);
    }

    public ShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.short_video_view, this, true);
        mLoadingView = findViewById(R.id.player_loading_rootview);
        // Must follow the mLoadingView lookup, since hideStatusView dereferences it.
        hideStatusView();

        RoundRectRelativeLayout seekBarContainer = (RoundRectRelativeLayout) findViewById(R.id.progress_bar_container);
        int radius = context.getResources().getDimensionPixelSize(R.dimen.player_normal_radius);
        seekBarContainer.setRadius(radius);

        mSeekBar = (SeekBar) findViewById(R.id.player_progress_bar_touch);
        // With max 100, progress is a percentage of total time.
        mSeekBar.setMax(100);

        mProgressBar = (SeekBar) findViewById(R.id.player_progress_bar);
        mProgressBar.setMax(100);
        // onTouch always returns true, so touches on this bar are swallowed and it cannot be
        // dragged. Only mSeekBar reaches the seek listener.
        mProgressBar.setOnTouchListener(this);

        mTimeContainer = findViewById(R.id.time_container);
        mCurrentTimeView = (TextView) findViewById(R.id.player_time_current);
        mTotalTimeView = (TextView) findViewById(R.id.player_time_all);

        mPlayContainer = findViewById(R.id.play_btn_container);
        mPlayBtn = findViewById(R.id.play_icon);
        mPlayImg = (TXImageView) findViewById(R.id.play_img);
        mPlayImg.setPressDarKenEnable(false);
        int cornerSize = HomeStyle.HOME_CELL_PIC_CORNER;
        mPlayImg.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mPlayImg.setCornersRadius(cornerSize);
    }

    public static String getCurrentDay(){
        // Day formatted as yyyy-MM-dd, stored as the day the tip was answered.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return LogStringUtil.formatCurrentDate(formatter);
    }

    public void hide3GView(){
        // Clears the change listener before hiding the tip.
        KingCardUtil.getInstance().registerOnChangeListener(null);
        if(m3GView != null){
            m3GView.setVisibility(View.GONE);
        }

    }
    public void hideErrorView() {
        if(mErrorRoot != null){
            mErrorRoot.setVisibility(View.GONE);
        }
    }

    public void hidePlayIcon() {
        mPlayContainer.setVisibility(View.GONE);
    }

    public void hideSeekBar() {
        mSeekBar.setVisibility(View.INVISIBLE);
        mTimeContainer.setVisibility(INVISIBLE);
        mProgressBar.setVisibility(VISIBLE);
    }

    public void hideStatusView() {
        mLoadingView.setVisibility(View.GONE);
    }

    public boolean isSeekBarShown() {
        // isShown is false if any ancestor is hidden, so a hidden root reads as not shown and
        // onClickItem then shows the bar.
        return mSeekBar.isShown();
    }

    public void refresh(PlayerInfo playerInfo) {
        updateProgress(playerInfo);
    }

    public void setPlayClickListener(View.OnClickListener listener) {
        if(mPlayBtn != null) {
            mPlayBtn.setOnClickListener(listener);
        }
    }

    public void setRetryClickListener(OnClickListener listener){
        mClickListener = listener;
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        if(mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(listener);
        }
    }

    public void show3GView(long leftSize, final PlayerNetworkController.On3GTipListener listener){

        try{
            // A ViewStub inflates only once. On a later call this block fails, and the catch shows
            // the view kept from the first inflation.
            ViewStub viewStub = (ViewStub) findViewById(R.id.unicomefree_tip_rootview);
            m3GView = viewStub.inflate();
        }catch (Exception exception){
            exception.printStackTrace();
            if(m3GView != null){
                m3GView.setVisibility(View.VISIBLE);
            }
        }

        if(m3GView == null){
            return;
        }

        final View select = m3GView.findViewById(R.id.select);
        TextView flowTip = (TextView) m3GView.findViewById(R.id.flow_tip);

        if(flowTip != null){
            try{
                // Converts leftSize to whole "M" units, truncating: 5242880 gives "5M", and
                // anything under 1048576 gives "0M".
                flowTip.setText(getResources().getString(R.string.flow_tip, (leftSize / 1024 / 1024) + "M"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        m3GView.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // Stores the inverse of the checkbox: when it is selected, false is saved.
            KidMMKV.putBoolen(KEY_IS_SHOW_3GTIP, !select.isSelected());
            KidMMKV.putString(KEY_SHOW_3GTIP_DAY, getCurrentDay());

            if (listener != null) {
                listener.onContinuePlay();
            }
            // The listener runs first, then the tip is hidden and its change listener cleared.
            hide3GView();

            ShortVideoUtil.reportEvent("clck", "network_panel_" + "继续播放", "button", "network_panel", mPageID);
            EventCollector.getInstance().onViewClicked(v);
        });

        // This listener only flips the checkbox's selected state; the value is read when confirm
        // is pressed.
        select.setOnClickListener(new ToggleSelectListener(select));

        m3GView.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // Opens an H5 page and reports the click. The tip stays visible.
            H5Activity.jumpToH5(getContext(), "https://txwk.10010.com/t/jwy5f", "", "腾讯王卡", 0, "", "");
            ShortVideoUtil.reportEvent("clck", "network_panel_" + "免流播放", "button", "network_panel", mPageID);
            EventCollector.getInstance().onViewClicked(v);
        });

    }

    public void showErrorView(ErrorInfo errorInfo) {
        // Hides loading first so the error panel replaces it.
        mLoadingView.setVisibility(View.GONE);
        try {
            ViewStub viewStub = (ViewStub) findViewById(R.id.error_tip_rootview);
            // After the first inflation the stub is no longer in the hierarchy, so the lookup or
            // cast fails and the mErrorRoot from the first call is reused.
            if(viewStub != null) {
                mErrorRoot = viewStub.inflate();
            }
        } catch (Exception e) {
            LogService.e("PlayerNormalFloatView", e);
        }
        if(mErrorRoot != null) {
            mErrorRoot.setVisibility(View.VISIBLE);
            // This model and what pair hides the icon and the retry button, and the detail string
            // picks one of two fixed tips.
            if(errorInfo.getModel() == 10101 && errorInfo.getWhat() == 1300080){
                mErrorRoot.findViewById(R.id.player_status_icon).setVisibility(View.GONE);
                if(TextUtils.equals("101;1300080.2", errorInfo.getDetailInfo())){
                    ((TextView)mErrorRoot.findViewById(R.id.player_status_tip)).setText(getResources().getString(R.string.no_copy_right_tip));
                } else {
                    ((TextView)mErrorRoot.findViewById(R.id.player_status_tip)).setText(getResources().getString(R.string.no_limit_tip));
                }
                mErrorRoot.findViewById(R.id.retry_icon).setVisibility(GONE);
            } else if(errorInfo.isOnlyText()){
                mErrorRoot.findViewById(R.id.player_status_icon).setVisibility(View.GONE);
                ((TextView)mErrorRoot.findViewById(R.id.player_status_tip)).setText(errorInfo.getErrorTipToShow());
                mErrorRoot.findViewById(R.id.retry_icon).setVisibility(GONE);
            } else {
                mErrorRoot.findViewById(R.id.player_status_icon).setVisibility(View.VISIBLE);
                String tip = errorInfo.getErrorTipToShow();
                if(tip == null) {
                    // Fallback tip when the ErrorInfo supplies none.
                    tip = getResources().getString(R.string.no_network_tip);
                }
                ((TextView)mErrorRoot.findViewById(R.id.player_status_tip)).setText(tip);
                View retry = mErrorRoot.findViewById(R.id.retry_icon);
                // The listener is attached on each show. If mClickListener was never set, the
                // retry button does nothing.
                if(errorInfo.isNeedRetry()) {
                    retry.setVisibility(View.VISIBLE);
                    retry.setOnClickListener(mClickListener);
                } else {
                    retry.setVisibility(View.GONE);
                }
            }
        }

    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }


    public void showPlayIcon() {
        mPlayContainer.setVisibility(View.VISIBLE);
    }


    public void showSeekBar() {
        mSeekBar.setVisibility(View.VISIBLE);
        mTimeContainer.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
    }


    public void update3GView(long leftSize){

        // Updates only while the tip is visible, using the same truncating M conversion as
        // show3GView.
        if(m3GView != null && m3GView.getVisibility() == View.VISIBLE){
            TextView flowTip = (TextView) m3GView.findViewById(R.id.flow_tip);

            if(flowTip != null){
                try{
                    flowTip.setText(getResources().getString(R.string.flow_tip, (leftSize / 1024 / 1024) + "M"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }


        }


    }

    public void updatePlayTime(long time) {
        // Time is in milliseconds: 3600000 gives hour 1, so the hour format flag is true, while
        // 3599999 gives false.
        long hour = time / 1000 / 3600;
        mCurrentTimeView.setText(ThemeOperateView.getDisplayTimeNew(time, hour > 0));
    }

    public void updatePlayingImg(String url) {
        mPlayImg.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP);
    }

    public void updateProgress(PlayerInfo playerInfo) {
        if(playerInfo == null) {
            return;
        }
        long cur = playerInfo.getCurrentTime();
        long total = playerInfo.getTotalTime();
        // Integer percentage, truncated: 30000 of 120000 gives 25. A total of 0 yields 0 and
        // avoids division by zero.
        int max = total == 0 ? 0 : (int) (cur * 100 / total);
        mProgressBar.setProgress(max);
        // Setting mSeekBar from code fires onProgressChanged with fromUser false.
        mSeekBar.setProgress(max);
        updatePlayTime(cur);
        updateTotalTime(total);
    }

    public void updateTotalTime(long time) {
        long hour = time / 1000 / 3600;
        mTotalTimeView.setText(ThemeOperateView.getDisplayTimeNew(time, hour > 0));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
    public void showUniComIcon(boolean isShow) {
        if (isShow) {
            // On the first show the icon is created and added at the top right; later calls only
            // toggle its visibility. If addView throws, the field still holds the icon.
            if (mUniComIcon == null) {
                mUniComIcon = new ImageView(getContext());
                mUniComIcon.setImageResource(R.drawable.icon_unicom);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

                try {
                    addView(mUniComIcon, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mUniComIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (mUniComIcon != null) {
                mUniComIcon.setVisibility(View.GONE);
            }
        }

    }

    public void updateVideoInfo(VideoInfo info){
    }
}

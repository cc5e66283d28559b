/*
 * Shows a themed status panel for casting video to another device over DLNA, and turns user taps
 * on it into casting actions. Each constructor builds a ThemeLoader, registers this view as both
 * its loader callback and its action handler, and asks it for the "dlna-connect.json" page. Once
 * the root view arrives it is added to this layout, and sub-view loading fills it with a success
 * or failure record chosen by uiState. handleDlnaStatusChange maps numeric status codes onto
 * visibility and uiState. Clicks and theme actions lead to quit, retry, change-device or
 * definition requests, which send report events and forward to an optional IPlayerDlnaListener.
 */
package com.tencent.qqlivekid.player.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.dlna.DlnaDevices;
import com.tencent.qqlive.dlna.DlnaHelper;
import com.tencent.qqlive.dlna.DlnaSolutionHelper;
import com.tencent.qqlive.dlna.data.DlnaConnectInfo;
import com.tencent.qqlive.dlna.data.DlnaDeviceInfo;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;

public class PlayerDlnaStateView extends FrameLayout implements View.OnClickListener, IActionHandler, ILoaderCallback {

	private ThemeView mThemeRootView;

	/**
	 * Only read to pick the "small" or the "large" report event name in quitCast and retry.
	 */
	private boolean mIsPortrait = true;
    private String mActionUrl;
    private PlayerDlnaStateView.IPlayerDlnaListener mPlayerDlnaListener;
    private DlnaDeviceInfo mData;
    private VideoInfo mVideoInfo;
    /**
     * Static, so one flag is shared by every instance of this view; reset clears it.
     */
    private static boolean tvQQliveDownloadViewShowed = false;

	private ThemeLoader mThemeLoader;

    public PlayerDlnaStateView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerDlnaStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

	public PlayerDlnaStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
	}

	@Override
	public void onLoadRootView(ThemeView rootView) {
		// Clearing first means a repeated load replaces the previous root view instead of stacking
		// a second one under it.
		this.removeAllViews();
		mThemeRootView = rootView;
		if(rootView != null && getContext() != null) {
			this.addView(rootView.getView(getContext()));
		}
		// Only frame-layout roots get their sub-views auto-loaded.
		if(rootView != null && rootView instanceof ThemeFrameLayout) {
			mThemeLoader.autoLoadSubView((ThemeFrameLayout) rootView);
		}
	}

	@Override
	public void onLoadSubView() {
		fillData();
	}

	@Override
	public void onLoadError(int errorCode) {
	}

	/**
	 * Builds a fresh DlnaConnectInfo with state "1" for success (uiState 1) or "0" for failure
	 * (uiState 4), plus the current device name. Any other uiState fills nothing. If no root view
	 * has loaded yet, nothing is filled, but uiState keeps the choice so a later onLoadSubView can
	 * still apply it.
	 */
	private void fillData(){
		switch (uiState) {
			case 1:
				DlnaConnectInfo vipTip = new DlnaConnectInfo();
				vipTip.state = "1";
				vipTip.device_name = DlnaDevices.getInstance().getDeviceName();
				if(mThemeRootView != null){
					mThemeRootView.fillData(vipTip);
				}
				break;
			case 4:
				vipTip = new DlnaConnectInfo();
				vipTip.state = "0";
				vipTip.device_name = DlnaDevices.getInstance().getDeviceName();
				if(mThemeRootView != null){
					mThemeRootView.fillData(vipTip);
				}
				break;
			default:
				break;
		}
	}

	// 1: casting succeeded, 4: casting failed
	private int uiState = 1;
	/**
	 * Field initializers run before the constructor body, so this name is already set when
	 * initView calls loadData.
	 */
	private String PAGE_ID = "dlna-connect.json";
	private void showErrorView() {
		uiState = 4;
		fillData();
	}

	private void showSuccessView() {
		uiState = 1;
		fillData();
	}
	public void handleJumpAction(ActionItem actionItem) {

	}

	@Override
	public void handleThemeAction(String pageType, String actionName,
		String value) {
		// "close" quits the same way the quit buttons do, and "solution" opens the solution screen
		// only when the hosting context is a BaseActivity.
		if (!TextUtils.isEmpty(actionName)) {
			if (actionName.equals("close")) {
				quitCast();
			} else if (actionName.equals("cancel")) {

			}else if (actionName.equals("confirm")) {

			}else if (actionName.equals("solution")) {
				if(getContext() instanceof BaseActivity){
					DlnaSolutionHelper.showSolution((BaseActivity) getContext());
				}
			} 
		}
	}

	private void initView(Context context) {
		mThemeLoader = new ThemeLoader();
		mThemeLoader.setLoaderCallback(this);
		mThemeLoader.setActionHandler(this);
		mThemeLoader.loadData(PAGE_ID);
	}


    public void setVideoInfo(VideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
    }

    public void setActionUrl(String actionUrl) {
        this.mActionUrl = actionUrl;
    }

    public void setPlayerDlnaListener(PlayerDlnaStateView.IPlayerDlnaListener listener) {
        this.mPlayerDlnaListener = listener;
    }

    /**
     * For example, status 2 makes the view visible and shows success, while status 5 shows the
     * error view without changing visibility, so a view that is already GONE stays hidden. Status
     * 7 hides the view and leaves uiState alone, and unlisted codes do nothing.
     */
    public void handleDlnaStatusChange(int status) {
        switch (status) {
            case 0:
            case 1:
            case 2:
                this.setVisibility(View.VISIBLE);
                showSuccessView();
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                showErrorView();
                break;
            case 7:
                this.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Several ids map to the same action; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.layout_cast_retry:
                retry();
                break;
            case R.id.shutdown_bg_iv:
            case R.id.layout_quit_cast_bottom:
            case R.id.layout_quit_cast_in_center:
            case R.id.layout_quit_cast_mid:
                quitCast();
                break;
            case R.id.change_device_portrait_tv:
            case R.id.change_device_land_tv:
            case R.id.layout_change_device_mid:
                changeDevice();
                break;
            case R.id.layout_cast_definition:
                showDefinitionPortraitView();
                break;
        }
    }

    /**
     * The reports are sent even when no listener is set; the cast type is read from DlnaDevices
     * and sent as a string.
     */
    private void quitCast() {
        if (mIsPortrait) {
            ReportManager.reportUserEvent("dlna_small_exit_tv");
        } else {
            ReportManager.reportUserEvent("dlna_large_exit_tv");
        }

        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaQuit();
        }

        ReportManager.reportUserEvent("cast_click_quit", "cast_type", DlnaDevices.getInstance().getCastType() + "");
    }

    private void retry() {
        if (mIsPortrait) {
            ReportManager.reportUserEvent("dlna_small_retry");
        } else {
            ReportManager.reportUserEvent("dlna_large_retry");
        }
        // Casting is restarted here, before the listener is told, so onDlnaReCast runs after the
        // new cast request has been made.
        DlnaDevices.getInstance().startCast(DlnaHelper.getCastInfo());

        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaReCast();
        }

    }

    private void changeDevice() {
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onChangeDevice();
        }
        ReportManager.reportUserEvent("cast_click_change_device", "cast_type", DlnaDevices.getInstance().getCastType() + "");
    }

    private void showDefinitionPortraitView() {
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaShowDefPanel();
        }
        ReportManager.reportUserEvent("cast_click_definition", "cast_type", DlnaDevices.getInstance().getCastType() + "");
    }


    /**
     * Of these callbacks, this view itself invokes only onDlnaQuit, onDlnaReCast, onChangeDevice
     * and onDlnaShowDefPanel.
     */
    public interface IPlayerDlnaListener {
        void onDlnaCast();

        void onDlnaQuit();

        void onDlnaReCast();

        void onChangeDevice();

        void onDlnaShowDefPanel();

        void onHidePlayerController();

        void onShowPlayerController();
    }

    public void reset() {
        tvQQliveDownloadViewShowed = false;
    }


}

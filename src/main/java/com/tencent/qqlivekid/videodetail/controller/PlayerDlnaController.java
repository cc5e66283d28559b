/*
 * Runs the player's DLNA panel (PlayerDlnaView), driven by UI events from the event proxy. The
 * panel is inflated lazily on first need, and its definition list is kept in step with PlayerInfo.
 * User actions from the panel go back out as published events. Three static fields hold one
 * pending definition switch for all instances, so a later status event of 2 that arrives within
 * 120 seconds can show the success toast and then clear that state.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.lanvenex.projection.api.ProjectionHelp;
import com.tencent.qqlive.dlna.DlnaDeviceListDialog;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.UIController;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.theme.view.ThemePlayerDlnaStateView;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.adpter.DefinitionAdapter;
import com.tencent.qqlivekid.videodetail.view.PlayerDlnaView;
import com.tencent.qqlivekid.videodetail.view.PlayerMiniFloatView;
import com.tencent.qqlivekid.videodetail.view.PlayerOperateView;
import com.tencent.qqlivekid.view.CustomTextView;

public class PlayerDlnaController extends UIController implements
		ThemePlayerDlnaStateView.IPlayerDlnaListener, DefinitionAdapter.OnDefinitionSelectListener {

	public static final String TAG = "PlayerDlnaController";
	private PlayerDlnaView mPlayerDlnaView;
	private PlayerOperateView mPlayerOperateView;

	/**
	 * Time of the last switch request in milliseconds, or -1 when none is pending; it is static,
	 * so every instance shares it.
	 */
	private static long sSwitchDefinitionTime = -1;
	private static boolean sIsFromSwitchDefinition = false;
	private CustomTextView mSwitchDefinitionToast;
	private static Definition sDefinition;

	private View mToastBg;

	public PlayerDlnaController(BaseActivity context, PlayerInfo playerInfo, IEventProxy eventProxy
			, ViewGroup rootView) {
		super(context, playerInfo, eventProxy, rootView);
		// Looked up once here; onDlnaStatusChange uses it without a null check, so the layout must
		// contain this id.
		mPlayerOperateView = (PlayerOperateView) rootView.findViewById(R.id.player_control_rootview);
		mSwitchDefinitionToast = (CustomTextView) context.findViewById(R.id.tip_toast);
		// Taken from the activity rather than rootView, and dereferenced on the next line, so the
		// activity layout must contain toast_bg.
		mToastBg = context.findViewById(R.id.toast_bg);
		// The empty listener makes the background consume clicks, so taps don't fall through to
		// the views beneath it while it is visible.
		mToastBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// swallows clicks on the toast background
			}
		});
	}

	/**
	 * Does nothing until both the view and the player info exist, which lets callers invoke it at
	 * any time.
	 */
	private void initDefinitions() {
		if (mPlayerDlnaView != null && mPlayerInfo != null) {
			mPlayerDlnaView.setCurrentDefinition(mPlayerInfo.getCurrentDefinition());
			mPlayerDlnaView.setDefinitions(mPlayerInfo.getVideoDisplayDefinitions());
			mPlayerDlnaView.setOnDefinitionSelectListener(this);
		}
	}

	private void initView() {
		if (mPlayerDlnaView == null) {
			try {
				View rootView = null;
				// A ViewStub can be inflated only once and then leaves the hierarchy, so later
				// calls find no stub and look up the inflated root by its own id.
				ViewStub rootViewStub = (ViewStub)mRootView.findViewById(R.id.player_dlna_rootview_stub);
				if( rootViewStub!=null){
					rootView = rootViewStub.inflate();
				}
				else{
					rootView = mRootView.findViewById(R.id.player_dlna_rootview);
				}
				PlayerMiniFloatView playerMiniFloatView = (PlayerMiniFloatView)mRootView.findViewById(R.id.player_mini_rootview);

				mPlayerDlnaView = new PlayerDlnaView(rootView,playerMiniFloatView);
			} catch (Exception e) {
				// A failure here leaves mPlayerDlnaView null; every caller re-checks for null
				// instead of assuming inflation worked.
				e.printStackTrace();
			}
		}
		if (mPlayerDlnaView != null) {
			mPlayerDlnaView.setPlayerDlnaListener(this);
		}
		initDefinitions();
	}

	private void onDlnaStatusChange(Event event) {
		// The message is unboxed in the comparisons below, so a null message throws
		// NullPointerException.
		final Integer msg = (Integer) event.getMessage();
		if (msg == 1 || msg == 2) {
			if (mPlayerDlnaView != null) {
				initDefinitions();
			}
			// Example: a switch is recorded at t and status 2 arrives at t+30000 ms, so the toast
			// shows and the state resets; at t+150000 ms the check fails and the state stays as it
			// is.
			if (msg == 2 && sIsFromSwitchDefinition &&
					(System.currentTimeMillis() - sSwitchDefinitionTime) < 120000L
					&& sDefinition != null) {
				CustomToast.showToast(getContext(),
						Html.fromHtml(String.format(getContext().getResources()
								.getString(R.string.switch_definition_success), "「" + sDefinition.getsName() + "」")));
				sDefinition = null;
				sIsFromSwitchDefinition = false;
				sSwitchDefinitionTime = -1;
			}
		} else if (msg == 7 || msg == 3) {
			ProjectUtils.setDeviceWrapper(null);
		}
		// The panel is shown, and inflated if needed, for every status value, not only the ones
		// handled above.
		showDlnaView();
		if (mPlayerDlnaView != null) {
			mPlayerDlnaView.handleDlnaStatusChange(msg);
		}
		// The operate view is hidden for statuses 0 and 1 and visible for all others.
		if (msg == 0 || msg == 1) {
			mPlayerOperateView.setVisibility(View.GONE);
		} else {
			mPlayerOperateView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the same static state as a switching onDefinitionSelect, for callers that have no
	 * controller instance.
	 */
	public static void onSwitchDefinitionDlna(Definition definition) {
		sSwitchDefinitionTime = System.currentTimeMillis();
		sIsFromSwitchDefinition = true;
		sDefinition = definition;
	}

	@Override
	public void onUIEvent(Event event) {
		switch (event.getId()) {
		case 10702:
			// onChangeDevice has an empty body, so event 10702 has no effect here.
			onChangeDevice();
			break;
		case 30401:
			onDlnaStatusChange(event);
			break;
		case 12:
			if (mPlayerDlnaView != null) {
				mPlayerDlnaView.showErrorView();
			}
			break;
		case 401:
			if (mPlayerDlnaView != null) {
				initDefinitions();
			}
			break;
		case 20001:
			// Releases the static device listeners of both dialog classes before releasing the
			// view.
			DlnaDeviceListDialog.releaseOnDeviceListener();
			DetailDlnaController.releaseOnDeviceListener();
			if (mPlayerDlnaView != null) {
				mPlayerDlnaView.release();
			}
			break;
		case 20021:
			if (mPlayerDlnaView != null) {
				mPlayerDlnaView.reset();
			}
			break;
		case 30403:
			if (mPlayerDlnaView != null) {
				mPlayerDlnaView.hide();
			}
			break;
		case 30003:
			ProjectionHelp.getInstance().stopSearch(true);
		}
	}

	/**
	 * Returns false until the panel has been inflated.
	 */
	public boolean isDlnaViewShow() {
		if (mPlayerDlnaView == null) {
			return false;
		}
		return mPlayerDlnaView.isShowing();
	}

	private void showDlnaView() {
		if (mPlayerDlnaView == null) {
			initView();
		}
		if (mPlayerDlnaView != null) {
			mPlayerDlnaView.show();
			initDefinitions();
		}
	}

	@Override
	public void onDefinitionSelect(Definition definition, boolean switchDefinition) {
		if (definition == null) {
			return;
		}
		if (mEventProxy != null) {
			if (mPlayerInfo != null) {
				mPlayerInfo.setCurrentDefinition(definition);
			}
			sDefinition = definition;
			if (switchDefinition) {
				if (mSwitchDefinitionToast != null) {
					// The background is shown only when the toast text view was found.
					mToastBg.setVisibility(View.VISIBLE);
					mSwitchDefinitionToast.setText(Html.fromHtml(
							String.format(getContext().getResources().getString(R.string.switching_definition),
									"「" + definition.getsName() + "」")));
				}
				mEventProxy.publishEvent(Event.makeEvent(405, definition));
				sSwitchDefinitionTime = System.currentTimeMillis();
				sIsFromSwitchDefinition = true;
			} else {
				CustomToast.showToast(getContext(),
						Html.fromHtml(String.format(getContext().getResources().getString(R.string.switch_definition_success), "「" + definition.getsName() + "」")));
			}
		}
		if (mPlayerDlnaView != null) {
			mPlayerDlnaView.showSwitchDefinitionView();
		}
	}

	@Override
	public void onDlnaCast() {
		if (mEventProxy != null) {
			// Publishes the same event (30403, true) as onDlnaQuit, which also clears the device
			// wrapper.
			mEventProxy.publishEvent(Event.makeEvent(30403, true));
		}
	}

	@Override
	public void onChangeDevice() {
	}

	@Override
	public void onDlnaQuit() {
		if (mEventProxy != null) {
			mEventProxy.publishEvent(Event.makeEvent(30403, true));
		}
		ProjectUtils.setDeviceWrapper(null);
	}

	@Override
	public void onDlnaReCast() {
		if (mEventProxy != null) {
			mEventProxy.publishEvent(Event.makeEvent(30402, 4));
		}
	}

	@Override
	public void onHidePlayerController() {
		if(mEventProxy != null) {
			mEventProxy.publishEvent(Event.makeEvent(10025));
		}
	}

	@Override
	public void onShowPlayerController() {
		if(mEventProxy != null) {
			mEventProxy.publishEvent(Event.makeEvent(10018));
		}
	}

	@Override
	public void onDlnaShowDefPanel() {
		// mPlayerInfo is dereferenced here without the null check used elsewhere. The panel event
		// is published only when supported definitions exist.
		if (!Utils.isEmpty(mPlayerInfo.getSupportedDefinitions())) {
			if (mEventProxy != null) {
				mEventProxy.publishEvent(Event.makeEvent(10701));
			}
		}
	}

}

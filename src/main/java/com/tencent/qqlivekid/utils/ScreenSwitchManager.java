/*
 * Turns system screen broadcasts into listener callbacks for the rest of the app. A single
 * instance is built eagerly, and its constructor registers one broadcast receiver with the
 * application context. Screen-off is forwarded as onScreenOff, while user-present and, on one
 * channel, screen-on are both forwarded as onUserPresent. Callers only add and remove listeners
 * through register and unregister; the filter and the registration are fixed once, at class
 * initialization.
 */
package com.tencent.qqlivekid.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;

public class ScreenSwitchManager {

	/**
	 * Built during class initialization, so the receiver is registered the first time the class is
	 * touched, before any listener can have been added.
	 */
	private static final ScreenSwitchManager sInstance = new ScreenSwitchManager();
	private ListenerMgr<IScreenSwitchManagerListener> mListenerMgr = new ListenerMgr<IScreenSwitchManagerListener>();

	private final static String TAG = "ScreenSwitchManager";

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any exception thrown while dispatching, including one from a listener, is caught and
			// logged so it does not escape onReceive.
			try {
				if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
					mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IScreenSwitchManagerListener>() {
						@Override
						public void onNotify(IScreenSwitchManagerListener listener) {
							listener.onScreenOff();
						}
					});
				} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) || Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
					// Screen-on shares onUserPresent, so listeners cannot tell it apart from
					// unlocking; it only arrives on channel 11021, where the filter adds it.
					mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IScreenSwitchManagerListener>() {
						@Override
						public void onNotify(IScreenSwitchManagerListener listener) {
							listener.onUserPresent();
						}
					});
				}
			}catch(Exception e){
				Log.e(TAG, "on receive player arbiter crash exception");
			}
		}
	};

	private ScreenSwitchManager() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// Only channel 11021 also listens for screen-on; on other channels onUserPresent comes
		// only from ACTION_USER_PRESENT.
		if (ChannelConfig.getInstance().getChannelID() == 11021) {
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		}
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		try {
			// Channels 11007 and 11000 never register the receiver, so no listener is called on
			// them; a failed registration is logged and likewise leaves the manager silent.
			if (ChannelConfig.getInstance().getChannelID() != 11007
				&& ChannelConfig.getInstance().getChannelID() != 11000) {
				QQLiveKidApplication.getAppContext().registerReceiver(mReceiver, intentFilter);
			}
		}catch (Throwable e) {
			LogService.e(TAG, e);
		}

	}

	public static ScreenSwitchManager getInstance() {
		return sInstance;
	}

	public void register(IScreenSwitchManagerListener l) {
		mListenerMgr.register(l);

	}

	public void unregister(IScreenSwitchManagerListener l) {
		mListenerMgr.unregister(l);
	}

	public interface IScreenSwitchManagerListener {
		void onScreenOff();
		void onUserPresent();
	}
}

/*
 * Starts QQ or WeChat login and decides whether WeChat login must go through a QR code. Each login
 * clears baby info first when an account is already logged in, then hands the LoginManager call to
 * ThreadManager with the application context, so the caller returns at once.
 */
package com.tencent.qqlivekid.login.ui;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qqlive.dlna.LoginListener;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.wxapi.WXAPIManager;

public class LoginUtils {

	private static final String TAG = "LoginUtils";
	/**
	 * Never reassigned here, so every login passes true as this flag.
	 */
	private static boolean sMainAccount = true;

	public static void doQQLogin(LoginSource loginSource, int orientation) {
		// The two-argument overloads pass a vipMode of -1.
		doQQLogin(loginSource, -1, orientation);
	}

	public static void doWXLogin(LoginSource loginSource, int orientation) {
		doWXLogin(loginSource, -1, orientation);
	}

	public static boolean needShowWxQr() {
		boolean isInstall = WXAPIManager.isWXAppInstalled();
		boolean isPad = AutoSizeConfig.getInstance().isPad();
		LogService.i(TAG, "needShowWxQr, isWXAppInstalled = " + isInstall + "， isPad = " + isPad);
		// A QR code is needed when WeChat is missing or the device is a pad; for example, an
		// installed app on a phone gives false, so the SDK auth can be used.
		return !isInstall || isPad;
	}

	public static void doQQLogin(final LoginSource loginSource, final int vipMode, final int orientation) {
		// Drop the current account's baby info before logging in again
		if (LoginManager.getInstance().isLogined()) {
			LoginListener.getInstance().clearBabyInfo();
		}
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// The application context keeps the background task from holding a reference to
				// the caller's activity.
				LoginManager.getInstance().doQQLogin(QQLiveKidApplication.getAppContext().getApplicationContext(),
						loginSource, sMainAccount, vipMode, orientation);
			}
		});
	}

	public static void doWXLogin(final LoginSource loginSource, final int vipMode, final int orientation) {
		// Drop the current account's baby info before logging in again
		if (LoginManager.getInstance().isLogined()) {
			LoginListener.getInstance().clearBabyInfo();
		}
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				LoginManager.getInstance().doWXLogin(QQLiveKidApplication.getAppContext().getApplicationContext(),
						loginSource, sMainAccount, vipMode, orientation);
			}
		});
	}
}

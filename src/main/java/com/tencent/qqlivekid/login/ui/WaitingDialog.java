/*
 * Provides a transparent loading dialog built from a layout, plus an optional shared instance tied
 * to one Activity. The dialog holds its Activity only weakly, and dismiss does nothing once that
 * Activity is gone or finishing. A flag can make the back key leave the dialog open. Touches
 * outside the dialog never close it.
 */
package com.tencent.qqlivekid.login.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.qqlivekid.R;

import java.lang.ref.WeakReference;

public class WaitingDialog extends AlertDialog {

	private volatile static WaitingDialog instance = null;
	/**
	 * This is a weak reference, so the static shared instance does not keep a destroyed Activity
	 * alive. It stays null when the context is not an Activity, and then dismiss never closes the
	 * dialog.
	 */
	private WeakReference<Activity> mActivityRef = null;
	private boolean mIsDismissWhenBackPressed = true;

	public WaitingDialog(Context context) {
		super(context, R.style.TransparentDialog);
		if (context instanceof Activity) {
			mActivityRef = new WeakReference<>((Activity) context);
		}
	}

	public WaitingDialog(Context context, boolean mIsDismissWhenBackPressed) {
		this(context);
		this.mIsDismissWhenBackPressed = mIsDismissWhenBackPressed;
	}

	/**
	 * The shared dialog is rebuilt whenever a different Activity is passed, so it is always bound
	 * to the calling Activity. The volatile field makes the double-checked locking publish a
	 * fully built instance.
	 */
	public static WaitingDialog getInstance(Activity context) {
		WaitingDialog dialog = instance;
		if (dialog == null || !dialog.isBoundTo(context)) {
			synchronized (WaitingDialog.class) {
				dialog = instance;
				if(dialog == null || !dialog.isBoundTo(context)) {
					dialog = new WaitingDialog(context);
					instance = dialog;
				}
			}
		}
		return dialog;
	}

	private boolean isBoundTo(Activity context) {
		// Compares by identity. A collected Activity yields null, which never equals a live
		// argument, so getInstance builds a fresh dialog.
		return mActivityRef != null && mActivityRef.get() == context;
	}

	protected int getLayoutResId(){
		return R.layout.dialog_logining;
	};

	private void initView() {
		setContentView(getLayoutResId());
	}

	@Override
	public void dismiss() {
		Activity act;
		if (mActivityRef != null) {
			act = mActivityRef.get();
		} else {
			act = null;
		}
		// Skips the dismissal when the owning Activity is collected or finishing, because its
		// window may already be torn down.
		if (act == null || act.isFinishing()) {
			return;
		}

		if (isShowing()) {
			// An IllegalArgumentException thrown by the dismissal is swallowed, so dismiss never
			// passes it on to the caller.
			try {
				super.dismiss();
			} catch (IllegalArgumentException e) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		setCanceledOnTouchOutside(false);

		Window window = getWindow();
		// Setting the size after the content view makes the window wrap its layout instead of
		// using the dialog's default width.
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// When the flag is false, the back key release is consumed here, so the default handling
		// that cancels the dialog never runs.
		if(!mIsDismissWhenBackPressed && keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public void setIsDismissWhenBackPressed(boolean isDismissWhenBackPressed) {
		this.mIsDismissWhenBackPressed = isDismissWhenBackPressed;
	}
}

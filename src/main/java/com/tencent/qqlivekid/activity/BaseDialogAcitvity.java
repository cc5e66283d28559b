/*
 * Base for activities shown as dialogs: every finish, including via dismissDialog, also posts a
 * DismissCallback on KidEventBus so that listeners learn the dialog has closed.
 */
package com.tencent.qqlivekid.activity;

import com.tencent.qqlivekid.utils.KidEventBus;

public class BaseDialogAcitvity extends BaseActivity {
	public void dismissDialog() {
		finish();
	}

	protected void notifyDialogClosed() {
		KidEventBus.post(new DismissCallback());
	}

	public static class DismissCallback {
	}

	public static class EmptyCallback {
	}

	@Override
	public void finish() {
		super.finish();
		// The event is posted after super.finish() has run.
		notifyDialogClosed();
	}

	public void setFullscreen(boolean fullscreen) {

	}

	@Override
	protected boolean isNeedAppActivityAnim() {
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}

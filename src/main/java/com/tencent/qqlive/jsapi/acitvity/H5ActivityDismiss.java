/*
 * An H5Activity whose back key, key events and finish can all be disabled through the boolean
 * intent extra "noDismiss", so neither the user nor a finish call can close it.
 */
package com.tencent.qqlive.jsapi.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 可配置不可关闭的webview
 */
public class H5ActivityDismiss extends H5Activity{
	private boolean noDismiss = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Both values are set before super.onCreate so the base setup already sees them;
		// isDismissStyle is set to true in every case.
		noDismiss = intent.getBooleanExtra("noDismiss", false);
		isDismissStyle = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		if(!noDismiss){
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(!noDismiss)
			return super.onKeyDown(keyCode, event);
		else
			return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(!noDismiss)
			return super.onKeyUp(keyCode, event);
		else
			return true;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if(!noDismiss){
			return super.onKeyLongPress(keyCode, event);
		}
		else
			return true;
	}

	@Override
	public void finish() {
		// With noDismiss set, finish calls are dropped and the activity stays open.
		if(!noDismiss)
			super.finish();

	}
}

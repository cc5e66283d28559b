/*
 * Shows a dialog with an optional title above a list fed by an adapter. onCreate inflates the
 * layout, sizes the window to a fixed density-scaled width with wrapped height, centres it, and
 * then binds the title and adapter. Dismissal happens only while the owning activity is alive and
 * the dialog is showing. The back key is consumed unless dismiss-on-back is enabled.
 */
package com.tencent.qqlivekid.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.qqlivekid.R;

import java.lang.ref.WeakReference;

public class ListDialog extends ReportAlertDialog {
	
	private static final int sDefaultWidth = 300;
	private Context mContext;
	private String mTitle;
	private BaseAdapter mDialogListAdapter;
	/**
	 * Held weakly so the dialog does not keep the activity alive. It stays null when the dialog is
	 * built from a non-activity context.
	 */
	private WeakReference<Activity> mActivityRef;
	private boolean mIsDismissWhenBackPressed = false;
	
	public ListDialog(Context context, String title) {
		super(context);
		// The application context is used only to read the display density when sizing the window.
		this.mContext = context.getApplicationContext();
		this.mTitle = title;
		if(context instanceof Activity) {
			mActivityRef = new WeakReference<Activity>((Activity) context);
		}
	}

	public ListDialog(Context context, String title, boolean isDismissWhenBackPressed) {
		this(context, title);
		this.mIsDismissWhenBackPressed = isDismissWhenBackPressed;
	}

	private void initView() {
		TextView dialogTtile = (TextView) findViewById(R.id.dialog_title);
		if(!TextUtils.isEmpty(mTitle)) {
			dialogTtile.setVisibility(View.VISIBLE);
			dialogTtile.setText(mTitle);
		}else {
			dialogTtile.setVisibility(View.GONE);
		}
		ListView dialogList = (ListView) findViewById(R.id.dialog_list);
		if(mDialogListAdapter != null) {
			dialogList.setAdapter(mDialogListAdapter);
			mDialogListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void dismiss() {
		Activity activity = mActivityRef != null ? mActivityRef.get() : null;
		// With a non-activity context the reference is null, so this method returns before the
		// base dismiss. A finishing activity or a hidden dialog also returns early.
		if ((activity == null || activity.isFinishing()) || !isShowing()) return;
		super.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ona_list_dialog);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Converts the width from density-independent units to pixels; for example, at density 2.0
		// it is 300 * 2.0 = 600 pixels.
		lp.width = (int) (sDefaultWidth * mContext.getResources().getDisplayMetrics().density);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		initView();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// When dismiss-on-back is off, back is consumed here; otherwise the base handler's result
		// decides.
		if ((!mIsDismissWhenBackPressed && (keyCode == KeyEvent.KEYCODE_BACK)) || super.onKeyUp(keyCode, event)) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * The adapter is read only in initView during onCreate, so it must be set before the dialog is
	 * first shown to be bound.
	 */
	public void setAdapter(BaseAdapter adapter) {
		mDialogListAdapter = adapter;
	}

	public void setIsDismissWhenBackPressed(boolean isDismissWhenBackPressed) {
		this.mIsDismissWhenBackPressed = isDismissWhenBackPressed;
	}
}

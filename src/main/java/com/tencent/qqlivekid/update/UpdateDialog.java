/*
 * Builds a themed dialog in two phases. The public setters only record values in a DialogParams
 * object: title, subtitle, message, content view, message limits and buttons. Later, onCreate
 * inflates the update_dialog layout and calls DialogParams.build(), which is where those recorded
 * values are applied, so callers should use the setters before the dialog is first shown. show and
 * dismiss do nothing once the owning activity is null or finishing. Every button overload ends in
 * one private setButton, which appends a DialogButton tagged with a fixed slot index.
 */
package com.tencent.qqlivekid.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.view.dialog.CommonPriorityDialog;

import java.util.ArrayList;

public class UpdateDialog extends CommonPriorityDialog {

	/**
	 * Holds every setter value until onCreate builds the view; it is created in the constructor,
	 * so the setters can be used before the dialog is shown.
	 */
	private final DialogParams mDialogParams;
	/**
	 * Slot indexes passed to setButton: the positive button uses 0, the neutral button 1 and the
	 * negative button 2.
	 */
	public static final int FIRST_BUTTON_INDEX = 0;
	public static final int SECOND_BUTTON_INDEX = 1;
	public static final int THIRD_BUTTON_INDEX = 2;
	/**
	 * Exposed through getHolderList and getButtonHolder.
	 */
	ArrayList<ButtonHolder> mHolderList = new ArrayList<ButtonHolder>();
	protected BaseActivity mActivity;
	private Resources mResources;

	public UpdateDialog(Context context) {
		super(context, R.style.TransparentDialog);
		// The cast throws ClassCastException unless the dialog is created with a BaseActivity, and
		// the show and dismiss guards read this field.
		mActivity = (BaseActivity) context;
		mDialogParams = new DialogParams(this, this);
		mResources = context.getResources();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The super call is needed because this class overrides both setContentView methods to
		// only record a content view; calling them here would store the layout in mDialogParams
		// instead of installing it.
		super.setContentView(R.layout.update_dialog);
		// Runs after the layout is installed, so build works on an inflated dialog view.
		mDialogParams.build();
	}


	public void show() {
		// Skips showing when the activity is null or finishing, and avoids a second show while
		// already visible.
		if (!isContextInvalid() && !isShowing()) {
			super.show();
		}
	}

	public void dismiss() {

		// Dismisses only while visible and only while the activity is still alive.
		if (!isContextInvalid() && isShowing()) {
			super.dismiss();
		}
	}

	private boolean isContextInvalid() {
		if (mActivity == null || mActivity.isFinishing()) {
			return true;
		}
		return false;
	}

	/**
	 * 设置对话框标题
	 * 
	 * @param title
	 */
	public void setTitle(CharSequence title) {
		mDialogParams.title = title;
	}

	/**
	 * 设置对话框标题
	 * 
	 * @param stringId
	 */
	public void setTitle(int stringId) {
		setTitle(getContext().getString(stringId));
	}
	
	public void setSubTitle(CharSequence subTitle) {
		mDialogParams.subTitle = subTitle;
	}
	
	public void setSubTitle(int stringId) {
		setSubTitle(getContext().getString(stringId));
	}

	/**
	 * 设置对话框内容区域视图
	 * 
	 * @param view
	 */
	public void setContentView(View view) {
		mDialogParams.contentView = view;
	}

	/**
	 * 设置对话内容区域视图资源ID
	 * 
	 * @param id
	 *            视图资源ID
	 */
	public void setContentView(int id) {
		// Inflated with a null parent, so the layout_* attributes on the root of that layout are
		// not applied here.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * 设置对话框文本
	 * 
	 * @param stringId
	 */
	public void setMessage(int stringId) {
		setMessage(getContext().getString(stringId));
	}

	/**
	 * 设置对话框文本
	 * 
	 * @param message
	 */
	public void setMessage(CharSequence message) {
		mDialogParams.message = message;
	}

	/**
	 * 设置确定按钮
	 * 
	 * @param strId
	 *            按钮文本
	 * @param listener
	 *            按钮事件监听器
	 */
	public void setPositiveButton(int strId,
			DialogInterface.OnClickListener listener) {
		setButton(mResources.getString(strId), listener, FIRST_BUTTON_INDEX);
	}

	/**
	 * 设置确定按钮
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            按钮事件监听器
	 */
	public void setPositiveButton(CharSequence text,
			DialogInterface.OnClickListener listener) {
		setButton(text, listener, FIRST_BUTTON_INDEX);
	}

	/**
	 * 设置确定按钮
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            按钮事件监听器
	 */
	public void setPositiveButton(CharSequence text, int color,
			DialogInterface.OnClickListener listener) {
		setButton(text, color, listener, FIRST_BUTTON_INDEX);
	}

	/**
	 * 设置中间的按钮
	 * 
	 * @param strId
	 *            按钮文本
	 * @param listener
	 *            按钮事件监听器
	 */
	public void setNeutralButton(int strId,
			DialogInterface.OnClickListener listener) {
		setButton(mResources.getString(strId), listener, SECOND_BUTTON_INDEX);
	}

	/**
	 * 设置中间的按钮
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            按钮事件监听器
	 */
	public void setNeutralButton(CharSequence text,
			DialogInterface.OnClickListener listener) {
		setButton(text, listener, SECOND_BUTTON_INDEX);
	}

	/**
	 * 设置中间的按钮
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            按钮事件监听器
	 */
	public void setNeutralButton(CharSequence text, int color,
			DialogInterface.OnClickListener listener) {
		setButton(text, color, listener, SECOND_BUTTON_INDEX);
	}

	/**
	 * 设置取消按钮
	 * 
	 * @param strId
	 *            按钮文本
	 * @param listener
	 *            按钮事件监听器
	 */
	public void setNegativeButton(int strId,
			DialogInterface.OnClickListener listener) {
		setButton(mResources.getString(strId), listener, THIRD_BUTTON_INDEX);
	}

	/**
	 * 设置取消按钮
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            按钮事件监听器
	 */
	public void setNegativeButton(CharSequence text,
			DialogInterface.OnClickListener listener) {
		setButton(text, listener, THIRD_BUTTON_INDEX);
	}

	/**
	 * 设置取消按钮
	 * 
	 * @param text
	 *            按钮文本
	 * @param listener
	 *            按钮事件监听器
	 */
	public void setNegativeButton(CharSequence text, int color,
			DialogInterface.OnClickListener listener) {
		setButton(text, color, listener, THIRD_BUTTON_INDEX);
	}

	/**
	 * 设置对话框按钮，文字颜色为黑色
	 * 
	 * @param text
	 *            按钮文字
	 * @param listener
	 *            按钮事件监听器
	 * @param whichButton
	 *            按钮位置
	 */
	private void setButton(CharSequence text, DialogInterface.OnClickListener listener,
			int whichButton) {
		// The text colour defaults to Color.BLACK when the caller gives none.
		setButton(text, Color.BLACK, listener, whichButton);
	}

	private void setButton(CharSequence text, int color,
			DialogInterface.OnClickListener listener, int whichButton) {
		// Appends rather than replaces: calling setPositiveButton twice leaves two DialogButton
		// entries, both tagged with index 0.
		mDialogParams.buttons.add(new DialogButton(text,
				color, listener, whichButton));
	}
	
	public ArrayList<ButtonHolder> getHolderList() {
		return mHolderList;
	}

	public void setMessageMaxLines(float maxLines) {
		mDialogParams.messageMaxLines = maxLines;
	}

	public void setMessageMinHeight(int minHeight){
		mDialogParams.messageMinHeight = minHeight;
	}
	public ButtonHolder getButtonHolder(int which) {
		// which must be below the list size, or ArrayList.get throws IndexOutOfBoundsException.
		return mHolderList.get(which);
	}
	
	
}

/*
 * A RelativeLayout used as a page title bar that builds its own contents when init() is called. If
 * enableCustom() was called first, init() hands control to the customTitleBar() hook. Otherwise
 * initDefault() adds a bottom divider, a loading strip, a left exit button inside a wrapper view,
 * a centred title, and a hidden right refresh/share button with a hidden back button anchored to
 * its left, and then calls the configDefaultTitleBar() hook. The getters return null until init()
 * has built the views. All sizes are dp values multiplied by AdCoreUtils.sDensity.
 */
package com.tencent.tads.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;

public class CommonLPTitleBar extends RelativeLayout{

	protected Context mContext;
	protected boolean enableCustom = false;
	/**
	 * Fixed id given to the right button so that the back button can be placed with a LEFT_OF rule
	 * against it.
	 */
	protected final int rightButtonId = 105;
	
	/**
	 * Only reported through its getter; initDefault does not apply it to the bar's own size.
	 */
	protected int mTitleBarHeightInDp = 45;
	protected RelativeLayout mTitleBar = null;
	protected ImageView mLoadingView = null;
	protected View mExitButton = null; // close button, can be override
	protected View mExitView = null; // a bigger view, which wrap mExitButton.
	protected TextView mTitleView = null;
	protected View mRefreshAndShareButton  = null; // refresh and share button, can be override
	protected View mBackButton = null;

	public CommonLPTitleBar(Context context)
	{
		super(context);
		mContext = context;
	}
	
	/**
	 * Clears the background to transparent, then uses the named asset at scale 1.0 as the
	 * background; a null or empty name leaves a plain transparent button.
	 */
	protected ImageButton createImageButton(String imageName) {
		ImageButton btn = new ImageButton(mContext);
		btn.setBackgroundColor(0);
		if (!TextUtils.isEmpty(imageName)) {
			btn.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(imageName,
					1.0f));
		}
		return btn;
	}
	
	protected void enableCustom(){
		enableCustom = true;
	}
	
	public View getBackButton() {
		return mBackButton;
	}
	
	public View getExitButton(){
		return mExitButton;
	}
	public View getExitView(){
		return mExitView;
	}
	public View getRefreshAndShareButton(){
		return mRefreshAndShareButton;
	}
	
	public View getTitleBar(){
		return mTitleBar;
	}
	
	
	public int getTitleBarHeightInDp(){
		return mTitleBarHeightInDp;
	}
	
	public ImageView getTitleBarLoadingView(){
		return mLoadingView;
	}

	public TextView getTitleView(){
		return mTitleView;
	}
	
	/**
	 * Must run after construction, and after enableCustom() if custom layout is wanted, because
	 * the flag is read only here.
	 */
	public void init() {
		if (enableCustom) {
			// subclass override.
			customTitleBar();
		} else {
			// create mTiteBar and add title bar contents.
			initDefault();
			// subclass still can custom the style
			configDefaultTitleBar();
		}
	}
	
	protected void initDefault(){

		// The bar is this view itself, so children are added directly to it.
		mTitleBar = this;
		final RelativeLayout bar = mTitleBar;
		// The colour int -1 is 0xFFFFFFFF, opaque white.
		bar.setBackgroundColor(-1);

		TextView divider = new TextView(mContext);
		{
			RelativeLayout.LayoutParams lp = new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (1.0f * AdCoreUtils.sDensity));
			lp.addRule(ALIGN_PARENT_BOTTOM);
			divider.setBackgroundColor(0x21000000);
			bar.addView(divider, lp);
		}
		
		mLoadingView = new ImageView(mContext);
		{
			// Starts at zero width, so the 2dp orange strip shows nothing until its width is
			// changed.
			RelativeLayout.LayoutParams lp = new LayoutParams(0,
					(int) (2.0f * AdCoreUtils.sDensity));
			lp.addRule(ALIGN_PARENT_BOTTOM);
			mLoadingView.setBackgroundColor(0xffff7000);
			bar.addView(mLoadingView, lp);
		}
		
		mExitButton = createImageButton("adcore/images/ad_close.png");
		{
			// The button itself is not clickable, so touches are not consumed by it and reach the
			// wrapping mExitView returned by getExitView().
			mExitButton.setClickable(false);
			LayoutParams lp = new LayoutParams(
					(int) (24.0f * AdCoreUtils.sDensity),
					(int) (24.0f * AdCoreUtils.sDensity));
			lp.addRule(CENTER_IN_PARENT);
			mExitView = new RelativeLayout(mContext);
			((RelativeLayout) mExitView).addView(mExitButton, lp);
		}
		
		{
			LayoutParams lp = new LayoutParams(
					(int) (24.0f * AdCoreUtils.sDensity),
					(int) (24.0f * AdCoreUtils.sDensity));
			lp.leftMargin = (int) (24.0f * AdCoreUtils.sDensity);
			lp.addRule(ALIGN_PARENT_LEFT);
			lp.addRule(CENTER_VERTICAL);
			bar.addView(mExitView, lp);
		}
		
		FrameLayout titleContainer = new FrameLayout(mContext);
		{
			mTitleView = new TextView(mContext);
			mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			TextPaint paint = mTitleView.getPaint();
			paint.setFakeBoldText(true);
			mTitleView.setSingleLine();
			mTitleView.setEllipsize(TruncateAt.END);
			mTitleView.setGravity(Gravity.CENTER);
			// Placeholder loading text shown until the title is replaced.
			mTitleView.setText("正在载入...");
			mTitleView.setTextColor(0xff222222);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			titleContainer.addView(mTitleView, lp);
		}
		
		{	
			RelativeLayout.LayoutParams lp = new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Equal 88dp margins on both sides keep the title centred and clear of the 24dp
			// buttons and their 24dp margins.
			lp.leftMargin = (int)(88.0f * AdCoreUtils.sDensity);
			lp.rightMargin = (int)(88.0f * AdCoreUtils.sDensity);
			lp.addRule(CENTER_IN_PARENT);
			bar.addView(titleContainer, lp);
		}
		
		mRefreshAndShareButton = createImageButton("adcore/images/ad_refresh.png");
		{
			mRefreshAndShareButton.setId(rightButtonId);
			// Hidden by default; it is shown only when its visibility is changed.
			mRefreshAndShareButton.setVisibility(View.GONE);
			LayoutParams lp = new LayoutParams(
					(int) (24.0f * AdCoreUtils.sDensity),
					(int) (24.0f * AdCoreUtils.sDensity));
			lp.addRule(ALIGN_PARENT_RIGHT);
			lp.addRule(CENTER_VERTICAL);
			lp.setMargins(0, 0, (int) (24.0f * AdCoreUtils.sDensity), 0);
			bar.addView(mRefreshAndShareButton, lp);
		}
		
		mBackButton = createImageButton("adcore/images/ad_back.png");
		{
			LayoutParams lp = new LayoutParams(
					(int) (24.0f * AdCoreUtils.sDensity),
					(int) (24.0f * AdCoreUtils.sDensity));
			lp.addRule(CENTER_VERTICAL);
			lp.addRule(LEFT_OF,rightButtonId);
			lp.setMargins((int) (24.0f * AdCoreUtils.sDensity), 0, 0, 0);
			bar.addView(mBackButton, lp);
			mBackButton.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Empty hook run after the default layout, so subclasses can restyle the default views.
	 */
	protected void configDefaultTitleBar(){}
	
	/**
	 * Empty hook run instead of the default layout when custom mode is enabled.
	 */
	protected void customTitleBar(){}
	
	/**
	 * true shows the share image and false the refresh image; this needs the default layout, or
	 * another layout that sets mRefreshAndShareButton, because the getter's result is used without
	 * a null check.
	 */
	public void switchRefreshAndShareImage(boolean isDeleteShow)
	{
		if(isDeleteShow)
		{
			getRefreshAndShareButton().setBackgroundDrawable(AdCoreUtils.drawableFromAssets("adcore/images/ad_share.png", 1.0f));
		}
		else
		{
			getRefreshAndShareButton().setBackgroundDrawable(AdCoreUtils.drawableFromAssets("adcore/images/ad_refresh.png", 1.0f));
		}
	}
}

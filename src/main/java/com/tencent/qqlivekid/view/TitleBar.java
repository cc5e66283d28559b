/*
 * A title bar that inflates its own layout and routes clicks on the back view, title text, more
 * button and, in H5 mode, the close button to one of two optional listeners. Every click is then
 * reported to EventCollector. H5 mode is read from the styled attributes at construction, and only
 * in that mode are the close button wired and the loading animation loaded. starLoadingPage and
 * loadingPageEnd toggle a flag that mutes the more button while a page loads.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.view.viewtool.ClickSoundEffects;
import com.tencent.qqlivekid.view.viewtool.ITitleBar;

public class TitleBar extends RelativeLayout implements ITitleBar, View.OnClickListener {
	
	private static final int MAX_LENGTH = 5;
	
	private TextView mTitleView;
	private ITitleBarListener mTitleBarListener;
	private View mBackView;
	private View mCloseBtn;
	private ITitleBarListenerForH5 mTitleBarListenerForH5;
	private boolean mIsH5TitleBar;
	private Animation mLoadingAnimation = null;
	/**
	 * True between starLoadingPage and loadingPageEnd; while it is set, onMoreBtnClick does
	 * nothing.
	 */
	private boolean mIsLoadingPage = false;
	/**
	 * Mirrors the close button's visibility and is set by setCloseTextVisible.
	 */
	private boolean mHasClose;

	public TitleBar(Context context) {
		super(context);
		init(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		mHasClose = false;
		inflate(context, R.layout.ona_layout_titlebar, this);
		mTitleView = (TextView) findViewById(R.id.title_bar_title_text);
		mTitleView.setOnClickListener(this);
		
		mBackView = findViewById(R.id.title_back);
		mBackView.setOnClickListener(this);

		findViewById(R.id.title_bar_more_btn).setOnClickListener(this);

		// Styleable indexes 4, 5 and 3 give the title text, title visibility (default true) and H5
		// mode (default false). Without attrs the title stays empty and visible, and H5 mode stays
		// off.
		if(attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
			String titleString = a.getString(4);
			mTitleView.setText(titleString);
			boolean isTitleVisible = a.getBoolean(5, true);
			mTitleView.setVisibility(isTitleVisible ? View.VISIBLE : View.GONE);
			mIsH5TitleBar = a.getBoolean(3, false);
			a.recycle();
		}
		// mCloseBtn and mLoadingAnimation are assigned only on this path.
		if(mIsH5TitleBar){
			initH5Mode();
		}
	}
	
	
	/**
	 * 当标题栏为H5所用之Mode时,使用此接口注册监听器
	 */
	public void setH5Listener(final ITitleBarListenerForH5 pListener) {
		mTitleBarListenerForH5 = pListener;
	}
	
	private void initH5Mode(){
		//标题栏关闭按键
		mCloseBtn = findViewById(R.id.title_bar_close_h5Mode);
		mCloseBtn.setOnClickListener(this);
		
		// Loaded with the application context; the linear interpolator gives the animation a
		// constant speed.
		mLoadingAnimation = AnimationUtils.loadAnimation(QQLiveKidApplication.getAppContext(), R.anim.loading_item);
        LinearInterpolator lin = new LinearInterpolator();
        if (mLoadingAnimation != null){
        	mLoadingAnimation.setInterpolator(lin);
        }
	}
	
	public void loadingPageEnd(){
		if (mIsLoadingPage) {
			mIsLoadingPage = false;
		}
	}
	
	public void starLoadingPage(){
		if (!mIsLoadingPage) {
			mIsLoadingPage = true;
		}
	}
	
	
	private void onBackClick() {
		// The click sound plays even when no listener is set.
		ClickSoundEffects.play();
		if (mTitleBarListener != null) {
			mTitleBarListener.onBackClick();
		}
	}
	
	private void onBackwardClick(){
		if (mTitleBarListenerForH5 != null) {
			mTitleBarListenerForH5.onBackwardClick();
		}
	}
	
	private void onCloseClick(){
		if (mTitleBarListenerForH5 != null) {
			mTitleBarListenerForH5.onCloseClick();
		}
	}

	private void onMoreBtnClick() {
		if (mTitleBarListenerForH5 != null && !mIsLoadingPage) {
			mTitleBarListenerForH5.onMoreClick();
		}
	}


	/**
	 * Both listeners are notified, the plain one first.
	 */
	private void onTitleClick() {
		if(mTitleBarListener != null) {
			mTitleBarListener.onTitleClick();
		}
		if ( mTitleBarListenerForH5 != null)
		{
			mTitleBarListenerForH5.onTitleClick();
		}
	}

	@Override
	public void setTitleBarListener(ITitleBarListener listener) {
		mTitleBarListener = listener;
	}

	@Override
	public void setTitle(String title) {
		// Passes MAX_LENGTH when the close button is shown, otherwise -1.
		setTitle(title, mHasClose?MAX_LENGTH:-1);
	}


	@Override
	public void onClick(View v) {
		int id = LogStringUtil.getViewIdAfterClickEvent(v);
		switch (id) {
		// The back view goes to the H5 backward callback, or to the back handler when no H5 listener is set.
		case R.id.title_back:
			if (mTitleBarListenerForH5 != null) {
				onBackwardClick();
			} else {
				onBackClick();
			}
			break;
		case R.id.title_bar_close_h5Mode:
			onCloseClick();
			break;
		case R.id.title_bar_more_btn:
			onMoreBtnClick();
			break;
		case R.id.title_bar_title_text:
			onTitleClick();
			break;
		default:
			break;
		}
		// Runs after dispatch for every click, including ids not handled above.
		EventCollector.getInstance().onViewClicked(v);
	}

	public void setTitle(String title, int maxLength) {
		mTitleView.setText(title);
	}

	
	/**
	 * Re-applies the current text so it goes through setTitle(String) with the new close state.
	 */
	public void setCloseTextVisible(boolean visible) {
		int vi = visible ? View.VISIBLE:View.GONE;
		mCloseBtn.setVisibility(vi);
		mHasClose = visible ? true:false;
		setTitle(mTitleView.getText().toString());
	}
}

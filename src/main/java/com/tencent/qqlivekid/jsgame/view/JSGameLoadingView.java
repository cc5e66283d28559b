/*
 * Loading overlay that wraps a GameLoadingProgressBar above a bottom strip with two square
 * buttons. The constructor links the bar back to this view. When the context is a
 * FingerVideoDetailActivity not entered from video play, and the large-window flag is set, the
 * overlay shows itself and runs layoutViews. Button and strip sizes scale from the screen width
 * against a 1080 base. setVisibilityState switches visibility, posts show or hide runnables and
 * stops the bar's pending message when not visible. The next button stays inert until
 * setNextClickable(true); its click handler has a 2-second debounce, then hides the overlay and
 * skips the game.
 */
package com.tencent.qqlivekid.jsgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.ScreenUtils;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public class JSGameLoadingView extends RelativeLayout implements View.OnClickListener{
	GameLoadingProgressBar progressBar;

	View gameLoadingView;
	private View bottomLayout;
	private ImageView nextView;
	private ImageView gotoFingerView;
	/**
	 * Read by layoutViews and setVisibilityState, so layout is redone whenever this is still
	 * false.
	 */
	boolean layoutDone = false;
	
	public JSGameLoadingView(Context context) {
		super(context);
		initViews(context);
	}
	
	public JSGameLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public JSGameLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context){
		inflate(context, R.layout.layout_game_loading_view, this);
		gameLoadingView = findViewById(R.id.game_loading_view);
		bottomLayout = findViewById(R.id.bottom_layout);
		nextView = (ImageView) findViewById(R.id.next_view);
		gotoFingerView = (ImageView) findViewById(R.id.goto_finger_view2);
		progressBar = (GameLoadingProgressBar) findViewById(R.id.progressbar);
		progressBar.setParentView(this);
		gotoFingerView.setOnClickListener(this);
		// The next button starts with no listener, so clicks do nothing until
		// setNextClickable(true).
		nextView.setOnClickListener(null);

		if(shouldShowLarge()){
			setVisibility(View.VISIBLE);
			layoutViews();
			setVisibilityState(View.VISIBLE);
		}
	}

	private boolean shouldShowLarge(){
		return getContext() instanceof FingerVideoDetailActivity
                && !((FingerVideoDetailActivity) getContext()).isFromPlayVideo()
                && KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow();
	}

	private void layoutViews(){
		if(gameLoadingView != null && !layoutDone){
			// The runnable is posted, so it runs after the view is attached and laid out.
			gameLoadingView.post(new LayoutRunnable(this));
		}
		if(bottomLayout != null && !layoutDone){
			// Example: width 1080 gives padding 36, button size 210 and strip height 282, while
			// width 720 gives 24, 140 and 188. Multiplying first keeps the integer division
			// accurate.
			int width = ScreenUtils.getScreenWidth(getContext());
			int padding = width * 36 / 1080;
			int buttonRadius = width * 210 / 1080;
			// Centres the bar vertically on the buttons: padding plus half a button, minus half
			// the bar height.
			int progressOffset = padding + buttonRadius / 2
					- (int)getResources().getDimension(R.dimen.game_loading_progress_height) / 2;
			RelativeLayout.LayoutParams params = (LayoutParams) bottomLayout.getLayoutParams();
			params.addRule(ALIGN_PARENT_BOTTOM);
			params.height = buttonRadius + 2 * padding;
			bottomLayout.setLayoutParams(params);
			params = (LayoutParams) gotoFingerView.getLayoutParams();
			params.bottomMargin = padding;
			params.addRule(ALIGN_PARENT_BOTTOM);
			params.width = buttonRadius;
			params.height = buttonRadius;
			gotoFingerView.setLayoutParams(params);
			params = (LayoutParams) nextView.getLayoutParams();
			params.addRule(ALIGN_PARENT_BOTTOM);
			params.bottomMargin = padding;
			params.width = buttonRadius;
			params.height = buttonRadius;
			nextView.setLayoutParams(params);

			progressBar.setBottomMargin(progressOffset);
		}
	}
	
	/**
	 * Updated only for accepted clicks, so ignored clicks do not extend the wait.
	 */
	private long lastClickTime = 0;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.next_view:
			long currentClickTime = System.currentTimeMillis();
			// Example: after an accepted click at t, a click at t+1500 is ignored and one at
			// t+2000 is accepted.
			boolean isOnFastClick = (currentClickTime - lastClickTime) >= 2000 ? false : true;
			if(!isOnFastClick){
				lastClickTime = System.currentTimeMillis();
				setVisibilityState(View.GONE);
				if(getContext() instanceof FingerVideoDetailActivity){
					FingerCacheItemWrapper lastItem = ((FingerVideoDetailActivity)getContext()).mLastVideoItemData;
					// The last video item is handed to a background task before the activity's
					// skipGameFromCover runs.
					ThreadManager.getInstance().execute(new CoverSkipTask(this, lastItem));
					((FingerVideoDetailActivity)getContext()).skipGameFromCover();
				}
			}
			break;
		default:
			break;
		}
	}

	public void setVisibilityState(int vis){
		if (gameLoadingView != null) {
			if(vis == View.VISIBLE && !layoutDone){
				layoutViews();
			}
			// The check reads the old visibility before it is applied below, so runnables are
			// posted only on a real change. A value such as INVISIBLE posts neither runnable but
			// still stops the timeout.
			if(vis == View.VISIBLE && gameLoadingView.getVisibility() != View.VISIBLE){
				post(new ShowRunnable(this));
			} else if(vis == View.GONE && gameLoadingView.getVisibility() != View.GONE){
				post(new HideRunnable(this));
			}
			setVisibility(vis);
			gameLoadingView.setVisibility(vis);
			if(vis != View.VISIBLE){
				hideProgressTimeout();
			}
		}
	}
	
	public void setNextClickable(boolean clickable){
		if (nextView != null) {
			if(clickable){
				nextView.setOnClickListener(this);
			} else {
				nextView.setOnClickListener(null);
			}
		}
	}
	
	public void hideProgressTimeout(){
		progressBar.stopTimeout();
	}

	/**
	 * Called by the bar in showLoadFailed, so a failed load leaves the next button inert until
	 * setNextClickable(true).
	 */
	public void disableNextClick() {
		nextView.setOnClickListener(null);
	}
	
	/**
	 * The bar sets up its progress range on the first call after resetLoading.
	 */
	public void setLoadProgress(int percent){
		progressBar.onLoadProgress(percent);
	}

	public void showLoadFailed(){
		progressBar.showLoadFailed();
	}
	
	public void resetLoading(){
		progressBar.resetLoading();
	}
}

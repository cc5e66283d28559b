/*
 * Loading bar with a moving indicator label and a pen image. resetLoading returns it to 0 with the
 * normal drawables. startLoading starts BackgroundMusicService and posts message 3 to the handler
 * after 500 ms. The first onLoadProgress after a reset cancels that message and fixes a range from
 * the current progress to targetProgress, and later calls map percent into it. At 100 it jumps to
 * the target and slides the indicator toward the bar's right end over 3 seconds. showLoadFailed
 * stops animations and the pending message, swaps in error drawables and tells the parent view to
 * disable its next button.
 */
package com.tencent.qqlivekid.jsgame.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.services.BackgroundMusicService;
import com.tencent.qqlivekid.utils.ScreenUtils;

public class GameLoadingProgressBar extends RelativeLayout{
	
	private View progressIndicator;
	private TextView progressText;
	private ImageView penImage;
	private ProgressBar progressBar;
	
	private AnimatorSet animatorSet;

	/**
	 * Created in initViews with a back reference to this bar. Message 3 is posted in startLoading
	 * and removed by onLoadProgress, showLoadFailed and stopTimeout.
	 */
	Handler handler;
	int loadingTimeout = 10;
	boolean errorShown = false;
	
	private ObjectAnimator animation;
	/**
	 * Value of progress at the first report after a reset, and the lower end of the mapped range.
	 */
	private int startProgress;
	JSGameLoadingView parentView;
	/**
	 * False after reset. It is set by the first onLoadProgress so that the range is computed only
	 * once per load.
	 */
	private boolean indicatorStarted = false;

	public GameLoadingProgressBar(Context context) {
		super(context);
		initViews(context);
	}
	
	public GameLoadingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	private void initViews(Context context){
		handler = new LoadingHandler(this);
		inflate(context, R.layout.gameloading_progress_bar, this);
		progressIndicator = findViewById(R.id.game_loading_progress_indicator);
		progressText = (TextView) findViewById(R.id.progress_text);
		penImage = (ImageView) findViewById(R.id.pen);
		progressBar = (ProgressBar) findViewById(R.id.progress);
	}
	
	/**
	 * The indicator gets a bottom margin one text-height smaller than the bar's. Example: margin
	 * 100 with text height 40 gives 60, so the indicator reaches 40 px below the bar's bottom
	 * edge.
	 */
	public void setBottomMargin(int margin){
		RelativeLayout.LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.bottomMargin = margin;
		progressBar.setLayoutParams(params);
		params = (LayoutParams) progressIndicator.getLayoutParams();
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.bottomMargin = margin - (int) (getResources().getDimension(R.dimen.game_loading_progress_text_height));
		progressIndicator.setLayoutParams(params);
	}
	
	/**
	 * Multiplication comes before division, so small widths do not truncate to 0. Example: left
	 * 50, width 800 and progress 40 give 50 + 320, minus the offset dimension.
	 */
	public void updateIndicatorPosition(){
		int leftPos = progressBar.getLeft() + progressBar.getWidth() * progress / 100
				- (int)getResources().getDimension(R.dimen.game_loading_progress_indicator_magrin2);
		RelativeLayout.LayoutParams params = (LayoutParams) progressIndicator.getLayoutParams();
		params.leftMargin = leftPos;
		progressIndicator.setLayoutParams(params);
	}

	/**
	 * Update listeners are removed before cancel, so a cancelled animation stops feeding listener
	 * callbacks.
	 */
	public void resetLoading(){
		if(animatorSet != null){
			animatorSet.cancel();
		}
		if(animation != null){
			animation.removeAllUpdateListeners();
			animation.cancel();
		}
		errorShown = false;
		progressBar.setBackgroundResource(R.drawable.game_loading_progress_background);
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.game_loading_progress_style_drawable));
		progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.game_loading_progress_style_drawable));
		penImage.setImageResource(R.drawable.game_loading_pen);
		progressText.setBackgroundResource(R.drawable.game_loading_progress_text_background);
		progressText.setPadding(0, 5, 0, 0);
		progressText.setGravity(Gravity.CENTER);
		progressText.setText("正在加载 0%");
		if(progressBar != null){
			progress = 0;
			progressBar.setProgress(0);
			// Same placement as updateIndicatorPosition at progress 0.
			int leftPos = progressBar.getLeft() - (int)getResources().getDimension(R.dimen.game_loading_progress_indicator_magrin2);
			RelativeLayout.LayoutParams params = (LayoutParams) progressIndicator.getLayoutParams();
			params.leftMargin = leftPos;
			progressIndicator.setLayoutParams(params);
		}
		// Cleared so that the next onLoadProgress recomputes startProgress and targetProgress.
		indicatorStarted = false;
	}

	public void startLoading(){
		Intent intent = new Intent(getContext(), BackgroundMusicService.class);
		getContext().startService(intent);
		loadingTimeout = 10;
		// Only message 3 is scheduled, and it goes to the handler after half a second.
		handler.sendEmptyMessageDelayed(3, 500);
	}

	/**
	 * setParentView must have been called first, because parentView is used unguarded here.
	 */
	public void showLoadFailed(){
		errorShown = true;
		if(animatorSet != null){
			animatorSet.cancel();
		}
		if(animation != null){
			animation.removeAllUpdateListeners();
			animation.cancel();
		}
		progressText.setText(" 加载失败 ");
		penImage.setImageResource(R.drawable.pen_fail);
		progressText.setBackgroundResource(R.drawable.game_error_background);
		progressText.setPadding(0, 5, 0, 0);
		progressText.setGravity(Gravity.CENTER);
		progressBar.setBackgroundResource(R.drawable.game_loading_progress_background_error);
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.game_loading_progress_style_drawable_error));
		progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.game_loading_progress_style_drawable_error));
		parentView.disableNextClick();
		handler.removeMessages(3);
	}
	
	int progress;
	int targetProgress;
	int indicatorMaxOffset;
	/**
	 * Distance from the indicator's current left margin to the bar's right end, less the offset
	 * dimension. It is also stored in indicatorMaxOffset. Example: right 850 and margin 300 give
	 * 550 minus the dimension. Screen height is the fallback when the bar is null.
	 */
	private int getIndicatorMaxOffset(){
		int offset = 0;
		if(progressBar != null){
			RelativeLayout.LayoutParams params = (LayoutParams) progressIndicator.getLayoutParams();
			indicatorMaxOffset = progressBar.getRight() - params.leftMargin 
					- (int)getResources().getDimension(R.dimen.game_loading_progress_indicator_magrin2);
			offset = indicatorMaxOffset;
		} else {
			offset = ScreenUtils.getScreenHeight(getContext());
		}
		return offset;
	}
	
	private void startIndicatorAnimation(){
		// A fresh set and animator are built on each call and replace the fields that resetLoading
		// and showLoadFailed cancel.
		animatorSet = new AnimatorSet();
		animation = ObjectAnimator.ofFloat(progressIndicator, "translationX", new float[]{0.0F, getIndicatorMaxOffset()});
		animation.addUpdateListener(new IndicatorAnimListener(this));
		animatorSet.addListener(new ProgressAnimListener(this));
		animatorSet.playTogether(new Animator[]{animation});
		animatorSet.setInterpolator(new AccelerateInterpolator());
		animatorSet.setDuration(3000L).start();
	}
	
	final void updateProgressText(){
		progressBar.setProgress(progress);
		progressText.setText("正在加载" + progress + "%");
	}
	
	final void setProgress(int value){
		// Lower values are ignored, so the bar and text never move backwards. An equal value still
		// redraws.
		if(value >= progress){
			progress = value;
			updateProgressText();
			updateIndicatorPosition();
		}
	}
	
	/**
	 * Example: startProgress 0 gives targetProgress 80. Percent 50 yields 0 + 80*50/100 = 40, and
	 * 100 sets 80 and starts the indicator animation.
	 */
	private void updateProgress(int percent){
		if(percent == 100){
			setProgress(targetProgress);
			startIndicatorAnimation();
		} else {
			if(progressBar != null){
				int value;
				value = startProgress + (targetProgress - startProgress) * percent / 100;
				setProgress(value);
			}
		}
	}
	
	public void onLoadProgress(int percent){
		if(!indicatorStarted){
			handler.removeMessages(3);
			indicatorStarted = true;
			startProgress = progress;
			// The target is 80% of what remained when reporting began.
			targetProgress = (int) ((100 - startProgress) * 0.8);
		}
		updateProgress(percent);
	}
	
	/**
	 * Removes a pending message 3 without changing what is shown.
	 */
	public void stopTimeout(){
		handler.removeMessages(3);
	}
	
	public void setParentView(JSGameLoadingView view){
		this.parentView = view;
	}
}

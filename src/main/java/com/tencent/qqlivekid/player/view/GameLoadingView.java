/*
 * Shows a 4:3 loading panel whose progress bar runs in three stages. Stage one begins when the
 * panel turns visible: a handler tick every 500 ms adds a step that halves each time, so progress
 * creeps up before any real data. The first setProgressExternal call freezes that value and maps
 * the caller's 0–100 onto the span up to stageTwoProgress. A value of 100 starts stage three, a
 * 3-second animation that slides the indicator to the bar's end, drives progress to 100 and then
 * hides the panel. showFingerDownloadError shows the failure look and stops ticks and animation;
 * resetProgressIndicator restores the start state.
 */
package com.tencent.qqlivekid.player.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.jsgame.manager.JsGameManager;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.services.BackgroundMusicService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.ScreenUtils;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public class GameLoadingView extends RelativeLayout implements View.OnClickListener{
	/**
	 * The only message code uiHandler handles; each message is one stage-one tick.
	 */
	private static final int INCREASE_PROGRESS = 3;
	private TextView progressText;
	ProgressBar progressBar;
	boolean isScaleSet = false;
	View game_loading_view;
	private ImageView next_view, pen, goto_finger_view;
	private View progress_error,progressIndicator, bottom_layout;
	private boolean dataLoaded = false;
	private AnimatorSet set;
	/**
	 * Time of the last accepted next_view click, used for a 2-second debounce.
	 */
	private long lastNextClickTime = 0;
	Handler uiHandler;
	int progress;
	/**
	 * Step added on the next stage-one tick; halved after each tick and set back to 10 by
	 * startStage1.
	 */
	int speedInStageOne = 10;
	/**
	 * Progress reached when real data first arrived; the lower bound of stage two.
	 */
	private int stageOneProgress;
	/**
	 * Absolute progress where stage two ends and stage three begins: 80% of what remained after
	 * stage one.
	 */
	int stageTwoProgress;
	/**
	 * Pixels the indicator travels in stage three; set by getProgressMaxX and used to turn
	 * translation back into a percentage.
	 */
	int stageThreeAnimationDeltaX;
	private ObjectAnimator animatorTransLationX;
	
	public GameLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public GameLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GameLoadingView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Handler() binds to the looper of the constructing thread, so ticks run on the UI thread
		// when the view is built there.
		this.uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case INCREASE_PROGRESS:
					if (progressBar != null) {
						// Step exhausted, so ticking stops; this break leaves the switch, which
						// also skips the network check below.
						if(speedInStageOne == 0){
							uiHandler.removeMessages(INCREASE_PROGRESS);
							break;
						}
						if (getVisibility() == View.GONE) {
							uiHandler.removeMessages(INCREASE_PROGRESS);
							break;
						}
						// stage one: the step halves on every tick until it reaches zero
						progress = progress + speedInStageOne;
						// From 0 the ticks give 10, 15, 17 and 18; the fifth tick finds a step of
						// 0 and stops.
						speedInStageOne = speedInStageOne / 2;
						setProgressReal(progress);
						// The next tick is queued only while fully visible; under INVISIBLE the
						// chain simply ends.
						if(getVisibility() == VISIBLE)
						{
							uiHandler.sendEmptyMessageDelayed(INCREASE_PROGRESS, 500);
						}
					}
					// Checked on every tick, so losing the network during stage one switches the
					// panel to the error state.
					if (!NetworkUtils.isNetworkAvailable()) {
						showFingerDownloadError();
					}
					break;
				}
			}
		};
		inflate(context, R.layout.layout_game_loading_view, this);

		game_loading_view = findViewById(R.id.game_loading_view);
		bottom_layout = findViewById(R.id.bottom_layout);
		progressIndicator = findViewById(R.id.game_loading_progress_indicator);
		progressText = (TextView) findViewById(R.id.progress_text);
		pen = (ImageView) findViewById(R.id.pen);
		next_view = (ImageView) findViewById(R.id.next_view);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		goto_finger_view = (ImageView) findViewById(R.id.goto_finger_view2);
		goto_finger_view.setOnClickListener(this);
		// next_view stays unclickable until setNextBtnEnabled(true).
		next_view.setOnClickListener(null);
		if(isShowGameLoadingFirst())
		{
			setVisibility(View.VISIBLE);
			scaleGameLoadingView();
			setGameLoadingVisibility(View.VISIBLE);
		}
	}

	/**
	 * True only inside a FingerVideoDetailActivity not opened from video play, when
	 * KEDetailVideoPlayInterface reports a large-window entry.
	 */
	private boolean isShowGameLoadingFirst() {
		return getContext() instanceof FingerVideoDetailActivity && !((FingerVideoDetailActivity)getContext()).isFromPlayVideo() &&
				KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow();
	}

	private void scaleGameLoadingView() {
		// The panel size is applied in a posted runnable that also sets isScaleSet, so the bottom
		// block below still sees isScaleSet false on the first call.
		if(game_loading_view != null && !isScaleSet){
			game_loading_view.post(new Runnable() {
				@Override
				public void run() {
					int height = ScreenUtils.getWindowHeight(getContext());
					// A 4:3 box as tall as the window, e.g. height 720 gives width 960.
					int width = 4 * height / 3;
					LayoutParams params = new LayoutParams(width,height);
					params.addRule(CENTER_HORIZONTAL);
					game_loading_view.setLayoutParams(params);
					isScaleSet = true;
				}
			});
		}
		if(bottom_layout != null && !isScaleSet){
			// Sizes scale with the screen height against a 1080 base: 720 gives margin 24 and
			// button size 140, so bottom_layout becomes 188 tall.
			int width = ScreenUtils.getScreenHeight(getContext());
			int margin = 36* width/1080;
			int bottomLayoutHeight = 210* width/1080;
			int bottomLayoutMargin = margin;
			// Centres the bar vertically on the buttons: margin plus half the button size, minus
			// half the bar height.
			int progressBarMargin = bottomLayoutMargin + bottomLayoutHeight/2 - (int)getResources().getDimension(R.dimen.game_loading_progress_height)/2;

			LayoutParams params = (LayoutParams)bottom_layout.getLayoutParams();
			params.addRule(ALIGN_PARENT_BOTTOM);
			params.height = bottomLayoutHeight + 2*margin;
			bottom_layout.setLayoutParams(params);

			LayoutParams params2 = (LayoutParams)goto_finger_view.getLayoutParams();
			params2.bottomMargin = bottomLayoutMargin;
			params2.addRule(ALIGN_PARENT_BOTTOM);
			params2.width = bottomLayoutHeight;
			params2.height = bottomLayoutHeight;
			goto_finger_view.setLayoutParams(params2);

			LayoutParams params3 = (LayoutParams)next_view.getLayoutParams();
			params3.addRule(ALIGN_PARENT_BOTTOM);
			params3.bottomMargin = bottomLayoutMargin;
			params3.width = bottomLayoutHeight;
			params3.height = bottomLayoutHeight;
			next_view.setLayoutParams(params3);

			LayoutParams params4 = (LayoutParams)progressBar.getLayoutParams();
			params4.addRule(ALIGN_PARENT_BOTTOM);
			params4.bottomMargin = progressBarMargin;
			progressBar.setLayoutParams(params4);

			LayoutParams params5 = (LayoutParams)progressIndicator.getLayoutParams();
			params5.addRule(ALIGN_PARENT_BOTTOM);
			// The indicator's bottom edge sits one text height below the bar's bottom edge.
			params5.bottomMargin = progressBarMargin - (int)getResources().getDimension(R.dimen.game_loading_progress_text_height);
			progressIndicator.setLayoutParams(params5);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.next_view:
				// Clicks within 2 seconds of the last accepted one are ignored.
				if(System.currentTimeMillis() - lastNextClickTime >= 2000){
					lastNextClickTime = System.currentTimeMillis();
					setGameLoadingVisibility(View.GONE);
					if(getContext() instanceof FingerVideoDetailActivity)
					{
						// Read on the UI thread. skipGame then runs through ThreadManager.
						final FingerCacheItemWrapper mLastVideoItemData = ((FingerVideoDetailActivity) getContext()).mLastVideoItemData;
						ThreadManager.getInstance().execute(new Runnable() {
							@Override
							public void run() {
								if(mLastVideoItemData != null){
									JsGameManager.getInstance().skipGame(mLastVideoItemData.getVid(), mLastVideoItemData.getCid());
								}
							}
						});
						((FingerVideoDetailActivity) getContext()).skipGameFromCover();
					}
				}
				break;
		}
	}

	/**
	 * True while the error state is shown; stops the stage-three end callback from hiding the
	 * panel.
	 */
	boolean error = false;
	public void setProgressExternal(int v) {
		// Only the first call after a reset freezes stage one: ticks stop, and with stage one at
		// 18 stage two ends at (100-18)*0.8 = 65.
		if (!dataLoaded) {
			uiHandler.removeMessages(INCREASE_PROGRESS);
			dataLoaded = true;
			stageOneProgress = progress;
			stageTwoProgress = (int) ((100 - stageOneProgress) * 0.8);
		}
		setProgressInternal(v);
	}

	private void setProgressInternal(int v){
		// 100 jumps to the end of stage two and starts stage three, even when the panel is hidden.
		if(v == 100)
		{
			setProgressReal(stageTwoProgress);
			startStage3();
			return;
		}
		
		// Intermediate values are ignored while the panel is not visible.
		if (game_loading_view == null || game_loading_view.getVisibility() != View.VISIBLE) {
			return;
		}
		
		if (progressBar == null) {
			return;
		}
		// Maps v onto the stage-two span, e.g. v 50 with bounds 18 and 65 gives 18 + 47*50/100 =
		// 41; setProgressReal drops any result below the current progress.
		int stage2Progress = (int) ((stageTwoProgress - stageOneProgress) * v / 100);
		setProgressReal(stageOneProgress + stage2Progress);
	}
	
	final void setProgressReal(int progress){
		// Progress never moves backwards through this method.
		if(progress < this.progress){
			return;
		}
		
		this.progress = progress;
		updateProgressBar();
		updateProgressIndicator();
	}
	
	private void updateProgressIndicator()
	{
		// The indicator's left edge follows the filled end of the bar, e.g. left 100, width 800
		// and progress 41 give 428 minus the indicator offset.
		int x = progressBar.getLeft() + progressBar.getWidth() * progress / 100 - (int)getResources().getDimension(R.dimen.game_loading_progress_indicator_magrin2);
		LayoutParams layoutParams = (LayoutParams)progressIndicator.getLayoutParams();
		layoutParams.leftMargin = x;
		progressIndicator.setLayoutParams(layoutParams);
	}
	
	final void updateProgressBar(){
		progressBar.setProgress(progress);
		progressText.setText("正在加载" + progress + "%");
	}
	
	private void startStage3()
	{
		set = new AnimatorSet();
		// getProgressMaxX runs here, before the animation starts, so stageThreeAnimationDeltaX is
		// set before the update listener divides by it.
		animatorTransLationX = ObjectAnimator.ofFloat(progressIndicator, "translationX", 0f, getProgressMaxX());
		animatorTransLationX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				float value = (Float) animation.getAnimatedValue();
				// Maps translation back to progress: 0 gives stageTwoProgress and the full delta
				// gives 100; with 65 and a delta of 280, a value of 140 gives 82.
				progress = (int) (value * (100 - stageTwoProgress) / stageThreeAnimationDeltaX + stageTwoProgress);
				// Progress is set directly rather than through setProgressReal, so the indicator
				// moves only by its translation.
				updateProgressBar();
			}
		});
		set.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				if (!error)
				{
					setGameLoadingVisibility(GONE);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}
		});
		set.playTogether(animatorTransLationX);
		set.setInterpolator(new AccelerateInterpolator());
		set.setDuration(3000).start();
	}

	private int getProgressX()
	{
		if(progressIndicator != null)
		{
			LayoutParams layoutParams = (LayoutParams)progressIndicator.getLayoutParams();
			return layoutParams.leftMargin;
		}
		return 0;
	}

	private int getProgressMaxX()
	{
		if(progressBar != null)
		{
			LayoutParams layoutParams = (LayoutParams)progressIndicator.getLayoutParams();
			// Distance from the indicator's current position to the bar's right end, less the
			// indicator offset.
			stageThreeAnimationDeltaX = progressBar.getRight() - layoutParams.leftMargin - (int)getResources().getDimension(R.dimen.game_loading_progress_indicator_magrin2);
			return stageThreeAnimationDeltaX;
		}
		return ScreenUtils.getScreenWidth(getContext());
	}

	public void showFingerDownloadError() {
		// Set before cancelling, because cancelling an animator also fires onAnimationEnd, which
		// would otherwise hide the panel.
		error = true;
		if(set != null){
			set.cancel();
		}
		if(animatorTransLationX != null){
			animatorTransLationX.cancel();
		}
		// The failure look is applied only while the panel is visible; the ticks are stopped
		// either way.
		if(game_loading_view != null && game_loading_view.getVisibility() == VISIBLE)
		{
			progressText.setText(" 加载失败 ");
			pen.setImageResource(R.drawable.pen_fail);
			progressText.setBackgroundResource(R.drawable.game_error_background);
			progressText.setPadding(0, 5, 0 , 0);
			progressText.setGravity(Gravity.CENTER);
			progressBar.setBackgroundResource(R.drawable.game_loading_progress_background_error);
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.game_loading_progress_style_drawable_error));
			progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.game_loading_progress_style_drawable_error));
			next_view.setOnClickListener(null);
		}
		uiHandler.removeMessages(INCREASE_PROGRESS);
	}
	
	public void setGameLoadingVisibility(int visibility) {
		
		if(game_loading_view != null){
			if(visibility == View.VISIBLE && !isScaleSet){
				scaleGameLoadingView();
			}
			
			// Reset and restart happen only on a change from not visible to visible, so asking for
			// VISIBLE again does not restart stage one; posting runs them after this call has
			// applied the visibility.
			if (visibility == View.VISIBLE && game_loading_view.getVisibility() != View.VISIBLE) {
				this.post(new Runnable() {
					@Override
					public void run() {
						resetProgressIndicator();
						startStage1();
					}
				});
			} else if (visibility == View.GONE && game_loading_view.getVisibility() != View.GONE) {
				this.post(new Runnable() {
					@Override
					public void run() {
						resetProgressIndicator();
					}
				});
			}
			
			setVisibility(visibility);
			game_loading_view.setVisibility(visibility);
			// Any value other than VISIBLE, INVISIBLE included, stops the stage-one ticks.
			if (visibility != View.VISIBLE) {
				uiHandler.removeMessages(INCREASE_PROGRESS);
			}
		}
	}


	public void setNextBtnEnabled(boolean enabled) {
		if (next_view != null) {
			
			if (enabled) {
				// Re-enables next_view clicks; showFingerDownloadError clears the listener again.
				next_view.setOnClickListener(this);
			} else {
				next_view.setOnClickListener(null);
			}
		}
	}

	public boolean isGameLoading() {
		return game_loading_view.getVisibility() == VISIBLE;
	}


	public void resetProgressIndicator() {
		if(set != null){
			set.cancel();
		}
		if(animatorTransLationX != null){
			animatorTransLationX.end();
			animatorTransLationX.cancel();
		}
		ViewHelper.setTranslationX(progressIndicator, 0f);
		error = false;
		progressBar.setBackgroundResource(R.drawable.game_loading_progress_background);
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.game_loading_progress_style_drawable));
		progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.game_loading_progress_style_drawable));
		pen.setImageResource(R.drawable.game_loading_pen);
		progressText.setBackgroundResource(R.drawable.game_loading_progress_text_background);
		progressText.setPadding(0, 5, 0 , 0);
		progressText.setGravity(Gravity.CENTER);
		progressText.setText("正在加载 0%");
		if (progressBar != null){
			// Progress is zeroed directly, since setProgressReal refuses lower values.
			progress = 0;
			progressBar.setProgress(0);
   		 	// The indicator returns to the bar's left edge, less the same offset used in
   		 	// updateProgressIndicator.
   		 	int x = progressBar.getLeft() - (int)getResources().getDimension(R.dimen.game_loading_progress_indicator_magrin2);
   		 	LayoutParams layoutParams = (LayoutParams)progressIndicator.getLayoutParams();
			layoutParams.leftMargin = x;
			progressIndicator.setLayoutParams(layoutParams);
		}
		// Lets the next setProgressExternal call freeze stage one again.
		dataLoaded = false;
	}

	final void startStage1() {
		// BackgroundMusicService is started each time stage one begins.
		Intent intent = new Intent(getContext(), BackgroundMusicService.class);
		getContext().startService(intent);
		// Progress itself is not reset here; setGameLoadingVisibility runs resetProgressIndicator
		// first.
		speedInStageOne = 10;
		uiHandler.sendEmptyMessageDelayed(INCREASE_PROGRESS, 500);
	}
	
	public void simulateDownloadProgress() {}
	
	public void stopSimulateDownloadProgress() {}
	
	public void release() {
		// Drops every pending message and callback on uiHandler, ending any stage-one ticks.
		uiHandler.removeCallbacksAndMessages(null);
	}
}

/*
 * A progress bar that inflates h5_progressbar into itself and shows progress by widening the
 * loading view to a share of its own width, then hides the loading view once progress reaches 100.
 */
package com.tencent.qqlive.jsapi.acitvity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.R;

public class H5ProgressBar extends FrameLayout {
	private View loadingView;
	private int progress;

	public H5ProgressBar(Context context) {
		super(context);
		initView(context);
	}
	public H5ProgressBar(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public H5ProgressBar(Context context, 
			AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		initView(context);
	}
	
	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.h5_progressbar, this);
		loadingView = findViewById(R.id.h5_progressbar_loading);
	}
	
	public void setProgress(int progress){
		// Values below the last shown progress are ignored, so the bar only grows; if the layout
		// has no loading view, the bar does nothing.
		if(loadingView == null || progress < this.progress){
			return;
		}
		if(progress < 0)
			progress = 0;
		if(progress > 100)
			progress = 100;
		
		// Any value of 100 or more (above 100 is clamped to 100) hides the bar and resets the
		// stored progress to 0, so the next load can start low again.
		if(progress == 100){
			hideProgress();
		}else{
			loadingView.setVisibility(VISIBLE);
			ViewGroup.LayoutParams params = loadingView.getLayoutParams();
			// For example, a bar 720 pixels wide at progress 45 gives a loading view 324 pixels
			// wide; before layout, getWidth() is 0, so the width is 0.
			params.width = getWidth() * progress / 100;
			loadingView.setLayoutParams(params);
			invalidate();
			this.progress = progress;
		}
	}

	private void hideProgress(){
		loadingView.setVisibility(INVISIBLE);
		progress = 0;
	}
	
}

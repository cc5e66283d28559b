/*
 * An overlay for the search result area that shows loading, no-result or error tips and records
 * which one in `state`. Binding the views right after inflation puts it into loading, so a new
 * instance is visible with its spinner running. Each show method first hides every child and stops
 * the spinner, then reveals its own view. showError and showNoResult leave this view's own
 * visibility as it is, while setLoadingState toggles it. setOnClickListener is overridden so click
 * listeners go to the refresh button.
 */
package com.tencent.qqlivekid.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.LoadingView;
import com.tencent.qqlivekid.view.viewtool.CustomButton;

public class SearchResultTipsView extends RelativeLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_RESULT = 2;
    private static final int STATE_ERROR = 3;

    private LoadingView loadingView;
    private ImageView errorView;
    private CustomButton refreshButton;
    private ImageView noResultView;
    /**
     * isErrorState is the only reader.
     */
    private int state = STATE_NORMAL;

    public SearchResultTipsView(Context context) {
        super(context);
        initView(context, null);
    }


    public SearchResultTipsView(Context context, int defStyleAttr) {
        super(context);
        initView(context, null);
    }

    public SearchResultTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    /**
     * Builds the view and adds it to the container, filling it in both directions.
     */
    public SearchResultTipsView(Context context, ViewGroup container) {
        super(context);
        initView(context, null);
        attachTo(container);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.search_result_tips_view, this);
        bindViews();
        state = STATE_NORMAL;
    }

    public void attachTo(ViewGroup container) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(this, layoutParams);
    }


    private void bindViews() {
        loadingView = findViewById(R.id.view_4_loading);
        noResultView = findViewById(R.id.no_search_result_view);
        refreshButton = findViewById(R.id.no_search_result_refresh_btn);
        errorView = findViewById(R.id.search_result_error_view);
        setLoadingState(true);
    }


    /**
     * true shows and starts the spinner and makes this view visible. false stops it and hides this
     * whole view, not just the spinner.
     */
    public void setLoadingState(boolean flag) {
        hideAllViews();
        if (flag) {
            state = STATE_LOADING;
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startLoading();
            this.setVisibility(VISIBLE);
        } else {
            state = STATE_NORMAL;
            loadingView.setVisibility(View.GONE);
            loadingView.stopLoading();
            this.setVisibility(GONE);
        }
    }

    private void hideAllViews() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);

        // Stopped on every switch so the spinner never keeps running behind an error or no-result
        // image.
        loadingView.stopLoading();
    }

    /**
     * Error is the only state that also shows the refresh button. tipsImageId is used as a
     * drawable resource.
     */
    public void showError(int tipsImageId) {
        state = STATE_ERROR;
        hideAllViews();
        errorView.setVisibility(VISIBLE);
        errorView.setImageResource(tipsImageId);
        refreshButton.setVisibility(View.VISIBLE);
    }

    public void showNoResult(int tipsImageId) {
        state = STATE_NO_RESULT;
        hideAllViews();
        noResultView.setVisibility(VISIBLE);
        noResultView.setImageResource(tipsImageId);
    }

    public boolean isErrorState() {
        return state == STATE_ERROR;
    }

    /**
     * The container itself gets no listener; only refresh-button taps are delivered.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        refreshButton.setOnClickListener(l);
    }
}

/*
 * Shows one download's state as either a round progress bar or a state image, never both at once.
 * setProgress maps a percentage to a waiting image, the bar or the completed image, and always
 * makes the whole view visible. setError swaps in the error image without changing this view's own
 * visibility. The mFromDetail flag changes how zero progress is shown and recolors the bar.
 * mCompleteRes picks the image used on completion.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;

public class DownloadStateView extends RelativeLayout {

    private RoundProgressBar mItemDownloadProgress;
    private ImageView mItemDownloadStateImg;

    private int mCompleteRes;
    private boolean mFromDetail;


    public DownloadStateView(Context context) {
        super(context);
        init(context, null);
    }

    public DownloadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DownloadStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_download_state_view, this);
        mItemDownloadStateImg = (ImageView) findViewById(R.id.item_download_state_img);
        mItemDownloadProgress = (RoundProgressBar) findViewById(R.id.item_download_progress);
        // Default completed image, which setCompleteRes can replace before the next completion is
        // shown.
        mCompleteRes = R.drawable.ls_detail_download_completed;
    }


    public void setCompleteRes(int res) {
        mCompleteRes = res;
    }

    public void setError() {
        mItemDownloadStateImg.setVisibility(VISIBLE);
        mItemDownloadProgress.setVisibility(GONE);
        mItemDownloadStateImg.setImageResource(R.drawable.light_ls_detail_download_error);
    }

    /**
     * Examples: 0 or below shows an empty bar, or the waiting image when mFromDetail is true. 42
     * shows the bar at 42. 100 or above shows mCompleteRes. Negative values take the same path as
     * 0.
     */
    public void setProgress(int progress) {
        this.setVisibility(VISIBLE);
        if (progress <= 0) {
            if (!mFromDetail) {
                mItemDownloadStateImg.setVisibility(GONE);
                mItemDownloadProgress.setVisibility(VISIBLE);
                mItemDownloadProgress.setProgress(0);
            } else {
                mItemDownloadStateImg.setVisibility(VISIBLE);
                mItemDownloadProgress.setVisibility(GONE);
                mItemDownloadStateImg.setImageResource(R.drawable.ls_detail_download_waiting);
            }
        } else if (progress >= 100) {
            mItemDownloadStateImg.setVisibility(VISIBLE);
            mItemDownloadProgress.setVisibility(GONE);
            mItemDownloadStateImg.setImageResource(mCompleteRes);
        } else {
            mItemDownloadStateImg.setVisibility(GONE);
            mItemDownloadProgress.setVisibility(VISIBLE);
            mItemDownloadProgress.setProgress(progress);
        }
    }

    /**
     * This does not redraw the current state; the new flag applies on the next setProgress. Only
     * true changes the bar colors, which are passed as color resource ids, and false does not
     * restore the earlier colors.
     */
    public void setmFromDetail(boolean mFromDetail) {
        this.mFromDetail = mFromDetail;
        if (mFromDetail)
            mItemDownloadProgress.setProgressColor(R.color.cc1e6c8c,R.color.ccffffff);
    }
}

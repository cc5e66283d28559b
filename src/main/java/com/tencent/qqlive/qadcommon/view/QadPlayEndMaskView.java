/*
 * Shows an end-of-play overlay with a replay control, icon, title and action text, inflated from
 * one layout by each constructor. Each of the four clickable children calls its own method on one
 * listener, set through setAdPlayEndMaskViewClickListener, and wraps that call between
 * EventCollector's before and after click notices, so clicks are reported even with no listener.
 * The icon, title and action setters log the value and skip null or empty input, leaving whatever
 * the layout or an earlier call showed. The setters use the views found in initViews, so they rely
 * on the layout holding those ids.
 */
package com.tencent.qqlive.qadcommon.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 广告播放结束遮罩视图
 */
public class QadPlayEndMaskView extends RelativeLayout {

    /**
     * Log tag for the QAdLog.d calls in the setters.
     */
    public static final String TAG = "QadPlayEndMaskView";
    private QAdImageView mIconImageView; // icon
    private TextView mActionTextView; // 行动点
    private TextView mNameTextView; // 标题
    /**
     * Holds the one listener; null until set, and a later set replaces the earlier one.
     */
    private AdPlayEndMaskViewClickListener mAdPlayEndMaskViewClickListener;
    public interface AdPlayEndMaskViewClickListener {

        void onRePlayClick();

        void onActionClick();

        void onIconClick();

        void onTitleClick();
    }

    public QadPlayEndMaskView(Context context) {
        super(context);
        initViews();
    }

    public QadPlayEndMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QadPlayEndMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        // The layout must be inflated into this view first, since every findViewById below
        // searches its children.
        LayoutInflater.from(getContext()).inflate(R.layout.qad_layout_ad_play_end_view, this);
        final TextView replayTextView = findViewById(R.id.replay_layout);
        replayTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The before and after notices bracket the listener call in all four handlers;
                // keep them paired so each click is reported whole, with or without a listener.
                EventCollector.getInstance().onViewClickedBefore(view);
                if (mAdPlayEndMaskViewClickListener != null) {
                    mAdPlayEndMaskViewClickListener.onRePlayClick();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        mNameTextView = findViewById(R.id.name_textview);
        mNameTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (mAdPlayEndMaskViewClickListener != null) {
                    mAdPlayEndMaskViewClickListener.onTitleClick();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        mIconImageView = findViewById(R.id.item_imageview);
        mIconImageView.setCornersRadius(AppUIUtils.dip2px(12.0F));
        mIconImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (mAdPlayEndMaskViewClickListener != null) {
                    mAdPlayEndMaskViewClickListener.onIconClick();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        mActionTextView = findViewById(R.id.action_textview);
        mActionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (mAdPlayEndMaskViewClickListener != null) {
                    mAdPlayEndMaskViewClickListener.onActionClick();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * 设置icon
     *
     * @param imageViewIcon imageViewIcon
     */
    public void setImageViewIcon(String imageViewIcon) {
        QAdLog.d(TAG, "imageViewIcon: " + imageViewIcon);
        // Null or empty icon strings are ignored, so the previous image stays; this method cannot
        // clear it.
        if (!TextUtils.isEmpty(imageViewIcon)) {
            mIconImageView.updateImageView(imageViewIcon, 0);
        }
    }

    /**
     * 设置图标与标题的visibility
     *
     * @param visibility visibility
     */
    public void setIconAndTitleVisibility(int visibility) {
        // Only the icon and title change; the replay and action views keep their own visibility.
        mIconImageView.setVisibility(visibility);
        mNameTextView.setVisibility(visibility);
    }

    /**
     * 设置标题
     *
     * @param title title
     */
    public void setAdTitle(String title) {
        QAdLog.d(TAG, "title: " + title);
        // An empty title is skipped rather than shown, so the text set earlier remains.
        if (!TextUtils.isEmpty(title)) {
            mNameTextView.setText(title);
        }
    }

    /**
     * 设置行动点文案
     */
    public void setActionText(String actionText) {
        QAdLog.d(TAG, "actionText: " + actionText);
        // Same rule as the title: empty action text keeps the current label.
        if (!TextUtils.isEmpty(actionText)) {
            mActionTextView.setText(actionText);
        }
    }

    /**
     * 设置点击事件
     *
     * @param adPlayEndMaskViewClickListener adPlayEndMaskViewClickListener
     */
    public void setAdPlayEndMaskViewClickListener(AdPlayEndMaskViewClickListener adPlayEndMaskViewClickListener) {
        // Passing null stops the callbacks, while the EventCollector notices in each handler still
        // run.
        mAdPlayEndMaskViewClickListener = adPlayEndMaskViewClickListener;
    }

}

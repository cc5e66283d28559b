/*
 * Abstract RelativeLayout base for feed ad UI components that stores a feed click listener and a
 * touch listener passed in through the init methods. Subclasses register their child views through
 * the two package-level helpers. Every registered view shares one click handler, which wraps the
 * feed listener's callback in EventCollector notifications. Call the init methods before
 * registering views, because registration reads the stored listeners at that moment.
 */
package com.tencent.qqlive.qaduikit.feed.UIComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qaduikit.feed.UIParams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public abstract class QAdFeedBaseUI<T extends IQAdItem> extends RelativeLayout implements IQAdFeedUI<T> {

    protected OnFeedClickListener mOnFeedClickListener;
    private View.OnTouchListener mOnTouchListener;

    /**
     * The feed listener is read at click time, so it can be set after registration. The
     * collector's before and after calls run even when no feed listener is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (null != mOnFeedClickListener) {
                mOnFeedClickListener.onClick(view);
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    public QAdFeedBaseUI(Context context) {
        // Chains to the three-argument constructor with null attributes and a default style of 0.
        this(context, null);
    }

    public QAdFeedBaseUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public QAdFeedBaseUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left as a no-op; subclasses may override it.
     */
    @Override
    public void initLayoutType(QAdFeedBaseUiParams qAdFeedBaseUiParams) {

    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        this.mOnFeedClickListener = onFeedClickListener;
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    @Override
    public void setSkinType(FeedViewSkinType feedViewSkinType) {

    }

    /**
     * Null views are skipped. Report binding happens only if a feed listener is already set when
     * this runs.
     */
    void setViewOnClickListener(View... views) {
        for (View view : views) {
            if (null != view) {
                view.setOnClickListener(mOnClickListener);
                bindReportListener(view);
            }
        }
    }

    /**
     * This attaches the touch listener held now, so a later initOnTouchListener call does not
     * reach views registered earlier.
     */
    void setViewOnTouchListener(View... views) {
        for (View view : views) {
            if (null != view) {
                view.setOnTouchListener(mOnTouchListener);
            }
        }
    }

    private void bindReportListener(View view) {
        if (null != mOnFeedClickListener) {
            mOnFeedClickListener.onBindReport(view);
        }
    }

}

package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Root layout of the detail pages. It tells its action listener when a finger goes down and up
 * anywhere inside it, its size listener when its size changes, and its layout listener when the
 * layout itself (not a child) is clicked.
 */
public class KidRelativeLayout extends RelativeLayout {
    public interface OnActionListener {
        void onTouchDown();

        void onTouchUp();
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    private OnActionListener mActionListener;
    private OnSizeChangeListener mSizeChangeListener;

    public KidRelativeLayout(Context context) {
        super(context);
    }

    public KidRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KidRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnActionListener(OnActionListener listener) {
        mActionListener = listener;
    }

    public void setSizeChangeListener(OnSizeChangeListener listener) {
        mSizeChangeListener = listener;
    }

    public void setLayoutListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mActionListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mActionListener.onTouchDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mActionListener.onTouchUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangeListener != null) {
            mSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}

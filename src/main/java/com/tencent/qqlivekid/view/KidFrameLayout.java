/*
 * Frame layout whose touch behaviour is set by string flags: interactive "1" makes it clickable,
 * and no-touch "1" makes its own onTouchEvent report every event as unhandled. An optional
 * listener receives the action code of each touch event dispatched to the layout before children
 * or the layout handle it. Layout params built from XML come after an AutoSizeCompat density
 * adjustment.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.android.autosize.AutoSizeCompat;

public class KidFrameLayout extends FrameLayout {


    public KidFrameLayout(Context context) {
        super(context);
    }

    public KidFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KidFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public interface OnActionListener{
        void onTouch(int action);
    }
    private  String mInteractive = "";
    private  String mNoTouch = "";
    private OnActionListener mOnActionListener;

    public void setInteractive(String interactive) {
        // Any value other than "1", including null, makes the layout unclickable.
        mInteractive = interactive;
        this.setClickable(TextUtils.equals("1", interactive));
    }

    public void setNoTouch(String noTouch) {
        mNoTouch = noTouch;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnActionListener != null) {
            // Runs for every dispatched event, including ones that children later consume.
            mOnActionListener.onTouch(ev.getAction());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (TextUtils.equals("1", mNoTouch)) {
            // Children still receive touches; only this layout's own handling is skipped.
            return false;
        }

        return super.onTouchEvent(event);
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Applies AutoSizeCompat's global density conversion before child params are read from
        // XML, so their dimensions resolve with the adjusted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
        return super.generateLayoutParams(attrs);
    }
}

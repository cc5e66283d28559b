/*
 * Splits text over two views: the first line shows what fits and reports its end index through
 * onLayout, and the rest goes to the second view. When that rest is wider than a fixed dimension,
 * the more button shows and the stored click listener goes on the whole view; otherwise both are
 * removed.
 */
package com.tencent.qqlivekid.cp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.CustomTextView;

/**
 * 支持2行控制的TextView，超出的部分展示更多按钮
 */
public class KidMoreTextView extends ConstraintLayout implements ILineDrawCallback {

    private FirstLineTextView mFirstTextView;
    private CustomTextView mSecondTextView;
    private View mMoreView;

    private String mText;
    private OnClickListener mOnClickListener;

    /**
     * Pixel width the second line may use before the more button is needed.
     */
    private int mSecondTextWidth;

    public KidMoreTextView(@NonNull Context context) {
        super(context);
        init();
    }


    public KidMoreTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.more_text_view, this, true);
        mFirstTextView = findViewById(R.id.first_line_text);
        mFirstTextView.setDrawCallback(this);
        mSecondTextView = findViewById(R.id.second_line_text);
        mSecondTextWidth = getResources().getDimensionPixelOffset(R.dimen.cp_des_second_width);
        mMoreView = findViewById(R.id.more_btn);
    }

    @Override
    public void onLayout(int endIndex) {
        // Example: a 20-character text with endIndex 12 puts characters 12 to 19 in the second
        // view. With nothing left, only the button is hidden; the click listener stays.
        if (endIndex < mText.length()) {
            String text = mText.substring(endIndex);
            mSecondTextView.setText(text);
            float textWidth = EllipsisUtil.getTextWidth(text, mSecondTextView);
            if (textWidth > mSecondTextWidth) {
                mMoreView.setVisibility(VISIBLE);
                setOnClickListener(mOnClickListener);
            } else {
                mMoreView.setVisibility(GONE);
                setOnClickListener(null);
            }
        } else {
            mMoreView.setVisibility(GONE);
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }

    public void setData(String text) {
        // Stored before the first line gets the text, because that can call onLayout at once,
        // which reads mText.
        mText = text;
        mFirstTextView.setData(text);
    }
}

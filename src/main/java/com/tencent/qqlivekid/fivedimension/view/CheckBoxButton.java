/*
 * A text view that works as a toggle: each click flips its selected state, so any drawable or text
 * color keyed to the selected state changes on every tap.
 */
package com.tencent.qqlivekid.fivedimension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.view.CustomTextView;

/**
 * 选择按钮
 */
public class CheckBoxButton extends CustomTextView {

    public CheckBoxButton(Context context) {
        super(context);
        init();
    }

    public CheckBoxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckBoxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip sits between the collector's before-click and after-click reports, so
                // both reports belong to the same click and the state change happens between them.
                EventCollector.getInstance().onViewClickedBefore(v);
                setSelected(!isSelected());
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

}

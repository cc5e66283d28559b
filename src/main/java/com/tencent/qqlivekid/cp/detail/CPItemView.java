/*
 * Labelled counter tile made of a text label, a background icon and a number formatted by
 * StringFormatUtils.formatCPNumber. setData sets all three from a raw count, and updateData
 * rewrites only the number with an offset, as CPInfoView does for fans after a subscribe change.
 */
package com.tencent.qqlivekid.cp.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.view.CustomTextView;

public class CPItemView extends FrameLayout {
    private CustomTextView mNameView;
    private CustomTextView mNumberView;
    private View mIconView;

    public CPItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CPItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.cp_item_view, this);
        mNumberView = findViewById(R.id.cp_num_view);
        mNameView = findViewById(R.id.cp_name_view);
        mIconView = findViewById(R.id.cp_icon_view);
    }

    /**
     * name is a string resource id, not text; iconId is set as the icon view's background.
     */
    public void setData(int name, Long number, int iconId) {
        mNameView.setText(getResources().getString(name));
        mIconView.setBackgroundResource(iconId);
        mNumberView.setText(StringFormatUtils.formatCPNumber(number));
    }

    /**
     * Label and icon stay as setData left them; only the number text is replaced, with number and
     * offset mNumber passed to formatCPNumber.
     */
    public void updateData(Long number, int mNumber) {
        mNumberView.setText(StringFormatUtils.formatCPNumber(number, mNumber));
    }
}

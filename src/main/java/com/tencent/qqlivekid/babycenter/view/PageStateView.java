/*
 * A ListStateView whose only change is the layout it supplies through getLayout, page_state_view;
 * both constructors simply defer to the parent.
 */
package com.tencent.qqlivekid.babycenter.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.ListStateView;

public class PageStateView extends ListStateView {

    public PageStateView(@NonNull Context context) {
        super(context);
    }

    public PageStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.page_state_view;
    }
}

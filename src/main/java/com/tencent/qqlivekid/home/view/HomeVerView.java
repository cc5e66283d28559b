/*
 * Keeps all HomeSquareView behaviour and changes only the layout resource that getLayoutID
 * returns.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;

public class HomeVerView extends HomeSquareView {
    public HomeVerView(Context context) {
        super(context);
    }

    public HomeVerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_wn_hl;
    }
}

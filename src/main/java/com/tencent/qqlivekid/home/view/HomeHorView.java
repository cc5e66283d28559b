/*
 * A HomeSquareView variant whose getLayoutID returns home_cell_wl_hn; all other behaviour is
 * inherited unchanged.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;

public class HomeHorView extends HomeSquareView {

    public HomeHorView(Context context) {
        super(context);
    }

    public HomeHorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_wl_hn;
    }
}

/*
 * A package-private subclass of HomeVerView that keeps all of its behaviour and overrides only
 * getLayoutID, returning the small variant's layout.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;

class HomeVerViewSmall extends HomeVerView {
    public HomeVerViewSmall(Context context) {
        super(context);
    }

    public HomeVerViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_wn_hl_small;
    }
}

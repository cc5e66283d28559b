/*
 * Supplies the large listen-cell layout to HomeListenView by overriding only getLayoutID, so the
 * constructors and all other behaviour come unchanged from the parent.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;

public class HomeListenViewLarge extends HomeListenView {

    public HomeListenViewLarge(Context context) {
        super(context);
    }

    public HomeListenViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_listen_large;
    }
}

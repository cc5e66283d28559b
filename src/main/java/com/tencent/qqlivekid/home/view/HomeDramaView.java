/*
 * The same cell as HomeDotView with the home_cell_drama layout; HomeDotView's constructor inflates
 * getLayoutID(), so this override picks the layout at construction.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;

public class HomeDramaView extends HomeDotView {
    public HomeDramaView(Context context) {
        super(context);
    }

    public HomeDramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_drama;
    }
}

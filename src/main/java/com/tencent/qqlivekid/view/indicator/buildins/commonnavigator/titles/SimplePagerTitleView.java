/*
 * A centred single-line text tab that switches between two text colours as CommonNavigator selects
 * and deselects it.
 */
package com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A one-line title in the normal colour, or the selected colour while its page is shown. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int mNormalColor;
    private int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Applied at once, so the title shows the normal colour before any selection call.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        // Only stored here; it shows on the next onSelected. Until it is set it is 0, a fully
        // transparent colour.
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}

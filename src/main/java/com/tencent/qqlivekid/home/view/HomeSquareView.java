/*
 * Square home cell that only contains one HomeCellView. Both constructors inflate home_cell_wn_hn
 * and find the inner cell, and bindData passes any non-null data straight to it.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.KidFrameLayout;

public class HomeSquareView extends KidFrameLayout implements ICellView {

    private HomeCellView mHomeCellView;

    public HomeSquareView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_wn_hn;
    }

    public void setCallback(IModuleCallback callback) {
    }
    /**
     * Returns quietly when the data is null or the layout lacked home_cell_view. No type check
     * happens here.
     */
    public void bindData(Object object) {
        if (object == null || mHomeCellView == null) {
            return;
        }
        mHomeCellView.bindData(object);
    }

    protected void initView(Context context) {
        inflate(context, getLayoutID(), this);
        mHomeCellView = (HomeCellView) findViewById(R.id.home_cell_view);
    }

    public HomeSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}

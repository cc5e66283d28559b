/*
 * Recommendation cell that wraps a HomeCellView over a separate background view. bindData hands
 * the item to the inner cell, then sets the background's margins from the item's line and row in
 * the grid. initView must have run before bindData, which returns early if the inner cell was not
 * found.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.view.KidFrameLayout;

public class HomeRecCellView extends KidFrameLayout implements ICellView{
    private HomeCellView mHomeCellView;
    private View mRecBgView;

    public HomeRecCellView(Context context) {
        super(context);
        initView(context);
    }



    @Override
    public int getLayoutID() {
        return R.layout.home_rec_cell_view;
    }

    public void setCallback(IModuleCallback callback) {
    }

    public void bindData(Object object) {
        if (object == null || mHomeCellView == null) {
            return;
        }
        mHomeCellView.bindData(object);
        HomeData homeItem = (HomeData) object;
        setBgView(homeItem);
    }

    private void setBgView(HomeData homeItem) {
        FrameLayout.LayoutParams lp = (LayoutParams) mRecBgView.getLayoutParams();
        if (homeItem.mLine == 0) {
            lp.leftMargin = HomeStyle.REC_BG_MARGIN_LEFT;
        } else {
            lp.leftMargin = 0;
        }
        if (homeItem.mRow == 0) {
            lp.topMargin = HomeStyle.REC_BG_MARGIN;
            lp.bottomMargin = 0;
        } else {
            lp.topMargin = 0;
            lp.bottomMargin = HomeStyle.REC_BG_MARGIN;
        }
        mRecBgView.requestLayout();
    }

    protected void initView(Context context) {
        inflate(context, getLayoutID(), this);
        mHomeCellView = (HomeCellView) findViewById(R.id.home_cell_view);
        mRecBgView = findViewById(R.id.rec_bg_view);
    }

    public HomeRecCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}

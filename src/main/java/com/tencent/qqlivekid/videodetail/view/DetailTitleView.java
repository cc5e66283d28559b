/*
 * A HomeTitleView variant with its own layout, whose background comes only from a resource id
 * passed by the caller and never from the title data.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.model.HomeTitleData;
import com.tencent.qqlivekid.home.view.HomeTitleView;

public class DetailTitleView extends HomeTitleView {
    public DetailTitleView(Context context) {
        super(context);
    }

    public DetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.detail_title_view;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Runs after the parent's initView, so the background reference ends up pointing at
        // detail_title_bg in this layout.
        mBackground = (ImageView) findViewById(R.id.detail_title_bg);
    }

    @Override
    protected void updateBackground(HomeTitleData data) {
    }

    public void updateTitleBackground(int resId) {
        mBackground.setBackgroundResource(resId);
    }
}

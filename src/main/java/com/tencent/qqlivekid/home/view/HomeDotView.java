/*
 * A home cell that shows one image and a title from a HomeData and keeps its action URL in the
 * inherited mAction field. Both constructors inflate the layout returned by getLayoutID() and then
 * look up the image and title views, so a subclass that overrides getLayoutID gets its own layout
 * from the same setup. The class is not abstract and defines no onClick, so click handling comes
 * from HomeBaseReportView. setCallback does nothing.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

public class HomeDotView extends HomeBaseReportView implements View.OnClickListener, ICellView {

    private TXImageView mImgView;
    private CustomTextView    mTitleView;

    public HomeDotView(Context context) {
        super(context);
        initView(context);
    }

    public HomeDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, getLayoutID(), this);
        mImgView = (TXImageView) findViewById(R.id.home_cell_img);
        mTitleView = (CustomTextView) findViewById(R.id.home_cell_title);

        setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_dotvideo;
    }

    @Override
    public void bindData(Object obj) {
        // super.bindData runs for every object, but the fields here are set only for a HomeData;
        // any other type leaves the image, title and action unchanged.
        super.bindData(obj);
        if(obj instanceof HomeData) {
            HomeData homeData = (HomeData) obj;
            setImage(homeData.getImageUrl());
            setTitle(homeData.getTitle());
            setAction(homeData.mActionUrl);
        }
    }

    private void setAction(String action) {
        mAction = action;
    }

    private void setImage(String url) {
        if(mImgView != null) {
            // Press darkening is switched off again before each image load.
            mImgView.setPressDarKenEnable(false);
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    private void setTitle(String title) {
        if(mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void setCallback(IModuleCallback callback) {

    }
}

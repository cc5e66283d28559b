/*
 * Shows one image cell on the home page with rounded corners and a center crop, and keeps the
 * cell's action URL in the inherited mAction field. Construction inflates the layout from
 * getLayoutID into the view itself and makes the view its own click listener. onClick is not
 * defined here, so it comes from the base class. bindData fills the image and the action from a
 * HomeData item, or hides the image and clears the action when the item is null.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.view.TXImageView;

public class HomeUrlView extends HomeBaseReportView implements View.OnClickListener, ICellView{

    private TXImageView mImageView;

    public HomeUrlView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeUrlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        FrameLayout.inflate(context, getLayoutID(), this);
        mImageView = (TXImageView) findViewById(R.id.home_cell_img);
        setOnClickListener(this);
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
        // A null item hides the image and clears mAction, so a recycled cell shows nothing and
        // keeps no stale link from its earlier binding.
        if (data != null) {
            HomeData poster = (HomeData) data;
            mImageView.setPressDarKenEnable(false);
            mImageView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
            mImageView.setCornersRadius(poster.mPicCorner);
            String imageUrl = poster.getImageUrl();
            mImageView.updateImage(imageUrl, ScalingUtils.ScaleType.CENTER_CROP);
            mImageView.setVisibility(VISIBLE);
            setAction(poster.mActionUrl);
        } else {
            mImageView.setVisibility(GONE);
            setAction(null);
        }
    }

    public void setAction(String action) {
        mAction = action;
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_url;
    }

    @Override
    public void setCallback(IModuleCallback callback) {

    }
}

/*
 * A home audio cell that shows an image, a title and a VIP badge from a HomeData inside a rounded
 * background, and keeps the action URL in the inherited mAction. The rounded background gets the
 * radius HomeStyle.HOME_CELL_PIC_CORNER once at construction. bindData fills the views and passes
 * the pay status text to the VIP badge. Click handling comes from HomeBaseReportView, and
 * setCallback does nothing.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.widget.RoundRectRelativeLayout;

public class HomeListenView extends HomeBaseReportView implements View.OnClickListener, ICellView {
    private RoundRectRelativeLayout mRoundBg;
    private TXImageView mImgView;
    private CustomTextView        mTitleView;
    private View          mVipView;

    public HomeListenView(Context context) {
        super(context);
        initView(context);
    }

    public HomeListenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, getLayoutID(), this);
        mRoundBg = (RoundRectRelativeLayout) findViewById(R.id.listen_round_bg);
        int radius = HomeStyle.HOME_CELL_PIC_CORNER;
        // mRoundBg and mImgView are used without null checks, so the layout must contain
        // listen_round_bg and listen_cell_img.
        mRoundBg.setRadius(radius);

        mImgView = (TXImageView) findViewById(R.id.listen_cell_img);
        mImgView.setPressDarKenEnable(false);

        mTitleView = (CustomTextView) findViewById(R.id.listen_cell_title);
        mVipView = findViewById(R.id.cell_vip_view);

        setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_listen;
    }

    @Override
    public void bindData(Object obj) {
        super.bindData(obj);

        if(obj instanceof HomeData) {
            HomeData homeData = (HomeData) obj;
            homeData.showVip();
            setImage(homeData.getImageUrl());
            setTitle(homeData.getTitle());
            showVipView(homeData.getPayStatus());
            setAction(homeData.mActionUrl);
        }
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setImage(String url) {
        if(mImgView != null) {
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    public void setTitle(CharSequence title) {
        if(mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void showVipView(String visible) {
        // The pay status arrives as text: "1" parses to 1, while null or non-numeric text such as
        // "abc" throws NumberFormatException, which is printed and leaves the value at 0.
        int mIntVisible = 0;
        try {
            mIntVisible = Integer.parseInt(visible);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        showVipView(mIntVisible);
    }

    public void showVipView(int visible) {
        if(mVipView != null) {
            // The badge's visibility is handled by HomeCellView's static showVipView, shared with
            // that class.
            HomeCellView.showVipView(mVipView, visible);

        }
    }

    @Override
    public void setCallback(IModuleCallback callback) {

    }
}

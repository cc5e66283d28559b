/*
 * Standard home cell showing a rounded image, a title and a pay or VIP corner badge, built on the
 * reporting base view. Each constructor inflates the layout from getLayoutID into the view and
 * then looks up the child views. Any of those views may be missing, so the setters skip absent
 * ones. bindData pushes a HomeData's action, image, pay status and title into those views. The
 * static showVipView picks the badge from a pay status through PayManager.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.permission.OEMUtils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

import java.util.Map;

public class HomeCellView extends HomeBaseReportView implements View.OnClickListener, ICellView {
    protected TXImageView mImgView;
    protected CustomTextView mTitleView;
    protected View mVipView;

    /**
     * On devices from the two checked manufacturers the requested width is halved by integer
     * division, e.g. 301 becomes 150 before it reaches the image loader.
     */
    private int getTargetWidth(int width) {
        int targetWidth = width;
        if (OEMUtils.isREADBOYManufacturer() || OEMUtils.isS3Manufacturer()) {
            targetWidth = width / 2;
        }
        return targetWidth;
    }

    /**
     * Each lookup may return null when a subclass layout lacks that view; the image gets its round
     * corners only when present.
     */
    protected void initView() {
        mImgView = (TXImageView) findViewById(R.id.home_cell_img);
        if (mImgView != null) {
            mImgView.setPressDarKenEnable(false);
            int radius = HomeStyle.HOME_CELL_PIC_CORNER;
            mImgView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
            mImgView.setCornersRadius(radius);
        }
        mTitleView = (CustomTextView) findViewById(R.id.home_cell_title);
        mVipView = findViewById(R.id.cell_vip_view);
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
        // Null data clears the action, image, badge and title of a reused cell; any other
        // non-HomeData value fails the cast below.
        if (data == null) {
            setAction("");
            setImage("");
            showVipView(false);
            setTitle("");
            return;
        }
        HomeData cellData = (HomeData) data;
        mHomeData = cellData;
        String url = cellData.getImageUrl();
        String actionUrl = cellData.mActionUrl;
        String payStatus = cellData.getPayStatus();
        setAction(actionUrl);
        setImage(url, cellData.mWidthInPX);
        showVipView(payStatus);
        setTitle(cellData.getTitle());
    }

    public void setAction(String action) {
        mAction = action;
        // An empty action does not remove a listener set earlier; onClick then does nothing
        // because it checks mAction itself.
        if (!TextUtils.isEmpty(mAction)) {
            setOnClickListener(this);
        }
    }

    public void setHomeData(HomeData data) {
        mHomeData = data;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_img_view;
    }

    public void setImage(String url, int pxWidth) {
        if (mImgView != null) {
            // Center-cropped and requested at the device-adjusted width from getTargetWidth.
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP, getTargetWidth(pxWidth));
        }
    }

    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void showVipView(int payStatus) {
        if (mVipView != null) {
            showVipView(mVipView, payStatus);
        }
    }

    public static void showVipView(View vipView, int payStatus) {
        if (vipView == null) return;
        // Charged content gets the pay icon, free content hides the badge, and every other status
        // shows the VIP icon.
        if (PayManager.isChargeFor(payStatus)) {
            vipView.setVisibility(View.VISIBLE);
            vipView.setBackgroundResource(R.drawable.pay_corner_icon);
        } else if (PayManager.isFree(payStatus)) {
            vipView.setVisibility(View.GONE);
        } else {   //use vip
            vipView.setVisibility(View.VISIBLE);
            vipView.setBackgroundResource(R.drawable.cell_vip_icon);
        }
    }

    public void setImage(String url) {
        if (mImgView != null) {
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    public void showVipView(boolean visible) {
        if (mVipView != null) {
            if (visible) {
                // Maps the flag to status 6 or 0 and runs that through the same rules.
                showVipView(mVipView, 6);
            } else {
                showVipView(mVipView, 0);
            }
        }
    }

    public void showVipView(String payStatus) {
        if (mVipView != null) {
            // An empty or non-numeric string stays 0, e.g. "abc" prints the parse error and is
            // treated as 0.
            int status = 0;
            if (!TextUtils.isEmpty(payStatus)) {
                try {
                    status = Integer.parseInt(payStatus);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            showVipView(mVipView, status);
        }
    }

    public HomeCellView(Context context) {
        super(context);
        // getLayoutID is a virtual call made during construction, so an override runs before the
        // subclass's own fields are initialized and must not depend on them.
        FrameLayout.inflate(context, getLayoutID(), this);
        initView();
    }

    public HomeCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, getLayoutID(), this);
        initView();
    }

    @Override
    protected Map<String, String> getReportMap() {
        Map<String, String> reportMap = super.getReportMap();
        // History cells replace the base mod_id with history.
        if (reportMap != null && this instanceof HomeHistoryCellView) {
            reportMap.put("mod_id", "history");
        }
        return reportMap;
    }

    public void updateTitleMarginBottom(int res) {
        // Needs a title view whose layout params are FrameLayout params, or the cast fails.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleView.getLayoutParams();
        int marginBottom = HomeCellView.this.getResources().getDimensionPixelOffset(res);
        layoutParams.bottomMargin = marginBottom;
        // The same pixel offset is used for the bottom, left and right margins, e.g. a 12px
        // dimension sets all three to 12.
        layoutParams.leftMargin = marginBottom;
        layoutParams.rightMargin = marginBottom;
        HomeCellView.this.requestLayout();
    }
}

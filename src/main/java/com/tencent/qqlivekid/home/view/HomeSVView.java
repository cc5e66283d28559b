/*
 * Short-video cell with a rounded cover image, a title, a background panel and a CP avatar image.
 * bindData stores the HomeData in the inherited mHomeData field, then sets the action, image,
 * title, avatar and background margins from it. onClick reads that same field: avatar taps open
 * the CP detail page, and other taps on the cell open the watch page. The avatar is always
 * clickable, while the cell itself becomes clickable only once a non-empty action has been bound.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.channel.watch.WatchActivity;
import com.tencent.qqlivekid.cp.detail.CPDetailActivity;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

public class HomeSVView extends HomeBaseReportView implements ICellView, View.OnClickListener {

    private TXImageView mImgView;
    private CustomTextView mTitleView;

    private View mBgView;
    private TXImageView mCPImgView;

    public HomeSVView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Called by every constructor after super. Press darkening is turned off and the corners are
     * rounded to HOME_CELL_PIC_CORNER before any image loads. mImgView is null-checked but
     * mCPImgView is used directly, so the layout must contain cp_img_view.
     */
    private void init(Context context) {
        inflate(context, getLayoutID(), this);
        mImgView = (TXImageView) findViewById(R.id.home_cell_img);
        if (mImgView != null) {
            mImgView.setPressDarKenEnable(false);
            int corner = HomeStyle.HOME_CELL_PIC_CORNER;
            mImgView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
            mImgView.setCornersRadius(corner);
        }
        mBgView = findViewById(R.id.sv_bg_view);
        mTitleView = (CustomTextView) findViewById(R.id.home_cell_title);
        mCPImgView = (TXImageView) findViewById(R.id.cp_img_view);
        mCPImgView.setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_sv_view;
    }

    @Override
    public void setCallback(IModuleCallback callback) {

    }

    /**
     * The parent's bindData always runs first. A null object leaves mHomeData and the views
     * unchanged; otherwise the cast assumes a HomeData. The cover loads at mWidthInPX pixels, and
     * the avatar loads without a size.
     */
    public void bindData(Object object) {
        super.bindData(object);
        if (object == null) {
            return;
        }
        mHomeData = (HomeData) object;
        setAction(mHomeData.mActionUrl);
        setImage(mHomeData.getImageUrl(), mHomeData.mWidthInPX);
        setTitle(mHomeData.getTitle());
        setCPImage(mHomeData.getCPImage());
        setBgView(mHomeData);
    }

    private void setBgView(HomeData homeItem) {
        FrameLayout.LayoutParams lp = (LayoutParams) mBgView.getLayoutParams();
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
        mBgView.requestLayout();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the target. The avatar opens the CP detail page with the
        // xqe_cp_id and xqe_cp_nick params, and this is skipped if the data, item data or params
        // are null. Any other click opens the watch page and reports a poster click.
        // EventCollector is notified after either branch.
        if (LogStringUtil.getViewIdAfterClickEvent(v) == R.id.cp_img_view) {
            if (mHomeData != null && mHomeData.mItemData != null && mHomeData.mItemData.params != null) {
                String cpId = mHomeData.mItemData.params.get("xqe_cp_id");
                String nickName = mHomeData.mItemData.params.get("xqe_cp_nick");
                CPDetailActivity.show(getContext(), cpId, nickName);
            }
        } else {
            Item itemData = mHomeData.mItemData;
            WatchActivity.show(getContext(), itemData);
            reportPosterClick();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public HomeSVView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeSVView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Registers the cell's own click listener only for a non-empty action. An empty action does
     * not unregister a listener set by an earlier bind.
     */
    public void setAction(String action) {
        mAction = action;
        if (!TextUtils.isEmpty(mAction)) {
            setOnClickListener(this);
        }
    }

    public void setCPImage(String url) {
        if (mCPImgView != null) {
            mCPImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    public void setImage(String url, int px) {
        if (mImgView != null) {
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP, px);
        }
    }

    public void setTitle(CharSequence text) {
        if (mTitleView != null) {
            mTitleView.setText(text);
        }
    }
}

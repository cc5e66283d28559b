/*
 * A cell for the detail list that inflates detail_list_cell_view into itself and offers setters
 * for the image, title, VIP badge, offline cover and selection highlight. Callers fill it through
 * those setters. setAction stores a URL and turns on click handling, and a click then runs that
 * URL through ActionManager unless the offline cover is showing. Each click is reported to
 * EventCollector before and after that check.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.KidFrameLayout;
import com.tencent.qqlivekid.view.TXImageView;

public class DetailListCellView extends KidFrameLayout implements View.OnClickListener {

    private TXImageView mImgView;
    private CustomTextView mTitleView;
    private String mActionUrl;
    private View mVipView;
    private View mOfflineCover;
    private View mSelectedBg;

    public DetailListCellView(Context context) {
        super(context);
        initView(context);
    }

    public DetailListCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Any lookup may return null if the layout lacks that view, so the image, title, VIP and cover
     * setters check for null. The image gets rounded corners with HomeStyle's corner radius and no
     * press darkening.
     */
    private void initView(Context context) {
        FrameLayout.inflate(context,getLayoutID(),this);

        mImgView = (TXImageView) findViewById(R.id.home_cell_img);
        if (mImgView != null) {
            mImgView.setPressDarKenEnable(false);
            int r = HomeStyle.HOME_CELL_PIC_CORNER;
            mImgView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
            mImgView.setCornersRadius(r);
        }
        mTitleView = findViewById(R.id.home_cell_title);
        mVipView = findViewById(R.id.cell_vip_view);
        mOfflineCover = findViewById(R.id.offline_not_finish_cover);
        mSelectedBg = findViewById(R.id.detail_list_selected_bg);
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // A visible offline cover blocks the action, so covered items cannot be opened. A missing
        // cover view counts as not covered, and the collector calls run either way.
        if (mOfflineCover == null || mOfflineCover.getVisibility() != VISIBLE) {
            if (!TextUtils.isEmpty(mActionUrl)) {
                ActionManager.doAction(mActionUrl, getContext());
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * An empty URL is stored but attaches no listener. A listener attached for an earlier
     * non-empty URL stays in place, and its click then does nothing because the URL check fails.
     */
    public void setAction(String url) {
        mActionUrl = url;
        if(!TextUtils.isEmpty(mActionUrl)) {
            setOnClickListener(this);
        }
    }

    public void setImage(String url) {
        if (mImgView != null) {
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    /**
     * defaultResId is handed to TXImageView together with the URL, using the same center-crop
     * scaling as the one-argument form.
     */
    public void setImage(String url, int defaultResId) {
        if (mImgView != null) {
            mImgView.updateImage(url, ScalingUtils.ScaleType.CENTER_CROP, defaultResId);
        }
    }

    /**
     * The layout must provide detail_list_selected_bg, because the highlight view is used here
     * without a null check.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected) {
            mSelectedBg.setVisibility(VISIBLE);
        } else {
            mSelectedBg.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        TextView titleView = mTitleView;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showCover(boolean show) {
        if(mOfflineCover != null) {
            if(show) {
                mOfflineCover.setVisibility(VISIBLE);
            } else {
                mOfflineCover.setVisibility(GONE);
            }
        }
    }

    /**
     * The badge is drawn by HomeCellView's static helper, so vipType takes whatever values that
     * helper accepts.
     */
    public void showVipView(int vipType) {
        if (mVipView != null) {
            HomeCellView.showVipView(mVipView,vipType);
        }
    }

    private int getLayoutID() {
        return R.layout.detail_list_cell_view;
    }
}

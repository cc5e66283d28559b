/*
 * One CP row: avatar, nickname, description with a "more" button, and a subscribe toggle, drawn so
 * consecutive rows form cards of four. bindData picks the background from the row's place in its
 * group of SEP_SIZE and whether it is the last row. The more button shows only when the measured
 * description is wider than cp_list_desc_width. Tapping more opens DescriptionDialog, and tapping
 * the avatar opens CPDetailActivity.
 */
package com.tencent.qqlivekid.cp.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.cp.SubScribeView;
import com.tencent.qqlivekid.cp.detail.CPDetailActivity;
import com.tencent.qqlivekid.cp.detail.DescriptionDialog;
import com.tencent.qqlivekid.cp.widget.EllipsisUtil;
import com.tencent.qqlivekid.protocol.pb.subscribe.CP;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

public class CPListItemView extends FrameLayout implements View.OnClickListener {
    /**
     * Rows per card group; the background and separator cycle on this count.
     */
    private static final int SEP_SIZE = 4;

    private TXImageView mImageView;
    private CustomTextView mNameView;

    private CustomTextView mDescView;
    private View mMoreBtn;

    private SubScribeView mSubScribeView;
    private View mSepView;
    private View mBgView;
    private CP mCp;

    public CPListItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CPListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cp_list_item_view, this);
        int padding = getResources().getDimensionPixelOffset(R.dimen.home_cell_padding);
        // Horizontal padding only, so rows in a group touch vertically and read as one card.
        setPadding(padding, 0, padding, 0);

        mImageView = findViewById(R.id.cp_image_view);
        mNameView = findViewById(R.id.cp_name_view);
        mImageView.setOnClickListener(this);

        mDescView = findViewById(R.id.cp_desc_view);
        mMoreBtn = findViewById(R.id.more_btn);
        mMoreBtn.setOnClickListener(this);

        mSubScribeView = findViewById(R.id.cp_subscribe_view);

        mSepView = findViewById(R.id.cp_sep_view);
        mBgView = findViewById(R.id.item_bg_view);
    }

    public void bindData(CP data, int position, boolean subscribed, int total) {
        mCp = data;
        updateBackground(position, isLastItem(position, total));
        mImageView.updateImage(data.avatar, ScalingUtils.ScaleType.CENTER_CROP);
        mNameView.setText(data.nickname);
        mDescView.setText(data.desc);
        int descWidth = getResources().getDimensionPixelOffset(R.dimen.cp_list_desc_width);
        // Measures the whole description with EllipsisUtil and compares it to the fixed width; the
        // more button appears only when the text is wider.
        if (EllipsisUtil.getTextWidth(data.desc, mDescView) > descWidth) {
            mMoreBtn.setVisibility(VISIBLE);
        } else {
            mMoreBtn.setVisibility(GONE);
        }
        mSubScribeView.initData(data.vcuid, R.drawable.feeds_subscribe_bg, R.drawable.feeds_subscribed_bg, subscribed);
    }

    private boolean isLastItem(int position, int total) {
        // With total 0, no position matches.
        return position == total - 1;
    }

    private void updateBackground(int position, boolean isLast) {
        // For example, positions 0 to 4 give index 0, 1, 2, 3, 0: top, center, center, bottom,
        // then top again. With 6 rows, position 5 has index 1 and is last, so it gets the bottom
        // background.
        int index = position % SEP_SIZE;
        if (index == 0) {
            updateTopBackground(isLast);
        } else if (index == SEP_SIZE - 1) {
            updateBottomBackground();
        } else {
            updateCenterBackground(isLast);
        }
    }

    /**
     * A top row has no separator above it. If it is also the last row, it is a group of one and
     * gets the full background.
     */
    private void updateTopBackground(boolean isLast) {
        mSepView.setVisibility(GONE);
        if(isLast){
            mBgView.setBackgroundResource(R.drawable.cp_list_item_full_bg);
        }else{
            mBgView.setBackgroundResource(R.drawable.cp_list_item_top_bg);
        }
    }

    private void updateCenterBackground(boolean isLast) {
        mSepView.setVisibility(VISIBLE);
        if(isLast){
            mBgView.setBackgroundResource(R.drawable.cp_list_item_bottom_bg);
        }else {
            mBgView.setBackgroundResource(R.drawable.cp_list_item_center_bg);
        }
    }

    /**
     * Ignores isLast, because the fourth row closes its group with the bottom background either
     * way.
     */
    private void updateBottomBackground() {
        mBgView.setBackgroundResource(R.drawable.cp_list_item_bottom_bg);
        mSepView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewId = LogStringUtil.getViewIdAfterClickEvent(v);
        if (viewId == R.id.more_btn) {
            DescriptionDialog.show(getContext(), mCp.desc, mCp.nickname);
            
        } else if (viewId == R.id.cp_image_view) {
            if (mCp != null) {
                // Opens the detail screen for this row's vcuid with its nickname.
                CPDetailActivity.show(getContext(), mCp.vcuid, mCp.nickname);
                
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}

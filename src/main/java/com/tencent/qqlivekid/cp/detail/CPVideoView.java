/*
 * Video cell with a rounded-corner cover image, a title and a like count. initView applies
 * home_cell_padding and the corner radius HomeStyle.HOME_CELL_PIC_CORNER once, and bindData fills
 * in the content.
 */
package com.tencent.qqlivekid.cp.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.protocol.pb.subscribe.CPVideo;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

public class CPVideoView extends FrameLayout {

    private TXImageView mImageView;
    private CustomTextView mLikeNumberView;
    private CustomTextView mTitleView;

    public CPVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CPVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        inflate(context, R.layout.cp_video_view, this);
        int padding = getResources().getDimensionPixelOffset(R.dimen.home_cell_padding);
        setPadding(padding, padding, padding, padding);

        mImageView = findViewById(R.id.home_cell_img);
        // Turns off press darkening; the cover then stays the same when touched.
        mImageView.setPressDarKenEnable(false);
        int corner = HomeStyle.HOME_CELL_PIC_CORNER;
        mImageView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mImageView.setCornersRadius(corner);

        mLikeNumberView = findViewById(R.id.cp_like_num);
        mTitleView = findViewById(R.id.home_cell_title);
    }

    public void bindData(CPVideo video, boolean show) {
        mImageView.updateImage(video.cover, ScalingUtils.ScaleType.CENTER_CROP);
        mTitleView.setText(video.title);
        // For example, with like_count 9 and show true, formatCPNumber receives 9 with offset 1;
        // with show false the offset is 0.
        int addNumber = show ? 1 : 0;// 是否让点赞数增加
        mLikeNumberView.setText(StringFormatUtils.formatCPNumber(video.like_count, addNumber));
    }
}

/*
 * Builds the end-of-video mask: it inflates a layout into this RelativeLayout, finds the poster,
 * app icon, two titles, an action button and a replay view, and styles the icon and button once in
 * init. Callers then fill in content through the setters, and each setter forwards to exactly one
 * child view. setClick sends one listener to every interactive child and makes the mask itself
 * swallow taps.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdActionButtonProgressView;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 视频结束蒙层
 */
public class QAdImmersiveEndMaskView extends RelativeLayout {
    private TXImageView mImmersiveEndMaskPlayerPoster;
    private TXImageView mImmersiveEndMaskAppIcon;
    private TextView mImmersiveEndMaskTitle;
    private TextView mImmersiveEndMaskSubTitle;
    private QAdActionButtonProgressView mImmersiveEndMaskActionBtn;
    private TextView mImmersiveEndMaskReplayIcon; // P1

    public QAdImmersiveEndMaskView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors end in init. Every id that init looks up must exist in the inflated
     * layout, or the matching field stays null and the first call on it throws.
     */
    public QAdImmersiveEndMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // 初始化
    private void init(Context context) {
        // Passing this as the root attaches the layout's views as children of this view, which is
        // why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.qad_immersive_end_mask, this);

        mImmersiveEndMaskPlayerPoster = findViewById(R.id.immersive_end_mask_player_poster);
        // 禁用 touch 状态图片变暗
        mImmersiveEndMaskPlayerPoster.setPressDarKenEnable(false);

        mImmersiveEndMaskAppIcon = findViewById(R.id.immersive_end_mask_icon);
        mImmersiveEndMaskAppIcon.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        // The 16dp radius is converted to pixels before it is passed on, because setCornersRadius
        // receives a pixel value here.
        mImmersiveEndMaskAppIcon.setCornersRadius(AppUIUtils.dip2px(16));
        // 禁用 touch 状态图片变暗
        mImmersiveEndMaskAppIcon.setPressDarKenEnable(false);

        mImmersiveEndMaskTitle = findViewById(R.id.immersive_end_mask_title);
        mImmersiveEndMaskSubTitle = findViewById(R.id.immersive_end_mask_subtitle);
        // The button is styled with the shared constants from QAdImmersiveView, so it matches the
        // bottom and floating-card action buttons.
        mImmersiveEndMaskActionBtn = findViewById(R.id.immersive_end_mask_action_btn);

        // 对按钮进行相关设置
        // 字体大小、图标大小均采用常规大小
        mImmersiveEndMaskActionBtn.updateTextSizeAndIconSize(QAdImmersiveView.IMMERSIVE_ACT_BTN_TEXT_SIZE,
                QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT, QAdImmersiveView.IMMERSIVE_ACT_BTN_BG_RADIUS);
        // 字体颜色
        String textColor = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cf1));
        // updateActionColor takes a string, so the resolved color int is written as "#" plus its
        // hex digits; for example, opaque white 0xFFFFFFFF gives "#ffffffff".
        mImmersiveEndMaskActionBtn.updateActionColor(textColor);
        // 背景色与高亮色
        mImmersiveEndMaskActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1));
        // The background and highlight colors are set here, and the progress that follows starts
        // at 100; setEndMaskActionBtnBgProgress changes that progress later.
        mImmersiveEndMaskActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
        // 进度默认设置成100
        mImmersiveEndMaskActionBtn.updateBtnProgress(100);

        // 设置P1
        mImmersiveEndMaskReplayIcon = findViewById(R.id.immersive_ad_end_replay_view);
    }

    // 设置蒙层中的点击
    public void setClick(OnClickListener onClickListener) {
        // One listener receives clicks from all five children, so it has to tell them apart by the
        // View it is given.
        mImmersiveEndMaskAppIcon.setOnClickListener(onClickListener);
        mImmersiveEndMaskTitle.setOnClickListener(onClickListener);
        mImmersiveEndMaskSubTitle.setOnClickListener(onClickListener);
        mImmersiveEndMaskActionBtn.setOnClickListener(onClickListener);
        // P1
        mImmersiveEndMaskReplayIcon.setOnClickListener(onClickListener);

        // The no-op listener makes the mask itself clickable, so touches on its empty areas are
        // consumed here and never reach views beneath it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore the click
            }
        });
    }

    // progress
    public void setEndMaskActionBtnBgProgress(float progress) {
        // The value is passed through unchanged, replacing the 100 that init set.
        mImmersiveEndMaskActionBtn.updateBtnProgress(progress);
    }

    // 动作按钮的背景色
    public void setImmersiveEndMaskActionBtnBgColor(@ColorInt int color) {
        mImmersiveEndMaskActionBtn.updateActionBgColor(color);
    }

    // 背景进度条色彩值
    public void setImmersiveEndMaskActionBtnBgHighLightColor(@ColorInt int color) {
        mImmersiveEndMaskActionBtn.updateBtnHighLightColor(color);
    }

    // 添加icon
    public void setImmersiveEndMaskActionBtnIcon(String url, int resId) {
        mImmersiveEndMaskActionBtn.updateActionIcon(url, resId);
    }

    // 动作按钮的文字
    public void setImmersiveEndMaskActionBtnText(String text) {
        mImmersiveEndMaskActionBtn.updateActionTv(text);
    }

    // 应用的icon
    public void setImmersiveEndMaskAppIcon(String icon) {
        // The icon is loaded by URL; its round-corner shape and radius were already fixed in init.
        mImmersiveEndMaskAppIcon.updateImageView(icon, 0);
    }

    // 封面
    public void setImmersiveEndMaskPlayerPoster(String url) {
        // 视频结束蒙层，显示的封面用fit_center
        mImmersiveEndMaskPlayerPoster.updateImageView(url, ScalingUtils.ScaleType.FIT_CENTER, 0);
    }

    // 沉浸式的标题2
    public void setImmersiveEndMaskSubTitle(String text) {
        mImmersiveEndMaskSubTitle.setText(text);
    }

    // 沉浸式的标题1
    public void setImmersiveEndMaskTitle(String text) {
        mImmersiveEndMaskTitle.setText(text);
    }
}

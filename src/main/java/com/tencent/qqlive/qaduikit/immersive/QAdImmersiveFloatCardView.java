/*
 * Builds the floating ad card: it inflates a layout, finds the icon, two titles, a close button
 * and an action button, and styles the action button once. The button uses the same size constants
 * as the other immersive views but a different background color resource. Each setter forwards to
 * a single child, and setClick sends one listener to all five children. QAdImmersiveView finds
 * this card in its own layout and moves it by animating its left padding.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.UIComponent.QAdActionButtonProgressView;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdImmersiveFloatCardView extends RelativeLayout {

    private TXImageView mImmersiveFloatCardIcon;
    private TextView mImmersiveFloatCardTitle;
    private TextView mImmersiveFloatCardSubTitle;
    private QAdActionButtonProgressView mImmersiveFloatCardActionBtn;
    private ImageView mImmersiveFloatCardCloseBtn; // P1

    public QAdImmersiveFloatCardView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors run init, so every child field is assigned before any setter can be used.
     */
    public QAdImmersiveFloatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // 初始化浮窗的页面布局
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_immersive_float_card, this);

        mImmersiveFloatCardIcon = findViewById(R.id.immersive_float_card_icon);
        mImmersiveFloatCardTitle = findViewById(R.id.immersive_float_card_title);
        mImmersiveFloatCardSubTitle = findViewById(R.id.immersive_float_card_subtitle);
        // The close button lives in this card and is wired to the same shared listener in
        // setClick.
        mImmersiveFloatCardCloseBtn = findViewById(R.id.immersion_float_card_close);
        mImmersiveFloatCardActionBtn = findViewById(R.id.immersive_float_card_action_btn);

        // 对按钮进行相关设置
        // 字体大小、图标大小均采用常规大小
        mImmersiveFloatCardActionBtn.updateTextSizeAndIconSize(QAdImmersiveView.IMMERSIVE_ACT_BTN_TEXT_SIZE,
                QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT, QAdImmersiveView.IMMERSIVE_ACT_BTN_BG_RADIUS);
        // 字体颜色
        String textColor = "#" + Integer.toHexString(getResources().getColor(R.color.skin_cf1));
        // updateActionColor takes a string, so the color int becomes "#" followed by its hex
        // digits, for example "#ffffffff" for opaque white.
        mImmersiveFloatCardActionBtn.updateActionColor(textColor);
        // 背景色与高亮色
        mImmersiveFloatCardActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.bottom_progress_bg));
        // The background comes from bottom_progress_bg, unlike the end mask, which uses
        // skin_button_bgc1. The highlight color is the same skin_cb in both, and the progress
        // starts at 100.
        mImmersiveFloatCardActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
        // 进度默认设置成100
        mImmersiveFloatCardActionBtn.updateBtnProgress(100);
    }

    // 所有小控件的点击区域
    public void setClick(OnClickListener onClickListener) {
        // Every child reports to the same listener, including the close button, so the listener
        // must branch on the clicked View.
        mImmersiveFloatCardIcon.setOnClickListener(onClickListener);
        mImmersiveFloatCardTitle.setOnClickListener(onClickListener);
        mImmersiveFloatCardSubTitle.setOnClickListener(onClickListener);
        mImmersiveFloatCardActionBtn.setOnClickListener(onClickListener);
        mImmersiveFloatCardCloseBtn.setOnClickListener(onClickListener);

        // A no-op listener on the card makes it clickable, so taps on its empty areas stop here
        // and do not reach the views behind the card.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore the click
            }
        });
    }

    // 背景进度条的高亮色
    public void setImmersiveFloatCardActionBtnBgHighLightColor(@ColorInt int color) {
        mImmersiveFloatCardActionBtn.updateBtnHighLightColor(color);
    }

    // 背景进度条的变化
    public void setImmersiveFloatCardActionBtnBgProgress(float progress) {
        // This replaces the initial 100 set in init; the value is forwarded unchanged.
        mImmersiveFloatCardActionBtn.updateBtnProgress(progress);
    }

    // 动作按钮中图标
    public void setImmersiveFloatCardActionBtnIcon(String url, int resId) {
        mImmersiveFloatCardActionBtn.updateActionIcon(url, resId);
    }

    // 动作按钮中的文字
    public void setImmersiveFloatCardActionBtnTv(String text) {
        mImmersiveFloatCardActionBtn.updateActionTv(text);
    }

    // 应用的icon
    public void setImmersiveFloatCardIcon(String iconPath) {
        // The 0 passed alongside the path is the same second argument that the end mask uses for
        // its app icon.
        mImmersiveFloatCardIcon.updateImageView(iconPath, 0);
    }

    // 沉浸式的标题2
    public void setImmersiveFloatCardSubTitle(String text) {
        mImmersiveFloatCardSubTitle.setText(text);
    }

    // 沉浸式的标题1
    public void setImmersiveFloatCardTitle(String text) {
        mImmersiveFloatCardTitle.setText(text);
    }
}

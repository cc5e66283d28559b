/*
 * A half-transparent overlay shown at the end of a focus ad's playback, built from a layout
 * resource when the view is constructed. Callers then fill it through three setters: the button's
 * text, the button's background color parsed from a string, and a logo loaded from a URL with a
 * default placeholder.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;

/**
 * 聚焦广告例子的播放末尾的页面
 */
public class QAdFocusEndMaskView extends FrameLayout {

    private TXImageView mLogoView;
    private TextView mButtonView;

    public QAdFocusEndMaskView(Context context) {
        this(context, null);
    }

    public QAdFocusEndMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFocusEndMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * All three constructors end here, so the child views are found once, and every setter relies
     * on these fields being set after inflation.
     */
    private void init(Context context) {
        inflate(context, R.layout.qad_uv_focus_ad_play_end_mask_view, this);
        mButtonView = findViewById(R.id.item_button);
        mLogoView = findViewById(R.id.item_logo);
        this.setBackgroundResource(R.color.half_transparent);
    }

    /**
     * 设置 Button 的标题
     *
     * @param title
     */
    public void setButtonTitle(String title) {
        mButtonView.setText(title);
    }


    /**
     * 设置 Button 的颜色
     *
     * @param color
     */
    public void setButtonTitleBackgroundColor(String color) {
        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for a string it cannot parse.
        mButtonView.setBackgroundColor(Color.parseColor(color));
    }


    /**
     * 设置 logo 视图的url
     *
     * @param url
     */
    public void setLogoUrl(String url) {
        // While the URL loads, the default drawable is shown stretched as a nine-patch, and the
        // loaded image is center-cropped.
        TXImageView.TXUIParams params = new TXImageView.TXUIParams();
        params.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        params.defaultImageResId = R.drawable.pic_bkd_default;
        params.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
        params.isDefaultNinePatch = true;
        mLogoView.updateImageView(url, params);
    }
}

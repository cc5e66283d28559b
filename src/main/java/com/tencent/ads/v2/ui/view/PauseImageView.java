/*
 * Builds a paused-video ad card from an AdItem's bitmap. setData centres a vertical column holding
 * a rounded image scaled to the bitmap's aspect ratio, then adds a close button pinned top-right
 * and an ad tag row placed just below the image. Image and close clicks go to listeners held in
 * fields, so they can be set before or after setData. The event collector's before/after calls
 * wrap each click. Subclasses can add views under the image through addPauseTipsView.
 */
package com.tencent.ads.v2.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.adcore.common.utils.OpenAppUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.wechat.WechatManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdTagView;
import com.tencent.ads.view.DSPTagView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class PauseImageView extends FrameLayout {
    private OnClickListener closeClickListener;
    private OnClickListener imageClickListener;
    private FrameLayout adImageContainer;

    public PauseImageView(Context context) {
        super(context);

    }

    public FrameLayout getAdImageContainer() {
        return adImageContainer;
    }

    public void setCloseClickListener(OnClickListener mCloseClickListener) {
        this.closeClickListener = mCloseClickListener;
    }

    /**
     * Returns without adding any view when the item or its bitmap is null, so adImageContainer
     * stays null and getAdImageContainer returns null until a call gets past these checks.
     */
    public void setData(AdItem item) {
        if (item == null) {
            return;
        }
        Bitmap bitmap = item.getAdImage();
        if (bitmap == null) {
            return;
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // The column width comes from AdCoreUtils.sHeight: half of it, less 50 pixels.
        int width = AdCoreUtils.sHeight / 2 - 50;

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, (int) (AdCoreUtils.sDensity * 30), 0, 0);
        // 添加内容容器
        LayoutParams contentParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        addView(linearLayout, contentParams);

        adImageContainer = new FrameLayout(getContext());
        // The image is inset 30dp on each side of the column, and its height keeps the bitmap's
        // aspect ratio. For example, a 600x400 bitmap with width 300 gives 300*400/600 = 200.
        // Multiplying before dividing keeps the integer result exact up to truncation.
        width = width - (int) (AdCoreUtils.sDensity * 30 * 2);
        int height = imageHeight * width / imageWidth;
        LinearLayout.LayoutParams adImageParams = new LinearLayout.LayoutParams(width, height);
        adImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(adImageContainer, adImageParams);


        ImageView imageView = new RoundedImageView(getContext(), (int) (3 * AdCoreUtils.sDensity));
        imageView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adImageContainer.addView(imageView, layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The listener field is read at click time, so a listener set after setData still
                // receives clicks.
                if (imageClickListener != null) {
                    imageClickListener.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Runs after the image container is added, so any views a subclass adds land below the
        // image in the column.
        addPauseTipsView(linearLayout);

        FrameLayout closeBtnLayout = new FrameLayout(getContext());
        // A 60dp touch area surrounds the 25dp close icon, which makes the button easier to hit
        // than the icon alone.
        LayoutParams params = new LayoutParams((int) (60 * AdCoreUtils.sDensity), (int) (60 * AdCoreUtils.sDensity));
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        addView(closeBtnLayout, params);


        ImageView closeImg = new ImageView(getContext());
        closeImg.setImageDrawable(
                Utils.drawableFromAssets("images/ad_close_normal.png", AdCoreUtils.sDensity / 2));
        LayoutParams closeParams = new LayoutParams((int) (25 * AdCoreUtils.sDensity),
                (int) (25 * AdCoreUtils.sDensity));
        closeParams.gravity = Gravity.CENTER;
        closeBtnLayout.addView(closeImg, closeParams);
        closeBtnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Ad Tag View
        AdTagView tagView = new AdTagView(getContext()).getBuilder()
                .setIsDownloadAD(item.isDownload())
                .setIsEnableOpenApp(OpenAppUtil.isOpenAppEnable(item, getContext()))
                .setIsEnableOpenWechat(item.isOpenWechatMiniProgramEnable() && WechatManager.getInstance().isWeixinInstalled())
                .setDefaultBackgroundShadow()
                .build();
        LinearLayout.LayoutParams adTagLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout adTagLayout = new LinearLayout(getContext());
        adTagLayout.setLayoutParams(adTagLayoutParams);
        adTagLayout.addView(tagView);

        // The DSP tag is appended only when the item has a non-empty DSP name, with a 2dp gap
        // after the ad tag.
        if(!TextUtils.isEmpty(item.getDspName())){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = Utils.dip2px(2);
            adTagLayout.addView(new DSPTagView(getContext()).build(item.getDspName()), lp);
        }

        // The tag row is a direct child of this frame rather than of the column. Its top margin of
        // image height plus 10dp, and its left margin of 30dp plus 3dp, place it by offsets
        // instead of by the column's flow.
        LayoutParams tagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagParams.gravity = Gravity.LEFT;
        tagParams.topMargin = height + Utils.dip2px(10);
        tagParams.leftMargin = (int)(AdCoreUtils.sDensity*30) + Utils.dip2px(3);
        addView(adTagLayout, tagParams);
    }

    public void setImageClickListener(final OnClickListener l) {
        this.imageClickListener = l;
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void addPauseTipsView(ViewGroup container){

    }
}

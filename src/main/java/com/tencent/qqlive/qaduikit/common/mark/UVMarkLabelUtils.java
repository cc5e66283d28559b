/*
 * Selects mark labels by poster position and binds them to text and image views. The
 * `getLabelAttr` overloads pick one label by position, by position and type, or build a map for a
 * set of positions. The `setLabelIcon`, `setLabelTag`, `setLineLabel` and `updateImageView`
 * methods hide a view when its label has no text or image URL and show it otherwise. They treat a
 * purely numeric image URL as a drawable resource id. `resetBottomRightMarkLabel` returns a new
 * list with the bottom-right label replaced or appended, and `setViewBackground` turns a color or
 * resource-id string into a background with a fallback resource.
 */
package com.tencent.qqlive.qaduikit.common.mark;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.imagecache.ImageCacheRequestListener;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 角标标签初始化公共类
 */

public class UVMarkLabelUtils {

    /**
     * One shared params object, configured once below and passed to every height-bound
     * `updateImageView` call here, so changing it affects all of them.
     */
    private static final TXImageView.TXUIParams DEFAULT_IMAGE_PARAMS = new TXImageView.TXUIParams();
    static {
        DEFAULT_IMAGE_PARAMS.defaultImageResId = R.drawable.bg_transparent_default;
        DEFAULT_IMAGE_PARAMS.isDefaultNinePatch = true;
        DEFAULT_IMAGE_PARAMS.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
    }

    public static AdMarkLabelInfo getLabelAttr(ArrayList<AdMarkLabelInfo> list, int position) {
        //数据错误或参数非法
        if (Utils.isEmpty(list) || position < UVMarkLabelConstants.VideoPosterTag.top_left ||
                position > UVMarkLabelConstants.TAG_LENGTH) {
            return null;
        }

        AdMarkLabelInfo labelInfo = null;
        // The loop does not break, so when several labels share the position the last one wins.
        // For example, positions [0, 3, 3] asked for 3 return the third element.
        for (AdMarkLabelInfo temp : list) {
            //目前每个position位置只有一个标签
            if (position == temp.getPosition()) {
                labelInfo = temp;
            }
        }
        return labelInfo;
    }

    public static AdMarkLabelInfo getLabelAttr(ArrayList<AdMarkLabelInfo> list, int position, int mark_label_age) {
        //数据错误或参数非法
        if (Utils.isEmpty(list) || position < UVMarkLabelConstants.VideoPosterTag.top_left ||
                position > UVMarkLabelConstants.TAG_LENGTH) {
            return null;
        }

        AdMarkLabelInfo labelInfo = null;
        for (AdMarkLabelInfo temp : list) {
            //同一位置可能存在多个标签
             if (position == temp.getPosition()
                     && mark_label_age == temp.getMark_label_type().getValue()) {
                 labelInfo = temp;
             }
        }
        return labelInfo;
    }

    /**
     * 获取角标数据
     *
     * @return Map<Integer, AdMarkLabelInfo>
     */
    public static Map<Integer, AdMarkLabelInfo> getLabelAttr(ArrayList<AdMarkLabelInfo> list
            , int[] positions) {
        // Returns null for an empty list but an empty map when nothing matches, so callers must
        // handle both.
        if (Utils.isEmpty(list)) {
            return null;
        }

        Map<Integer, AdMarkLabelInfo> tempLabelMap = new HashMap<>();
        for (AdMarkLabelInfo label : list) {
            // A later label with the same position overwrites an earlier one, so the last one
            // wins, as in the single-position overload.
            tempLabelMap.put(label.getPosition(), label);
        }

        Map<Integer, AdMarkLabelInfo> currentLabelMap = new HashMap<>();
        // Keeps only the requested positions that have a label. For example, positions {0, 3}
        // against labels at 0 and 1 give {0 → label}.
        for (int position : positions) {
            if (tempLabelMap.get(position) != null) {
                currentLabelMap.put(position, tempLabelMap.get(position));
            }
        }
        return currentLabelMap;
    }

    /**
     * 设置标签的图标
     */
    public static void setLabelIcon(AdMarkLabelInfo labelInfo, TXImageView view) {
        // Defaults to `CENTER_CROP` scaling.
        setLabelIcon(labelInfo, ScalingUtils.ScaleType.CENTER_CROP, view);
    }

    public static interface SetUpdateSpannableStringMarkLabelListener{
        void onUpdateFinish(CharSequence spannableString);
    }

    private static ArrayList<ImageCacheRequestListener> sSpannableStringMarkLabelListenerList =
            new ArrayList<ImageCacheRequestListener>();

    /**
     * 设置标签的图标
     */
    public static void setLabelIcon(AdMarkLabelInfo labelInfo, ScalingUtils.ScaleType type, TXImageView view) {
        if (view == null) {
            return;
        }

        // A missing label or empty image URL hides the view instead of leaving an old image
        // visible.
        if (labelInfo == null || TextUtils.isEmpty(labelInfo.getMark_image_url())) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        //标签图片
        if (StringUtils.isNumeric(labelInfo.getMark_image_url())) {
            // A numeric URL is read as a drawable resource id; `toInt` falls back to 0 if
            // conversion fails.
            view.setImageResource(StringUtils.toInt(labelInfo.getMark_image_url(), 0));
        } else {
            view.updateImageView(labelInfo.getMark_image_url(), type, 0);
        }
    }

    /**
     * 设置标签的图标
     */
    public static void setLabelIcon(AdMarkLabelInfo labelInfo, TXImageView view, int defaultHeight) {
        if (view == null) {
            return;
        }

        if (labelInfo == null || TextUtils.isEmpty(labelInfo.getMark_image_url())) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        //标签图片
        if (StringUtils.isNumeric(labelInfo.getMark_image_url())) {
            view.setImageResource(StringUtils.toInt(labelInfo.getMark_image_url(), 0));
        } else {
            // Loads with the shared transparent nine-patch placeholder and the caller's target
            // height.
            view.updateImageView(labelInfo.getMark_image_url(), DEFAULT_IMAGE_PARAMS, defaultHeight);
        }
    }

    /**
     * 设置标签的内容
     */
    public static void setLabelTag(AdMarkLabelInfo labelInfo, TextView view) {
        if (view == null) {
            return;
        }

        // Hides the view when there is no text. The background is always the `skin_c4` color
        // resource, because passing null as the solid goes straight to the default branch of
        // `setViewBackground`.
        if (labelInfo == null || TextUtils.isEmpty(labelInfo.getPrime_html_text())) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.setText(labelInfo.getPrime_html_text());
        setViewBackground(view, null, R.color.skin_c4);
    }

    public static void setLineLabel(AdMarkLabelInfo labelInfo, TextView textView, TXImageView imageView) {
        if (labelInfo == null) {
            return;
        }

        if (textView != null) {
            // The text view is shown only for single-text labels with non-empty text; every other
            // label type hides it.
            if (labelInfo.getMark_label_type().getValue() == UVMarkLabelConstants.VideoLabelType.TEXT_SINGLE
                    && !TextUtils.isEmpty(labelInfo.getPrime_html_text())) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(labelInfo.getPrime_html_text());
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        if (imageView != null) {
            // Only image-type labels reach `updateImageView`, which still hides the view if the
            // URL is empty.
            if (labelInfo.getMark_label_type().getValue() == UVMarkLabelConstants.VideoLabelType.IMG_ICON) {
                updateImageView(imageView, labelInfo);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置右下角标签内容，没有右下角标签时追加到末尾
     */
    public static ArrayList<AdMarkLabelInfo> resetBottomRightMarkLabel(ArrayList<AdMarkLabelInfo>
                                                                            labelInfoList,
                                                                        AdMarkLabelInfo info) {
        if(null == info) {
            // With a null `info`, the same list object is returned unchanged; in every other case
            // a new list is built and the input is not modified.
            return labelInfoList;
        }

        // Records whether any bottom-right entry existed. Every such entry is replaced by `info`,
        // and the other entries keep their order.
        boolean isReset = false;
        ArrayList<AdMarkLabelInfo> newLabelInfoList = new ArrayList<AdMarkLabelInfo>();

        if (!Utils.isEmpty(labelInfoList)) {
            for (AdMarkLabelInfo temp : labelInfoList) {
                if(UVMarkLabelConstants.VideoPosterTag.bottom_right == temp.getPosition()) {
                    isReset = true;
                    newLabelInfoList.add(info);
                } else {
                    newLabelInfoList.add(temp);
                }
            }
        }

        // With no bottom-right entry, or a null or empty input list, `info` is added at the end,
        // so the result is never empty here.
        if(!isReset) {
            newLabelInfoList.add(info);
        }

        return newLabelInfoList;
    }

    /**
     * 设置背景
     * @param view              ： 包含布局的View
     * @param solid             ： 颜色值（#开头）或资源ID
     * @param defaultColorResId ： 当solid为空或无效时的默认背景
     */
    public static void setViewBackground(View view, String solid, int defaultColorResId) {
        // Checks in order: empty uses the default; "#…" is parsed as a color, for example
        // "#FF0000"; a numeric string is a resource id; anything else uses the default.
        if (TextUtils.isEmpty(solid)) {
            view.setBackgroundResource(defaultColorResId);
        } else {
            try {
                if (solid.startsWith("#")) {
                    view.setBackgroundColor(Color.parseColor(solid));
                } else if (StringUtils.isNumeric(solid)) {
                    // A value that `Color.parseColor` or `Integer.parseInt` rejects throws and is
                    // caught below, falling back to the default resource.
                    view.setBackgroundResource(Integer.parseInt(solid));
                } else {
                    view.setBackgroundResource(defaultColorResId);
                }
            } catch (Exception e) {
                view.setBackgroundResource(defaultColorResId);
            }
        }
    }


    public static void updateImageView(TXImageView view, AdMarkLabelInfo info) {
        // `info` must be non-null; `setLineLabel` ensures this before calling.
        String url = info.getMark_image_url();
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            boolean isDarw = StringUtils.isNumeric(url);
            view.setVisibility(View.VISIBLE);
            if (isDarw) {
                url = "res:///" + url;
            }
            // Bottom-right and top-right labels load with height bounds from `UVImageIconDrawer`.
            // Other positions set the resource directly from the original unprefixed string, or
            // load the URL with a transparent placeholder.
            if (UVMarkLabelConstants.VideoPosterTag.bottom_right == info.getPosition()) {
                view.updateImageView(url,DEFAULT_IMAGE_PARAMS, UVImageIconDrawer.BOTTOM_IMAGE_TARGET_HEIGHT);
            } else if(UVMarkLabelConstants.VideoPosterTag.top_right == info.getPosition()) {
                view.updateImageView(url,DEFAULT_IMAGE_PARAMS,
                        UVImageIconDrawer.RIGHT_TOP_DEFAULT_TARGET_HEIGHT);
            } else {
                if (isDarw) {
                    view.setImageResource(StringUtils.toInt(info.getMark_image_url(), 0));
                } else {
                    view.updateImageView(url, R.drawable.bg_transparent_default, true);
                }
            }
        }
    }
}

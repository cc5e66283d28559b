/*
 * Manages two corner label slots, 0 (top-left) and 1 (top-right), each holding a text, an image
 * and a rich-text view, plus a rounded border used as the background. distributeLabels first
 * resets every slot and the border, then sorts the labels by position. Labels at positions 5 and 6
 * are returned to the caller. The label at position 8 sets the border color. Slots 0 and 1 are
 * only hidden in the code here.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.protocol.jce.MarkLabel;
import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Item左上角，右上角标签
 */
public class MarkLabelView extends FrameLayout {

    //角标背景图全局配置
    private static ImageDisplayOptions defaultImageOptions;
    private static int defaultHeight = 0;

    static {
        defaultHeight = FragmentUtils.getDimensionPixelSize(R.dimen.d25);
    }

    private int currentIndex = 0;
    private int halfScreenHeight = 0;

    private final int wideSize = FragmentUtils.getAttrDimensionPixelSize(new int[]{R.attr.spacedp_40}, 80);

    private final int mediumSize = FragmentUtils.getAttrDimensionPixelSize(new int[]{R.attr.spacedp_26}, 52);

    private final int normalSize = FragmentUtils.getAttrDimensionPixelSize(new int[]{R.attr.spacedp_30}, 60);

    private final int narrowSize = FragmentUtils.getAttrDimensionPixelSize(new int[]{R.attr.spacedp_20}, 40);
    private final int thinSize = FragmentUtils.getAttrDimensionPixelSize(new int[]{R.attr.spacedp_3}, 6);
    private final int borderSize = FragmentUtils.getAttrDimensionPixelSize(new int[]{R.attr.spacedp_2}, 4);
    /**
     * Keyed by slot index 0 or 1 and filled in initViews.
     */
    private SparseArray<TextView> textViews = new SparseArray<>(10);
    private SparseArray<TXImageView> imageViews = new SparseArray<>(10);
    private SparseArray<TXTextView> richTextViews = new SparseArray<>(10);

    public MarkLabelView(Context context) {
        super(context);
        initViews(context, null);
    }

    public MarkLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Static and rebuilt by each new instance, so every instance shares and replaces the same
     * options: a transparent placeholder, caching on, and FIT_XY scaling.
     */
    public static void initDefaultOptions() {
        defaultImageOptions = new ImageDisplayOptions();
        defaultImageOptions.placeholderRes = R.drawable.bg_transparent_default;
        defaultImageOptions.enableCache = true;
        defaultImageOptions.scaleType = ScalingUtils.ScaleType.FIT_XY;
    }

    private void initViews(Context context, AttributeSet attrs) {

        View root = LayoutInflater.from(context).inflate(R.layout.ona_view_marklabel,
                this);

        textViews.put(0, (TextView) root.findViewById(R.id.item_txt_topleft));
        textViews.put(1, (TextView) root.findViewById(R.id.item_txt_topright));

        imageViews.put(0, (TXImageView) root.findViewById(R.id.item_img_topleft));
        imageViews.put(1, (TXImageView) root.findViewById(R.id.item_img_topright));

        richTextViews.put(0, (TXTextView) root.findViewById(R.id.item_imgtxt_topleft));
        richTextViews.put(1, (TXTextView) root.findViewById(R.id.item_imgtxt_topright));

        // Children cannot take focus, so focus stays on this view or its parent.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        halfScreenHeight = FragmentUtils.getScreenHeight() / 2;
        initDefaultOptions();
    }


    /**
     * Walks positions 0 to 9, but resetLabel acts only on 0, 1 and 8.
     */
    private void resetAllLabels() {
        for (int pos = 0; pos < 10; pos++) {
            resetLabel(pos);
        }
    }

    /**
     * Positions 0 and 1 hide their slot views; position 8 removes the border background set by
     * setBackgroundFromLabel.
     */
    public void resetLabel(int position) {
        switch (position) {
            case 0:
            case 1:
                hideLabel(position);
                break;
            case 8:
                setBackgroundDrawable(null);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏某个标签
     *
     * @param viewIndex
     */
    private void hideLabel(int viewIndex) {
        // Text, background and click listener are all cleared so a reused view keeps no stale
        // content or handler.
        TextView textView = textViews.get(viewIndex);
        if (textView != null) {
            textView.setText("");
            textView.setBackgroundDrawable(null);
            textView.setVisibility(View.GONE);
            textView.setOnClickListener(null);
        }
        ImageView imageView = imageViews.get(viewIndex);
        if (imageView != null) {
            imageView.setVisibility(GONE);
            imageView.setOnClickListener(null);
        }

        TXTextView richText = richTextViews.get(viewIndex);
        if (richText != null) {
            richText.setText("");
            richText.setVisibility(GONE);
        }
    }


    /**
     * Returns null for null or empty input, otherwise a map of the labels at positions 5 and 6,
     * which may be empty. A later label at the same position replaces an earlier one. Example:
     * labels at 0, 5 and 8 return {5} and draw the border from 8.
     */
    public Map<Integer, MarkLabel> distributeLabels(ArrayList<MarkLabel> markers) {
        resetAllLabels();
        if (CollectionUtils.isEmpty(markers)) {
            return null;
        }

        Map<Integer, MarkLabel> labelMap = new HashMap<>();
        Map<Integer, MarkLabel> outLabelMap = new HashMap<>();
        for (MarkLabel marker : markers) {
            // 位置 5、6 的标签交给调用方处理
            if (marker.position == 5 || marker.position == 6) {
                outLabelMap.put((int) marker.position, marker);
            } else {
                labelMap.put((int) marker.position, marker);
            }
        }

        // When only 5 or 6 labels came in, the whole view is hidden; it is never set back to
        // VISIBLE here.
        if (CollectionUtils.isEmpty(labelMap)) {
            setVisibility(View.GONE);
            return outLabelMap;
        }
        setBackgroundFromLabel(labelMap.get(8));
        return outLabelMap;
    }

    public void setBackgroundFromLabel(MarkLabel frame) {
        // With no frame or color, the background stays cleared from the reset.
        if (frame == null || TextUtils.isEmpty(frame.bgColor)) {
            return;
        }
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setCornerRadius(500); //lengthen to rounded
        if (!TextUtils.isEmpty(frame.bgColor)) {
            // The 3 px stroke takes the label color; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            border.setStroke(3, Color.parseColor(frame.bgColor));
        }
        setBackgroundDrawable(border);
    }
}

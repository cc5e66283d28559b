/*
 * One feedback option row made of an image, a title and a divider, filled from XML attributes or
 * later from code. The constructors chain to the three-argument form. It inflates the layout,
 * caches the three child views and then applies the styled attributes. The public setters only
 * forward to those cached children, so they work any time after construction.
 */
package com.tencent.qqlive.qaduikit.common.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 反馈选项的view
 *
 */
public class FeedBackItemView extends FrameLayout {
    private TXImageView mImage;
    private TextView mText;
    private View mDivision;

    public FeedBackItemView(@NonNull Context context) {
        this(context, null);
    }

    public FeedBackItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the parent attaches the inflated layout to this FrameLayout, so the
        // returned root is this view and the lookups search its new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.qad_layout_feedback_item, this);
        mImage = rootView.findViewById(R.id.user_action_image);
        mText = rootView.findViewById(R.id.user_action_title);
        mDivision = rootView.findViewById(R.id.user_action_division);

        initAttrs(context, attrs);
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeedBackItemView);
        String text = typedArray.getString(R.styleable.FeedBackItemView_text);
        int imgResource = typedArray.getResourceId(R.styleable.FeedBackItemView_img, 0);
        // A missing attribute gives 0, which equals View.VISIBLE, so the divider shows unless the
        // XML hides it.
        int visibility = typedArray.getInt(R.styleable.FeedBackItemView_division_visibility, 0);
        // 可以在代码中覆盖掉图片的颜色
        @ColorRes
        int imgColor = typedArray.getResourceId(R.styleable.FeedBackItemView_img_color, 0);
        // Every value is copied into a local first, because the TypedArray must not be read after
        // recycle().
        typedArray.recycle();

        // Each attribute is applied only when present, so the inflated layout keeps its own
        // defaults for anything the XML leaves out.
        if (text != null) {
            setText(text);
        }
        if (imgResource != 0) {
            setImageResource(imgResource);
        }
        if (imgColor != 0) {
            setImageColor(imgColor);
        }

        setTopDivisionVisibility(visibility);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImage.setImageBitmap(bitmap);
    }

    public void setImageColor(String imageColor) {
        mImage.setImageColor(imageColor);
    }

    public void setImageColor(@ColorRes int colorResourceId) {
        // The resolved ARGB int becomes a hex string, e.g. opaque red 0xFFFF0000 gives
        // "#ffff0000", which then goes through the String overload.
        setImageColor("#" + Integer.toHexString(ColorUtils.getColor(colorResourceId)));
    }

    public void setImageDrawable(Drawable drawable) {
        mImage.setImageDrawable(drawable);
    }

    public void setImageResource(@DrawableRes int resId) {
        mImage.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    /**
     * 参考View的 visibility 属性
     *
     * @param visibility
     */
    public void setTopDivisionVisibility(int visibility) {
        mDivision.setVisibility(visibility);
    }
}

/*
 * Shows a zero-padded number as a row of image views. Each view displays one cell of a shared
 * digit strip image, shifted into place with an image matrix. setDigitNum fixes the padding width
 * and resets the display to zero. setDigitValue rebuilds the row, reusing views created earlier
 * and creating more only when the text is longer than any seen before.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

public class LCDDigits extends QAdBaseLCDDigits {
    private static final String TAG = "LCDDigits";

    public static final float EXTRA_PADDING_DIP = 1.5F;

    /**
     * Density is read only once, when the class is initialised.
     */
    public static final float BITMAP_DIGIT_WIDTH = AdCoreUtils.sDensity * 10;   // 每个数字的宽度
    public static final float BITMAT_DIGIT_HEIGHT = AdCoreUtils.sDensity * 15;

    private final ArrayList<ImageView> digitImageViewList = new ArrayList<ImageView>();
    private String formatPattern;

    public LCDDigits(Context context) {
        super(context);
        init(context);
    }

    public LCDDigits(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setDigitNum(int num) {
        // For example, num 3 builds "%03d", so 7 renders as "007". This must run before
        // setDigitValue, which reads the pattern.
        formatPattern = String.format("%%0%dd", num);
        setDigitValue(0);
    }

    @Override
    public void setDigitValue(int value) {
        removeAllViews();
        // Values wider than the pattern are not cut: 1234 with "%03d" gives four digits and four
        // views.
        String text = String.format(formatPattern, value);

        int index = 0;
        for (int i = 0; i < text.length(); i++) {
            int num = text.charAt(i) - '0';
            if (index >= digitImageViewList.size()) {
                ImageView child = new ImageView(getContext());
                child.setLayoutParams(new LinearLayout.LayoutParams((int) BITMAP_DIGIT_WIDTH, (int) BITMAT_DIGIT_HEIGHT));
                child.setImageDrawable(AdCoreUtils.drawableFromAssets("images/ad_digital.png", 0.5F * AdCoreUtils.sDensity));
                child.setScaleType(ImageView.ScaleType.MATRIX);

                digitImageViewList.add(child);
            }

            ImageView child = digitImageViewList.get(index);

            Matrix matrix = new Matrix();
            // Shifts the strip left by num cell widths so the view's window shows the cell at
            // index num; digit 4, for example, moves it 40 density-scaled pixels left.
            float offset = -BITMAP_DIGIT_WIDTH * num;
            QAdLog.d(TAG, "offset:" + offset);

            matrix.postTranslate(offset, 0F);
            child.setImageMatrix(matrix);

            // removeAllViews above detached every child, so each reused view is re-added here in
            // digit order.
            if (child.getParent() == null) {
                this.addView(child);
            }

            index++;
        }
    }

}

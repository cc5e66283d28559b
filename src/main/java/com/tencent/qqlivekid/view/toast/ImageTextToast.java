/*
 * Adds an ImageView to the TextToast's panel; setImage sets its picture.
 */
package com.tencent.qqlivekid.view.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** TextToast with an image above the text. */
public class ImageTextToast extends TextToast {
    private final ImageView mImageView;

    public ImageTextToast(Context context) {
        super(context);
        mImageView = new ImageView(context);
        // Index 0 puts the image before the text in the vertical panel.
        mPanel.addView(mImageView, 0);
    }

    public void setImage(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }
}

/*
 * Image view that shows either a packaged drawable or a skin picture. setSkinKey registers it with
 * SkinManager, which later builds a file URL from the key and calls updateSkin, or calls
 * resetToDefault to return to the drawable.
 */
package com.tencent.qqlivekid.home.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.qqlivekid.view.TXImageView;

public class SKinImage extends TXImageView {
    private String mSkinKey = "default";
    private int mDefaultRes = 0;

    public SKinImage(Context context) {
        super(context);
    }

    public SKinImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getSkinKey() {
        return mSkinKey;
    }

    public void resetToDefault() {
        updateImageView(mDefaultRes);
    }

    /**
     * Each call appends this view to the manager's list again, and the manager keeps it until
     * onDestroy.
     */
    public void setSkinKey(String skinKey) {
        this.mSkinKey = skinKey;
        SkinManager.getInstance().addSkinImage(this);
    }

    public void updateDefaultImage(int resId) {
        this.mDefaultRes = resId;
        setPressDarKenEnable(false);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        updateImageView(mDefaultRes);
    }

    public void updateSkin(String skinUrl) {
        updateImageView(skinUrl, this.mDefaultRes);
    }
}

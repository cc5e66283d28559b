/*
 * Applies a theme's background, foreground image and pressed state to the view behind a ThemeView.
 * The image can be an Android resource, a file or network image, or a solid color. The setters
 * turn data strings into ThemeImage objects through ThemeCache, and they read mThemeDir at the
 * moment they run, so setThemeDir has to come before them. apply first refreshes dynamic images
 * against the view's data, then builds a pressed-state drawable, then draws the background and
 * finally the foreground, so the foreground can replace what the background step drew. For a
 * ViewGroup, images go into a tagged KidImageView child that sits behind the other children.
 */
package com.tencent.qqlivekid.theme.property;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.utils.ThemeCache;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.view.KidImageView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.layer.LayerView;

import java.io.File;
import java.util.HashSet;

public class Background implements IProperty {
    private static final String TAG = "Background";
    /**
     * Marks the KidImageView child this class adds to a ViewGroup; getBackgroundChild finds that
     * child again by this exact value.
     */
    private static final String BACKGROUND_TAG = "theme_background_tag";
    private static final int MAX_WIDTH = 500;

    private ThemeImage mImage;
    private ThemeImage mBgImage;
    private ThemeImage mPressedImage;
    /**
     * Built fresh in each apply; refresh and reset set it to null so that pressed and default
     * states from an earlier apply are not carried over.
     */
    private StateListDrawable mStates;

    private File mThemeDir;

    /**
     * Returns the first KidImageView child whose tag equals BACKGROUND_TAG, or null when the
     * parent has none.
     */
    private KidImageView getBackgroundChild(ViewGroup parent) {
        KidImageView ret = null;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child != null && child instanceof KidImageView) {
                String tag = (String) child.getTag();
                if (!TextUtils.isEmpty(tag) && tag.equals(BACKGROUND_TAG)) {
                    ret = (KidImageView) child;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Reuses the tagged child, or adds a new one at index 0 so it draws behind the existing
     * children; -1 is MATCH_PARENT, so the child fills the parent. Press darkening is turned off
     * on every call, including for a reused child.
     */
    private KidImageView getViewGroupBg(ViewGroup parent) {
        KidImageView imageView = getBackgroundChild(parent);
        final Context context = parent.getContext();
        if (imageView == null) {
            imageView = new KidImageView(context);
            imageView.setTag(BACKGROUND_TAG);
            parent.addView(imageView, 0, new FrameLayout.LayoutParams(-1, -1));
        }
        imageView.setPressDarKenEnable(false);
        return imageView;
    }

    /**
     * Only dynamic images add keys. Their data is split on '$' and each non-empty piece is added,
     * so "$cover$" gives {"cover"}. Data without '$' adds nothing.
     */
    private void handleDynamicKeys(HashSet<String> keys, ThemeImage image) {
        if (keys == null || image == null) {
            return;
        }
        if (!image.isDynamic()) {
            return;
        }
        String data = image.getData();
        if (!TextUtils.isEmpty(data) && data.contains("$")) {
            String[] array = data.split("\\$");
            for (String item : array) {
                if (!TextUtils.isEmpty(item)) {
                    keys.add(item);
                }
            }
        }
    }

    /**
     * A dynamic image resolves its data against the view with ThemeUtils.mather. When the resolved
     * path differs from the stored one, the view is cleared before the new path is set. Null data
     * clears the view. A static image only refreshes itself.
     */
    private void refreshDynamic(ThemeView view, ThemeImage image) {
        if (image == null) {
            return;
        }
        if (image.isDynamic()) {
            String lastPath = image.mPath;
            String data = image.getData();
            if (data != null) {
                String path = ThemeUtils.mather(data, view);
                boolean equals = TextUtils.equals(lastPath, path);
                if (!equals && view != null) {
                    clear(view.getView());
                }
                image.setPath(path);
            } else {
                clear(view.getView());
            }
        } else {
            image.refresh();
        }
    }

    private void setColor(View view, ThemeImage image) {
        if (image == null) {
            return;
        }
        if (view instanceof LayerView) {

        } else {
            // An alpha of 0 sets color 0, which is fully transparent, and skips the drawable alpha
            // step.
            if (image.mAlpha == 0) {
                view.setBackgroundColor(0);
            } else {
                view.setBackgroundColor(image.mColor);
                // setBackgroundColor leaves a ColorDrawable as the background. Its alpha (0–255)
                // is set after the color, because setting the color again would replace the alpha.
                Drawable background = view.getBackground();
                background.setAlpha(image.mAlpha);
            }
        }
    }

    /**
     * A TXImageView loads the image into itself, and any other ViewGroup loads it into the tagged
     * background child. A positive width is passed as the load target width. Width 0, which the
     * one-argument apply uses, loads with the transparent color as the default color instead.
     */
    private void setImageBg(View view, ThemeImage image, int width) {
        if (image == null) {
            return;
        }

        if (view instanceof TXImageView) {
            TXImageView txImageView = (TXImageView) view;
            txImageView.setPressDarKenEnable(false);
            int targetWidth = getTargetWidth(width);
            if (targetWidth > 0) {
                txImageView.updateImage(image.mPath, image.mScaleType, targetWidth);
            } else {
                int defaultColor = txImageView.getResources().getColor(R.color.transparent);
                txImageView.updateImageView(image.mPath, image.mScaleType, defaultColor);
            }
        } else if (view instanceof ViewGroup) {
            KidImageView imageView = getViewGroupBg((ViewGroup)view);
            int targetWidth = getTargetWidth(width);
            if (targetWidth > 0) {
                imageView.updateImage(image.mPath, image.mScaleType, targetWidth);
            } else {
                int defaultColor = imageView.getResources().getColor(R.color.transparent);
                imageView.updateImageView(image.mPath, image.mScaleType, defaultColor);
            }
        }
    }

    /**
     * Passes width 0, so file and network images take the updateImageView path in setImageBg.
     */
    @Override
    public void apply(ThemeView themeView) {
        apply(themeView, 0);
    }

    /**
     * A TXImageView loses its bitmap, its resource and its background. A ViewGroup loses its
     * background and its tagged child, so the next getViewGroupBg creates a new child. Views of
     * any other type are left unchanged.
     */
    public void clear(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof TXImageView) {
            TXImageView imageView = (TXImageView) view;
            imageView.setImageBitmap(null);
            imageView.setImageResource(0);
            view.setBackground(null);
        } else if (view instanceof ViewGroup) {
            view.setBackground(null);
            ViewGroup parent = (ViewGroup)view;
            KidImageView imageView = getBackgroundChild(parent);
            if (imageView != null) {
                parent.removeView(imageView);
            }
        }
    }

    /**
     * Pressed, background and foreground keys are merged into one set, so duplicates collapse. The
     * set is empty when no image is dynamic.
     */
    public HashSet<String> getDynamicKeys() {
        HashSet<String> keys = new HashSet<>();
        handleDynamicKeys(keys, mPressedImage);
        handleDynamicKeys(keys, mBgImage);
        handleDynamicKeys(keys, mImage);
        return keys;
    }

    /**
     * True only when a background image exists and ThemeImage reports it as an image type.
     */
    public boolean hasImageBg() {
        boolean ret = false;
        if (mBgImage != null) {
            ret =  mBgImage.isImageType();
        }
        return ret;
    }

    /**
     * Refreshes background, foreground and pressed images, then drops mStates so the next apply
     * builds it again.
     */
    public void refresh(ThemeView view) {
        refreshDynamic(view, mBgImage);
        refreshDynamic(view, mImage);
        refreshDynamic(view, mPressedImage);
        mStates = null;
    }

    public void reset() {
        mImage = null;
        mBgImage = null;
        mPressedImage = null;
        mStates = null;
    }

    /**
     * Empty data keeps the previous background image rather than clearing it; reset is the way to
     * clear it.
     */
    public void setBackground(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        mBgImage = ThemeCache.getInstance().getImage(data, mThemeDir);
    }

    public void setImage(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        mImage = ThemeCache.getInstance().getImage(data, mThemeDir);
    }

    public void setPressedData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        mPressedImage = ThemeCache.getInstance().getImage(data, mThemeDir);
    }

    public void setThemeDir(File dir) {
        mThemeDir = dir;
    }

    public void apply(ThemeView themeView, int width) {
        if (themeView == null) {
            return;
        }
        View view = themeView.getView();
        // refresh runs before the view null check, so dynamic paths are updated even when there is
        // no view to draw on.
        refresh(themeView);
        if (view == null) {
            return;
        }

        final Context context = view.getContext();
        if (mPressedImage != null) {
            // Only a resource pressed image adds a pressed state. A non-resource pressed image
            // still leaves mStates non-null but empty, so a resource background then goes into a
            // list that holds only the default state.
            mStates = new StateListDrawable();
            if (mPressedImage.isResource()) {
                Drawable pressDrawable = ContextCompat.getDrawable(context, mPressedImage.mResId);
                mStates.addState(new int[] {android.R.attr.state_pressed}, pressDrawable);
            }
        }

        if (mBgImage != null) {

            if (mBgImage.isResource()) {
                if (mStates != null) {
                    // The empty state set matches every state, and StateListDrawable uses the
                    // first state that matches. It must therefore be added after the pressed
                    // state, or pressing would never show the pressed drawable.
                    mStates.addState(new int[0], ContextCompat.getDrawable(context, mBgImage.mResId));
                    view.setBackground(mStates);
                } else {
                    setImage(view, mBgImage);
                }
            } else if (mBgImage.isNetwork() || mBgImage.isFile()) {
                // A file or network background is skipped when the foreground is also a file or
                // network image. Both would load into the same target, and the foreground load
                // would replace it.
                if (mImage == null || (!mImage.isNetwork() && !mImage.isFile())) {
                    setImageBg(view, mBgImage, width);
                }
            } else if (mBgImage.isColor()) {
                setColor(view, mBgImage);
            }
        }

        // The foreground is handled last, so in a shared target it wins over the background.
        if (mImage != null) {
            if (mImage.isResource()) {
                setImage(view, mImage);
            } else if (mImage.isFile() || mImage.isNetwork()) {
                setImageBg(view, mImage, width);
            } else if (mImage.isColor()) {
                setColor(view, mImage);
            }
        }
    }

    /**
     * A KidImageView takes the resource directly, and any other ViewGroup gets it through the
     * tagged background child. Exceptions there are logged and not rethrown. Views of any other
     * type are ignored.
     */
    private void setImage(View view, ThemeImage image) {
        if (view instanceof KidImageView) {
            KidImageView imageView = (KidImageView) view;
            imageView.setPressDarKenEnable(false);
            imageView.updateResource(image.mResId, image.mScaleType);
        } else if (view instanceof ViewGroup) {
            if (view instanceof LayerView) {
                try {
                    ViewGroup parent= (ViewGroup)view;
                    KidImageView imageView = getViewGroupBg(parent);
                    imageView.updateResource(image.mResId, image.mScaleType);
                } catch (Exception e) {
                    LogService.e(TAG, e);
                }
            } else {
                try {
                    ViewGroup parent= (ViewGroup)view;
                    KidImageView imageView = getViewGroupBg(parent);
                    imageView.updateResource(image.mResId, image.mScaleType);
                } catch (Exception e) {
                    LogService.e(TAG, e);
                }
            }
        }
    }

    private int getTargetWidth(int width) {
        return width;
    }
}

/*
 * Shows a still bitmap of another view in a floating window that hides itself after a delay.
 * getCapture() copies a view's drawing cache into a new bitmap. showDrawingCache() then puts that
 * bitmap into a new window's ImageView, adds the window and schedules the hide.
 */
package com.lanvenex.aiagent.base.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;

public class DrawingCacheWindow extends AbsFloatingWindow {
    private static final String TAG = "DrawingCacheWindow";

    private ImageView mCacheImage;

    public DrawingCacheWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        mCacheImage = new ImageView(mContext);
        addView(mCacheImage);
    }

    public void setImage(Bitmap bitmap) {
        mCacheImage.setImageBitmap(bitmap);
    }

    /**
     * Crops the cache to the view's measured size, so the view must already be measured. Any
     * exception returns null.
     */
    public static Bitmap getCapture(View view) {
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap b = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                    view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            return b;
        } catch (Exception e) {
            ALog.e(TAG, "getCapture failed. "  + e.getMessage());
            return null;
        }
    }

    public static void showDrawingCache(View srcView, long hideDelay) {
        // Each call makes a new window, so overlapping calls stack separate overlays. Nothing is
        // added when the capture returns null.
        DrawingCacheWindow floatingWindow = new DrawingCacheWindow(AppContext.get());
        Bitmap bitmap = getCapture(srcView);
        if (bitmap != null) {
            floatingWindow.setImage(bitmap);
            floatingWindow.show();
            // setHideDelay must come before postHide() for the delay to apply. The window is new
            // and has no deadline, so the hide fires after hideDelay, while -1 keeps the window up
            // until hide() is called.
            floatingWindow.setHideDelay(hideDelay);
            floatingWindow.postHide();
        }
    }
}

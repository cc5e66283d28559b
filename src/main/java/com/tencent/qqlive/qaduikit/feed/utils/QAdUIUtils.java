/*
 * Static view helpers. They detach a view from its parent, convert between dp and px using three
 * different density sources, build a solid round-cornered drawable from a colour string, and read
 * the default display's width in pixels.
 */
package com.tencent.qqlive.qaduikit.feed.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.qqlive.utils.AppUIUtils;

public class QAdUIUtils {
    public static final String AT_TAG_NORMAL = "广告";

    public static void safeRemoveChildView(View view) {
        if (view == null) {
            return;
        }
        // Only a ViewGroup parent can remove a child, so with any other parent or none the view is
        // left as it is; an exception from removal is printed and swallowed.
        if (view.getParent() instanceof ViewGroup) {
            try {
                ((ViewGroup) view.getParent()).removeView(view);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static int px2dip(Context context, float pxValue) {
        float fScale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input: 100
        // px at density 3.0 gives 33.33 + 0.5, which becomes 33.
        return (int) (pxValue / fScale + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        // Density comes from AppUIUtils for the given context, while dip2px reads system resources
        // and needs no context; a null context returns 0.
        final float scale = AppUIUtils.getDeviceDisplayMetrics(context).density;
        return (int) (dp * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        // Resources.getSystem() gives the system display's density: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static Drawable getRoundCornerRectDrawable(int roundCorner, String color) {
        try {
            // Color.parseColor throws on a colour string it cannot parse, and the catch turns that
            // into a null return, so callers must null-check the result.
            int integerColor = Color.parseColor(color);
            // The eight values are x and y radius pairs for the four corners, all set to the same
            // radius; the null inset gives a filled shape with no inner hole.
            float[] corners = {roundCorner, roundCorner,        // Top left radius in px
                    roundCorner, roundCorner,                   // Top right radius in px
                    roundCorner, roundCorner,                   // Bottom right radius in px
                    roundCorner, roundCorner};                  // Bottom left radius in px

            ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(corners, null, null));
            drawable.getPaint().setColor(integerColor);
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    //这里获取到的是屏幕宽度 像素值
    public static int getWindowScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        Display display = wm.getDefaultDisplay();
        // With no default display, outSize stays at 0,0 and the method returns 0.
        if (display != null) {
            display.getSize(outSize);
        }
        return outSize.x;
    }
}

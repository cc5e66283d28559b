/*
 * Shows a short message as a restyled Material Snackbar when the caller's screen allows it, and as
 * a CustomToast otherwise; a null or empty message shows nothing.
 */
package com.tencent.qqlivekid.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;

public class SnackBarUtils {

    public static void show(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The Snackbar needs an Activity whose layout has a view with id snackbar_container. A
        // non-Activity context, or a layout without that view, falls back to CustomToast. The cast
        // assumes that view is a ViewGroup.
        if (context instanceof Activity) {
            ViewGroup rootView = (ViewGroup) (((Activity) context)).findViewById(R.id.snackbar_container);
            if (rootView == null) {
                CustomToast.showToast(context, msg);
                return;
            }
            Snackbar snackbar =Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT);
            // Styling reaches into the Snackbar's own view tree: the layout's first child is cast
            // to SnackbarContentLayout to reach the message view.
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            layout.setBackgroundResource(R.drawable.toast_bg);

            // The Material Snackbar's message view is turned white to stand out on toast_bg.
            TextView norTextView = ((SnackbarContentLayout) layout.getChildAt(0)).getMessageView();
            norTextView.setTextColor(context.getResources().getColor(R.color.color_white));
            snackbar.show();
        } else {
            CustomToast.showToast(context, msg);
        }
    }
}

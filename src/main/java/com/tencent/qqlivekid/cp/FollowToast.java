/*
 * Shows a short toast at the center of the screen confirming a follow or an unfollow. The toast
 * uses a custom layout, and its icon is made visible only after a follow. Only one toast is kept
 * in a static field: each new one cancels the previous one, and destroy cancels whatever is still
 * showing.
 */
package com.tencent.qqlivekid.cp;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.CustomTextView;

public class FollowToast {
    private static Toast sToast;

    public static void show(Context context, boolean isFollowed) {
        // Inflated with no parent, because the view is handed to the Toast rather than added to a
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.follow_toast_view, null);
        TextView contentText = (CustomTextView) view.findViewById(R.id.content);
        if (isFollowed) {
            contentText.setText(R.string.cp_follow_tip);
            // The icon is shown only on follow; on unfollow it keeps the visibility set in the
            // layout.
            view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        } else {
            contentText.setText(R.string.cp_unfollow_tip);
        }
        show(context, view);
    }

    public static void destroy() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void show(Context context, View view) {
        // Cancels a toast that is still on screen, so quick repeated results do not queue up.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        sToast = new Toast(context);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.setView(view);
        sToast.show();
    }
}

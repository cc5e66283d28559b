/*
 * Shows one centered, short toast built from a custom layout with a title, an optional subtitle
 * and an optional icon. A static field holds the last toast, so each new call cancels the toast
 * still on screen before it builds the replacement, and rapid calls never stack. release() only
 * drops that reference and does not cancel a toast that is showing. Every view is inflated with
 * the application context, so the Context arguments of the two shorter overloads are not used.
 */
package com.tencent.qqlivekid.fivedimension.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.view.CustomTextView;

public class CustomToast {

    private static Toast mToast;

    public static void release() {
        mToast = null;
    }

    public static void showToast(Context context, CharSequence title) {
        showToast(title, null, -1);
    }

    public static void showToast(Context context, CharSequence title, int icon) {
        showToast(title, null, icon);
    }

    public static void showToast(CharSequence title, CharSequence subTitle, int icon) {
        try {
            LayoutInflater inflater = LayoutInflater.from(QQLiveKidApplication.getAppContext());
            final View layout = inflater.inflate(R.layout.custom_toast, null);
            CustomTextView titleView = (CustomTextView) layout.findViewById(R.id.title);
            titleView.setText(title);
            // A title equal to this string resource gets a fixed width of 300 dp with wrap-content
            // height in place of the layout's own width.
            if (TextUtils.equals(title, QQLiveKidApplication.getAppContext().getResources().getString(R.string.login_vip_to_switch_bd))) {
                titleView.setLayoutParams(new LinearLayout.LayoutParams (AutoSizeUtils.dp2px(QQLiveKidApplication.getAppContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (subTitle != null) {
                CustomTextView textView = (CustomTextView) layout.findViewById(R.id.sub_title);
                textView.setText(subTitle);
                textView.setVisibility(View.VISIBLE);
            }
            // Resource ids are checked with >= 0, so the -1 passed by the title-only overload
            // means no icon and the icon view keeps its layout visibility.
            if (icon >= 0) {
                View iconView = layout.findViewById(R.id.icon);
                iconView.setBackgroundResource(icon);
                iconView.setVisibility(View.VISIBLE);
            }
            if (null != mToast) {
                mToast.cancel();
                mToast = null;
            }
            mToast = new Toast(QQLiveKidApplication.getAppContext());
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(layout);
            mToast.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a login-styled toast: the toast_login layout is inflated, its toast_text view gets the
 * resolved string, and a new centred Toast carrying that view is shown. Each call builds an
 * independent toast, and nothing here tracks or cancels earlier ones.
 */
package com.tencent.qqlivekid.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qqlivekid.R;

public class LoginToast
{
    private static void show(Context context, String sText, int duration)
    {
        LayoutInflater inflater 
                = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);    

        // Inflated with no parent, so layout attributes on the root element are not applied.
        View toastRoot = inflater.inflate(R.layout.toast_login, null);

        TextView toastText = (TextView) toastRoot.findViewById(R.id.toast_text);
        toastText.setText(sText);

        Toast toastStart = new Toast(context);

        toastStart.setView(toastRoot);
        toastStart.setDuration(duration);
        toastStart.setGravity(Gravity.CENTER, 0, 0);

        toastStart.show();          
    }

    public static void showToastShort(Context context, int resId)
    {
        String text = context.getResources().getString(resId);
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, int resId)
    {
        String text = context.getResources().getString(resId);
        show(context, text, Toast.LENGTH_LONG);
    }   
}

/*
 * Shows the device GUID from GUIDManager in a small transparent dialog; a long press on the text
 * copies it to the clipboard and shows a toast. getInstance keeps one shared dialog and rebuilds
 * it whenever it is not tied to the calling Activity. onCreate must set the layout before initGuid
 * runs, because initGuid looks up the text view in that layout. dismiss only acts while the owning
 * Activity is still alive.
 */
package com.tencent.qqlivekid.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.view.toast.ToastUtils;

import com.tencent.qqlive.utils.AndroidUtils;

import java.lang.ref.WeakReference;

public class GUIDDialog extends AlertDialog {
    /**
     * Weak, so the dialog does not keep its Activity alive. It stays null when the constructor
     * receives a non-Activity context; such a dialog never matches in isBoundTo, and its dismiss
     * does nothing.
     */
    private WeakReference<Activity> mActivityRef;
    private static volatile GUIDDialog instance;

    /**
     * Lazy singleton with double-checked locking, which is why instance is volatile. The dialog
     * is recreated when it is not bound to the given Activity.
     */
    public static GUIDDialog getInstance(Activity context) {
        if(!isBoundTo(instance, context)) {
            synchronized (GUIDDialog.class) {
                if(!isBoundTo(instance, context)) {
                    // The old instance is replaced without being dismissed.
                    instance = new GUIDDialog(context);
                }
            }
        }
        return instance;
    }

    private static boolean isBoundTo(GUIDDialog dialog, Activity context) {
        // Compares by identity, so a recreated Activity of the same class does not match.
        return dialog != null && dialog.mActivityRef != null && dialog.mActivityRef.get() == context;
    }

    public GUIDDialog(Context context) {
        super(context, R.style.TransparentDialog);
        if(context instanceof Activity) {
            mActivityRef = new WeakReference<>((Activity)context);
        }
    }

    private void initGuid() {
        // Valid only after setContentView; before that findViewById returns null and setText would
        // throw.
        TextView guid_textview = (TextView)findViewById(R.id.guid_text_view);
        final String guid = GUIDManager.getInstance().getGUID();
        // The GUID is read once here, so the copied text is the value seen when the dialog was
        // created.
        guid_textview.setText(getContext().getString(R.string.guid_copy, guid));
        guid_textview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View view) {
                // A null or empty guid copies nothing and shows no toast. Otherwise the clipboard
                // API is chosen by the SDK level (the newer one from Honeycomb on).
                if(!TextUtils.isEmpty(guid)) {
                    if (AndroidUtils.hasHoneycomb()) {
                        ClipboardManager cmb = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(guid.trim());
                        ToastUtils.showToast(getContext().getResources().getString(R.string.copy_success));
                    } else {
                        android.text.ClipboardManager cmb =(android.text.ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(guid.trim());
                        ToastUtils.showToast(getContext().getResources().getString(R.string.copy_success));
                    }
                }
                // The long press is reported as not consumed.
                return false;
            }
        });
    }

    /**
     * Protected so a subclass can supply a different layout, which must still contain
     * guid_text_view.
     */
    protected int getLayoutResId() {
        return R.layout.layout_dialog_guid;
    }

    private void initView() {
        setContentView(getLayoutResId());
    }

    @Override
    public void dismiss() {
        // Skips dismissal when there is no Activity, when it is finishing, or when the dialog is
        // not showing.
        Activity activity = null;
        if(mActivityRef != null) {
            activity = mActivityRef.get();
        }

        if(activity != null && !activity.isFinishing()) {
            if(isShowing()) {
                try {
                    // An IllegalArgumentException from the window manager is caught and ignored.
                    super.dismiss();
                } catch (IllegalArgumentException e) {

                }
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initGuid();
        setCanceledOnTouchOutside(true);
        // Runs after the content is set, so the window wraps the inflated layout.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}

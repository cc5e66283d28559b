/*
 * Shows a themed dialog that displays a QR code image taken from a file path or a byte array.
 * showDialog checks the activity and the theme page, stores the source on a new dialog and shows
 * it. onLoadSubView finds the background image view, decodes the bitmap on a ThreadManager thread
 * and hands it to updateImage. updateImage posts the result through QQLiveKidApplication before
 * setting it as the view's background.
 */
package com.tencent.qqlivekid.finger.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeImageView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.utils.ThreadManager;

public class WXShareQRCodeDialog  extends ThemeBaseDialog {
    private static String CONTROL_ID_BACKGROUND = "background";
    public static final String PAGE_HOME = "share-wx-qrcode.json";

    String mQrPath;
    byte[] mQrBytes;
    private ThemeImageView mImageView;

    public WXShareQRCodeDialog(Context context) {
        super(context);
    }

    static void showDialog(BaseActivity activity, String qrPath, byte[] qrBytes){
        // Returns silently when there is no activity, when the activity is finishing or not on
        // front show, or when the page file is missing, so callers get no sign that nothing was
        // shown.
        if (null == activity || activity.isFinishing() || !activity.mIsOnFrontShow) {
            return;
        }
        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }
        WXShareQRCodeDialog dialog = new WXShareQRCodeDialog(activity);
        dialog.mQrPath = qrPath;
        dialog.mQrBytes = qrBytes;
        dialog.show();
    }

    /**
     * The public overloads pass only one source and ignore a null argument, so only code in this
     * package can supply both a path and bytes.
     */
    public static void showDialog(BaseActivity activity, String qrPath){
        if(null != qrPath) {
            showDialog(activity, qrPath, null);
        }
    }

    public static void showDialog(BaseActivity activity, byte[] qrBytes){
        if(null != qrBytes) {
            showDialog(activity, null, qrBytes);
        }
    }

    private void updateImage(final Bitmap bitmap){
        QQLiveKidApplication.post(new Runnable() {
            @Override
            public void run() {
                // The dialog may have closed while decoding ran, so this check is repeated here. A
                // null bitmap, which means both decodes failed, leaves the image unchanged.
                if (isFinishing()) {
                    return;
                }
                if(null != bitmap) {
                    mImageView.updateBackground(getContext(), bitmap);
                }
            }
        });
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        String type = action.getType();
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals("close")) {
            dismiss();
        } else if (type.equals("cancel")) {

        } else if(type.equals("confirm")){

        }
    }

    @Override
    public void onLoadSubView(boolean reload) {
        super.onLoadSubView(reload);
        if (isFinishing()) {
            return;
        }
        if(null != mThemeRootView) {
            // If the control is missing or is not a ThemeImageView, mImageView stays null and no
            // decoding starts.
            ThemeView tv = mThemeController.findViewByControlID(mThemeRootView, CONTROL_ID_BACKGROUND);
            if (tv instanceof ThemeImageView) {
                mImageView = (ThemeImageView) tv;
            }
        }
        if(null != mImageView) {
            // decode the QR image off the UI thread, preferring the file over the raw bytes
            ThreadManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    if(null != mQrPath){
                        // decodeFile returns null when the file cannot be decoded, which lets the
                        // byte array serve as a fallback.
                        bitmap = BitmapFactory.decodeFile(mQrPath);
                    }
                    if(null == bitmap && null != mQrBytes){
                        bitmap = BitmapFactory.decodeByteArray(mQrBytes, 0, mQrBytes.length);
                    }
                    updateImage(bitmap);
                }
            });
        }
    }

    @Override
    protected String getPageID(){
        // This must stay the same name that showDialog checks with isThemeExists; both use
        // PAGE_HOME.
        return PAGE_HOME;
    }
}

/*
 * Themed dialog that shows the WeChat follow page, kept as one shared instance per context.
 * showDialog checks that the activity is in front and that the theme page exists, reuses or
 * creates the instance, stores the callback, optionally turns Uri parameters into jump data, then
 * shows it. After loading it fills the user's nickname; while a loaded message says not followed
 * it asks again one second later, and once followed it toasts, reports to the callback and
 * dismisses. The save_qr action runs on a worker thread, requests storage permission and writes a
 * bundled QR image to the Pictures directory, reporting the result through theme actions.
 * onDismiss stops pending retries, notifies the callback and drops the shared instance.
 */
package com.tencent.qqlivekid.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.userinfo.UserAccount;
import com.tencent.qqlivekid.model.CommonResponse;
import com.tencent.qqlivekid.model.Message;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.theme.activity.ThemeBaseDialog;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.toast.ToastUtil;

import kid.feature.common.manager.LoginSessionManager;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ThemeWXFollowDialog extends ThemeBaseDialog implements LoginSessionManager.LoginSessionListener {
    public static final String PAGE_HOME = "wx-follow.json";
    /**
     * The shared instance; read and replaced under the class lock in getInstance and onDismiss.
     */
    private static ThemeWXFollowDialog instance = null;

    private FollowCallback callback;
    /**
     * Main-looper handler for the follow-status retries; onDismiss sets it to null, and the retry
     * code checks for that before posting.
     */
    protected Handler mHandler=new Handler(Looper.getMainLooper());

    /**
     * With the permission missing, the image is saved only if the request is granted; a refusal or
     * a permanent denial triggers "on_saveImage_fail". onCancel and onConfirm do nothing.
     */
    private void checkPermissionAndSaveImage(final String url) {
        // check permission
        if (!PermissionManager.getInstance().checkPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionManager.getInstance().requestPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionManager.PermissionCallback() {
                @Override
                public void onRequestPermissionResult(String permission, boolean isGranted, boolean doNotAskAgain) {
                    if (isGranted) {
                        doSaveImage(url);
                   } else {
                        if (mThemeController != null) {
                            mThemeController.triggerAction(mThemeRootView, "on_saveImage_fail", "");
                        }
                    }
                }

                @Override
                public void onRequestPermissionEverDeny(String permission) {
                    if (mThemeController != null) {
                        mThemeController.triggerAction(mThemeRootView, "on_saveImage_fail", "");
                    }
                }


                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                }
            });
        } else {
            doSaveImage(url);
        }
    }

    /**
     * Decodes the bundled QR drawable and compresses it as JPEG at quality 60 into a timestamped
     * file such as "qr_code1700000000000.jpg" in the public Pictures directory. The outcome is
     * posted to the main thread: success triggers "on_saveImage_ok" and a media-scan broadcast so
     * galleries list the file, and failure triggers "on_saveImage_fail". It returns the compress
     * result, or false after an exception.
     */
    private boolean doSaveImage(String url) {
        boolean result = false;
        File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last directory level.
        if (!sdcard.exists()) {
            sdcard.mkdir();
        }
        String name = "qr_code" + System.currentTimeMillis() + ".jpg";
        final File file = new File(sdcard, name);

        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            result = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wx_follow_qr_entry_a)
                    .compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
            // Copied into a final local so the posted runnable can read it.
            final boolean ok = result;
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        if (mThemeController != null) {
                            mThemeController.triggerAction(mThemeRootView, "on_saveImage_ok", "");
                        }
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        scanIntent.setData(contentUri);
                        QQLiveKidApplication.getAppContext().sendBroadcast(scanIntent);
                    } else {
                        if (mThemeController != null) {
                            mThemeController.triggerAction(mThemeRootView, "on_saveImage_fail", "");
                        }
                    }
                }
            });
        }
        return result;
    }

    public static interface FollowCallback {
        public void onFollowResult(boolean followed);
        public void onDismissed();
    }

    private ThemeWXFollowDialog(Context context) {
        super(context);
    }

    public static synchronized ThemeWXFollowDialog getInstance(Context context) {
        // A new dialog is made when none is held or the held one belongs to another context, so
        // showing from a second activity replaces the shared instance.
        if (instance == null || instance.getContext() != context) {
            instance = new ThemeWXFollowDialog(context);
        }
        return instance;
    }

    @Override
    public void onDismiss() {
        // Runs under the same class lock as getInstance, so clearing the instance cannot
        // interleave with creating a new one.
        synchronized (ThemeWXFollowDialog.class) {
            super.onDismiss();
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
            if (callback != null) {
                callback.onDismissed();
            }
            instance = null;
        }
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        if (rootView != null) {
            // Action parameters are attached before the base class handles the root view, so jump
            // data from parseAction is available to it.
            rootView.setActionParams(mActionData);
        }
        super.onLoadRootView(rootView);
    }

    @Override
    public void onLoadSubView(boolean isLastRoot) {
        super.onLoadSubView(isLastRoot);
        if (isFinishing()) {
            return;
        }
        UserAccount wxUser = LoginManager.getInstance().getUserAccount();
        ViewData viewData = new ViewData();
        // The nickname is filled only for a logged-in account; otherwise the theme's default text
        // stays.
        if (wxUser != null && LoginManager.getInstance().isLoggedIn()) {
            if (mThemeRootView != null) {
                viewData.updateValue("wx_login_name", wxUser.getNickName());
                if (mThemeController != null) {
                    mThemeController.fillData(mThemeRootView, viewData);
                }
            }
        }
    }

    @Override
    public void onMessageLoadSuccess(Message message) {
        if (message != null) {
            // Only err_code 0 is acted on; other codes and load failures schedule no further
            // request, which ends the polling.
            if (message.err_code == 0) {
                if (TextUtils.equals(message.wx_followed, "1")) {//已关注
                    ToastUtil.showToast(R.string.wx_followed_success);
                    if (callback != null) {
                        callback.onFollowResult(true);
                    }
                    dismiss();
                } else {//未关注
                    // After dismissal mHandler is null, so no retry is scheduled.
                    if(mHandler!=null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoginSessionManager.getInstance().requestMessage(ThemeWXFollowDialog.this);
                            }
                        }, 1000);
                    }
                }
            }
        }
    }

    @Override
    public void onMessageLoadFail(CommonResponse msg) {

    }

    @Override
    public void onThemeClick(ThemeView viewController, final ActionItem action) {
        String actionType = action.getType();

        // Empty action types are ignored, and "confirm" has no effect.
        if (TextUtils.isEmpty(actionType)) return;
        if (actionType.equals("close")) {
            dismiss();
        } else if (actionType.equals("cancel")) {
            dismiss();
        } else if (actionType.equals("confirm")) {
        }else if(actionType.equals("save_qr")){
            // The permission check and the file write run on a worker thread; results reach the UI
            // through posted runnables.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String url = action.getTarget(viewController);
                    checkPermissionAndSaveImage(url);
                }
            });
        }
    }

    /**
     * Rebuilds the dialog's action data from the Uri. ui_mode and cht default to "", and "ext" is
     * parsed as a JSON object, while a parse error leaves mExtData as it was. Each name in keys is
     * stored as "jump_data.<name>" and each name in ext_keys as "jump_data.ext_<name>"; for
     * example, ?ui_mode=x gives jump_data.ui_mode = "x".
     */
    protected void parseAction(ThemeWXFollowDialog dialog, Uri uri) {
        dialog.mActionData = new ViewData();
        dialog.jumpDataJson = null;
        if (uri != null) {
            try {
                dialog.uiMode = uri.getQueryParameter("ui_mode");
                if (dialog.uiMode == null) {
                    dialog.uiMode = "";
                }
                dialog.cht = uri.getQueryParameter("cht");
                if (dialog.cht == null) {
                    dialog.cht = "";
                }

                try {
                    String extJson = uri.getQueryParameter("ext");
                    if (!TextUtils.isEmpty(extJson)) {
                        dialog.mExtData = new JSONObject(extJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Cleared so values from an earlier show do not linger.
                mJumpData.clear();

                if (dialog.mExtData != null) {
                    dialog.mActionData.setItemValue("jump_data", "ext", mExtData.toString());
                    Map<String, String> extMaps = new HashMap<>();
                    Iterator<String>it=dialog.mExtData.keys();
                    while(it.hasNext()){
                        String key=it.next();
                        String value=dialog.mExtData.optString(key);
                        // Empty ext values are left out of the "ext" map.
                        if(!TextUtils.isEmpty(value)){
                            extMaps.put(key,value);
                        }
                    }

                    mJumpData.put("ext", extMaps);
                }


                for (String key : keys) {
                    String value = uri.getQueryParameter(key);
                    // A missing query parameter is stored as "", so every name in keys gets an
                    // entry.
                    if (value == null) {
                        value = "";
                    }
                    dialog.mActionData.addData("jump_data." + key, value);
                    mJumpData.put(key, value);
                }

                if (dialog.mExtData != null) {
                    for (String key : ext_keys) {
                        String value = dialog.mExtData.optString(key);
                        if (value == null) {
                            value = "";
                        }
                        dialog.mActionData.addData("jump_data.ext_" + key, value);
                        mJumpData.put("ext_" + key, value);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getPageID() {
        return PAGE_HOME;
    }

    /**
     * Returns silently when the activity is null, finishing or not in front, or when the theme
     * lacks this page. The dialog shown is the one getInstance returns for that activity, which
     * may not be the object this is called on.
     */
    public void showDialog(BaseActivity mActivity, FollowCallback callback) {

        if (mActivity == null || mActivity.isFinishing() || !mActivity.mIsOnFrontShow) {
            return;
        }

        //主题更新了没有配置该页面，不允许
        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }

        ThemeWXFollowDialog dialog = ThemeWXFollowDialog.getInstance(mActivity);
        dialog.callback = callback;

        // The callback is replaced on every call, but show runs only when the dialog is not
        // already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showDialog(BaseActivity mActivity, FollowCallback callback, Uri uri) {
        if (mActivity == null || mActivity.isFinishing() || !mActivity.mIsOnFrontShow) {
            return;
        }

        //主题更新了没有配置该页面，不允许
        if (!ThemeFileUtil.isThemeExists(PAGE_HOME)) {
            return;
        }

        ThemeWXFollowDialog dialog = getInstance(mActivity);
        dialog.callback = callback;
        // The jump data is parsed before show, so it is in place when the root view loads and
        // receives mActionData.
        parseAction(dialog, uri);

        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

}

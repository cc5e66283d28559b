/*
 * Shows a fixed QR code image with a back button that finishes the screen. A long press on the
 * image saves that bundled image as a JPEG into the shared Pictures directory. Saving runs on an
 * IO thread after the write-storage permission is checked, or after it is requested. The result
 * goes back to the UI thread, which triggers a media scan and a delayed toast. The touch,
 * configuration, result and new-intent overrides wrap their super calls with reporting and
 * monitoring hooks.
 */
package com.tencent.qqlivekid.parentcenter.parentguide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.toast.CommonToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 家长守护
 */

@RoutePage(path = "/parent/ParentGuideActivity")
public class ParentGuideActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "ParentGuideActivity";
    /**
     * Delay before a toast appears, applied in showToast.
     */
    private static final int DELAY_TIMES = 100;  // 单位ms
    private ImageView mWxQrCode;
    private View      mHeaderBackView;

    private void initView() {
        mHeaderBackView = findViewById(R.id.header_back_view);
        mHeaderBackView.setOnClickListener(this);
        mWxQrCode = findViewById(R.id.wx_qr_code);
        mWxQrCode.setOnLongClickListener(this);
        CustomTextView title = findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.parent_guard);
    }

    /**
     * Routes by the same path declared in the RoutePage annotation, so the router resolves it to
     * this activity.
     */
    public static void show(Context context) {
        VBPostcard vbPostcard = new VBPostcard.Builder().setRequestContext(context)
                .setUrl("/parent/ParentGuideActivity").build();
        RouterService.getRouterService().route(vbPostcard);
    }

    @Override
    public void onClick(View v) {
        // The before and after collector calls bracket the click handling, so the report covers
        // the whole handler.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v.getId() == R.id.header_back_view) {
            finish();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_guide);
        initView();
    }

    @Override
    public boolean onLongClick(View v) {
        EventCollector.getInstance().onViewLongClickedBefore(v);
        if (v.getId() == R.id.wx_qr_code) {
            // Decoding and writing the image are blocking, so the whole permission check and save
            // run off the UI thread.
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    checkPermissionAndSaveImage();
                }
            });
        }
        EventCollector.getInstance().onViewLongClicked(v);
        // Returning true marks the long press as consumed for every view, not only the QR code.
        return true;
    }

    @Override
    protected void overrideEnterAnimation() {
        // Zero for both animation resources disables the transition when entering and when
        // leaving.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void overrideExitAnimation() {
        overridePendingTransition(0, 0);
    }

    private void checkPermissionAndSaveImage() {
        // If permission is already held, the save runs right away on the current IO thread.
        // Otherwise it runs later from the result callback.
        if (PermissionManager.getInstance().checkPermission(ParentGuideActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            doSaveImage();
        } else {
            PermissionManager.getInstance().requestPermission(ParentGuideActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionManager.OnRequestPermissionResultListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRequestPermissionResult(String permission, boolean isGranted, boolean neverAsk) {
                    // A denial with neverAsk set is handled the same as any other denial: it logs
                    // and shows the failure toast.
                    if (isGranted) {
                        doSaveImage();
                    } else {
                        LogService.i(TAG, "onRequestPermissionResult failed.");
                        showToast(R.string.save_failed);
                    }
                }

                @Override
                public void onRequestPermissionEverDeny(String permission) {
                }
            });
        }
    }

    private void doSaveImage() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            // mkdir creates only the last path level, and its return value is ignored; a failure
            // shows up later as an exception when the file is opened.
            dir.mkdir();
        }
        // Millisecond timestamp in the name, so a save at 12345 ms gives qr_code12345.jpg and
        // repeated saves do not reuse a name.
        String timeStamp = System.currentTimeMillis() + "";
        final String fileName = new StringBuilder("qr_code")
                .append(timeStamp).append(".jpg").toString();

        final File file = new File(dir, fileName);
        boolean success = false;
        FileOutputStream outStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            outStream = new FileOutputStream(file);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.parent_guard_qr);
            // Quality 100 is the highest JPEG quality. success becomes true only if compress
            // reports true, and any exception leaves it false.
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local so the anonymous Runnable can capture it.
            final boolean finalSuccess = success;
            // Posted to the UI thread because this code runs on the IO thread, and the broadcast
            // and toast follow from there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalSuccess) {
                        LogService.i(TAG, "doSaveImage success.");
                        // The scan request asks the media scanner to index the new file, so it
                        // shows up in gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        QQLiveKidApplication.getAppContext().sendBroadcast(intent);
                        showToast(R.string.save_success);
                    } else //失败
                    {
                        LogService.i(TAG, "doSaveImage failed.");
                        showToast(R.string.save_failed);
                    }
                }
            });

        }
    }

    /**
     * 显示Toast
     */
    private void showToast(final int resId) {
        // Posted with a delay of DELAY_TIMES ms through the application, so the toast appears
        // after the result is handled.
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonToast.showToastShort(resId);
            }
        }, DELAY_TIMES);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is called before dispatch with flags false and true, then after dispatch
        // with the real result and false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        // Returns the result from super unchanged, so the hooks do not alter touch handling.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base class handles the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reported after super has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The monitor sees the intent before the base class handles it.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}

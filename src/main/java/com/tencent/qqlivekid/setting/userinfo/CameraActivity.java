/*
 * Lets a child pick or take a photo, sends it for face detection and shows the detected faces in a
 * horizontal list to choose from. start checks storage and camera permissions before launching.
 * The retake action opens one chooser that offers both gallery and camera, and onActivityResult
 * records the chosen file in the FaceDataManager singleton, then switches to the selected_photo
 * subscene. Upload encodes the photo on a worker thread, and detection replies through
 * onUploadResult, which moves to the select_portrait subscene or an error. confirmSelection stores
 * the chosen index and finishes, so all results leave through the shared FaceDataManager.
 */
package com.tencent.qqlivekid.setting.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.finger.share.layoutmanager.ScaleLayoutManager;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.File;
import java.util.ArrayList;

public class CameraActivity extends ThemeBaseActivity implements FaceDataManager.FaceDetectCallback {
    private ThemeModListView faceListView;
    private ScaleLayoutManager faceLayoutManager;
    private KidFaceAdapter faceAdapter;
    private ArrayList<ViewData> faceDataList;
    /**
     * Holds the file name generated for the camera capture, which is used to find the photo after
     * the camera returns. It is saved in the instance state because the activity may be recreated
     * while the camera app is in front.
     */
    private String capturedPhotoPath = null;


    @Override
    protected boolean isNeedAppActivityAnim() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            capturedPhotoPath = savedInstanceState.getString("capturedPhotoPath");
        }


    }


    @Override
    public void onLoadSubView(boolean result) {
        super.onLoadSubView(result);
        // This runs after the theme views exist. When opened from selection, it redisplays the
        // faces and photo already stored in FaceDataManager instead of starting a new capture.
        if(isFromSelect()) {
            showFaceScene(FaceDataManager.getInstance().getSavedFaces(), FaceDataManager.getInstance().getSavedPhotoPath());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturedPhotoPath", capturedPhotoPath);
    }

    private void retakePhoto(){
        openPhotoPicker(this);
    }

    /**
     * Encoding and detection run on a ThreadManager thread, and the result arrives through
     * onUploadResult. An exception here is printed and reported as a failed upload.
     */
    private void uploadFace(){
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The photo path comes from FaceDataManager, so handlePhotoResult must have
                    // stored a photo first.
                    String data = StringCodec.encode(FaceDataManager.getInstance().getPhotoPath(), null);
                    AppLogger.log("DetectFace", data);
                    FaceDataManager.getInstance().detectFace(data, CameraActivity.this);
                }catch (Exception e){
                    e.printStackTrace();
                    // Calling this from the worker thread works because onUploadResult posts its
                    // UI work to the main thread.
                    onUploadResult(false);
                }
            }
        });
    }

    /**
     * The index is taken from the list's current scroll position when the list exists. If the
     * index is still -1, for example when no face list was ever shown, it falls back to 0 before
     * the activity finishes.
     */
    private void confirmSelection(){
        FaceDataManager.getInstance().saveSelection();
        if(faceLayoutManager != null){
            FaceDataManager.getInstance().setSelectedIndex(faceLayoutManager.getCurrentPosition());
        }
        if(FaceDataManager.getInstance().getSelectedIndex() == -1){
            FaceDataManager.getInstance().setSelectedIndex(0);
        }
        finish();
    }

    @Override
    protected String getPageID() {
        return "camera.json";
    }

    /**
     * These static flags live for the process and, once true, stay true across calls and activity
     * instances.
     */
    private static boolean writeStoragePermissionGranted = false;
    private static boolean cameraPermissionGranted = false;

    /**
     * FROM_SELECT is read back by isFromSelect. actionUrl is added only when it is non-empty, and
     * a failed startActivity is printed and ignored.
     */
    private static void startCameraActivity(Context context, boolean fromSelect, String actionUrl){
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("FROM_SELECT", fromSelect);
        if(!TextUtils.isEmpty(actionUrl)) {
            intent.putExtra("actionUrl", actionUrl);
        }
        try {
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static boolean hasMissingPermissions(Context context){
        return !PermissionManager.getInstance().checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !PermissionManager.getInstance().checkPermission(context, Manifest.permission.CAMERA);
    }

    public static void start(Context context, boolean fromSelect, String actionUrl){
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if(hasMissingPermissions(context)){
            // This is called per permission, and the activity launches only once both static flags
            // are true. A denied permission leaves its flag unchanged, so that request does not
            // launch anything.
            PermissionManager.getInstance().requestPermissions(context, permissions, new PermissionManager.PermissionCallback() {
                @Override
                public void onRequestPermissionEverDeny(String permission) {

                }

                @Override
                public void onRequestPermissionResult(String permission, boolean granted, boolean neverAsked) {
                    if(granted){
                        if(TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                            writeStoragePermissionGranted = true;
                        }else if(TextUtils.equals(permission, Manifest.permission.CAMERA)){
                            cameraPermissionGranted = true;
                        }
                    }
                    if(writeStoragePermissionGranted && cameraPermissionGranted){
                        startCameraActivity(context, fromSelect, actionUrl);
                    }
                }

                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
        }else {
            startCameraActivity(context, fromSelect, actionUrl);
        }
    }

    /**
     * Views are looked up on the first call only. If the list is not found the method returns, and
     * the next call tries again. The data list is rebuilt on every call and the adapter is created
     * once. A null list leaves the view untouched.
     */
    private void showFaceList(ArrayList<FaceInfo> list){
        if(faceListView == null) {
            ThemeViewGroup faceListGroup = (ThemeViewGroup) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "face-list");
            faceListView = (ThemeModListView) mThemeController.findViewByControlID(faceListGroup, "scroll-list");
            if (faceListView == null) {
                return;
            }
            faceLayoutManager = new ScaleLayoutManager(this, LinearLayoutManager.HORIZONTAL);
            faceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        }
        faceDataList = new ArrayList<>();
        if(list != null) {
            for (FaceInfo item : list) {
                ViewData dataViewData = new ViewData();
                dataViewData.addData("ModDataItem.dataValueMap.avatar_sqr_img", item.avatarUrl);
                dataViewData.addData("ModDataItem.dataValueMap.sex", Kid.getSexString(item.getSex()));
                dataViewData.addData("ModDataItem.dataValueMap.age", String.valueOf(item.age));
                faceDataList.add(dataViewData);
            }
            if(faceAdapter == null) {
                faceAdapter = new KidFaceAdapter(faceListView.getRefreshableView());
                faceAdapter.setOnItemClickListener(new IOnItemClickListener() {

                    public void onItemClick(Object param, int position, View view) {
                        FaceDataManager.getInstance().setSelectedIndex(position);
                        // A tap records the index in FaceDataManager and centres that item. This
                        // is the same index confirmSelection may overwrite with the scroll
                        // position.
                        faceLayoutManager.scrollToPosition(position);
                    }
                });
                faceListView.setListAdapter(faceAdapter, faceLayoutManager);
            }
            faceAdapter.setData(faceDataList);
            // The stored selection is restored only when it fits the list. For example, index 2
            // with three faces scrolls, while index 3 or -1 does not.
            if(FaceDataManager.getInstance().getSelectedIndex() != -1 && FaceDataManager.getInstance().getSelectedIndex() < list.size()){
                faceLayoutManager.scrollToPosition(FaceDataManager.getInstance().getSelectedIndex());
            }
        }
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        String type = actionItem.getType();
        if(TextUtils.equals(type, "") || TextUtils.equals(type, "selectPhotoFromSystem")
            || TextUtils.equals(type, "takePhoto") || TextUtils.equals(type, "switchShot")){
            // left to the base handler below
        }else if(TextUtils.equals(type, "retake")) {
            retakePhoto();
        }else if(TextUtils.equals(type, "upload")) {
            uploadFace();
        }else if(TextUtils.equals(type, "confirmSelection")) {
            confirmSelection();
        }else if(TextUtils.equals(type, "close")){
            FaceDataManager.getInstance().reset();
            finish();
        }
        // Every action reaches the base handler, including the ones handled above, so super still
        // runs after close has called finish.
        super.onThemeClick(view, actionItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requestCode and resultCode are not checked, so a cancelled picker also goes through
        // handlePhotoResult and can finish the activity there.
        handlePhotoResult(this, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Accepts a gallery pick first, resolving its content Uri to a file path through the
     * MediaStore DATA column. Otherwise it falls back to the camera file named by
     * capturedPhotoPath. Either source stores the path and name in FaceDataManager, fires its own
     * ok action, then shows the selected_photo subscene with an empty face list.
     */
    public void handlePhotoResult(Context context, Intent data) {
        boolean photoSelected = false;
        if(data != null) {
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(selectedImageUri, projection, null, null, null);
                if (cursor != null) {
                    // An empty cursor gives -1, so it is treated like a missing column and the
                    // gallery branch is skipped.
                    int columnIndex = cursor.moveToFirst()
                            ? cursor.getColumnIndex(projection[0]) : -1;
                    if (columnIndex >= 0) {
                        String selectedImagePath = cursor.getString(columnIndex);
                        cursor.close();

                        FaceDataManager.getInstance().setPhotoPath(selectedImagePath);
                        // Both branches use capturedPhotoPath as the photo name, so a gallery pick
                        // carries the name generated for the capture intent, or null if none was
                        // generated.
                        FaceDataManager.getInstance().setPhotoName(capturedPhotoPath);
                        mThemeController.triggerAction(mThemeRootView, "on_selectPhotoFromSystem_ok");
                        photoSelected = true;
                    } else {
                        // No first row or no DATA column: this is not a pick.
                        cursor.close();
                    }
                }
            }
        }
        if(!photoSelected) {
            String resultPath = FaceDataManager.getInstance().getPhotoFilePath(capturedPhotoPath);
            if (StringUtils.isValidPath(resultPath)) {
                FaceDataManager.getInstance().setPhotoPath(resultPath);
                FaceDataManager.getInstance().setPhotoName(capturedPhotoPath);
                photoSelected = true;
                mThemeController.triggerAction(mThemeRootView, "on_takePhoto_ok");
            }
        }
        // Neither a picked image nor a valid captured file means the activity closes.
        if(!photoSelected){
            finish();
            return;
        }
        // The photo is already recorded in FaceDataManager even if the theme views are not ready
        // to show it.
        if(mThemeRootView == null || mThemeController == null){
            return;
        }
        ViewData startSceneData = new ViewData();
        startSceneData.addData("jump_data.ui_subscene", "selected_photo");
        startSceneData.addData("current_photo", FaceDataManager.getInstance().getPhotoPath());
        // Passing an empty list clears faces left from an earlier photo, once the list view has
        // been found.
        showFaceList(new ArrayList<FaceInfo>());
        mThemeController.fillData(mThemeRootView, startSceneData);
    }

    boolean isFromSelect(){
        Intent intent = getIntent();
        return intent.getBooleanExtra("FROM_SELECT", false);
    }

    @Override
    public void onUploadResult(final boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mThemeController != null && mThemeRootView != null) {
                    if(success){
                        mThemeController.triggerAction(mThemeRootView, "on_upload_ok");
                        ArrayList<FaceInfo> faceInfoArrayList = FaceDataManager.getInstance().getDetectedFaces();
                        showFaceScene(faceInfoArrayList, FaceDataManager.getInstance().getPhotoPath());
                    }else {
                        ViewData dataViewData = new ViewData();
                        // An unavailable network shows a connection-failure message, and otherwise
                        // the message says no face was detected.
                        String failReason =  !NetworkUtils.isNetworkAvailable() ? "网络连接失败" : "未检测到人脸";
                        dataViewData.addData("api_error.err.msg", failReason);
                        mThemeController.fillData(mThemeRootView, dataViewData);
                        mThemeController.triggerAction(mThemeRootView, "on_upload_fail");
                    }
                }
            }
        });
    }

    /**
     * A non-empty list fills the select_portrait subscene and shows the faces. A null or empty
     * list fills the same subscene with an error message and fires on_upload_fail, so a successful
     * detection with zero faces looks like a failed upload.
     */
    void showFaceScene(ArrayList<FaceInfo> faceInfoArrayList, String photoPath){
        if(mThemeController == null || mThemeRootView == null){
            return;
        }
        ViewData startSceneData = new ViewData();
        startSceneData.addData("jump_data.ui_subscene", "select_portrait");
        startSceneData.addData("current_photo", photoPath);
        if(!CollectionUtils.isEmpty(faceInfoArrayList)){
            mThemeController.fillData(mThemeRootView, startSceneData);
            showFaceList(faceInfoArrayList);
        }else {
            String failReason =  !NetworkUtils.isNetworkAvailable() ? "网络连接失败" : "未检测到人脸";
            startSceneData.addData("api_error.err.msg", failReason);
            mThemeController.fillData(mThemeRootView, startSceneData);
            mThemeController.triggerAction(mThemeRootView, "on_upload_fail");
        }
    }

    public void openPhotoPicker(Activity activity) {
        // 系统App
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser wraps the gallery pick intent. The camera intent is added to it as an extra
        // initial intent, so one chooser offers both sources.
        Intent systemAppIntent = Intent.createChooser(photoPickerIntent, "选择图片");

        // 指定图片的MIME类型 Multipurpose Internet Mail Extension
        photoPickerIntent.setType("image/*");

        // 定义用于捕获图片的Intent
        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 确保有一个应用可以处理这个Intent
        if (photoCaptureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // 保存地址
            capturedPhotoPath = FaceDataManager.newPhotoName();
            // A new name is generated only when some app can handle the capture intent. Otherwise
            // capturedPhotoPath keeps its previous value.
            String result = FaceDataManager.getInstance().getPhotoFilePath(capturedPhotoPath);

            // 创建File对象，路径是物理地址
            File photoFile = new File(result);

            // 创建Uri对象，路径是封装地址
            Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(QQLiveKidApplication.getAppContext(), "com.tencent.qqlivekid.fileProvider", photoFile) : Uri.fromFile(photoFile);

            // On Android 7 and later, file URIs cannot be handed to other apps, so a FileProvider
            // content URI is used instead. Its authority must match the provider declared in the
            // manifest.
            photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); //将拍取的照片保存在指定的uri
            // These extras only request the front camera, and camera apps are free to ignore them.
            photoCaptureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            photoCaptureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            photoCaptureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }

        // 把拍照也包含在Intent里
        systemAppIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{photoCaptureIntent});

        // 使用startActivityForResult而不是startActivity
        activity.startActivityForResult(systemAppIntent, 0);
    }

}

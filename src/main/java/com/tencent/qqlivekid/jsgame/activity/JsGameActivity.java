/*
 * Hosts a JS game screen: startGame launches it with the "from" and "xitemid" extras, and onCreate
 * reads the launch extras and starts play-time tracking through UploadGameHistoryUtil. Lifecycle
 * callbacks drive shared state. onResume starts background music unless musicPaused is set and
 * records the resume time, onPause stops the music when musicPlaying holds and adds the elapsed
 * time to totalPlayTime, and onDestroy releases the game data and task managers. A recording
 * request stores its script, function and args and asks for the microphone permission when needed.
 * Once the permission is granted, the request is replayed on the next onResume. Image results for
 * two request codes come back through onActivityResult, where a picked image is copied to
 * sharePath.
 */
package com.tencent.qqlivekid.jsgame.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.tencent.qqlive.tvkplayer.dex.sdkupdate.SdkFileUtil;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.jsgame.model.GameModel;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.services.BackgroundMusicService;
import com.tencent.qqlivekid.setting.UploadGameHistoryUtil;

import org.cocos2dx.javascript.AudioRecordManager;
import lib.kid.core.game.res.GameDataManager;
import lib.kid.core.game.res.GameTaskManager;
import lib.kid.core.util.GameEnvUtil;

import java.io.File;
import java.util.ArrayList;

public class JsGameActivity extends BaseActivity {
    /**
     * Read by startDubbingIfNeeded through its type field.
     */
    private GameModel gameModel;
    /**
     * Value of the "from" extra; updateMusicState sets musicPlaying to true only when this equals
     * FROM_VIDEO_DETAIL.
     */
    private String fromSource;
    private boolean finishing = false;
    /**
     * When true, onPause stops the background music; onResume sets it back to true every time.
     */
    private boolean musicPlaying = true;
    /**
     * When true, onResume leaves the background music off.
     */
    private boolean musicPaused = false;
    /**
     * The last recording request is kept in these three fields so onResume can call startRecording
     * again with the same arguments after the permission is granted.
     */
    private String pendingScript = null;
    private String pendingFunction = null;
    private ArrayList<String> pendingArgs = null;
    /**
     * While true, every ACTION_DOWN goes to onTouchOutside instead of the views.
     */
    private boolean interceptTouch = false;
    private String command;
    /**
     * When set, onResume calls clearPendingState, which drops pendingUrl and pendingPath.
     */
    private boolean resetPending = false;
    private String pendingUrl = null;
    private String pendingPath = null;
    /**
     * Milliseconds summed over every resume-to-pause span.
     */
    private long totalPlayTime = 0;
    private long resumeTimeMillis;
    /**
     * Set when the microphone permission comes through; onResume reads and clears it to replay the
     * stored recording request.
     */
    private boolean recordPermissionGranted = false;

    /**
     * Under REQUEST_CAPTURE, onActivityResult checks for a file at imagePath; under
     * REQUEST_CAPTURE_PHOTO, sharePath is the copy target.
     */
    private String imagePath = null;
    private String sharePath = null;
    /**
     * Request codes that onActivityResult switches on.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_CAPTURE_PHOTO = 101;

    /**
     * Opens the JS game of a finger-video item; the video detail screen is its source, so the
     * background music rules of FROM_VIDEO_DETAIL apply.
     */
    public static void launch(FingerCacheItemWrapper wrapper) {
        startGame(wrapper);
    }

    public static void startGame(FingerCacheItemWrapper wrapper) {
        // A null wrapper starts nothing.
        if (wrapper == null) {
            return;
        }
        Context context = QQLiveKidApplication.getAppContext();
        Intent intent = new Intent(context, JsGameActivity.class);
        intent.putExtra("from", "FROM_VIDEO_DETAIL");
        intent.putExtra("xitemid", wrapper.getXItemId());
        // The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // for this start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void clearPendingState() {
        if (resetPending) {
            if (null != pendingUrl) {
                String _path = pendingPath;
            }
        }
        // All three pending fields are reset together, whether or not a URL was present.
        resetPending = false;
        pendingUrl = null;
        pendingPath = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking with 0xff drops the pointer index bits, so only the action itself is compared;
        // returning false without calling super keeps this down event from the views.
        if ((ev.getAction() & 0x000000ff) == MotionEvent.ACTION_DOWN && interceptTouch) {
            onTouchOutside();
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onTouchOutside() {
    }

    @Override
    public void onBackPressed() {
        // 屏蔽 back 键
    }

    public void reloadGame() {
        updateMusicState(true);
    }

    protected void updateMusicState(boolean shouldStartMusic) {
        // musicPlaying becomes true only for a FROM_VIDEO_DETAIL launch, so onPause stops the
        // music only in that case; a null fromSource gives false.
        musicPlaying = TextUtils.equals(fromSource, "FROM_VIDEO_DETAIL");
        if (!finishing) {
            finishing = true;
        }
    }

    public void startRecording(final String script, final String function, final ArrayList<String> args) {
        // The arguments are saved before the permission check so that the onResume replay can pass
        // them back into this method.
        pendingScript = script;
        pendingFunction = function;
        pendingArgs = args;
        // With the permission already held, recording starts at once and no request is made.
        if (PermissionManager.getInstance().checkPermission(JsGameActivity.this, Manifest.permission.RECORD_AUDIO)) {
            int errCode = 0;
            String result = "{" + "\"errCode\":\"" + errCode + "\", \"errMsg\": \"\"" + "}";
            AudioRecordManager.startAudioRecord();
        } else {
            String permission = Manifest.permission.RECORD_AUDIO;
            PermissionManager.getInstance().requestPermission(this, permission, new PermissionManager.OnRequestPermissionResultListener() {

                @Override
                public void onConfirm() {
                    // Sets the flag that onResume uses to replay this request.
                    recordPermissionGranted = true;
                }

                @Override
                public void onCancel() {
                    // A cancel reports -2, which differs from the -1 that
                    // onRequestPermissionResult reports for a denial.
                    int errCode = -2;
                    String result = "{" + "\"errCode\":\"" + errCode + "\", \"errMsg\": \"\"" + "}";
                }

                @Override
                public void onRequestPermissionResult(String permission, boolean allow, boolean ever) {
                    int errCode = allow ? 0 : -1;
                    String result = "{" + "\"errCode\":\"" + errCode + "\", \"errMsg\": \"\"" + "}";
                    if (allow) {
                        // Recording starts from the onResume replay, so it is not started here too.
                        recordPermissionGranted = true;
                    }
                }

                @Override
                public void onRequestPermissionEverDeny(String permission) {
                }
            });
        }
    }

    public void startDubbingIfNeeded() {
        // No game model is no dubbing game; the constant-first equals accepts a null type.
        if (gameModel != null && "dubbing".equals(gameModel.type)) {
            reloadGame();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every open JsGameActivity in the activity list gets reloadGame, which recomputes its
        // musicPlaying flag, before this one reads its own extras.
        SparseArray<BaseActivity> array = ActivityListManager.getsActivityList();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                BaseActivity activity = array.valueAt(i);
                if (activity != null && activity instanceof JsGameActivity) {
                    ((JsGameActivity) activity).reloadGame();
                }
            }
        }
        Intent intent = getIntent();
        if (null != intent) {
            // The cmd extra goes to UploadGameHistoryUtil here, before startTiming is called at
            // the end of onCreate.
            fromSource = getIntent().getStringExtra("from");
            String work_id = getIntent().getStringExtra("xworkid");
            String praise_id = getIntent().getStringExtra("praise");
            command = getIntent().getStringExtra("cmd");
            UploadGameHistoryUtil.getInstance().setCurMode(command);
            long id = intent.getLongExtra("id", 0);
        }

        super.onCreate(savedInstanceState);

        GameEnvUtil.init();

        IntentFilter filter = new IntentFilter();

        UploadGameHistoryUtil.getInstance().startTiming();
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the music state is recomputed and the shared game data and task
        // managers are released.
        super.onDestroy();
        updateMusicState(false);
        GameDataManager.getInstance().release();
        GameTaskManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicPlaying) {
            BackgroundMusicService.stopBackgroundMusic();
        }
        // Example: a resume at 10000 ms and a pause at 25000 ms add 15000 ms; resumeTimeMillis is
        // set first because onResume runs before each onPause.
        totalPlayTime += System.currentTimeMillis() - resumeTimeMillis;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resetPending) {
            clearPendingState();
        }
        // This arms the music stop for the next onPause, whatever updateMusicState last decided.
        musicPlaying = true;
        if (!musicPaused) {
            BackgroundMusicService.startBackgroundMusic(null);
        }
        resumeTimeMillis = System.currentTimeMillis();
        if (recordPermissionGranted) {
            // The flag is cleared before the replay so that later resumes do not start recording
            // again.
            recordPermissionGranted = false;
            startRecording(pendingScript, pendingFunction, pendingArgs);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // Exceptions from the base handling are printed and swallowed, so a configuration
            // change does not end the game screen.
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                for (int index = 0; index < permissions.length; index++) {
                    // Only the first permission that has a result is looked at: DENIED maps to -1,
                    // anything else to 0, and the method returns. With grantResults empty, the
                    // loop ends without a result.
                    if (grantResults.length > 0 && index < grantResults.length) {
                        int errCode = grantResults[index] == PackageManager.PERMISSION_DENIED ? -1 : 0;
                        String result = "{" + "\"errCode\":\"" + errCode + "\", \"errMsg\": \"\"" + "}";
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String requestCodeStr = "requestCode = " + String.valueOf(requestCode);
        String resultCodeStr = "resultCode = " + String.valueOf(resultCode);
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (data != null) {
                    String dataString = "dataString = " + data.getDataString();
                }
                File imageFile = new File(imagePath);
                // A result with errCode 0 and the path is built only when the file exists;
                // otherwise nothing is built.
                if (imageFile.exists()) {
                    String result = "{" + "\"errCode\":\"" + "0" + "\", " + "\"path\": \"" + imagePath + "\"}";
                }
                break;
            case REQUEST_CAPTURE_PHOTO:
                // This local hides the imagePath field, so the path read from the media store
                // stays within this case.
                String imagePath = null;
                if (data != null) {
                    Uri uri = null;
                    String dataString = data.getDataString();
                    if (null != dataString) {
                        uri = Uri.parse(dataString);
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // The returned URI is resolved to a file path through the media store's
                        // DATA column; a null cursor or an empty result leaves imagePath null, and
                        // the copy is skipped.
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        if (null != cursor) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                imagePath = cursor.getString(columnIndex);
                            }
                            // The cursor is closed whether or not a row was found.
                            cursor.close();
                        }
                    }
                }
                if (null != imagePath) {
                    File srcFile = new File(imagePath);
                    File dstFile = new File(sharePath);
                    // Any existing file at sharePath is deleted before the copy.
                    if (dstFile.exists()) {
                        dstFile.delete();
                    }
                    // errCode stays -1 unless copyFile reports success, and the path is reported
                    // either way.
                    int errCode = -1;
                    if (SdkFileUtil.copyFile(srcFile, dstFile)) {
                        errCode = 0;
                    }
                    String result = "{" + "\"errCode\":\"" + errCode + "\", " + "\"path\": \"" + sharePath + "\"}";
                }
                break;
            default:
                break;
        }
    }

}

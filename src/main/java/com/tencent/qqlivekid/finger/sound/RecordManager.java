/*
 * Drives recording and replay of a voice clip for the current work, wrapping AudioRecordManager
 * and reporting each outcome to the Lua side as Cocos2dxEventHub event codes. Every recording goes
 * to one shared temp file. startReplay prefers that file over the work's saved audio, and
 * saveRecord copies it to the work's audio path, so saveRecord must run before onInit or
 * deleteTempAudioFile removes it. The current WorksModel is fetched lazily and kept across calls,
 * and the activity kept by startRecord is used to show the failure dialog.
 */
package com.tencent.qqlivekid.finger.sound;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.finger.AudioRecordManager;
import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.jsgame.GameWorksManager;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.io.File;

import org.cocos2dx.lua.Cocos2dxEventHub;

public class RecordManager {
    private static RecordManager mInstance;
    private WorksModel mCurrentWorksModel;

    /** A recording stops on its own after this long. */
    private static final int MAX_RECORD_MS = 60 * 1000;
    /**
     * Shared temp recording file; a non-empty file is what makes a stop count as a successful
     * recording, and its existence makes replay pick it over the saved audio.
     */
    static final String PATH_RECORD_MP3 = DownloadStorageManager.FINGER_CACHE_PATH + File.separator + "temp.wav";
    private BaseActivity activity;

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static RecordManager getInstance() {
        if (mInstance == null) {
            mInstance = new RecordManager();
        }
        return mInstance;
    }

    public void onInit() {
        deleteTempAudioFile();
    }

    public void onDestroy() {
        stopReplay();
        // State 3 is not 0, so if nothing is recording this sends nothing and shows no failure
        // dialog.
        stopRecord(3);
        // Cleared after stopRecord so the dialog call above can still use it; later failures pass
        // null to showDialog, which then shows nothing.
        activity = null;
    }

    public void startRecord(BaseActivity activity) {
        this.activity = activity;
        // Re-read on every start, unlike startReplay and saveRecord, which fetch it only while it
        // is null.
        mCurrentWorksModel = GameWorksManager.getInstance().getCurrentWorkModel();
        boolean success = false;
        // Without permission the request is only sent and success stays false, so the call ends in
        // stopRecord(0): event 20102 plus the failure dialog.
        if (!checkPermission()) {
            RecordManager.requestPermission(activity);
        }else{
            final Runnable finishCallback = new Runnable() {

                @Override
                public void run() {
                    // Handed to AudioRecordManager together with MAX_RECORD_MS; when run it ends
                    // recording with state 3, reported in event 20103 if the temp file has data,
                    // or as a failure if it is empty.
                    stopRecord(3);
                }
            };
            success = AudioRecordManager.getInstance().startRecord(PATH_RECORD_MP3, finishCallback, MAX_RECORD_MS);
        }
        // Event 20101 carries the work's xitemid, or an empty id when there is no current work.
        if(success) {
            String xitemId = "";
            if(mCurrentWorksModel != null){
                xitemId = mCurrentWorksModel.xitemid;
            }
            Cocos2dxEventHub.getInstance().sendEventToLua(xitemId ,20101,"");
        }else {
            stopRecord(0);
        }
    }

    public void startReplay() {
        if(mCurrentWorksModel == null){
            mCurrentWorksModel = GameWorksManager.getInstance().getCurrentWorkModel();
        }
        // Existence alone picks the source, even for an empty file; if it is missing and no work
        // is known, success stays false.
        File demoRawfile = new File(PATH_RECORD_MP3);
        final Runnable finishCallback = new Runnable() {
            @Override
            public void run() {
                stopReplay();
            }
        };
        boolean success = false;
        // 未保存录音前播放录音
        if (demoRawfile.exists()) {
            success = AudioRecordManager.getInstance().startPlay(PATH_RECORD_MP3, finishCallback);
        } else if (mCurrentWorksModel != null) {
            // 播放已保存的录音
            success = AudioRecordManager.getInstance().startPlay(mCurrentWorksModel.getWorkAudioPath(), finishCallback);
        }
        String xitemId = "";
        if(mCurrentWorksModel != null){
            xitemId = mCurrentWorksModel.xitemid;
        }
        // 20104 reports that playback started; on failure 20106 is sent, then stopReplay, which
        // acts only if something is still playing.
        if (success) {
            Cocos2dxEventHub.getInstance().sendEventToLua(xitemId ,20104,"");
        } else {
            Cocos2dxEventHub.getInstance().sendEventToLua(xitemId ,20106,"");
            stopReplay();
        }
    }

    /**
     * Ends any replay first, then stops recording with state 2, which reaches Lua only inside
     * 20103 when the temp file has data.
     */
    public void stopRecord() {
        stopReplay();
        stopRecord(2);
    }

    /**
     * The state reaches Lua only if a recording was running and left a non-empty temp file; a
     * missing or empty file turns it into 0. A final 0, passed in or set here, sends 20102 and
     * shows the failure dialog even when nothing was recording: stopRecord(2) while idle does
     * nothing, while stopRecord(0) while idle still reports a failure.
     */
    public void stopRecord(int state) {
        if(AudioRecordManager.getInstance().isRecording()) {
            AudioRecordManager.getInstance().stopRecord();
            File demoRawfile = new File(PATH_RECORD_MP3);
            if(demoRawfile.exists() && demoRawfile.length() > 0) {
                Cocos2dxEventHub.getInstance().sendEventToLua("" ,20103,"{" +
                        "\"state\":" + state +
                        "}");
            }else {
                state = 0;
            }
        }
        if (state == 0) {
            Cocos2dxEventHub.getInstance().sendEventToLua("" ,20102,"");
            ThemeRecFailDialog.showDialog(activity);
        }
    }

    /**
     * Copies only when a work is known and the temp file has data; otherwise nothing is written,
     * and the temp file is left in place either way.
     */
    public void saveRecord() {
        if(mCurrentWorksModel == null){
            mCurrentWorksModel = GameWorksManager.getInstance().getCurrentWorkModel();
        }
        File listenFile = new File(PATH_RECORD_MP3);
        if(mCurrentWorksModel != null && listenFile.exists() && listenFile.length() >0){
            File realFile = new File(mCurrentWorksModel.getWorkAudioPath());
            FileUtil.copy(listenFile, realFile);
        }
    }

    /**
     * Acts only while audio is playing, so repeated calls resume background music and send 20105
     * at most once per playback.
     */
    public void stopReplay() {
        if(AudioRecordManager.getInstance().isPlaying()) {
            AudioRecordManager.getInstance().stopPlay();
            Cocos2dxEventHub.getInstance().resumeBackgroundMusic();
            Cocos2dxEventHub.getInstance().sendEventToLua("" ,20105,"");
        }
    }

    /**
     * Below Android M there are no runtime permissions, so nothing is requested; the request code
     * is 0.
     */
    public static void requestPermission(Activity activity) {
        if (null != activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
        }
    }

    /**
     * Before Android M the permission is granted at install, so this returns true.
     */
    public static boolean checkPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = QQLiveKidApplication.getAppContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletion runs on a background thread, so the file may still exist right after this returns.
     */
    public static void deleteTempAudioFile() {
        // 将手指填⾊录⾳的临时⽂件删掉
        ThreadManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                File lastFile = new File(PATH_RECORD_MP3);
                if (lastFile.exists()) {
                    lastFile.delete();
                }
            }
        });
    }
}

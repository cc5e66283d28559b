/*
 * Detects screenshots by watching the media store's image tables. startDetect starts a dedicated
 * HandlerThread and creates one MediaContentObserver each for the internal and external image URIs
 * on that thread's handler. It registers both with the content resolver, descendants included. On
 * each change the newest image row by date added is read, and if its file path contains a
 * screenshot keyword the single listener from setScreenshotListener is told. stopDetect
 * unregisters both observers and ends the thread, so it must follow startDetect.
 */
package com.tencent.qqlivekid.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;

public class ScreenshotUtils implements MediaContentObserver.IMediaContentListener {
    private static final String TAG = "ScreenshotUtils";
    /**
     * The thread and handler are created in startDetect; the thread is kept so stopDetect can quit
     * it.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Only one listener is held: setting a new one replaces the old, and null silences
     * notifications.
     */
    private IScreenshotListener mScreenshotListener;

    /**
     * 外部储存Sdcard媒体库的监听器
     */
    private MediaContentObserver mExternalObserver;
    /**
     * 内部存储媒体库的监听器
     */
    private MediaContentObserver mInternalObserver;

    /**
     * 截屏关键字
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * 媒体库查询参数
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    public ScreenshotUtils(){

    }

    /**
     * Lowercases the path first, so matching ignores case: "/DCIM/Screenshots/a.png" contains
     * "screenshot" and matches.
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        data = data.toLowerCase();

        for (String keyWork : KEYWORDS) {
            if (data.contains(keyWork)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Queries the URI that changed and inspects only the first row, so a batch of several new
     * images yields at most one check. Any failure is swallowed, and a non-null cursor is closed
     * in finally.
     */
    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        final Context ctx = QQLiveKidApplication.getAppContext();
        try {
            // 数据改变时查询数据库中最近添加的一条数据(按时间排序的定义有所区别-date_added)
            cursor = ContactsMonitor.query(ctx.getContentResolver(), contentUri, MEDIA_PROJECTIONS, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            // A null cursor or an empty table ends without a callback.
            if (cursor == null) {
                return;
            }

            if (!cursor.moveToFirst()) {
                return;
            }

            // 获取各列的索引
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // getColumnIndex returns -1 for a missing column; the getString or getLong that
            // follows then throws, and the catch below absorbs it.
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

            // 获取行数据
            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);
            handleMediaRowData(data, dateTaken);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                }catch (Exception e){
                    LogService.e(TAG, e);
                }
            }
        }
    }

    private void handleMediaRowData(String data, long dateTaken) {
        if (checkScreenShot(data, dateTaken)) {
            // With no listener set, a match is simply dropped.
            if (mScreenshotListener != null) {
                mScreenshotListener.onScreenshot();
            }
        }
    }

    public IScreenshotListener getScreenshotListener() {
        return mScreenshotListener;
    }

    /**
     * Entry point for IMediaContentListener; startDetect hands this object to both observers as
     * their listener.
     */
    @Override
    public void onChange(boolean selfChange, Uri contentUri) {
        handleMediaContentChange(contentUri);
    }

    public void setScreenshotListener(IScreenshotListener listener) {
        mScreenshotListener = listener;
    }

    public void startDetect(){
        // 创建独立线程进行监听
        mHandlerThread = new HandlerThread("Screenshot_Observer");
        mHandlerThread.start();
        // The handler is bound to the new thread's looper, and both observers below are given it.
        mHandler = new Handler(mHandlerThread.getLooper());

        // 添加媒体内容监听器
        mInternalObserver = new MediaContentObserver(mHandler);
        mInternalObserver.setContentUri(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mInternalObserver.setMediaContentListener(this);

        mExternalObserver = new MediaContentObserver(mHandler);
        mExternalObserver.setContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mExternalObserver.setMediaContentListener(this);

        // 注册内容观察者
        Context context = QQLiveKidApplication.getAppContext();
        // Passing true also registers for descendant URIs, so changes to individual rows under
        // each images table are reported.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    /**
     * Requires a prior startDetect, since it dereferences the observers and the thread created
     * there.
     */
    public void stopDetect(){
        // 取消注册内容观察者
        Context context = QQLiveKidApplication.getAppContext();
        context.getContentResolver().unregisterContentObserver(mInternalObserver);
        context.getContentResolver().unregisterContentObserver(mExternalObserver);
        mInternalObserver.setMediaContentListener(null);
        mExternalObserver.setMediaContentListener(null);
        mInternalObserver = null;
        mExternalObserver = null;
        // quit stops the looper without running messages still queued on it.
        mHandlerThread.quit();
    }

    public interface IScreenshotListener{
        void onScreenshot();
    }
}

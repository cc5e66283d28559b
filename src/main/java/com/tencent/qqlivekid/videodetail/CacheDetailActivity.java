/*
 * Detail screen built on KidDetailActivity that also listens for offline download events while it
 * lives. It registers with OfflineCacheManager after creation and unregisters after destruction.
 * Progress reports are ignored, and a task status of 1001 or 3 reloads the video list through
 * refreshVideoList. The other overrides pass touches, configuration changes, results and new
 * intents to monitoring hooks around the normal handling.
 */
package com.tencent.qqlivekid.videodetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;

public class CacheDetailActivity extends KidDetailActivity implements IDownloadChangeListener {

    /**
     * Goes through BaseDetailActivity.show, so any open detail screens are finished first.
     */
    public static void show(Context context, String url) {
        BaseDetailActivity.show(context, url, CacheDetailActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, and onDestroy removes it after super.onDestroy, so
        // the two calls stay paired.
        OfflineCacheManager.registerDownloadListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        OfflineCacheManager.unRegisterDownloadListener(this);
    }

    @Override
    public void onDownloadProgress(String classId, String id, long currentSize, int status, int progress, long downloadSpeed, long totalSize) {

    }

    @Override
    public void onTaskStatusChange(String classId, String id, String tag, int status, int extra) {

        // Only these two status values trigger a reload; other status changes and all progress
        // updates leave the list as it is.
        if ((status == 1001) || (status == 3)) {
            //刷新列表缓存标志
            refreshVideoList();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the normal result handling; onNewIntent below follows the
        // same order.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}

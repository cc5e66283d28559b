/*
 * Holds the thread service fetched from RAFT, starting RAFT with the application context if it has
 * not started yet. getThreadService returns what init stored, or null before init runs.
 */
package com.tencent.qqlivekid.raft.thread;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.raft.raftframework.RAFT;

public final class ThreadService {
    private static final String TAG = "ThreadService";

    private static IVBThreadService sIVBThreadService;

    @NonNull
    public static IVBThreadService getThreadService(){
        return sIVBThreadService;
    }
    public static void init(){
        Application app = QQLiveKidApplication.getAppContext();
        if(!RAFT.isInit()){
            RAFT.init(app);
        }
        sIVBThreadService = RAFT.get(IVBThreadService.class);
    }
}

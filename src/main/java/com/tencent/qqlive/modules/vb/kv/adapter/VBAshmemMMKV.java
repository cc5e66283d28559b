/*
 * VBMMKV variant backed by an MMKV instance in anonymous shared memory, opened in multi-process
 * mode. It sends no cross-process broadcasts: the base init is overridden to do nothing, and
 * doInit assigns every field, with an empty broadcast implementation. isValid reports whether MMKV
 * returned an instance.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

public class VBAshmemMMKV extends VBMMKV {
    /**
     * Left empty; the fields are set by doInit once the super constructor returns.
     */
    @Override
    protected void init(String fileName, String currentProcessName, IThreadProxy threadImpl, IVBKVCrossProcessBroadcast broadcastImpl, IExceptionCallback exceptionCallbackImpl) {
        // 初始化在doInit中完成，不使用跨进程广播
    }

    public boolean isValid() {
        return mmkv != null;
    }

    VBAshmemMMKV(Context context, String fileName, String currentProcessName, IThreadProxy threadImpl, IExceptionCallback exceptionCallbackImpl) {
        super(fileName, currentProcessName, threadImpl, new EmptyCrossProcessBroadcastImpl(), exceptionCallbackImpl);
        doInit(context, fileName, currentProcessName, threadImpl, exceptionCallbackImpl);
    }

    private void doInit(Context context, String fileName, String currentProcessName, IThreadProxy threadImpl, IExceptionCallback exceptionCallbackImpl) {
        mName = fileName;
        mCurrentProcessName = currentProcessName;
        // Sized to one memory page, with a null crypt key, so the content is not encrypted.
        mmkv = MMKV.mmkvWithAshmemID(context, fileName, MMKV.pageSize(), MMKV.MULTI_PROCESS_MODE, null);
        mThreadProxy = threadImpl;
        // Replaces any broadcaster, so value changes on this instance notify no other process.
        mCrossProcessBroadcastImpl = new EmptyCrossProcessBroadcastImpl();
        mExceptionCallbackImpl = exceptionCallbackImpl;
    }

    /**
     * Both methods discard their arguments.
     */
    static class EmptyCrossProcessBroadcastImpl implements IVBKVCrossProcessBroadcast{

        @Override
        public void sendBasicValueChangeBroadcast(@NonNull String fileName, @NonNull String key, String valueType) {

        }

        @Override
        public <T> void sendObjectValueChangeBroadcast(@NonNull String fileName, @NonNull String key, Class<T> valueObjectClass) {

        }
    }
}

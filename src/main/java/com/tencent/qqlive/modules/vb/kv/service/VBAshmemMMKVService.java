/*
 * Wraps a key-value store backed by an ashmem instance from VBMMKVFactory.createAshmemMMKV instead
 * of the file-backed store its parent class creates.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.kv.adapter.VBMMKVFactory;
import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(
    bindInterface = IVBAshmemMMKVService.class
)
public class VBAshmemMMKVService extends VBMMKVService implements IVBAshmemMMKVService {

    public VBAshmemMMKVService() {
        this(VBKVServiceInitTask.getContext(), VBKVServiceInitTask.getDefaultAshmemName());
    }

    private void doInit(Context context, String ashmemID) {
        mVBMMKV = VBMMKVFactory.createAshmemMMKV(context, ashmemID);
    }

    /**
     * Reports whether the factory returned an instance; when this is false, every inherited method
     * throws NullPointerException.
     */
    public boolean isValid() {
        return mVBMMKV != null;
    }

    /**
     * The parent constructor calls init, and Java dispatches that call to this empty override.
     * This keeps the parent from opening a file store under the ashmem ID, so only doInit sets
     * mVBMMKV.
     */
    @Override
    protected void init(String mAshmemID) {
    }

    /**
     * The order matters: super runs the empty init first, then doInit creates the ashmem store
     * with the given context.
     */
    VBAshmemMMKVService(Context context, String ashmemID) {
        super(ashmemID);
        doInit(context, ashmemID);
    }
}

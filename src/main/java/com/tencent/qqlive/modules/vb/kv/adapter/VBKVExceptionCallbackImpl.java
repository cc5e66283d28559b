/*
 * Logs each KV exception at info level under the exception tag, prefixed "KV exception: ".
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import app.util.LogStringUtil;

class VBKVExceptionCallbackImpl implements IExceptionCallback {

    @Override
    public void exception(Exception e) {
        SimpleLog.i(SimpleLog.EXCEPTION_TAG, LogStringUtil.appendExceptionMessage(e, LogStringUtil.newBuilderWithString("KV exception: ")));

    }
}

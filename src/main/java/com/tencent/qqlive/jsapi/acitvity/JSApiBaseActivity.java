/*
 * Creates a FileUploadHandler for each activity in onCreate and forwards activity results with
 * request code 60001 to it, so subclasses can give jsApi to their web view as its upload handler.
 */
package com.tencent.qqlive.jsapi.acitvity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.qqlivekid.activity.BaseActivity;

public class JSApiBaseActivity extends BaseActivity {
    protected FileUploadHandler jsApi;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the upload handler's chooser
        if (requestCode == 60001) {
            if (jsApi != null) {
                jsApi.handleResult(resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsApi = new FileUploadHandler(this);
    }
}

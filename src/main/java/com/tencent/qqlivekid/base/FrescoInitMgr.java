/*
 * Sets up the Fresco image pipeline with downsampling enabled, at most once per process. The
 * sHasInit flag is checked under the class lock, so repeated calls do nothing. A failed attempt
 * leaves the flag false, so a later call tries again.
 */
package com.tencent.qqlivekid.base;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class FrescoInitMgr {
    private static boolean sHasInit;

    public synchronized static void init() {
        if (sHasInit) {
            return;
        }

        try {
            // 初始化fresco
            Application context = QQLiveKidApplication.getAppContext();
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                    .setDownsampleEnabled(true)
                    .build();
            Fresco.initialize(context, config);
            // Set only after Fresco.initialize returns without throwing.
            sHasInit = true;
        } catch (Exception e) {
            e.printStackTrace();
            sHasInit = false;
        }
    }
}

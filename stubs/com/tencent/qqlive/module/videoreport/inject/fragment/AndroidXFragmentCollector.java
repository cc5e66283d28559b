/*
 * Stand-in for the reporting SDK's fragment hook (outside SDK): reports a fragment's page when its
 * view is created.
 */
package com.tencent.qqlive.module.videoreport.inject.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.qqlive.module.videoreport.VideoReport;

import java.util.Collections;

public class AndroidXFragmentCollector {
    public static void onAndroidXFragmentViewCreated(Fragment fragment, View view) {
        if (fragment != null) {
            VideoReport.reportEvent("page_view", fragment,
                    Collections.singletonMap("page", fragment.getClass().getSimpleName()));
        }
    }
}

package com.tencent.qqlive.adhelper;

import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.ArrayList;

/**
 * The videos whose ads were watched, as the ad request sends them
 * ({@link QADInsideDataHelper#getWatchedVids()}).
 */
public class WatchedVidRecorder {

    public static ArrayList<String> getVidList() {
        return QADInsideDataHelper.getWatchedVids();
    }
}

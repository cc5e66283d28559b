/*
 * Keeps a running speed tally for each download, keyed by global id: the peak value and the
 * integer mean of all speeds passed to updateSpeed. Entries sit in one static list that is
 * searched linearly while holding the class lock. Nothing in this class removes an entry.
 */
package com.tencent.qqlivekid.offline.service.util;

import android.text.TextUtils;

import java.util.ArrayList;

public class DownloadEventReport {

    private static class TaskSpeed {
        private void updateSpeed(int speed) {
            if (speed > mMaxSpeed)
                mMaxSpeed = speed;
            // Incremental mean with integer division, so each step truncates: average 100 over 3
            // samples plus a new speed of 50 gives (300 + 50) / 4 = 87.
            mAverageSpeed = (mAverageSpeed * mCount + speed) / (mCount + 1);
            mCount++;
        }

        private TaskSpeed(String globalId, int speed) {
            this.mGlobalId = globalId;
            this.mMaxSpeed = mAverageSpeed = speed;
            mCount = 1;
        }
        private String mGlobalId;
        private int mMaxSpeed;
        private int mAverageSpeed;
        private int mCount;
    }

    private static ArrayList<TaskSpeed> sSpeed = new ArrayList<>();

    private static TaskSpeed getSpeed(String globalId) {
        synchronized (DownloadEventReport.class) {
            for (TaskSpeed taskSpeed : sSpeed) {
                if (taskSpeed != null && TextUtils.equals(taskSpeed.mGlobalId, globalId)) {
                    return taskSpeed;
                }
            }
            return null;
        }
    }

    /**
     * getSpeed re-enters the same class lock, which Java monitors allow. Lookup and insert
     * therefore happen as one step, and two threads reporting a new id cannot both add an entry.
     * The first sample sets both max and average.
     */
    public static void updateSpeed(String globalId, int speed) {
        synchronized (DownloadEventReport.class) {
            TaskSpeed taskSpeed = getSpeed(globalId);
            if (taskSpeed == null) {
                taskSpeed = new TaskSpeed(globalId, speed);
                sSpeed.add(taskSpeed);
            } else {
                taskSpeed.updateSpeed(speed);
            }
        }
    }
}

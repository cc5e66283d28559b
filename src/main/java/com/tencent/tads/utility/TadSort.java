/*
 * Sorts a File array in place by last-modified time, oldest first. It runs selection passes over a
 * parallel array of timestamps, then copies the chosen order back into the caller's array.
 */
package com.tencent.tads.utility;

import java.io.File;

public final class TadSort {
    /**
     * 从小到大对文件按照最后修改排序
     *
     * @param fileArray 传入文件
     */
    public static void sortFileByModifyTime(File[] fileArray) {
        if (fileArray == null) return;
        if (fileArray.length < 2) return;
        int length = fileArray.length;
        // get modify time
        long[] times = new long[length];
        int i = 0;
        for (File file : fileArray) {
            // Each time is read once up front, so every file is queried a single time.
            // lastModified returns 0 for a missing file, so such files sort first.
            times[i++] = file.lastModified();
        }
        File[] tempFileArray = new File[length];
        boolean[] used = new boolean[length];
        for (i = 0; i < length; i++) {
            // Each round takes the first unused index and then the smallest unused time after it.
            // Because the test is a strict <, equal times keep their input order: times 5,3,3 give
            // indices 1,2,0.
            int j = 0;
            while (j < length && used[j]) j++;
            long min = times[j];
            int minIndex = j;
            j++;
            while (j < length) {
                if (!used[j]) {
                    if (times[j] < min) {
                        min = times[j];
                        minIndex = j;
                    }
                }
                j++;
            }
            used[minIndex] = true;
            tempFileArray[i] = fileArray[minIndex];
        }
        i = 0;
        while (i < length) {
            fileArray[i] = tempFileArray[i];
            i++;
        }
    }
}

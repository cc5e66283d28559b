/*
 * Callbacks, without arguments, for changes to watch records or study data.
 */
package com.tencent.qqlivekid.watchrecord;

public interface WatchRecordListener {

    void onWatchRecordChanged();

    void onStudyChanged();
}

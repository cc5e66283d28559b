/*
 * Checks which stored download states let an item be added to the cache again, by wrapping records
 * that carry only a status code.
 */
package com.tencent.qqlivekid.offline.client.cachechoice;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheAddCheckerTest {
    /**
     * Builds a wrapper around a fresh record whose only set field is the status, so nothing else
     * can sway the check.
     */
    private static BaseCacheItemWrapper item(int status) {
        DownloadRichRecord record = new DownloadRichRecord();
        record.downloadStatus = status;
        return new CacheItemWrapper(record);
    }

    @Test
    public void onlyNewFailedAndPausedDownloadsAreAddedAgain() {
        CacheAddChecker checker = new CacheAddChecker(null, null);
        // A wrapper with no record at all counts as addable.
        assertEquals(true, checker.checkDownloadStatus(new CacheItemWrapper((DownloadRichRecord) null)));
        // Each code here must pass the check; the loop below lists the codes that must not.
        for (int status : new int[] {1002, 1004, 4, 1007, 1008}) {
            assertEquals("status " + status, true, checker.checkDownloadStatus(item(status)));
        }
        // finished, waiting and running ones stay as they are
        for (int status : new int[] {3, 1001, 0, 1}) {
            assertEquals("status " + status, false, checker.checkDownloadStatus(item(status)));
        }
    }
}

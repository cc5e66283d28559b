/*
 * Checks how a download group turns per-video status updates into a total percentage and a
 * "done/total" text, including the -1 it reports before it has any videos and the cap at the list
 * size.
 */
package com.tencent.qqlivekid.offline.aidl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadGroupInfoTest {
    @Test
    public void aGroupsProgressCountsFinishedVideosAndTheOneInFlightAndFinishesAtItsSize() {
        DownloadGroupInfo group = new DownloadGroupInfo();
        assertEquals(-1, group.getTotalProgress());
        group.mVidList = Arrays.asList("v1", "v2", "v3", "v4");
        group.mProgress = 60;
        // One video at 60% out of four: 60 / 4 = 15.
        assertEquals(15, group.getTotalProgress());

        group.updateStatus(3); // one finished: the next starts from 0
        // One finished video plus 0% of the next: (1 * 100 + 0) / 4 = 25.
        assertEquals(25, group.getTotalProgress());
        assertEquals("1/4", group.getDownloadDesc());

        group.updateStatus(4); // an error leaves the count
        assertEquals(4, group.getDownloadStatus());
        for (int i = 0; i < 5; i++) {
            group.updateStatus(3);
        }
        // Five more finishes after one already counted still stop at the list size, so the text
        // reads 4/4 and the progress 4 * 100 / 4 = 100.
        assertEquals("4/4", group.getDownloadDesc());
        assertEquals(100, group.getTotalProgress());
    }
}

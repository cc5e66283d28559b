/*
 * Tests LogTimeFilter's choice of log files by the hour written into the file name, and that
 * LogUploadManager reports a failed start to its IUploadCallback. The filter is built from two
 * hour instants and is then asked about single files.
 */
package com.tencent.qqlive.modules.vb.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogTimeFilterTest {
    /**
     * Turns a yyyyMMddHH string into epoch milliseconds at the start of that hour, read in the
     * JVM's default time zone.
     */
    private static long hour(String yyyyMMddHH) throws Exception {
        return new SimpleDateFormat("yyyyMMddHH").parse(yyyyMMddHH).getTime();
    }

    @Test
    public void picksXlogFilesWhoseHourInTheNameIsInsideTheRange() throws Exception {
        // The range runs from 08 to 10 on one day, and both ends count: 08 and 10 match, while 11
        // does not.
        LogTimeFilter filter = new LogTimeFilter(hour("2026121408"), hour("2026121410"));
        assertTrue(filter.isMatch(new File("/logs/main_2026121408.xlog")));
        // A suffix after the hour, such as "_1", still lets the name count as hour 10.
        assertTrue(filter.isMatch(new File("/logs/main_2026121410_1.xlog")));
        assertFalse(filter.isMatch(new File("/logs/main_2026121411.xlog")));
        // The hour 09 is inside the range, but a .log name is refused, so only the .xlog extension
        // matches; a name without an hour and a null file are refused as well.
        assertFalse(filter.isMatch(new File("/logs/main_2026121409.log")));
        assertFalse(filter.isMatch(new File("/logs/main.xlog")));
        assertFalse(filter.isMatch(null));
    }

    /** The upload service never initialised (no base info): the caller hears of the failure at once. */
    @Test
    public void anUploadThatCannotStartTellsItsCallbackOfTheFailure() {
        List<String> failed = new ArrayList<>();
        LogUploadManager.getInstance().uploadFileToNet(Collections.singletonList(new File("/logs/main.xlog")),
                Collections.<String, String>emptyMap(), "r1", new IUploadCallback() {
                    @Override
                    public void onUploadSuccess(String zipFileName, int count, int index) {
                    }

                    @Override
                    public void onUploadFail(String zipFileName, int index) {
                        failed.add(zipFileName);
                    }
                });
        // The failure arrives before uploadFileToNet returns, and the request id "r1" is passed as
        // the zip file name.
        assertEquals(Collections.singletonList("r1"), failed);
    }
}

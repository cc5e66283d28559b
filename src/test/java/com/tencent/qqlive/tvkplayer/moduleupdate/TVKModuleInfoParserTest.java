/*
 * Tests TVKModuleInfoParser.parseModuleInfo on a module config JSON with two ABI entries. The
 * entry matching the requested ABI supplies the version, URL and md5. A non-zero ret, a different
 * module name or an ABI missing from the list each make it throw.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TVKModuleInfoParserTest {
    private static String config(int ret, String name) {
        return "{\"ret\":" + ret + ",\"module_name\":\"" + name + "\",\"update_ver\":\"V1.2.3.4\",\"module_info\":["
                + "{\"cpu_abi\":\"armeabi-v7a\",\"url\":\"http://127.0.0.1/v7a.zip\",\"md5\":\"aa\"},"
                + "{\"cpu_abi\":\"arm64-v8a\",\"url\":\"http://127.0.0.1/v8a.zip\",\"md5\":\"bb\"}]}";
    }

    @Test
    public void takesTheLibraryBuiltForTheDevicesAbi() {
        // Asking for arm64-v8a picks the second entry, so the URL is v8a.zip and the md5 is bb.
        TVKModuleInfo info = TVKModuleInfoParser.parseModuleInfo(config(0, "DownloadProxy"), "DownloadProxy", "arm64-v8a");
        assertEquals("V1.2.3.4", info.getVersion());
        assertEquals("arm64-v8a", info.getCpuAbi());
        assertEquals("http://127.0.0.1/v8a.zip", info.getDownloadUrl());
        assertEquals("bb", info.getMd5());
    }

    @Test
    public void refusesAFailedAnswerAnotherModuleOrAMissingAbi() {
        // Each case changes one thing from the accepted input: ret becomes 1, the name becomes
        // "Other", or the ABI becomes x86.
        String[][] cases = {{config(1, "DownloadProxy"), "arm64-v8a"}, {config(0, "Other"), "arm64-v8a"},
                {config(0, "DownloadProxy"), "x86"}};
        for (String[] c : cases) {
            try {
                TVKModuleInfoParser.parseModuleInfo(c[0], "DownloadProxy", c[1]);
                // fail throws an AssertionError, which is an Error rather than an Exception, so
                // the catch below does not swallow it.
                fail("accepted " + c[1] + " in " + c[0]);
            } catch (Exception expected) {
                // the updater keeps its current module
            }
        }
    }
}

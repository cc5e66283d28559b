/*
 * Deletes both stored GUID files, then calls GUIDProvider through the content resolver until it
 * answers with a non-empty GUID. It checks that GUID against the stub server's value. The privacy
 * flag is set for the test and put back afterwards.
 */
package com.tencent.qqlivekid.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.utils.FileUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GUIDProviderTest {
    private static final String AGREED = "setting_privacy_agree";

    @Test
    public void aDeviceWithoutGuidGetsOneFromTheServerThroughTheProvider() throws Exception {
        // Null when the key was never set; finally then removes the key rather than writing a
        // value.
        String agreed = KidMMKV.getString(AGREED, null);
        try {
            StartApp.useForJceRoute();
            // Marks the privacy policy as agreed, as a user past the start would have.
            KidMMKV.putString(AGREED, "1");
            // a device without a GUID: none in the app's files nor on the card
            new File(Environment.getDataDirectory(), "data/com.tencent.qqlivekid/files/guid").delete();
            new File(FileUtil.getCacheRootPath(), "QQLiveKid/guid").delete();
            ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
            String guid = "";
            // Polls up to 100 times, 100 ms apart, for about 10 s of wall time, until the answer
            // holds a non-empty GUID.
            for (int i = 0; i < 100 && guid.isEmpty(); i++) {
                Bundle answer = resolver.call(GUIDProvider.GUID_URI, GUIDProvider.GET_GUID, null, null);
                // A missing key reads as the empty default, which keeps the loop going.
                guid = answer.getString(GUIDProvider.GUID, "");
                Thread.sleep(100);
                // Runs what the call posted to the main looper before the next poll.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // strGuid of stubs/localserver/data/jce_StGuidGet.json
            assertEquals("5f2c8e0a9b7d41c3a6e4f0b1d2c3e4f5", guid);
        } finally {
            // the agreement is kept beyond this test's app (the host keeps the key-value store between tests)
            if (agreed == null) {
                KidMMKV.removeValueForKey(AGREED);
            } else {
                KidMMKV.putString(AGREED, agreed);
            }
        }
    }
}

/*
 * Runs one id fetch task on the test thread and checks that it reports success and stores two
 * valid ids. The route setup and the SDK singleton come first, so the task meets them when it
 * runs.
 */
package com.tencent.omgid.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.storage.StorageManager;
import com.tencent.qqlivekid.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The OMGID fetch at start: challenge, signed check, then the ids, parsed and stored (the replacement server). */
@RunWith(RobolectricTestRunner.class)
public class IdFetchTaskTest {

    @Test
    public void theServersIdsAreParsedAndStored() throws Exception {
        // Called before the SDK and the task are created, so their requests take the route this
        // call sets up.
        StartApp.useForJceRoute(); // the device's proxy: the replacement server
        Context context = RuntimeEnvironment.getApplication();
        OMGIDSdk.getInstance(context, "YOUR_OMGID_PHONE_APP_ID", "", "guid-1", "", "");
        AtomicReference<Boolean> result = new AtomicReference<>();

        // run() is called directly, so the callback has fired by the next line; result::set stores
        // the Boolean it receives.
        new IdFetchTask(context, 1, null, result::set).run();

        assertEquals(Boolean.TRUE, result.get());
        // Both entities are read back by index, 0 and 1, from the storage the task wrote.
        MidEntity business = StorageManager.getInstance(context).readAnyEntity(0);
        MidEntity omgid = StorageManager.getInstance(context).readAnyEntity(1);
        assertTrue(business.getId(), business.isValid());
        // Characters 36 to 38 of the business id must read 001, so that id must be at least 39
        // characters long.
        assertEquals("001", business.getId().substring(36, 39));
        assertTrue(omgid.getId(), omgid.isValid());
    }
}

// Stand-in for the Qimei device-id SDK, which can't be had: the id is made on the device (a random
// UUID kept in the app's preferences) instead of being issued by the Qimei servers.
package com.tencent.beacon.qimei;

public interface IAsyncQimeiListener {
    void onQimeiDispatch(Qimei qimei);
}

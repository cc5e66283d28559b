/*
 * A single shared log sink that BeaconInitializer hands to the Qimei SDK; each message goes to
 * ICLog at info level under the TMReport tag.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import com.lanvenex.icsdk.common.ICLog;
import com.tencent.ktsdk.qimei.log.IObservableLog;

public final class BeaconLogObserver implements IObservableLog {

    public static final BeaconLogObserver instance = new BeaconLogObserver();

    private BeaconLogObserver(){

    }
    @Override
    public final void onLog(String log) {
        ICLog.i("TMReport", log);
    }
}

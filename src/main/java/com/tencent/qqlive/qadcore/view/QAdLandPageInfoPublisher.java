/*
 * Sends landing-page timing, the load and stay durations, to listeners held in one static manager
 * shared across the process. Callers register an ILandPageInfoCallback. Each notifyAllListeners
 * call hands one LandPageInfo to the manager's notify pass and then clears the manager, so a
 * listener must register again to hear a later publish.
 */
package com.tencent.qqlive.qadcore.view;

import com.tencent.qqlive.utils.ListenerMgr;

public class QAdLandPageInfoPublisher {

    public static class LandPageInfo {
        private long lpLoadDuration;
        private long lpStayDuration;

        /**
         * Both durations are stored as given, and no unit or range is checked.
         */
        public LandPageInfo(long lpLoadDuration, long lpStayDuration) {
            this.lpStayDuration = -1;
            this.lpLoadDuration = lpLoadDuration;
            this.lpStayDuration = lpStayDuration;
        }

        public long getLpLoadDuration() {
            return lpLoadDuration;
        }

        public long getLpStayDuration() {
            return lpStayDuration;
        }
    }

    private static ListenerMgr<ILandPageInfoCallback> landPageInfoCallbackListenerMgr = new ListenerMgr<>();

    public interface ILandPageInfoCallback {
        void onPublishLandPage(LandPageInfo landPageInfo);
    }

    public static void notifyAllListeners(final LandPageInfo landPageInfo) {
        // The anonymous callback captures landPageInfo and passes the same object to each listener
        // the manager visits.
        landPageInfoCallbackListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ILandPageInfoCallback>() {
            @Override
            public void onNotify(ILandPageInfoCallback landPageInfoCallback) {
                landPageInfoCallback.onPublishLandPage(landPageInfo);
            }
        });
        // Clearing comes after the notify pass, so the registrations are dropped only once this
        // publish has gone out to them.
        landPageInfoCallbackListenerMgr.clear();
    }

    public static void register(ILandPageInfoCallback iLandPageInfoCallback) {
        landPageInfoCallbackListenerMgr.register(iLandPageInfoCallback);
    }

    public static void unregister(ILandPageInfoCallback iLandPageInfoCallback) {
        landPageInfoCallbackListenerMgr.unregister(iLandPageInfoCallback);
    }
}

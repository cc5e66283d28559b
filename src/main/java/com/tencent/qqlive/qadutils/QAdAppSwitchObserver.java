package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

/**
 * Tells the ad modules when the app goes to the background and comes back; the host's service
 * handler watches the app and calls the listeners.
 */
public class QAdAppSwitchObserver {
    public interface IFrontBackgroundSwitchListener {
        void onSwitchFront();

        /**
         * The app came to the front again while it was already in front (a second start).
         */
        void onReSwitchFont();

        void onSwitchBackground();
    }

    public static void register(IFrontBackgroundSwitchListener listener) {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        if (handler != null && listener != null) {
            handler.register(listener);
        }
    }

    public static void unregister(IFrontBackgroundSwitchListener listener) {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        if (handler != null && listener != null) {
            handler.unregister(listener);
        }
    }
}

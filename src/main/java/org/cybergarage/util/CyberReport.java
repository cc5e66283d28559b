package org.cybergarage.util;

import java.util.HashMap;

/**
 * Hands events of the UPnP stack (searches, control failures) to the host's reporter.
 */
public final class CyberReport {

    public interface Reporter {
        boolean report(String eventName, HashMap<String, String> params);
    }

    public static final CyberReport REPORT = new CyberReport();

    private volatile Reporter reporter;

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    /**
     * @return false when no reporter is set or it did not take the event
     */
    public boolean report(String eventName, HashMap<String, String> params) {
        Reporter current = reporter;
        return current != null && current.report(eventName, params);
    }
}

/*
 * Lists four report strategies, each declared with an integer code from 0 to 3.
 */
package com.tencent.odk;

public enum OdkStatReportStrategy {
    INSTANT(0),
    ONLY_WIFI(1),
    APP_LAUNCH(2),
    BATCH(3);

    OdkStatReportStrategy(int value) {
    }
}

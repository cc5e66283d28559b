/*
 * Orders Wi-Fi scan results by ascending signal level, so sorting places the strongest network
 * last.
 */
package com.tencent.omgid.system;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class ScanResultLevelComparator implements Comparator<ScanResult> {
    @Override
    public int compare(ScanResult lhs, ScanResult rhs) {
        return lhs.level - rhs.level;
    }
}

package com.tencent.tad.utils;

import com.tencent.adcore.utility.SLog;

/**
 * The old splash SDK's log: the ad core's log (SLog) under the name its files use.
 */
public class TLog extends SLog {
}

/*
 * Plain data holder carrying one public string field, time_limit, with no behavior.
 */
package com.tencent.qqlive.dlna.data;

public class PlayTime {
    public String time_limit;
}

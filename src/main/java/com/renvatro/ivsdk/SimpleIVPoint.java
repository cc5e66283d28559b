/*
 * Holds one point's type, event id and three timing values.
 */
package com.renvatro.ivsdk;

public class SimpleIVPoint {
    public String type;
    public String event_id;
    public double prepare_time;
    public double start_time;
    public double end_time;
}

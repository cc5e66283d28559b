package com.tencent.qqlive.monitor;

/**
 * Sensor access for the player, through the app's privacy monitor
 * ({@link com.tencent.qmethod.pandoraex.monitor.SensorMonitor}).
 */
public class SensorMonitor extends com.tencent.qmethod.pandoraex.monitor.SensorMonitor {
}

package com.tencent.qqlive.imagelib.inject.base.schedule;

/**
 * How far an image request may go: memory cache only, down to the disk cache, or the network.
 */
public enum RequestLevel {
    MEMORY,
    DISK,
    NETWORK
}

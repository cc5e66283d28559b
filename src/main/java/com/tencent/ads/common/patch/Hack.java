package com.tencent.ads.common.patch;

/**
 * The class that the ad SDK's views refer to so that a hot patch can replace them (a class in another
 * dex keeps them from being pre-verified). Nothing runs in it.
 */
public class Hack {
}

package com.tencent.tad.cache;

/**
 * Empty package-private class with no members or behaviour.
 */
class TadStat$1 {
}

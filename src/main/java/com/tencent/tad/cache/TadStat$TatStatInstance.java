package com.tencent.tad.cache;

/**
 * Holds the single TadStat. INSTANCE is created once, when getInstance first touches this class.
 */
class TadStat$TatStatInstance {
    
    static final TadStat INSTANCE = new TadStat();
    
    
    private TadStat$TatStatInstance(){}
    
}

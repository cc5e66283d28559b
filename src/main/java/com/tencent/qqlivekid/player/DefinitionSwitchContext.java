/*
 * Holds the definition being left, the one requested, and the isSwitchingAfterOpenVip flag, all
 * three replaceable through setters after construction.
 */
package com.tencent.qqlivekid.player;

public class DefinitionSwitchContext {
    private Definition mLastDefinition;
    private Definition mWantedDefinition;
    private boolean mIsSwitchingAfterOpenVip;
    /**
     * The flag keeps its default of false with this constructor.
     */
    public DefinitionSwitchContext(Definition lastDefinition, Definition wantedDefinition) {
        mLastDefinition = lastDefinition;
        mWantedDefinition = wantedDefinition;
    }

    public DefinitionSwitchContext(Definition lastDefinition, Definition wantedDefinition, boolean isSwitchingAfterOpenVip) {
        mLastDefinition = lastDefinition;
        mWantedDefinition = wantedDefinition;
        mIsSwitchingAfterOpenVip = isSwitchingAfterOpenVip;
    }

    public Definition getLastDefinition() {
        return mLastDefinition;
    }

    public void setLastDefinition(Definition mLastDefinition) {
        this.mLastDefinition = mLastDefinition;
    }

    public Definition getWantedDefinition() {
        return mWantedDefinition;
    }

    public void setWantedDefinition(Definition mWantedDefinition) {
        this.mWantedDefinition = mWantedDefinition;
    }

    public boolean isSwitchingAfterOpenVip() {
        return mIsSwitchingAfterOpenVip;
    }

    public void setIsSwitchingAfterOpenVip(boolean mIsSwitchingAfterOpenVip) {
        this.mIsSwitchingAfterOpenVip = mIsSwitchingAfterOpenVip;
    }
}

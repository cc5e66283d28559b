/*
 * Five head-bar settings: four boolean switches and an int action type. All are primitives, so
 * writeTo always emits tags 0 to 4, and readFrom reads them all as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiHeadBarInfo extends JceStruct {
    public int actionType;
    public boolean closeBgAnimation;
    public boolean closeRedDot;
    public boolean needLogin;
    public boolean openGrowthSystem;

    public DokiHeadBarInfo() {
        // All four flags default to true; because readFrom passes each current value as fallback,
        // any flag missing from the payload stays true on a new instance, while actionType stays
        // 0.
        this.closeBgAnimation = true;
        this.openGrowthSystem = true;
        this.closeRedDot = true;
        this.needLogin = true;
        this.actionType = 0;
    }

    public DokiHeadBarInfo(boolean closeBgAnimation, boolean openGrowthSystem, boolean closeRedDot, boolean needLogin, int actionType) {
        this.closeBgAnimation = closeBgAnimation;
        this.openGrowthSystem = openGrowthSystem;
        this.closeRedDot = closeRedDot;
        this.needLogin = needLogin;
        this.actionType = actionType;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.closeBgAnimation, 0);
        _os.write(this.openGrowthSystem, 1);
        _os.write(this.closeRedDot, 2);
        _os.write(this.needLogin, 3);
        _os.write(this.actionType, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Tag order must match writeTo: booleans at 0 to 3, then the int at 4.
        this.closeBgAnimation = _is.read(this.closeBgAnimation, 0, false);
        this.openGrowthSystem = _is.read(this.openGrowthSystem, 1, false);
        this.closeRedDot = _is.read(this.closeRedDot, 2, false);
        this.needLogin = _is.read(this.needLogin, 3, false);
        this.actionType = _is.read(this.actionType, 4, false);
    }
}

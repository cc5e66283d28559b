/*
 * Wraps a gesture switch and two nested structs, a gesture info and an easter egg info, as JCE
 * tags 0, 1 and 2. The static cache objects are handed to the stream only to name the type to
 * decode for each nested tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdGestureItem extends JceStruct {
    static AdEasterEggInfo cache_easterEggInfo = new AdEasterEggInfo();
    static AdGestureInfo cache_gestureInfo = new AdGestureInfo();
    public boolean enableGesture = false;
    public AdEasterEggInfo easterEggInfo = null;
    public AdGestureInfo gestureInfo = null;

    public AdGestureItem() {
    }

    public AdGestureItem(boolean enableGesture, AdGestureInfo gestureInfo, AdEasterEggInfo easterEggInfo) {
        this.enableGesture = enableGesture;
        this.gestureInfo = gestureInfo;
        this.easterEggInfo = easterEggInfo;
    }

    public final void readFrom(JceInputStream stream) {
        this.enableGesture = stream.read(this.enableGesture, 0, false);
        this.gestureInfo = (AdGestureInfo) stream.read(cache_gestureInfo, 1, false);
        // Nested structs come back from the stream's generic struct read and are cast, so the
        // cache object passed must match the declared field type.
        this.easterEggInfo = (AdEasterEggInfo) stream.read(cache_easterEggInfo, 2, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.enableGesture, 0);
        if (this.gestureInfo != null) {
            stream.write(this.gestureInfo, 1);
        }
        if (this.easterEggInfo != null) {
            stream.write(this.easterEggInfo, 2);
        }
    }
}

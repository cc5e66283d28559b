/*
 * Forwards each frame-available callback to the owning stream's processFrame while holding its
 * frameLock, so frame processing is serialized with other holders of that lock; failures are
 * logged, not rethrown.
 */
package com.tencent.monet.surface;

import android.graphics.SurfaceTexture;

import com.tencent.monet.api.inputstream.MonetSurfaceTexture;
import com.tencent.monet.util.Logger2;

class FrameListener implements SurfaceTexture.OnFrameAvailableListener {
    final MonetSurfaceInputStream stream;

    FrameListener(MonetSurfaceInputStream stream) {
        this.stream = stream;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (stream.frameLock) {
            try {
                // A plain SurfaceTexture fails this cast, and the ClassCastException is caught and
                // logged below.
                stream.processFrame((MonetSurfaceTexture) surfaceTexture);
            } catch (Exception ex) {
                Logger2.error("MonetSurfaceInputStream", "onFrameAvailable, processFrame fail, ex=" + ex.toString());
            }
        }
    }
}

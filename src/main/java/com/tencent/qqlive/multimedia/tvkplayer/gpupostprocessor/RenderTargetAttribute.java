/*
 * Abstract base for a render target's settings. RenderTarget.attach calls prepare on each accepted
 * attach, and getTexture returns the protected texture field, which stays null unless a subclass
 * sets it.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.texture.RenderTexture;

public abstract class RenderTargetAttribute {

    protected TargetType targetType;
    protected RenderTexture texture;

    RenderTargetAttribute() {
    }

    public abstract void prepare();

    public enum TargetType {
        NONE(0),
        QUADTARGET(1);

        private final int code;

        TargetType(int code) {
            this.code = code;
        }

    }

    protected final RenderTexture getTexture() {
        return this.texture;
    }

}

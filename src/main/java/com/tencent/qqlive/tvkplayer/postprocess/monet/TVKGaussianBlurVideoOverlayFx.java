/*
 * A video effect that blurs a region of the frame and overlays it, with both regions set as
 * normalized rectangles and a background size in pixels. The setters store their values and
 * forward them to the module if one exists. createModule replays all stored values onto a newly
 * built module, so settings made before it exists are not lost.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.monet.api.MonetContext;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.singleinput.IMonetGaussianBlurVideoOverlayModule;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKGaussianBlurVideoOverlayFx;

public class TVKGaussianBlurVideoOverlayFx extends TVKMonetFxBase implements ITVKGaussianBlurVideoOverlayFx {

    /**
     * A rectangle in fractions of the frame; the defaults 0,0,1,1 cover the whole frame.
     */
    public class NormalizedRect {
        public NormalizedRect() {
            left = 0.f;
            top = 0.f;
            right = 1.f;
            bottom = 1.f;
        }
        float left;
        float top;
        float right;
        float bottom;
    }
    private NormalizedRect blurRect = new NormalizedRect();
    private NormalizedRect overlayRect = new NormalizedRect();
    /**
     * A portrait 720x1280 background applies until setBlurBackgroundSize is called.
     */
    private int backgroundWidth = 720;
    private int backgroundHeight = 1280;

    @Override
    public String getModuleName() {
        return "MonetGaussianBlurVideoOverlayModule";
    }

    @Override
    public IMonetModule createModule(MonetContext context) {
        IMonetModule moudule = super.createModule(context);
        if (moudule instanceof IMonetGaussianBlurVideoOverlayModule) {
            IMonetGaussianBlurVideoOverlayModule gaussianBlurModule = (IMonetGaussianBlurVideoOverlayModule)moudule;
            gaussianBlurModule.setBlurRect(blurRect.left, blurRect.top, blurRect.right, blurRect.bottom);
            gaussianBlurModule.setOverlayRect(overlayRect.left, overlayRect.top, overlayRect.right, overlayRect.bottom);
            gaussianBlurModule.setBlurBackgroundSize(backgroundWidth, backgroundHeight);
        }
        return moudule;
    }

    @Override
    public void setBlurBackgroundSize(int width, int height) {
        backgroundWidth = width;
        backgroundHeight = height;
        if (this.module != null && this.module instanceof IMonetGaussianBlurVideoOverlayModule) {
            ((IMonetGaussianBlurVideoOverlayModule) this.module).setBlurBackgroundSize(width, height);
        }
    }

    @Override
    public void setBlurRect(float left, float top, float right, float bottom) {
        blurRect.left = left;
        blurRect.top = top;
        blurRect.right = right;
        blurRect.bottom = bottom;
        if (this.module != null && this.module instanceof IMonetGaussianBlurVideoOverlayModule) {
            ((IMonetGaussianBlurVideoOverlayModule) this.module).setBlurRect(left, top, right, bottom);
        }
    }

    @Override
    public void setOverlayRect(float left, float top, float right, float bottom) {
        overlayRect.left = left;
        overlayRect.top = top;
        overlayRect.right = right;
        overlayRect.bottom = bottom;
        if (this.module != null && this.module instanceof IMonetGaussianBlurVideoOverlayModule) {
            ((IMonetGaussianBlurVideoOverlayModule) this.module).setOverlayRect(left, top, right, bottom);
        }
    }
}

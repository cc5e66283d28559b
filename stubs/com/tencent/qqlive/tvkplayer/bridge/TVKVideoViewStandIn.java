// Stand-in for the TVK player SDK's video view (outside SDK): a plain view group, nothing is rendered into it.
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;

public class TVKVideoViewStandIn extends FrameLayout implements ITVKVideoViewBase {

    public TVKVideoViewStandIn(Context context) {
        super(context);
    }

    @Override
    public View getCurrentLogoSurfaceView() {
        return null;
    }
}

// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

import android.view.View;

/** The view the player renders into; implementations are Android views (ViewGroups). */
public interface ITVKVideoViewBase extends ITVKDrawableContainer {

    interface IVideoViewCallBack {
        void onSurfaceCreated(Object surface);

        void onSurfaceChanged(Object surface);

        void onSurfaceDestroy(Object surface);
    }

    void addView(View child);

    void removeView(View child);

    /** The surface the static logo is drawn on, or null. */
    View getCurrentLogoSurfaceView();
}

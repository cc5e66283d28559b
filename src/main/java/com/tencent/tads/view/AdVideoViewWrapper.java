/*
 * Builds one of two video views, a texture-based one or a system one, chosen once from
 * SplashHighSpeedFileUtils.useTextureVideoView() when the wrapper is created. Each playback and
 * listener method then forwards to that single view based on useTextureVideoView. Only the chosen
 * field is non-null, and the forwarding methods use it without a null check. resizeVideoArea acts
 * only on the system view, sizing it to a 1080:1920 shape inside a FrameLayout parent.
 */
package com.tencent.tads.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.adcore.utility.SLog;
import com.tencent.tads.utility.SplashHighSpeedFileUtils;

public class AdVideoViewWrapper {
    private static final String TAG = "AdVideoViewWrapper";

    private AdTextureVideoView textureVideoView;
    private AdSystemVideoView systemVideoView;
    /**
     * Decides which of the two fields every method dereferences; it must stay in step with the
     * field that was actually created.
     */
    private boolean useTextureVideoView = false;

    private AdVideoViewWrapper(Context context) {
        useTextureVideoView = SplashHighSpeedFileUtils.useTextureVideoView();

        if (useTextureVideoView) {
            textureVideoView = new AdTextureVideoView(context);
        } else {
            systemVideoView = new AdSystemVideoView(context);
        }

        SLog.d(TAG, "create, textureVideoView: " + textureVideoView
                + ", systemVideoView: " + systemVideoView);

        if (textureVideoView != null) {
            useTextureVideoView = true;
        }
        if (systemVideoView != null) {
            useTextureVideoView = false;
        }

        SLog.toast(useTextureVideoView ? "use texture video view" : "use system video view");
    }

    /**
     * Each call creates a fresh wrapper and a new underlying video view.
     */
    public static AdVideoViewWrapper create(Context context) {
        return new AdVideoViewWrapper(context);
    }

    /**
     * Returns whichever view was created, so callers can place it in their layout.
     */
    public View getVideoView() {
        return useTextureVideoView ? textureVideoView : systemVideoView;
    }

    public void pause() {
        if (useTextureVideoView) {
            textureVideoView.pause();
        } else {
            systemVideoView.pause();
        }
    }

    public void resizeVideoArea(int width, int height) {
        // The texture view fits its aspect ratio itself in onMeasure, so resizing only applies to
        // the system view.
        if (useTextureVideoView) {
            return;
        }

        SLog.d(TAG, "resizeVideoArea: width = " + width + ", height = " + height
                + ", videoView: " + systemVideoView);

        // A FrameLayout parent is required because the layout params are cast to
        // FrameLayout.LayoutParams below, and sizes below 1 are ignored.
        if (systemVideoView == null || !(systemVideoView.getParent() instanceof FrameLayout)
                || width < 1 || height < 1) {
            return;
        }

        // Fit the view to a 1080:1920 aspect ratio unless the area already has it
        if (height * 1080 == width * 1920) {
            // Example: 540x960 gives 960*1080 = 540*1920 = 1036800, so the area already matches
            // and is used as is.
            systemVideoView.setVideoSize(width, height);
        } else {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) systemVideoView.getLayoutParams();
            // Example of a wider area, 1080x1800: 1800/1920 = 0.94 < 1.0, so the width fills and
            // the height becomes 1920, and topMargin = -120 keeps the bottom edge flush while the
            // top overflows.
            if (1.0f * height / 1920 < 1.0f * width / 1080) {
                p.width = width;
                p.height = width * 1920 / 1080;
                p.topMargin = height - p.height;
            } else {
                // Example of a taller area, 1080x2400: the height fills, width = 2400*1080/1920 =
                // 1350, and leftMargin = (1080-1350)/2 = -135 centres it and crops both sides.
                p.height = height;
                p.width = height * 1080 / 1920;
                p.leftMargin = (width - p.width) / 2;
            }

            // The layout params object is edited in place, and the video size is set to match the
            // new box.
            systemVideoView.setVideoSize(p.width, p.height);

            SLog.d(TAG, "resizeVideoArea: p.width = " + p.width + ", p.height = " + p.height);

            systemVideoView.invalidate();
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (useTextureVideoView) {
            textureVideoView.setOnCompletionListener(listener);
        } else {
            systemVideoView.setOnCompletionListener(listener);
        }
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        if (useTextureVideoView) {
            textureVideoView.setOnErrorListener(listener);
        } else {
            systemVideoView.setOnErrorListener(listener);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        if (useTextureVideoView) {
            textureVideoView.setOnPreparedListener(listener);
        } else {
            systemVideoView.setOnPreparedListener(listener);
        }
    }

    public void setShouldRequestAudioFocus(boolean value) {
        if (useTextureVideoView) {
            textureVideoView.setShouldRequestAudioFocus(value);
        } else {
            // For the system view, audio focus is configured only on Android O and later, with
            // true mapped to AUDIOFOCUS_GAIN and false to AUDIOFOCUS_NONE; on older versions this
            // call changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (value) {
                    systemVideoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_GAIN);
                } else {
                    systemVideoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
                }
            }
        }
    }

    public void setVideoPath(String path) {
        if (useTextureVideoView) {
            textureVideoView.setVideoPath(path);
        } else {
            systemVideoView.setVideoPath(path);
        }
    }

    public void start() {
        if (useTextureVideoView) {
            textureVideoView.start();
        } else {
            systemVideoView.start();
        }
    }

    public void stopPlayback() {
        if (useTextureVideoView) {
            textureVideoView.stopPlayback();
        } else {
            systemVideoView.stopPlayback();
        }
    }
}

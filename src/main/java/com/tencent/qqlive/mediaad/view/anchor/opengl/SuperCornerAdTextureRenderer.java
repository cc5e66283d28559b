/*
 * Runs on the render thread of TextureSurfaceRenderer: initGLComponents makes an external texture
 * and the shader program, then publishes a SurfaceTexture on that texture and wakes any caller
 * blocked in getVideoTexture. Frames from the player only raise a flag in onFrameAvailable. Each
 * draw that sees the flag latches the newest frame, applies the SurfaceTexture's transform, and
 * blends the two halves of the frame into one premultiplied RGBA quad over the whole viewport.
 * deinitGLComponents frees the SurfaceTexture, program and texture on the same thread.
 */
package com.tencent.qqlive.mediaad.view.anchor.opengl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the video of a super corner ad, which carries its own transparency: each frame holds the
 * colour in its left half and the alpha (as grey) in its right half. The media player renders into
 * getVideoTexture().
 */
public class SuperCornerAdTextureRenderer extends TextureSurfaceRenderer
        implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Positions pass through unchanged, and texture coordinates go through the SurfaceTexture's
     * transform, so the frame's orientation and crop are honoured.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;\n"
                    + "}\n";
    /**
     * Example: at vTexCoord.x = 0.4 the colour is read at x 0.2 and the alpha at x 0.7, on the
     * same row. Colour is multiplied by the alpha, so the output is premultiplied.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform samplerExternalOES uTexture;\n"
                    + "void main() {\n"
                    + "  vec4 color = texture2D(uTexture, vec2(vTexCoord.x * 0.5, vTexCoord.y));\n"
                    + "  vec4 alpha = texture2D(uTexture, vec2(vTexCoord.x * 0.5 + 0.5, vTexCoord.y));\n"
                    + "  gl_FragColor = vec4(color.rgb * alpha.r, alpha.r);\n"
                    + "}\n";
    /**
     * The corners of clip space in triangle-strip order (bottom-left, bottom-right, top-left,
     * top-right), paired one to one with TEX_COORDS so the whole texture fills the viewport.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * A 4x4 column-major matrix, refilled from the SurfaceTexture before each draw.
     */
    private final float[] mTexMatrix = new float[16];
    /**
     * Written on the render thread and read by callers of getVideoTexture, so it is volatile. The
     * lock serves only the wait/notify handshake.
     */
    private volatile SurfaceTexture mVideoTexture;
    private final Object mVideoTextureLock = new Object();
    private int mTextureId;
    private int mProgram;
    /**
     * Set on the thread that delivers onFrameAvailable and cleared by draw on the render thread.
     */
    private volatile boolean mFrameAvailable;
    private volatile int mVideoWidth;
    private volatile int mVideoHeight;

    public SuperCornerAdTextureRenderer(SurfaceTexture surfaceTexture, int width, int height) {
        super(surfaceTexture, width, height);
    }

    /**
     * The texture the video goes to; waits until the GL thread has made it.
     */
    public SurfaceTexture getVideoTexture() {
        // Each wait wakes after at most one second to check again. An interrupt returns null, so
        // callers must handle a null texture.
        synchronized (mVideoTextureLock) {
            while (mVideoTexture == null) {
                try {
                    mVideoTextureLock.wait(1000);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return mVideoTexture;
        }
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    @Override
    protected boolean initGLComponents() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureId = textures[0];
        // A SurfaceTexture can only fill an external OES texture. That target also accepts only
        // CLAMP_TO_EDGE wrapping.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        mProgram = createProgram();
        // When the program fails, this returns before the SurfaceTexture exists, so no texture is
        // published.
        if (mProgram == 0) {
            return false;
        }
        SurfaceTexture videoTexture = new SurfaceTexture(mTextureId);
        videoTexture.setOnFrameAvailableListener(this);
        // Setting the field and calling notifyAll under the same lock means a waiter cannot miss
        // the wake-up.
        synchronized (mVideoTextureLock) {
            mVideoTexture = videoTexture;
            mVideoTextureLock.notifyAll();
        }
        return true;
    }

    @Override
    protected void deinitGLComponents() {
        // Runs on the render thread after the loop has ended, while the context is still current.
        if (mVideoTexture != null) {
            mVideoTexture.release();
            mVideoTexture = null;
        }
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
        GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
    }

    @Override
    protected boolean draw() {
        // Returning false with no new frame makes the base loop skip eglSwapBuffers, so the last
        // frame stays on screen.
        if (!mFrameAvailable || mVideoTexture == null) {
            return false;
        }
        // The flag is cleared before updateTexImage, so a frame that arrives during this draw
        // raises it again and is drawn next time.
        mFrameAvailable = false;
        // Latches the newest frame. This must run on the thread that owns the GL context.
        mVideoTexture.updateTexImage();
        mVideoTexture.getTransformMatrix(mTexMatrix);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(mProgram);
        // Attribute and uniform locations are looked up by name on every frame.
        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, mTexMatrix, 0);
        GLES20.glEnableVertexAttribArray(position);
        // buffer() builds a new direct buffer on every call, for both arrays.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer(VERTICES));
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, buffer(TEX_COORDS));
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        // Four strip vertices make two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        return true;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        mFrameAvailable = true;
    }

    private static FloatBuffer buffer(float[] values) {
        // Each float takes 4 bytes (8 values make 32 bytes) in the platform's byte order. The
        // position is reset to 0 so GL reads from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Returns 0, the GL value for no program, when either shader fails to compile or the link
     * fails. The failed program is deleted.
     */
    private static int createProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Returns 0 when compilation fails, deleting the failed shader first.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}

/*
 * Draws a pill-shaped volume meter: a rounded background in DsrManager's back colour and, while
 * the status is RECORDING, a second rounded fill whose radial gradient rings grow with the volume.
 * Ring colours are computed once in init from the manager's start colour, end colour and layer
 * count. Ring stops are recomputed on every draw from the current volume. setCurrentVolume,
 * setDsrStatus and setFloatContainer only store values, so callers must request a redraw to see
 * them.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.tad.service.dsr.DsrManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Arrays;

/**
 * 说明：音量动画总容器
 */
public class DsrContainer extends LinearLayout {
    private static final String TAG = "DsrContainer";

    /**
     * Holds a pair of identical colours per layer followed by two transparent entries; it is built
     * once in init and not refreshed afterwards.
     */
    private int[] volumeColors;
    private int conVolumeLayers;
    private Paint fillPaint;
    private Paint gradientPaint;
    private double currentVolume;
    private DsrManager.DsrStatus dsrStatus;
    private FrameLayout floatContainer;


    public DsrContainer(Context context) {
        super(context);
        init();
    }

    public DsrContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 计算每一层的颜色以及中间过渡颜色值，如果渐变层数为1则直接使用开始颜色
     *
     * @param start 开始的颜色值
     * @param end   结束的颜色值
     * @param layer 渐变新增的层数
     * @return 颜色集合
     */
    @ColorInt
    private static int[] getVolumeColors(@ColorInt int start, @ColorInt int end, int layer) {
        // With layer 0, the four colours pair with stops [0, p, p, 1] to make a smooth blend from
        // start to end up to the volume point.
        if (layer == 0) {
            return new int[]{start, end, Color.TRANSPARENT, Color.TRANSPARENT};
        } else if (layer == 1) {
            return new int[]{start, start, Color.TRANSPARENT, Color.TRANSPARENT};
        } else {
            int[] colors = new int[2 * layer + 2];
            int secondLayer = layer - 1;
            // The unsigned shifts isolate each 8-bit channel, and integer division rounds toward
            // zero. Example with layer 3 and alpha 0x20 to 0x80: the step is (0x80 - 0x20) / 2 =
            // 0x30, giving layer alphas 0x20, 0x50 and 0x80.
            int alphaGradient = ((end >>> 24) - (start >>> 24)) / secondLayer;
            int redGradient = ((end << 8 >>> 24) - (start << 8 >>> 24)) / secondLayer;
            int greenGradient = ((end << 16 >>> 24) - (start << 16 >>> 24)) / secondLayer;
            int blueGradient = ((end << 24 >>> 24) - (start << 24 >>> 24)) / secondLayer;
            for (int i = 0; i < layer; i++) {
                // Each layer colour is written twice so the matching stops form a solid band with
                // hard edges; layer 3 gives [c0, c0, c1, c1, c2, c2, transparent, transparent].
                // Adding the shifted deltas to the packed start stays inside each channel, because
                // every result lies between that channel's start and end values.
                colors[2 * i + 1] = start + (alphaGradient * i << 24)
                        + (redGradient * i << 16)
                        + (greenGradient * i << 8)
                        + blueGradient * i;
                colors[2 * i] = colors[2 * i + 1];
            }
            colors[2 * layer] = Color.TRANSPARENT;
            colors[2 * layer + 1] = Color.TRANSPARENT;
            return colors;

        }

    }

    /**
     * 设置层色整体位置
     *
     * @param width            容器宽度
     * @param currentProgress  当前进度比例，通过1px的偏移矫正
     * @param extend           扩展层数
     * @return FLOAT 重新设置每一层的位置
     */
    private static float[] getVolumePoints(int width, float currentProgress, int extend) {
        float[] targetPoints;
        // These four stops match the four colours that getVolumeColors returns for 0 or 1 layers.
        if (extend == 0 || extend == 1) {
            targetPoints = new float[]{0.0F, currentProgress, currentProgress, 1.0F};
        } else {
            targetPoints = new float[2 * extend + 2];
            float step = currentProgress / (1F * extend);//每层渐变的距离
            float pointOffset = 1 * 1F / (width * 1F);//1px对应的位置比例
            for (int i = 1; i < extend + 1; i++) {
                // Each band ends 1/width past where the next band begins, so neighbouring bands
                // overlap slightly. Example: extend 3, progress 0.6 and width 300 give step 0.2
                // and stops [0, 0.2033, 0.2, 0.4033, 0.4, 0.6033, 0.6, 1.0]; transparent starts at
                // 0.6.
                targetPoints[2 * i - 1] = step * i + pointOffset;
                targetPoints[2 * i] = step * i;
            }
            targetPoints[0] = 0.0F;
            targetPoints[2 * extend + 1] = 1.0F;
        }

        return targetPoints;
    }

    private void init() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setShader(null);
        fillPaint.setColor(DsrManager.getInstance().getBackColor());

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);

        conVolumeLayers = DsrManager.getInstance().getVolumeLayers();
        volumeColors = getVolumeColors(DsrManager.getInstance().getStartColor(),
                DsrManager.getInstance().getEndColor(), conVolumeLayers);

        QAdLog.d(TAG, new StringBuilder("dsr volumeColors:").append(Arrays.toString(volumeColors)).toString());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, fillPaint);//绘制总容器背景
        if (dsrStatus == DsrManager.DsrStatus.RECORDING) {
            // Volume is read as a percentage: 50 puts the outer edge of the coloured rings halfway
            // along the gradient radius.
            float factor = (float) (currentVolume / 100d);
            int gradientWidth = getWidth();
            if (floatContainer != null) {
                // The radius equals this shifted centre X, so the rings reach the view's left
                // edge.
                gradientWidth -= floatContainer.getWidth() / 2;//存在浮层时渐变圆心X轴位置需减去其一半宽度
            }
            RadialGradient radialGradient = new RadialGradient(gradientWidth, getHeight() / 2,
                    gradientWidth, volumeColors, getVolumePoints(getWidth(), factor, conVolumeLayers), Shader.TileMode.REPEAT);

            gradientPaint.setShader(radialGradient);
            canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, gradientPaint);
        }
        canvas.restore();
        super.onDraw(canvas);
    }

    /**
     * Only stores the value and does not invalidate.
     */
    public void setCurrentVolume(double currentVolume) {
        this.currentVolume = currentVolume;
    }

    public void setDsrStatus(DsrManager.DsrStatus dsrStatus) {
        this.dsrStatus = dsrStatus;
    }

    public void setFloatContainer(FrameLayout floatContainer) {
        this.floatContainer = floatContainer;
    }


}

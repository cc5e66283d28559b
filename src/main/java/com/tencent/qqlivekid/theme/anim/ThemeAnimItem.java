/*
 * Holds one animation target and drives it frame by frame: a ThemeView plus an optional target
 * position given as JSON strings, a target alpha and a corner radius. onAnimationUpdate first
 * calls initAnimation, which captures the start geometry, alpha and radius once. It then linearly
 * interpolates each property, using the animator's value as progress. The target layout either
 * comes from setLayoutParams or is built by the view from the PositionX/PositionY JSON.
 */
package com.tencent.qqlivekid.theme.anim;

import android.text.TextUtils;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.property.PositionX;
import com.tencent.qqlivekid.theme.property.PositionY;
import com.tencent.qqlivekid.theme.view.ThemeLayerView;
import com.tencent.qqlivekid.theme.view.ThemeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动画数据实体
 */
public class ThemeAnimItem {
    public String mPositionY;
    public String mPositionX;

    public String mCornerRadius;
    public ThemeView mView;
    /**
     * A value of -1 means alpha is not animated; any other value is the end alpha.
     */
    public float mAlpha = -1;
    private LayoutProperty mLayoutParams;

    int startHeight = 0;
    int startWidth = 0;
    /**
     * This stays -1 until initAnimation reads a target layout; targetWidth also marks whether the
     * position block has already run.
     */
    int targetHeight = -1;
    int targetWidth = -1;

    // 起始左/右坐标
    int startLeft = 0;
    int startRight = 0;

    // 起始上/下坐标
    int startTop = 0;
    int startBottom = 0;

    // 目标左/右坐标
    int endLeft = 0;
    int endRight = 0;

    // 目标上/下坐标
    int endTop = 0;
    int endBottom = 0;

    /**
     * This stays -1 until captured on the first frame, so later frames do not replace the start
     * with an already animated alpha.
     */
    private float startAlpha = -1;
    private float targetRadius = -1;
    private float startCorner = 0;

    /**
     * 主要是解析json字符串数据
     *
     * @return 返回动画属性
     */
    public LayoutProperty getLayoutParams() {

        // A layout set through setLayoutParams wins; a parsed result is not stored, so each call
        // without one parses the JSON again.
        if (mLayoutParams != null) {
            return mLayoutParams;
        }
        if (mView != null) {
            if (!TextUtils.isEmpty(mPositionY) || !TextUtils.isEmpty(mPositionX)) {
                PositionX positionX = null;
                PositionY positionY = null;
                if (!TextUtils.isEmpty(mPositionX)) {
                    try {
                        JSONObject json = new JSONObject(mPositionX);
                        positionX = new PositionX(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                if (!TextUtils.isEmpty(mPositionY)) {
                    try {
                        JSONObject json = new JSONObject(mPositionY);
                        positionY = new PositionY(json);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return mView.getAnimPosition(positionX, positionY);
            }

        }
        return null;
    }

    public String getPath() {
        if (mView != null) {
            return mView.getPath();
        }
        return null;
    }

    /**
     * 动画初始化
     */
    public void initAnimation() {

        View view = mView.getView();

        if (view == null) {
            return;
        }

        // 初始化位置信息
        if (targetWidth == -1) {
            startHeight = mView.getHeight();
            startWidth = mView.getWidth();
            startLeft = mView.getLeft();
            startRight = mView.getRight();
            startTop = mView.getTop();
            startBottom = mView.getBottom();

            LayoutProperty param = getLayoutParams();

            if (param != null) {

                targetWidth = param.getWidth();
                targetHeight = param.getHeight();

                endLeft = param.getLeft();
                endRight = param.getRight();

                endTop = param.getTop();
                endBottom = param.getBottom();
            }
        }

        // 初始化透明度
        if (mAlpha != -1 && startAlpha == -1) {
            startAlpha = view.getAlpha();
        }

        // Only a ThemeLayerView gets corner values; for other views targetRadius stays -1 and the
        // radius step below is skipped.
        if (!TextUtils.isEmpty(mCornerRadius) && targetRadius == -1) {
            if (mView instanceof ThemeLayerView) {
                ThemeLayerView layerView = (ThemeLayerView) mView;
                targetRadius = layerView.getAnimCornerRadius(mCornerRadius);
                startCorner = layerView.getCornerRadius();
            }
        }
    }

    /**
     * 动画更新
     *
     * @param animation 动画对象
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        if (mView == null) {
            return;
        }
        View view = mView.getView();
        if (view == null) {
            return;
        }

        initAnimation();

        Object value = animation.getAnimatedValue();
        if (null == value) {
            return;
        }
        // The value is cast to float, so the animator must produce Float values. Each edge uses
        // start - (start - end) * progress; for example, left 100 to 40 at 0.5 gives 100 - 60 *
        // 0.5 = 70.
        float progress = (float) value;
        if (targetHeight != -1 && targetWidth != -1) {
            // 更新大小
            int height = startHeight;

            int width = startWidth;

            int rightV = (int) (startRight - (startRight - endRight) * progress);
            int leftV = (int) (startLeft - (startLeft - endLeft) * progress);

            int topV = (int) (startTop - (startTop - endTop) * progress);
            int bottomV = (int) (startBottom - (startBottom - endBottom) * progress);

            // Width and height use start + (target - start) * progress; for example, width 200 to
            // 300 at 0.25 gives 225. All edges and the size are pushed in one call.
            mView.updateAnimPosition(leftV, rightV, topV, bottomV, (int) (width + (targetWidth - width) * progress), (int) (height + (targetHeight - height) * progress));

        }

        // 更新透明度
        if (mAlpha != -1) {
            float alpha = startAlpha;
            // When the start and end alpha are equal, nothing is written to the view.
            if (mAlpha != alpha) {
                float value1 = alpha - (alpha - mAlpha) * progress;
                view.setAlpha(value1);
            }

        }

        // 更新圆角
        if (targetRadius != -1) {
            float alpha = startCorner;
            if (targetRadius != alpha) {
                // The radius is truncated to an int on each frame; for example, 10 to 0 at 0.35
                // gives 6.5, which becomes 6.
                int value1 = (int) (alpha - (alpha - targetRadius) * progress);
                ((ThemeLayerView) mView).setAnimCornerRadius(value1);
            }

        }

    }

    public void setLayoutParams(LayoutProperty layoutParams) {
        mLayoutParams = layoutParams;
    }
}

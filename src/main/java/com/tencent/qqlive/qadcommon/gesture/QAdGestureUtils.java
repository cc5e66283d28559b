/*
 * Decides whether a gesture drawn on screen matches a configured target shape. The public entry
 * takes the first stroke of the gesture, turns its flat coordinate array into points and hands
 * them to the private overload. That overload parses the configured point string and scores the
 * drawn points against the target in both orders with QAdGestureRecognizer. It turns the better
 * score into an angle with acos and accepts when the angle is within the configured distance. No
 * state is kept between calls.
 */
package com.tencent.qqlive.qadcommon.gesture;

import android.gesture.Gesture;
import android.gesture.GestureStroke;
import android.graphics.PointF;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdGestureInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QAdGestureUtils {
    private static final String TAG = "QAdGestureUtils";

    /**
     * 检测手势是否命中
     *
     * @param gesture   手势
     * @param gestureInfo 手势配置
     * @return 是否命中
     */
    public static boolean checkGestureHit(Gesture gesture, AdGestureInfo gestureInfo) {
        if (gesture == null) {
            return false;
        }

        // 取出绘制点
        ArrayList<GestureStroke> strokes = gesture.getStrokes();
        if (strokes == null || strokes.size() == 0) {
            QAdLog.w(TAG, "onGesturePerformed: empty strokes");
            return false;
        }

        ArrayList<PointF> points = new ArrayList<>();
        // Only the first stroke is considered; any further strokes in the gesture are ignored.
        GestureStroke stroke = strokes.get(0);
        if (stroke != null && stroke.points != null) {
            // stroke.points holds x and y values interleaved, so they are read two at a time; the
            // bound length - 1 drops a trailing odd value, e.g. a length of 5 yields two points.
            for (int i = 0; i < stroke.points.length - 1; i = i + 2) {
                points.add(new PointF(stroke.points[i], stroke.points[i+1]));
            }
        } else {
            return false;
        }

        // 检测手势是否匹配
        return checkGestureHit(points, gestureInfo);
    }

    /**
     * Parses str and truncates it toward zero to decimalCount decimals, e.g. "12.37" with 1 gives
     * 12.3. A parse failure returns -1, and callers treat -1 as failure, so a genuine -1 is
     * rejected as well. If scaling throws, the untruncated parsed value is returned.
     */
    private static float getFloat(String str, int decimalCount) {
        float number;
        BigDecimal bigDecimal;
        try {
            number = Float.parseFloat(str);
            bigDecimal = new BigDecimal(number);
        } catch (NumberFormatException e) {
            QAdLog.w(TAG, e, "getFloat fail str:" + str);
            return -1;
        }
        try {
            if (decimalCount <= 0) {
                return bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).floatValue();
            }
            return bigDecimal.setScale(decimalCount, BigDecimal.ROUND_DOWN).floatValue();
        } catch (ArithmeticException e) {
            QAdLog.w(TAG, e, "getFloat fail str:"+ str + ", decimalCount:" + decimalCount);
        }
        return number;
    }

    /**
     * Expects "x_y" pairs separated by "|", e.g. "0_0|10.25_5" gives (0,0) and (10.2,5). A
     * malformed pair or a value of -1 empties the whole list rather than returning part of the
     * shape, and null or empty input also gives an empty list.
     */
    private static List<PointF> parseGesture(String gestureString) {
        ArrayList<PointF> ret = new ArrayList<>();

        if (TextUtils.isEmpty(gestureString)) {
            return ret;
        }

        String[] points = gestureString.split("[|]");
        for (String point: points) {
            String[] osp = point.split("[_]");
            if (osp.length == 2) {
                float x = getFloat(osp[0], 1);
                float y = getFloat(osp[1], 1);
                if (x == -1 || y == -1) {
                    QAdLog.e(TAG, String.format("invalid gesture str! %s", gestureString));
                    ret.clear();
                    break;
                } else {
                    ret.add(new PointF(x, y));
                }
            } else {
                QAdLog.e(TAG, String.format("invalid gesture str! %s", gestureString));
                ret.clear();
                break;
            }
        }

        return ret;
    }

    private static boolean checkGestureHit(List<PointF> pointList, AdGestureInfo bonusPageParams) {
        QAdLog.d(TAG, "checkGestureHit: " + pointList);
        if (bonusPageParams == null) {
            return false;
        }

        String points = bonusPageParams.points;
        float gestureDistance = bonusPageParams.distance;
        QAdLog.d(TAG, "checkGestureHit - points：" + points + "， gestureDistance：" + gestureDistance);

        List<PointF> targetList = parseGesture(points);
        float distanceHorizontal = 0;
        float distanceVertical = 0;
        // With no target or no drawn points there is nothing to compare, so the gesture misses.
        if (targetList.size() <= 0 || pointList.size() <= 0) {
            return false;
        }
        try {
            // 正序与倒序各计算一次相似度，取较大值
            distanceHorizontal = QAdGestureRecognizer.computeSimilarity(targetList, pointList);
            // Reversing the freshly parsed list in place lets a shape drawn from either end match;
            // the list is not used after this method.
            Collections.reverse(targetList);
            distanceVertical = QAdGestureRecognizer.computeSimilarity(targetList, pointList);
            distanceVertical = Math.max(distanceHorizontal, distanceVertical);
            // acos turns the larger score into an angle in radians, so smaller means closer, e.g.
            // a score of 1 gives 0 and passes any non-negative threshold. A score outside -1..1
            // gives NaN, which fails the comparison below.
            distanceVertical = (float)Math.acos(distanceVertical);
            if (distanceVertical <= gestureDistance) {
                QAdLog.d(TAG, "onGestureEnd: 识别成功， distance：" + distanceVertical + "，gestureDistance：" + gestureDistance);
                return true;
            } else {
                QAdLog.d(TAG, "onGestureEnd: 识别失败， distance：" + distanceVertical + "，gestureDistance：" + gestureDistance);
            }
        } catch (Throwable ex) {
            QAdLog.w(TAG, ex, "checkGestureHit failed");
        }
        return false;
    }
}

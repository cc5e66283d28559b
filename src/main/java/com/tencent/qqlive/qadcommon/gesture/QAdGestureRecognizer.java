/*
 * computeSimilarity is the only entry point: it passes each point list through resample, then
 * vectorize, and multiplies the two resulting vectors term by term. resample uses distance to walk
 * the path and place evenly spaced points, and vectorize turns those points into a zero-mean
 * vector of length 1. Nothing is stored between calls.
 */
package com.tencent.qqlive.qadcommon.gesture;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares two drawn gestures (Protractor): both are resampled to the same number of points,
 * moved to their centroid and scaled to a unit vector; the result is the cosine of the angle
 * between them, 1 for the same shape.
 */
public class QAdGestureRecognizer {
    /**
     * Makes both vectors 32 values long (x and y for each of 16 points), so the two inputs line up
     * index by index whatever their own point counts.
     */
    private static final int SAMPLE_COUNT = 16;

    public static float computeSimilarity(List<PointF> template, List<PointF> points) {
        float[] v1 = vectorize(resample(template));
        float[] v2 = vectorize(resample(points));
        float dot = 0;
        for (int i = 0; i < v1.length; i++) {
            dot += v1[i] * v2[i];
        }
        // Both vectors have length 1 or are all zeros, so the sum is the cosine; float rounding
        // can push it just past 1, hence the clamp. A path whose points all coincide gives a zero
        // vector and a score of 0.
        return Math.max(-1f, Math.min(1f, dot));
    }

    private static List<PointF> resample(List<PointF> points) {
        // Works on a copy because found points are inserted into it, leaving the caller's list
        // unchanged. Needs at least one point, as src.get(0) below throws on an empty list.
        List<PointF> src = new ArrayList<>(points);
        float length = 0;
        for (int i = 1; i < src.size(); i++) {
            length += distance(src.get(i - 1), src.get(i));
        }
        // There are 15 gaps between 16 points, so a path 30 long gives an interval of 2. A
        // zero-length path gives 0, which skips the loop and leaves only padding.
        float interval = length / (SAMPLE_COUNT - 1);
        List<PointF> result = new ArrayList<>();
        result.add(new PointF(src.get(0).x, src.get(0).y));
        float accumulated = 0;
        for (int i = 1; i < src.size() && interval > 0; i++) {
            PointF prev = src.get(i - 1);
            PointF cur = src.get(i);
            float d = distance(prev, cur);
            if (accumulated + d >= interval && d > 0) {
                float t = (interval - accumulated) / d;
                PointF q = new PointF(prev.x + t * (cur.x - prev.x), prev.y + t * (cur.y - prev.y));
                result.add(q);
                // Inserting q at i makes the next pass measure from q to cur, so several points
                // can fall on one long segment: from (0,0) to (30,0) with interval 2, t = 2/30
                // puts q at (2,0), then (4,0), and so on.
                src.add(i, q);
                accumulated = 0;
            } else {
                accumulated += d;
            }
        }
        PointF last = src.get(src.size() - 1);
        // Rounding can leave the walk short of the end; copies of the final point fill the list up
        // to 16.
        while (result.size() < SAMPLE_COUNT) {
            result.add(new PointF(last.x, last.y));
        }
        // Cuts the list to 16 in case rounding added one point too many.
        return result.subList(0, SAMPLE_COUNT);
    }

    private static float[] vectorize(List<PointF> points) {
        float cx = 0;
        float cy = 0;
        for (PointF p : points) {
            cx += p.x;
            cy += p.y;
        }
        cx /= points.size();
        cy /= points.size();
        float[] vector = new float[points.size() * 2];
        float sum = 0;
        for (int i = 0; i < points.size(); i++) {
            // Subtracting the centroid removes position, and dividing by the magnitude removes
            // size; no rotation is applied, so a turned copy of a shape can score below 1.
            vector[2 * i] = points.get(i).x - cx;
            vector[2 * i + 1] = points.get(i).y - cy;
            sum += vector[2 * i] * vector[2 * i] + vector[2 * i + 1] * vector[2 * i + 1];
        }
        float magnitude = (float) Math.sqrt(sum);
        // When all points coincide, the magnitude is 0 and the vector stays all zeros instead of
        // being divided by zero.
        if (magnitude > 0) {
            for (int i = 0; i < vector.length; i++) {
                vector[i] /= magnitude;
            }
        }
        return vector;
    }

    private static float distance(PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}

/*
 * Holds a mutable x and y value; the setters change the point in place, and toString prints both
 * values, as in Entry(1.0, 2.0).
 */
package com.tencent.qqlivekid.view.charting.data;

/** One point of a chart: its x and y value. */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "Entry(" + x + ", " + y + ")";
    }
}

/*
 * Receives how many leading characters of the content the first line shows.
 */
package com.tencent.qqlivekid.cp.widget;

public interface ILineDrawCallback {
    void onLayout(int endIndex);
}

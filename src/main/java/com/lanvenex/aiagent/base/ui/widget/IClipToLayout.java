package com.lanvenex.aiagent.base.ui.widget;

/**
 * Layouts which support
 * <a href="https://developer.android.com/reference/android/view/View.html#setClipToOutline(boolean)">View.setClipToOutline(boolean)</a>
 */
public interface IClipToLayout {
}

/*
 * Integer codes for a pager's scroll state: idle, being dragged, or settling to its final
 * position.
 */
package com.tencent.qqlivekid.view.indicator;

public interface ScrollState {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
}

/*
 * Lays out home cells in a horizontally scrolling strip from rectangles computed ahead of time.
 * calculatePosition gives each adapter position an absolute rect, kept in mPositionArray. Cells go
 * two across, then down one row, until the line count or the bottom edge starts a new column
 * block; a mod title's content is laid out as a group by layoutRow. onLayout attaches only the
 * cells whose rects touch the window shifted by scrollOffset. scrollHorizontallyBy and
 * scrollToPosition change scrollOffset and lay out again.
 */
package com.tencent.qqlivekid.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.theme.KLayoutManager;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellLayout;

/**
 * 主页的水平滑动布局
 */
public class HomeLayoutManager extends KLayoutManager {

    public HomeLayoutManager() {
        super();
        mOrientation = RecyclerView.HORIZONTAL;
    }

    /**
     * Distance in pixels that the content has scrolled left. onLayout subtracts it from the
     * absolute rects to get screen positions.
     */
    private int scrollOffset = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    protected void onLayout(RecyclerView.Recycler recycler) {
        // The visible window in absolute coordinates. Example: content 0..1000 with scrollOffset
        // 300 gives 300..1300.
        Rect layoutRect = new Rect(getContentLeft() + scrollOffset, 0, getContentRight() + scrollOffset, getContentBottom());
        AppLogger.debug("KidLayoutManager", "onLayout " + layoutRect.left + "," + layoutRect.right + "," + scrollOffset);
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = mPositionArray.get(i);
            if (rect == null) {
                continue;
            }

            // The screen position is the absolute rect shifted back by scrollOffset. A cell is
            // attached if it lies inside the window, crosses its left edge, or crosses its right
            // edge. Example: a cell at 250..350 with window 300..1300 crosses the left edge and is
            // drawn at -50..50.
            Rect viewRect = new Rect(rect);
            viewRect.left -= scrollOffset;
            viewRect.right -= scrollOffset;
            // 完全在显示区域内，或跨过显示区域的左/右边界
            if ((rect.left >= layoutRect.left && rect.right <= layoutRect.right)
                    || (rect.left < layoutRect.left && rect.right > layoutRect.left)
                    || (rect.right > layoutRect.right && rect.left < layoutRect.right)) {
                // Cells are added in increasing position order, so the first and last attached
                // children are the lowest and highest visible positions; the scroll and edge
                // checks rely on this. The stored rect, not the measured size, decides each
                // child's bounds.
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChild(child, 0, 0);
                layoutDecorated(child, viewRect.left, viewRect.top, viewRect.right, viewRect.bottom);
                AppLogger.debug("KidLayoutManager", i + " layout view " + viewRect.left + "," + viewRect.right);
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        AppLogger.debug("KidLayoutManager", "on layout children, content right = item = " + getItemCount());
        // With no items, every view is recycled and no positions are computed.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        // Pre-layout is skipped, so no predictive pre-layout pass runs.
        if (state.isPreLayout()) {
            return;
        }

        // All attached views are scrapped first, so that relayoutChildren can attach only the ones
        // that are now visible.
        detachAndScrapAttachedViews(recycler);
        calculatePosition();
        relayoutChildren(recycler, state);
    }

    /**
     * Lays out the content cells from start to end, excluding end, for one mod title, starting at
     * l. It returns their bounding box, seeded with left = l and top = 0. The first row is shifted
     * by the title layout's left inset minus half of the first cell's column spacing. Wrapping
     * works the same way as in calculatePosition.
     */
    private Rect layoutRow(KCellLayout cellLayout, int start, int end, int l, int t) {
        Rect layoutRect = new Rect(l, 0, 0, 0);
        KCellData temp = mListAdapter.getCellData(start);
        int itemLeft = l + cellLayout.getContentInsetLeft() - temp.mKCellLayout.getColspace() / 2;
        int nextLeft = itemLeft;
        int count = 0;
        int line = 1;
        for (int i = start; i < end; i++) {
            Rect rect = new Rect();
            KCellData itemCellData = mListAdapter.getCellData(i);
            // Missing cell data or layout stores an empty rect. In calculatePosition such a
            // position is left without a rect.
            if (itemCellData == null) {
                mPositionArray.put(i, rect);
                continue;
            }
            int maxLine = itemCellData.getLineCount();
            KCellLayout itemCellLayout = itemCellData.mKCellLayout;
            if (itemCellLayout == null) {
                mPositionArray.put(i, rect);
                continue;
            }

            rect.left = itemLeft;
            rect.right = itemLeft + itemCellLayout.getCellWidth();
            rect.top = t;
            rect.bottom = t + itemCellLayout.getCellHeight();
            if (layoutRect.left > rect.left) {
                layoutRect.left = rect.left;
            }
            if (layoutRect.right < rect.right) {
                layoutRect.right = rect.right;
            }
            if (layoutRect.top > rect.top) {
                layoutRect.top = rect.top;
            }
            if (layoutRect.bottom < rect.bottom) {
                layoutRect.bottom = rect.bottom;
            }
            mPositionArray.put(i, rect);
            AppLogger.debug("KidLayoutManager", "layout item " + i + ", left = " + rect.left + ", right = " + rect.right + ", top " + rect.top + ", bottom " + rect.bottom);

            count++;
            itemLeft = itemLeft + itemCellLayout.getCellWidth();
            // After two cells, or after one single-row cell, the cursor moves down a row. A new
            // column block starts once the line count is reached or the bottom is passed.
            if (count == 2 || itemCellData.layoutSingleRow()) {
                t = t + itemCellLayout.getCellHeight();
                if (t > getContentBottom() || line == maxLine) {
                    t = getContentTop();
                    nextLeft = itemLeft;
                    line = 1;
                } else {
                    line++;
                }
                itemLeft = nextLeft;
                count = 0;
            }
        }
        return layoutRect;
    }

    /**
     * Only positions with no stored rect are computed. Example: content top 0, cells 100x50, line
     * count 2. Cell 0 goes at 0..100 and cell 1 at 100..200 in row 0. Cells 2 and 3 fill row
     * 50..100. The line count is then reached, so cell 4 starts a new block at left 200, top 0.
     */
    @Override
    protected void calculatePosition() {
        int left = getContentLeft();
        int top = getContentTop();
        int nextLeft = left;
        int count = 0;
        int line = 1;
        int i = 0;
        while (i < getItemCount()) {
            Rect curRect = mPositionArray.get(i);
            // An existing rect is reused. If it reaches beyond the current block start, the cursor
            // jumps to its right edge and starts again at the top.
            if (curRect != null) {
                if (curRect.right > nextLeft) {
                    left = curRect.right;
                    top = getContentTop();
                    nextLeft = left;
                    count = 0;
                    line = 1;
                }
                i++;
                continue;
            }
            Rect rect = new Rect();
            KCellData cellData = mListAdapter.getCellData(i);
            if (cellData == null) {
                i++;
                continue;
            }

            KCellLayout cellLayout = cellData.mKCellLayout;
            if (cellLayout == null) {
                i++;
                continue;
            }
            int maxLine = cellData.getLineCount();
            // A title takes the bounding box of its mContentSize content cells and is measured to
            // that size. The loop then skips past those cells and begins the next block at the
            // box's right edge.
            if (cellData.isModTitle()) {
                int count1 = cellData.mContentSize;
                Rect titleRect = layoutRow(cellLayout, i + 1, i + 1 + count1, left, top);
                // 设置MOD标题的尺寸
                cellLayout.measureTitle(titleRect.right - titleRect.left, titleRect.bottom - titleRect.top);
                mPositionArray.put(i, titleRect);
                AppLogger.debug("KidLayoutManager", "layout mod title " + i + ", left = " + titleRect.left + ", right = " + titleRect.right + ", top " + titleRect.top + ",bottom " + titleRect.bottom + ",count = " + count + "," + cellData.layoutSingleRow());
                left = titleRect.right;
                top = getContentTop();
                nextLeft = left;
                count = 0;
                line = 1;
                i = i + count1 + 1;
                continue;
            } else {
                rect.left = left;
                rect.right = left + cellLayout.getCellWidth();
                rect.top = top;
                rect.bottom = rect.top + cellLayout.getCellHeight();
                mPositionArray.put(i, rect);
                AppLogger.debug("KidLayoutManager", "layout item " + i + ", left = " + rect.left + ", right = " + rect.right + ", top " + rect.top + ",count = " + count + "," + cellData.layoutSingleRow());
                left = left + cellLayout.getCellWidth();
            }

            count++;
            // Same wrap rule as in layoutRow. nextLeft keeps the left edge of the current column
            // block, so each new row returns to it.
            if (count == 2 || cellData.layoutSingleRow()) {
                top = top + cellLayout.getCellHeight();
                if (top > getContentBottom() || line == maxLine) {
                    top = getContentTop();
                    nextLeft = left;
                    line = 1;
                } else {
                    line++;
                }
                left = nextLeft;
                count = 0;
            }

            i++;
        }
    }

    /**
     * Unless mCycle is set, scrolling is clamped so that position 0 stops at the content left and
     * the last position stops at the content right. The returned dx is the distance actually
     * scrolled.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 限制首尾两端的滑动距离
        if (!mCycle && getItemCount() > 0) {
            View firstView = getChildAt(0);
            View lastView = getChildAt(getChildCount() - 1);
            int firstPosition = getViewPosition(firstView);
            int lastPosition = getViewPosition(lastView);
            if (dx < 0) {
                // 第一个屏幕显示不全
                if (firstPosition == 0) {
                    // Example: first cell left -30, content left 0, dx -50. Moving would take it
                    // to 20, so dx becomes -30 and the cell lands exactly at 0.
                    if (firstView.getLeft() == getContentLeft()) {
                        dx = 0;
                    } else if (firstView.getLeft() < getContentLeft()) {
                        if (firstView.getLeft() - dx > getContentLeft()) {
                            dx = firstView.getLeft() - getContentLeft();
                        }
                    }
                    AppLogger.debug("KidLayoutManager", getWidth() + ", first view left = " + firstView.getLeft() + ", dx = " + dx);
                }
            } else {
                // 最后一个屏幕显示不全
                if (lastPosition == getItemCount() - 1) {
                    // Example: last cell right 1020, content right 1000, dx 50. Moving would take
                    // it to 970, so dx becomes 20.
                    if (lastView.getRight() <= getContentRight()) {
                        dx = 0;
                    } else if (lastView.getRight() > getContentRight()) {
                        if (lastView.getRight() - dx < getContentRight()) {
                            dx = lastView.getRight() - getContentRight();
                        }
                    }
                    AppLogger.debug("KidLayoutManager", getWidth() + ", last view width = " + lastView.getRight() + ", dx = " + dx);
                }
            }
        }
        // The clamped dx is added to the offset, and all children are scrapped and laid out again
        // at the new positions.
        scrollOffset += dx;
        detachAndScrapAttachedViews(recycler);
        relayoutChildren(recycler, state);
        return dx;
    }

    /**
     * A positive direction means toward the end. With no items or no attached children, isAtStart
     * and isAtEnd both return false, so this reports true in either direction.
     */
    public boolean canScrollInDirection(int direction) {
        if (direction > 0) {
            return !isAtEnd();
        }
        return !isAtStart();
    }

    public boolean isAtStart() {
        int size = getItemCount();
        if (size == 0) {
            return false;
        }
        View first = getChildAt(0);
        if (first == null) {
            return false;
        }
        int position = getViewPosition(first);
        return position == 0 && first.getLeft() >= getContentLeft();
    }

    public boolean isAtEnd() {
        int size = getItemCount();
        if (size == 0) {
            return false;
        }
        View first = getChildAt(getChildCount() - 1);
        if (first == null) {
            return false;
        }
        int position = getViewPosition(first);
        // Depends on the last attached child being the highest visible position, which holds
        // because onLayout adds children in position order.
        return position == getItemCount() - 1 && first.getRight() <= getContentRight();
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        Rect rect = mPositionArray.get(position);
        if (rect == null) {
            return;
        }

        // The offset becomes the cell's absolute left, so after layout the cell's left edge sits
        // at screen x = 0. Unlike scrollHorizontallyBy, this is not clamped at either end, and it
        // does nothing for a position with no computed rect.
        scrollOffset = rect.left;
        requestLayout();
    }
}

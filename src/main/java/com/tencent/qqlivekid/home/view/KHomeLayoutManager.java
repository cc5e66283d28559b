/*
 * Lays out home-screen cells in a horizontally scrolling RecyclerView. Each column fills from the
 * top, and a new column starts once the space left below a cell drops to a fifth of the view
 * height. calculatePosition fills rectCache with content-space rectangles per adapter position and
 * hands the child cells of a ModuleCell to layoutModule. onLayout then attaches only the items
 * that overlap the visible window shifted by scrollOffset. Scrolling changes scrollOffset, scraps
 * every child and lays them out again, and the cache is cleared when items change or the view
 * detaches.
 */
package com.tencent.qqlivekid.home.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.home.HomeAdapter;
import com.tencent.qqlivekid.home.cell.Cell;
import com.tencent.qqlivekid.home.cell.ModuleCell;

import java.util.List;

public class KHomeLayoutManager extends RecyclerView.LayoutManager implements ScrollableLayout {
    /**
     * Shared by every instance and set once, on the first fitsThreshold call, to a fifth of the
     * height at that moment; -1 means not yet computed.
     */
    private static int sizeThreshold = -1;
    /**
     * Content-space rectangle per adapter position, before scrollOffset is subtracted; filled
     * lazily by calculatePosition, so only positions without an entry are computed.
     */
    protected SparseArray<Rect> rectCache = new SparseArray<>();
    protected HomeAdapter adapter;
    protected int orientation = RecyclerView.HORIZONTAL;
    /**
     * Horizontal distance in pixels the content has been scrolled; subtracted from cached rects to
     * get on-screen positions.
     */
    private int scrollOffset = 0;

    /**
     * True when the free space below a cell's bottom is at most the threshold, meaning the column
     * is full. With height 500 (threshold 100), a bottom of 300 leaves 200 so the next cell stacks
     * below, while a bottom of 420 leaves 80 and starts a new column.
     */
    private boolean fitsThreshold(int top, int height) {
        if (sizeThreshold == -1) {
            sizeThreshold = getHeight() / 5;
        }
        return height - top <= sizeThreshold;
    }

    /**
     * Places the module's child cells, positions position to end-1, from left/top with the same
     * column rules as calculatePosition, caching each rect, and returns their bounding box with
     * the module's vertical margins added; the caller only advances by its right edge.
     */
    private Rect layoutModule(ModuleCell module, int position, int end, int left, int top) {

        Rect margin = module.margin;
        int nextLeft = left;
        int nextTop = top;
        Rect moduleRect = new Rect(nextLeft, 0, 0, 0);
        for (int i = position; i < end; i++) {
            Rect cellRect = new Rect();
            Cell cell = adapter.getCell(i);
            if (cell == null) {
                continue;
            }
            // Cells in the module's first column, including those stacked in it, are shifted right
            // by the module's left margin.
            if (nextLeft == left) {
                cellRect.left = nextLeft + margin.left;
            } else {
                cellRect.left = nextLeft;
            }
            cellRect.right = cellRect.left + cell.width;
            cellRect.top = nextTop;
            cellRect.bottom = nextTop + cell.height;

            // A cell reaching the widest right edge so far extends the module and decides whether
            // the column closes or the next cell stacks beneath it.
            if (cellRect.right >= moduleRect.right) {
                moduleRect.right = cellRect.right;
                if (fitsThreshold(cellRect.bottom, getHeight())) {
                    nextLeft = cellRect.right;
                    nextTop = getContentTop();
                } else {
                    nextTop = cellRect.bottom;
                }

            } else if (fitsThreshold(cellRect.bottom, getHeight())) {
                // A narrower cell near the bottom moves the next cell to its right while keeping
                // the same top.
                nextLeft = cellRect.right;
            }
            Logger.log("KLayoutManager", i + ", left = " + cellRect.left + ",right = " + cellRect.right + ",top = " + cellRect.top + ",bottom = " + cellRect.bottom + ", height = " + getHeight());
            rectCache.put(i, cellRect);

            if (moduleRect.left > cellRect.left) {
                moduleRect.left = cellRect.left;
            }
            if (moduleRect.top > cellRect.top) {
                moduleRect.top = cellRect.top;
            }
            if (moduleRect.bottom < cellRect.bottom) {
                moduleRect.bottom = cellRect.bottom;
            }
        }
        moduleRect.top -= margin.top;
        moduleRect.bottom += margin.bottom;
        return moduleRect;
    }


    @Override
    public boolean canScrollInDirection(int direction) {
        return !((direction > 0 ? isAtEnd() : isAtStart()));
    }

    /**
     * Assigns a rect to each adapter position lacking one, walking positions in order and carrying
     * nextLeft/nextTop between cells; a null cell is skipped and takes no space.
     */
    protected void calculatePosition() {
        int lastRight = getContentLeft();
        int nextTop = getContentTop();
        int nextLeft = lastRight;
        for (int i = 0; i < getItemCount(); i++) {
            if (rectCache.get(i) == null) {
                Rect cellPos = new Rect();
                Cell cell = adapter.getCell(i);
                if (cell == null) {
                    continue;
                }
                // A module owns its own position plus the next cellCount positions; its cached
                // rect uses its declared width and height, while the flow continues from the right
                // edge its children actually reach.
                if (cell instanceof ModuleCell) {
                    ModuleCell module = (ModuleCell) cell;
                    int size = module.cellCount;
                    Logger.log("KLayoutManager", "mod size " + size);
                    Rect mod = new Rect(nextLeft, nextTop, nextLeft + module.width, nextTop + module.height);
                    Rect margin = module.margin;
                    mod.top = mod.top - margin.top;
                    mod.bottom += margin.bottom;
                    Rect modPos = layoutModule(module, i + 1, i + size + 1, nextLeft, nextTop);
                    rectCache.put(i, mod);
                    Logger.log("KLayoutManager", "layout mod " + i + ", left = " + modPos.left + ", right = " + modPos.right + ", top " + modPos.top + ",bottom " + modPos.bottom);
                    nextLeft = modPos.right;
                    nextTop = getContentTop();
                    // skip the module's cells; the loop increment moves past the last one
                    i += size;
                    continue;
                }

                cellPos.left = nextLeft;
                cellPos.right = nextLeft + cell.width;
                cellPos.top = nextTop;
                cellPos.bottom = nextTop + cell.height;
                // lastRight tracks the widest right edge; a cell reaching it closes the column
                // when little height remains or keepRow is set, otherwise the next cell stacks
                // below it.
                if (cellPos.right >= lastRight) {
                    lastRight = cellPos.right;
                    if (fitsThreshold(cellPos.bottom, getHeight()) || cell.keepRow) {
                        nextLeft = cellPos.right;
                        nextTop = getContentTop();
                    } else {
                        nextTop = cellPos.bottom;
                    }
                } else if (fitsThreshold(cellPos.bottom, getHeight())) {
                    nextLeft = cellPos.right;
                }
                rectCache.put(i, cellPos);
                Logger.log("KLayoutManager", "cell layoutmanager " + i + " left = " + cellPos.left + ", right = " + cellPos.right + ", top = " + cellPos.top + ",bottom = " + cellPos.bottom);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    /**
     * True only when the last attached child is the final adapter item and its right edge is
     * inside the content area; false with no items or no children.
     */
    public boolean isAtEnd() {
        if (getItemCount() == 0) {
            return false;
        }
        View view = getChildAt(getChildCount() - 1);
        if (view == null) {
            return false;
        }
        int pos = getViewPosition(view);
        if (pos == getItemCount() - 1 && view.getRight() <= getContentRight()) {
            return true;
        }
        return false;
    }

    /**
     * Mirror of isAtEnd, using the first child, position 0 and the content left edge.
     */
    public boolean isAtStart() {
        if (getItemCount() == 0) {
            return false;
        }
        View view = getChildAt(0);
        if (view == null) {
            return false;
        }
        int pos = getViewPosition(view);
        if (pos == 0 && view.getLeft() >= getContentLeft()) {
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Content bounds default to the whole view; subclasses can override them to inset the layout,
     * and scroll clamping measures against them.
     */
    protected int getContentBottom() {
        return getHeight();
    }

    protected int getContentLeft() {
        return 0;
    }

    protected int getContentRight() {
        return getWidth();
    }

    protected int getContentTop() {
        return 0;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    /**
     * Returns -1 for a null view or one without RecyclerView layout params, so scroll clamping
     * never matches position 0 or the last item for it.
     */
    protected int getViewPosition(View view) {
        if (view == null) {
            return -1;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null || !(layoutParams instanceof RecyclerView.LayoutParams)) {
            return -1;
        }
        return getPosition(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Clearing makes the next calculatePosition recompute every position.
        rectCache.clear();
    }

    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        Logger.log("KLayoutManager", "on items changed and reset position array");
        // Positions depend on cell sizes and order, so changed items force a full recompute.
        rectCache.clear();
    }


    /**
     * The visible window spans scrollOffset+contentLeft to scrollOffset+contentRight in content
     * space; each cached rect overlapping it horizontally is fetched, added, measured and placed
     * shifted left by scrollOffset. With scrollOffset 300 and width 1000 the window is 300..1300,
     * so a cell at 250..400 straddles the left edge and is placed at -50..100. Vertical position
     * is used as cached.
     */
    protected void onLayout(RecyclerView.Recycler recycler) {
        int offset = scrollOffset + getContentLeft();
        Rect contentRect = new Rect(offset, 0, scrollOffset + getContentRight(), getContentBottom());
        Logger.log("KLayoutManager", "onLayout " + contentRect.left + "," + contentRect.right + "," + scrollOffset);
        for (int i = 0; i < getItemCount(); i++) {
            Rect pos = rectCache.get(i);
            if (pos == null) {
                continue;
            }
            Rect layPos = new Rect(pos);
            layPos.left -= scrollOffset;
            layPos.right -= scrollOffset;
            if ((pos.left >= contentRect.left && pos.right <= contentRect.right) || (pos.left < contentRect.left && pos.right > contentRect.left) || (pos.right > contentRect.right && pos.left < contentRect.right)) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChild(view, 0, 0);

                layoutDecorated(view, layPos.left, layPos.top, layPos.right, layPos.bottom);
                Logger.log("KLayoutManager", i + " layout view " + layPos.left + "," + layPos.right);
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Logger.log("KLayoutManager", "on layout children, content right = item = " + getItemCount());
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        // During pre-layout nothing is scrapped or laid out.
        if (state.isPreLayout()) {
            return;
        }
        // All children are scrapped first so onLayout can take them back and recycleChildren can
        // drop whatever it left behind.
        detachAndScrapAttachedViews(recycler);
        calculatePosition();
        relayoutChildren(recycler, state);
    }

    protected void recycleChildren(RecyclerView.Recycler recycler) {
        List<RecyclerView.ViewHolder> scrapViews = recycler.getScrapList();
        // Anything still scrapped after onLayout was not visible; iterating from the end keeps
        // indices valid as recycled entries leave the scrap list.
        for (int i = scrapViews.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder viewHolder = scrapViews.get(i);
            Logger.log("KLayoutManager", "recycle children " + viewHolder.getAdapterPosition());
            removeView(viewHolder.itemView);
            recycler.recycleView(viewHolder.itemView);
        }
    }

    protected void relayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With nothing cached there is nothing to place, so all views are recycled.
        if (state.getItemCount() == 0 || rectCache.size() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        onLayout(recycler);
        recycleChildren(recycler);
    }

    /**
     * Clamps dx only when the first or last adapter item is attached, then moves scrollOffset and
     * rebuilds children; the returned dx is what RecyclerView treats as consumed.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getItemCount() > 0) {
            View firstView = getChildAt(0);
            View lastView = getChildAt(getChildCount() - 1);
            int firstPos = getViewPosition(firstView);
            int lastPos = getViewPosition(lastView);
            if (dx < 0) { // scrolling toward the start
                if (firstPos == 0) {
                    if (firstView.getLeft() >= getContentLeft()) {
                        dx = 0;
                    } else if (firstView.getLeft() < getContentLeft() && firstView.getLeft() - dx > getContentLeft()) {
                        // Stops exactly at the start: with the first view's left at -30 and dx -50
                        // the view would reach 20, so dx becomes -30.
                        dx = firstView.getLeft() - getContentLeft();
                    }
                    Logger.log("KLayoutManager", getWidth() + ", first view left = " + firstView.getLeft() + ", dx = " + dx);
                }
            } else { // scrolling toward the end
                if (lastPos == getItemCount() - 1) {
                    if (lastView.getRight() <= getContentRight()) {
                        dx = 0;
                    } else if (lastView.getRight() > getContentRight() && lastView.getRight() - dx < getContentRight()) {
                        // Likewise at the end: right 1030, content right 1000 and dx 50 would
                        // leave 980, so dx becomes 30.
                        dx = lastView.getRight() - getContentRight();
                    }
                    Logger.log("KLayoutManager", getWidth() + ", last view width = " + lastView.getRight() + ", dx = " + dx);
                }
            }
        }
        scrollOffset += dx;
        // Every scroll scraps and re-lays all children from the cache rather than offsetting them.
        detachAndScrapAttachedViews(recycler);
        relayoutChildren(recycler, state);

        return dx;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Only positions already cached can be targeted; the offset aligns the item's left with
        // the content origin and takes effect at the next layout.
        Rect rect = rectCache.get(position);
        if (rect != null) {
            scrollOffset = rect.left;
            requestLayout();
        }
    }

}

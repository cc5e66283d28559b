/*
 * Computes cell rectangles for a vertical card list and stores them in mPositionArray before the
 * inherited relayout places the children. Ordinary cells flow left to right and wrap into rows. A
 * module-title cell instead owns the next mContentSize cells, which getModRect lays out below the
 * title's top inset. The title's rectangle becomes the bounding box of those cells plus the bottom
 * and right insets. calculatePosition then skips past the owned cells and resumes below that box.
 */
package com.tencent.qqlivekid.videodetail.study.activity;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.KVerLayoutManager;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellLayout;

public class CardLayoutManager extends KVerLayoutManager {

    private static final String TAG = "CardLayoutManager_susie";

    /**
     * Lays out cells from position to itemCount-1 starting at contentLeft, and returns their
     * union, grown from a zero-size rect at the content origin. A row wraps only after a cell
     * whose right edge passes content right, or when the cell's line count is 0. Example: origin
     * (0,100), top inset 20, cells 300×200, content right 800. The cells land at x 0, 300 and 600
     * on y 120, the row wraps after the third, and the box is (0,100)-(900,320) before insets.
     */
    private Rect getModRect(KCellLayout titleCellLayout,int position, int itemCount, int contentLeft, int contentTop) {
        Rect modTitleRect = new Rect(contentLeft, contentTop, contentLeft, contentTop);
        int startRowTop = contentTop + titleCellLayout.getContentInsetTop();
        int left = contentLeft;
        int rowTop = startRowTop;
        for (int i = position; i < itemCount; i++) {
            Rect cellRect = new Rect();
            KCellData cellData = mListAdapter.getCellData(i);
            // A missing cell still gets an empty rect, so every position in the range has an
            // entry.
            if (cellData == null) {
                mPositionArray.put(i, cellRect);
                continue;
            }
            int lineWidth = cellData.getLineCount();
            KCellLayout cellLayout = cellData.mKCellLayout;
            if (cellLayout != null) {

                cellRect.left = left;
                cellRect.right = cellRect.left + cellLayout.getCellWidth();

                cellRect.top = rowTop;
                cellRect.bottom = cellRect.top + cellLayout.getCellHeight();

                if (modTitleRect.left > cellRect.left) {
                    modTitleRect.left = cellRect.left;
                }
                if (modTitleRect.right < cellRect.right) {
                    modTitleRect.right = cellRect.right;
                }
                if (modTitleRect.top > cellRect.top) {
                    modTitleRect.top = cellRect.top;
                }
                if (modTitleRect.bottom < cellRect.bottom) {
                    modTitleRect.bottom = cellRect.bottom;
                }


                mPositionArray.put(i, cellRect);
                LogService.d(TAG,"layout item " + i + ", left = " + cellRect.left + ", right = " + cellRect.right
                        + ", top " + cellRect.top + ", bottom " + cellRect.bottom);
                left += cellLayout.getCellWidth();
                if (left > getContentRight() || lineWidth == 0) {
                    left = contentLeft;
                    rowTop += cellLayout.getCellHeight();
                }
            }
            mPositionArray.put(i, cellRect);

        }

        modTitleRect.bottom += titleCellLayout.getContentInsetBottom();
        modTitleRect.right += titleCellLayout.getContentInsetRight();


        return modTitleRect;
    }

    /**
     * Positions every item not yet in mPositionArray. A cached rect ends the current row and moves
     * the next row down to at least its bottom.
     */
    @Override
    protected void calculatePosition() {
        int rowTop = getContentTop();
        int left = getContentLeft();
        int lineWidth = 1;
        int startRowTop = getContentTop();
        int i = 0;
        while (i < getItemCount()) {
            Rect cellRect = mPositionArray.get(i);
            if (cellRect != null) {
                left = getContentLeft();
                startRowTop = Math.max(startRowTop, cellRect.bottom);
                rowTop = startRowTop;
                lineWidth = 1;
                i++;
                continue;
            }
            cellRect = new Rect();
            KCellData cellData = mListAdapter.getCellData(i);
            if (cellData == null) {
                i++;
                continue;
            }
            KCellLayout cellLayout = cellData.mKCellLayout;
            int count = cellData.getLineCount();
            // For a title, the owned cells run from i+1 to i+dataCount. The title is measured to
            // its box, the next row starts at the box bottom, and i jumps by dataCount plus the
            // final i++.
            if (cellData.isModTitle()) {
                int dataCount = cellData.mContentSize;
                cellRect = getModRect(cellLayout, i + 1, i + 1 + dataCount, left, rowTop);
                lineWidth = 1;
                left = getContentLeft();
                startRowTop = cellRect.bottom;
                rowTop = startRowTop;
                cellLayout.measureTitle(cellRect.right - cellRect.left, cellRect.bottom - cellRect.top);
                mPositionArray.put(i, cellRect);
                LogService.d(TAG,"layout mod title " + i + ", left = " + cellRect.left + ", right = " + cellRect.right
                        + ", top " + cellRect.top + ",bottom " + cellRect.bottom + "," + cellData.layoutSingleRow());
                i += dataCount;
            } else {
                cellRect.left = left;
                cellRect.right = cellRect.left + cellLayout.getCellWidth();

                cellRect.top = rowTop;
                cellRect.bottom = cellRect.top + cellLayout.getCellHeight();

                mPositionArray.put(i, cellRect);
                LogService.d(TAG,"layout item " + i + ", left = " + cellRect.left + ", right = " + cellRect.right
                        + ", top " + cellRect.top + "," + cellData.layoutSingleRow());
                left += cellLayout.getCellWidth();
                // At most getLineCount cells share a row: with a count of 3, lineWidth goes 1, 2,
                // 3 and the row wraps after the third cell. A count of 0 never matches, so only
                // the width limit causes a wrap.
                if (left <= getContentRight() && lineWidth != count) {
                    lineWidth++;
                } else {
                    lineWidth = 1;
                    left = getContentLeft();
                    startRowTop = rowTop + cellLayout.getCellHeight();
                    rowTop = startRowTop;
                }
            }
            rowTop = startRowTop;
            i++;
        }

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        LogService.d(TAG,"on layout children, content right = item = " + getItemCount());
        // With no items, every view is recycled and no positions are computed; pre-layout passes
        // are ignored.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        if (state.isPreLayout()) {
            return;
        }

        detachAndScrapAttachedViews(recycler);

        calculatePosition();

        relayoutChildren(recycler, state);
    }

}

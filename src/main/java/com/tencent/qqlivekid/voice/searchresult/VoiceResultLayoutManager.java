/*
 * Computes a Rect for each adapter position and stores it in mPositionArray, flowing cells left to
 * right and wrapping them into rows. calculatePosition walks the positions from 0, skips positions
 * that already have a rect, and lays out plain cells itself. When it reaches a mod title cell, it
 * passes that cell's following mContentSize positions to layoutCells and stores the returned
 * bounding rect as the title's own rect. In both methods a row wraps when the x cursor passes
 * getContentRight or the row already holds getLineCount cells, and the next row starts at the
 * bottom of the last cell placed.
 */
package com.tencent.qqlivekid.voice.searchresult;

import android.graphics.Rect;

import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.theme.KVerLayoutManager;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellLayout;

public class VoiceResultLayoutManager extends KVerLayoutManager {

    /**
     * Lays out positions firstPos up to but not including lastPos as a group anchored at (left,
     * top), and returns their bounding rect with the group's bottom and right insets added. The
     * start x adds the left inset and subtracts half the first cell's column spacing, and the
     * start y adds the top inset and the first cell's dynamic view top.
     */
    private Rect layoutCells(KCellLayout cellLayout, int firstPos, int lastPos, int left, int top) {
        // Left and right start at 0 and only move outward, so left becomes min(0, cell lefts);
        // cells starting at x=40 leave it at 0.
        Rect gridRect = new Rect(0, top, 0, 0);

        // The first cell's column spacing sets the x offset for every row of the group, both here
        // and on each wrap.
        KCellData cellData = mListAdapter.getCellData(firstPos);
        int cellLeft = left + cellLayout.getContentInsetLeft() - cellData.mKCellLayout.getColspace() / 2;
        int cellTop = top + cellLayout.getContentInsetTop() + cellData.mDynamicView.getTop();
        int lineIndex = 1;
        int startTop = cellTop;

        for (int i = firstPos; i < lastPos; i++) {
            Rect cellRect = new Rect();
            KCellData cell = mListAdapter.getCellData(i);
            if (cell != null) {
                int lineNum = cell.getLineCount();
                KCellLayout layout = cell.mKCellLayout;
                // A cell without a layout still gets an empty Rect so its position has an entry.
                if (layout == null) {
                    mPositionArray.put(i, cellRect);
                    continue;
                }

                cellRect.left = cellLeft;
                cellRect.right = cellRect.left + layout.getCellWidth();
                cellRect.top = cellTop;
                cellRect.bottom = cellRect.top + layout.getCellHeight();
                if (gridRect.left > cellRect.left) {
                    gridRect.left = cellRect.left;
                }
                if (gridRect.right < cellRect.right) {
                    gridRect.right = cellRect.right;
                }
                if (gridRect.top > cellRect.top) {
                    gridRect.top = cellRect.top;
                }
                if (gridRect.bottom < cellRect.bottom) {
                    gridRect.bottom = cellRect.bottom;
                }

                // 每个cell添加到列表中
                mPositionArray.put(i, cellRect);
                AppLogger.log("VoiceResultLayoutManager", "layout item " + i + ", left = " + cellRect.left + ", right = " + cellRect.right + ", " + "top " + cellRect.top + ", bottom " + cellRect.bottom);

                cellTop += layout.getCellHeight();
                cellLeft += layout.getCellWidth();
                // With lineNum 3 and widths of 100 well inside the right edge, lineIndex goes 1,
                // 2, 3, and after the third cell the row wraps; the next row's top is startTop
                // plus that third cell's height.
                if (cellLeft > getContentRight() || lineIndex == lineNum) {
                    cellLeft = left + cellLayout.getContentInsetLeft() - cellData.mKCellLayout.getColspace() / 2;
                    lineIndex = 1;
                    startTop = cellTop;
                } else {
                    lineIndex ++;
                    cellTop = startTop;
                }
            } else {
                mPositionArray.put(i, cellRect);
            }
        }

        // The insets are added after the loop so that the rect also covers the group's padding.
        gridRect.bottom += cellLayout.getContentInsetBottom();
        gridRect.right += cellLayout.getContentInsetRight() - cellData.mKCellLayout.getColspace() / 2;
        return gridRect;
    }

    @Override
    protected void calculatePosition() {
        // 布局位置重新计算
        int cellLeft = getContentLeft();
        int cellTop = getContentTop();
        int startTop = cellTop;
        int lineIndex = 1;
        for (int i = 0; i < getItemCount(); ) {
            // A stored rect means this position was already laid out, so the cursor moves to a
            // fresh row no higher than that rect's bottom; repeated calls therefore only fill in
            // missing positions.
            Rect cellRect = mPositionArray.get(i);
            if (cellRect != null) {
                // 已经布局的不重新布局
                cellLeft = getContentLeft();
                cellTop = Math.max(cellTop, cellRect.bottom);
                startTop = cellTop;
                lineIndex = 1;
                i ++;
                continue;
            }

            cellRect = new Rect();
            KCellData cell = mListAdapter.getCellData(i);
            if (cell == null) {
                i ++;
                continue;
            }

            KCellLayout layout = cell.mKCellLayout;
            int lineNum = cell.getLineCount();
            // 设置新的行内容
            if (cell.isModTitle()) {
                // A title owns the next mContentSize positions: a title at 4 with count 6 lays out
                // 5 through 10, stores the bounds at 4, and resumes at 11.
                int count = cell.mContentSize;
                Rect titleRect = layoutCells(layout, i + 1, i + count + 1, cellLeft, cellTop);
                // The group's width and height are passed to measureTitle before modifyLeft runs
                // on the same rect.
                layout.measureTitle(titleRect.right - titleRect.left, titleRect.bottom - titleRect.top);
                layout.modifyLeft(cell, titleRect);

                mPositionArray.put(i, titleRect);
                AppLogger.log("VoiceResultLayoutManager", "layout mod title " + i + ", left = " + titleRect.left + ", " +
                        "right = " + titleRect.right + ", top " + titleRect.top + "," + "bottom " + titleRect.bottom + "," + cell.layoutSingleRow());

                // 重新布局的起始点
                cellLeft = getContentLeft();
                // Content after the group starts on a new row directly below it.
                cellTop = titleRect.bottom;
                startTop = cellTop;
                i += 1 + count;
                lineIndex = 1;
                continue;
            }

            // Plain cells outside a title group wrap the same way as in layoutCells, but they
            // start from the content left with no inset or column offset.
            cellRect.left = cellLeft;
            cellRect.right = cellRect.left + layout.getCellWidth();
            cellRect.top = cellTop;
            cellRect.bottom = cellRect.top + layout.getCellHeight();

            // 每个cell添加到列表中
            mPositionArray.put(i, cellRect);
            AppLogger.log("VoiceResultLayoutManager", "layout item " + i + ", left = " + cellRect.left + ", " +
                    "right = " + cellRect.right + ", top " + cellRect.top + "," + cell.layoutSingleRow());

            cellTop += layout.getCellHeight();
            cellLeft += layout.getCellWidth();
            if (cellLeft > getContentRight() || lineIndex == lineNum) {
                cellLeft = getContentLeft();
                lineIndex = 1;
                startTop = cellTop;
            } else {
                lineIndex++;
                cellTop = startTop;
            }
            i ++;
        }

    }
}

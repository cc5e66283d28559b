/*
 * Draws, on the RecyclerView canvas beneath its items, the title text views of the cell at adapter
 * position 0. onDraw walks the attached children and takes the ListCellView whose adapter position
 * is 0. It then visits that cell's mModTitleList recursively, going down into ThemeViewGroup
 * subviews and drawing each visible ThemeTextView against that child view. The constructor,
 * setRect and getItemOffsets keep no state and add no offsets.
 */
package com.tencent.qqlivekid.videodetail.study.activity;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.view.ThemeTextView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ListCellView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;

import java.util.List;

public class ModItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "ModItemDecoration";

    public ModItemDecoration(ThemeModListView list) {
    }

    public void setRect(Rect rect) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only attached children are checked, so once the first item scrolls off screen and is
        // detached, nothing is drawn.
        int cnt = parent.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // A child whose adapter position is not yet known gets a position other than 0 and is
            // skipped.
            if (pos == 0) {
                if (child instanceof ListCellView) {
                    KCellData data = ((ListCellView)child).getCellData();
                    drawText(c, data, child);
                }
            }
        }
    }

    private void drawText (Canvas canvas, KCellData cellData, View view) {
        if (cellData == null) {
            return;
        }
        List<ThemeView> list = cellData.mModTitleList;
        if (list == null || list.size() == 0) {
            return;
        }
        drawToCanvas(list, canvas, view);
    }

    /**
     * Recursion goes one level deeper for each nested theme group. Views that are neither text
     * views nor groups are skipped.
     */
    private void drawToCanvas (List<ThemeView> list, Canvas canvas, View view) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (ThemeView view1 : list) {
            if (view1 instanceof ThemeTextView) {
                // Logs every text view it reaches, including ones that are then skipped because
                // they are not visible.
                LogService.d(TAG, "draw text ");
                if (view1.getVisibility() == View.VISIBLE) {
                    ((ThemeTextView) view1).drawToCanvas(canvas, view);
                }
            } else if (view1 instanceof ThemeViewGroup) {
                drawToCanvas(((ThemeViewGroup)view1).getSubViews(), canvas, view);
            }
        }
    }
}

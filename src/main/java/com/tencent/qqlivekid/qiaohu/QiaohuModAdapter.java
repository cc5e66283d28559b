/*
 * Item-view adapter that reuses the search module adapter's holder creation and then rewrites the
 * layout sizes of each newly created module view. When the created item view is a KModView, its
 * theme root is walked breadth-first. Every node's width and height strings get a "|1" suffix, and
 * then the node's position is refreshed.
 */
package com.tencent.qqlivekid.qiaohu;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.search.theme.adapter.SearchModAdapter;
import com.tencent.qqlivekid.theme.property.PositionX;
import com.tencent.qqlivekid.theme.property.PositionY;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.modlist.KModView;

import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class QiaohuModAdapter extends SearchModAdapter {
    public QiaohuModAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateInnerViewHolder(viewGroup, viewType);
        View view = holder.itemView;
        if (view instanceof KModView) {
            KModView kModView = (KModView)view;
            ThemeView themeView = kModView.getThemeRootView();
            // Runs once per created holder, before RecyclerView binds it, so the adjusted sizes
            // hold for every later use of this view.
            applyUnitWeights(themeView);
        }
        return holder;
    }

    /**
     * Walks the view tree breadth-first and appends a "|1" weight to each node's width and height.
     */
    private void applyUnitWeights(ThemeView root) {
        if (root == null) {
            return;
        }
        Queue<ThemeView> queue = new LinkedList<>();
        queue.offer(root);
        while (!queue.isEmpty()) {
            ThemeView currentView = queue.poll();
            if (currentView == null) {
                continue;
            }
            if (currentView.getViewNode() != null) {
                PositionX positionX = currentView.getViewNode().positionX;
                // Null or empty becomes "|1", and "120" becomes "120|1". "120|2" stays as is,
                // because any value already holding "|" is left alone, so a second pass over the
                // same node adds nothing.
                if (TextUtils.isEmpty(positionX.width)) {
                    positionX.width = "|1";
                }else if (!positionX.width.contains("|")) {
                    positionX.width = positionX.width + "|1";
                }

                PositionY positionY = currentView.getViewNode().positionY;
                if (TextUtils.isEmpty(positionY.height)) {
                    positionY.height = "|1";
                }else if (!positionY.height.contains("|")) {
                    positionY.height = positionY.height + "|1";
                }
                
                // positionX and positionY are the node's own objects, changed in place above; this
                // call pushes them to the view with a forced refresh.
                currentView.updatePositionForceRefresh(positionX, positionY);
            }
            if (currentView instanceof ThemeViewGroup) {
                List<ThemeView> listThemeView = ((ThemeViewGroup)currentView).getSubViews();
                // A null or empty child list ends this branch. Null children that do get queued
                // are skipped when polled.
                if (CollectionUtils.isEmpty(listThemeView)) {
                    continue;
                }
                for (ThemeView view : listThemeView) {
                    queue.offer(view);
                }
            }
        }
    }
}

package com.tencent.qqlivekid.theme.test;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlivekid.theme.view.modList.CellAdapterBase;
import com.tencent.qqlivekid.theme.view.modList.KModView;

import java.io.File;

/**
 * Mod view whose inner cells are bound by ChannelCellAdapter.
 */
public class ChannelModView extends KModView {
    public ChannelModView(@NonNull Context context, File file) {
        super(context,file);
    }

    /**
     * Each mod view gets its own cell adapter for its inner list.
     */
    @Override
    protected CellAdapterBase iniCellAdapter(RecyclerView recyclerView) {
        return new ChannelCellAdapter(recyclerView);
    }
}

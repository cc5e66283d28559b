/*
 * A KModView whose iniCellAdapter override returns a new ChannelCellAdapter bound to the given
 * RecyclerView, so the module's inner cells are bound the channel way.
 */
package com.tencent.qqlivekid.theme.test;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.view.modlist.CellAdapterBase;
import com.tencent.qqlivekid.theme.view.modlist.KModView;

import java.io.File;

public class ChannelModView extends KModView {
    public ChannelModView(@NonNull Context context, File file) {
        super(context,file);
    }

    @Override
    protected CellAdapterBase iniCellAdapter(RecyclerView recyclerView) {
        return new ChannelCellAdapter(recyclerView);
    }
}

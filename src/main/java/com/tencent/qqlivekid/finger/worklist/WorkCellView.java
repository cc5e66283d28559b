package com.tencent.qqlivekid.finger.worklist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.view.modlist.CellAdapterBase;
import com.tencent.qqlivekid.theme.view.modlist.KModView;

import java.io.File;

/**
 * Mod view of the works list (one month group): its inner cells are bound by WorksCellAdapter.
 */
public class WorkCellView extends KModView {
    public WorkCellView(@NonNull Context context, File themeDir) {
        super(context, themeDir);
    }

    @Override
    protected CellAdapterBase iniCellAdapter(RecyclerView recyclerView) {
        return new WorksCellAdapter(recyclerView);
    }
}

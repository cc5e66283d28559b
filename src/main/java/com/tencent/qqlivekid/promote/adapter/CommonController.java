package com.tencent.qqlivekid.promote.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.view.modlist.CellAdapterBase;
import com.tencent.qqlivekid.theme.view.modlist.KModView;

import java.io.File;

/**
 * Mod view of the promote content list: its inner cells are bound by ThemeContentCellAdapter.
 */
public class CommonController extends KModView {
    public CommonController(@NonNull Context context, File themeDir) {
        super(context, themeDir);
    }

    @Override
    protected CellAdapterBase iniCellAdapter(RecyclerView recyclerView) {
        return new ThemeContentCellAdapter(recyclerView);
    }
}

/*
 * Test adapter that fills a theme list with identical sample cells. setCellParams copies the
 * layout helper, module template and theme directory from a ThemeListView; it must run before
 * holders are created, since each holder is a ListCellView built from them. setData appends
 * placeholder strings and refreshes the list. Only the number of entries matters, because binding
 * gives every ActionDataView the same sample ViewData and the action listener.
 */
package com.tencent.qqlivekid.theme.test;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.list.ListCellView;
import com.tencent.qqlivekid.theme.view.list.ModList;
import com.tencent.qqlivekid.theme.view.list.ThemeListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.onarecyclerview.CellAdapter;
import com.tencent.qqlivekid.view.onarecyclerview.InnerViewHolder;
import com.tencent.qqlivekid.view.viewtool.ActionListener;
import com.tencent.qqlivekid.view.viewtool.ActionDataView;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class TestAdapter extends CellAdapter {
    /**
     * Copy-on-write list whose entries only set the item count; their text is never read.
     */
    private CopyOnWriteArrayList<String> mDataItems;
    private BaseActivity mContext;
    private LayoutHelper mLayoutHelper;
    private ModList mModList;
    private IOnItemClickListener mItemClickListener;
    private ActionListener mActionListener;
    private File mThemeDir;

    public TestAdapter(RecyclerView recyclerView, BaseActivity context) {
        super(recyclerView);
        mRecyclerView = recyclerView;
        mDataItems = new CopyOnWriteArrayList<>();
        mContext = context;
    }

    public void setCellParams(ThemeListView listView) {
        if (listView == null) {
            return;
        }
        // A list view without a layout leaves the current layout helper unchanged.
        if (listView.getLayout() != null) {
            mLayoutHelper = listView.getLayout().getLayoutHelper();
        }
        mModList = listView.getMod();
        mThemeDir = listView.getThemeDir();
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setData() {
        // Each call appends ten more entries rather than replacing them, so two calls give 20
        // rows.
        for(int i = 0; i< 10; i++) {
            mDataItems.add(i+"");
        }
        notifyDataSetChanged();
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    @Override
    public int getInnerItemViewType(int position) {
        // A single view type means every holder can be reused for any row.
        return 1;
    }

    @Override
    public int getInnerItemCount() {
        return mDataItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        ListCellView view = new ListCellView(mRecyclerView.getContext(),mModList, mThemeDir);
        view.setLayoutHelper(mLayoutHelper);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (view != null && view instanceof ActionDataView) {
            ActionDataView actionDataView = (ActionDataView)view;
            actionDataView.setOnActionListener(mActionListener);
            // A new ViewData is built on every bind, and the position is not used, so all rows
            // look the same.
            actionDataView.setData(parseItemModel());
        }
    }

    /**
     * Builds the sample item from fixed values in the modDataItem and modDataItemLocal groups.
     */
    private ViewData parseItemModel(){
        ViewData viewData = new ViewData();

        viewData.setItemValue("modDataItem", "category", "3");
        viewData.setItemValue("modDataItem", "contest_id", "0");
        viewData.setItemValue("modDataItem", "cover_hor_img","http://cdn.example/theme/pic/cover.png");
        viewData.setItemValue("modDataItem", "character_ver_img","http://cdn.example/theme/pic/cover.png");

        viewData.setItemValue("modDataItem", "game_total", "3");
        viewData.setItemValue("modDataItemLocal", "works_number", "3");
        viewData.setItemValue("modDataItemLocal", "game_finished", "1");

        return viewData;
    }
}

/*
 * Shows related covers as a staggered grid inside a floating panel. initView builds the grid once
 * from a CoverStyle, from every constructor, and sets this view as the adapter's action listener.
 * A cover click is reported, the report page fields are set, the action goes to the listener from
 * setOnActionListener, and then the panel closes. The close button also closes the panel, and
 * setData ignores what it is given.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.cover.CoverStyle;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.CoverItemData;
import com.tencent.qqlivekid.utils.FragmentUtils;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.viewtool.ActionDataView;
import com.tencent.qqlivekid.view.viewtool.ActionListener;
import com.tencent.qqlivekid.view.viewtool.ClickReporter;
import com.tencent.qqlivekid.view.viewtool.FloatPanel;

import java.util.ArrayList;

public class DetailsGridCoverView extends FrameLayout implements View.OnClickListener, ActionListener,
        ActionDataView {

    private final ArrayList<CoverItemData> coverItems = new ArrayList<>();
    private ActionListener actionListener;
    private RecyclerView coverRecyclerView;
    private CoverListAdapter adapter;
    /**
     * Not assigned here; closePanel does nothing while it is null.
     */
    protected FloatPanel floatPanel;

    private CoverStyle coverStyle;

    public DetailsGridCoverView(Context context) {
        super(context);
        initView();
    }

    public DetailsGridCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailsGridCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The style must exist before the column count is read and before the adapter is built, since
     * both take values from it.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ona_details_grid_cover_layout, this);
        coverRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_cover_listview);
        initCoverStyle();
        int column = coverStyle.getColumnCount();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new KStaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items later to fill gaps left by
        // cells of different heights.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        coverRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new CoverListAdapter(getContext(), coverStyle);
        adapter.setActionListener(this);
        coverRecyclerView.setAdapter(adapter);


        findViewById(R.id.close_btn).setOnClickListener(this);
        // A click listener makes the root clickable, so taps on empty panel space are consumed
        // rather than passed to views behind it; onClick acts only on close_btn.
        view.setOnClickListener(this);
    }

    private void initCoverStyle() {
        coverStyle = new CoverStyle(getContext());
        coverStyle.hasBorder = true;
        coverStyle.hasShadow = true;
        coverStyle.setCornerRadius(4.0);
        coverStyle.showTitle = true;
        coverStyle.titleColor = getResources().getColor(R.color.search_result_title_color);
        int screenWidth = FragmentUtils.getScreenWidth();
        int padding = (int) getResources().getDimension(R.dimen.float_pan_margin_left);
        int listPadding = (int) getResources().getDimension(R.dimen.float_cover_list_padding);

        // Item width is the screen width less the panel margin and list padding on both sides; for
        // example 1080 - 2*30 - 2*20 = 980.
        coverStyle.itemWidth = screenWidth - padding * 2 - listPadding * 2;
    }

    private void closePanel() {
        // Reporting and hiding happen only when the view sits in a panel.
        if (floatPanel != null) {
            ClickReporter.report();
            floatPanel.setVisible(false, null);
        }
    }

    @Override
    public void setData(Object obj) {
    }


    @Override
    public void setOnActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            closePanel();
        }
    }

    @Override
    public void onViewActionClick(Action action, View view, Object extras) {
        ReportManager.reportEvent("ui_click_general_list_cell", new String[0]);
        ReportManager.pageName = "detail_related_covers";
        ReportManager.pageParam = "";
        if (actionListener != null) {
            actionListener.onViewActionClick(action, view, extras);
        }
        closePanel();
    }
}

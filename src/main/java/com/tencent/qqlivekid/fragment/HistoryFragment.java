/*
 * Shows viewing history in a two-row, horizontally scrolling grid. The host can call setItems and
 * setItemListener before the view exists; both values are kept in fields and applied in
 * onCreateView. After that, setItems and setEditable go straight to the adapter. When the view is
 * destroyed, the adapter is told to refresh remote data.
 */
package com.tencent.qqlivekid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.HistoryActivity;
import com.tencent.qqlivekid.adapter.HistoryAdapter;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;

import java.util.List;

public class HistoryFragment extends BaseFragment implements BackViewHandler.BackKeyListener {

    private RecyclerView recyclerView;
    private HistoryAdapter adapter;
    private List<Object> items;
    private HistoryAdapter.DataChangeListener listener;
    private int type;

    public static HistoryFragment newInstance(int type) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When the host is a HistoryActivity, the answer comes from its hasTabData. Otherwise,
     * including when the fragment is detached and getActivity returns null, it returns true.
     */
    public boolean shouldHandleItem(int type) {
        if (getActivity() instanceof HistoryActivity) {
            return ((HistoryActivity) getActivity()).hasTabData(type);
        }
        return true;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        if (adapter != null) {
            adapter.setData(items, true);
        }
    }

    public void setEditable(boolean value) {
        if (adapter != null) {
            adapter.setDeleteMode(value);
        }
    }

    /**
     * Only stored here. The adapter receives it in onCreateView, so a listener set after the view
     * is created does not reach the current adapter.
     */
    public void setItemListener(HistoryAdapter.DataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("key_type")) {
            type = bundle.getInt("key_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_history, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        // The 0 is StaggeredGridLayoutManager.HORIZONTAL, giving two rows. GAP_HANDLING_NONE stops
        // the manager from moving items to fill gaps.
        StaggeredGridLayoutManager slm = new KStaggeredGridLayoutManager(2, 0);
        slm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(slm);
        adapter = new HistoryAdapter(recyclerView, type);
        adapter.setDataChangeListener(listener);
        recyclerView.setAdapter(adapter);

        // Applies items that setItems stored before the adapter existed.
        if (items != null) {
            adapter.setData(items, true);
        }

        new BackViewHandler(recyclerView, view.findViewById(R.id.common_back_view)).setBackKeyListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is non-null here because onCreateView created it before any view could be
        // destroyed.
        adapter.refreshRemote();
    }

    @Override
    public void onBackShow() {

    }

    @Override
    public void onBackHide() {

    }

    public void onDataEmpty() {

    }
}

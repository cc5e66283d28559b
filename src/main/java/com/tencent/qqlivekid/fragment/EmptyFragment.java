/*
 * Shows a two-row, horizontally scrolling grid built from the shared home item list, with one
 * header cell added in front. newInstance stores the type in the fragment arguments, and onCreate
 * reads it back. onCreateView creates the adapter with that type, sets up the layout manager,
 * back-view handling and header offsets, and then calls loadItems to fill the adapter. setType and
 * refreshAdapter only reach the adapter once onCreateView has created it.
 */
package com.tencent.qqlivekid.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.adapter.EmptyAdapter;
import com.tencent.qqlivekid.channel.ChannelConfig;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.home.HomeDataHolder;
import com.tencent.qqlivekid.home.model.HomeListItem;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EmptyFragment extends BaseFragment implements BackViewHandler.BackKeyListener {

    private PullToRefreshRecyclerView listView;
    private EmptyAdapter adapter;
    private List<HomeListItem> items;
    /**
     * Empty-state type given to the adapter. onCreate overwrites it from the "key_type" argument
     * when that key is present, so a value set earlier through setType is replaced.
     */
    private int type;

    /**
     * Must run after the adapter exists, because it ends by enabling the header and handing the
     * list to the adapter. Example: holder items [A(type 3), B(type 20), C] give [header, A, C].
     */
    private void loadItems() {
        if (!CollectionUtils.isEmpty(HomeDataHolder.getInstance().getItems())) {
            // A fresh list is built, so inserting the header below never changes the holder's
            // shared list.
            items = new ArrayList<>();
            for (HomeListItem item : HomeDataHolder.getInstance().getItems()) {
                if (item.type != 20) {
                    items.add(item);
                }
            }
        } else {
            // With no shared items, the adapter receives a list that holds only the header.
            items = new LinkedList<>();
        }

        HomeListItem recommendItem = new HomeListItem();
        recommendItem.type = 5;
        recommendItem.isHeader = true;
        recommendItem.width = ChannelConfig.headerWidth;
        int headerHeight = ChannelConfig.headerHeight;
        // The header goes at index 0, which is the position the item decoration checks with
        // isHeaderPosition.
        items.add(0, recommendItem);
        adapter.setHeaderEnabled(true);
        adapter.setItems(items);
    }

    public static EmptyFragment newInstance(int type) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Before onCreateView the type is only stored; onCreateView then passes it to the adapter
     * constructor.
     */
    public void setType(int type) {
        this.type = type;
        if (adapter != null) {
            adapter.setEmptyType(type);
        }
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
        View view = inflater.inflate(R.layout.layout_fragment_empty, container, false);

        listView = view.findViewById(R.id.common_list_view);
        listView.setPullToRefreshEnabled(false);
        adapter = new EmptyAdapter(listView, type);

        // Two rows, with items flowing left to right as the list scrolls horizontally.
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL);
        listView.setRecyclerLayoutManager(layoutManager);
        listView.setRecyclerAdapter(adapter);

        // Attaches back-view handling to the list and registers this fragment for its show and
        // hide callbacks; both callbacks do nothing here.
        new BackViewHandler(listView, view.findViewById(R.id.common_back_view)).setBackKeyListener(this);

        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // The header gets negative right, top and bottom insets, so it extends past its
                // slot by the configured amounts. Every other item gets zero on those sides.
                if (adapter.isHeaderPosition(position)) {
                    outRect.right = -ChannelConfig.headerOffsetRight;
                    outRect.top = -ChannelConfig.headerOffsetTop;
                    outRect.bottom = -ChannelConfig.headerOffsetBottom;
                } else {
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });

        // Called last, because loadItems needs the adapter that was created above.
        loadItems();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackShow() {

    }

    @Override
    public void onBackHide() {

    }
}

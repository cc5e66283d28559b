/*
 * Shows an empty-state page for one of several list kinds, choosing both the message text and the
 * cache key prefix from an integer type. View type 5 gets a HomeNoHistoryView and view type 14
 * gets a HomeTitleView. Every other view type, and the rest of the binding, comes from
 * HomeAdapter. setEmptyType changes the kind and rebinds every row.
 */
package com.tencent.qqlivekid.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.HomeAdapter;
import com.tencent.qqlivekid.home.view.HomeNoHistoryView;
import com.tencent.qqlivekid.home.view.HomeTitleView;
import com.tencent.qqlivekid.home.view.HomeViewHolder;

public class EmptyAdapter extends HomeAdapter {

    private int emptyType;

    public EmptyAdapter(@NonNull RecyclerView recyclerView, int type) {
        super(recyclerView);
        this.emptyType = type;
    }

    private int getEmptyTextRes() {
        // Types 1 to 3 each pick their own message; 0 and any other value, for example 7, fall
        // through to the no-history text.
        switch (emptyType) {
            case 1:
                return R.string.no_download;
            case 2:
                return R.string.no_attent;
            case 3:
                return R.string.no_bought;
            default:
            case 0:
                return R.string.no_history;
        }
    }

    public void setEmptyType(int type) {
        this.emptyType = type;

        notifyDataSetChanged();
    }

    @Override
    protected String getCacheKeyPrefix() {
         // Types 0 to 2 each get their own prefix; type 3 and any other value return an empty
         // string.
         switch (emptyType) {
            case 0:
                return "history_猜你喜欢";
            case 1:
                return "download_猜你喜欢";
            case 2:
                return "favorite_猜你喜欢";
            default:
                return "";
        }
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);

        HomeViewHolder cellHolder = (HomeViewHolder) holder;
        View v = cellHolder.itemView;
        TextView textView = v.findViewById(R.id.no_content_text);

        // Only rows whose view contains no_content_text get the message; other rows keep what
        // HomeAdapter bound.
        if (textView != null) {
            textView.setText(getEmptyTextRes());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == 5) {
            v = new HomeNoHistoryView(parent.getContext());
            return new HomeViewHolder(v);
        } else if (viewType == 14) {
            v = new HomeTitleView(parent.getContext());
            return new HomeViewHolder(v);
        }

        return super.onCreateInnerViewHolder(parent, viewType);
    }
}

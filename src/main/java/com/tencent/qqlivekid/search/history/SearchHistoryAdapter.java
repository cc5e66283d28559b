/*
 * Binds the search history from the SearchRecordModel singleton into a RecyclerView, one grey
 * single-line text view per record. The adapter holds the model's list itself, taken at
 * construction and again in refreshSearchHistory. The model's loadData replaces that list with a
 * new one, so refreshSearchHistory must run before the loaded entries show. Tapping an entry
 * passes its record to the quick-search listener, wrapped in EventCollector click hooks.
 */
package com.tencent.qqlivekid.search.history;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.search.hot.IQuickSearchListener;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.util.List;

/**
 * 搜索历史界面
 */

public class SearchHistoryAdapter  extends RecyclerAdapter {

    /**
     * This is the same object that getSearchRecords returns, not a copy. In-place changes from
     * addSearchRecord or clearRecords therefore show on the next bind without refreshing.
     */
    private List<SearchRecordItem> mData ;

    private IQuickSearchListener mQuickSearchListener;

    public SearchHistoryAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
        mData = SearchRecordModel.getInstance().getSearchRecords();
    }

    /**
     * Returns null for an empty list or for an index at or past the end. For example, index 3 with
     * 3 records gives null.
     */
    public SearchRecordItem getDataAt(int index) {
        if (mData.size() > 0 && index < mData.size()) {
            return mData.get(index);
        }

        return null;
    }


    @Override
    public int getInnerItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getInnerItemViewType(int position) {
        // Every row uses the single view type 0.
        return 0;
    }



    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomTextView textView = (CustomTextView) holder.itemView;
        final SearchRecordItem searchRecordItem = getDataAt(position);
        // For a null record, the row's text and click listener are left as they were.
        if (null != searchRecordItem) {
            textView.setText(searchRecordItem.getText());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // The listener may be unset; a click then reaches only the EventCollector
                    // hooks.
                    if (null != mQuickSearchListener){
                        mQuickSearchListener.onSearchRecordClick(searchRecordItem);
                    }
                    EventCollector.getInstance().onViewClicked(v);

                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new CustomTextView(parent.getContext());
        textView.setTextColor(Color.parseColor("#777777"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources().getDimensionPixelSize(R.dimen.search_type_text_size));
        // Text is capped at 10 ems and one line, and overflow ends in an ellipsis.
        textView.setMaxEms(10);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Padding of d07 is added above and below the text, with none at the sides.
        textView.setPadding(0, parent.getContext().getResources().getDimensionPixelOffset(R.dimen.d07), 0, parent.getContext().getResources().getDimensionPixelOffset(R.dimen.d07));

        RecycleViewItemHolder recycleViewItemHolder = new RecycleViewItemHolder(textView);
        return recycleViewItemHolder;
    }

    public void refreshSearchHistory() {
        // Re-reads the model's current list reference, which picks up a list swapped in by
        // loadData, then asks the RecyclerAdapter base to redraw.
        mData = SearchRecordModel.getInstance().getSearchRecords();
        this.notifyDataSetChanged2();
    }

    public void setQuickSearchListener(IQuickSearchListener quickSearchListener) {
        mQuickSearchListener = quickSearchListener;
    }
}

/*
 * Shows a row of text tags and highlights one of them. Clicking a tag stores its position as the
 * selected one and notifies the OnTagSelectedListener. It then rebinds every row, so the old
 * highlight is cleared and the new one is drawn. The first tag is selected until a click changes
 * it.
 */
package com.tencent.qqlivekid.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnTagSelectedListener onTagSelectedListener;
    private List<String> tags;

    private int selectedIndex = 0;

    @Override
    public int getItemCount() {
        // With no tag list the count is 0, so onBindViewHolder is never reached and tags is not
        // read.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CustomTextView tv = (CustomTextView) holder.itemView;
        tv.setText(tags.get(position));
        // The click listener keeps the position from this bind; the full rebind after each click
        // refreshes it.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                if (onTagSelectedListener != null) {
                    onTagSelectedListener.onTagSelected(position);
                }
                notifyDataSetChanged();
            }
        });

        if (position == selectedIndex) {
            // The selected tag gets the tag_title_bg drawable and the others get a transparent
            // color, which also clears the drawable from a recycled view.
            tv.setBackgroundResource(R.drawable.tag_title_bg);
        } else {
            tv.setBackgroundColor(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        CustomTextView tagTitle = new CustomTextView(parent.getContext());
        Resources res = parent.getContext().getResources();

        tagTitle.setTextColor(Color.WHITE);
        tagTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.tag_title_size));
        // Wrap-content, vertically centred params, with a left margin that spaces the tags apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = res.getDimensionPixelSize(R.dimen.tag_title_leftMargin);
        params.gravity = Gravity.CENTER_VERTICAL;
        tagTitle.setGravity(Gravity.CENTER_VERTICAL);
        // The left and right padding are the same; the top uses d09 and the bottom d07.
        tagTitle.setPadding(res.getDimensionPixelOffset(R.dimen.tag_title_left_padding), res.getDimensionPixelOffset(R.dimen.d09),
                res.getDimensionPixelOffset(R.dimen.tag_title_left_padding), res.getDimensionPixelOffset(R.dimen.d07));

        return new RecycleViewItemHolder(tagTitle);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so any recycled CustomTextView can show any tag.
        return 0;
    }

    /**
     * Receives the index of the tapped tag; it is called even when that tag was already selected.
     */
    public interface OnTagSelectedListener {
        void onTagSelected(int index);
    }
}

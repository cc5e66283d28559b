/*
 * Adds item clicks to a RecyclerView with one support per list, kept in the list's tag under
 * item_click_support so that addTo returns the instance already there. The attach listener gives
 * each child attached while an item listener is set the one shared click listener.
 * setOnItemClickListener covers the children already on screen. A click maps the child view to its
 * view holder and reports its adapter position. removeFrom drops the attach listener and the tag.
 */
package com.tencent.qqlivekid.videodetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;

/**
 * Gives a RecyclerView item clicks: every child attached to the list gets a click listener that
 * reports the adapter position of the item.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView parent, int position, View view);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With the item listener cleared, a click on a child that still has the shared
            // listener does nothing.
            if (mOnItemClickListener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
            // A holder with no adapter position gives NO_POSITION, and that click is dropped
            // rather than reported as a bad index.
            if (holder != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Runs on every attach, recycled views included, so reused children get the
                    // listener again; with no item listener set, the child's click listener is
                    // left as it is.
                    if (mOnItemClickListener != null) {
                        view.setOnClickListener(mOnClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag is what lets addTo and removeFrom find this instance later.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /**
     * The support already attached to the list, or a new one.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        Object support = view.getTag(R.id.item_click_support);
        if (support instanceof ItemClickSupport) {
            return (ItemClickSupport) support;
        }
        return new ItemClickSupport(view);
    }

    public static ItemClickSupport removeFrom(RecyclerView view) {
        Object support = view.getTag(R.id.item_click_support);
        if (support instanceof ItemClickSupport) {
            // Returns the detached support, or null when the list had none.
            view.removeOnChildAttachStateChangeListener(((ItemClickSupport) support).mAttachListener);
            view.setTag(R.id.item_click_support, null);
            return (ItemClickSupport) support;
        }
        return null;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Only children attached now are visited; those attached later get the listener from the
        // attach listener. A null listener removes the click listeners from the current children.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mRecyclerView.getChildAt(i).setOnClickListener(listener == null ? null : mOnClickListener);
        }
        return this;
    }
}

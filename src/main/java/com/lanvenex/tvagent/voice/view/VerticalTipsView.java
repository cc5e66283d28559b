/*
 * A vertical list of tips, each a line of text with an optional network icon. A single adapter is
 * created in init and reused. setTipInfoList replaces its data and redraws the whole list. Binding
 * shows and loads the icon when an iconUrl is present, and otherwise removes the icon from the
 * layout.
 */
package com.lanvenex.tvagent.voice.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanvenex.aiagent.base.ui.recycle.SimpleRecycleAdapter;
import com.lanvenex.aiagent.base.ui.recycle.SimpleRecycleHolder;
import com.lanvenex.aiagent.base.ui.view.NetworkImageView;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.voice.view.model.TipItem;
import com.tencent.qqlivetv.widget.LinearLayoutManager;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.List;

/**
 * 显示多行文本和对应的图片
 */

public class VerticalTipsView extends RecyclerView {

    private TipAdapter mTipAdapter;

    public VerticalTipsView(Context context){
        super(context);
        init(context);
    }

    public VerticalTipsView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public VerticalTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this, so setTipInfoList can be called right after construction
     * without a null adapter.
     */
    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        mTipAdapter = new TipAdapter(context);
        setAdapter(mTipAdapter);
    }

    /**
     * 设置要显示的提示信息
     * @param infoList (text + iconUrl)
     */
    public void setTipInfoList(List<TipItem> infoList) {
        // A full refresh is done with no per-item diff, so every visible row is rebound.
        mTipAdapter.setDataSet(infoList);
        mTipAdapter.notifyDataSetChanged();
    }

    private static class  TipAdapter extends SimpleRecycleAdapter<TipItem, TipHolder> {

        TipAdapter(Context context) {
            super(context);
        }

        @Override
        public TipHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new TipHolder(inflater.inflate(R.layout.tip_item_view, parent, false));
        }

        @Override
        public void onBindViewHolder(int position, TipItem data, TipHolder holder) {
            // Visibility is set in both branches because holders are recycled. Without the else
            // branch, a row with no icon could keep a previous row's icon on screen.
            if (!TextUtils.isEmpty(data.iconUrl)) {
                holder.iconView.setVisibility(VISIBLE);
                holder.iconView.setImageUrl(data.iconUrl);
            } else {
                holder.iconView.setVisibility(GONE);
            }
            holder.textView.setText(data.text);
        }
    }
    /**
     * Looks up the icon and text views once per created row, so binding only sets data.
     */
    private static class TipHolder extends SimpleRecycleHolder {

        public NetworkImageView iconView;
        public TextView textView;

        TipHolder(View itemView) {
            super(itemView);
            iconView = findAndCastViewById(R.id.tip_item_icon);
            textView = findAndCastViewById(R.id.tip_item_text);
        }
    }
}

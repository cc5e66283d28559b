/*
 * Feeds the search-suggestion ListView. It owns a SearchSmartBoxModel and registers itself as that
 * model's listener. loadData records the typed key and asks the model for suggestions. When the
 * load finishes, onLoadFinish either copies the reply's items or flags no data. With an empty key
 * it instead falls back to the hot words, which setHotWords turns into title-only items. Two
 * flags, network and data, decide whether the list shows real rows or a single status row, and
 * every change ends with notifyDataSetChanged.
 */
package com.tencent.qqlivekid.search.smartbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.BasicDoc;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.SmartboxItem;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.SmartboxReply;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.VideoBase;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;

import java.util.ArrayList;

/**
 * 类名称：SearchSmartBoxAdapter.java
 * 类用途：Adapter
 */

public class SearchSmartBoxAdapter extends BaseAdapter implements AbstractModel.IModelListener {

    private IOnItemClickListener mClikcListener;
    private ArrayList<SmartboxItem> mItems = new ArrayList<SmartboxItem>();
    private Context mContext;
    private SearchSmartBoxModel mSearchSmartBoxModel;
    private IONABaseView.IActionListener mActionListener;
    private boolean mHasData = true;
    private boolean mNetworkConnected = true;
    private String mKey;
    private ArrayList<String> mHotWords;

    public SearchSmartBoxAdapter(Context context) {
        this.mContext = context;
        mSearchSmartBoxModel = new SearchSmartBoxModel();
        mSearchSmartBoxModel.register(this);
    }

    public void clearData() {
        if (mItems != null) {
            mItems.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Offline always gives one status row, even if items exist (5 items offline give 1).
        // Online without data also gives 1. Otherwise the count is the item count.
        return null == mItems ? 0 : (!mNetworkConnected ? 1 : mHasData ? mItems.size() : 1);
    }

    @Override
    public SmartboxItem getItem(int position) {
        return mItems == null ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is built on every call and convertView is not reused, so status styling
        // never carries over to a suggestion row.
        SearchSmartItemView view = new SearchSmartItemView(mContext);
        view.setSplitLine(View.GONE);
        if (!mNetworkConnected) {
            view.noNetwork();
        } else if (!mHasData) {
            view.noData();
        } else {
            // Reached only when online with data, where getCount equals mItems.size(), so position
            // stays within the list.
            SmartboxItem data = getItem(position);
            view.setData(data, position);
            view.setOnActionListener(mActionListener);
            view.setOnItemClickListener(mClikcListener);
        }
        EventCollector.getInstance().onListGetView(position,convertView,parent,getItemId(position));
        return view;
    }

    public void loadData(String key) {
        mKey = key;
        // An empty or null key sends no request, but mKey is still updated, so the next
        // onLoadFinish takes the hot-word branch.
        if (mSearchSmartBoxModel != null && !TextUtils.isEmpty(key)) {
            mSearchSmartBoxModel.loadData(key);
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int error, boolean empty, Object cookie) {
        // While the key is empty, any arriving reply is ignored and the stored hot words are shown
        // again, if there are any.
        if (TextUtils.isEmpty(mKey)) {
            if (Utils.isEmpty(mHotWords)) {
                return;
            }
            setHotWords(mHotWords);
            return;
        }
        // Error code 0 means success. An empty or missing reply list then turns on the no-data row
        // instead of leaving an empty list.
        if (error == 0) {
            mItems.clear();
            SmartboxReply reply = mSearchSmartBoxModel.getData();

            if (reply == null || Utils.isEmpty(reply.smartboxItemList)) {
                mHasData = false;
            } else {
                mItems.addAll(reply.smartboxItemList);
                mHasData = true;
            }
        } else {
            // Any error empties the list and sets the no-data flag, so the single status row
            // appears.
            mItems.clear();
            mHasData = false;
        }
        notifyDataSetChanged();
    }

    public void setClickListener(IOnItemClickListener clikcListener) {
        this.mClikcListener = clikcListener;
    }

    public void setHotWords(ArrayList<String> hotWords) {
        try {
            // A null or empty list is ignored and the current items stay. Each hot word becomes a
            // SmartboxItem whose BasicDoc title is the word, with the other fields empty or zero.
            if (!Utils.isEmpty(hotWords)) {
                this.mHotWords = hotWords;
                mHasData = true;
                ArrayList<SmartboxItem> smartboxItemList = new ArrayList<SmartboxItem>();
                for (String item : hotWords) {
                    BasicDoc basicDoc = new BasicDoc("", "", item, 0);
                    VideoBase videoBase = new VideoBase(0, "");
                    SmartboxItem smartboxItem = new SmartboxItem(basicDoc, videoBase);
                    smartboxItemList.add(smartboxItem);
                }
                mItems.clear();
                mItems.addAll(smartboxItemList);
                notifyDataSetChanged();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setNetworkConnected(boolean networkConnected) {
        this.mNetworkConnected = networkConnected;
        // Refreshes immediately, so getCount switches between the status row and the real rows.
        notifyDataSetChanged();
    }

    public void setOnActionListener(IONABaseView.IActionListener listener) {
        this.mActionListener = listener;
    }
}

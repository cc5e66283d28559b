/*
 * Adapts a list of tag objects to ViewPager pages and titles, and records the page the ViewPager
 * sets as primary. Tags may be Module, Tab, String or a List of modules. setTags replaces them and
 * appendData merges modules into the first tag; both then notify the ViewPager. Each page object
 * is its own view, and destroyed pages are removed from the container.
 */
package com.tencent.qqlivekid.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;

import java.util.ArrayList;
import java.util.List;

public class CommonPagerAdapter extends PagerAdapter {
    protected Context mContext;
    protected BaseReportPagerView mFirstPager;
    protected List<Object> mTags;
    protected BaseReportPagerView mCurrentPager;
    private String mChannelName;
    private boolean mListenChannel = false;

    public CommonPagerAdapter(Context context) {
        mContext = context;
        mTags = new ArrayList<>();
    }

    /**
     * 每个标签的标题列表
     */
    public void setTags(List<Object> tag) {
        // Copies the entries into this adapter's own list, so later changes to the caller's list
        // object don't change the page count.
        mTags.clear();
        mTags.addAll(tag);
        notifyDataSetChanged();
    }

    /**
     * 追加模块数据，已有标签时并入第一个标签
     */
    public void appendData(List<com.tencent.qqlivekid.protocol.pb.xqeChannel.Module> moduleList) {
        if (mTags.size() > 0) {
            // Expects the first tag to be a list of modules and appends to it in place; e.g. tags
            // [[m1]] plus [m2] become [[m1, m2]], still one page.
            List<com.tencent.qqlivekid.protocol.pb.xqeChannel.Module> moduleLst = (List<com.tencent.qqlivekid.protocol.pb.xqeChannel.Module>) mTags.get(0);
            moduleLst.addAll(moduleList);
        } else {
            // With no tags, the given list itself becomes the single tag, so later appends extend
            // that same list.
            mTags.add(moduleList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return getTagTitle(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires every page object to be a BaseReportPagerView.
        mCurrentPager = (BaseReportPagerView) object;
        super.setPrimaryItem(container, position, object);
    }


    protected String getTagTitle(int index) {
        // index must be within 0..getCount()-1, since get throws otherwise; a List tag shows
        // mChannelName, and unknown types give an empty title.
        Object object = mTags.get(index);
        if (object instanceof com.tencent.qqlivekid.protocol.pb.xqeChannel.Module) {
            com.tencent.qqlivekid.protocol.pb.xqeChannel.Module item = (com.tencent.qqlivekid.protocol.pb.xqeChannel.Module) object;
            String title = item.params.get("title");
            if (TextUtils.isEmpty(title)) {
                title = item.params.get("scms_title");
            }
            if (TextUtils.isEmpty(title)) {
                return "" + item.module_index;
            }
            return title;
        } else if (object instanceof List) {
            return mChannelName;
        } else if (object instanceof String) {
            return (String) object;
        } else if (object instanceof Tab) {
            Tab tab = (Tab) object;
            if (TextUtils.isEmpty(tab.tab_name)) {
                return LogStringUtil.concatIntString(index, "");
            } else {
                return tab.tab_name;
            }
        }
        return "";
    }

}

/*
 * Adapts search smartbox suggestions to a single-column theme list in which each row shows only
 * the poster's first line. The list holds either server suggestions from setData or local hot
 * words from setHotWords, which wraps each string in a SearchSmartItem with a Poster. The
 * isHotWords flag records which source is loaded, and together with isResultPageShow it picks one
 * of four report event names on click. A click sends the event with cht and the raw keyword, then
 * hands the HTML-stripped keyword to the click listener.
 */
package com.tencent.qqlivekid.search.smartbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.SearchSmartItem;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.viewtool.ViewActionHolder.ViewActionListener;

import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThemeSearchSmartBoxAdapter extends ThemeListAdapter<SearchSmartItem> {
    /**
     * Set once in the constructor and sent as the "cht" value with every click report.
     */
    private String cht;
    private boolean isHotWords = false;
    private ViewActionListener mActionListener;
    private IOnItemClickListener mClikcListener;
    private boolean isResultPageShow;
    /**
     * Matches any run from '<' to the next '>', so "<em>cat</em>" becomes "cat" after deleteHTML.
     */
    private static final String REGEX_HTML = "<[^>]+>";

    public ThemeSearchSmartBoxAdapter(RecyclerView recyclerView, String cht) {
        super(recyclerView);
        this.cht = cht;
    }

    /**
     * Compiles the pattern on every call; the input must be non-null because Pattern.matcher does
     * not accept null.
     */
    public static String deleteHTML(String htmlStr) {
        Pattern p_html = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll("");
        return htmlStr;//返回文本字符串
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 1;
    }

    @Override
    protected int getColume(int viewType) {
        return 1;
    }

    @Override
    protected int getRow(int position) {
        // Rows are numbered from 1, so position 0 becomes row 1.
        return position + 1;
    }

    @Override
    protected String getTitle(SearchSmartItem data) {
        if (data != null && data.poster != null) {
            return data.poster.firstLine;
        }
        return "";
    }

    @Override
    protected ViewData parseData(SearchSmartItem data, int viewType) {
        ViewData viewData = new ViewData();
        // Unlike getTitle, data itself must be non-null here; an item without a poster yields an
        // empty ViewData.
        if (data.poster != null) {
            viewData.setItemValue("modDataItem", "title", data.poster.firstLine);
        }
        return viewData;
    }

    @Override
    public void onClick(View v) {
        // The view tag is unboxed as the item position, so a view without an Integer tag throws
        // here.
        int pos = (Integer) v.getTag();
        reportItemClick(pos);

        // These shared report fields are set before the listener check, e.g. pos 2 gives openRow
        // "3" and openCol "1".
        MTAReport.openRow = String.valueOf(pos + 1);
        MTAReport.openCol = String.valueOf(1);

        // The size and poster checks skip the event and the callback for stale positions or
        // poster-less items.
        if (mClikcListener != null && mDataItems.size() > pos && mDataItems.get(pos).poster != null) {
            HashMap<String, String> map = new HashMap<String, String>(2);
            map.put("cht", cht);
            map.put("keyword", mDataItems.get(pos).poster.firstLine);
            String eventName;
            // isResultPageShow picks the start or result family of events, and isHotWords picks
            // default or smart within it.
            if (!isResultPageShow) {
                if (isHotWords) {
                    eventName = "ui_click_start_smartbox_default";
                } else {
                    eventName = "ui_click_start_smartbox_smart";
                }
            } else {
                if (isHotWords) {
                    eventName = "ui_click_result_smartbox_default";
                } else {
                    eventName = "ui_click_result_smartbox_smart";
                }
            }
            MTAReport.reportUserEvent(eventName, map);
            // The report above gets the raw first line, while the listener receives it with HTML
            // tags removed.
            mClikcListener.onItemClick(deleteHTML(mDataItems.get(pos).poster.firstLine), pos);
        }

    }

    public void setOnActionListener(ViewActionListener listener) {
        mActionListener = listener;
    }

    public void setClickListener(IOnItemClickListener clickListener) {
        mClikcListener = clickListener;
    }

    public void clearData() {
        if (mDataItems != null) {
            mDataItems.clear();
        }
        // Runs even when mDataItems is null, so the view always refreshes.
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<SearchSmartItem> dataItems) {
        super.setData(dataItems);
        // Set after super.setData so that server suggestions are reported as smart clicks even if
        // hot words were shown before.
        isHotWords = false;
    }

    public void setHotWords(ArrayList<String> hotwordstemp) {

        // A null or empty list changes nothing, leaving both the previous items and the isHotWords
        // flag as they were.
        if (!CollectionUtils.isEmpty(hotwordstemp)) {
            ArrayList<SearchSmartItem> dataList = new ArrayList<>();
            for (String hotword : hotwordstemp) {
                SearchSmartItem item = new SearchSmartItem();
                Poster poster = new Poster();
                poster.firstLine = hotword;
                item.poster = poster;
                dataList.add(item);
            }
            super.setData(dataList);
            isHotWords = true;
        }
    }

    /**
     * Only affects which event name onClick reports.
     */
    public void setResultPageShow(boolean isResultPageShow) {
        this.isResultPageShow = isResultPageShow;
    }
}

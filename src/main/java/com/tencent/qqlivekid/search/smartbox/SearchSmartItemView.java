/*
 * One suggestion row. It shows either a highlighted suggestion title or a centred no-result or
 * no-network message. dealTitle turns the server's <em>…</em> markers into font-colour HTML:
 * orange for the matched parts and grey for the rest. setText renders that HTML through
 * Html.fromHtml. On a click, deleteHTML strips every tag, and the plain text and the stored
 * position go to the item click listener.
 */
package com.tencent.qqlivekid.search.smartbox;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.BasicDoc;
import com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox.SmartboxItem;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类名称：SearchSmartItemView.java
 * 类用途：智能搜索结果项
 */

public class SearchSmartItemView extends RelativeLayout {

    public static final String TAG_PREFIX = "<em>";

    public static final String TAG_SUFIX = "</em>";

    private static final String REPLACE_HIGHT_PREFIX = "<font color=\"#FF7F00\">";
    private static final String REPLACE_NORMAL_PREFIX = "<font color=\"#555555\">";
    private static final String REPLACE_SUFIX = "</font>";
    private static final String REGEX_HTML = "<[^>]+>";

    private CustomTextView mTitleView;
    private LinearLayout mTitleLayout;
    private IONABaseView.IActionListener mActionListener;

    private int mPosition = 0;

    /**
     * item点击事件
     */
    private IOnItemClickListener mItemClickListener;

    public SearchSmartItemView(Context context) {
        super(context);
        init(context);
    }

    public SearchSmartItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static String dealTitle(String title) {
        return dealTitle(title, REPLACE_HIGHT_PREFIX, REPLACE_NORMAL_PREFIX);
    }

    /**
     * Null gives "". For example, "a<em>b</em>c" becomes grey-font a, then </font> and orange-font
     * b, then </font> and grey-font c, then a final </font>. The closing tag is added because the
     * input does not end with </em>. The replacement strings contain no $ or backslash, so
     * replaceAll inserts them literally.
     */
    public static String dealTitle(String sourceStr, String hightPrefix, String noamlPrefix) {
        if(sourceStr == null){
            return "";
        }

        String hightPrefixContent = REPLACE_SUFIX + hightPrefix;
        String normcommPrefixContent = REPLACE_SUFIX + noamlPrefix;

        String laststr = null;

        // Adjacent highlighted runs are merged first, e.g. "<em>ab</em><em>c</em>" becomes
        // "<em>abc</em>".
        String title = sourceStr.replaceAll(TAG_SUFIX + TAG_PREFIX, "");

        if (!title.startsWith(TAG_PREFIX)) {
            title = "" + noamlPrefix + title;
            title = title.replaceAll(TAG_PREFIX, hightPrefixContent);
        } else {
            title = "" + title;
            title = title.replace(TAG_PREFIX, hightPrefixContent);
        }

        if (!title.endsWith(TAG_SUFIX)) {
            laststr = title + REPLACE_SUFIX;
            title = laststr.replace(TAG_SUFIX, normcommPrefixContent);
        } else {
            title = title.replace(TAG_SUFIX, normcommPrefixContent);
        }

        // When the input began with <em>, the leading </font> has no opening tag to close, so its
        // first occurrence is dropped.
        if (title.startsWith(REPLACE_SUFIX)) {
            title = title.replaceFirst(REPLACE_SUFIX, "");
        }
        return title;
    }

    /**
     * 过滤html标签
     */
    public static String deleteHTML(String inputString) {
        // Removes everything from < to the next >, e.g. "a<em>b</em>" becomes "ab". The input must
        // be non-null, and the pattern is compiled on each call.
        Pattern HTML = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        Matcher m_script = HTML.matcher(inputString);
        if (m_script != null) {
            inputString = m_script.replaceAll("");
        }
        return inputString;
    }

    private void fillDataToView(SmartboxItem item) {
        // A null item or BasicDoc leaves the view as it was.
        if (item != null && item.basicDoc != null) {
            if (!TextUtils.isEmpty(item.basicDoc.title)) {
                mTitleView.setVisibility(View.VISIBLE);
                // 标题中需要上色特殊字符串
                mTitleView.setText(Html.fromHtml(dealTitle(item.basicDoc.title)));
                setClickEvent(false, item);
            } else {
                mTitleView.setVisibility(View.GONE);
                // An empty title removes the click handler, so tapping the row does nothing.
                setOnClickListener(null);
            }
        }
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout directly into this RelativeLayout.
        View contentView = inflater.inflate(R.layout.ona_search_smartbox_view, this);
        mTitleView = (CustomTextView) contentView.findViewById(R.id.search_key);
        mTitleLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);
    }

    private void setClickEvent(boolean video, final SmartboxItem item) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // 触发智能搜索的点击，直接搜索
                if (null != mItemClickListener) {
                    // Sends the tag-free title. mPosition is read when the tap happens, so it
                    // reflects the latest setData.
                    mItemClickListener.onItemClick(SearchSmartItemView.deleteHTML(item.basicDoc.title), mPosition);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void noData() {
        // Reuses the title view for the status message, with a grey colour and horizontal centring
        // instead of a highlighted title.
        mTitleView.setText(QQLiveKidApplication.getAppContext().getString(R.string.no_result));
        mTitleView.setTextColor(Color.parseColor("#555555"));
        mTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void noNetwork() {
        mTitleView.setText(QQLiveKidApplication.getAppContext().getString(R.string.no_network));
        mTitleView.setTextColor(Color.parseColor("#555555"));
        mTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setData(SmartboxItem smartboxItem, int position) {
        if (smartboxItem != null) {
            fillDataToView(smartboxItem);
            // The position is stored only for a non-null item and is used later by the click
            // handler.
            mPosition = position;
        }
    }

    public void setOnActionListener(IONABaseView.IActionListener listener) {
        this.mActionListener = listener;
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(
            IOnItemClickListener itemListener) {
        this.mItemClickListener = itemListener;
    }

    public void setSplitLine(int visible) {
        // Requires the inflated layout to contain split_line, since the result is used without a
        // null check.
        View viewLine = findViewById(R.id.split_line);
        viewLine.setVisibility(visible);
    }
}

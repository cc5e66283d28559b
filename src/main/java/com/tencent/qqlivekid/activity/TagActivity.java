/*
 * Tag page built on the search screen. It hides the search title bar and shows a row of tag titles
 * instead. Each incoming deep link becomes a tag entry whose query runs with the tag result style.
 * The parent calls handleIntent from onCreate and onNewIntent; it sets up the title views and
 * passes the URI to parseTagUri. parseTagUri builds the query like the parent, adds a TagItem when
 * tags does not already contain it, and redraws the row with that item selected. Smart box and
 * pending-search handling are overridden to do nothing, so searches run only through
 * searchWithTagStyle.
 */
package com.tencent.qqlivekid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.CustomTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagActivity extends SearchActivity implements View.OnClickListener {

    private LinearLayout titleRootView;//整个titleBar的总的根布局
    private LinearLayout tagTitleView;//标题父布局，TextView的父容器：动态添加
    private TextView firstTagView; //标签的第一个标题，已经在xml布局里添加
    /**
     * Entry i is shown by child i of tagTitleView.
     */
    private ArrayList<TagItem> tags = new ArrayList<>();
    /**
     * Title of a link parsed with isFirst set.
     */
    private String title;
    /**
     * Item whose title is highlighted in the row.
     */
    private TagItem selectedTag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundView.setImageResource(R.drawable.ls_subject_bg);
    }

    /**
     * Runs on every handled intent. It re-wires the back and first-tag clicks and hides the
     * inherited search title; INVISIBLE keeps its layout space.
     */
    private void initTitleViews() {
        titleRootView = (LinearLayout) findViewById(R.id.tag_title_root_view);
        if (tagTitleView == null) {
            tagTitleView = (LinearLayout) findViewById(R.id.tag_title_view);
        }
        titleRootView.setVisibility(View.VISIBLE);
        View backView = titleRootView.findViewById(R.id.titlebar_back);
        backView.setBackgroundResource(R.drawable.selector_tag_back);
        backView.setOnClickListener(this);
        firstTagView = (TextView) tagTitleView.findViewById(R.id.tag_first_view);
        firstTagView.setOnClickListener(this);
        titleView.setVisibility(View.INVISIBLE);
    }

    /**
     * Child i shows tags[i]. An existing child only gets its text updated. A missing child is
     * created as a styled CustomTextView with a TagClickListener for that item. Highlighting
     * compares titles, so every entry sharing the selected title gets the background.
     */
    private void updateTagViews(TagItem tagItem) {
        if (tags.size() <= 1) {
            handleSingleTag();
        }
        selectedTag = tagItem;
        for (int i = 0; i < tags.size(); i++) {
            TagItem item = tags.get(i);
            TextView childView = (TextView) tagTitleView.getChildAt(i);
            if (childView == null) {
                childView = new CustomTextView(this);
                childView.setTextColor(getResources().getColor(R.color.cf88c00));
                childView.setText(item.title);
                childView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tag_title_size));
                childView.setOnClickListener(new TagClickListener(this, item));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.tag_title_leftMargin);
                childView.setPadding(getResources().getDimensionPixelOffset(R.dimen.tag_title_bg_radius),
                                     getResources().getDimensionPixelOffset(R.dimen.d09),
                                     getResources().getDimensionPixelOffset(R.dimen.tag_title_bg_radius),
                                     getResources().getDimensionPixelOffset(R.dimen.d07));
                tagTitleView.addView(childView, lp);
            } else {
                childView.setText(item.title);
            }

            if (TextUtils.equals(selectedTag.title, item.title)) {
                childView.setBackgroundResource(R.drawable.tag_title_bg);
            } else {
                childView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Replaces the parent's parsing; the link is parsed as the first one, so its title is stored
     * in title.
     */
    @Override
    protected void handleIntent(Intent intent) {
        initTitleViews();
        Uri uri = intent.getData();
        parseTagUri(uri, true);
    }

    /**
     * Builds the query like the parent, but also needs a title. When the tag or key arrays yield
     * text, a missing title makes the method return without adding or searching. With a plain tag
     * and no title, the tag becomes the title. For example, {"tag":"cats"} gives title cats and
     * query `"cats"`. With no title from any source the activity is finished. Any exception is
     * caught and printed.
     */
    private void parseTagUri(Uri uri, boolean isFirst) {
        if (uri != null) {
            String ext;
            try {
                ext = uri.getQueryParameter("ext");
                String tag = "", key = "";
                if (!TextUtils.isEmpty(ext)) {
                    JSONObject obj = new JSONObject(ext);

                    JSONArray tagArray = obj.optJSONArray("tag");
                    if (null != tagArray) {
                        tag = "";
                        for (int i = 0; i < tagArray.length(); i++) {
                            tag += "\"" + tagArray.optString(i) + "\" ";
                        }
                    }
                    JSONArray keyArray = obj.optJSONArray("key");
                    if (null != keyArray) {
                        key = "";
                        for (int i = 0; i < keyArray.length(); i++) {
                            key += keyArray.optString(i) + " ";
                        }
                    }
                    String title = null;
                    if(!TextUtils.isEmpty(tag) || !TextUtils.isEmpty(key)) {
                        title = obj.optString("title");
                        if (TextUtils.isEmpty(title)) {
                            return;
                        }
                    }

                    if (TextUtils.isEmpty(title)) {
                        title = obj.optString("title");
                    }

                    if (TextUtils.isEmpty(tag)) {
                        tag = obj.optString("tag");
                        if (!TextUtils.isEmpty(tag)) {
                            if(TextUtils.isEmpty(title)) {
                              title = tag;
                            }
                            tag = "\"" + tag + "\"";
                        }
                    }

                    if (TextUtils.isEmpty(key)) {
                        key = obj.optString("key");
                    }

                    if(TextUtils.isEmpty(title)) {
                        finish();
                    }
                    if (isFirst) {
                        this.title = title;
                    }
                    TagItem tagItem = new TagItem(this, title, uri);
                    // Duplicate detection depends on TagItem's equals.
                    if (!this.tags.contains(tagItem)) {
                        tags.add(tagItem);
                    }

                    // The row is redrawn before the search, with this link's item selected.
                    updateTagViews(tagItem);
                    if (!TextUtils.isEmpty(tag)
                        && (TextUtils.isEmpty(key))) {
                        queueSearch(tag);
                    }
                    if (!TextUtils.isEmpty(key)
                        && (TextUtils.isEmpty(tag))) {
                        queueSearch(key);
                    }
                    if (!TextUtils.isEmpty(key)
                        && (!TextUtils.isEmpty(tag))) {
                        queueSearch(tag + " " + key);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void queueSearch(String q) {
        if (!TextUtils.isEmpty(q)) {
            searchWithTagStyle(q);
        }
    }

    @Override
    public void showSmartBox(String keyword) {

    }

    @Override
    protected void runPendingSearch() {

    }

    @Override
    public void onClick(View v) {
        // The first tag view re-runs the first tag's link through ActionManager; the back button
        // finishes the activity.
        switch (v.getId()) {
            case R.id.tag_first_view:
                //切换到第一个搜索；
                if (tags != null && tags.size() > 0) {
                    TagItem item = tags.get(0);
                    if (item != null) {
                        ActionManager.doAction(item.uri, this);
                    }
                }
                break;
            case R.id.titlebar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tags != null) {
            tags.clear();
        }
    }

    private void handleSingleTag() {

    }
}

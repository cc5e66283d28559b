/*
 * Learn channel screen. It adds a header with a back button and title to the shared channel
 * activity, and supplies its layout and a CommonPagerAdapter whose first page is titled from
 * channelReply. Its reporting ids follow the current pager page: the channel id switches with the
 * page, and the page aid is set on every resume.
 */
package com.tencent.qqlivekid.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.vip.AidUtil;

import com.tencent.qqlivekid.utils.CollectionUtils;

public class LearnActivity extends BaseChannelActivity implements View.OnClickListener {
    private View headerBackView;
    /**
     * Must run after super.onCreate has set the layout, since the views are looked up in it.
     */
    private void initHeader() {
        headerBackView = findViewById(R.id.header_back_view);
        headerBackView.setOnClickListener(this);
        CustomTextView title = (CustomTextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.home_channel_learn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LearnActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // Passes the activity's existing pagerAdapter field as the adapter's source. The
        // first-page title falls back to the same literal that RecomPagerView uses in its page id.
        CommonPagerAdapter adapter = new CommonPagerAdapter(this);
        adapter.setSource(pagerAdapter);
        adapter.setFirstPageTitle(channelReply == null ? "为你推荐" : channelReply.channel_name);
        return adapter;
    }

    public String getTagTitle() {
        // Reads "xqe_tag_title" from the first module's params when the reply, the first module
        // and its params all exist; otherwise returns the string resource. A module whose params
        // lack that key gives null.
        if (channelReply != null && !CollectionUtils.isEmpty(channelReply.modules) && channelReply.modules.get(0) != null && channelReply.modules.get(0).params != null) {
            return channelReply.modules.get(0).params.get("xqe_tag_title");
        } else {
            return getResources().getString(R.string.my_user_chart_habit);
        }
    }

    @Override
    protected boolean isChannelPage() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeader();
    }

    @Override
    public String getChannelId() {
        // Page 0 uses 110830, the same id as getDefaultChannelId; any other page, or no pager yet,
        // uses 110831.
        if(viewPager != null && viewPager.getCurrentItem() == 0) {
            return "110830";
        } else {
            return "110831";
        }
    }

    @Override
    public String getPageId() {
        // Null when no title is available; otherwise "page_learn_tab_" plus the tab title.
        if (TextUtils.isEmpty(getCurrentPageTitle())) {
            return null;
        }
        return "page_learn_tab_" + getCurrentPageTitle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back_view:
                finish();
                break;
            default:
                break;
        }
        // Runs after the switch for every click, so retry clicks also reach the base class.
        super.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AidUtil.getInstance().setPageAid("3013");
    }

    @Override
    protected String getDefaultChannelId() {
        return "110830";
    }
}

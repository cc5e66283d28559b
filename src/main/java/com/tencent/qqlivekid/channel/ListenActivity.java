/*
 * Listen channel screen: a header with a back button and title over the shared channel activity, a
 * CommonPagerAdapter switched to listen mode, and the fixed channel id 110833 for reporting. The
 * page id follows the current tab title, and the page aid is set on every resume.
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

public class ListenActivity extends BaseChannelActivity implements View.OnClickListener {
    private View headerBackView;
    /**
     * Runs after super.onCreate so that the layout's header views exist.
     */
    private void initHeader() {
        headerBackView = findViewById(R.id.header_back_view);
        headerBackView.setOnClickListener(this);
        CustomTextView title = (CustomTextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.home_channel_listen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listen;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ListenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // Differs from WatchActivity's adapter only by the setListenMode call.
        CommonPagerAdapter adapter = new CommonPagerAdapter(this);
        adapter.setListenMode();
        adapter.setSource(pagerAdapter);
        return adapter;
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
        return "110833";
    }

    @Override
    public String getPageId() {
        // Null when there is no current title, so callers get no page id rather than a bare
        // prefix.
        if (TextUtils.isEmpty(getCurrentPageTitle())) {
            return null;
        }
        return "page_listen_tab_" + getCurrentPageTitle();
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
        // Always forwarded after the switch, so the base class still sees retry clicks.
        super.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AidUtil.getInstance().setPageAid("3014");
    }

    /**
     * Matches getChannelId, which never varies here.
     */
    @Override
    protected String getDefaultChannelId() {
        return "110833";
    }
}

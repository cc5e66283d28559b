/*
 * Hosts the listen channel screen on top of BaseChannelActivity. It supplies the layout, page and
 * channel ids, and a ListenPagerAdapter built from the inherited tag list, while the base class
 * drives the pager. onCreate lets the base class set up first and then wires the header back
 * button and title. Clicks, touches, configuration changes, activity results and new intents are
 * passed to the EventCollector or MethodMonitor hooks around the base behavior.
 */
package com.tencent.qqlivekid.channel.listen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.BaseChannelActivity;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.PageID;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.vip.AidUtil;

public class ListenActivity extends BaseChannelActivity implements View.OnClickListener {

    private View mHeaderBackView;

    protected String getChannelID() {
        return "110833";
    }

    @Override
    public String getChannelId() {
        // Unlike the learn screen, the id here does not depend on the current pager item; every
        // tab reports 110833.
        return "110833";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_listen;
    }

    @Override
    public String getModId() {
        return "listen_page_content";
    }

    @Override
    protected boolean isShowListenStateView() {
        return true;
    }

    private void initView() {
        // The layout must contain both header_back_view and title, or the calls below fail on a
        // null view.
        mHeaderBackView = findViewById(R.id.header_back_view);
        mHeaderBackView.setOnClickListener(this);
        CustomTextView customTextView = (CustomTextView) findViewById(R.id.title);
        customTextView.setVisibility(View.VISIBLE);
        customTextView.setText(R.string.home_channel_listen);
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, ListenActivity.class));
    }

    @Override
    protected PageID getPageID() {
        return PageID.PageIDListen;
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        ListenPagerAdapter listenPagerAdapter = new ListenPagerAdapter(this);
        // Each pager position is later built from the Tab at the same index in this list.
        listenPagerAdapter.setTags(mTagList);
        return listenPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        // The back button finishes the activity, yet the base handler and the click report still
        // run afterwards.
        if (LogStringUtil.getViewIdAfterClickEvent(view) == R.id.header_back_view) {
            finish();
        }
        super.onClick(view);
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so returning here restores 3014 after the learn screen has set
        // 3013.
        AidUtil.getInstance().setSecondFrom("3014");
    }

    @Override
    public String getPageId() {
        // Null when no title is known; a title "abc" gives "page_listen_tab_abc".
        if (TextUtils.isEmpty(getPageTitle())) {
            return null;
        }
        StringBuilder stringBuilder = LogStringUtil.newBuilderWithString("page_listen_tab_");
        stringBuilder.append(getPageTitle());
        stringBuilder.append("");
        return stringBuilder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this,newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported before dispatch with false and again after it with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,ev,false,true);
        boolean res = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,ev,res,false);
        return res;
    }
}

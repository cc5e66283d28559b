/*
 * Runs the VIP channel screen: show() starts it, and onCreate builds the header (back button,
 * title, bar background) and starts a VipSHManager inside the animation container. The tabs in
 * mTagList go to a VipPagerAdapter, which builds one page per tab. The activity lifecycle is
 * forwarded to the manager (pause, resume, release), and clicks, touches and configuration changes
 * are forwarded to EventCollector.
 */
package com.tencent.qqlivekid.vip;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.BaseChannelActivity;
import com.tencent.qqlivekid.home.xqe.VipSHManager;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.PageID;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab;
import com.tencent.qqlivekid.view.CustomTextView;

public class VipActivity extends BaseChannelActivity {

    private View mHeaderBackView;
    /**
     * Created in initView during onCreate, so each lifecycle callback below checks it for null
     * before forwarding.
     */
    private VipSHManager mVipSHManager;

    /**
     * Called from onCreate after super.onCreate; every lookup is by id, so these ids must exist in
     * the layout in use or the calls on the results throw.
     */
    private void initView() {
        mHeaderBackView = findViewById(R.id.header_back_view);
        mHeaderBackView.setOnClickListener(this);
        // The cast requires the view with id title to be a CustomTextView, otherwise a
        // ClassCastException is thrown here.
        TextView title = (CustomTextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.home_channel_vip);

        mVipSHManager = new VipSHManager();
        mVipSHManager.init((ViewGroup) findViewById(R.id.xqe_animation_view));

        View headbardbg = findViewById(R.id.head_bar_bg);
        headbardbg.setBackgroundResource(R.drawable.vip_title_bg);
    }

    /**
     * Adds no extras or flags, so the context should be an Activity; Android refuses startActivity
     * from other contexts without a new-task flag.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PageID getPageID() {
        return PageID.PageIDVIP;
    }

    /**
     * Returns null when there is no page title; otherwise the title follows the prefix, e.g. title
     * "Games" gives "page_vip_tab_Games" (the final empty append adds nothing).
     */
    @Override
    public String getPageId() {
        if (TextUtils.isEmpty(getPageTitle())) {
            return null;
        }
        return LogStringUtil.newBuilderWithString("page_vip_tab_").append(getPageTitle()).append("").toString();
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        VipPagerAdapter vipPagerAdapter = new VipPagerAdapter(this);
        vipPagerAdapter.setTags(mTagList);
        return vipPagerAdapter;
    }

    /**
     * Returns the tab's name only when the position is in range and the name is non-empty; an
     * unnamed tab or an out-of-range position both fall back to text built from the position
     * number.
     */
    @Override
    protected String getTagTitle(int position) {
        if (position >= 0 && position < mTagList.size()) {
            Tab tab = (Tab) mTagList.get(position);
            if (TextUtils.isEmpty(tab.tab_name)) {
                return LogStringUtil.concatIntString(position, "");
            }
            return tab.tab_name;
        }
        return LogStringUtil.concatStringInt("", position);
    }

    /**
     * The base class sets up the state view, and this page hides it at once, so no empty or error
     * state shows at this level.
     */
    @Override
    protected void initListStateView() {
        super.initListStateView();
        mListStateView.hideView();
    }

    /**
     * finish() does not end this method, so a back click still reaches super.onClick and the click
     * collector.
     */
    @Override
    public void onClick(View v) {
        if (LogStringUtil.getViewIdAfterClickEvent(v) == R.id.header_back_view) {
            finish();
        }
        super.onClick(v);
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The collector is told about each touch twice: before dispatch, and after it with whether the
     * event was handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVipSHManager != null) {
            mVipSHManager.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVipSHManager != null) {
            mVipSHManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVipSHManager != null) {
            mVipSHManager.onResume();
        }
        // Set on every resume, not only on creation, so the value is restored each time this
        // screen returns to the front.
        AidUtil.getInstance().setSecondFrom("3017");
    }

    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected boolean isShowListenStateView() {
        return true;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base handling of the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // As in onActivityResult, the monitor sees the new intent before the base class does.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }
}

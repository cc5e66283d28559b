/*
 * Hosts the learn channel screen on top of BaseChannelActivity. It supplies the layout, page and
 * channel ids, and a LearnPagerAdapter built from the inherited tag list, while the base class
 * drives the pager. onCreate lets the base class set up first and only then wires the header back
 * button and title, so those views must already exist when initView runs. Clicks, touches,
 * configuration changes, activity results and new intents are passed to the EventCollector or
 * MethodMonitor hooks around the base behavior.
 */
package com.tencent.qqlivekid.channel.learn;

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

public class LearnActivity extends BaseChannelActivity implements View.OnClickListener {

    public static final String RECOMMEND_CHANNEL_TITLE = "为你推荐";
    private View mHeaderBackView;

    /**
     * Fixed channel id for the screen; getChannelId below returns this value only while the first
     * pager item is current.
     */
    protected String getChannelID() {
        return "110830";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_learn;
    }

    @Override
    public String getModId() {
        return "learn_page_content";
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
        customTextView.setText(R.string.home_channel_learn);
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, LearnActivity.class));
    }

    @Override
    protected PageID getPageID() {
        return PageID.PageIDStudy;
    }

    @Override
    protected PagerAdapter getPagerAdapter() {
        // Each pager position is later built from the Tab at the same index in this list, so the
        // list must be filled before pages are created.
        LearnPagerAdapter learnAdapter = new LearnPagerAdapter(this);
        learnAdapter.setTags(mTagList);
        return learnAdapter;
    }

    @Override
    public void onClick(View view) {
        // The back button finishes the activity, but the click still falls through to the base
        // handler and to the click report, so both run for every click.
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
        // Runs on every resume, not only on creation, so coming back here restores this value
        // after another screen, such as the listen screen with 3014, has replaced it.
        AidUtil.getInstance().setSecondFrom("3013");
    }

    public String getFiveDimenTitle() {
        return getResources().getString(R.string.my_user_chart_habit);
    }

    @Override
    public String getPageId() {
        // With no page title yet the id is null; otherwise a title "abc" gives
        // "page_learn_tab_abc", and the empty append adds nothing.
        if (TextUtils.isEmpty(getPageTitle())){
            return null;
        }
        StringBuilder stringBuilder = LogStringUtil.newBuilderWithString("page_learn_tab_");
        stringBuilder.append(getPageTitle());
        stringBuilder.append("");
        return  stringBuilder.toString();
    }

    @Override
    public String getChannelId() {
        // Item 0 maps to 110830 and every other item to 110831; while mViewPager is still null the
        // result is also 110831.
        return mViewPager != null && mViewPager.getCurrentItem() == 0 ? "110830" : "110831";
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
        // The touch is reported twice: before dispatch with false, then after dispatch with
        // whether the view tree consumed it.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,ev,false,true);
        boolean res = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,ev,res,false);
        return res;
    }
}

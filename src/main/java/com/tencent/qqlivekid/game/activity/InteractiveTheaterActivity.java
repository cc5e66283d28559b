/*
 * Shows a tabbed page whose tags come from a fixed string-array resource rather than a request.
 * onCreate presets the tag text width, lets the base class set up, then calls initData. initData
 * passes the tags to initTags and shows the title. getPagerAdapter builds the adapter from the
 * base class's mTagList. Report ids use the fixed index 2, and show starts the activity with an
 * explicit intent.
 */
package com.tencent.qqlivekid.game.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseTagActivity;
import com.tencent.qqlivekid.game.adapter.BaseReportPagerAdapter;
import com.tencent.qqlivekid.game.adapter.InteractiveTheaterPagerAdapter;
import com.tencent.qqlivekid.view.CustomTextView;

public class InteractiveTheaterActivity extends BaseTagActivity {
	private InteractiveTheaterPagerAdapter mAdapter;

	private void initData() {
		// The tags are plain strings, which is why getTitleFromTag only needs String.valueOf.
		String[] tags = getResources().getStringArray(R.array.interactive_theater_tag);
		initTags(tags);

		CustomTextView title = (CustomTextView) findViewById(R.id.title);
		title.setText(R.string.interactive_theater);
		title.setVisibility(View.VISIBLE);
	}

	public static void show(Context context) {
		Intent intent = new Intent(context, InteractiveTheaterActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected BaseReportPagerAdapter getPagerAdapter() {
		mAdapter = new InteractiveTheaterPagerAdapter(this, getSupportFragmentManager());
		// mTagList belongs to BaseTagActivity. The adapter gets whatever it holds at the time of
		// the call.
		mAdapter.setTags(mTagList);
		return mAdapter;
	}

	@Override
	protected String getTitleFromTag(Object obj) {
		return String.valueOf(obj);
	}

	@Override
	public String getModId() {
		return "interact_page_2_content";
	}

	@Override
	public String getPageId() {
		// Unlike GameTagActivity, this never returns null. Title T gives "page_interact_tab_2_T",
		// and a null title would add the text "null".
		return LogStringUtil.newBuilderWithString("page_interact_tab_").append(2).append("_").append(getPageTitle()) .append("").toString();
	}

	@Override
	protected int getTagTextWidth() {
		return 105;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the width is already in place while the base class's
		// onCreate runs. It matches getTagTextWidth.
		mTagTextWidth = 105;
		super.onCreate(savedInstanceState);
		// Runs only after the base class's onCreate has completed.
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The touch event is reported before dispatch and again with the dispatch result.
		EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
		boolean r = super.dispatchTouchEvent(event);
		EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, r, false);
		return r;
	}

	@Override
	public String getChannelId() {
		return null;
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_interactive_theater;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		MethodMonitor.beforeActivityOnNewIntent(this, intent);
		super.onNewIntent(intent);
	}
}

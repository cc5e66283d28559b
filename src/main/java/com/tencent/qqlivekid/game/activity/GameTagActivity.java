/*
 * Shows a tabbed page of tags for one game type, which is read from the intent extra. onCreate
 * sets the title and calls loadData. loadData sends a GetTagListModel request, and the reply
 * arrives in onPBModelLoadFinish. That method copies the server tags, appends a local default tag
 * for every type except quiz, and hands them to initTags from BaseTagActivity. The pages come from
 * getPagerAdapter, built from the same list. ListStateView shows loading, error, empty or hidden
 * states, and its refresh clicks rerun loadData. Report ids are derived from the game type through
 * getIndex.
 */
package com.tencent.qqlivekid.game.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseTagActivity;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.game.adapter.BaseReportPagerAdapter;
import com.tencent.qqlivekid.game.adapter.GamePagerAdapter;
import com.tencent.qqlivekid.game.model.GetTagListModel;
import com.tencent.qqlivekid.home.HomePopManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTagListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Tag;

import java.util.ArrayList;
import java.util.List;

@RoutePage(path = "/game/GameTagActivity")
public class GameTagActivity extends BaseTagActivity implements BasePBModel.IPBModelCallback<GetTagListReply> {
	/**
	 * The intent extra key: show writes it and onCreate reads it.
	 */
	public static final String KEY_GAME_TYPE = "game_type";
	/**
	 * Id of the local tag that is appended after the server tags.
	 */
	public static final int DEFAULT_TAG_ID = 1000;
	private BusinessErrorInfo mBusinessErrorInfo;
	private int mGameType;
	private List<Tag> mTagsList;
	private GetTagListModel mGetTagListModel;
	protected ListStateView mListStateView;

	private Tag getDefaultTag() {
		return new Tag((long) DEFAULT_TAG_ID, getResources().getString(R.string.animation_star));
	}

	/**
	 * Maps a game type to its title string. Unknown types, including the default 0, fall back to
	 * the doodle title.
	 */
	private int getTitle(int gameType) {
		int value;
		if (gameType == AppName.AppNameDoodle.getValue()) {
			value = R.string.doodle;
		} else if (gameType == AppName.AppNamePictureBook.getValue()) {
			value = R.string.picture_book;
		} else if (gameType == AppName.AppNameDubbing.getValue()) {
			value = R.string.dubbing;
		} else if (gameType == AppName.AppNameQuiz.getValue()) {
			value = R.string.quiz;
		} else {
			value = R.string.doodle;
		}
		return value;
	}

	private boolean isEmpty() {
		return Utils.isEmpty(mTagsList);
	}

	/**
	 * Sets the loading state and clears the previous error. It then releases the old model so its
	 * callbacks stop reaching this activity, before a new model is registered and sent.
	 */
	private void loadData() {
		if (mListStateView != null) {
			mListStateView.setLoadingState();
		}
		mBusinessErrorInfo = null;
		if (mGetTagListModel != null) {
			mGetTagListModel.release(this);
		}
		mGetTagListModel = new GetTagListModel(AppName.fromValue(mGameType));
		mGetTagListModel.register(this);
		mGetTagListModel.sendRequest();
	}

	/**
	 * Checks in priority order: an error shows the error info. An empty list shows the empty state
	 * if the network is active, otherwise the network error state. Any other case hides the view.
	 */
	private void refreshStateView() {
		if (mListStateView != null) {
			if (mBusinessErrorInfo != null) {
				mListStateView.setNetworkErrorStateWithInfo(mBusinessErrorInfo);
			} else if (isEmpty()) {
				if (NetworkUtil.isNetworkActive()) {
					mListStateView.setEmptyState();
				} else {
					mListStateView.setNetworkErrorState();
				}
			} else {
				mListStateView.hideView();
			}
		}
	}

	public static void show(Context context, int gameType) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_GAME_TYPE, gameType);
		VBPostcard postcard = new VBPostcard.Builder().setRequestContext(context).setUrl("/game/GameTagActivity").setBundle(bundle).build();
		RouterService.getRouterService().route(postcard);

	}

	/**
	 * Doodle maps to 4, picture book to 3, dubbing to 5, and quiz or any other type to 1. For
	 * example, dubbing gives the mod id "interact_page_5_content".
	 */
	public int getIndex() {
		int index = 1;
		if (mGameType == AppName.AppNameDoodle.getValue()) {
			index = 4;
		} else if (mGameType == AppName.AppNamePictureBook.getValue()) {
			index = 3;
		} else if (mGameType == AppName.AppNameDubbing.getValue()) {
			index = 5;
		} else if (mGameType == AppName.AppNameQuiz.getValue()) {
			index = 1;
		}
		return index;
	}

	@Override
	public String getModId() {
		return LogStringUtil.newBuilderWithString("interact_page_").append(getIndex()).append("_content").toString();
	}

	@Override
	public String getPageId() {
		String pageTitle = getPageTitle();
		// Returns null while the page title is empty or the game type is 0. Picture book with
		// title T gives "page_interact_tab_3_T".
		if (!TextUtils.isEmpty(pageTitle) && mGameType != 0) {
			return LogStringUtil.newBuilderWithString("page_interact_tab_").append(getIndex()).append("_").append(pageTitle).append("").toString();
		}
		return null;
	}

	@Override
	protected BaseReportPagerAdapter getPagerAdapter() {
		// Uses mTagsList and mGameType as they stand when the base class asks for an adapter.
		GamePagerAdapter gamePagerAdapter = new GamePagerAdapter(GameTagActivity.this, getSupportFragmentManager());
		gamePagerAdapter.setTags(mTagsList);
		gamePagerAdapter.setGameType(mGameType);
		return gamePagerAdapter;
	}

	public String getTagId() {
		// Returns the current page's tag id as a string. It returns "" when there is no pager or
		// no tags, the current index is at or past the list size, or the entry is null.
		if (mViewPager != null && !Utils.isEmpty(mTagsList)) {
			if (mTagsList.size() <= mViewPager.getCurrentItem()) {
				return "";
			}
			if (mTagsList.get(mViewPager.getCurrentItem()) == null) {
				return "";
			}
			return mTagsList.get(mViewPager.getCurrentItem()).id + "";
		}
		return "";
	}

	@Override
	protected String getTitleFromTag(Object obj) {
		String title = null;
		if (obj instanceof Tag) {
			title = ((Tag) obj).name;
		}
		// One specific server title is replaced with a fixed alternative before display. Other
		// names pass through unchanged, and non-Tag objects yield null.
		if ("热门推荐".equals(title)) {
			title = "热门精选";
		}
		return title;
	}

	@Override
	protected void initView() {
		mListStateView = (ListStateView) findViewById(R.id.list_state_view);
		// Refresh clicks come back to onClick, which reloads for the state icon and the refresh
		// view.
		mListStateView.setOnRefreshListener(this);
	}

	@Override
	public void onClick(View v) {
		// EventCollector calls bracket the handling so reporting sees the click before and after
		// it.
		EventCollector.getInstance().onViewClickedBefore(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.list_state_icon:
		case R.id.list_refresh_view:
			loadData();
			break;
		// Tapping the title closes the activity.
		case R.id.title:
			finish();
			break;
		default:
			break;
		}
		EventCollector.getInstance().onViewClicked(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without an intent, mGameType stays 0. This gives the doodle title, index 1 and a null
		// page id.
		if (getIntent() != null) {
			mGameType = getIntent().getIntExtra(KEY_GAME_TYPE, 0);
		}
		CustomTextView titleTV = (CustomTextView) findViewById(R.id.title);
		titleTV.setText(getTitle(mGameType));
		titleTV.setVisibility(View.VISIBLE);
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the model created by the loadData call in onCreate.
		mGetTagListModel.release(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AidUtil.getInstance().setSecondFrom("3016");
		if (KidMMKV.getBoolen("cocos_exit", false)) {
			HomePopManager.getInstance().checkCNY();
		}
	}

	@Override
	public void onPBModelLoadFinish(BasePBModel model, int errCode, GetTagListReply response, Throwable obj) {
		// Only a zero errCode with a non-null reply counts as success. A success whose list is
		// null leaves the tags unchanged, while a failure stores a BusinessErrorInfo for
		// refreshStateView.
		if (errCode == 0 && response != null) {
			if (response.list != null) {
				if (mListStateView != null) {
					mListStateView.hideView();
				}
				// Copies the reply list so the default tag can be added without modifying the
				// reply itself.
				mTagsList = new ArrayList<>(response.list);
				// For any type other than quiz, the default tag is appended last. For example, 3
				// server tags become 4 pages.
				if (this.mGameType != AppName.AppNameQuiz.getValue()) {
					mTagsList.add(getDefaultTag());
				}
				// For a quiz reply with no tags, initTags is skipped and refreshStateView shows
				// the empty or network-error state instead.
				if (!Utils.isEmpty(mTagsList)) {
					initTags(mTagsList.toArray(new Tag[mTagsList.size()]));
				}
			}
		} else {
			mBusinessErrorInfo = new BusinessErrorInfo(errCode, GetTagListReply.class);
		}
		// Runs on both paths so the state view reflects the latest result.
		refreshStateView();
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
		return R.layout.activity_game_tags;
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

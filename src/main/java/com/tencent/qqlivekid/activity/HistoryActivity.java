/*
 * Shows a tabbed screen of watch history, downloads, favorites and order records. Each tab keeps
 * one list in historyLists and is drawn by its own HistoryFragment, or by one shared EmptyFragment
 * when that list has no items. Choosing a tab runs selectTab, then refreshTabData, which reads
 * cached or local data right away or starts an asynchronous request. Replies come back through
 * onLoadFinish, which stores the list for that tab and calls refreshTab. refreshTab only redraws
 * when the reply belongs to the tab now shown, and initData must run before initViews because the
 * tab count comes from the tag names.
 */
package com.tencent.qqlivekid.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.adapter.HistoryAdapter;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.ReportUtils;
import com.tencent.qqlivekid.fragment.BaseFragment;
import com.tencent.qqlivekid.fragment.EmptyFragment;
import com.tencent.qqlivekid.fragment.HistoryFragment;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.DownloadManager;
import com.tencent.qqlivekid.protocol.pb.favorite.UserFavoriteInfo;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryListReply;
import com.tencent.qqlivekid.protocol.pb.vip_order_list.GetOrderListReply;
import com.tencent.qqlivekid.setting.favorite.request.FavoriteRequest;
import com.tencent.qqlivekid.setting.history.request.HistoryRequest;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.model.HistoryModel;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.vip.AidUtil;

import shared.core.app.favorite.FavoriteManager;
import shared.core.app.history.HistoryManager;
import com.tencent.qqlivekid.utils.CollectionUtils;
import shared.core.app.util.FragmentTransactionUtils;
import shared.core.base.model.DataLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseTipActivity implements View.OnClickListener
                                                            , DataLoader.LoadListener
                                                            , HistoryAdapter.DataChangeListener
{

	/**
	 * These indices are at once the positions of the tag views in tagContainer, the slots of
	 * historyFragments and the slots of historyLists, so they must match the order of the
	 * history_tag string array.
	 */
	private static final int TAB_INDEX_HISTORY = 0;
	private static final int TAB_INDEX_DOWNLOAD = 1;
	private static final int TAB_INDEX_COLLECT = 2;
	private static final int TAB_INDEX_VIP = 3;

	/**
	 * Starts at 0, so the first selectTab clears the highlight of tag view 0 before it sets the
	 * chosen one.
	 */
	private int currentTab;

	private FragmentManager fragmentManager;
	/**
	 * There is one fragment and one list per tag name; a list slot stays null until its tab first
	 * loads.
	 */
	private HistoryFragment[] historyFragments;
	private List<Object>[] historyLists;

	/**
	 * Holds either one of historyFragments or emptyFragment; switchFragment compares by identity
	 * to decide whether a fragment transaction is needed.
	 */
	private BaseFragment currentFragment;
	private EmptyFragment emptyFragment;
	private LinearLayout tagContainer;
	private boolean editMode = false;

	private List<String> tagNames;
	private View editButton;
	private HistoryModel historyModel;
	/**
	 * 默认选中的Tab
	 */
	private int initialTab = TAB_INDEX_HISTORY;


	/**
	 * Reads the requested tab from the "tab" intent extra, which defaults to history, and
	 * registers this activity with HistoryModel, whose replies reach onLoadFinish as the VIP tab.
	 */
	private void initData() {
		if (getIntent() != null) {
			initialTab = getIntent().getIntExtra("tab", TAB_INDEX_HISTORY);
		}

		// 初始化tag
		tagNames = Arrays.asList(getResources().getStringArray(R.array.history_tag));
		if ( CollectionUtils.isEmpty(tagNames) ) {
			finish();
			return;
		}
		historyModel = new HistoryModel();
		historyModel.register(this);

	}

	/**
	 * Builds one text view per tag name. An existing child only gets its text updated, so calling
	 * this again adds no duplicates.
	 */
	private void buildTagViews() {
		for (int i = 0; i < tagNames.size(); i++) {
			TextView textView = (TextView) tagContainer.getChildAt(i);
			if (textView == null) {
				textView = new CustomTextView(this);
				textView.setTextColor(Color.WHITE);
				textView.setText(tagNames.get(i));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tag_title_size));
				// The loop index is copied into a final local so the anonymous listener can
				// capture it.
				final int b = i;
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onTagSelected(b);
					}
				});
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Only the middle download tag gets margins, on both sides, which spaces it from
				// its neighbours.
				if (i == TAB_INDEX_DOWNLOAD) {
					params.leftMargin = getResources().getDimensionPixelSize(R.dimen.tag_title_leftMargin);
					params.rightMargin = getResources().getDimensionPixelSize(R.dimen.tag_title_leftMargin);
				}
				textView.setPadding(getResources().getDimensionPixelOffset(R.dimen.tag_title_left_padding), getResources().getDimensionPixelOffset(R.dimen.d09),
						getResources().getDimensionPixelOffset(R.dimen.tag_title_left_padding), getResources().getDimensionPixelOffset(R.dimen.d07));
				tagContainer.addView(textView, params);
			} else {
				textView.setText(tagNames.get(i));
			}
		}
	}

	private void initViews() {
		setContentView(R.layout.activity_history);
		View back = findViewById(R.id.titlebar_back);
		if (back != null) {
			back.setOnClickListener(this);
		}
		editButton = findViewById(R.id.edit);
		if ( editButton != null ) {
			editButton.setBackgroundResource(R.drawable.history_edit);
			editButton.setOnClickListener(this);
		}
		fragmentManager = getSupportFragmentManager();
		historyFragments = new HistoryFragment[tagNames.size()];
		// A generic array can't be created directly, so a raw LinkedList array is used; each slot
		// is filled later by a load.
		historyLists = new LinkedList[tagNames.size()];
		for (int i = 0; i < tagNames.size(); i++) {
			historyFragments[i] = HistoryFragment.newInstance(i);
			historyFragments[i].setItemListener(this);
		}

		tagContainer = (LinearLayout) findViewById(R.id.tag_title_view);
		buildTagViews();
		// An out-of-range extra falls back to the history tab; for example, tab=7 with four tags
		// opens tab 0.
		if ( initialTab >= 0 && initialTab < historyFragments.length ) {
			selectTab(initialTab);
		} else {
			selectTab(TAB_INDEX_HISTORY);
		}
	}

	private void requestData ( ) {
		historyModel.loadData();
	}


	/**
	 * Used when not logged in. Each tab reads from its local store.
	 */
	private void loadLocalData(int pageName) {
		List list = null;
		switch ( pageName ) {
		case TAB_INDEX_HISTORY:
			list =	HistoryManager.getInstance().getLocalHistory();
			break;
		case TAB_INDEX_DOWNLOAD:
			list = DownloadManager.getDownloadGroups();
			break;
		case TAB_INDEX_COLLECT:
			list = FavoriteManager.getInstance().getLocalFavorites();
			break;
		default:
			break;
		}
		// The slot is always replaced by a fresh list, even when the source returns null, so items
		// from an earlier load never remain.
		historyLists[pageName] = new LinkedList<>();
		if ( list != null ) {
			historyLists[pageName].addAll(list);
		}
		refreshTab( pageName );
	}

	/**
	 * Used when logged in. History and favorites use the manager's cache if it is non-empty;
	 * otherwise they request from the network with this activity as the listener, and the result
	 * arrives in onLoadFinish. Downloads are always read synchronously.
	 */
	private void loadTabData( int index ) {
		if ( index == TAB_INDEX_HISTORY ) {
			if ( !CollectionUtils.isEmpty( HistoryManager.getInstance().getCachedHistory()) ) {
				historyLists[TAB_INDEX_HISTORY] = new LinkedList<>();
				List<XQECidHistoryItem> cache = HistoryManager.getInstance().getCachedHistory();
				if (cache != null) {
					historyLists[TAB_INDEX_HISTORY].addAll(cache);
				}
				refreshTab(TAB_INDEX_HISTORY);
			} else {
				HistoryManager.getInstance().requestHistory(this);
			}

		} else if (index == TAB_INDEX_COLLECT) {
			if ( !CollectionUtils.isEmpty( FavoriteManager.getInstance().getCachedFavorites())) {
				historyLists[TAB_INDEX_COLLECT] = new LinkedList<>();
				List<UserFavoriteInfo> cache = FavoriteManager.getInstance().getCachedFavorites();
				if (cache != null) {
					historyLists[TAB_INDEX_COLLECT].addAll(cache);
				}
				refreshTab(TAB_INDEX_COLLECT);
			} else {
				FavoriteManager.getInstance().requestFavorites(this);
			}

		} else if (index == TAB_INDEX_DOWNLOAD) {
			historyLists[TAB_INDEX_DOWNLOAD] = new LinkedList<>();
			List<DownloadGroupInfo> cache = DownloadManager.getDownloadGroups();
			if (cache != null) {
				historyLists[TAB_INDEX_DOWNLOAD].addAll(cache);
			}
			refreshTab(TAB_INDEX_DOWNLOAD);
		}else if ( index == TAB_INDEX_VIP ) {
			requestData();
		}
	}

	/**
	 * A reply for a tab that is no longer shown is only stored, not drawn. An index of -1 from
	 * onLoadFinish never matches, so nothing is drawn.
	 */
	private void refreshTab( int index ) {
		if ( index != currentTab )
			return;

		showTabContent(currentTab);
		updateTipView();
	}

	/**
	 * currentTab must be updated before refreshTabData so that refreshTab accepts the data for the
	 * new tab.
	 */
	private void selectTab( int index ) {
		TextView old = (TextView) tagContainer.getChildAt(currentTab);
		if (old != null)
			old.setBackgroundResource(R.color.transparent);
		currentTab = index;
		old = (TextView) tagContainer.getChildAt(currentTab);
		if (old != null)
			old.setBackgroundResource(R.drawable.tag_title_bg);
		refreshTabData(index);
	}

	private void setEditButtonVisibility( int visibility ) {
		if ( editButton != null ) {
			// An impression is reported only when the button is made visible, not when it is
			// hidden.
			if ( visibility == View.VISIBLE ) {
				String name = getModId();
				if (name == null) return;
				Map<String, String> map = new HashMap<>();
				map.put("reportKey", "edit_button");
				map.put("data_type", "button");
				map.put("mod_id", name);
				reportEvent("imp", map);
			}
			editButton.setVisibility(visibility);
		}
	}

	public static void start( Context context ) {
		context.startActivity(new Intent(context, HistoryActivity.class));
	}

	/**
	 * When launched from the detail screen, every open HistoryActivity is finished first, so only
	 * the new one remains.
	 */
	public static void startWithTab( Context context, int tab) {
		if (context instanceof KidDetailActivity) {
			SparseArray<BaseActivity> hashSet = ActivityListManager.getsActivityList();
			for (int i = 0; i < hashSet.size(); i ++) {
				BaseActivity activity = hashSet.valueAt(i);
				if (activity != null && activity instanceof HistoryActivity) {
					activity.finish();
				}
			}
		}

		Intent intent = new Intent(context, HistoryActivity.class);
		intent.putExtra("tab", tab);
		context.startActivity(intent);
	}

	/**
	 * The single empty fragment is created once and retyped for the current tab. Showing it leaves
	 * edit mode and hides the base list state view.
	 */
	private void showEmptyView() {
		if (emptyFragment == null) {
			emptyFragment = EmptyFragment.newInstance(currentTab);
		}
		emptyFragment.setType(currentTab);
		switchFragment(emptyFragment, "empty");
		editMode = false;
		if (listStateView != null) {
			listStateView.hide();
		}
	}

	// 显示当前Tab的内容，没有数据时显示空页面
	private void showTabContent(int tabIndex) {
		if (hasTabData(currentTab)) {
			historyFragments[tabIndex].setItems(historyLists[tabIndex]);
			switchFragment(historyFragments[tabIndex], tagNames.get(tabIndex));
		} else {
			showEmptyView();
		}
	}

	/**
	 * The transaction and the edit button reset happen only when the fragment actually changes;
	 * the old HistoryFragment leaves edit mode first. The current fragment is refreshed in every
	 * case, so items just passed to setItems appear even without a switch.
	 */
	private void switchFragment(BaseFragment fragment, String tag) {
		BaseFragment oldFragment = currentFragment;
		if (fragment != currentFragment) {
			if (oldFragment instanceof HistoryFragment) {
				((HistoryFragment)oldFragment).setEditable(false);
			}
			currentFragment = fragment;
			FragmentTransactionUtils.switchFragment(fragmentManager, R.id.fragment_container, fragment,
					tag, oldFragment);

			if ( editButton != null ) {
				editButton.setBackgroundResource(R.drawable.history_edit);
				// Parsed as (empty fragment || VIP tab) ? GONE : VISIBLE, so the button is hidden
				// on both the empty view and the VIP tab.
				setEditButtonVisibility(currentFragment instanceof EmptyFragment
						|| currentTab == TAB_INDEX_VIP ? View.GONE : View.VISIBLE);
			}
		}

		if (currentFragment instanceof HistoryFragment) {
			((HistoryFragment) currentFragment).onDataEmpty();
		} else if (currentFragment instanceof EmptyFragment) {
			((EmptyFragment)currentFragment).refreshAdapter();
		}
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public boolean hasTabData(int tabIndex) {
		return !CollectionUtils.isEmpty(historyLists[tabIndex]);
	}

	/**
	 * The VIP tab always loads through HistoryModel whatever the login state; the other tabs
	 * choose between server data and local data by login.
	 */
	public void refreshTabData( final int tabIndex ) {
		super.loadData();
		if ( tabIndex == TAB_INDEX_VIP ) {
			requestData();
			return;
		}

		if ( LoginManager.getInstance().isLoggedIn() ) {
			loadTabData(tabIndex);
		} else {
			loadLocalData( tabIndex );
		}
	}

	public void onTagSelected(int index) {
		selectTab(index);
	}


	/**
	 * Every report gets this screen's page_id, and a null map is replaced by a new one.
	 */
	public void reportEvent(String eventId, Map<String, String> params) {
		if (params == null) {
			params = new HashMap<>();
		}
		params.put("page_id", getPageId());
		ReportUtils.reportEvent(eventId, params);
	}

	@Override
	public String getPageId() {
		return "page_history";
	}

	/**
	 * VIP and any other index give an empty mod id.
	 */
	private String getModId(){
		switch ( currentTab ) {
		case TAB_INDEX_HISTORY:
			return "history_list";
		case TAB_INDEX_DOWNLOAD:
			return "download_list";
		case TAB_INDEX_COLLECT:
			return "favorite_list";
		}
		return "";
	}

	/**
	 * Returns false while the EmptyFragment is shown, so the base class does not show its own
	 * empty state on top of it.
	 */
	@Override
	protected boolean isEmptyState() {
		if ( currentFragment instanceof EmptyFragment ) {
			return false;
		}
		return !hasTabData(currentTab);
	}

	/**
	 * Reloads only the current tab; the other tabs keep their stored lists until they are
	 * selected.
	 */
	@Override
	protected void loadData() {
		super.loadData();
		refreshTabData(currentTab);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.titlebar_back:
				finish();
				break;
			// Each click flips edit mode, swaps the icon between ok and edit, passes the mode to a
			// HistoryFragment, and reports a click for the current tab.
			case R.id.edit:
				if (currentFragment != null) {
					editMode = !editMode;
					v.setBackgroundResource(editMode ? R.drawable.history_ok : R.drawable.history_edit);
					if (currentFragment instanceof HistoryFragment) {
						((HistoryFragment)currentFragment).setEditable(editMode);
					}
					String name = getModId();
					Map<String, String> map = new HashMap<>();
					map.put("reportKey", "edit_button");
					map.put("data_type", "button");
					map.put("mod_id", name);
					reportEvent("clck", map);
				}
				break;
		}
	}

	@Override
	protected boolean needsNetworkCheck() {
		return true;
	}

	@Override
	protected boolean hasData() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initViews();
	}

	/**
	 * The adapter calls this when its items change. The redraw is posted 200 ms later; an empty
	 * result switches to the empty view, otherwise the current tab content is shown again.
	 */
	@Override
	public void onDataChange(final boolean empty) {
		QQLiveKidApplication.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (empty) {
					showEmptyView();
				} else {
					showTabContent(currentTab);
				}
			}
		}, 200);
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops HistoryModel replies from reaching a destroyed activity.
		super.onDestroy();
		historyModel.unregister(this);
		FavoriteManager.getInstance().release();
	}



	/**
	 * Maps the loader type to a tab. Favorites read the manager's cache rather than obj, history
	 * reads cid_history_list from the reply, and HistoryModel reads order_info. A failed or
	 * unexpected reply still replaces the slot with an empty list, which brings up the empty view.
	 * An unknown loader leaves tabIndex at -1 and changes nothing.
	 */
	@Override
	public void onLoadFinish(DataLoader loader, int errCode, boolean bSuccess, Object obj) {

		int tabIndex = -1;
		List cache = null;
		if (loader instanceof FavoriteRequest) {
			tabIndex = TAB_INDEX_COLLECT;
			cache = FavoriteManager.getInstance().getCachedFavorites();
		} else if (loader instanceof HistoryRequest) {
			tabIndex = TAB_INDEX_HISTORY;
			if ( obj instanceof XQECidHistoryListReply )
			cache = ((XQECidHistoryListReply)obj).cid_history_list;
		} else if ( loader instanceof HistoryModel ) {
			tabIndex = TAB_INDEX_VIP;
			if ( obj instanceof GetOrderListReply ) {
				cache = ((GetOrderListReply) obj).order_info;
			}
		}
		if ( tabIndex >= 0 ) {
			historyLists[tabIndex] = new LinkedList<>();
			if (!CollectionUtils.isEmpty(cache)) {
				historyLists[tabIndex].addAll(cache);
			}
		}
		refreshTab(tabIndex);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The page aid is set before loading so that the requests started below run after it.
		AidUtil.getInstance().setPageAid("3018");

		// Reloading on every resume shows changes made on other screens, such as a new download,
		// and the edit impression is reported afterwards only if the button is visible.
		loadData();
		if (editButton != null &&
				editButton.getVisibility() == View.VISIBLE) {
			String name = getModId();
			if (name == null)  return;
			Map<String, String> map = new HashMap<>();
			map.put("reportKey", "edit_button");
			map.put("data_type", "button");
			map.put("mod_id", name);
			reportEvent("imp", map);
		}
	}
}

/*
 * Shows a titled horizontal list of watch history from WatchRecordAdapter, with a placeholder
 * panel when it is empty, and runs a record's action when the record is tapped. loadAdapter
 * creates the adapter once through createAdapter and asks it to load data on every call; the
 * adapter gets this view as its change listener and is released on detach. The view registers with
 * LoginManager when it is built, and a finished logout schedules an empty-state recheck 500 ms
 * later on the main thread. It also tracks whether a touch scroll has ever started.
 */
package com.tencent.qqlivekid.setting.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.login.LoginListener;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.setting.adapter.HistoryChangeListener;
import com.tencent.qqlivekid.setting.adapter.WatchRecordAdapter;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.listener.ListViewListener;
import com.tencent.qqlivekid.view.hlistview.widget.AbsHListView;
import com.tencent.qqlivekid.view.hlistview.widget.AdapterView;
import com.tencent.qqlivekid.view.hlistview.widget.HListView;
import com.tencent.qqlivekid.view.hlistview.widget.OnHListItemClickListener;
import com.tencent.qqlivekid.view.hlistview.widget.OnHListScrollListener;

public class WatchRecordView extends LinearLayout implements LoginListener, HistoryChangeListener,
		ListViewListener, OnHListScrollListener, OnHListItemClickListener {

	HListView listView;
	/**
	 * Null until the first loadAdapter call; refreshEmptyState and onItemClick both read it.
	 */
	WatchRecordAdapter adapter;
	/**
	 * Set when the first touch scroll begins and never reset in this class.
	 */
	private boolean hasScrolled;
	/**
	 * Main-looper handler, so the delayed logout refresh runs on the UI thread.
	 */
	private Handler handler;
	private ViewGroup emptyView;

	public WatchRecordView(Context context) {
		super(context);
		initView(context);
	}

	public WatchRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WatchRecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		View view = LayoutInflater.from(context).inflate(
				R.layout.ona_layout_usercenter_group_video_view, this);
		listView = (HListView) view.findViewById(R.id.group_video_listview);
		listView.setOnScrollListener((OnHListScrollListener) this);
		// Taps on list items come back to onItemClick.
		listView.setOnItemClickListener(this);

		TextView title = (TextView) view.findViewById(R.id.group_title);
		// Placeholder lookups go through emptyView, so the text and image set next belong to that
		// panel.
		emptyView = (ViewGroup) view.findViewById(R.id.no_history_view);
		((TextView) emptyView.findViewById(R.id.placeholder_text)).setText(R.string.no_watch_history);
        ((ImageView) emptyView.findViewById(R.id.placeholder_image)).setImageResource(R.drawable.as_list_history);
		
		title.setText(R.string.watch_record);
		// The empty listener makes the title clickable without any action on click.
		title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// Every gesture callback returns false, and so does the touch listener below, so the
		// title's own touch handling still gets each event.
		final GestureDetector detector = new GestureDetector(getContext(), new OnGestureListener() {
			
			@Override
			public void onShowPress(MotionEvent arg0) {
			}
			
			@Override
			public boolean onSingleTapUp(MotionEvent arg0) {
				return false;
			}
			
			@Override
			public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
				return false;
			}
			
			@Override
			public void onLongPress(MotionEvent arg0) {
			}
			
			@Override
			public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
				return false;
			}
			
			@Override
			public boolean onDown(MotionEvent arg0) {
				return false;
			}
		});
		title.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				return false;
			}
		});
		handler = new Handler(Looper.getMainLooper());
		// Registering when the view is built lets logout callbacks arrive even before an adapter
		// exists.
		LoginManager.getInstance().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (adapter != null) {
			// The field is kept, so a later loadAdapter reloads this same released adapter.
			adapter.release();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * The change listener is set before the adapter reaches the list.
	 */
	private void createAdapter(Context context) {
		adapter = new WatchRecordAdapter(context);
		adapter.setChangeListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void refreshEmptyState() {
		// Both visibilities are set on every call, even when nothing changed. Example: count 0 or
		// no adapter hides the list and shows the no-history placeholder.
		if (adapter != null && adapter.getCount() != 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void loadAdapter() {
		// Creation happens once; loadData runs on every call.
		if (adapter == null) {
			createAdapter(getContext());
		}
		if (adapter != null) {
			adapter.loadData();
		}
	}

	@Override
	public void onStateChanged() {

	}

	@Override
	public void onScrollStateChanged(AbsHListView view, int scrollState) {
		// 1: the user started scrolling by touch
		if (scrollState == 1) {
			// Only the first touch scroll flips the flag; later ones find it already true.
			if (!hasScrolled) {
				hasScrolled = true;
				
			}
		}
	}

	@Override
	public void onScroll(AbsHListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		WatchRecord record = (WatchRecord) adapter.getItem(position);
		// The tap is ignored unless the record, its poster, the poster's action and a non-empty
		// action URL are all present.
		if (record != null && record.poster != null && record.poster.action != null && !TextUtils.isEmpty(record.poster.action.url)) {
		    // Runs the action with the context of the clicked item view.
		    ActionManager.doAction(record.poster.action, view.getContext());
		}
	}

	@Override
	public void onLoginFinish(boolean success, int loginType, int errorCode,
			String wording) {

	}

	@Override
	public void onLogoutFinish(boolean success, int errorCode, int loginType) {
		// Posts the recheck 500 ms later on the main thread, after the logout callback has
		// returned.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				refreshEmptyState();
			}
		}, 500);
	}

	@Override
	public void onLoginCancel(boolean cancel, int loginType) {

	}

}

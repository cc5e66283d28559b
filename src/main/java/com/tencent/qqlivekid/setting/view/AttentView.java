/*
 * Shows a titled horizontal list of followed items backed by AttentionAdapter, and swaps in a
 * placeholder panel when the list is empty. The adapter is created on the first loadAdapter call,
 * gets this view as its change listener, and is released when the view leaves the window. The view
 * registers with LoginManager when it is built and, 500 ms after a logout finishes, rechecks the
 * empty state on the main thread. Its scroll callbacks, title click and gesture handling have no
 * effect of their own.
 */
package com.tencent.qqlivekid.setting.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.tencent.qqlivekid.setting.adapter.AttentionAdapter;
import com.tencent.qqlivekid.setting.adapter.ListChangeListener;
import com.tencent.qqlivekid.view.listener.ListViewListener;
import com.tencent.qqlivekid.view.hlistview.widget.AbsHListView;
import com.tencent.qqlivekid.view.hlistview.widget.HListView;
import com.tencent.qqlivekid.view.hlistview.widget.OnHListScrollListener;

public class AttentView extends LinearLayout implements LoginListener, ListChangeListener, ListViewListener, OnHListScrollListener {

    /**
     * Horizontal list that shows the adapter; it is set to GONE when there is nothing to show.
     */
    HListView listView;

    /**
     * Null until loadAdapter first runs; refreshEmptyState treats null as empty.
     */
    AttentionAdapter adapter;
    /**
     * Bound to the main looper, so the delayed logout refresh touches views on the UI thread.
     */
    private Handler handler;
    /**
     * Placeholder panel shown in place of the list; initView sets its text and image to the
     * no-attention variants.
     */
    private ViewGroup emptyView;

    public AttentView(Context context) {
        super(context);
        initView(context);
    }

    public AttentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor ends here, so inflation, listener wiring and LoginManager registration
     * happen once per instance.
     */
    private void initView(final Context context) {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children directly under this vertical
        // LinearLayout, so lookups on either view or this find them.
        View view = LayoutInflater.from(context).inflate(R.layout.ona_layout_usercenter_group_video_view, this);
        listView = (HListView) view.findViewById(R.id.group_video_listview);
        listView.setOnScrollListener(this);
        emptyView = (ViewGroup) view.findViewById(R.id.no_history_view);
        ((TextView) findViewById(R.id.placeholder_text)).setText(R.string.no_attention);
        ((ImageView) findViewById(R.id.placeholder_image)).setImageResource(R.drawable.as_list_favorites);

        TextView title = (TextView) view.findViewById(R.id.group_title);
        title.setText(R.string.attent_group);
        // The empty listener makes the title clickable without any action on click.
        title.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Every gesture callback returns false, and the touch listener below also returns false,
        // so the title's own touch handling still gets each event.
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
        // Registering here means logout callbacks can arrive before any adapter is loaded;
        // refreshEmptyState then shows the placeholder.
        LoginManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (adapter != null) {
            // The field is not cleared, so a later loadAdapter calls loadData on this same
            // released adapter.
            adapter.release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void refreshEmptyState() {
        // Visibility changes only when the list is in the wrong state, so repeated calls with the
        // same result change nothing. Example: count 3 with the list GONE shows the list and hides
        // the placeholder; a null adapter or count 0 does the reverse.
        if (adapter != null && adapter.getCount() != 0) {
            if(listView.getVisibility() != View.VISIBLE) {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            if(listView.getVisibility() != View.GONE) {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadAdapter() {
        // The null check after creation always passes, so loadData runs on every call, whether the
        // adapter is new or not.
        if (adapter == null) {
            adapter = new AttentionAdapter(getContext());
            adapter.setChangeListener(this);
            listView.setAdapter(adapter);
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
        
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        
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

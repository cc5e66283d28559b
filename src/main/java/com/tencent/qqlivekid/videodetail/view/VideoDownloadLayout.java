/*
 * The download panel of the video detail page, with two lists switched by two tab buttons. The
 * first list shows all offered episodes; the second shows those whose download state is not -1.
 * setItems filters paid videos before filling the first list, and showMyDownloads derives the
 * second list from that result. Tapping an item whose state is -1 starts its download; tapping any
 * other item opens a delete confirmation. Download state updates arrive through a callback
 * registered with DownloadServiceClient on construction; unregisterCallback removes it.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.offline.aidl.DownloadServiceClient;
import com.tencent.qqlivekid.offline.callback.DownloadCallbackStub;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceConfig;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.utils.NetworkDialogHelper;
import com.tencent.qqlivekid.videodetail.VideoDetailActivity;
import com.tencent.qqlivekid.videodetail.action.DetailActionListener;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.dialog.DownloadDeleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class VideoDownloadLayout extends RelativeLayout implements View.OnClickListener, DetailsItemListener, DownloadStateListener {
    DetailsVerticalVideoListView downloadList;
    DetailsVerticalVideoListView myVideoList;
    ArrayList<CacheItemWrapper> allItems;
    VideoDownloadListener listener;
    private View videoListBtn;
    private View myDownloadBtn;
    CustomTextView tipsView;
    private CacheChoiceConfig cacheConfig;
    private DownloadCallbackStub callbackStub;
    private DetailActionListener actionListener;
    /**
     * setVidIndexMap adds entries but this class never clears them, so they build up over calls.
     */
    private HashMap<String, Integer> vidIndexMap = new HashMap<String, Integer>();

    public VideoDownloadLayout(Context context) {
        super(context);
        initView(context);
    }

    public VideoDownloadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoDownloadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The lists and the controller view get click listeners that onClick ignores, so taps on them
     * are handled there. They do not reach this layout's own DownloadLayoutClickListener.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_detail_download_list_layout, this);
        view.setOnClickListener(new DownloadLayoutClickListener(this));
        downloadList = (DetailsVerticalVideoListView) view.findViewById(R.id.download_video_list);
        downloadList.setAutoScroll(true);
        downloadList.setItemListener(this);
        videoListBtn = view.findViewById(R.id.video_list_btn);
        videoListBtn.setOnClickListener(this);
        myDownloadBtn = view.findViewById(R.id.my_downlist_btn);
        myDownloadBtn.setOnClickListener(this);
        myVideoList = (DetailsVerticalVideoListView) view.findViewById(R.id.my_video_list);
        View dummyView = view.findViewById(R.id.video_controller_layout);
        dummyView.setOnClickListener(this);
        myVideoList.setOnClickListener(this);
        downloadList.setOnClickListener(this);
        myVideoList.setAutoScroll(true);
        myVideoList.setItemListener(this);
        tipsView = (CustomTextView) view.findViewById(R.id.download_tips);
        initCallbacks();
    }

    /**
     * Each field is built only once per instance, so the callback stub is registered with
     * DownloadServiceClient only once.
     */
    private void initCallbacks() {
        if (cacheConfig == null) {
            cacheConfig = new CacheChoiceConfig(this);
        }
        if (callbackStub == null) {
            callbackStub = new DownloadStateCallback(this);
            DownloadServiceClient.registerCallback(callbackStub);
        }

    }

    /**
     * The hidden list is set to INVISIBLE, so it keeps its layout space. The network check runs on
     * every switch to this tab.
     */
    public void showVideoList() {
        if (getVisibility() != View.VISIBLE)
            setVisibility(View.VISIBLE);
        myDownloadMode = false;
        downloadList.setVisibility(View.VISIBLE);
        videoListBtn.setBackgroundResource(R.drawable.download_title_bg);
        myDownloadBtn.setBackgroundColor(0);
        myVideoList.setVisibility(View.INVISIBLE);
        refreshNetworkState();
    }

    /**
     * On WIFI or ETHERNET the runnable is posted to run later on this view's thread. Any other
     * type, including no network, shows the network dialog.
     */
    final void refreshNetworkState() {
        switch (NetworkUtils.getNetworkType()) {
            case WIFI:
            case ETHERNET:
                post(new WifiStateRunnable(this));
                break;

            default:
                NetworkDialogHelper.showNetworkDialog(getContext(), new MobileNetworkCallback(this));
                break;
        }
    }

    /**
     * True when at least one item has download info whose state is neither 3 nor -1. For example,
     * states {-1, 3} give false and {3, 1} give true. A null or empty list gives false.
     */
    final boolean hasPlayableItems() {
        if (allItems != null && !allItems.isEmpty()) {
            Iterator<CacheItemWrapper> iterator = allItems.iterator();
            while (iterator.hasNext()) {
                CacheItemWrapper item = iterator.next();
                if (item.getDownloadInfo() != null && item.getDownloadInfo().state != 3 && item.getDownloadInfo().state != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When allItems is null, the earlier downloadedItems are shown unchanged. The selected vid is
     * copied from the full list. Any exception is swallowed, which can leave the tabs half
     * switched.
     */
    public void showMyDownloads() {
        try {
            if (getVisibility() != View.VISIBLE)
                setVisibility(View.VISIBLE);
            myDownloadMode = true;
            if (allItems != null) {
                downloadedItems.clear();
                for (CacheItemWrapper item : allItems) {
                    if (item.getDownloadState() != -1)
                        downloadedItems.add(item);
                }
            }
            myDownloadBtn.setBackgroundResource(R.drawable.download_title_bg);
            videoListBtn.setBackgroundColor(0);
            downloadList.setVisibility(View.INVISIBLE);
            myVideoList.setVisibility(View.VISIBLE);
            myVideoList.setItems(downloadedItems);
            myVideoList.setCurrentVid(downloadList.getCurrentVid());
        } catch (Exception ignore) {
        }
    }

    public boolean myDownloadMode = false;
    private ArrayList<CacheItemWrapper> downloadedItems = new ArrayList<>();

    /**
     * Only the full list's adapter is updated; the downloads list is refreshed the next time its
     * tab is shown.
     */
    @Override
    public void onDownloadStateChanged(String vid, int state) {
        if (downloadList.getAdapter() != null)
            downloadList.getAdapter().updateDownloadState(vid, state);
    }

    /**
     * Takes a raw map, so the key and value types are not checked when they are copied in.
     */
    public void setVidIndexMap(ConcurrentHashMap map) {
        if (map != null) {
            vidIndexMap.putAll(map);
        }
    }

    /**
     * State -1 shows the item's downloading view, starts the download with the current
     * actionListener, then runs the network check, which may show the mobile-network dialog. Any
     * other state asks for confirmation through DownloadDeleteDialog before anything is removed.
     */
    @Override
    public void onItemClick(int position, VideoDetailItemView view, CacheItemWrapper item) {
        if (item.getDownloadState() == -1) {
            view.downloadingView.setVisibility(View.VISIBLE);
            cacheConfig.startDownload(actionListener, item);
            refreshNetworkState();
        } else {
            new DownloadDeleteDialog(getContext(), R.string.download_delete_tip_title,
                    item.getTitle(), new DeleteConfirmListener(this, view, item)).show();

        }
    }

    /**
     * Only the two tab buttons do anything; other ids fall through the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_list_btn:
                showVideoList();
                break;
            case R.id.my_downlist_btn:
                showMyDownloads();
                break;

        }
    }

    /**
     * Non-paid videos are always kept. Paid videos are kept only when detail mode is enabled and
     * their download state is not -1. For example, a paid video with state -1 is dropped even in
     * detail mode. Null or empty data gives an empty list.
     */
    public void setItems(ArrayList<CacheItemWrapper> data) {
        ArrayList<CacheItemWrapper> items = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CacheItemWrapper item = data.get(i);
                if (!PayManager.getInstance().isPayVideo(item.getVideoItemData())) {
                    items.add(item);
                } else {
                    if (VideoDetailActivity.detailModeEnabled)
                        if (item.getDownloadState() != -1) {
                            items.add(item);
                        }

                }

            }
        }
        allItems = items;
        downloadList.setItems(items);

    }

    /**
     * Expects the {position, left offset} pair from getScrollPosition; null does nothing.
     */
    public void restoreScrollPosition(int[] params) {
        if (params != null) {
            downloadList.scrollToOffset(params[0], params[1]);
        }
    }

    public void setListener(VideoDownloadListener videoDetailFragment) {
        listener = videoDetailFragment;
    }

    /**
     * The stub field keeps its value, so nothing in this class registers it again after this call.
     */
    public void unregisterCallback() {
        DownloadServiceClient.unregisterCallback(callbackStub);
    }

    /**
     * Only the full list is updated here; the downloads list copies the vid in showMyDownloads.
     */
    public void setCurrentVid(String vid) {
        downloadList.setCurrentVid(vid);
    }

    public void setActionListener(DetailActionListener actionListener) {
        this.actionListener = actionListener;
    }

}

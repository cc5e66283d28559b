/*
 * Panel with two tabs over the same cache items: a full list for choosing downloads and a "my"
 * list holding items whose download state is not -1. Construction inflates the layout, takes the
 * context as a FingerVideoDetailActivity, makes this panel the change callback of both lists and
 * registers a download-state callback with the download service client, which release()
 * unregisters. An item change with state -1 starts a download through CacheChoiceConfig and then
 * checks the network, while any other state asks to confirm a delete. setCacheItems must come
 * before showMyList has anything to filter, and setDetailListener before downloads start, since
 * that listener is handed to startDownload.
 */
package com.tencent.qqlivekid.finger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.utils.NetworkDialogHelper;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;
import com.tencent.qqlivekid.videodetail.view.DetailViewListener;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.dialog.DownloadDeleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FingerVideoDownloadLayout extends RelativeLayout implements View.OnClickListener, ChangeCallback, DetailViewListener {

    private com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceConfig choiceHelper;
    private com.tencent.qqlivekid.offline.callback.DownloadCallbackStub downloadCallback;
    private com.tencent.qqlivekid.videodetail.action.DetailActionListener detailListener;
    private FingerVideoDetailActivity detailActivity;
    FingerDetailsVerticalVideoListView downloadListView;
    FingerDetailsVerticalVideoListView myVideoListView;
    CustomTextView downloadTips;
    private View videoListBtn;
    private View myDownlistBtn;
    private HashMap<String, Integer> wrapperIndex = new HashMap<>();
    /**
     * True after showMyList and false after showDownloadList.
     */
    public boolean isMyListShown = false;
    /**
     * Rebuilt from cacheItems on each showMyList call.
     */
    ArrayList<FingerCacheItemWrapper> selectedItems = new ArrayList<>();
    /**
     * Holds the caller's list itself, while the list views keep their own copies.
     */
    ArrayList<FingerCacheItemWrapper> cacheItems;
    PageListener pageListener;

    public FingerVideoDownloadLayout(Context context) {
        super(context);
        initViews(context);
    }

    public FingerVideoDownloadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FingerVideoDownloadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Throws ClassCastException if the hosting context is not a FingerVideoDetailActivity.
        detailActivity = (FingerVideoDetailActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.finger_video_detail_download_list_layout, this);
        view.setOnClickListener(new ClickListener(this));
        downloadListView = (FingerDetailsVerticalVideoListView) view.findViewById(R.id.download_video_list);
        downloadListView.setDownloadMode(true);
        downloadListView.setChangeCallback(this);

        videoListBtn = view.findViewById(R.id.video_list_btn);
        videoListBtn.setOnClickListener(this);
        myDownlistBtn = view.findViewById(R.id.my_downlist_btn);
        myDownlistBtn.setOnClickListener(this);
        myVideoListView = (FingerDetailsVerticalVideoListView) view.findViewById(R.id.my_video_list);
        View videoControllerLayout = view.findViewById(R.id.video_controller_layout);
        // Listening here makes these views clickable, so their touches end in onClick, which
        // ignores their ids, rather than reaching the root's ClickListener.
        videoControllerLayout.setOnClickListener(this);
        myVideoListView.setOnClickListener(this);
        downloadListView.setOnClickListener(this);
        myVideoListView.setDownloadMode(true);
        myVideoListView.setChangeCallback(this);
        downloadTips = (CustomTextView) view.findViewById(R.id.download_tips);

        initHelpers();
    }

    private void initHelpers() {
        // The null checks make this safe to run again; the download callback is registered only
        // once per layout and stays registered until release().
        if (choiceHelper == null) {
            choiceHelper = new com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceConfig(FingerVideoDownloadLayout.this);
        }
        if (downloadCallback == null) {
            downloadCallback = new DownloadStateListener(this);
            com.tencent.qqlivekid.offline.aidl.DownloadServiceClient.registerCallback(downloadCallback);
        }
    }

    public void showDownloadList() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        isMyListShown = false;
        downloadListView.setVisibility(VISIBLE);
        videoListBtn.setBackgroundResource(R.drawable.download_title_bg);
        myDownlistBtn.setBackgroundColor(0);
        // The other list is made INVISIBLE rather than GONE, so it keeps its layout space.
        myVideoListView.setVisibility(INVISIBLE);

    }
    /**
     * 获取所有下载视频列表
     * */
    public void showMyList() {

        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        isMyListShown = true;
        selectedItems.clear();
        if(cacheItems !=null){
            Iterator it = cacheItems.iterator();
            while(it.hasNext()){
                FingerCacheItemWrapper wrapper = (FingerCacheItemWrapper) it.next();
                // Items in state -1 are left out; e.g. states [-1, 3, 1] give a list of two.
                if(wrapper.getDownloadState() != -1){
                    selectedItems.add(wrapper);
                }
            }
        }

        myDownlistBtn.setBackgroundResource(R.drawable.download_title_bg);
        videoListBtn.setBackgroundColor(0);

        downloadListView.setVisibility(INVISIBLE);
        myVideoListView.setVisibility(VISIBLE);
        // The list view copies selectedItems, so clearing selectedItems on the next call does not
        // change what is shown.
        myVideoListView.setItems(selectedItems);
        // Carries the download list's focus over; a vid missing from this list leaves the scroll
        // where it is.
        myVideoListView.updateFocus(downloadListView.getFocusVid());
        checkNetworkAndRefresh();
    }

    final void checkNetworkAndRefresh() {
        // Only Wi-Fi and Ethernet post the refresh task straight away; any other network type,
        // including none, shows the mobile network dialog first.
        switch (NetworkUtils.getNetworkType()) {
            case WIFI:
            case ETHERNET:
                post(new NetworkReadyTask(this));
                break;
            default:
                NetworkDialogHelper.showMobileNetworkDialog(getContext(), new MobileNetworkCallback(this));
                break;
        }
    }


    final boolean hasDownloading() {
        // True when any item has a record whose state is neither 3 nor -1; items with no record
        // are skipped, and a null or empty list gives false.
        if (cacheItems == null || cacheItems.isEmpty()) {
            return false;
        }
        for (FingerCacheItemWrapper item : cacheItems) {
            if (item.getDownloadRecord() != null && item.getDownloadRecord().state != 3
                    && item.getDownloadRecord().state != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void notifyItemChange(String vid, int updateFlag) {
        // Only the download list is notified; the my list picks up changes when it is rebuilt.
        if (downloadListView.getAdapter() != null) {
            downloadListView.getAdapter().notifyItemChange(vid, updateFlag);
        }
    }

    @Override
    public void onChangeCallBack(int operation, ChangeSource sourceFrom, FingerCacheItemWrapper data) {
        // The list views pass only non-null data, so data is not null-checked here.
        if (data.getDownloadState() == -1) {
            if (choiceHelper != null) {
                choiceHelper.startDownload(detailListener, data);
            }
            checkNetworkAndRefresh();
        } else {
            DownloadDeleteDialog dialog = new DownloadDeleteDialog(getContext(), R.string.download_delete_tip_title,
                    data.getTitle(), new DeleteConfirmListener(this,sourceFrom, data));
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_list_btn:
                showDownloadList();
                break;
            case R.id.my_downlist_btn:
                showMyList();
                break;

        }
    }

    public void setCacheItems(ArrayList<FingerCacheItemWrapper> items) {
        // Keeps the caller's list and gives the download list a copy; the my list is rebuilt only
        // on the next showMyList.
        this.cacheItems = items;
        downloadListView.setItems(items);
    }

    public void restoreScrollPosition(int[] position) {
        // Takes the array from saveScrollPosition, position first and left offset second; null is
        // ignored.
        if(position != null) {
            downloadListView.restoreScrollPosition(position[0], position[1]);
        }
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void release() {
        // The owner must call this, or the callback stays registered with the download service
        // client.
        com.tencent.qqlivekid.offline.aidl.DownloadServiceClient.unregisterCallback(downloadCallback);
    }

    public void setDetailListener(com.tencent.qqlivekid.videodetail.action.DetailActionListener actionListener) {
        this.detailListener = actionListener;
    }


}

/*
 * Loads a home channel feed through a ChannelModel, turns the reply's modules into HomeData lists
 * and hands them to an IHomeDataCallback, posted through a handler with a 500 ms delay on the
 * looper of the thread that built this model. loadData and doRefresh start a fresh request, and
 * loadMore asks for the next page using the previous reply's page_context. onLoadFinish passes a
 * good reply to handleChannelReply, which on an IO thread either rebuilds the module list
 * (setData) or extends it (appendData), depending on mLoadMore. Every post first removes all
 * pending handler messages, so among close-together results, refreshes and resets only the latest
 * is delivered. mLoadMore, mLastReply and mModuleList are written both on the caller's thread and
 * on the IO thread.
 */
package com.tencent.qqlivekid.home;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.home.channel.ChannelModel;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.ChannelReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HomeDataModel implements AbstractModel.IModelListener {

    private static final String TAG = "HomePDataModel";
    private ChannelModel mChannelModel;
    private IHomeDataCallback mCallback;
    /**
     * Latest non-null reply. handleChannelReply never clears it, so setData rebuilds from it even
     * when the newest reply is null.
     */
    private ChannelReply mChannelReply;
    private BusinessErrorInfo mBusinessErrorInfo;
    /**
     * True while a page request is pending. It blocks a second loadMore and sends the next reply
     * to appendData instead of setData.
     */
    private boolean mLoadMore = false;
    /**
     * Reply of the current load, cleared at each new load. Its page_context is what loadMore pages
     * from.
     */
    private ChannelReply mLastReply;


    /**
     * Raw modules of every page received so far. It is a synchronized list because IO-thread tasks
     * fill and read it, and doResetLocalData re-parses it without a request.
     */
    private List<Module> mModuleList;

    private final HomeHandler mHandler = new HomeHandler(this);

    /**
     * Holds the model weakly so a pending delayed message does not keep it alive. Messages that
     * arrive after the model is collected are dropped.
     */
    private static class HomeHandler extends Handler {

        private static final int MSG_REFRESH_LIST = 1;
        private static final int MSG_SET_DATA = 2;
        private static final int MSG_APPEND_DATA = 3;
        private static final int MSG_RESET_DATA = 4;
        private WeakReference<HomeDataModel> reference;

        public HomeHandler(HomeDataModel model) {
            reference = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            HomeDataModel homeDataModel = reference.get();
            if (homeDataModel == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    homeDataModel.doRefresh();
                    break;
                case MSG_SET_DATA:
                    homeDataModel.reportAndSetData((List<HomeData>) msg.obj);
                    break;
                case MSG_APPEND_DATA:
                    homeDataModel.appendData((List<HomeData>) msg.obj);
                    break;
                case MSG_RESET_DATA:
                    homeDataModel.doResetLocalData();
                    break;
                default:
            }
        }
    }

    /**
     * Delay for every message this model posts. Together with the removal of pending messages, it
     * merges bursts into one delivery.
     */
    private static final int MSG_DELAY_TIME = 500;

    /**
     * mLoadMore is cleared first, so the next loadMore can fire even when this page has no
     * modules. hasRecData is taken before the new modules are added, so the parser choice depends
     * on the pages already held.
     */
    private void appendData() {

        mLoadMore = false;
        if (mLastReply == null) {
            return;
        }
        if (null == mModuleList) {
            mModuleList = Collections.synchronizedList(new ArrayList<>());
        }
        boolean hasRecData = XQEDataParser.hasRecData(mModuleList);


        if (!Utils.isEmpty(mLastReply.modules)) {
            mModuleList.addAll(mLastReply.modules);
            List<HomeData> tempList = new ArrayList<>();
            if (hasRecData) {
                XQEDataParser.parseModules(tempList, mLastReply.modules);
            } else {
                XQEDataParser.parseHomeModules(tempList, mLastReply.modules);
            }
            sendMessage(tempList, HomeHandler.MSG_APPEND_DATA);
        }
    }

    /**
     * Runs on an IO thread. A null reply clears mLastReply but keeps mChannelReply. A cached reply
     * during load-more is not appended, and only mLoadMore is reset. Outside load-more, setData
     * runs even for a null reply and re-sends the previous mChannelReply's modules.
     */
    private void handleChannelReply(ChannelReply info, boolean isCache) {
        ThreadManager.getInstance().execIo(new Runnable() {
            public void run() {
                mLastReply = null;

                if (null != info) {
                    mLastReply = info;
                    mChannelReply = info;
                }
                if (mLoadMore) {
                    if (mLastReply != null && !isCache) {
                        appendData();
                    } else {
                        mLoadMore = false;
                    }
                } else {
                    setData();
                }
            }
        });
    }

    /**
     * The old model is unregistered and cancelled so that its late results cannot reach
     * onLoadFinish. Each load gets a new ChannelModel.
     */
    private void initRequestModel(String channelId) {
        if (mChannelModel != null) {
            mChannelModel.unregister(this);
            mChannelModel.cancel();
        }
        mChannelModel = new ChannelModel();
        mChannelModel.setChannel(channelId);
        mChannelModel.register(this);
    }

    private void reportAndSetData(List<HomeData> result) {
        if (mCallback != null) {
            mCallback.report(result);
            mCallback.setData(result);
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops pending messages of any type. For example, a SET_DATA
     * posted 200 ms after an APPEND_DATA replaces it, and the append is never delivered.
     */
    private void sendMessage(List<HomeData> result, int what) {
        mHandler.removeCallbacksAndMessages(null);
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = what;
        mHandler.sendMessageDelayed(msg, MSG_DELAY_TIME);
    }

    /**
     * Replaces the whole list with mChannelReply's modules. With no reply or empty modules, an
     * empty list is sent.
     */
    private void setData() {
        if (mModuleList == null) {
            mModuleList = Collections.synchronizedList(new ArrayList<>());
        } else {
            mModuleList.clear();
        }

        if (null != mChannelReply) {
            List<Module> modules = mChannelReply.modules;
            if (modules != null && modules.size() > 0) {
                mModuleList.addAll(mChannelReply.modules);
            }
        }

        List<HomeData> tempList = new ArrayList<>();
        XQEDataParser.parseHomeModules(tempList, mModuleList);
        sendMessage(tempList, HomeHandler.MSG_SET_DATA);
    }

    /**
     * Runs when the handler processes MSG_REFRESH_LIST. The callback gets onRefresh and reset
     * before the new request starts.
     */
    public void doRefresh() {
        LogService.d(TAG, "refresh");
        if (mCallback != null) {
            mCallback.onRefresh();
            mCallback.reset();
        }
        mLoadMore = false;
        mLastReply = null;
        initRequestModel(CHANNEL_ID);
        mChannelModel.refresh();
    }

    /**
     * Re-parses the held modules off the main thread and re-sends them as a full set. Nothing is
     * sent when no modules are held. parseHomeModules is used here whatever hasRecData would
     * report.
     */
    public void doResetLocalData() {
        ThreadManager.getInstance().execIo(new Runnable() {
            public void run() {
                if (Utils.isEmpty(mModuleList)) {
                    return;
                }
                List<HomeData> tempList = new ArrayList<>();
                XQEDataParser.parseHomeModules(tempList, mModuleList);
                sendMessage(tempList, HomeHandler.MSG_SET_DATA);
            }
        });
    }

    private static final String CHANNEL_ID = "110829";

    /**
     * Clears paging state and the last error before the request, so its reply is routed to
     * setData.
     */
    public void loadData() {
        mLoadMore = false;
        mLastReply = null;
        if (mCallback != null) {
            mCallback.reset();
        }
        initRequestModel(CHANNEL_ID);
        mBusinessErrorInfo = null;
        mChannelModel.loadData();
    }

    /**
     * Does nothing while a page request is pending, or when the last reply has no page_context.
     * mLoadMore takes ChannelModel.loadMore's result, so a declined request leaves paging open.
     */
    public void loadMore() {
        if (mLoadMore) {
            return;
        }
        if (mLastReply != null) {
            Map<String, String> page_context = mLastReply.page_context;
            if (page_context != null && page_context.size() > 0) {
                initRequestModel(CHANNEL_ID);
                mBusinessErrorInfo = null;
                boolean loadMore = mChannelModel.loadMore(page_context);
                mLoadMore = loadMore;
                if (mLoadMore) {
                    LogService.d(TAG, "load more");
                }
            }
        }
    }

    /**
     * Stops this model receiving results. A delayed message already posted can still run, since
     * the handler only holds the model weakly.
     */
    public void onDestroy() {
        if (mChannelModel != null) {
            mChannelModel.unregister(this);
        }
    }

    /**
     * Success needs error 0 and a ChannelReply. Any other result clears mLoadMore, so another page
     * can be tried, and reports the error to the callback. onRefreshComplete fires in both cases,
     * before the data itself arrives through the IO thread and the handler delay.
     */
    @Override
    public void onLoadFinish(AbstractModel model, int error, boolean isCache, Object response) {
        if (null == mChannelModel) {
            ErrorLog.log(TAG, error);
        } else {
            ErrorLog.log(mChannelModel.getFunc(), error);
        }
        LogService.d(TAG, "pb reply " + error + "，isCache = " + isCache + "," + mLoadMore);

        if (error == 0 && response instanceof ChannelReply) {
            handleChannelReply((ChannelReply) response, isCache);
        } else {
            mBusinessErrorInfo = new BusinessErrorInfo(error, ChannelReply.class);
            mLoadMore = false;
            if (mCallback != null) {
                mCallback.refreshStateView(mBusinessErrorInfo);
            }
        }
        if (mCallback != null) {
            mCallback.onRefreshComplete();
        }
    }

    /**
     * Calls within 500 ms of each other lead to a single doRefresh.
     */
    public void refresh() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(HomeHandler.MSG_REFRESH_LIST, MSG_DELAY_TIME);
    }

    /**
     * Skipped while a refresh is pending, because posting the reset would remove that refresh
     * message.
     */
    public void resetLocalData() {
        if (mHandler.hasMessages(HomeHandler.MSG_REFRESH_LIST)) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(HomeHandler.MSG_RESET_DATA, MSG_DELAY_TIME);
    }

    public void setHomeDataCallback(IHomeDataCallback homeDataCallback) {
        this.mCallback = homeDataCallback;
    }

    private void appendData(List<HomeData> list) {
        if (mCallback != null) {
            mCallback.appendData(list);
        }
    }
}

/*
 * Loads a channel's pages over protobuf and caches the first page on disk for each channel.
 * loadData and refresh start a request, and refresh uses an empty page context to ask for the
 * first page. loadMore sends the server-supplied page context for the next page. mLoading is set
 * when a request starts and cleared on success or failure, and loadMore refuses to start while it
 * is set.
 */
package com.tencent.qqlivekid.home.channel;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.IModelCacheCallback;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.ChannelReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.ChannelRequest;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.SyncFileUtil;

import java.util.HashMap;
import java.util.Map;

public class ChannelModel extends CommonPbModel<ChannelRequest, ChannelReply> implements
        IModelCacheCallback<ChannelReply> {

    private static final String FUNC = "/trpc.vip_qqlivekid_group.xqe_channel.ChannelService/GetChannel";
    private static final String CALLEE = "trpc.vip_qqlivekid_group.xqe_channel.ChannelService";
    private static final String TAG = "ChannelModel";

    private String mChannel;
    private HashMap<String, String> mPageContext = new HashMap<>();

    /**
     * Guards loadMore only; loadData and refresh start a request even while one is running.
     */
    private boolean mLoading = false;

    public ChannelModel() {
        super();
        setCacheCallback(this);
    }

    /**
     * There is one cache file per channel name, under the app cache directory.
     */
    private String getCacheFileName() {
        return FileUtil.getCacheDir() + "/xqe_channel_reply_" + mChannel + ".cache";
    }

    @Override
    protected ProtoAdapter<ChannelReply> getProtoAdapter() {
        return ChannelReply.ADAPTER;
    }

    @Override
    protected boolean needPrintLog() {
        return false;
    }

    @Override
    public synchronized void loadData() {
        mLoading = true;
        super.loadData();
    }

    public synchronized boolean loadMore(Map<String, String> pageContext) {
        // Returns false when there is no next-page context or a request is already running; true
        // means a request was started.
        if (pageContext == null || pageContext.size() <= 0) {
            return false;
        }
        if (mLoading) {
            return false;
        }
        mLoading = true;
        mPageContext.clear();
        mPageContext.putAll(pageContext);
        // Calls the base refresh rather than this class's override, which would clear the context
        // just copied in.
        super.refresh();
        return true;
    }

    @Override
    public synchronized void refresh() {
        mPageContext.clear();
        mLoading = true;
        super.refresh();
    }

    @Override
    protected Object sendRequest() {
        ChannelRequest request = new ChannelRequest(mChannel, mPageContext).newBuilder().build();
        Object lock = null;
        try {
            lock = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lock;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    @Override
    public ChannelReply loadDataFromDisk() {
        Object data = SyncFileUtil.readCache(getCacheFileName());
        // Anything read that is not a ChannelReply yields null.
        if (data instanceof ChannelReply) {
            return (ChannelReply) data;
        } else {
            return null;
        }
    }

    @Override
    public void onPbResponseFail(int type, ChannelRequest request, ChannelReply response, int errCode) {
        mLoading = false;
        super.onPbResponseFail(type, request, response, errCode);
    }

    @Override
    public void onPbResponseSucc(int type, ChannelRequest request, ChannelReply response) {
        mLoading = false;
        super.onPbResponseSucc(type, request, response);
    }

    @Override
    public void writeDataToDisk(ChannelReply data) {
        // Only first-page replies are written, because an empty page context marks the first page
        // and every page shares the same file name.
        if (mPageContext.isEmpty()) {
            SyncFileUtil.writeObjectCache(data, getCacheFileName());
        }
    }

    public String getFunc() {
        return "ChannelService/GetChannel";
    }
}

/*
 * Loads the covers of one name group by its id through the protobuf protocol manager and keeps the
 * latest successful reply. It is also its own disk cache callback, so replies go to a file named
 * after the group id in the cache directory. CommonPbModel drives the load, while this class
 * supplies the request, the reply decoder and the cache read and write.
 */
package com.tencent.qqlivekid.album;

import app.util.LogStringUtil;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.model.IModelCacheCallback;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.album.NameGroupCoversReply;
import com.tencent.qqlivekid.protocol.pb.album.NameGroupCoversRequest;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.SyncFileUtil;

public class NameGroupModel extends CommonPbModel<NameGroupCoversRequest, NameGroupCoversReply> implements IModelCacheCallback<NameGroupCoversReply> {

    private String mNameGroupId;
    private NameGroupCoversReply mReply = null;

    @Override
    protected ProtoAdapter<NameGroupCoversReply> getProtoAdapter() {
        return NameGroupCoversReply.ADAPTER;
    }

    public NameGroupModel(String nameGroupId) {
        mNameGroupId = nameGroupId;
        setCacheCallback(this);
    }

    @Override
    protected Object sendRequest() {
        // Without a name group id nothing is sent and the request id is null.
        if (mNameGroupId == null) {
            return null;
        }

        NameGroupCoversRequest request = new NameGroupCoversRequest.Builder()
                .nameGroupId(mNameGroupId)
                .build();

        Integer requestId = null;
        try {
            // A failed send is only printed, so the method returns null just as it does with no
            // id.
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request ,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }

    @Override
    public void onPbResponseSucc(int msgType, NameGroupCoversRequest request, NameGroupCoversReply reply) {
        // The reply is stored before the base call, so anything the base class notifies during
        // that call already sees it through getNameGroupCoversReply.
        mReply = reply;
        super.onPbResponseSucc(msgType, request, reply);
    }

    public void release(AbstractModel.IModelListener listener) {
        // Clears the kept reply and detaches the given listener; the cache file is left as it is.
        mReply = null;
        this.unregister(listener);
    }

    public NameGroupCoversReply getNameGroupCoversReply() {
        return mReply;
    }

    private String getCacheFileName() {
        // Uses the same "AlbumModel_" prefix as AlbumModel, so group id "a1" maps to the same
        // "/AlbumModel_a1.cache" file as album id "a1".
        return LogStringUtil.appendTwoStringsToString(new StringBuilder().append(FileUtil.getCacheDir()).append("/AlbumModel_"), mNameGroupId, ".cache");
    }

    @Override
    public NameGroupCoversReply loadDataFromDisk() {
        Object obj = SyncFileUtil.readCache(getCacheFileName());
        // When the file holds an AlbumCoversReply, or is missing, this check gives null instead of
        // a cached reply.
        if (obj instanceof NameGroupCoversReply) {
            return (NameGroupCoversReply)obj;
        }
        return null;
    }

    @Override
    public void writeDataToDisk(NameGroupCoversReply data) {
        SyncFileUtil.writeObjectCache(data, getCacheFileName());
    }
}

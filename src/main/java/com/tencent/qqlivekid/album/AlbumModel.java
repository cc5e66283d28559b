/*
 * Loads the covers of one album by its id through the protobuf protocol manager and keeps the
 * latest successful reply. It is also its own disk cache callback, so replies are written to and
 * read from a file named after the album id in the cache directory. CommonPbModel drives the load,
 * while this class supplies the request, the reply decoder and the cache read and write.
 */
package com.tencent.qqlivekid.album;

import app.util.LogStringUtil;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.model.IModelCacheCallback;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.album.AlbumCoversReply;
import com.tencent.qqlivekid.protocol.pb.album.AlbumCoversRequest;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.SyncFileUtil;

public class AlbumModel extends CommonPbModel<AlbumCoversRequest, AlbumCoversReply> implements IModelCacheCallback<AlbumCoversReply> {

    private String mAlbumId;
    private AlbumCoversReply mReply = null;

    @Override
    protected ProtoAdapter<AlbumCoversReply> getProtoAdapter() {
        return AlbumCoversReply.ADAPTER;
    }

    public AlbumModel(String albumId) {
        mAlbumId = albumId;
        setCacheCallback(this);
    }

    @Override
    protected Object sendRequest() {
        // Without an album id nothing is sent and the request id is null.
        if (mAlbumId == null) {
            return null;
        }

        AlbumCoversRequest request = new AlbumCoversRequest.Builder()
                .albumId(mAlbumId)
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
    public void onPbResponseSucc(int msgType, AlbumCoversRequest request, AlbumCoversReply reply) {
        // The reply is stored before the base call, so anything the base class notifies during
        // that call already sees it through getAlbumCoversReply.
        mReply = reply;
        super.onPbResponseSucc(msgType, request, reply);
    }

    public void release(AbstractModel.IModelListener listener) {
        // Clears the kept reply and detaches the given listener; the cache file is left as it is.
        mReply = null;
        this.unregister(listener);
    }

    public AlbumCoversReply getAlbumCoversReply() {
        return mReply;
    }

    private String getCacheFileName() {
        // For album id "a1" this gives the cache directory followed by "/AlbumModel_a1.cache".
        return LogStringUtil.appendTwoStringsToString(new StringBuilder().append(FileUtil.getCacheDir()).append("/AlbumModel_"), mAlbumId, ".cache");
    }

    @Override
    public AlbumCoversReply loadDataFromDisk() {
        Object obj = SyncFileUtil.readCache(getCacheFileName());
        // A missing file or an object of another type gives null instead of a cached reply.
        if (obj instanceof AlbumCoversReply) {
            return (AlbumCoversReply)obj;
        }
        return null;
    }

    @Override
    public void writeDataToDisk(AlbumCoversReply data) {
        SyncFileUtil.writeObjectCache(data, getCacheFileName());
    }
}

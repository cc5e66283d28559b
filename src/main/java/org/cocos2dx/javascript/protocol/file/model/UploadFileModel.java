/*
 * Builds an upload request from a local file, sends it through the protobuf protocol manager, and
 * keeps the reply on success. Callers set ktm, au and path, then call loadData, which clears any
 * earlier reply before delegating to the base model. sendRequest overrides the base model's
 * request hook: it reads the file at path, Base64-encodes it and sends it with this object as the
 * response listener. Responses come back through onPbResponseSucc or onPbResponseFail, which log
 * the reply and forward it to the base class. Disk caching does nothing here.
 */
package org.cocos2dx.javascript.protocol.file.model;

import android.util.Base64;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.base.log.AppLogger;

import framework.core.data.pb.PbResponseListener;
import framework.core.data.pb.observer.ModelObserver;
import framework.core.data.model.pb.base.PbDataModel;
import framework.core.util.file.FileUtils;

import common.io.FileHelper;

import okio.ByteString;

import org.cocos2dx.javascript.protocol.file.xqe_file_rpc.UploadRpcReply;
import org.cocos2dx.javascript.protocol.file.xqe_file_rpc.UploadRpcRequest;

public class UploadFileModel extends PbDataModel<UploadRpcRequest, UploadRpcReply> implements PbResponseListener<UploadRpcReply> {
    private static final String TAG = "UploadFileModel";
    /**
     * Copied unchanged into request fields 1 and 2; while null, the field is left out of the
     * encoded request.
     */
    public String ktm = null;
    public String au = null;
    /**
     * The text after the last dot becomes file_type, so "a/pic.png" gives "png"; with no dot,
     * lastIndexOf returns -1 and the whole path is used.
     */
    public String path = "";
    /**
     * Cleared by loadData and release, and set only on a successful response.
     */
    private UploadRpcReply reply = null;

    @Override
    protected ProtoAdapter<UploadRpcReply> getProtoAdapter() {
        return UploadRpcReply.ADAPTER;
    }

    @Override
    public synchronized void loadData() {
        // Cleared first, so while the new request is pending the field holds nothing from an
        // earlier run.
        reply = null;
        super.loadData();
    }

    public void release(ModelObserver observer) {
        reply = null;
        unregister(observer);
    }

    @Override
    protected Object sendRequest() {
        // The file extension is sent as the file type, the content as Base64 text
        String file_type = path.substring(path.lastIndexOf(".") + 1);
        // NO_WRAP keeps the Base64 text on one line; every 3 input bytes become 4 characters, so
        // the content grows by about a third.
        byte[] contentArr = Base64.encodeToString(FileHelper.readBytes(path), Base64.NO_WRAP).getBytes();
        UploadRpcRequest request = new UploadRpcRequest.Builder()
                .ktm(ktm).au(au).file_type(file_type)
                .content(ByteString.of(contentArr, 0, contentArr.length))
                .build();
        Integer nResult = null;

        try {
            // Passing this as the listener routes the server's answer to the two callbacks below.
            nResult = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Null here means sending threw an exception.
        return nResult;
    }

    @Override
    public UploadRpcReply loadDataFromDisk() {
        return null;
    }

    @Override
    public void writeDataToDisk(UploadRpcReply correctTimeReply) {

    }

    private String getCacheFileName() {
        return FileUtils.getCacheDirPath() + "/UploadFileModel_.cache";
    }

    @Override
    public void onPbResponseFail(int seqNo, UploadRpcRequest request, UploadRpcReply result, int errCode) {
        super.onPbResponseFail(seqNo, request, result, errCode);
        if(result != null) {
            AppLogger.log(TAG, "onPbResponseFail " + result.toString());
        }
    }

    @Override
    public void onPbResponseSucc(int seqNo, UploadRpcRequest request, UploadRpcReply result) {
        if(result != null) {
            AppLogger.log(TAG, "onPbResponseSucc " + result.toString());
        }

        // Stored before calling the base handler, so reply already holds the result while that
        // handler runs.
        this.reply = result;
        super.onPbResponseSucc(seqNo, request, result);
    }
}

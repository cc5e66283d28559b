/*
 * Builds the request for an upload RPC. createRequest reads the file at filePath, Base64-encodes
 * it without line breaks and sends the bytes of that text as content, with the text after the last
 * dot as file_type. The other overrides give the BasePBModel base class the reply adapter, the
 * request class and the method, package and service names that address the call.
 */
package org.cocos2dx.javascript.model.file;

import android.util.Base64;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;

import okio.ByteString;

import org.cocos2dx.JSBridgeUtil;

import trpc.qqlivekid.xqe_file_rpc.UploadRpcReply;
import trpc.qqlivekid.xqe_file_rpc.UploadRpcRequest;

/**
 * Uploads the file at filePath as Base64 text, with the file extension as file_type. An unreadable
 * file is sent with empty content.
 */
public class UploadRpcModel extends BasePBModel<UploadRpcRequest, UploadRpcReply> {

    private final String ktm;
    private final String au;
    private final String filePath;

    public UploadRpcModel(String ktm, String au, String filePath) {
        this.ktm = ktm;
        this.au = au;
        this.filePath = filePath;
    }

    @Override
    protected ProtoAdapter<UploadRpcReply> getProtoAdapter() {
        return UploadRpcReply.ADAPTER;
    }

    @Override
    protected Class<UploadRpcRequest> getRequestClass() {
        return UploadRpcRequest.class;
    }

    @Override
    protected UploadRpcRequest createRequest() {
        // Takes everything after the last dot, so "a/b/rec.wav" gives "wav". With no dot,
        // lastIndexOf returns -1 and the whole path becomes the type.
        String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
        byte[] data = JSBridgeUtil.readFile2ByteArray(filePath);
        // A null read yields zero-length content instead of an error. Otherwise the content is the
        // ASCII Base64 text, not the raw file bytes.
        byte[] content = data == null ? new byte[0] : Base64.encodeToString(data, Base64.NO_WRAP).getBytes();
        return new UploadRpcRequest.Builder()
                .ktm(ktm)
                .au(au)
                .file_type(fileType)
                .content(ByteString.of(content, 0, content.length))
                .build();
    }

    @Override
    protected String getMethodName() {
        return "Upload";
    }

    @Override
    protected String getPackageName() {
        return "trpc.qqlivekid.xqe_file_rpc";
    }

    @Override
    protected String getServiceName() {
        return "ServiceRpc";
    }
}

/*
 * Uploads a local file as a protobuf request. uploadFile records the path in mPath and triggers
 * the inherited loadData. sendRequest reads the file at that path, Base64-encodes it and adds the
 * ktm and au values from JsBridge and the file extension. It then sends the request with this
 * model as the callback.
 */
package com.tencent.qqlivekid.babycenter.model;

import android.text.TextUtils;
import android.util.Base64;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqe_file_rpc.UploadRpcReply;
import com.tencent.qqlivekid.protocol.pb.xqe_file_rpc.UploadRpcRequest;

import okio.ByteString;

import org.cocos2dx.JSBridgeUtil;
import org.cocos2dx.javascript.JsBridge;

public class UploadRpcModel extends CommonPbModel<UploadRpcRequest, UploadRpcReply> {

    public String mPath = "";

    @Override
    protected ProtoAdapter<UploadRpcReply> getProtoAdapter() {
        return UploadRpcReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        // An empty path sends nothing and returns null with no failure callback, unlike an
        // unreadable file below.
        if (TextUtils.isEmpty(mPath))
            return null;
        // The extension is the text after the last dot, so "/a/b.png" gives "png"; with no dot,
        // lastIndexOf is -1 and the whole path is used.
        String file_type = mPath.substring(mPath.lastIndexOf(".") + 1);
        byte[] data = JSBridgeUtil.readFile2ByteArray(mPath);
        if (data == null) {
            // Reports failure through the normal callback, with -1 as the sequence number and
            // error code and no request or reply.
            onPbResponseFail(-1, null, null, -1);
            return null;
        }
        // NO_WRAP keeps the Base64 text on one line; the bytes sent are that text, not the raw
        // file bytes.
        byte[] content = Base64.encodeToString(data, Base64.NO_WRAP).getBytes();
        String ktm = JsBridge.getKTM();
        // au1 is derived from the same ktm that goes into the request, so both come from this
        // single getKTM call.
        String au1 = JsBridge.getAU1(ktm, mPath);
        UploadRpcRequest request = new UploadRpcRequest.Builder()
                .ktm(ktm)
                .au(au1)
                .file_type(file_type)
                .content(ByteString.of(content, 0, content.length))
                .build();


        Integer res = null;
        try {
            res = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public void uploadFile(String path) {
        if (TextUtils.isEmpty(path))
            return;
        mPath = path;
        loadData();
    }
}

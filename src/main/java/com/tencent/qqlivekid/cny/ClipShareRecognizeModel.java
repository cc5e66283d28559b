/*
 * A network model that sends one share text to a remote recognize service and decodes the reply
 * with the response's proto adapter. The caller sets the text and the clip type before refreshing.
 * sendRequest builds the request from mShareText only, and the type is kept for the listener to
 * read back.
 */
package com.tencent.qqlivekid.cny;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.ClipShareRecognizeRequest;
import com.tencent.qqlive.protocol.pb.ClipShareRecognizeResponse;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;

public class ClipShareRecognizeModel extends CommonPbModel<ClipShareRecognizeRequest, ClipShareRecognizeResponse> {

    /**
     * Source of the text: 0 for the clipboard, 1 for a QR picture. It is stored on the model but
     * not sent.
     */
    public static final int CLIP_SHARE_TYPE_CLIPBOARD = 0;
    public static final int CLIP_SHARE_TYPE_QR_PIC = 1;

    private static final String CALLEE = "com.tencent.qqlive.protocol.pb.ClipShareRecognizeService";
    private static final String FUNC = "/com.tencent.qqlive.protocol.pb.ClipShareRecognizeService/recognize";

    private String mShareText;

    private int mClipShareType;

    @Override
    protected ProtoAdapter<ClipShareRecognizeResponse> getProtoAdapter() {
        return ClipShareRecognizeResponse.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        ClipShareRecognizeRequest request = new ClipShareRecognizeRequest.Builder()
                .share_text(mShareText)
                .build();
        // Routed by service name and method path through the shared protobuf manager, with this
        // model passed as the callback target.
        return EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
    }

    public void setShareText(String shareText) {
        mShareText = shareText;
    }

    public void setClipShareType(int type) {
        mClipShareType = type;
    }

    public int getClipShareType() {
        return mClipShareType;
    }
}

/*
 * Fetches the cover card list for one xcid over the protobuf request channel and caches the latest
 * reply in a single shared model. loadData(xcid) stores the id that sendRequest puts into the
 * request. onPbResponseSucc keeps the reply for getCoverCardReply and hasCards, and release clears
 * both and unregisters a listener.
 */
package com.tencent.qqlivekid.videodetail.study.util;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.game__cards.CoverCard;
import com.tencent.qqlivekid.protocol.pb.game__cards.CoverCardReply;
import com.tencent.qqlivekid.protocol.pb.game__cards.CoverCardRequest;
import com.tencent.qqlivekid.protocol.pb.game__cards.KnowleageTypeCard;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

public class CoverCardModel extends CommonPbModel<CoverCardRequest, CoverCardReply> {
    private static final String TAG = "CoverCardModel";
    private static final String CALLEE = "trpc.ff_rule.game__cards.GameCoverCards";
    private static final String FUNC = "/" + CALLEE + "/CoverCardList";

    private CoverCardReply mCoverCardReply = null;
    private String mXcid;

    private static CoverCardModel sInstance;

    private CoverCardModel() {

    }

    public static CoverCardModel getInstance() {
        if (sInstance == null) {
            synchronized (CoverCardModel.class) {
                if (sInstance == null) {
                    sInstance = new CoverCardModel();
                }
            }
        }
        return sInstance;
    }

    public CoverCardReply getCoverCardReply() {
        return mCoverCardReply;
    }

    @Override
    protected ProtoAdapter<CoverCardReply> getProtoAdapter() {
        return CoverCardReply.ADAPTER;
    }

    /**
     * True only when the reply, its data and its knowleage_type_cards list are all present and the
     * list is non-empty.
     */
    public boolean hasCards() {
        if (mCoverCardReply != null) {
            CoverCard data = mCoverCardReply.data;
            if (data != null) {
                List<KnowleageTypeCard> cards = data.knowleage_type_cards;
                if (cards != null) {
                    return !Utils.isEmpty(cards);
                }
            }
        }
        return false;
    }

    public void loadData (String xcid) {
        mXcid = xcid;
        loadData();
    }

    /**
     * Because the instance is shared, clearing here drops the cached reply for every caller, not
     * just this listener.
     */
    public void release(AbstractModel.IModelListener listener) {
        mCoverCardReply = null;
        mXcid = null;
        unregister(listener);
    }

    @Override
    protected Object sendRequest() {
        CoverCardRequest request = new CoverCardRequest.Builder().xcid(mXcid).build();
        // Stays null when sending throws, so the failure is only printed and null is returned.
        Integer requestId = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestId;
    }

    @Override
    public void onPbResponseSucc(int requestId, CoverCardRequest request, CoverCardReply response) {
        // Cached before calling super, so anything reached from the superclass's handling already
        // sees the new reply.
        mCoverCardReply = response;
        super.onPbResponseSucc(requestId, request, response);
    }
}

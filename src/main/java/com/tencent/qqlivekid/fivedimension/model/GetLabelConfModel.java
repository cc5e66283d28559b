/*
 * Fetches the five-dimension label configuration from the user-info service and caches the latest
 * reply in a lazily created shared instance. It also offers a static helper that turns a flat
 * label list into ordered groups. A successful reply is stored before the base class handles it,
 * so both getters return it from then on until release clears it.
 */
package com.tencent.qqlivekid.fivedimension.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.FiveDimensionsInfo;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetLabelConfReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetLabelConfRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 获取五维标签配置
 */
public class GetLabelConfModel extends CommonPbModel<GetLabelConfRequest, GetLabelConfReply> {
    private static final String TAG = "GetLabelConfModel";

    private static final String CALLEE = "trpc.vip_qqlivekid.vip_channel_userinfo.VipChannelUserInfo";
    private static final String FUNC = "/" + CALLEE + "/GetLabelConf";

    private static GetLabelConfModel sInstance = null;
    private GetLabelConfReply mLabelConfReply = null;

    private GetLabelConfModel() {

    }

    public static GetLabelConfModel getInstance() {
        if (sInstance == null) {
            synchronized (GetLabelConfModel.class) {
                if (sInstance == null) {
                    sInstance = new GetLabelConfModel();
                }
            }
        }
        return sInstance;
    }


    @Override
    protected ProtoAdapter<GetLabelConfReply> getProtoAdapter() {
        return GetLabelConfReply.ADAPTER;
    }

    public GetLabelConfReply getGetLabelConfReply() {
        return mLabelConfReply;
    }

    /**
     * Drops the cached reply as well as the listener, so both getters return null until the next
     * successful response.
     */
    public void release(AbstractModel.IModelListener iModelListener) {
        mLabelConfReply = null;
        unregister(iModelListener);
    }

    public GetLabelConfReply getLabelConfReply() {
        return mLabelConfReply;
    }

    /**
     * Sends an empty request and returns the request id boxed as an Integer. It returns null when
     * sending throws, after printing the stack trace.
     */
    @Override
    protected Object sendRequest() {
        GetLabelConfRequest request = new GetLabelConfRequest.Builder()
                .build();

        int iRequestID = 0;
        try {
            iRequestID = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
            return iRequestID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPbResponseSucc(final int i, GetLabelConfRequest getLabelConfRequest, GetLabelConfReply getLabelConfReply) {
        mLabelConfReply = getLabelConfReply;
        super.onPbResponseSucc(i, getLabelConfRequest, getLabelConfReply);
    }

    /**
     * Groups labels by label_type, orders the groups by type in String natural order, and orders
     * each group by label_priority ascending. An empty input yields an empty outer list. Example:
     * [b/p2, a/p5, b/p1] gives [[a/p5], [b/p1, b/p2]]. Collections.sort is stable, so labels with
     * equal priority keep their input order.
     */
    public static ArrayList<ArrayList<FiveDimensionsInfo>> parseData(List<FiveDimensionsInfo> infos) {
        ArrayList<ArrayList<FiveDimensionsInfo>> map = new ArrayList<>();
        HashMap<String, ArrayList<FiveDimensionsInfo>> group = new HashMap<>();
        ArrayList<String> sortTypes = new ArrayList<>();
        if (Utils.isEmpty(infos)) {
            return map;
        }

        for(FiveDimensionsInfo info: infos) {
            ArrayList<FiveDimensionsInfo> arrayList;
            String type = info.label_type;
            // The first label of a type creates its list and records the type once in sortTypes,
            // so repeated labels of a type never add a second group.
            if (group.containsKey(type)) {
                arrayList = group.get(type);
            } else {
                arrayList = new ArrayList<>();
                sortTypes.add(type);
                group.put(type, arrayList);
            }
            arrayList.add(info);
        }

        Collections.sort(sortTypes);
        for(String s: sortTypes) {
            ArrayList<FiveDimensionsInfo> arrayList = group.get(s);
            Collections.sort(arrayList, new Comparator<FiveDimensionsInfo>() {
                @Override
                public int compare(FiveDimensionsInfo o1, FiveDimensionsInfo o2) {
                    return o1.label_priority - o2.label_priority;
                }
            });
            map.add(group.get(s));
        }
        return map;
    }
}

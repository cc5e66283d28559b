/*
 * Saves the user's chosen five-dimension labels and animation stars. Callers set either or both
 * lists and then load; sendRequest puts only non-empty lists in the request. On success the reply
 * is cached and the sent lists are copied into GetUserLabelConfModel's cached reply, so readers of
 * the chosen labels see the new values. Only then does the base class notify listeners, always
 * with true because this reply is not a GetUserInfoReply.
 */
package com.tencent.qqlivekid.fivedimension.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.AnimationStarsInfo;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.FiveDimensionsInfo;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.GetUserLabelConfReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.SetUserLabelConfReply;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.SetUserLabelConfRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

/**
 * 保存标签
 */
public class SetUserLabelConfModel extends BaseUserInfoModel<SetUserLabelConfRequest, SetUserLabelConfReply>{
    private static final String TAG = "SetUserLabelConfModel";

    private static SetUserLabelConfModel sInstance = null;
    /**
     * Both lists persist across sends until they are replaced, so a later send reuses them.
     */
    private List<AnimationStarsInfo> mAnimationStarsInfos;
    private List<FiveDimensionsInfo> mFiveDimensionsInfos;
    private SetUserLabelConfReply mLabelConfReply = null;

    private SetUserLabelConfModel() {

    }

    public static SetUserLabelConfModel getInstance() {
        if (sInstance == null) {
            synchronized (SetUserLabelConfModel.class) {
                if (sInstance == null) {
                    sInstance = new SetUserLabelConfModel();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected ProtoAdapter<SetUserLabelConfReply> getProtoAdapter() {
        return SetUserLabelConfReply.ADAPTER;
    }

    public SetUserLabelConfReply getSetUserLabelConfReply() {
        return mLabelConfReply;
    }

    public void release(AbstractModel.IModelListener iModelListener) {
        mLabelConfReply = null;
        unregister(iModelListener);
    }

    @Override
    protected Object sendRequest() {
        SetUserLabelConfRequest.Builder builder = new SetUserLabelConfRequest.Builder();

        // An empty or missing list is left out of the request rather than sent as empty.
        if (!Utils.isEmpty(mFiveDimensionsInfos)) {
            builder.user_five_dimensions_list(mFiveDimensionsInfos);
        }

        if (!Utils.isEmpty(mAnimationStarsInfos)) {
            builder.user_animation_stars_list(mAnimationStarsInfos);
        }

        SetUserLabelConfRequest request = builder.build();

        int iRequestID = 0;
        try {
            iRequestID = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
            return iRequestID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setAnimationStarsInfos(List<AnimationStarsInfo> animationStarsInfos) {
        mAnimationStarsInfos = animationStarsInfos;
    }

    public void setFiveDimensionsInfos(List<FiveDimensionsInfo> fiveDimensionsInfos) {
        mFiveDimensionsInfos = fiveDimensionsInfos;
    }

    @Override
    public void onPbResponseSucc(final int i, SetUserLabelConfRequest setUserLabelConfRequest, SetUserLabelConfReply setUserLabelConfReply) {
        mLabelConfReply = setUserLabelConfReply;
        // The saved lists are taken from the request, not the reply, so the cache is updated from
        // what was sent.
        GetUserLabelConfReply getUserLabelConfReply = GetUserLabelConfModel.getInstance().getGetUserLabelConfReply();
        // With no cached reply yet, a new one is built from the sent lists, with 0 for its first
        // two fields, and installed as the cache. A list that was not sent stays as the request
        // left it.
        if (getUserLabelConfReply == null) {
            getUserLabelConfReply = new GetUserLabelConfReply(0, 0,
                                            setUserLabelConfRequest.user_five_dimensions_list,
                                            setUserLabelConfRequest.user_animation_stars_list);
            GetUserLabelConfModel.getInstance().setLabelConfReply(getUserLabelConfReply);
        } else {
            // With a cached reply, only lists that were sent replace the cached ones; an omitted
            // list keeps its previous value. Example: saving only stars leaves the cached
            // five-dimension labels untouched.
            if (!Utils.isEmpty(setUserLabelConfRequest.user_animation_stars_list)) {
                getUserLabelConfReply.user_animation_stars_list = setUserLabelConfRequest.user_animation_stars_list;
            }

            if (!Utils.isEmpty(setUserLabelConfRequest.user_five_dimensions_list)) {
                getUserLabelConfReply.user_five_dimensions_list = setUserLabelConfRequest.user_five_dimensions_list;
            }
        }
        // Runs after the cache update so listeners notified by the base class read the merged
        // labels.
        super.onPbResponseSucc(i, setUserLabelConfRequest, setUserLabelConfReply);
    }
}

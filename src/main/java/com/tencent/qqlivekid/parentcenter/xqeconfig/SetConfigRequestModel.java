/*
 * Writes config items to the generic config service. setConfig stores the item list, hands any
 * request still held in mRequest to cancelRequest, and keeps the id returned by sendRequest.
 * sendRequest wraps the list in a WriteConfigRequest and passes it, with the callee and
 * WriteConfig path, to the shared protocol manager. Replies decode through
 * WriteConfigReply.ADAPTER.
 */
package com.tencent.qqlivekid.parentcenter.xqeconfig;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigItem;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.WriteConfigReply;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.WriteConfigRequest;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

/**
 * 更新config的请求
 */
public class SetConfigRequestModel extends CommonPbModel<WriteConfigRequest, WriteConfigReply> {

    private static final String FUNC = "/trpc.qqlivekid.xqe_generic_conf.GenericCfgServ/WriteConfig";
    private static final String CALLEE = "trpc.qqlivekid.xqe_generic_conf.GenericCfgServ";
    private static final String TAG = "ParentCenterActivity";
    private List<ConfigItem> mConfigItemList;

    public SetConfigRequestModel() {

    }

    /**
     * 获取请求类型,由具体model实现
     *
     * @return
     */
    @Override
    protected ProtoAdapter<WriteConfigReply> getProtoAdapter() {
        return WriteConfigReply.ADAPTER;
    }

    /**
     * 发送请求
     *
     * @return
     */
    @Override
    protected Object sendRequest() {
        // Uses the list last stored by setConfig; if this runs before any setConfig call,
        // mConfigItemList is still null.
        WriteConfigRequest request = new WriteConfigRequest.Builder().item_list(mConfigItemList).build();
        Integer requestId = null;
        Object result = null;
        // Any exception while sending is printed and becomes a null return instead of propagating.
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = requestId;
        return result;
    }

    public void setConfig(List<ConfigItem> configItemList) {
        // A list that Utils.isEmpty reports as empty sends nothing and leaves any earlier request
        // in mRequest untouched.
        if (Utils.isEmpty(configItemList)) {
            return;
        }
        mConfigItemList = configItemList;
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
    }
}

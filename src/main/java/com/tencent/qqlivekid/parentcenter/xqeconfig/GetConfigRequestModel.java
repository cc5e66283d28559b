/*
 * Asks the generic config service for config entries. getXqeConfig records the requested commands,
 * hands any request still held in mRequest to cancelRequest, and stores the id that sendRequest
 * returns. sendRequest builds a GetConfigRequest and passes it, with the callee and GetConfig
 * path, to the shared protocol manager. Replies are decoded through the adapter returned by
 * getProtoAdapter.
 */
package com.tencent.qqlivekid.parentcenter.xqeconfig;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigCMD;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.GetConfigReply;
import com.tencent.qqlivekid.protocol.pb.xqeconfig.GetConfigRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取config的请求
 */
public class GetConfigRequestModel extends CommonPbModel<GetConfigRequest, GetConfigReply> {

    private static final String FUNC = "/trpc.qqlivekid.xqe_generic_conf.GenericCfgServ/GetConfig";
    private static final String CALLEE = "trpc.qqlivekid.xqe_generic_conf.GenericCfgServ";
    private static final String TAG = "ParentCenterActivity";
    private List<ConfigCMD> mConfigList;

    public GetConfigRequestModel() {

    }

    /**
     * 获取请求类型,由具体model实现
     *
     * @return
     */
    @Override
    protected ProtoAdapter<GetConfigReply> getProtoAdapter() {
        return GetConfigReply.ADAPTER;
    }

    /**
     * A null or empty list asks for every config, because sendRequest turns it into a list holding
     * only ALL_CONFIG.
     */
    public void getXqeConfig(List<ConfigCMD> configList) {
        mConfigList = configList;
        if (mRequest != null) {
            cancelRequest(mRequest);
        }
        mRequest = sendRequest();
    }

    /**
     * 发送请求
     *
     * @return
     */
    @Override
    protected Object sendRequest() {
        // An empty list is filled in place, so a list passed in by the caller ends up holding
        // ALL_CONFIG.
        if (mConfigList == null) {
            mConfigList = new ArrayList<>();
        }
        if (mConfigList.size() == 0) {
            mConfigList.add(ConfigCMD.ALL_CONFIG);
        }
        GetConfigRequest request = new GetConfigRequest.Builder().cmdlist(mConfigList).build();
        // If sending throws, the exception is printed and null is returned, so mRequest then holds
        // no request id.
        Integer requestId = null;
        Object result = null;
        try {
            requestId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this, CALLEE, FUNC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = requestId;
        return result;
    }
}

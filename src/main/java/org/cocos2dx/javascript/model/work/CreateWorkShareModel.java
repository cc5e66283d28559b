/*
 * Describes the remote call that shares an existing work. Callers fill the public fields, and
 * createRequest copies them into a CreateWorkShareRequest. The fields are read only when
 * createRequest runs, so they must be set before it is called. The other overrides give the reply
 * adapter and the method, package and service names for BasePBModel.
 */
package org.cocos2dx.javascript.model.work;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;

import java.util.ArrayList;
import java.util.List;

import trpc.qqlivekid.xqe_game_work_write.CreateWorkShareReply;
import trpc.qqlivekid.xqe_game_work_write.CreateWorkShareRequest;

public class CreateWorkShareModel extends BasePBModel<CreateWorkShareRequest, CreateWorkShareReply> {

    /**
     * Starts at -1 and is passed on unchanged, so a request built without assigning it carries -1
     * rather than a real work id.
     */
    public long xworkid = -1;                                                        // 作品ID
    public int contest_id = 0;                                                    // 大赛ID
    public String sign = null;                                                    // 签名
    /**
     * Starts as an empty, non-null list that callers may fill in place; this same list object is
     * handed to the builder.
     */
    public List<Integer> tags = new ArrayList<Integer>();                            // 标签ID

    public int know_from = 0;                                                        // 从何处得知的比赛
    public int template_id = 0;                                                    // 模板ID
    public int institution_id = 0;                                                        // 机构ID

    public int destination = 0;                                                    // 大赛投递渠道

    @Override
    protected ProtoAdapter<CreateWorkShareReply> getProtoAdapter() {
        return CreateWorkShareReply.ADAPTER;
    }

    @Override
    protected Class<CreateWorkShareRequest> getRequestClass() {
        return CreateWorkShareRequest.class;
    }

    @Override
    protected CreateWorkShareRequest createRequest() {
        // No value is validated or defaulted here; each field goes to the builder exactly as it
        // stands at call time.
        CreateWorkShareRequest.Builder builder = new CreateWorkShareRequest.Builder()
                .xworkid(xworkid)
                .contest_id(contest_id)
                .sign(sign)
                .tags(tags)
                .know_from(know_from)
                .template_id(template_id)
                .institution_id(institution_id)
                .destination(destination);
        CreateWorkShareRequest newWorksRequest = builder.build();
        return newWorksRequest;
    }

    @Override
    protected String getMethodName() {
        return "CreateWorkShare";
    }

    @Override
    protected String getPackageName() {
        return "trpc.qqlivekid.xqe_game_work_write";
    }

    @Override
    protected String getServiceName() {
        return "KidShareWriteServ";
    }
}

/*
 * Describes the remote call that submits a new work. Callers assign the public fields, and
 * createRequest then packs them into a WorkSubmit message wrapped in a CreateWorkRequest. The
 * fields are read only when createRequest runs, so they must all be set before that point; a
 * change made later reaches only requests built afterward. The other overrides give the reply
 * adapter and the method, package and service names for BasePBModel.
 */
package org.cocos2dx.javascript.model.work;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlivekid.protocol.BasePBModel;

import trpc.qqlivekid.xqe_game_work_write.CreateWorkReply;
import trpc.qqlivekid.xqe_game_work_write.CreateWorkRequest;
import trpc.qqlivekid.xqe_game_work_write.WorkSubmit;

public class CreateWorkModel extends BasePBModel<CreateWorkRequest, CreateWorkReply> {

    /**
     * Only app_name goes on the outer request; each field below it is copied into the nested
     * WorkSubmit.
     */
    public String app_name = null;
    public String xcid = null;
    public String xvid = null;
    public String xitemid = null;

    public String image_url = null;
    public String sound_url = null;
    public long sound_duration = 0;
    public String title = null;
    public String zip_url = null;

    public int star_number = 0;
    public int study_duration = 0;

    public String ktm = null;
    public String au = null;

    public int work_type = 0;

    @Override
    protected ProtoAdapter<CreateWorkReply> getProtoAdapter() {
        return CreateWorkReply.ADAPTER;
    }

    @Override
    protected Class<CreateWorkRequest> getRequestClass() {
        return CreateWorkRequest.class;
    }

    @Override
    protected CreateWorkRequest createRequest() {
        // No field is checked here, so any field left at its default reaches the builder as null
        // or zero.
        WorkSubmit workSubmit = new WorkSubmit.Builder()
                .xcid(xcid)
                .xvid(xvid)
                .xitemid(xitemid)
                .image_url(image_url)
                .sound_url(sound_url)
                .sound_duration(sound_duration)
                .title(title)
                .zip_url(zip_url)
                .star_number(star_number)
                .study_duration(study_duration)
                .ktm(ktm)
                .au(au)
                .work_type(work_type)
                .build();
        CreateWorkRequest addWorkRequest = new CreateWorkRequest.Builder().app_name(app_name).work_submit(workSubmit).build();
        return addWorkRequest;
    }

    @Override
    protected String getMethodName() {
        return "CreateWork";
    }

    @Override
    protected String getPackageName() {
        return "trpc.qqlivekid.xqe_game_work_write";
    }

    @Override
    protected String getServiceName() {
        return "KidWorkWriteServ";
    }
}

/*
 * Submits a new work to the server over the protobuf channel. Callers fill the public fields and
 * then start a load. At that point sendRequest reads the fields, packs them into a WorkSubmit
 * wrapped in a CreateWorkRequest with app_name, and sends it with this object as the response
 * callback. The success handler stores the reply and passes it on to the base class. The failure
 * handler lets the base class run first, then logs the response. Set the fields before the request
 * is built, because later changes do not reach a request already sent.
 */
package org.cocos2dx.javascript.protocol.work.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.base.log.AppLogger;

import core.lib.data.callback.DataCallback;
import core.lib.data.callback.observer.DataObserver;
import core.lib.data.model.pb.base.BaseModel;
import core.lib.util.file.FileUtils;

import org.cocos2dx.javascript.protocol.work.xqe_game_work_write.CreateWorkReply;
import org.cocos2dx.javascript.protocol.work.xqe_game_work_write.CreateWorkRequest;
import org.cocos2dx.javascript.protocol.work.xqe_game_work_write.WorkSubmit;

public class CreateWorkModel extends BaseModel<CreateWorkRequest, CreateWorkReply> implements DataCallback<CreateWorkReply> {
    private static final String TAG = "CreateWorkModel";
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
    /**
     * Holds the latest successful reply. It is cleared by loadData and release, and set only in
     * onPbResponseSucc.
     */
    private CreateWorkReply reply = null;


    private String getCacheFileName(){
        return FileUtils.getCacheDir()+"/"+TAG+"_.cache";
     }

	@Override
    protected ProtoAdapter<CreateWorkReply> getProtoAdapter() {
        return CreateWorkReply.ADAPTER;
    }

    @Override
    public synchronized void loadData() {
        // Cleared before the base load runs, so a reply from an earlier request is not left in
        // place while the new one is pending.
        reply = null;
        super.loadData();
    }

    public  void release(DataObserver observer){
        reply = null;
        unregister(observer);
    }

	@Override
    protected Object sendRequest() {
        // Built fresh from the current field values on every send, so each request reflects
        // whatever the caller set last.
        WorkSubmit work_submit = new WorkSubmit.Builder()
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

		CreateWorkRequest request = new CreateWorkRequest.Builder()
                            .app_name(app_name)
                            .work_submit(work_submit)
                            .build();


        // request sequence id, stays null if sending failed
        Integer seq = null;
        try {
            // Returns the sequence id assigned to this request. If sending throws, the exception
            // is printed and seq stays null, which is the value returned.
            seq= EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seq;
    }

    @Override
    public void onPbResponseFail(int seq, CreateWorkRequest request, CreateWorkReply response, int errCode) {
        super.onPbResponseFail(seq, request, response, errCode);
        // A failure may come with no response body, so logging happens only when one is present.
        if(null != response)
            AppLogger.log(TAG, "onPbResponseFail " + response.toString());
    }

    @Override
    public void onPbResponseSucc(int seq, CreateWorkRequest request, CreateWorkReply response) {
        if(null != response)
            AppLogger.log(TAG, "onPbResponseSucc " + response.toString());

        // Assigned before the base handler runs, so reply already holds this response during that
        // call.
        reply = response;
        super.onPbResponseSucc(seq, request, response);
    }

	@Override
    public void writeDataToDisk(CreateWorkReply data) {
     }

    @Override
    public CreateWorkReply loadDataFromDisk() {
        CreateWorkReply retData = null;

        return retData;
    }

}

/*
 * Asks the server to create a share for an existing work, identified by xworkid, over the protobuf
 * channel. Callers set the public fields and then start a load. sendRequest copies the fields into
 * a CreateWorkShareRequest and sends it with this object as the callback. It returns the sequence
 * id, or null when sending throws. On success the reply is stored before the base class handles
 * it; on failure the base class runs first and any response is logged.
 */
package org.cocos2dx.javascript.protocol.work.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlivekid.base.log.AppLogger;

import core.lib.data.callback.DataCallback;
import core.lib.data.callback.observer.DataObserver;
import core.lib.data.model.pb.base.BaseModel;
import core.lib.util.file.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.protocol.work.xqe_game_work_write.CreateWorkShareReply;
import org.cocos2dx.javascript.protocol.work.xqe_game_work_write.CreateWorkShareRequest;

public class CreateWorkShareModel extends BaseModel<CreateWorkShareRequest, CreateWorkShareReply> implements DataCallback<CreateWorkShareReply> {
    private static final String TAG = "CreateWorkShareModel";
    /**
     * Starts at -1 and is sent unchanged if the caller never sets it.
     */
    public long xworkid = -1;
    public int contest_id = 0;
    public String sign = null;
    /**
     * Starts as an empty list, so with no tags added the request is built with an empty list
     * rather than null.
     */
    public List<Integer> tags = new ArrayList<>();
    public int know_from = 0;
    public int template_id = 0;
    public int institution_id = 0;
    public int destination = 0;
    private CreateWorkShareReply reply = null;


    private String getCacheFileName(){
        return FileUtils.getCacheDir()+"/"+TAG+"_.cache";
     }

	@Override
    protected ProtoAdapter<CreateWorkShareReply> getProtoAdapter() {
        return CreateWorkShareReply.ADAPTER;
    }

    @Override
    public synchronized void loadData() {
        // Cleared before the base load runs, so a reply from an earlier share request is not left
        // in place.
        reply = null;
        super.loadData();
    }

    public  void release(DataObserver observer){
        reply = null;
        unregister(observer);
    }

	@Override
    protected Object sendRequest() {

		CreateWorkShareRequest request = new CreateWorkShareRequest.Builder()
                            .xworkid(xworkid)
                            .contest_id(contest_id)
                            .sign(sign)
                            .tags(tags)
                            .know_from(know_from)
                            .template_id(template_id)
                            .institution_id(institution_id)
                            .destination(destination)
                            .build();


        // request sequence id, stays null if sending failed
        Integer seq = null;
        try {
            // If sending throws, the exception is printed and seq stays null, which is the value
            // returned.
            seq= EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seq;
    }

    @Override
    public void onPbResponseFail(int seq, CreateWorkShareRequest request, CreateWorkShareReply response, int errCode) {
        super.onPbResponseFail(seq, request, response, errCode);
        if(null != response)
            AppLogger.log(TAG, "onPbResponseFail " + response.toString());
    }

    @Override
    public void onPbResponseSucc(int seq, CreateWorkShareRequest request, CreateWorkShareReply response) {
        if(null != response)
            AppLogger.log(TAG, "onPbResponseSucc " + response.toString());

        // Assigned before the base handler runs, so reply holds this response while that handler
        // executes.
        reply = response;
        super.onPbResponseSucc(seq, request, response);
    }

	@Override
    public void writeDataToDisk(CreateWorkShareReply data) {
     }

    @Override
    public CreateWorkShareReply loadDataFromDisk() {
        CreateWorkShareReply retData = null;

        return retData;
    }

}

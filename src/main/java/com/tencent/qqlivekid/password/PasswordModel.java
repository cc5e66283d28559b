/*
 * Supplies random questions, each an idiom or a poem line with its explanation, from a config
 * reply, keeping one process-wide instance. sendRequest sends an empty GetAllConfigRequest, and
 * onPbResponseSucc keeps the reply in mReply. Until a reply is stored, getNextWord draws from a
 * built-in list of four questions and calls loadData while the network is active. getNextWord also
 * remembers the last answer it returned, so two calls in a row tend to give different questions.
 */
package com.tencent.qqlivekid.password;

import android.text.TextUtils;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config.GetAllConfigReply;
import com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config.GetAllConfigRequest;
import com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config.ProofType;
import com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config.Question;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

public class PasswordModel extends CommonPbModel<GetAllConfigRequest, GetAllConfigReply> {
    private static final String TAG = "PasswordModel";

    /**
     * Answer of the question last returned by getNextWord; a draw whose answer matches it gets
     * redrawn.
     */
    private String mLastWord;
    private GetAllConfigReply mReply = null;
    /**
     * Set once in the constructor and never replaced, so getNextWord uses it whenever no server
     * reply has been stored.
     */
    private final GetAllConfigReply mDefaultReply;

    /**
     * It is volatile so the double-checked locking in getInstance does not hand another thread a
     * partly built instance.
     */
    private volatile static PasswordModel sInstance;

    private PasswordModel() {
        ArrayList<Question> list = new ArrayList<>();
        list.add(new Question("0", ProofType.TYPE_IDIOM, "如鱼得水", "出自《三国志·蜀书·诸葛亮传》，比喻得到跟自己十分投合的人或对自己很合适的环境。", "1"));
        list.add(new Question("1", ProofType.TYPE_IDIOM, "亡羊补牢", "出自《战国策·楚策》，比喻出了问题以后想办法补救，免得以后继续受损失。", "1"));
        list.add(new Question("2", ProofType.TYPE_POEM, "春眠不觉晓", "出自唐代孟浩然的《春晓》，下一句是“处处闻啼鸟”。", "1"));
        list.add(new Question("3", ProofType.TYPE_POEM, "白日依山尽", "出自唐代王之焕的《登鹳雀楼》，下一句是“黄河入海流”。", "1"));

        mDefaultReply = new GetAllConfigReply.Builder().question_list(list).build();
    }

    public static PasswordModel getInstance() {
        if (sInstance == null) {
            synchronized (PasswordModel.class) {
                // Second check inside the lock, so two threads that both saw null create only one
                // instance.
                if (sInstance == null) {
                    sInstance = new PasswordModel();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected ProtoAdapter<GetAllConfigReply> getProtoAdapter() {
        return GetAllConfigReply.ADAPTER;
    }

    @Override
    protected Object sendRequest() {
        GetAllConfigRequest request = new GetAllConfigRequest.Builder().build();
        Integer reqId = null;
        try {
            // An exception here is only printed, and null is returned as the request id.
            reqId = EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqId;
    }

    @Override
    public void onPbResponseSucc(int requestId, GetAllConfigRequest request, GetAllConfigReply reply) {
        // The reply is stored before super runs, so code reached from the base class's handling
        // already sees it through getAllConfigReply.
        mReply = reply;
        super.onPbResponseSucc(requestId, request, reply);
    }

    @Override
    protected boolean needPrintLog() {
        return false;
    }

    public GetAllConfigReply getAllConfigReply() {
        return mReply;
    }

    public Question getNextWord(int times) {
        // The field is read once into a local, so a reply that arrives during the call does not
        // swap the list being drawn from.
        GetAllConfigReply reply = mReply;
        if (reply == null) {
            reply = mDefaultReply;
            // 本地为空，从网络下载一次
            if (NetworkUtil.isNetworkActive()) {
                // Each call made while mReply is still null repeats this load; the current call
                // still draws from the default list.
                loadData();
            }
        }

        // A stored server reply with an empty question list reaches this fallback, which returns a
        // new copy of the first built-in question.
        if (reply == null || Utils.isEmpty(reply.question_list)) {
            return new Question("0", ProofType.TYPE_IDIOM, "如鱼得水", "出自《三国志·蜀书·诸葛亮传》，比喻得到跟自己十分投合的人或对自己很合适的环境。", "1");
        }
        int size = reply.question_list.size();

        // nextInt(size) gives 0 to size-1; with the four built-in questions that is an index from
        // 0 to 3.
        Question question = reply.question_list.get(new Random().nextInt(size));
        // Up to three redraws follow when the pick repeats the last answer or fails invalid. After
        // the third redraw the pick is kept as it is, so a repeat can still come back, for example
        // when the list holds a single question.
        if (TextUtils.equals(question.answer, mLastWord) || invalid(question)) {
            question = reply.question_list.get(new Random().nextInt(size));
        }

        if (TextUtils.equals(question.answer, mLastWord) || invalid(question)) {
            question = reply.question_list.get(new Random().nextInt(size));
        }

        if (TextUtils.equals(question.answer, mLastWord) || invalid(question)) {
            question = reply.question_list.get(new Random().nextInt(size));
        }

        mLastWord = question.answer;
        return question;
    }

    private boolean invalid(Question question) {
        // An idiom answer must have at most four characters and a poem answer at least five. A
        // five-character idiom answer or a four-character poem line is rejected, and other proof
        // types only need a non-null answer.
        if (question == null || question.answer == null) {
            return true;
        }
        if (question.proof_type == ProofType.TYPE_IDIOM && question.answer.length() > 4) {
            return true;
        }
        if (question.proof_type == ProofType.TYPE_POEM && question.answer.length() < 5) {
            return true;
        }
        return false;
    }
}

/*
 * Keeps a queue of study-card records, saves it to disk and sends it to the server as one history
 * batch. Each change rewrites the whole list to a cache file under the common "study" path, and
 * the constructor reloads that file and starts an upload if any records are left. uploadStudyCard
 * records how many entries it sends, so the success callback removes exactly that leading block. A
 * sound recording is uploaded as a file first, and the returned file URL is set on the waiting
 * entity before it joins the card queue. Both network models report to this one listener through
 * onLoadFinish.
 */
package com.tencent.qqlivekid.videodetail.study.util;

import android.text.TextUtils;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlivekid.babycenter.model.UploadRpcModel;
import com.tencent.qqlivekid.model.finger.FingerItemVidInfo;
import com.tencent.qqlivekid.protocol.pb.history.XQEKnowledgeHistoryItem;
import com.tencent.qqlivekid.protocol.pb.xqe_file_rpc.UploadRpcReply;
import com.tencent.qqlivekid.setting.history.model.KnowledgeCardHistoryAddModel;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.SyncFileUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeCardUtil implements AbstractModel.IModelListener {


    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built instance.
     */
    private static volatile KnowledgeCardUtil sInstance = null;
    /**
     * Pending cards in the order they were added; the entries at the front are the ones in the
     * batch currently being sent.
     */
    private List<FingerItemVidInfo.VidInfoEntity.DottingEntity> mDottingEntities;
    private static final String KEY_CARDS = "UPLOAD_KEY_CARDS";
    private static final String KEY_SOUNDS = "UPLOAD_KEY_SOUNDS";

    private KnowledgeCardHistoryAddModel mKnowledgeCardHistoryAddModel;
    private UploadRpcModel mUploadRpcModel;
    /**
     * Size of the list when the last batch was sent. Entries added while a request is in flight go
     * after this block, so success keeps them: if 3 are sent and 2 more arrive, success clears the
     * first 3 and leaves 2.
     */
    private int mUploadingCount;

    private KnowledgeCardUtil() {
        // When the cache gives null or anything other than a List, the list below starts empty
        // instead.
        Object cache = SyncFileUtil.readCache(getCacheFileName(KEY_CARDS));
        if (cache != null && cache instanceof List) {
            mDottingEntities = (List<FingerItemVidInfo.VidInfoEntity.DottingEntity>) cache;
        }
        if (mDottingEntities == null) {
            mDottingEntities = new ArrayList<>();
        }
        if (!Utils.isEmpty(mDottingEntities)) {
            // Resends cards left over from an earlier run whose upload never succeeded.
            uploadStudyCard();
        }
    }

    public static KnowledgeCardUtil getInstance() {
        if (sInstance == null) {
            synchronized (KnowledgeCardUtil.class) {
                if (sInstance == null) {
                    sInstance = new KnowledgeCardUtil();
                }
            }
        }
        return sInstance;
    }

    public void addStudyCard(FingerItemVidInfo.VidInfoEntity.DottingEntity entity) {
        // Queues a new DottingEntity built from the argument rather than the caller's instance.
        FingerItemVidInfo.VidInfoEntity.DottingEntity dottingEntity = new FingerItemVidInfo.VidInfoEntity.DottingEntity(entity);
        mDottingEntities.add(dottingEntity);
        // Writes a fresh ArrayList snapshot of the whole queue, so the file always holds the full
        // pending list.
        SyncFileUtil.writeObjectCache(new ArrayList<>(mDottingEntities), getCacheFileName(KEY_CARDS));
    }

    /**
     * Maps each entity to one history item; speech scores and card info are set only when present,
     * and null or empty input yields an empty list.
     */
    private List<XQEKnowledgeHistoryItem> convertEntityList(List<FingerItemVidInfo.VidInfoEntity.DottingEntity> entities) {
        List<XQEKnowledgeHistoryItem> uploadList = new ArrayList<>();
        if (Utils.isEmpty(entities)) {
            return uploadList;
        }
        for (FingerItemVidInfo.VidInfoEntity.DottingEntity entity : entities) {
            XQEKnowledgeHistoryItem.Builder builder = new XQEKnowledgeHistoryItem.Builder()
                    .audio_url(entity.getRecordUrl())
                    .study_status(entity.getIntStatus())
                    .study_time(entity.getStudy_time());
            if (entity.getSpeechScoreBean() != null) {
                builder.pron_accuracy((float) entity.getSpeechScoreBean().getPronAccuracy())
                        .pron_completion((float) entity.getSpeechScoreBean().getPronCompletion())
                        .pron_fluency((float) entity.getSpeechScoreBean().getPronFluency())
                        .score((float) entity.getSpeechScoreBean().getScore());
            }

            if (entity.getKnowledge_card_info() != null) {
                // A card id that is not all digits leaves knowledge_card_id unset instead of being
                // parsed.
                if (TextUtils.isDigitsOnly(entity.getKnowledge_card_info().getKnowledge_card_id())) {
                    builder.knowledge_card_id(Long.parseLong(entity.getKnowledge_card_info().getKnowledge_card_id()));
                }
                builder.knowledge_card_title(entity.getKnowledge_card_info().getKnowledge_card_title())
                        .res_knowledge_type(entity.getKnowledge_card_info().getResKnowledTypeInfo().getTypeId());
            }
            uploadList.add(builder.build());
        }
        return uploadList;
    }

    private String getCacheFileName(String key) {
        // For example, key UPLOAD_KEY_CARDS gives the common path for "/study" followed by
        // "/UPLOAD_KEY_CARDS".
        return FileUtil.getCommonPath(File.separator + "study") + File.separator + key;
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isTimeout, Object data) {
        // One listener serves both models, so the reply is routed by the model's type.
        if (model instanceof KnowledgeCardHistoryAddModel) {
            if (errCode == 0) {
                // The sent entries are removed only after the server accepts the batch. On failure
                // they stay in place for the next uploadStudyCard call.
                mDottingEntities.subList(0, Math.min(mUploadingCount, mDottingEntities.size())).clear();
                SyncFileUtil.writeObjectCache(new ArrayList<>(mDottingEntities), getCacheFileName(KEY_CARDS));
            }

        } else if (model instanceof UploadRpcModel) {
            // Only a successful reply of the expected type queues the sound entity; on failure
            // nothing is added.
            if (errCode == 0 && mSoundEntity != null && data instanceof UploadRpcReply) {
                mSoundEntity.setRecordUrl(((UploadRpcReply) data).FileUrl);
                addStudyCard(mSoundEntity);
            }
        }
    }

    /**
     * Sends every pending entry each time; the model is created and registered only on the first
     * call.
     */
    public void uploadStudyCard() {
        if (Utils.isEmpty(mDottingEntities)) {
            return;
        }
        if (mKnowledgeCardHistoryAddModel == null) {
            mKnowledgeCardHistoryAddModel = new KnowledgeCardHistoryAddModel();
            mKnowledgeCardHistoryAddModel.register(this);
        }
        mUploadingCount = mDottingEntities.size();
        List<XQEKnowledgeHistoryItem> uploadData = convertEntityList(mDottingEntities);
        mKnowledgeCardHistoryAddModel.uploadData(uploadData);
    }

    /**
     * The entity whose sound upload was started most recently; each new uploadStudySound call
     * replaces it.
     */
    private FingerItemVidInfo.VidInfoEntity.DottingEntity mSoundEntity;

    public void uploadStudySound(FingerItemVidInfo.VidInfoEntity.DottingEntity entity) {
        // A local file path is required, because that path is what gets uploaded.
        if (entity == null || entity.getPath() == null) {
            return;
        }
        if (mUploadRpcModel == null) {
            mUploadRpcModel = new UploadRpcModel();
            mUploadRpcModel.register(this);
        }
        mSoundEntity = entity;
        mUploadRpcModel.uploadFile(entity.getPath());
    }

}

/*
 * Converts a collection-detail RPC reply into a response model that holds the collection's header
 * info and its list of items. create copies the collection-level fields into a FingerXCidInfo and
 * turns each reply item into a FingerItemXVidInfo, optionally keeping only the item with one given
 * id. The item list sits in XlistInfoEntity, which is Parcelable, while the outer model and
 * DataEntity are only Serializable. The result code lives in the inherited result field, separate
 * from errCode and errMsg.
 */
package com.tencent.qqlivekid.model.finger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.model.CommonResponse;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionDetailReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Resource;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.XitemDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits the result field from CommonResponse; setResult and getResult at the end expose it.
 */
public class FingerPackageModel extends CommonResponse implements Serializable {
    private static final long serialVersionUID = -3664781270120608946L;
    private int errCode;
    private String errMsg;
    private DataEntity data;

    /**
     * Payload with the collection header and the item list; create fills both, but a model built
     * from a null reply has no DataEntity at all.
     */
    public static class DataEntity implements Serializable {
        private static final long serialVersionUID = 6012806628449393138L;
        private FingerXCidInfo xcid_info;
        private XlistInfoEntity xlist_info;

        public FingerXCidInfo getXcid_info() {
            return xcid_info;
        }

        public void setXcid_info(FingerXCidInfo xcid_info) {
            this.xcid_info = xcid_info;
        }

        public XlistInfoEntity getXlist_info() {
            return xlist_info;
        }

        public void setXlist_info(XlistInfoEntity xlist_info) {
            this.xlist_info = xlist_info;
        }


        /**
         * Parcel layout is xlistid, number, the typed item list, then game_number; the Parcel
         * constructor reads in that order.
         */
        public static class XlistInfoEntity implements Parcelable, Serializable {
            private static final long serialVersionUID = 3834595362062140805L;

            private String xlistid;
            private int number;
            private List<FingerItemXVidInfo> current_items;
            private int game_number;

            public XlistInfoEntity() {
            }

            /**
             * Maps null or empty to "" so callers can compare or concatenate without a null check;
             * models built by create never set xlistid, so they return "".
             */
            public String getXlistid() {
                return TextUtils.isEmpty(xlistid) ? "" : xlistid;
            }

            public void setXlistid(String xlistid) {
                this.xlistid = xlistid;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public List<FingerItemXVidInfo> getCurrent_items() {
                return current_items;
            }

            public void setCurrent_items(List<FingerItemXVidInfo> current_items) {
                this.current_items = current_items;
            }

            public int getGame_number() {
                return game_number;
            }

            public void setGame_number(int game_number) {
                this.game_number = game_number;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.xlistid);
                dest.writeInt(this.number);
                dest.writeTypedList(this.current_items);
                dest.writeInt(this.game_number);
            }


            public static final Parcelable.Creator<XlistInfoEntity> CREATOR = new Parcelable.Creator<XlistInfoEntity>() {
                @Override
                public XlistInfoEntity createFromParcel(Parcel source) {
                    return new XlistInfoEntity(source);
                }

                @Override
                public XlistInfoEntity[] newArray(int size) {
                    return new XlistInfoEntity[size];
                }
            };

            /**
             * Items are rebuilt through FingerItemXVidInfo.CREATOR; a null list, written as -1,
             * reads back as null.
             */
            protected XlistInfoEntity(Parcel in) {
                this.xlistid = in.readString();
                this.number = in.readInt();
                this.current_items = in.createTypedArrayList(FingerItemXVidInfo.CREATOR);
                this.game_number = in.readInt();
            }


        }
    }

    /**
     * Builds the model from the reply. With a null or empty xitemId every reply item is converted;
     * otherwise only items whose xitemid equals it. For example, a reply with items a and b and
     * xitemId "a" yields a one-item list.
     */
    public static FingerPackageModel create(GetCollectionDetailReply reply, String xitemId) {
        FingerPackageModel fingerPackageModel = new FingerPackageModel();
        // A null reply gives a model with no data and default error fields rather than null, so
        // callers must still check getData().
        if (reply == null) {
            return fingerPackageModel;
        }
        FingerPackageModel.DataEntity dataEntity = new FingerPackageModel.DataEntity();

        FingerXCidInfo fingerXCidInfo = new FingerXCidInfo();
        fingerXCidInfo.setXcid(reply.collection.xcid);
        fingerXCidInfo.setTitle(reply.collection.title);
        fingerXCidInfo.setDescription(reply.collection.desc);
        FingerXCidInfo.ImagesEntity imagesEntity = new FingerXCidInfo.ImagesEntity();
        imagesEntity.setCover(reply.collection.image);
        imagesEntity.setBanner(reply.collection.banner);
        fingerXCidInfo.setImages(imagesEntity);

        FingerXCidInfo.CidInfoEntity cidInfoEntity = new FingerXCidInfo.CidInfoEntity();
        cidInfoEntity.setCid(reply.collection.cid);
        fingerXCidInfo.setCid_info(cidInfoEntity);

        dataEntity.setXcid_info(fingerXCidInfo);

        FingerPackageModel.DataEntity.XlistInfoEntity xlistInfoEntity =
                new FingerPackageModel.DataEntity.XlistInfoEntity();

        ArrayList<FingerItemXVidInfo> list = new ArrayList<>();
        Resource resource;
        // Item order in the result follows reply.list; number and game_number on the list entity
        // are never set here and stay 0.
        for (XitemDetail xitemDetail : reply.list) {
            if (!TextUtils.isEmpty(xitemId)) {
                if (!xitemId.equals(xitemDetail.xitemid)) {
                    continue;
                }
            }
            FingerItemXVidInfo fingerItemXVidInfo = new FingerItemXVidInfo();
            resource = null;
            // Records whether the item has any resources; the type-specific fields below are
            // filled only when it does.
            boolean noempty = false;
            if (xitemDetail.list.size() > 0) {
                resource = xitemDetail.list.get(0);
                noempty = true;
            }
            fingerItemXVidInfo.setXitemid(xitemDetail.xitemid);
            // Integer.parseInt throws NumberFormatException for a null or non-numeric string,
            // which aborts the whole conversion; the same holds for sequence, pay_status, position
            // and duration.
            fingerItemXVidInfo.setXitem_type(Integer.parseInt(xitemDetail.xitem_type));
            fingerItemXVidInfo.setSeq_no(Integer.parseInt(xitemDetail.sequence));
            fingerItemXVidInfo.setTitle(xitemDetail.title);
            fingerItemXVidInfo.setPay_status(Integer.parseInt(xitemDetail.pay_status));
            FingerBaseItem.ImagesEntity images = new FingerBaseItem.ImagesEntity();
            images.setCover(xitemDetail.image);
            fingerItemXVidInfo.setImages(images);
            FingerItemVidInfo.VidInfoEntity vidInfoEntity = new FingerItemVidInfo.VidInfoEntity();
            vidInfoEntity.setVid(xitemDetail.vid);
            if (noempty) {
                // For type "3" only the first resource's pid is used; any further resources are
                // ignored.
                if ("3".equals(xitemDetail.xitem_type)) {
                    vidInfoEntity.setab_pid(resource.pid);
                }
                if ("2".equals(xitemDetail.xitem_type)) {//知识卡
                    ArrayList<FingerItemVidInfo.VidInfoEntity.DottingEntity> list1 = new ArrayList<>();
                    // Each resource becomes one dotting entry in list order; for example, three
                    // resources yield three entries, each with its own position, duration and
                    // card.
                    for (Resource dotResource : xitemDetail.list) {
                        FingerItemVidInfo.VidInfoEntity.DottingEntity dottingEntity =
                                new FingerItemVidInfo.VidInfoEntity.DottingEntity();
                        dottingEntity.setPosition(Integer.parseInt(dotResource.position));
                        dottingEntity.setDuration(Integer.parseInt(dotResource.duration));

                        FingerItemVidInfo.VidInfoEntity.DottingEntity.KnowledgeCardInfo knowledgeCardInfo =
                                new FingerItemVidInfo.VidInfoEntity.DottingEntity.KnowledgeCardInfo();
                        knowledgeCardInfo.setKnowledge_card_id(dotResource.card.card_id);
                        knowledgeCardInfo.setKnowledge_card_title(dotResource.card.title);
                        knowledgeCardInfo.setKnowledge_card_desc(dotResource.card.desc);
                        knowledgeCardInfo.setCover_sqr_img(dotResource.card.cover_img);
                        knowledgeCardInfo.setCard_sqr_img(dotResource.card.image);
                        knowledgeCardInfo.setAudio_url(dotResource.card.audio);
                        FingerItemVidInfo.VidInfoEntity.DottingEntity.KnowledgeCardInfo.ResKnowledTypeInfo
                                resKnowledTypeInfo = new
                                FingerItemVidInfo.VidInfoEntity.DottingEntity.KnowledgeCardInfo.ResKnowledTypeInfo();
                        resKnowledTypeInfo.setTypeId(dotResource.card.card_type.getValue());
                        knowledgeCardInfo.setResKnowledTypeInfo(resKnowledTypeInfo);
                        dottingEntity.setKnowledge_card_info(knowledgeCardInfo);
                        list1.add(dottingEntity);
                    }
                    vidInfoEntity.setDotting_list(list1);
                }
            }
            // xvid_info is left null, so getXVid and getResList return null for items built here.
            fingerItemXVidInfo.vid_info = vidInfoEntity;
            // An empty list rather than null is set, so parceling writes a count of 0 rather than
            // -1.
            fingerItemXVidInfo.res_list = new ArrayList<>();
            list.add(fingerItemXVidInfo);
        }
        xlistInfoEntity.setCurrent_items(list);

        dataEntity.setXlist_info(xlistInfoEntity);
        fingerPackageModel.setData(dataEntity);
        return fingerPackageModel;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Sets the result field inherited from CommonResponse, which is distinct from errCode.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}

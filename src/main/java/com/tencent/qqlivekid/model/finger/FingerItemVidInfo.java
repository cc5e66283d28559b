/*
 * Models a finger item's video info: a video id, an ab_pid and a list of dotting entries, each of
 * which can hold a knowledge card. Every level implements Parcelable, so the whole tree travels as
 * one nested write: FingerItemVidInfo writes its base fields, then its VidInfoEntity, then the
 * entity's DottingEntity list, then each entry's KnowledgeCardInfo. An entry's study progress is
 * not kept in the object but in KidMMKV under a key built from its card id, so every instance with
 * the same card id reads the same status. setStudyStatus advances that stored value and passes the
 * entry to KnowledgeCardUtil and StudyCardUtil, and the entry's audio file paths come from the
 * same card id.
 */
package com.tencent.qqlivekid.model.finger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;
import com.tencent.qqlivekid.protocol.pb.game__cards.Card;
import com.tencent.qqlivekid.protocol.pb.game__cards.KnowleageTypeCard;
import com.tencent.qqlivekid.setting.BaseUploadHistoryUtil;
import com.tencent.qqlivekid.videodetail.study.entity.SpeechScoreBean;
import com.tencent.qqlivekid.videodetail.study.util.KnowledgeCardUtil;
import com.tencent.qqlivekid.videodetail.study.util.StudyCardUtil;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Adds only vid_info to what FingerBaseItem already carries, both in parcelling and in Java
 * serialization.
 */
public class FingerItemVidInfo extends FingerBaseItem {

    /**
     * Rebuilds items through the protected Parcel constructor, which reads the base class fields
     * first and vid_info last.
     */
    public static final Parcelable.Creator<FingerItemVidInfo> CREATOR = new Parcelable.Creator<FingerItemVidInfo>() {
        @Override
        public FingerItemVidInfo createFromParcel(Parcel source) {
            return new FingerItemVidInfo(source);
        }

        @Override
        public FingerItemVidInfo[] newArray(int size) {
            return new FingerItemVidInfo[size];
        }
    };

    /**
     * May be null; writeParcelable and readParcelable carry a null through the Parcel as null.
     */
    public VidInfoEntity vid_info;

    private static final long serialVersionUID = 2283413704532197912L;

    public FingerItemVidInfo() {
    }

    public VidInfoEntity getVid_info() {
        return vid_info;
    }

    public void setVid_info(VidInfoEntity vid_info) {
        this.vid_info = vid_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written before vid_info because the Parcel constructor reads
        // them back in that same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.vid_info, flags);
    }

    protected FingerItemVidInfo(Parcel in) {
        super(in);
        // Uses VidInfoEntity's class loader so the nested Parcelable can be found when the Parcel
        // is read in another component.
        this.vid_info = in.readParcelable(VidInfoEntity.class.getClassLoader());
    }

    /**
     * Groups one video's id, its ab_pid and the knowledge card dottings placed on that video.
     */
    public static class VidInfoEntity implements Parcelable, Serializable {
        public static final Creator<VidInfoEntity> CREATOR = new Creator<VidInfoEntity>() {
            @Override
            public VidInfoEntity createFromParcel(Parcel source) {
                return new VidInfoEntity(source);
            }

            @Override
            public VidInfoEntity[] newArray(int size) {
                return new VidInfoEntity[size];
            }
        };

        private String vid;
        private String ab_pid;
        private List<DottingEntity> dotting_list;
        private static final long serialVersionUID = 4767423964895455783L;

        public VidInfoEntity() {
        }

        public List<DottingEntity> getDotting_list() {
            return dotting_list;
        }

        public String getVid() {
            return vid;
        }

        public String getab_pid() {
            return ab_pid;
        }

        public void setDotting_list(List<DottingEntity> dotting_list) {
            this.dotting_list = dotting_list;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setab_pid(String ab_pid) {
            this.ab_pid = ab_pid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is vid, dotting list, ab_pid; the Parcel constructor must read in
            // exactly this order or the fields will be swapped.
            dest.writeString(this.vid);
            dest.writeTypedList(this.dotting_list);
            dest.writeString(this.ab_pid);
        }

        protected VidInfoEntity(Parcel in) {
            this.vid = in.readString();
            // createTypedArrayList pairs with writeTypedList and builds each element through
            // DottingEntity.CREATOR.
            this.dotting_list = in.createTypedArrayList(DottingEntity.CREATOR);
            this.ab_pid = in.readString();
        }

        /**
         * Marks one point on the video with a knowledge card; equality and the stored study status
         * both depend only on that card's id.
         */
        public static class DottingEntity implements Parcelable, Serializable {
            public static final Creator<DottingEntity> CREATOR = new Creator<DottingEntity>() {
                @Override
                public DottingEntity createFromParcel(Parcel source) {
                    return new DottingEntity(source);
                }

                @Override
                public DottingEntity[] newArray(int size) {
                    return new DottingEntity[size];
                }
            };

            /**
             * Public, unlike the other status names, so callers can compare the result of
             * getStudyStatus with it.
             */
            public static final String STATUS_FINISHED = "finished";

            private int position;
            private int duration;
            private int valid;
            private KnowledgeCardInfo knowledge_card_info;
            private String sessionId;
            private String recordUrl;
            private String study_time;
            /**
             * Set only by setStudyStatus and the copy constructor; getIntStatus and getStudyStatus
             * ignore it and read KidMMKV.
             */
            private int status;
            private SpeechScoreBean speechScoreBean;

            /**
             * Prefixed to the knowledge card id to form the KidMMKV key, e.g. card id "42" gives
             * key "study_status_42".
             */
            private static final String MMKV_KEY_PREFIX = "study_status_";
            private static final String STATUS_HINTED = "hinted";
            private static final String STATUS_NEW = "new";
            private static final String STATUS_STUDIED = "studied";
            private static final long serialVersionUID = 1L;

            public String getStudy_time() {
                return study_time;
            }

            /**
             * Returns 0, which maps to "new", when the entry has no card or the card has no id;
             * otherwise it returns the stored value with 0 as the default for a card never stored.
             */
            public int getIntStatus() {
                int stat = 0;
                if (knowledge_card_info != null && knowledge_card_info.getKnowledge_card_id() != null) {
                    stat = KidMMKV.getInt(MMKV_KEY_PREFIX + knowledge_card_info.getKnowledge_card_id(), 0);
                }
                return stat;
            }

            /**
             * Lets callers check a card's progress by id alone, with no DottingEntity built; a
             * null id gives 0.
             */
            public static int getIntStatus(String id) {
                int stat = 0;
                if (id != null) {
                    stat = KidMMKV.getInt(MMKV_KEY_PREFIX + id, 0);
                }
                return stat;
            }

            /**
             * Maps the stored number to its name, e.g. a stored 2 gives "studied".
             */
            public String getStudyStatus() {
                return getStringStatus(getIntStatus());
            }

            public static String getStudyStatus(String id) {
                return getStringStatus(getIntStatus(id));
            }

            /**
             * Without a card id only the field changes; the stored status, study_time and both
             * utility classes are left alone.
             */
            public void setStudyStatus(int status) {
                this.status = status;
                if (knowledge_card_info != null && knowledge_card_info.getKnowledge_card_id() != null) {
                    // the stored status only ever moves forward
                    if (status > getIntStatus()) {
                        KidMMKV.putInt(MMKV_KEY_PREFIX + knowledge_card_info.getKnowledge_card_id(), status);
                    }

                    // The time is refreshed on every call with a card id, even when the stored
                    // status is not raised.
                    study_time = LogStringUtil.formatCurrentDate(BaseUploadHistoryUtil.formatter);
                    // Example: stored 2 and a call with 1 keeps 2 in storage but still calls
                    // addStudyCard; a call with 3 raises storage to 3 and skips addStudyCard.
                    if (status != 3) {

                        KnowledgeCardUtil.getInstance().addStudyCard(this);
                    }
                    // Values 2 and 3 both reach StudyCardUtil.addCard, and only 3 also uploads the
                    // recorded sound, so a finished card goes through both steps.
                    if (status >= 2) {
                        StudyCardUtil.getInstance().addCard(this);

                        if (status == 3) {
                            KnowledgeCardUtil.getInstance().uploadStudySound(this);
                        }
                    }
                }
            }

            /**
             * 1 is hinted, 2 studied and 3 finished; 0 and any other value, negative ones
             * included, fall back to "new".
             */
            private static String getStringStatus(int status) {
                switch (status) {
                    case 1:
                        return STATUS_HINTED;
                    case 2:
                        return STATUS_STUDIED;
                    case 3:
                        return STATUS_FINISHED;
                    default:
                        return STATUS_NEW;
                }
            }

            public String getRecordUrl() {
                return recordUrl;
            }

            public void setRecordUrl(String recordUrl) {
                this.recordUrl = recordUrl;
            }

            public SpeechScoreBean getSpeechScoreBean() {
                return speechScoreBean;
            }

            public void setSpeechScoreBean(SpeechScoreBean speechScoreBean) {
                this.speechScoreBean = speechScoreBean;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int value) {
                this.position = value;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getValid() {
                return this.valid;
            }

            public void setValid(int value) {
                this.valid = value;
            }

            public KnowledgeCardInfo getKnowledge_card_info() {
                return this.knowledge_card_info;
            }

            public void setKnowledge_card_info(KnowledgeCardInfo info) {
                this.knowledge_card_info = info;
            }

            /**
             * Passes the study cache directory, the path separator, the card id and ".aac" to
             * LogStringUtil in that order, so card "42" gives STUDY_CACHE_PATH/42.aac.
             */
            public String getPath() {
                String fileName = null;
                if (knowledge_card_info != null) {
                    fileName = knowledge_card_info.getKnowledge_card_id();
                }

                return LogStringUtil.appendThreeStringsToString(
                        new StringBuilder().append(DownloadStorageManager.STUDY_CACHE_PATH), File.separator,
                        fileName, ".aac");
            }

            /**
             * Same directory and card id as getPath, with the suffix "_tmp" instead of ".aac".
             */
            public String getTmpPath() {
                String fileName = null;
                if (knowledge_card_info != null) {
                    fileName = knowledge_card_info.getKnowledge_card_id();
                }

                return LogStringUtil.appendThreeStringsToString(
                        new StringBuilder().append(DownloadStorageManager.STUDY_CACHE_PATH), File.separator,
                        fileName, "_tmp");

            }

            /**
             * Same directory and card id as getPath, with the suffix "_wav"; all three paths for
             * one card differ only by their suffix.
             */
            public String getWavPath() {
                String fileName = null;
                if (knowledge_card_info != null) {
                    fileName = knowledge_card_info.getKnowledge_card_id();
                }

                return LogStringUtil.appendThreeStringsToString(
                        new StringBuilder().append(DownloadStorageManager.STUDY_CACHE_PATH), File.separator,
                        fileName, "_wav");
            }

            /**
             * Returns the empty string rather than null so callers can use the title without a
             * null check.
             */
            public String getText() {
                if (knowledge_card_info != null && knowledge_card_info.getKnowledge_card_title() != null) {
                    return knowledge_card_info.getKnowledge_card_title();
                }
                return "";
            }

            /**
             * Reads the field directly and gives the same value as getKnowledge_card_id, or null
             * when there is no card.
             */
            public String getID() {
                if (knowledge_card_info != null) {
                    return knowledge_card_info.knowledge_card_id;
                }
                return null;
            }

            public String getSessionIdID() {
                return sessionId;
            }

            /**
             * Treats a missing card or missing type info as English, as well as type ids 2 and 3.
             * Because KnowledgeCardInfo's Parcel form leaves out the type info, an entry read back
             * from a Parcel always returns true here.
             */
            public boolean isEnglish() {
                return knowledge_card_info == null || knowledge_card_info.getResKnowledTypeInfo() == null
                        || knowledge_card_info.getResKnowledTypeInfo().type_id == 2
                        || knowledge_card_info.getResKnowledTypeInfo().type_id == 3;
            }

            public void setSessionIdID(String id) {
                sessionId = id;
            }

            /**
             * Two entries are equal when their card ids match, as TextUtils.equals compares them,
             * so two entries without ids are equal. If either side has no card at all the result
             * is false, even for two such entries.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (obj == null || getClass() != obj.getClass()) {
                    return false;
                }

                DottingEntity item = (DottingEntity) obj;
                if (null == knowledge_card_info || null == item.knowledge_card_info) {
                    return false;
                }

                return TextUtils.equals(knowledge_card_info.knowledge_card_id, item.knowledge_card_info.knowledge_card_id);
            }

            public DottingEntity() {
            }

            /**
             * Copies the card info into a new object, but the type info and speech score objects
             * are shared with the source. sessionId is not copied, and a null source leaves every
             * field at its default.
             */
            public DottingEntity(DottingEntity src) {
                if (src != null) {
                    this.position = src.position;
                    this.duration = src.duration;
                    this.valid = src.valid;
                    this.study_time = src.study_time;
                    this.status = src.status;
                    if (src.knowledge_card_info != null) {
                        this.knowledge_card_info = new KnowledgeCardInfo(src.knowledge_card_info);
                    }
                    this.speechScoreBean = src.speechScoreBean;
                    this.recordUrl = src.recordUrl;
                }
            }

            /**
             * Builds an entry from a protocol card, and the card info object is created even when
             * card is null, so getID returns null rather than failing.
             */
            public DottingEntity(Card card, KnowleageTypeCard typeCard) {
                knowledge_card_info = new KnowledgeCardInfo();
                if (card != null) {
                    knowledge_card_info.audio_url = card.audio_url;
                    knowledge_card_info.card_sqr_img = card.card_sqr_img_url;
                    knowledge_card_info.cover_sqr_img = card.cover_sqr_img;
                    // Turns the numeric card id into the string used for the storage key and the
                    // file names.
                    knowledge_card_info.knowledge_card_id = card.card_id + "";
                    knowledge_card_info.knowledge_card_title = card.title;

                    knowledge_card_info.res_knowled_type_info = new KnowledgeCardInfo.ResKnowledTypeInfo();
                    // The type info takes the card's title; its type_id stays 0 unless the type
                    // card supplies a usable number.
                    knowledge_card_info.res_knowled_type_info.title = card.title;

                    // An empty or too-long digit string still passes isDigitsOnly but makes
                    // parseInt throw, and the catch below then leaves type_id at 0.
                    if (typeCard != null && TextUtils.isDigitsOnly(typeCard.knowledge_type)) {
                        try {
                            knowledge_card_info.res_knowled_type_info.type_id = Integer.parseInt(typeCard.knowledge_type);

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Only position, duration, valid and the card info go into the Parcel; sessionId,
                // recordUrl, study_time, status and speechScoreBean are at their defaults on the
                // reading side.
                dest.writeInt(this.position);
                dest.writeInt(this.duration);
                dest.writeInt(this.valid);
                dest.writeParcelable(this.knowledge_card_info, flags);
            }

            protected DottingEntity(Parcel in) {
                // Reads the four fields in the same order writeToParcel wrote them.
                this.position = in.readInt();
                this.duration = in.readInt();
                this.valid = in.readInt();
                this.knowledge_card_info = in.readParcelable(KnowledgeCardInfo.class.getClassLoader());
            }

            /**
             * Holds a knowledge card's id, texts, image and audio URLs, and its type info.
             */
            public static class KnowledgeCardInfo implements Parcelable, Serializable {
                public static final Creator<KnowledgeCardInfo> CREATOR = new Creator<KnowledgeCardInfo>() {
                    @Override
                    public KnowledgeCardInfo createFromParcel(Parcel source) {
                        return new KnowledgeCardInfo(source);
                    }

                    @Override
                    public KnowledgeCardInfo[] newArray(int size) {
                        return new KnowledgeCardInfo[size];
                    }
                };

                private String knowledge_card_id;
                private String knowledge_card_title;
                private String knowledge_card_desc;
                private String cover_sqr_img;
                private String card_sqr_img;
                private String audio_url;// 知识卡音频
                private ResKnowledTypeInfo res_knowled_type_info;
                private static final long serialVersionUID = 0L;

                public String getAudio_url() {
                    return audio_url;
                }

                public void setAudio_url(String audio_url) {
                    this.audio_url = audio_url;
                }

                public String getCard_sqr_img() {
                    return card_sqr_img;
                }

                public void setCard_sqr_img(String card_sqr_img) {
                    this.card_sqr_img = card_sqr_img;
                }

                public String getCover_sqr_img() {
                    return cover_sqr_img;
                }

                public void setCover_sqr_img(String cover_sqr_img) {
                    this.cover_sqr_img = cover_sqr_img;
                }

                public String getKnowledge_card_desc() {
                    return knowledge_card_desc;
                }

                public void setKnowledge_card_desc(String knowledge_card_desc) {
                    this.knowledge_card_desc = knowledge_card_desc;
                }

                public String getKnowledge_card_id() {
                    return knowledge_card_id;
                }

                public void setKnowledge_card_id(String knowledge_card_id) {
                    this.knowledge_card_id = knowledge_card_id;
                }

                public String getKnowledge_card_title() {
                    return knowledge_card_title;
                }

                public void setKnowledge_card_title(String knowledge_card_title) {
                    this.knowledge_card_title = knowledge_card_title;
                }

                public ResKnowledTypeInfo getResKnowledTypeInfo() {
                    return res_knowled_type_info;
                }

                public void setResKnowledTypeInfo(ResKnowledTypeInfo res_knowled_type_info) {
                    this.res_knowled_type_info = res_knowled_type_info;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the six strings in field order; res_knowled_type_info is not written,
                    // so a card read from a Parcel has null type info.
                    dest.writeString(this.knowledge_card_id);
                    dest.writeString(this.knowledge_card_title);
                    dest.writeString(this.knowledge_card_desc);
                    dest.writeString(this.cover_sqr_img);
                    dest.writeString(this.card_sqr_img);
                    dest.writeString(this.audio_url);
                }

                public KnowledgeCardInfo() {
                }

                /**
                 * Copies every field, but res_knowled_type_info is the same object as in src, so
                 * changes to it are seen through both copies.
                 */
                public KnowledgeCardInfo(KnowledgeCardInfo src) {
                    if (src != null) {
                        this.knowledge_card_id = src.knowledge_card_id;
                        this.knowledge_card_title = src.knowledge_card_title;
                        this.knowledge_card_desc = src.knowledge_card_desc;
                        this.cover_sqr_img = src.cover_sqr_img;
                        this.card_sqr_img = src.card_sqr_img;
                        this.audio_url = src.audio_url;
                        this.res_knowled_type_info = src.res_knowled_type_info;
                    }
                }

                protected KnowledgeCardInfo(Parcel in) {
                    // Must read the six strings in the same order writeToParcel wrote them.
                    this.knowledge_card_id = in.readString();
                    this.knowledge_card_title = in.readString();
                    this.knowledge_card_desc = in.readString();
                    this.cover_sqr_img = in.readString();
                    this.card_sqr_img = in.readString();
                    this.audio_url = in.readString();
                }

                /**
                 * Only Serializable, not Parcelable, which is why KnowledgeCardInfo leaves it out
                 * of its Parcel form.
                 */
                public static class ResKnowledTypeInfo implements Serializable {
                    /**
                     * Compared with 2 and 3 by isEnglish; stays 0 when the card was built without
                     * a parseable knowledge type.
                     */
                    private int type_id;
                    private String title;
                    private List<FieldList> field_list;

                    private static final long serialVersionUID = 0L;

                    public int getTypeId() {
                        return type_id;
                    }

                    public void setTypeId(int type_id) {
                        this.type_id = type_id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public List<FieldList> getFieldList() {
                        return field_list;
                    }

                    public void setFieldList(List<FieldList> fieldL) {
                        field_list = fieldL;
                    }

                    /**
                     * An inner, non-static class, so each instance holds a reference to the
                     * ResKnowledTypeInfo that created it and needs one to be created.
                     */
                    public class FieldList implements Serializable {
                        private static final long serialVersionUID = 0L;

                        private int fileld_id;
                        private String title;
                        private String value;

                        public int getFileldId() {
                            return fileld_id;
                        }

                        public void setFileldId(int id) {
                            fileld_id = id;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String str) {
                            title = str;
                        }

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String ste) {
                            value = ste;
                        }
                    }


                }
            }

        }
    }
}

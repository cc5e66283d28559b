/*
 * Holds a detail-page configuration record with its nested entries and moves them between Android
 * components by Parcel. MDetailModel adds four lists (covers, modes, limits and follow-up
 * selections) to what MBaseModel stores. VideoCoverEntity and SelectionEntity extend other base
 * entities, while ImagesEntity stands alone. Each writeToParcel writes the superclass state first
 * and then its own fields, and the matching Parcel constructor reads them back in the same order,
 * so the two must always be edited together. When the model is built from JSON, Gson reads the
 * video cover id through MultiValueTypeAdapter.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.tencent.qqlivekid.utils.bean.AppSync;

import java.util.ArrayList;
import java.util.List;

public class MDetailModel extends MBaseModel{

    public static final int SELECTION_TYPE_DEFAULT = 1;
    public static final int SELECTION_TYPE_QIAOHU = 2;

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * defers to the protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<MDetailModel> CREATOR = new Creator<MDetailModel>() {
        @Override
        public MDetailModel createFromParcel(Parcel source) {
            return new MDetailModel(source);
        }

        @Override
        public MDetailModel[] newArray(int size) {
            return new MDetailModel[size];
        }
    };
    /**
     * These lists start as null under the no-arg constructor, but after unparcelling each one is a
     * fresh ArrayList. A list that was null when written therefore comes back empty rather than
     * null.
     */
    private List<VideoCoverEntity> video_cover;

    private List<AppSync.Mode> mode;

    private List<AppSync.Limit> limit;

    private List<SelectionEntity> next_selection;


    /**
     * Leaves all four lists null, so callers using this path must null-check the getters, unlike
     * with instances rebuilt from a Parcel.
     */
    public MDetailModel() {
    }

    @Override
    public String getId() {
        return id;
    }

    public List<AppSync.Limit> getLimit() {
        return limit;
    }

    public List<AppSync.Mode> getMode() {
        return mode;
    }

    public List<SelectionEntity> getNext_selection() {
        return next_selection;
    }

    public List<VideoCoverEntity> getVideo_cover() {
        return video_cover;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(List<AppSync.Limit> limit) {
        this.limit = limit;
    }

    public void setMode(List<AppSync.Mode> mode) {
        this.mode = mode;
    }

    public void setNext_selection(List<SelectionEntity> next_selection) {
        this.next_selection = next_selection;
    }

    public void setVideo_cover(List<VideoCoverEntity> video_cover) {
        this.video_cover = video_cover;
    }

    /**
     * Returning 0 declares that no file descriptors are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList tags each element with its value type, so every element must be a type Parcel can
     * write. The order here is base fields, covers, mode, limit, then next_selection, which is the
     * order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.video_cover);
        dest.writeList(this.mode);
        dest.writeList(this.limit);
        dest.writeList(this.next_selection);
    }

    /**
     * Each list is allocated before readList because readList appends into an existing list
     * instead of creating one. The class loader passed with each call lets Parcel find the element
     * class when it rebuilds the element.
     */
    protected MDetailModel(Parcel in) {
        super(in);
        this.video_cover = new ArrayList<VideoCoverEntity>();
        in.readList(this.video_cover, VideoCoverEntity.class.getClassLoader());
        this.mode = new ArrayList<AppSync.Mode>();
        in.readList(this.mode, AppSync.Mode.class.getClassLoader());
        this.limit = new ArrayList<AppSync.Limit>();
        in.readList(this.limit, AppSync.Limit.class.getClassLoader());
        this.next_selection = new ArrayList<SelectionEntity>();
        in.readList(this.next_selection, SelectionEntity.class.getClassLoader());
    }


    /**
     * One follow-up selection entry, made of an id and daily and weekly counts, all held as text.
     * Callers parse the counts and must cope with null. Its parcel layout is the IfBaseEntity
     * fields followed by these three strings in declared order.
     */
    public static class SelectionEntity extends IfBaseEntity {

        public String next_selection_id;
        public String count_daily;
        public String count_weekly;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.next_selection_id);
            dest.writeString(this.count_daily);
            dest.writeString(this.count_weekly);
        }

        public SelectionEntity() {
        }

        protected SelectionEntity(Parcel in) {
            super(in);
            this.next_selection_id = in.readString();
            this.count_daily = in.readString();
            this.count_weekly = in.readString();
        }

        public static final Creator<SelectionEntity> CREATOR = new Creator<SelectionEntity>() {
            @Override
            public SelectionEntity createFromParcel(Parcel source) {
                return new SelectionEntity(source);
            }

            @Override
            public SelectionEntity[] newArray(int size) {
                return new SelectionEntity[size];
            }
        };
    }

    /**
     * A cover entry built on ResThemeEntity that adds an id able to take several value types and a
     * pair of cover and logo strings.
     */
    public static class VideoCoverEntity extends ResThemeEntity {
        /**
         * Gson reads this field through MultiValueTypeAdapter instead of its default reflection,
         * so the shape of the JSON value decides what the MultiValueModel holds.
         */
        @JsonAdapter(MultiValueTypeAdapter.class)
        private MultiValueModel video_cover_id;

        public MultiValueModel getVideo_cover_id() {
            return video_cover_id;
        }

        public void setVideo_cover_id(MultiValueModel video_cover_id) {
            this.video_cover_id = video_cover_id;
        }

        private ImagesEntity images;
        public ImagesEntity getImages() {
            return images;
        }

        public void setImages(ImagesEntity images) {
            this.images = images;
        }

        /**
         * A standalone Parcelable pair of strings with no superclass state, so its parcel is just
         * cover followed by logo.
         */
        public static class ImagesEntity implements Parcelable {
            private String cover;
            private String logo;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public ImagesEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.cover);
                dest.writeString(this.logo);
            }

            protected ImagesEntity(Parcel in) {
                this.cover = in.readString();
                this.logo = in.readString();
            }

            public static final Parcelable.Creator<ImagesEntity> CREATOR = new Parcelable.Creator<ImagesEntity>() {
                @Override
                public ImagesEntity createFromParcel(Parcel source) {
                    return new ImagesEntity(source);
                }

                @Override
                public ImagesEntity[] newArray(int size) {
                    return new ImagesEntity[size];
                }
            };
        }

        /**
         * Reports the cover id as the project id through MultiValueModel.toString. When no id is
         * set it returns an empty string rather than null, so callers can use the result without a
         * null check.
         */
        @Override
        public String getProjectId() {
            return video_cover_id != null ? video_cover_id.toString(): "";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeParcelable stores the concrete class name before each object and writes a null
         * marker for a null field. A missing id or images object therefore survives the round trip
         * as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.video_cover_id, flags);
            dest.writeParcelable(this.images, flags);
        }

        public VideoCoverEntity() {
        }

        /**
         * Reads in the same order as writeToParcel; the class loaders let readParcelable resolve
         * the class name written with each object.
         */
        protected VideoCoverEntity(Parcel in) {
            super(in);
            this.video_cover_id = in.readParcelable(MultiValueModel.class.getClassLoader());
            this.images = in.readParcelable(ImagesEntity.class.getClassLoader());
        }

        public static final Creator<VideoCoverEntity> CREATOR = new Creator<VideoCoverEntity>() {
            @Override
            public VideoCoverEntity createFromParcel(Parcel source) {
                return new VideoCoverEntity(source);
            }

            @Override
            public VideoCoverEntity[] newArray(int size) {
                return new VideoCoverEntity[size];
            }
        };
    }
}

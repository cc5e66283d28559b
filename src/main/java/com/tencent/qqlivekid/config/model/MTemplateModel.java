/*
 * Gson-mapped configuration model extending MBaseModel with a list of work templates. Each
 * template is a PromoteBaseEntity with a multi-valued id and two resource themes, one for capture
 * and one for preview. The model and its entries cross a Parcel by writing base fields first and
 * their own fields after. Each parcel constructor reads fields back in that order.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class MTemplateModel extends MBaseModel {

    private List<WorkTemplateEntity> work_template;

    public List<WorkTemplateEntity> getWork_template() {
        return work_template;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setWork_template(List<WorkTemplateEntity> work_template) {
        this.work_template = work_template;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public MTemplateModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Base fields go first, then the typed list; a null list reads back as null in the
        // constructor.
        dest.writeTypedList(this.work_template);
    }

    protected MTemplateModel(Parcel in) {
        super(in);
        this.work_template = in.createTypedArrayList(WorkTemplateEntity.CREATOR);
    }

    public static final Creator<MTemplateModel> CREATOR = new Creator<MTemplateModel>() {
        @Override
        public MTemplateModel createFromParcel(Parcel source) {
            return new MTemplateModel(source);
        }

        @Override
        public MTemplateModel[] newArray(int size) {
            return new MTemplateModel[size];
        }
    };

    public static class WorkTemplateEntity extends PromoteBaseEntity {

        /**
         * Gson reads and writes this field through MultiValueTypeAdapter rather than by
         * reflection.
         */
        @JsonAdapter(MultiValueTypeAdapter.class)
        private MultiValueModel work_template_id;

        private ResThemeEntity capture_theme;

        private ResThemeEntity preview_theme;

        public ResThemeEntity getCapture_theme() {
            return capture_theme;
        }

        public ResThemeEntity getPreview_theme() {
            return preview_theme;
        }

        @Override
        public String getProjectId() {
            // String concatenation calls toString on the id, so a null id becomes the text "null"
            // rather than an empty string; an id whose toString is 42 gives "42".
            return work_template_id + "";
        }

        public MultiValueModel getWork_template_id() {
            return work_template_id;
        }

        public void setCapture_theme(ResThemeEntity capture_theme) {
            this.capture_theme = capture_theme;
        }

        public void setPreview_theme(ResThemeEntity preview_theme) {
            this.preview_theme = preview_theme;
        }

        public void setWork_template_id(MultiValueModel work_template_id) {
            this.work_template_id = work_template_id;
        }

        public WorkTemplateEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Order is id, preview theme, capture theme, which differs from the declaration order,
            // and the constructor reads in this write order. Each value is written with its class
            // name, so null parcels back as null.
            dest.writeParcelable(this.work_template_id, flags);
            dest.writeParcelable(this.preview_theme, flags);
            dest.writeParcelable(this.capture_theme, flags);
        }

        protected WorkTemplateEntity(Parcel in) {
            super(in);
            // Each readParcelable needs the class loader of the stored type to rebuild the object.
            this.work_template_id = in.readParcelable(MultiValueModel.class.getClassLoader());
            this.preview_theme = in.readParcelable(ResThemeEntity.class.getClassLoader());
            this.capture_theme = in.readParcelable(ResThemeEntity.class.getClassLoader());
        }

        public static final Creator<WorkTemplateEntity> CREATOR = new Creator<WorkTemplateEntity>() {
            @Override
            public WorkTemplateEntity createFromParcel(Parcel source) {
                return new WorkTemplateEntity(source);
            }

            @Override
            public WorkTemplateEntity[] newArray(int size) {
                return new WorkTemplateEntity[size];
            }
        };
    }
}

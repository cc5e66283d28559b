/*
 * Describes one configured unit: its id, time window, delay, resource list, download status and a
 * per-day enable probability. getProbability finds the probability for a day in three steps: a
 * lazily filled cache, then the enable_progress rules in order, then a default picked by
 * enable_mode. Parcelling hands off to IfBaseEntity first, then writes ten fields in a fixed order
 * that the Parcel constructor reads back. downloadState and the probability cache are not written,
 * so an unparcelled copy starts at DOWNLOAD_STATE_IDLE with no cache.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class UnitEntity extends IfBaseEntity {

    public static final int DOWNLOAD_STATE_IDLE = 0x0;
    public static final int DOWNLOAD_STATE_ING = 0x1;
    public static final int DOWNLOAD_STATE_SUCCESS = 0x2;
    public static final int DOWNLOAD_STATE_ERROR = 0x3;

    private String unit_id;
    private int delay_max;
    private String begin_time;
    private String end_time;
    /**
     * This flag is kept apart from downloadState: it goes into the parcel, while downloadState
     * does not.
     */
    private boolean downloaded;
    private int downloadState = DOWNLOAD_STATE_IDLE;
    private List<ResListEntity> res_list;
    private int enable_mode;
    private List<EnableProgressBean> enable_progress;
    /**
     * Maps a day to its resolved probability and is filled only by getProbability. It stores only
     * days that matched a rule, so days that fall back to the default are rescanned on every call.
     */
    private HashMap<Integer, Float> enable_progress_map;
    private String launch_waiting_tip;
    private String launch_waiting_time;

    public UnitEntity() {
    }

    public String getBegin_time() {
        return begin_time;
    }

    public int getDelay_max() {
        return delay_max;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public int getEnable_mode() {
        return enable_mode;
    }

    public List<EnableProgressBean> getEnable_progress() {
        return enable_progress;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getLaunch_waiting_time() {
        return launch_waiting_time;
    }

    public String getLaunch_waiting_tip() {
        return launch_waiting_tip;
    }

    /**
     * Example: enable_mode is 1 and a rule whose day accepts "3" carries probability 0.5.
     * getProbability(3) caches 3→0.5 and returns 0.5, and the next call for day 3 is answered from
     * the cache. getProbability(4), with no accepting rule, returns 0.0f.
     */
    public float getProbability(int day) {
        Float probability = enable_progress_map != null ? enable_progress_map.get(day) : null;
        if(null == probability){
            // Fallback when no cached value exists: enable_mode 1 gives 0.0f and any other mode
            // gives 1.0f. A matching rule below can still override it.
            probability = enable_mode == 1 ? 0.0f : 1.0f;
        } else {
            return probability;
        }

        if(!Utils.isEmpty(enable_progress)){
            if(enable_progress_map == null){
                enable_progress_map = new HashMap<>();
            }
            for (EnableProgressBean bean : enable_progress){
               // The first rule in list order whose day accepts the day, as a decimal string,
               // wins. Rules with a null day are skipped.
               if(null != bean.day && bean.day.isAvailable(String.valueOf(day))){
                   enable_progress_map.put(day, bean.probability);
                   return bean.probability;
               }
            }
        }
        return probability;
    }

    public List<ResListEntity> getRes_list() {
        return res_list;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public boolean isDownloaded() {
        // A unit with no resources counts as downloaded whatever the stored flag says.
        if(Utils.isEmpty(res_list)){
            return true;
        }
        return downloaded;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setDelay_max(int delay_max) {
        this.delay_max = delay_max;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setEnable_mode(int enable_mode) {
        this.enable_mode = enable_mode;
    }

    public void setEnable_progress(List<EnableProgressBean> enable_progress) {
        this.enable_progress = enable_progress;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setLaunch_waiting_time(String launch_waiting_time) {
        this.launch_waiting_time = launch_waiting_time;
    }

    public void setLaunch_waiting_tip(String launch_waiting_tip) {
        this.launch_waiting_tip = launch_waiting_tip;
    }

    public void setRes_list(List<ResListEntity> res_list) {
        this.res_list = res_list;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    @Override
    public String toString() {
        return "UnitEntity{" +
                "unit_id='" + unit_id + '\'' +
                ", delay_max=" + delay_max +
                ", begin_time='" + begin_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", downloaded=" + downloaded +
                ", downloadState=" + downloadState +
                ", res_list=" + res_list +
                ", enable_mode=" + enable_mode +
                ", enable_progress=" + enable_progress +
                ", enable_progress_map=" + enable_progress_map +
                ", launch_waiting_tip='" + launch_waiting_tip + '\'' +
                ", launch_waiting_time='" + launch_waiting_time + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.unit_id);
        dest.writeInt(this.delay_max);
        dest.writeString(this.begin_time);
        dest.writeString(this.end_time);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        // Both lists travel as typed lists and come back through their element CREATORs, so
        // ResListEntity and EnableProgressBean must keep matching write and read orders.
        dest.writeTypedList(this.res_list);
        dest.writeInt(this.enable_mode);
        dest.writeTypedList(this.enable_progress);
        dest.writeString(this.launch_waiting_tip);
        dest.writeString(this.launch_waiting_time);
    }

    protected UnitEntity(Parcel in) {
        // The reads mirror writeToParcel field for field. downloadState keeps its initializer
        // value, and enable_progress_map stays null until getProbability fills it.
        super(in);
        this.unit_id = in.readString();
        this.delay_max = in.readInt();
        this.begin_time = in.readString();
        this.end_time = in.readString();
        this.downloaded = in.readByte() != 0;
        this.res_list = in.createTypedArrayList(ResListEntity.CREATOR);
        this.enable_mode = in.readInt();
        this.enable_progress = in.createTypedArrayList(EnableProgressBean.CREATOR);
        this.launch_waiting_tip = in.readString();
        this.launch_waiting_time = in.readString();
    }

    public static final Parcelable.Creator<UnitEntity> CREATOR = new Parcelable.Creator<UnitEntity>() {
        @Override
        public UnitEntity createFromParcel(Parcel source) {
            return new UnitEntity(source);
        }

        @Override
        public UnitEntity[] newArray(int size) {
            return new UnitEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One probability rule: a day matcher, parsed from JSON by MultiValueTypeAdapter, and the
     * probability that applies to the days it accepts.
     */
    public static class EnableProgressBean implements Parcelable {
        @JsonAdapter(MultiValueTypeAdapter.class)
        private MultiValueModel day;
        private float probability;

        public EnableProgressBean() {
        }

        public MultiValueModel getDay() {
            return day;
        }

        public float getProbability() {
            return probability;
        }

        public void setDay(MultiValueModel day) {
            this.day = day;
        }

        public void setProbability(float probability) {
            this.probability = probability;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Probability is written before day, the reverse of declaration order, and the Parcel
            // constructor reads them in this same order.
            dest.writeFloat(this.probability);
            dest.writeParcelable(this.day, flags);
        }

        protected EnableProgressBean(Parcel in) {
            this.probability = in.readFloat();
            // Passing MultiValueModel's class loader lets readParcelable find its CREATOR.
            this.day = in.readParcelable(MultiValueModel.class.getClassLoader());
        }

        public static final Creator<EnableProgressBean> CREATOR = new Creator<EnableProgressBean>() {
            @Override
            public EnableProgressBean createFromParcel(Parcel source) {
                return new EnableProgressBean(source);
            }

            @Override
            public EnableProgressBean[] newArray(int size) {
                return new EnableProgressBean[size];
            }
        };
    }
}

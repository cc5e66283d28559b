/*
 * Holds one weather report parsed from a JSON object and can be passed as a Parcelable. The JSON
 * constructor copies each string field and rewrites the date from compact to dashed form.
 * writeToParcel and the Parcel constructor handle the same sixteen strings in one fixed order, so
 * they must change together.
 */
package com.tencent.qqlivekid.voice.weather;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 天气model
 *
 */

public class WeatherModel implements Parcelable {

    public String alarm ;
    public String aqi ;
    public String area ;
    public String date ;
    public String dayStatus ;
    public String dayWind ;
    public String imgurl ;
    public String maxTemperature ;
    public String minTemperature ;
    public String nightStatus ;
    public String nightWind ;
    public String shortDate ;
    public String shortStatus ;
    public String sunUpDown ;
    public String weekDate ;
    /**
     * Defaults to "3" for objects built by either public constructor; only the Parcel constructor
     * replaces it.
     */
    public String category = "3";

    public WeatherModel() {
    }

    /**
     * A null object leaves every field null except category. Each key read with optString comes
     * back as an empty string when missing, not null.
     */
    public WeatherModel(JSONObject infoData) {
        if (infoData == null) {
            return;
        }

        alarm = infoData.optString("alarm") ;
        aqi = infoData.optString("aqi") ;
        area = infoData.optString("area") ;
        date = infoData.optString("date" ) ;
        dayStatus = infoData.optString("day_status" ) ;
        dayWind = infoData.optString("day_wind" ) ;
        imgurl = infoData.optString("imgurl" ) ;
        maxTemperature = infoData.optString("max_temperature") ;
        minTemperature = infoData.optString("min_temperature") ;
        nightStatus = infoData.optString("night_status") ;
        nightWind = infoData.optString("night_wind") ;
        shortDate = infoData.optString("short_date" ) ;
        shortStatus = infoData.optString("short_status" ) ;
        sunUpDown = infoData.optString("sun_up_down" ) ;
        weekDate = infoData.optString("week_date" ) ;

        // Converts "yyyyMMdd" to "yyyy-MM-dd", so eight digits such as 20000101 become 2000-01-01.
        // An empty date skips this step.
        if(!TextUtils.isEmpty(date)){
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

            try {
                Date dateT = format.parse(date);

                // Runs only after a parse that succeeds; if parsing throws, date keeps the text as
                // it came from the JSON.
                format = new SimpleDateFormat("yyyy-MM-dd") ;
                String s = format.format(dateT) ;
                date = s ;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, field for field;
        // adding, removing or reordering a field on one side only shifts every value after it.
        dest.writeString(this.alarm);
        dest.writeString(this.aqi);
        dest.writeString(this.area);
        dest.writeString(this.date);
        dest.writeString(this.dayStatus);
        dest.writeString(this.dayWind);
        dest.writeString(this.imgurl);
        dest.writeString(this.maxTemperature);
        dest.writeString(this.minTemperature);
        dest.writeString(this.nightStatus);
        dest.writeString(this.nightWind);
        dest.writeString(this.shortDate);
        dest.writeString(this.shortStatus);
        dest.writeString(this.sunUpDown);
        dest.writeString(this.weekDate);
        dest.writeString(this.category);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, category included, so the unpacked object
     * matches the sent one.
     */
    protected WeatherModel(Parcel in) {
        this.alarm = in.readString();
        this.aqi = in.readString();
        this.area = in.readString();
        this.date = in.readString();
        this.dayStatus = in.readString();
        this.dayWind = in.readString();
        this.imgurl = in.readString();
        this.maxTemperature = in.readString();
        this.minTemperature = in.readString();
        this.nightStatus = in.readString();
        this.nightWind = in.readString();
        this.shortDate = in.readString();
        this.shortStatus = in.readString();
        this.sunUpDown = in.readString();
        this.weekDate = in.readString();
        this.category = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WeatherModel> CREATOR = new Creator<WeatherModel>() {
        @Override
        public WeatherModel createFromParcel(Parcel in) {
            return new WeatherModel(in);
        }

        @Override
        public WeatherModel[] newArray(int size) {
            return new WeatherModel[size];
        }
    };
}

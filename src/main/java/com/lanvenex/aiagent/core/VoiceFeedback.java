/*
 * Carries the response to a voice command: a result code, display text, a loading flag, how long
 * to keep it shown, whether to speak it, and follow-up prompts. Instances are made through
 * Builder, which sets fields on one object. They are passed as an Android Parcelable, whose write
 * and read order must match field by field.
 */
package com.lanvenex.aiagent.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class VoiceFeedback implements Parcelable {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_UNHANDLED = 1;

    /**
     * Hold times are in milliseconds; TIME_CONTINUOUS is negative, so it cannot be confused with
     * any of the durations.
     */
    public static final long TIME_NO = 0L;
    public static final long TIME_SHORT = 1000L;
    public static final long TIME_LONG = 2500L;
    public static final long TIME_CONTINUOUS = -1L;
    public static final long TIME_MOMENT = 500L;

    public int result;
    public String text;
    public boolean loading;
    public long holdTime; //以毫秒(ms)计
    public boolean playTTS;
    public String[] nextPrompt;

    public static class Builder {

        /**
         * The builder owns a single instance, so create() returns that same object, and setters
         * called after create() still change it. Fields that are never set keep Java defaults,
         * such as result 0 (RESULT_SUCCESS) and holdTime 0 (TIME_NO).
         */
        private VoiceFeedback feedback = new VoiceFeedback();

        public Builder(String text) {
            feedback.text = text;
        }

        public VoiceFeedback create() {
            return feedback;
        }

        public Builder holdTime(long holdTime) {
            feedback.holdTime = holdTime;
            return this;
        }

        public Builder loading(boolean loading) {
            feedback.loading = loading;
            return this;
        }

        public Builder nextPrompt(String[] prompt) {
            feedback.nextPrompt = prompt;
            return this;
        }

        public Builder playTTS(boolean playTTS) {
            feedback.playTTS = playTTS;
            return this;
        }

        public Builder result(int result) {
            feedback.result = result;
            return this;
        }
    }

    private VoiceFeedback() {

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{ result=");
        builder.append(result);
        builder.append(" text=");
        builder.append(text);
        builder.append(" loading=");
        builder.append(loading);
        builder.append(" holdTime=");
        builder.append(holdTime);
        builder.append(" playTTS=");
        builder.append(playTTS);
        builder.append(" nextPrompt=");
        builder.append(Arrays.toString(nextPrompt));
        builder.append(" }");
        return builder.toString();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * only one of the two methods would shift every later value. Booleans come back from single
     * bytes, where any nonzero value means true.
     */
    protected VoiceFeedback(Parcel in) {
        result = in.readInt();
        text = in.readString();
        loading = in.readByte() != 0;
        holdTime = in.readLong();
        playTTS = in.readByte() != 0;
        nextPrompt = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte each, 1 or 0, since this writer stores them with
        // writeByte.
        dest.writeInt(result);
        dest.writeString(text);
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeLong(holdTime);
        dest.writeByte((byte) (playTTS ? 1 : 0));
        dest.writeStringArray(nextPrompt);
    }

    public static final Parcelable.Creator<VoiceFeedback> CREATOR = new Parcelable.Creator<VoiceFeedback>() {
        @Override
        public VoiceFeedback createFromParcel(Parcel in) {
            return new VoiceFeedback(in);
        }

        @Override
        public VoiceFeedback[] newArray(int size) {
            return new VoiceFeedback[size];
        }
    };
}

/*
 * Plain text holder that can be sent as a Parcelable; the Parcel constructor reads nothing and
 * writeToParcel writes nothing, so the two stay in step.
 */
package com.tencent.qqlivekid.voice.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatModel implements Parcelable {
    public String mText;


    public ChatModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ChatModel> CREATOR = new Creator<ChatModel>() {
        @Override
        public ChatModel createFromParcel(Parcel in) {
            return new ChatModel(in);
        }

        @Override
        public ChatModel[] newArray(int size) {
            return new ChatModel[size];
        }
    };
}

// Stand-in for the QQ sign-in SDK's error message (oicq.wlogin_sdk.tools.ErrMsg): the QQ app
// hands it back in a login result's extras; it carries a type, title and message.
package oicq.wlogin_sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrMsg implements Parcelable {
    private int type;
    private String title;
    private String message;

    protected ErrMsg(Parcel in) {
        type = in.readInt();
        title = in.readString();
        message = in.readString();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrMsg> CREATOR = new Creator<ErrMsg>() {
        @Override
        public ErrMsg createFromParcel(Parcel in) {
            return new ErrMsg(in);
        }

        @Override
        public ErrMsg[] newArray(int size) {
            return new ErrMsg[size];
        }
    };
}

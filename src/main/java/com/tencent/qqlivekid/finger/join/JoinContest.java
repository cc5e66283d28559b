/*
 * Carries a child's contest-join profile as Jce-serialised strings and turns it into a ViewData
 * for theme pages. readFrom and writeTo use the same tags 0 to 7 in the same order, so a written
 * struct reads back into the same fields. toRequires copies the fields into one reused ViewData,
 * filling age from Kid when actualAge is empty.
 */
package com.tencent.qqlivekid.finger.join;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class JoinContest extends JceStruct {

    private static final long serialVersionUID = 3860286898643606441L;
    public String kid_sex = "";

    // 昵称
    public String kid_nick = "";

    // 生日
    public long kid_birthdate;

    // 生日
    public String kid_birthday = "";

    public String user_phone = "";
    public String error_code = "";
    public String age = "";

    // 实际年龄
    public String actualAge = "";

    public String has_contest = "0";

    private ViewData mRequires;

    @Override
    public void readFrom(JceInputStream stream) {
        // The false argument marks each tag as optional when reading.
        kid_sex = stream.readString(0, false);
        kid_nick = stream.readString(1, false);
        kid_birthday = stream.readString(2, false);
        user_phone = stream.readString(3, false);
        error_code = stream.readString(4, false);
        age = stream.readString(5, false);
        actualAge = stream.readString(6, false);
        has_contest = stream.readString(7, false);
    }

    /**
     * Reuses mRequires across calls, so every call overwrites the same keys and all callers share
     * one returned object.
     */
    public ViewData toRequires() {
        if (null == mRequires) {
            mRequires = new ViewData();
        }
        mRequires.updateValue("kid_sex", kid_sex);
        mRequires.updateValue("kid_nick", kid_nick);
        mRequires.updateValue("kid_birthday", kid_birthday);
        mRequires.updateValue("user_phone", user_phone);
        mRequires.updateValue("error_code", error_code);
        // A non-empty actualAge wins. Otherwise Kid's age is used: 6 becomes "6", and a negative
        // value such as -1 becomes "". The age field is never read here, because the local int
        // shadows it.
        if(TextUtils.isEmpty(actualAge)){
            int age = Kid.getInstance().getAge();
            if(age < 0){
                mRequires.updateValue("age", "");
            }else{
                mRequires.updateValue("age", age+"");
            }
        }else{
            mRequires.updateValue("age", actualAge);
        }

        mRequires.updateValue("has_contest", has_contest);
        return mRequires;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Nulls are written as empty strings, so tags 0 to 7 are always present in the output.
        stream.write(kid_sex != null ? kid_sex : "", 0);
        stream.write(kid_nick != null ? kid_nick : "", 1);
        stream.write(kid_birthday != null ? kid_birthday : "", 2);
        stream.write(user_phone != null ? user_phone : "", 3);
        stream.write(error_code != null ? error_code : "", 4);
        stream.write(age != null ? age : "", 5);
        stream.write(actualAge != null ? actualAge : "", 6);
        stream.write(has_contest != null ? has_contest : "", 7);
    }
}

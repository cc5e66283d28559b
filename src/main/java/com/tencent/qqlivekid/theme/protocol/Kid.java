/*
 * Singleton holding the child profile: sex, birthday, age, nickname, region, phone and avatar.
 * Getters load lazily from KidMMKV, then fall back to AppUtils preferences, and cache the result
 * in fields marked by sentinels (-1, null or empty). Setters skip unchanged values, write to
 * KidMMKV, and some also mirror the value into XQEDataManager data. Sex, birthday, name, province
 * and city setters run the registered IKidInfoCallback listeners synchronously. Derived values
 * (mAge, mReportAge) are cached and cleared by setBirthday.
 */
package com.tencent.qqlivekid.theme.protocol;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.theme.property.ThemeImage;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.StringFormatUtils;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.view.KidImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Kid extends Base {
    public static final int SEX_DEFAULT = 0;
    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 2;
    /**
     * -1 means not loaded yet. getSex and getAge fill these on first use.
     */
    private int mSex = -1;
    private int mAge = -1;
    /**
     * isGirl reads mSex directly, so while mSex is still -1 this picks the boy image.
     */
    private int getDefaultHeadIcon() {
        return isGirl() ? R.drawable.light_portrait_default_logo_girl_sqr_img:R.drawable.light_portrait_default_logo_boy_sqr_img;
    }

    private static volatile Kid sInstance;
    /**
     * An empty value means not loaded. getBirthday fills it and re-queries storage on every call
     * while it stays empty.
     */
    private String mBirthday = "";
    private String mBirthdaySource = "";
    private String mNick = "";
    private String mKidProvince;
    private String mKidCity;
    private String mMobilePhone;

    public void clearThemesStyleCount() {

    }

    public String getThemeStyleCount() {
        return "0";
    }

    public static Kid getInstance(){
        if (sInstance == null){
            synchronized (Kid.class){
                if (sInstance == null){
                    sInstance = new Kid();
                }
            }
        }
        return sInstance;
    }

    /**
     * null means not computed. setBirthday clears it. getReportAge may cache the literal string
     * "null".
     */
    private String mReportAge = null;

    private ArrayList<IKidInfoCallback> mCallbackList = new ArrayList<>();

    /**
     * Uses the cached mSex without loading it, so before getSex or setSex runs, the sex part is
     * the unknown label from getSexString.
     */
    public String getTitle() {
        String title = getSexString(mSex);
        title += " " + getAge() + "岁";
        return title;
    }

    /**
     * Calls getBirthday first so mBirthday is loaded, then parses it as yyyy-MM-dd. It subtracts
     * years and lowers the result by one if this year's month and day have not yet reached the
     * birthday. Empty, unparseable or future birthdays give 0.
     */
    public int getAgeByBirthday() {
        if (TextUtils.isEmpty(getBirthday())) {
            return 0;
        }
        try {
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
            Date d = fm.parse(mBirthday);
            Calendar c = java.util.Calendar.getInstance();
            c.setTime(d);
            int birthYear = c.get(java.util.Calendar.YEAR);
            int birthMonth = c.get(java.util.Calendar.MONTH);
            int birthDay = c.get(java.util.Calendar.DAY_OF_MONTH);
            c.setTime(new Date(TimeUtils.getNowTime()));
            int currentYear = c.get(java.util.Calendar.YEAR);
            int currentMonth = c.get(java.util.Calendar.MONTH);
            int currentDay = c.get(java.util.Calendar.DAY_OF_MONTH);
            // Example: born in month 6, day 15, and six calendar years later it is month 6, day
            // 10. The months are equal and 10 < 15, so the result is 6 - 1 = 5.
            int age = currentYear - birthYear;
            if (age < 0)
                return 0;
            if (currentMonth > birthMonth)
                return age;
            else if (currentMonth < birthMonth)
                return age - 1;
            if (currentDay >= birthDay)
                return age;
            else if (currentDay < birthDay)
                return age - 1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The result is cached even when it is 0, so it is only recomputed after setBirthday changes
     * the birthday and resets mAge to -1.
     */
    public int getAge() {
        if (mAge == -1) {
            mAge = getAgeByBirthday();
        }
        return mAge;
    }

    private Kid() {

    }

    public void init() {

    }

    private static final String KEY_BABY_PORTRAIT = "KEY_BABY_PORTRAIT";
    private static final String KEY_BABY_PORTRAIT_LOCAL = "KEY_BABY_PORTRAIT_LOCAL";

    public String getBabyPortraitUrl() {
        return KidMMKV.getString(KEY_BABY_PORTRAIT, null);
    }

    public void setBabyPortraitUrl(String url) {
        KidMMKV.putString(KEY_BABY_PORTRAIT, url);
    }

    public void setKidFaceImagePath(String url) {
        KidMMKV.putString(KEY_BABY_PORTRAIT_LOCAL, url);
    }

    public String getKidFaceImagePath() {
        return KidMMKV.getString(KEY_BABY_PORTRAIT_LOCAL, "");
    }

    /**
     * The profile counts as filled if any one of three holds: a positive birthday timestamp
     * earlier than now, a non-empty stored nickname, or a stored sex of 1 or 2. It reads storage
     * rather than the cached fields.
     */
    public boolean isEmpty() {
        long birthdayTime = getBirthdayLong();
        long nowTime = System.currentTimeMillis();
        if (birthdayTime > 0 && birthdayTime < nowTime) {
            return false;
        }
        String nick = getString("setting_user_nickname", "");
        if (!TextUtils.isEmpty(nick)) {
            return false;
        }
        int sex = getInt("setting_user_sex");
        if (sex == 1 || sex == 2) {
            return false;
        }
        return true;
    }

    public int getSex() {
        // A missing value reads as 0 through getInt. The loaded value is also pushed to
        // XQEDataManager so theme data matches storage.
        if (mSex == -1) {
            mSex = getInt("setting_user_sex");
            XQEDataManager.getInstance().mXQEData.sex.set(String.valueOf(mSex));
        }
        return mSex;
    }

    /**
     * Listeners run after mSex is updated but before the XQEDataManager field and KidMMKV are
     * written.
     */
    public void setSex(int sex) {
        if (mSex != sex) {
            mSex = sex;
            notifyChange();
            XQEDataManager.getInstance().mXQEData.sex.set(String.valueOf(sex));
            KidMMKV.putInt("setting_user_sex", sex);
        }
    }


    public void setBirthday(String birthday) {
        if (TextUtils.equals(mBirthday, birthday)) {
            return;
        }
        // Resets both cached ages so getAge and getReportAge recompute from the new birthday.
        mAge = -1;
        mBirthday = birthday;
        mReportAge = null;
        XQEDataManager.getInstance().mXQEData.birthday.set(birthday);
        KidMMKV.putString("setting_user_birth", mBirthday);
        notifyChange();
    }

    /**
     * Lookup order: the cached field, then the string stored under "setting_user_birth" (KidMMKV,
     * then preferences), then a long timestamp under the same key in preferences, formatted by
     * StringFormatUtils.long2DateString.
     */
    public String getBirthday() {
        if (TextUtils.isEmpty(mBirthday)) {
            mBirthday = getString("setting_user_birth", "");
            if (TextUtils.isEmpty(mBirthday)) {
                long birthTime = AppUtils.getValueFromPreferences("setting_user_birth", 0L);
                if (birthTime > 0) {
                    mBirthday = StringFormatUtils.long2DateString(birthTime);
                }
            }
        }
        return mBirthday;
    }

    public long getBirthdayLong() {
        return StringFormatUtils.dateString2Long(getBirthday());
    }

    /**
     * Returns "0" without caching when there is no birthday. Otherwise it returns the stored
     * source if present, and if not, caches and returns "2". This does not notify listeners.
     */
    public String getBirthdaySource() {
        if (!TextUtils.isEmpty(mBirthdaySource)) {
            return mBirthdaySource;
        }

        String birthday = getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return "0";
        }

        String source = getString("setting_user_birth_source", "");
        if (!TextUtils.isEmpty(source)) {
            mBirthdaySource = String.valueOf(source);
            return mBirthdaySource;
        }

        mBirthdaySource = "2";
        return mBirthdaySource;
    }

    public void setBirthdaySource(String source) {
        if (TextUtils.equals(mBirthdaySource, source)) {
            return;
        }
        mBirthdaySource = source;
        XQEDataManager.getInstance().mXQEData.birthdaySource.set(source);
        KidMMKV.putString("setting_user_birth_source", mBirthdaySource);
    }

    public void setNick(String nick) {
        setName(nick);
    }

    /**
     * Writes to XQEDataManager and KidMMKV before notifying. Equal values, including both null,
     * are ignored.
     */
    public void setName(String nick) {
        if (TextUtils.equals(mNick, nick)){
            return;
        }
        mNick = nick;
        XQEDataManager.xqeData().nick.set(mNick);
        KidMMKV.putString("setting_user_nickname", mNick);
        notifyChange();
    }

    /**
     * With no nickname it returns the nick_default resource string without caching it, unlike
     * getRealName, which returns an empty string.
     */
    public String getName() {
        if (!TextUtils.isEmpty(mNick)) {
            return mNick;
        }
        String nick = getString("setting_user_nickname", "");
        if (TextUtils.isEmpty(nick)) {
            return NICK_NAME_DEFAULT;
        }
        mNick = nick;
        return mNick;
    }

    public String getRealName() {
        if (!TextUtils.isEmpty(mNick)) {
            return mNick;
        }

        return mNick = getString("setting_user_nickname", "");
    }

    /**
     * null means not loaded. An empty string is cached too, so storage is read only once.
     */
    public String getKidProvince() {
        if (mKidProvince == null) {
            mKidProvince = getString("kid_province", "");
        }

        return mKidProvince;
    }

    public void setKidProvince(String province) {
        if (TextUtils.equals(mKidProvince, province)){
            return;
        }
        mKidProvince = province;
        notifyChange();
        KidMMKV.putString("kid_province", province);
    }

    public String getKidCity() {
        if (mKidCity == null) {
            mKidCity = getString("kid_city", "");
        }

        return mKidCity;
    }

    public void setKidCity(String city) {
        if (TextUtils.equals(mKidCity, city)){
            return;
        }
        mKidCity = city;
        KidMMKV.putString("kid_city", city);
        notifyChange();
    }

    public static String getSexString(int sex) {
        if (sex == SEX_BOY) {
            return "男";
        } else if (sex == SEX_GIRL) {
            return "女";
        }
        return "未知";
    }

    /**
     * True for empty input or "0". fillUserIcon passes getSex() as a string, so a sex of 0
     * matches.
     */
    public boolean isDefaultSex(String sex) {
        return TextUtils.isEmpty(sex) || !TextUtils.isEmpty(sex) && sex.equals("0");
    }

    public void setSex(String sex) {
        try {
            setSex(Integer.parseInt(sex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isBoy() {
        return mSex == SEX_BOY;
    }

    public boolean isGirl() {
        return mSex == SEX_GIRL;
    }

    /**
     * A 0 in KidMMKV is treated as missing and falls back to preferences, so a stored 0 cannot
     * hide a non-zero preferences value.
     */
    private int getInt(String key) {
        int ret = KidMMKV.getInt(key, 0);
        if (ret == 0) {
            ret = AppUtils.getValueFromPreferences(key, 0);
        }
        return ret;
    }

    /**
     * An empty or null KidMMKV result falls back to preferences, using the same default.
     */
    public String getString(String key, String defVal) {
        String ret = KidMMKV.getString(key, defVal);
        if (TextUtils.isEmpty(ret)) {
            ret = AppUtils.getValueFromPreferences(key, defVal);
        }
        return ret;
    }

    /**
     * An instance field, so it is resolved in the constructor. The application context must be
     * available when getInstance is first called.
     */
    private String NICK_NAME_DEFAULT
            = QQLiveKidApplication.getAppContext().getResources().getString(R.string.nick_default);

    /**
     * Listeners run synchronously on the caller's thread, in registration order.
     */
    private void notifyChange() {
        if (mCallbackList != null && mCallbackList.size() > 0) {
            for (IKidInfoCallback callback : mCallbackList) {
                callback.onKidInfoChange();
            }
        }
    }

    /**
     * Ignores null and duplicate registrations, so each listener is called at most once per
     * change.
     */
    public void addCallback(IKidInfoCallback callback) {
        if (callback != null && !mCallbackList.contains(callback)) {
            mCallbackList.add(callback);
        }
    }

    public void removeCallback(IKidInfoCallback callback) {
        if (callback != null) {
            mCallbackList.remove(callback);
        }
    }

    public String getMobilephone() {
        if (mMobilePhone == null) {
            mMobilePhone = getString("setting_phone", "");
        }

        return mMobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        if (TextUtils.equals(mMobilePhone, mobilePhone))
            return;
        mMobilePhone = mobilePhone;
        XQEDataManager.xqeData().mobilePhone.set(mobilePhone);
        KidMMKV.putString("setting_phone", mobilePhone);
    }

    private boolean isFromNetwork(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("http://") || path.startsWith("https://");
    }

    public String getPath(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        if (isFromNetwork(input)) {
            return input;
        }

        if (isFileExist(input)) {
            return LogStringUtil.concatStrings("file://", input);
        }

        return null;
    }

    private boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return LogStringUtil.fileExists(path);
    }

    /**
     * Resolves the BR.portrait_avatar() value through ThemeImage.setPath and refresh. It returns
     * ThemeImage's mPath only when that reports a file or network image, and otherwise returns an
     * empty string.
     */
    public String getUserIcon() {
        String value;
        value = BR.portrait_avatar();
        if (!TextUtils.isEmpty(value)) {
            ThemeImage themeImage = new ThemeImage();
            themeImage.setPath(value);
            themeImage.refresh();
            if (themeImage.isFile() || themeImage.isNetwork()) {
                return themeImage.mPath;
            }
        }
        return "";
    }

    /**
     * Like getUserIcon, but it feeds BR.portrait_logo() through setData and returns mResId only
     * for a resource image, with -1 otherwise.
     */
    public int getUserIconResourceID() {
        String value;
        value = BR.portrait_logo();
        if (!TextUtils.isEmpty(value)) {
            ThemeImage themeImage = new ThemeImage();
            themeImage.setData(value);
            themeImage.refresh();
            if (themeImage.isResource()) {
                return themeImage.mResId;
            }
        }
        return -1;
    }


    /**
     * Computed once from AppUtils.getYear and cached as a string. A missing or future birthday
     * caches the literal "null" until setBirthday clears it.
     */
    public String getReportAge(Context context) {
        if (mReportAge == null) {
            long birthdayTime = getInstance().getBirthdayLong();
            long nowTime = System.currentTimeMillis();
            if (birthdayTime > 0 && birthdayTime < nowTime) {
                Calendar nowCalendarCheck = Calendar.getInstance(Locale.getDefault());
                nowCalendarCheck.setTimeInMillis(nowTime);
                Calendar birthdayCalendarCheck = Calendar.getInstance(Locale.getDefault());
                birthdayCalendarCheck.setTimeInMillis(birthdayTime);
                int year = AppUtils.getYear(nowCalendarCheck, birthdayTime);
                mReportAge = String.valueOf(year);
            } else {
                mReportAge = "null";
            }
        }
        return mReportAge;
    }

    /**
     * Not cached. It takes whole years from AppUtils.getYear, then moves the birthday forward by
     * those years and measures the remaining months with AppUtils.getMonth.
     */
    public String getAge(Context context) {
        long birthdayTime = getInstance().getBirthdayLong();
        long nowTime = System.currentTimeMillis();
        if (birthdayTime > 0 && birthdayTime < nowTime) {
            Calendar nowCalendarCheck = Calendar.getInstance(Locale.getDefault());
            nowCalendarCheck.setTimeInMillis(nowTime);
            Calendar birthdayCalendarCheck = Calendar.getInstance(Locale.getDefault());
            birthdayCalendarCheck.setTimeInMillis(birthdayTime);
            int year = AppUtils.getYear(nowCalendarCheck, birthdayTime);
            birthdayCalendarCheck.add(Calendar.YEAR, year);
            int month = AppUtils.getMonth(nowCalendarCheck, birthdayCalendarCheck.getTimeInMillis());
            birthdayCalendarCheck.add(Calendar.MONTH, month);
            AppUtils.getDay(nowCalendarCheck, birthdayCalendarCheck.getTimeInMillis());
            // One year or more shows years, otherwise a month count of one or more shows months,
            // and under a month shows 0 years. A missing or future birthday falls back to 3 years.
            if (year >= 1) {
                return context.getString(R.string.child_age_year, year);
            } else if (month >= 1) {
                return context.getString(R.string.child_age_month, month);
            } else {
                return context.getString(R.string.child_age_year, 0);
            }
        } else {
            return context.getString(R.string.child_age_year, 3);
        }
    }

    /**
     * A user who is not logged in and has sex 0 gets the generic baby icon. getSex is only loaded
     * in that check when the user is not logged in, because of the short-circuit.
     */
    public void fillUserIcon(Context context, KidImageView kidImageView) {
        if (!LoginManager.getInstance().isLogined() && isDefaultSex(""+getInstance().getSex())) {
            kidImageView.updateResource(R.drawable.baby_default_icon, ScalingUtils.ScaleType.CENTER_CROP);
            return;
        }

        // Prefers the backend portrait URL, then the local face image, then the sex-based default.
        // Both go through getPath, so a missing local file or an unusable string falls through to
        // the next choice.
        String backendAvater = getPath(getBabyPortraitUrl());

        String localAvater = getPath(getInstance().getKidFaceImagePath());
        if (!TextUtils.isEmpty(backendAvater)) {
            kidImageView.updateImage(backendAvater, ScalingUtils.ScaleType.CENTER_CROP);
        } else if (!TextUtils.isEmpty(localAvater)) {
            kidImageView.updateImage(localAvater, ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            kidImageView.updateResource(getDefaultHeadIcon(), ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

}

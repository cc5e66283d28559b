/*
 * Holds the XQE data set as named ObservableField values and lets callers observe them as a whole
 * or one field at a time. Every field is built with the shared mAllCallback, so a change in any
 * field is re-announced through this object's own notifyPropertyChanged under the same property
 * name, and registerAllListener hooks into that stream. At construction a reflection pass copies
 * the fields flagged constant or notify into fieldMap. registerListener and removeListener also
 * find fields by reflection, so they take the Java field name such as "callType", not the key
 * string such as "call_type".
 */
package com.tencent.qqlivekid.config.model.xqe;

import com.tencent.qqlivekid.utils.Utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/**
 * XQE数据
 * <p>
 * 字段使用ObservableField声明，constant 或 notify 为 true 的字段会收集到 fieldMap 中
 */
public class XQEData extends BaseObservable {
    /**
     * Filled once by initFieldMap during construction, keyed by Java field name. Its values are
     * the same ObservableField instances the fields hold, so a value set through either path is
     * seen by both.
     */
    public HashMap<String, ObservableField> fieldMap = new HashMap<>();
    /**
     * Must stay declared above the ObservableField fields: instance initializers run in text
     * order, so a field declared earlier would be built with a null callback. It forwards the
     * changed propertyName unchanged to this object's listeners.
     */
    private Observable.OnPropertyChangedCallback mAllCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, String propertyName) {
            notifyPropertyChanged(propertyName);
        }
    };

    /**
     * Each field is built from its key string, the shared forwarding callback and two booleans.
     * The constant and notify flags the field ends up holding decide in initFieldMap whether it
     * joins fieldMap.
     */
    public ObservableField callType  = new ObservableField("call_type", mAllCallback, false, true);

    public ObservableField    appFunc            = new ObservableField("app_func", mAllCallback, true, false);
    /**
     * 渠道ID
     */
    public ObservableField     channelId          = new ObservableField("channel_id", mAllCallback, true, false);
    /**
     * uiId
     */
    public ObservableField    uiId               = new ObservableField("ui_id", mAllCallback, false, true);
    /**
     * checksum
     */
    public ObservableField     checksum           = new ObservableField("checksum", mAllCallback, false, false);

    public ObservableField     pt                 = new ObservableField("pt", mAllCallback, true, false);
    /**
     * 设备GUID
     */
    public ObservableField     guid               = new ObservableField("guid", mAllCallback, false, true);

    public ObservableField     omgid              = new ObservableField("omgid", mAllCallback, false, true);

    public ObservableField     omgbizid           = new ObservableField("omgbizid", mAllCallback, false, true);

    public ObservableField     xdevid             = new ObservableField("xdevid", mAllCallback, false, true);

    /**
     * 登录用户昵称
     */
    public ObservableField     nick               = new ObservableField("nick", mAllCallback, false, true);

    /**
     * 登录用户性别
     */
    public ObservableField     sex                = new ObservableField("sex", mAllCallback, false, true);

    /**
     * 登录用户生日
     */
    public ObservableField     birthday           = new ObservableField("birthday", mAllCallback, false, true);

    /**
     * 生日来源
     */
    public ObservableField     birthdaySource     = new ObservableField("birthday_source", mAllCallback, false, true);

    /**
     * 使用时间限制
     */
    public ObservableField     timeLimit          = new ObservableField("time_limit", mAllCallback, false, true);

    /**
     * 当前的小时
     */
    public ObservableField    hour               = new ObservableField("hour", mAllCallback, false, false);

    public ObservableField     xkid               = new ObservableField("xkid", mAllCallback, false, true);

    /**
     * 登录类型
     */
    public ObservableField    loginType          = new ObservableField("mlogin_type", mAllCallback, false, false);

    /**
     * xuid
     */
    public ObservableField     xuid               = new ObservableField("xuid", mAllCallback, false, true);

    /**
     * 手机号
     */
    public ObservableField     mobilePhone        = new ObservableField("mobile_phone", mAllCallback, true, false);

    /**
     * 用户类型
     */
    public ObservableField     userType           = new ObservableField("user_type", mAllCallback, false, true);

    /**
     * 是否关注过微信公众号
     */
    public ObservableField    wxFollowed         = new ObservableField("wx_followed", mAllCallback, false, true);

    /**
     * 巧虎账号
     */
    public ObservableField    qiaohuAccount      = new ObservableField("qiaohu_account", mAllCallback, false, true);

    /**
     * 巧虎vip标志
     */
    public ObservableField    qiaohuVip          = new ObservableField("qiaohu_vip", mAllCallback, false, true);

    public ObservableField     themeUiframe       = new ObservableField("theme_uiframe", mAllCallback, false, true);
    /**
     * 主题id
     */
    public ObservableField     themeId            = new ObservableField("theme_id", mAllCallback, false, true);
    /**
     * 主题版本
     */
    public ObservableField     themeVer           = new ObservableField("theme_ver", mAllCallback, false, true);
    /**
     * 主题包名
     */
    public ObservableField     themeResName       = new ObservableField("theme_res_name", mAllCallback, false, true);

    public ObservableField    gameworksCount     = new ObservableField("gameworks_count", mAllCallback, false, true);

    public ObservableField    gameworksCartoonCount     = new ObservableField("gameworks_cartoon_count", mAllCallback, false, true);

    public ObservableField    gameworksMusicCount     = new ObservableField("gameworks_music_count", mAllCallback, false, true);

    public ObservableField    gameworksEducationCount     = new ObservableField("gameworks_education_count", mAllCallback, false, true);

    public ObservableField vipBits = new ObservableField("vip_bits", mAllCallback, false, false);


    public XQEData() {
        // fieldMap and every field are already set here, because field initializers run before the
        // constructor body.
        initFieldMap();
    }

    /**
     * 收集常量和需要通知的字段
     */
    private void initFieldMap() {
        // getClass() is the runtime class, and getDeclaredFields lists only fields declared on
        // that exact class, so a subclass instance would scan the subclass's own fields.
        Field fields[] = getClass().getDeclaredFields();
        for (Field field : fields) {
            // The exact type comparison skips fieldMap, mAllCallback and any field whose declared
            // type is a subclass of ObservableField.
            if (field.getType() == ObservableField.class) {
                field.setAccessible(true);
                try {
                    ObservableField observableField = (ObservableField) field.get(this);
                    // Fields with both flags false are not collected. An access failure is only
                    // printed, and that field is skipped.
                    if (observableField.constant || observableField.notify) {
                        fieldMap.put(field.getName(), observableField);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 监听所有值
     *
     * @param callback
     */
    public void registerAllListener(OnPropertyChangedCallback callback) {
        // Registered on this object, so the callback hears every field change relayed by
        // mAllCallback.
        addOnPropertyChangedCallback(callback);
    }

    /**
     * 需要监听字段值
     *
     * @param callback
     * @param names    字段对应的变量名
     */
    public void registerListener(OnPropertyChangedCallback callback, List<String> names) {
        // A null or empty list registers nothing. Each name goes through the single-name overload,
        // so an unknown name is reported and the remaining names still register.
        if (!Utils.isEmpty(names)) {
            for (String name : names) {
                registerListener(callback, name);
            }
        }
    }

    /**
     * 需要监听字段值
     *
     * @param callback
     * @param names    字段对应的变量名
     */
    public void registerListener(OnPropertyChangedCallback callback, String... names) {
        if (!Utils.isEmpty(names)) {
            for (String name : names) {
                registerListener(callback, name);
            }
        }
    }

    /**
     * 需要监听字段值
     *
     * @param callback
     * @param name     字段对应的变量名
     */
    public void registerListener(OnPropertyChangedCallback callback, String name) {
        try {
            // A missing name throws NoSuchFieldException, which is printed and otherwise ignored.
            // A field of another type is silently skipped.
            Field field = getClass().getDeclaredField(name);
            if (field.getType() == ObservableField.class) {
                field.setAccessible(true);
                ObservableField observableField = (ObservableField) field.get(this);
                // Attached to this field itself, so the callback fires for this field's changes
                // directly as well as through the relay on the whole object.
                observableField.addOnPropertyChangedCallback(callback);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除字段值
     *
     * @param callback
     */
    public void removeListener(OnPropertyChangedCallback callback) {
        // Removes the callback from both places registerAllListener and registerListener can put
        // it, so one call undoes either kind of registration.
        removeOnPropertyChangedCallback(callback);
        try {
            Field fields[] = getClass().getDeclaredFields();
            for (Field field : fields){
                // Goes over every ObservableField field, not just those in fieldMap, since
                // registerListener accepts any of them.
                if (field.getType() == ObservableField.class) {
                    field.setAccessible(true);
                    ObservableField observableField = (ObservableField) field.get(this);
                    observableField.removeOnPropertyChangedCallback(callback);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

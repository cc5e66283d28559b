/*
 * Sends analytics events to Beacon's UserAction with a smaller common property set. The Map
 * overload merges the caller's entries over those common properties and records mod_id and page_id
 * from "clck" events. It holds events in sTempUserEventList while a required key (only qimei36) is
 * empty. The first event that has qimei36 flushes the queue: it fills qimei36 into each held
 * event, sends those events in arrival order, then sends itself. Sending runs on an IO thread and
 * silently does nothing until Beacon is initialised.
 */
package com.tencent.qqlivekid.base.log;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.beacon.event.UserAction;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.BeaconInitManager;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.bean.SafeProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MTAReportNew {
    private static final String TAG = "MTAReportNew";
    /**
     * Events waiting for a required parameter. Null when empty, created on the first hold and
     * reset to null after a flush.
     */
    private static ArrayList<Pair<String, Properties>> sTempUserEventList;//还没有预参数的上报事件集
    private static final ArrayList<String> NECESSARY_PARAMETERS_KEY = new ArrayList<>(Collections.singletonList(
            "qimei36"
    ));

    /**
     * 检查参数是否满足上报条件
     */
    private static boolean checkNecessaryParameters(Properties props){
        // Returns false as soon as a required key is missing or empty.
        for(String param : NECESSARY_PARAMETERS_KEY){
            String value = props.getProperty(param);
            if(TextUtils.isEmpty(value))
                return false;
        }
        return true;
    }

    public static void doReportUserEvent(Properties props, String key) {
        try {
            // Without Beacon initialised the event is dropped, not retried; exceptions are
            // printed, not thrown.
            if (BeaconInitManager.isBeaconInited) {
                UserAction.onUserAction(key, true, -1, -1, new HashMap(props), false);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
    /**
     * Re-reads each required value into a held event; a value still null is skipped, leaving the
     * key absent.
     */
    private static void fillNecessaryParameters(Properties props){
        for (String key : NECESSARY_PARAMETERS_KEY) {
            if(key.equals("qimei36")){
                setPropertyInfo(props, "qimei36", DeviceUtils.getQimei36());
            }
            //各个必要的参数需要在这里逐个填充
        }
    }

    /**
     * Resets the last recorded click source to empty strings.
     */
    public static void clearSource() {
        sClickModId = "";
        sClickPageId = "";
    }

    public static String getClickModId() {
        return sClickModId;
    }

    public static String getClickPageId() {
        return sClickPageId;
    }

    /**
     * Null until the first "clck" event carrying these keys or a clearSource call.
     */
    private static String sClickModId;
    private static String sClickPageId;

    /* *************************************** 通用属性 **************************************** */
    public static Properties getCommonProperties(){
        return getCommonProperties(null);
    }
    public static void setPropertyInfo(Properties properties, String name, String value){
        if(properties == null || name == null || value == null)
            return;
        properties.put(name, value);
    }
    /**
     * Unlike MTAReport, the caller's entries are put last here, so they override any common key
     * with the same name.
     */
    public static Properties getCommonProperties(Properties userParam){
        Properties properties = new SafeProperties();

        /**设备类型,区分手机和pad**/
        if(AppUtils.isTabletDevice()){
            setPropertyInfo(properties, "pt", "6");//Android 平板
            setPropertyInfo(properties, "dev_type", "4");
        }else{
            setPropertyInfo(properties, "pt", "8");//Android 手机
            setPropertyInfo(properties, "dev_type", "3");
        }


        setPropertyInfo(properties, "app_ver",AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext().getApplicationContext()));
        setPropertyInfo(properties, "app_vr",AppUtils.getAppVersionName(QQLiveKidApplication.getAppContext().getApplicationContext()));

        //开屏类型
        String type = CriticalPathLog.getCallType();
        setPropertyInfo(properties, "call_type", type);
        setPropertyInfo(properties,"ref_page_id",CriticalPathLog.getRefPageId());
        setPropertyInfo(properties,"page_id",CriticalPathLog.getPageId());


        setPropertyInfo(properties,"devid",DeviceUtils.getAndroidId());
        setPropertyInfo(properties,"dev_model",DeviceUtils.getModel());
        setPropertyInfo(properties, "guid", GUIDManager.getInstance().getGUID());
        setPropertyInfo(properties, "qimei36",DeviceUtils.getQimei36());
        setPropertyInfo(properties, "omgid",DeviceUtils.getOmgID());
        setPropertyInfo(properties, "vuserid", Utils.emptyIfNull(LoginManager.getInstance().getUserId()));

		String mlogin_type = "";
        // Only the major provider's open id is added: type 2 sets qq and qq_openid, type 1 sets
        // wx_openid, other types neither.
        switch(LoginTypeManager.getInstance().getMajorLoginType())
        {
            case 2:
                mlogin_type = "qq";
                String qq = LoginManager.getInstance().getQQOpenId();
                setPropertyInfo(properties, "qq", qq);
                setPropertyInfo(properties, "qq_openid", qq);
                if(LoginManager.getInstance().isWXLogined()){
                    mlogin_type += "_wx";
                }
                break;
            case 1:
                mlogin_type = "wx";
                setPropertyInfo(properties, "wx_openid", LoginManager.getInstance().getWXOpenId());
                if(LoginManager.getInstance().isQQLogined()){
                    mlogin_type += "_qq";
                }
                break;
        }
		setPropertyInfo(properties, "mlogin_type", mlogin_type);

        setPropertyInfo(properties, "kid_gender", "" + Kid.getInstance().getSex());

        setPropertyInfo(properties, "kid_age", Kid.getInstance().getReportAge(QQLiveKidApplication.getAppContext()));
        if( userParam != null){
            properties.putAll(userParam);
        }
        return properties;
    }
    /**
     * Checks privacy again before handing the send to an IO thread.
     */
    private static void reportUserEvent(String eventName, Properties props){
        if (eventName == null || props==null)
            return;
        if(!PermissionManager.getInstance().isPrivacyPolicyAgreed()){
            return;
        }

        ThreadManager.getInstance().execIo(new Runnable(){
            @Override
            public void run() {
                doReportUserEvent(props, eventName);
            }
        });
    }

    /**
     * Synchronized so concurrent callers don't interleave updates to the held-event list and the
     * click fields.
     */
    public static synchronized void reportUserEvent(String eventName, Map<String,String> userEventMap){
        if(!PermissionManager.getInstance().isPrivacyPolicyAgreed()){
            return;
        }
        Properties user = getCommonProperties();
        if( userEventMap != null) {
            for (Map.Entry<String, String> stringStringEntry : userEventMap.entrySet()) {
                user.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
            // A "clck" event records its mod_id and page_id; getClickModId and getClickPageId
            // return them.
            if (TextUtils.equals(eventName, "clck")) {
                if (userEventMap.containsKey("mod_id")) {
                    sClickModId = userEventMap.get("mod_id");
                }
                if (userEventMap.containsKey("page_id")) {
                    sClickPageId = userEventMap.get("page_id");
                }
            }
        }

        // Held events go out before the current one, so arrival order is kept.
        if(checkNecessaryParameters(user)){
            if(sTempUserEventList != null){
                for(Pair<String, Properties> pair : sTempUserEventList){
                    fillNecessaryParameters(pair.second);
                    reportUserEvent(pair.first, pair.second);
                }
                sTempUserEventList.clear();
                sTempUserEventList = null;
            }
            reportUserEvent(eventName, user);
        }else{
            if(sTempUserEventList == null){
                sTempUserEventList = new ArrayList<>();
            }
            // A held event keeps the properties captured when it was raised; only qimei36 is
            // filled in at flush time.
            sTempUserEventList.add(new Pair<>(eventName, user));
        }
    }
    private static Properties getCommonProperties(Properties userParam, String... userParams1){
        Properties properties = getCommonProperties(userParam);
        if (userParams1 == null || userParams1.length < 2)
            return properties;
        // Same pairing rule as MTAReport: an odd trailing name is ignored, e.g. 3 strings use only
        // pair (0,1).
        int l = (userParams1.length / 2) * 2;
        for (int i = 0; i < l; i += 2) {
            setPropertyInfo(properties, userParams1[i], userParams1[i+1]);
        }
        return properties;
    }
}

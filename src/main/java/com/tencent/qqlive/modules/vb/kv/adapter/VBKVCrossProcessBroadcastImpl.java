/*
 * Propagates KV value changes between processes of the same app. Each write enqueues a
 * KVBroadCastData record in a static cache and schedules the trigger. When the trigger fires, up
 * to 20 records go out in one broadcast restricted to this package, and another run is scheduled
 * while records remain. The receiver registered in init parses the list on sThreadImpl and drops
 * records from its own process or with missing fields. For each remaining record it rereads the
 * value from the locally active VBMMKV by type tag, notifies observers and reports latency. All
 * state is static, so init must run before any send or receive.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class VBKVCrossProcessBroadcastImpl implements IVBKVCrossProcessBroadcast {
    /**
     * init prefixes this with the package name, so the action is specific to the app.
     */
    private static String sKVValueChangeAction = "kv_value_change_action";
    private static final String KV_BROADCAST_DATA_LIST = "kv_broadcast_data_list";
    private static final String SEND_BROADCAST_TIMESTAMP = "send_broadcast_timestamp";

    private static Context sContext;
    private static IVBKVReport sReportImpl;
    private static String sCurrentProcessName;
    private static IThreadProxy sThreadImpl;
    private static KVBroadCastDataCache sKVBroadCastDataCache;

    private static ITrigger sScheduledTrigger;
    /**
     * Connects the scheduled trigger to doOnTrigger.
     */
    private static ITriggerCallback sTriggerCallback = new ITriggerCallback() {
        @Override
        public void onTrigger() {
            doOnTrigger();
        }
    };
    private static BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent==null) {
                return;
            }

            // A missing extra defaults to 0; for example, sent at 1000 and received at 1250 gives
            // a receive cost of 250 ms.
            final long sendBroadcastTimestamp = intent.getLongExtra(SEND_BROADCAST_TIMESTAMP, 0);
            final long receiveCost =  System.currentTimeMillis() -sendBroadcastTimestamp;

            // Parsing and MMKV reads run on sThreadImpl, off the thread that delivers onReceive.
            sThreadImpl.execute(new Runnable() {
                @Override
                public void run() {
                    ArrayList<KVBroadCastData> broadDataList = getBroadDataList(intent);
                    if (broadDataList == null || broadDataList.size() == 0){
                        return;
                    }

                    for (final KVBroadCastData data : broadDataList) {
                        if (data == null) {
                            continue;
                        }

                        handleKVBroadCastData(data, receiveCost);

                    }
                }
            });
        }
    };

    private static long sTriggerDelayTime;
    /**
     * Floor for the merge window between a write and its broadcast.
     */
    private static final long DEFAULT_TRIGGER_DELAY_TIME = 1000L; // 此时间是合并短时间内的广播，不能设置太速

    public static void init(Context context, String currentProcessName, IThreadProxy threadImpl, IVBKVReport reportImpl, long triggerDelayTime) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (TextUtils.isEmpty(currentProcessName)) {
            throw new IllegalArgumentException("currentProcessName must not be null");
        }
        if (threadImpl == null) {
            throw new IllegalArgumentException("threadImpl must not be null");
        }
        if (reportImpl == null) {
            throw new IllegalArgumentException("reportImpl must not be null");
        }


        // For example, 500 and 1000 both become 1000 ms, and 3000 stays 3000 ms.
        if (triggerDelayTime <= DEFAULT_TRIGGER_DELAY_TIME) {
            sTriggerDelayTime = DEFAULT_TRIGGER_DELAY_TIME;
        } else {
            sTriggerDelayTime = triggerDelayTime;
        }

        sContext = context;
        sCurrentProcessName = currentProcessName;
        sThreadImpl = threadImpl;
        sReportImpl = reportImpl;
        // Both sends and the trigger depend on this cache, so it must exist before registration
        // and trigger setup.
        sKVBroadCastDataCache = new KVBroadCastDataCache();
        // action加上包名前缀
        sKVValueChangeAction = sContext.getPackageName()+"."+ sKVValueChangeAction;
        IntentFilter intentFilter = new IntentFilter(sKVValueChangeAction);
        // On API 33 and above the receiver is registered as not exported, so other apps cannot
        // deliver this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sContext.registerReceiver(sReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            sContext.registerReceiver(sReceiver, intentFilter);
        }
        RemoteServiceExceptionFix.fix(sContext, sReceiver);
        // Runs last, after the context, cache and delay have been set.
        initTrigger();
    }

    private static void initTrigger() {
        sScheduledTrigger = new ScheduledTrigger();
        sScheduledTrigger.registerTriggerCallback(sTriggerCallback);
    }

    private static void doOnTrigger() {
        // Caps each broadcast at 20 records; for example, 45 queued records go out as 20, 20 and 5
        // in three broadcasts, one delay apart.
        ArrayList<KVBroadCastData> kvBroadCastData = sKVBroadCastDataCache.poll(20);
        if (kvBroadCastData.size() == 0) {
            return;
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(KV_BROADCAST_DATA_LIST, kvBroadCastData);
        // 用来统计接收广播耗时
        intent.putExtra(SEND_BROADCAST_TIMESTAMP, System.currentTimeMillis());
        intent.setAction(sKVValueChangeAction);
        // Limits delivery to this app's processes; the sender's own receiver also gets the
        // broadcast and filters it out by process name.
        intent.setPackage(sContext.getPackageName());
        // If sending fails, the exception is logged and the polled records are not queued again.
        try {
            sContext.sendBroadcast(intent);
        } catch (Exception e) {
            SimpleLog.i(SimpleLog.BROADCAST_TAG, LogStringUtil.appendExceptionMessage(e, LogStringUtil.newBuilderWithString("KV send broadcast fail : ")));
            e.printStackTrace();
        }

        // 要保证消息都发送完毕
        int cacheSize = sKVBroadCastDataCache.getCacheSize();
        if (cacheSize > 0) {
            sScheduledTrigger.doPendingTrigger(sTriggerDelayTime);

        }
    }

    private <T> void sendValueChangeBroadcast(@NonNull String fileName, @NonNull String key, String valueType, Class<T> valueObjectClass) {
        // Basic values carry an empty class name.
        String valueObjectClassName = valueObjectClass != null ? valueObjectClass.getName() : "";
        KVBroadCastData kvBroadCastData = new KVBroadCastData(fileName, key, valueType, valueObjectClassName, sCurrentProcessName, System.currentTimeMillis());
        sKVBroadCastDataCache.offer(kvBroadCastData);
        // Writes inside one delay window share a single pending trigger run.
        sScheduledTrigger.doPendingTrigger(sTriggerDelayTime);
    }

    @Override
    public void sendBasicValueChangeBroadcast(@NonNull String fileName, @NonNull String key, String valueType) {
        sendValueChangeBroadcast(fileName, key, valueType, null);
    }

    @Override
    public <T> void sendObjectValueChangeBroadcast(@NonNull String fileName, @NonNull String key, @NonNull Class<T> valueObjectClass) {
        sendValueChangeBroadcast(fileName, key, "value_type_object", valueObjectClass);
    }

    static void doReport( @NonNull KVBroadCastData data, long receiveCost){
        // Covers queueing, sending and receiving; for example, a record created at 0 and broadcast
        // at 800 and received at 850 gives 850 here and a receive cost of 50.
        long allStageCost = System.currentTimeMillis() -data.mSendBroadcastTimestamp;
        HashMap<String, Object> params = new HashMap<>();
        params.put("receive_broadcast_cost", receiveCost);
        params.put("all_stage_cost", allStageCost);
        sReportImpl.samplingReport("vbkv_broadcast_statistics", params);
    }

    static ArrayList<KVBroadCastData> getBroadDataList(Intent intent){
        if (intent == null) {
            return null;
        }
        // Sets the class loader before reading the list, so KVBroadCastData can be unparceled.
        addDataClassLoader(intent);
        ArrayList<KVBroadCastData> kvBroadCastDataList = null;
        try {
            // On a deserialization error this logs and returns null, which the receiver treats
            // like an empty list.
            kvBroadCastDataList = intent.getParcelableArrayListExtra(KV_BROADCAST_DATA_LIST);
        } catch (Throwable throwable) {
            SimpleLog.i(SimpleLog.BROADCAST_TAG, LogStringUtil.exceptionMessageToString(throwable, LogStringUtil.newBuilderWithString("KV intent get broadcast datalist fail : ")));
            throwable.printStackTrace();
        }

        return kvBroadCastDataList;
    }

    static boolean addDataClassLoader(Intent intent){
        // 设置ClassLoader，以便反序列化KVBroadCastData
        intent.setExtrasClassLoader(KVBroadCastData.class.getClassLoader());

        return true;
    }

    static void handleKVBroadCastData(@NonNull KVBroadCastData data, long receiveCost){
        String mValueObjectClassName = data.mValueObjectClassName;
        // Only an instance active in this process for that file name can be notified; otherwise
        // the record is dropped.
        VBMMKV mmkvInstance = VBMMKVFactory.getActiveKV(data.mFileName);
        if (!isNeedNotifyObserver(data.mCallerProcessName, data.mKey, data.mValueType, mmkvInstance)) {
            SimpleLog.i(SimpleLog.BROADCAST_TAG, LogStringUtil.appendTwoStringsToString(LogStringUtil.newBuilderThreeStrings("no need notify Observer,  valueObjectClassName = ", data.mValueObjectClassName
            , " callerProcessName = ").append(data.mCallerProcessName).append(" fileName = ").append(data.mFileName).append(" key = ")
            , data.mKey, " , please check context"));
            // Skipped records are logged but not reported.
            return;
        }
        notifyObserver(data.mCallerProcessName, mmkvInstance, data.mKey, data.mValueType, mValueObjectClassName);
        doReport(data, receiveCost);
    }

    static boolean isNeedNotifyObserver(String callerProcessName, String key, String valueType, VBMMKV mmkvInstance) {
        // Drops records this process sent itself.
        if (sCurrentProcessName.equals(callerProcessName)) {
            SimpleLog.i(SimpleLog.BROADCAST_TAG,"callerProcessName equals currentProcessName");
            return false;
        }
        if (TextUtils.isEmpty(key)){
            SimpleLog.i(SimpleLog.BROADCAST_TAG, "key is Empty");
            return false;
        }

        if (TextUtils.isEmpty(valueType)){
            SimpleLog.i(SimpleLog.BROADCAST_TAG, "valueType is Empty");
            return false;
        }
        if (mmkvInstance == null){
            SimpleLog.i(SimpleLog.BROADCAST_TAG, "find nothing from kvfactory");
            return false;
        }

        return true;
    }

    static void notifyObserver(String callerProcessName, @NonNull VBMMKV mmkvInstance, @NonNull String key, @NonNull final String valueType, String valueObjectClassName) {
        Object value;
        // The value is reread from the local MMKV rather than carried in the broadcast; when the
        // key is absent, the defaults are 0, 0L, false, an empty string or an empty set.
        if ("value_type_int".equals(valueType)) {
            value = mmkvInstance.getInteger(key, 0);

        } else if ("value_type_long".equals(valueType)) {
            value = mmkvInstance.getLong(key, 0L);

        } else if ("value_type_boolean".equals(valueType)) {
            value = mmkvInstance.getBool(key, false);

        } else if ("value_type_float".equals(valueType)) {
            value = mmkvInstance.getFloat(key, 0);

        } else if ("value_type_double".equals(valueType)) {
            value = mmkvInstance.getDouble(key, 0);

        } else if ("value_type_bytes".equals(valueType)) {
            value = mmkvInstance.getBytes(key);

        } else if ("value_type_string".equals(valueType)) {
            value = mmkvInstance.getString(key, "");

        } else if ("value_type_string_set".equals(valueType)) {
            value = mmkvInstance.getStringSet(key, new HashSet<String>());

        } else if ("value_type_object".equals(valueType)) {
            // Object values are rebuilt from the class name sent in the record.
            ObjectTypeResult valueForObjectType = getValueForObjectType(mmkvInstance, key, valueObjectClassName);
            if (valueForObjectType.isNotFoundClass){
                /*
                 * 反射找不到类，可能未在proguard文件中keep
                 * */
                SimpleLog.i(SimpleLog.BROADCAST_TAG,LogStringUtil.newBuilderFiveMixed("reflect class fail,  valueObjectClassName = ", valueObjectClassName, " callerProcessName = ", callerProcessName
                        , " mmkv fileName = ").append(mmkvInstance.getName()).append(" key = ").append(key).append(" , please check is it keep in proguard file").toString());
                // When the class cannot be loaded, no observer is notified for this record.
                return;
            }
            value = valueForObjectType.mValue;

        } else {
            /*
             * 未知的valueType，直接抛出异常
             * */
            String sb = LogStringUtil.newBuilderFiveMixed(" valueObjectClassName = ", valueObjectClassName, " callerProcessName = ", callerProcessName, " valueType = ")
                    .append(valueType).append(" mmkv fileName = ").append(mmkvInstance.getName()).append(" key =  = ").append(key).toString();
            // An unknown type tag throws on the sThreadImpl thread instead of notifying.
            throw new RuntimeException(sb);
        }

        boolean isProcessorSavedKey = true;
        mmkvInstance.notifyObserver(key, value, callerProcessName, isProcessorSavedKey);
    }

    @NonNull
    private static ObjectTypeResult getValueForObjectType(@NonNull VBMMKV mmkvInstance, @NonNull String key, String valueObjectClassName) {
        Object value;
        ObjectTypeResult objectTypeResult = new ObjectTypeResult();
        // An empty class name gives a result with isNotFoundClass false and a null mValue, so
        // observers are notified with null.
        if (TextUtils.isEmpty(valueObjectClassName)) {
            /*
            * 类名为空时直接返回空结果
            * */
            return objectTypeResult;

        }

        Class objectClass = null;
        try {
            // Only ClassNotFoundException is caught; it leaves objectClass null, which sets the
            // not-found flag below.
            objectClass = Class.forName(valueObjectClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (objectClass == null) {
            objectTypeResult.isNotFoundClass = true;
            return objectTypeResult;

        }

        value = mmkvInstance.getObjSync(key, objectClass);
        objectTypeResult.mValue = value;
        return objectTypeResult;
    }

    /**
     * Keeps a class that could not be loaded (skip notifying) apart from a null value (notify with
     * null).
     */
    static class ObjectTypeResult{
        public boolean isNotFoundClass;
        public Object mValue;

    }
}

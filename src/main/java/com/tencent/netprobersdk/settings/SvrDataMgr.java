/*
 * Keeps the probe settings for the process. A single instance, created when the class loads, reads
 * the last saved settings JSON from shared preferences, wraps it in SettingsData and queues a
 * background refresh. The refresh runs on the main probe pool and fires only when more than three
 * days have passed since the stored update time, or when that time lies in the future. It then
 * posts a getSettings request to the probe server, swaps in and saves the parsed result, and
 * notifies registered listeners. The IProbeSettings getters read whichever SettingsData is
 * current, while the node setting sends checkDc and checkOc requests through the same JSON
 * envelope.
 */
package com.tencent.netprobersdk.settings;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.netprobersdk.NetProberApi;
import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.common.IApProbeSetting;
import com.tencent.netprobersdk.common.IIcmpPingSetting;
import com.tencent.netprobersdk.common.INodeSetting;
import com.tencent.netprobersdk.common.IProbeSettings;
import com.tencent.netprobersdk.common.ProbeThreadPool;
import com.tencent.netprobersdk.utils.BaseUtil;
import com.tencent.netprobersdk.utils.NetProbeHttpJson;
import com.tencent.netprobersdk.utils.NetProbeHttpJson.HttpJsonRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each IProbeSettings getter delegates to curSettingsData. That field is replaced as a whole and
 * never modified in place, so a reader gets either the old settings or the new ones.
 */
public class SvrDataMgr implements IProbeSettings{
    /**
     * Runs once, from the static initializer. The preference read therefore happens on whichever
     * thread first touches the class, while the network part is handed to the pool by updateOnce.
     */
    private SvrDataMgr(){
        init();
    }

    /**
     * Eager singleton, so getInstance never returns null. NetProberApi.getAppContext() must
     * already work when the class loads; otherwise loadFromDisk falls back to an empty string.
     */
    private static SvrDataMgr sInstance = new SvrDataMgr();

    public static SvrDataMgr getInstance(){
        return sInstance;
    }

    private static final String TAG = "NetProbe/SvrDataMgr";

    // 更新周期
    private static final Long UPDATE_INTERVAL = 3*24*3600*1000L;
    // 拉取更新的url
    private static final String PROBE_SVR = "https://probe.example";
    // 用于测试的svr
    private static final String PROBE_SVR_TEST = "https://probe-test.example";
    /**
     * These paths are appended by requestProbeSvr to either the live or the test base URL.
     */
    private static final String PROBE_API_CHECKDC = "/netpro/checkDc";
    private static final String PROBE_API_CHECKOC = "/netpro/checkOc";
    private static final String PROBE_API_GETSETTINGS = "/netpro/getSettings";

    /**
     * One preferences file holds both the last update time (written by writeUpdateTime) and the
     * last accepted settings JSON (written by saveToDisk).
     */
    private static final String SP_NAME = "net_probe_settings";
    private static final String SP_KEY_UPDATE_TIME = "update_time";
    private static final String SP_KEY_PROBE_SETTINGS_JSON = "probeSettingsJson";

    // 当前生效的配置
    private SettingsData curSettingsData;

    /**
     * Listeners are only ever added here, and no method removes them. They are called on the pool
     * thread from updateOnceSubRun.
     */
    private List<ISvrDataUpdateListener> svrDataUpdateListeners = new ArrayList<>();

    /**
     * Returns 0 when the key is missing or reading fails, which makes needUpdate treat the
     * settings as stale.
     */
    private long getLastUpdateTime(){
        long lastUpdateTime = 0;
        try{
            lastUpdateTime = NetProberApi.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .getLong(SP_KEY_UPDATE_TIME, 0);
            NetProberLogger.i(TAG, "lastUpdateTime:" + lastUpdateTime);
        }catch (Throwable err){
            NetProberLogger.w(TAG, "lastUpdateTime err", err);
        }
        return lastUpdateTime;
    }

    /**
     * Order matters here. curSettingsData is filled from disk before updateOnce queues the
     * refresh, so the getters have a value even if the request fails or has not finished yet.
     */
    private void init(){
        String settingsJson = loadFromDisk();
        curSettingsData = new SettingsData(settingsJson);
        updateOnce();
    }

    /**
     * Returns the inner rsp object saved by an earlier successful update, or an empty string on
     * first run or on any error.
     */
    private String loadFromDisk(){
        String settingsJson = "";
        try{
            settingsJson = NetProberApi.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .getString(SP_KEY_PROBE_SETTINGS_JSON, "");
            NetProberLogger.i(TAG, "loadFromDisk:" + settingsJson);
        }catch (Throwable err){
            NetProberLogger.w(TAG, "loadFromDisk err", err);
        }
        return settingsJson;
    }

    /**
     * Example: with lastUpdateTime 0 (never updated), the difference exceeds 259,200,000 ms, which
     * is 3 days, so an update starts. A stored time later than now also triggers one. The time is
     * written before the request is sent, so a failed request is not retried until the interval
     * passes again.
     */
    private boolean needUpdate(){
        long lastUpdateTime = getLastUpdateTime();
        long curTime = System.currentTimeMillis();
        if(curTime - lastUpdateTime > UPDATE_INTERVAL || curTime < lastUpdateTime){
            // 先把最近更新时间设置上, 再发起更新
            writeUpdateTime();
            return true;
        } else{
            return false;
        }
    }

    /**
     * Runs on the pool thread. A listener that throws stops the listeners after it, and the
     * exception is caught by the catch in updateOnceSubRun.
     */
    private void onSvrSettingUpdate(){
        for(ISvrDataUpdateListener listener: svrDataUpdateListeners){
            listener.onSvrSettingUpdate();
        }
    }

    /**
     * With isMock set, the call sleeps 2 s and returns the canned testDc body without touching the
     * network. An exception while building the request becomes a CODE_EXCEPTION response, so
     * callers get a result instead of a throw.
     */
    private HttpJsonRsp requestCheckDc(boolean isMock, boolean testSvr, String ip){
        if(isMock){
            SystemClock.sleep(2000);
            return new HttpJsonRsp(0, "", this.testDc);
        }

        try{
            JSONObject reqJson = new JSONObject();
            reqJson.put("cmd", "checkDc");
            reqJson.put("ip", ip);

            return requestProbeSvr(testSvr, PROBE_API_CHECKDC, reqJson);
        }catch (Throwable err){
            NetProberLogger.w(TAG, "requestCheckDc err", err);
            return new HttpJsonRsp(NetProbeHttpJson.CODE_EXCEPTION, "requestCheckDc err", "");
        }

    }

    /**
     * Mirrors requestCheckDc, but sends the checkOc command and uses the testOc body for the mock.
     */
    private HttpJsonRsp requestCheckOc(boolean isMock, boolean testSvr, String ip){
        if(isMock){
            SystemClock.sleep(2000);
            return new HttpJsonRsp(0, "", this.testOc);
        }

        try{
            JSONObject reqJson = new JSONObject();
            reqJson.put("cmd", "checkOc");
            reqJson.put("ip", ip);

            return requestProbeSvr(testSvr, PROBE_API_CHECKOC, reqJson);
        }catch (Throwable err){
            NetProberLogger.w(TAG, "requestCheckOc err", err);
            return new HttpJsonRsp(NetProbeHttpJson.CODE_EXCEPTION, "requestCheckOc err", "");
        }
    }

    /**
     * Wraps req as {"base":{busiId, osType, uid}, "req":req}, with uid sent as a string. It is
     * posted with a User-Agent that carries the SDK version, and testSvr selects the test base
     * URL.
     */
    private HttpJsonRsp requestProbeSvr(boolean testSvr, String api, JSONObject req) throws JSONException {
        JSONObject base = new JSONObject();
        base.put("busiId", NetProberApi.getAppBusiId());
        base.put("osType", 1);
        base.put("uid", "" + NetProberApi.getAppUid());

        JSONObject root = new JSONObject();
        root.put("base", base);
        root.put("req", req);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", "NetProAnd/" + NetProberApi.getSdkVerion());

        return NetProbeHttpJson.requestJson(((testSvr?PROBE_SVR_TEST:PROBE_SVR) + api), root.toString(), headerMap);
    }

    /**
     * Sends only the getSettings command with no other fields; the mock returns testSettings after
     * 2 s.
     */
    private HttpJsonRsp requestSettings(boolean isMock, boolean testSvr){
        if(isMock){
            SystemClock.sleep(2000);
            return new HttpJsonRsp(0, "", this.testSettings);
        }

        try{
            JSONObject reqJson = new JSONObject();
            reqJson.put("cmd", "getSettings");

            return requestProbeSvr(testSvr, PROBE_API_GETSETTINGS, reqJson);
        }catch (Throwable err){
            NetProberLogger.w(TAG, "requestSettings err", err);
            return new HttpJsonRsp(NetProbeHttpJson.CODE_EXCEPTION, "requestSettings err", "");
        }
    }

    /**
     * commit() writes synchronously on the calling thread, which here is the pool thread.
     */
    private void saveToDisk(String settingsJson){
        try{
            NetProberLogger.i(TAG, "saveToDisk:" + settingsJson);
            NetProberApi.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SP_KEY_PROBE_SETTINGS_JSON, settingsJson)
                    .commit();
        }catch (Throwable err){
            NetProberLogger.w(TAG, "saveToDisk err", err);
        }
    }

    /**
     * Both the staleness check and the update-time write run inside the pooled task, so the
     * constructing thread does neither of them.
     */
    private void updateOnce(){
        try{
            ProbeThreadPool.getMainPool().execute(new Runnable() {
                @Override
                public void run() {
                    if(needUpdate()){
                        NetProberLogger.w(TAG, "updateOnceSubRun");
                        updateOnceSubRun();
                    }
                }});
        }catch (Throwable err){
            NetProberLogger.w(TAG, "updateOnce err", err);
        }
    }

    /**
     * Steps: request the settings, reject a transport error or an empty body, require a top-level
     * code of 0, then parse rsp into SettingsData. Only a result that passes isParseOK replaces
     * curSettingsData and is saved, so a payload that fails to parse keeps the old settings.
     * Listeners are notified whenever code is 0, whether or not the parse passed. A missing code
     * or rsp field throws JSONException, which is logged and swallowed.
     */
    private void updateOnceSubRun(){
        try{
            HttpJsonRsp settingsRsp = requestSettings(false, false);
            if(settingsRsp.errCode != NetProbeHttpJson.CODE_SUCC
                    || BaseUtil.isEmpty(settingsRsp.rspJsonStr)){
                NetProberLogger.w(TAG, "updateOnceSubRun fail:" + settingsRsp);
                return;
            }
            JSONObject svrRspJson = new JSONObject(settingsRsp.rspJsonStr);
            if(svrRspJson.getInt("code") == 0){
                JSONObject svrRsp = svrRspJson.getJSONObject("rsp");
                SettingsData settingsData = new SettingsData(svrRsp);
                if(settingsData.isParseOK()){
                    curSettingsData = settingsData;
                    // Saves the inner rsp object, not the whole response; init later passes this
                    // string to SettingsData.
                    saveToDisk(svrRsp.toString());
                } else{
                    NetProberLogger.i(TAG, "updateOnceSubRun parse fail:" + svrRsp);
                }
                NetProberLogger.i(TAG, "updateOnceSubRun succ:" + svrRsp);
                // 回调暴露给外部
                onSvrSettingUpdate();
            }else{
                NetProberLogger.w(TAG, "updateOnceSubRun fail:" + settingsRsp);
            }
        }catch (Throwable err){
            NetProberLogger.w(TAG, "updateOnceSubRun inner err", err);
        }
    }

    /**
     * Stores the device's wall-clock time as the start of the next interval.
     */
    private void writeUpdateTime(){
        try{
            NetProberLogger.i(TAG, "writeUpdateTime");
            NetProberApi.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(SP_KEY_UPDATE_TIME, System.currentTimeMillis())
                    .commit();
        }catch (Throwable err){
            NetProberLogger.w(TAG, "writeUpdateTime err", err);
        }
    }

    /**
     * A listener added after an update has run is not called for that update, since updates are
     * not replayed.
     */
    public void addSvrDataUpdateListener(ISvrDataUpdateListener listener){
        svrDataUpdateListeners.add(listener);
    }

    // IProbeSettings interface begin
    @Override
    public String getSettingVersion() {
        return curSettingsData.getSettingVersion();
    }

    @Override
    public IApProbeSetting getApProbeSetting() {
        return curSettingsData.getApProbeSetting();
    }

    @Override
    public IIcmpPingSetting getIcmpPingSetting() {
        return curSettingsData.getIcmpPingSetting();
    }

    @Override
    public INodeSetting getNodeSetting() {
        // Returns the fixed anonymous object, not curSettingsData's node setting, so checkDc and
        // checkOc go to the live server. Only isSupportIpv6 follows the current settings.
        return nodeSetting;
    }
    // IProbeSettings interface end

    private INodeSetting nodeSetting = new INodeSetting() {
        @Override
        public HttpJsonRsp checkDc(String ip) {
            // Runs synchronously on the caller's thread and can block for the HTTP connect and
            // read timeouts.
            return requestCheckDc(false, false, ip);
        }

        @Override
        public HttpJsonRsp checkOc(String ip) {
            return requestCheckOc(false, false, ip);
        }

        @Override
        public boolean isSupportIpv6() {
            return curSettingsData.getNodeSetting().isSupportIpv6();
        }
    };

    // mock responses, returned when isMock is set
    private String testSettings = "{\n" +
            "    \"code\":0,\n" +
            "    \"msg\":\"OK\",\n" +
            "    \"rsp\":{\n" +
            "        \"version\":\"1.0\",\n" +
            "        \"apProbeSetting\":{\n" +
            "            \"weakSwitchTime\":5000,\n" +
            "            \"weakSignalWaveTime\":8000,\n" +
            "            \"weakSignalLevel\":2,\n" +
            "            \"weakWaveSignalLevel\":1\n" +
            "        },\n" +
            "        \"icmpSetting\":{\n" +
            "            \"validPeriod\":10,\n" +
            "            \"count\":10,\n" +
            "            \"interval\":400,\n" +
            "            \"deadline\":5,\n" +
            "            \"dnsTimeout\":3000,\n" +
            "            \"targets\":[\n" +
            "                \"119.29.29.29\",\n" +
            "                \"223.6.6.6\"\n" +
            "             ],\n" +
            "            \"weakLines\":{\n" +
            "            \"weakLineWifi\":{\n" +
            "                \"highPackLoss\":15,\n" +
            "                \"highRtt\":200,\n" +
            "                \"packLossDiff\":1,\n" +
            "                 \"rttDiff\":50\n" +
            "            }, \n"+
            "            \"weakLine4g\":{\n" +
            "                \"highPackLoss\":15,\n" +
            "                \"highRtt\":300,\n" +
            "                \"packLossDiff\":5,\n" +
            "                \"rttDiff\":100\n" +
            "            },\n" +
            "            \"weakLine5g\":{\n" +
            "                \"highPackLoss\":15,\n" +
            "                \"highRtt\":200,\n" +
            "                \"packLossDiff\":1,\n" +
            "                \"rttDiff\":50\n" +
            "            }\n" +
            "            }\n" +
            "        },\n" +

            "        \"nodeSetting\":{\n" +
            "            \"supportIpv6\":\"0\"\n"+
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Canned checkDc response returned when requestCheckDc is called with isMock. It has the same
     * code/msg/rsp layout as a live response.
     */
    private String testDc = "{\n" +
            "    \"code\":0,\n" +
            "    \"msg\":\"OK\",\n" +
            "    \"rsp\":{\n" +
            "        \"currUsability\":1,\n" +
            "        \"currIdc\":{\n" +
            "            \"name\":\"sz_cm\"\n" +
            "        },\n" +
            "        \"contrastIdc\":{\n" +
            "            \"name\":\"sh_cm\",\n" +
            "            \"ip\":\"125.125.125.125\"\n" +
            "        }\n" +
            "    }\n" +
            "}\n";

    /**
     * Canned checkOc response returned when requestCheckOc is called with isMock.
     */
    private String testOc = "{\n" +
            "    \"code\":0,\n" +
            "    \"msg\":\"OK\",\n" +
            "    \"rsp\":{\n" +
            "        \"currUsability\":0,\n" +
            "        \"currIdc\":{\n" +
            "            \"name\":\"中国移动\"\n" +
            "        }\n" +
            "    }\n" +
            "}\n";
}

/*
 * Holds probe configuration parsed from a JSON string or object and exposes it through three
 * setting views: AP probing, ICMP pinging and node options. Parsing is all-or-nothing. The first
 * missing key, out-of-range value or parse error stops it with parseOK still false, and the
 * constructor then overwrites every field with built-in defaults. The anonymous setting objects
 * read the outer fields directly, so they reflect whatever values construction left. The ICMP view
 * also picks a weak line of loss and RTT thresholds by network type.
 */
package com.tencent.netprobersdk.settings;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.apmonitor.NetType;
import com.tencent.netprobersdk.common.IApProbeSetting;
import com.tencent.netprobersdk.common.IIcmpPingSetting;
import com.tencent.netprobersdk.common.INodeSetting;
import com.tencent.netprobersdk.common.IProbeSettings;
import com.tencent.netprobersdk.common.IcmpTarget;
import com.tencent.netprobersdk.utils.BaseUtil;
import com.tencent.netprobersdk.utils.NetProbeHttpJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置数据实现类
 * 
 */
public class SettingsData implements IProbeSettings {
    private static final String TAG = "NetProbe/SettingsData";

    /**
     * 默认版本
     */
    private static final String DEF_SETTING_VERSION = "0.0";

    /**
     * Parsed replacements for this and the wave time below must lie in 1000..10000.
     */
    private static final int DEF_WEAK_AP_SWITCH_TIME = 5000;

    private static final int DEF_WEAK_SIGNAL_WAVE_TIME = 5000;

    /**
     * 默认弱信号强度
     */
    private static final int DEF_WEAK_SIGNAL_LEVEL = 2;

    /**
     * 默认弱波动信号强度
     */
    private static final int DEF_WEAK_WAVE_SIGNAL_LEVEL = 1;

    /**
     * 默认探测地址
     */
    private static final String DEF_ICMP_TARGE_1 = "119.29.29.29";

    /**
     * 默认探测地址
     */
    private static final String DEF_ICMP_TARGE_2 = "223.6.6.6";

    /**
     * 默认有效期
     */
    private static final int DEF_VALID_PERIOD = 10;

    /**
     * 默认ping次数
     */
    private static final int DEF_PING_COUNT = 10;

    /**
     * 默认ping间隔
     */
    private static final int DEF_PING_INTERVAL = 400;

    /**
     * 默认ping超时间
     */
    private static final int DEF_DEAD_LINE = 5;

    /**
     * DNS超时
     */
    private static final int DEF_DNS_TIMEOUT = 3000;

    /**
     * 默认网络WIFI弱线
     */
    private static final WeakLine DEF_WEAK_LINE_WIFI = new WeakLine(15, 200, 1, 50);
    /**
     * 默认网络4G弱线
     */
    private static final WeakLine DEF_WEAK_LINE_4_G = new WeakLine(15, 300, 5, 100);
    /**
     * 默认网络5G弱线
     */
    private static final WeakLine DEF_WEAK_LINE_5_G = new WeakLine(15, 200, 1, 50);

    /**
     * 默认是否支持v6
     */
    private static final boolean DEF_SUPPORT_IPV_6 = false;
    /**
     * Holds either the parsed targets, each with a recognised type and at least one in total, or
     * the two default targets.
     */
    private List<IcmpTarget> targets;
    private WeakLine weakLineWifi;
    private WeakLine weakLine4g;
    private WeakLine weakLine5g;
    private String settingVersion;
    /**
     * Set true only as the last step of parse(JSONObject), after every check has passed.
     */
    private boolean parseOK;
    private int weakApSwitchTime;
    private int weakSignalWaveTime;
    private int weakSignalLevel;
    private int weakWaveSignalLevel;


    private int validPeriod;
    private int pingCount;
    private int pingInterval;
    private int deadLine;
    private int dnsTimeout;
    /**
     * Stays false unless nodeSetting.supportIpv6 is the string "1"; a missing nodeSetting section
     * is allowed.
     */
    private boolean supportIpv6;

    private IApProbeSetting apProbeSetting = new IApProbeSetting() {
        @Override
        public int getWeakApSwitchTime() {
            return weakApSwitchTime;
        }

        @Override
        public int getWeakSignalWaveTime() {
            return weakSignalWaveTime;
        }

        @Override
        public int getWeakSignalLevel() {
            return weakSignalLevel;
        }

        @Override
        public int getWeakWaveSignalLevel() {
            return weakWaveSignalLevel;
        }
    };

    /**
     * Each getter reads the outer field at call time, so values are those left after parsing or
     * defaults.
     */
    private IIcmpPingSetting icmpPingSetting = new IIcmpPingSetting() {
        @Override
        public int getValidPeriod() {
            return validPeriod;
        }

        @Override
        public int getPingCount() {
            return pingCount;
        }

        @Override
        public int getPingInterval() {
            return pingInterval;
        }

        @Override
        public int getDeadLine() {
            return deadLine;
        }

        @Override
        public int getDnsTimeout() {
            return dnsTimeout;
        }

        @Override
        public List<IcmpTarget> getTargets() {
            return targets;
        }

        // Wi-Fi and 5G have their own lines, and every other network type falls back to the 4G
        // line. With defaults, a 4G network gets high loss 15, high RTT 300, loss diff 5 and RTT
        // diff 100.
        private WeakLine weakLineForNetType(NetType netType) {
            WeakLine weak = weakLine4g;
            if (netType == NetType.NetType_wifi) {
                weak = weakLineWifi;
            } else if (netType == NetType.NetType_5g) {
                weak = weakLine5g;
            }
            return weak;
        }

        @Override
        public int getHighPackLossRatio(NetType netType) {
            return weakLineForNetType(netType).highPackLossRatio;
        }

        @Override
        public int getPackLossDiff(NetType netType) {
            return weakLineForNetType(netType).packLossDiff;
        }

        @Override
        public int getHighRtt(NetType netType) {
            return weakLineForNetType(netType).highRtt;
        }

        @Override
        public int getRttDiff(NetType netType) {
            return weakLineForNetType(netType).rttDiff;
        }
    };

    private INodeSetting nodeSetting = new INodeSetting() {
        @Override
        public boolean isSupportIpv6() {
            return supportIpv6;
        }

        @Override
        public NetProbeHttpJson.HttpJsonRsp checkDc(String dc) {
            return null;
        }

        @Override
        public NetProbeHttpJson.HttpJsonRsp checkOc(String oc) {
            return null;
        }
    };

    /**
     * 构造函数，解析json字符串
     * @param dataStr 配置数据的json字符串
     */
    public SettingsData(String dataStr) {
        // An empty string skips parsing and leaves parseOK false, so defaults apply; malformed
        // JSON or any failed check does the same.
        parse(dataStr);

        if (!parseOK) {
            clearToDefault();
        }
        NetProberLogger.i(TAG, "SettingsData parse str from:\n" + dataStr + "\nto:\n" + this);
    }

    /**
     * Replaces every field, so values stored by a parse that stopped partway are all discarded;
     * the weak lines become the shared static default instances.
     */
    private void clearToDefault() {
        settingVersion = DEF_SETTING_VERSION;
        weakApSwitchTime = DEF_WEAK_AP_SWITCH_TIME;
        weakSignalWaveTime = DEF_WEAK_SIGNAL_WAVE_TIME;
        weakSignalLevel = DEF_WEAK_SIGNAL_LEVEL;
        weakWaveSignalLevel = DEF_WEAK_WAVE_SIGNAL_LEVEL;
        targets = new ArrayList<IcmpTarget>();
        targets.add(new IcmpTarget(DEF_ICMP_TARGE_1));
        targets.add(new IcmpTarget(DEF_ICMP_TARGE_2));
        validPeriod = DEF_VALID_PERIOD;
        pingCount = DEF_PING_COUNT;
        pingInterval = DEF_PING_INTERVAL;
        deadLine = DEF_DEAD_LINE;
        dnsTimeout = DEF_DNS_TIMEOUT;
        weakLineWifi = DEF_WEAK_LINE_WIFI;
        weakLine4g = DEF_WEAK_LINE_4_G;
        weakLine5g = DEF_WEAK_LINE_5_G;
        supportIpv6 = DEF_SUPPORT_IPV_6;
    }

    /**
     * Inclusive range check: isValidNum(5, 5, 50) is true, isValidNum(4, 5, 50) is false.
     */
    private boolean isValidNum(int value, int min, int max) {
        boolean valid = true;
        if (value < min || value > max) {
            valid = false;
        }

        return valid;
    }

    /**
     * Errors from building the JSONObject are caught and logged here; parseOK then stays false.
     */
    private void parse(String dataStr) {
        try {
            if (!BaseUtil.isEmpty(dataStr)) {
                JSONObject jsonObject = new JSONObject(dataStr);
                parse(jsonObject);
            }
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "parse str err:" + dataStr, e);
        }
    }

    /**
     * Per-network thresholds. highPackLossRatio and highRtt are served by getHighPackLossRatio and
     * getHighRtt. packLossDiff and rttDiff are served by getPackLossDiff and getRttDiff, which
     * NodePingTask uses as the margins for judging the contrast node better.
     */
    private static class WeakLine {
        int highPackLossRatio;
        int highRtt;

        int packLossDiff;
        int rttDiff;

        public WeakLine(int highPackLossRatio, int highRtt, int packLossDiff, int rttDiff) {
            this.highPackLossRatio = highPackLossRatio;
            this.highRtt = highRtt;
            this.packLossDiff = packLossDiff;
            this.rttDiff = rttDiff;
        }

        @Override
        public String toString() {
            return "" + highPackLossRatio + "/" + highRtt + "/" + packLossDiff + "/" + rttDiff;
        }
    }

    /**
     * Returns null when a value is out of range (loss 1..100, RTT 50..5000, loss diff 0..100, RTT
     * diff 10..1000). A missing object or key throws JSONException instead, which parse catches.
     * Either way parsing fails.
     */
    private WeakLine parseWeakLine(JSONObject jsonObject, String key) throws JSONException {
        JSONObject weakLineJson = jsonObject.getJSONObject(key);
        int highPackLossJson = weakLineJson.getInt("highPackLoss");
        if (!isValidNum(highPackLossJson, 1, 100)) {
            return null;
        }

        int highRttJson = weakLineJson.getInt("highRtt");
        if (!isValidNum(highRttJson, 50, 5000)) {
            return null;
        }

        int packLossDiffJson = weakLineJson.getInt("packLossDiff");
        if (!isValidNum(packLossDiffJson, 0, 100)) {
            return null;
        }

        int rttDiffJson = weakLineJson.getInt("rttDiff");
        if (!isValidNum(rttDiffJson, 10, 1000)) {
            return null;
        }

        WeakLine parsedWeakLine = new WeakLine(highPackLossJson, highRttJson, packLossDiffJson, rttDiffJson);
        return parsedWeakLine;
    }

    @Override
    public IApProbeSetting getApProbeSetting() {
        return apProbeSetting;
    }

    @Override
    public IIcmpPingSetting getIcmpPingSetting() {
        return icmpPingSetting;
    }

    @Override
    public INodeSetting getNodeSetting() {
        return nodeSetting;
    }

    @Override
    public String getSettingVersion() {
        return settingVersion;
    }

    /**
     * 是否有效配置数据
     * @return 是否有效
     */
    public boolean isParseOK() {
        return parseOK;
    }

    /**
     * 构造函数，解析一个json对象
     * @param jsonObject json对象
     */
    public SettingsData(JSONObject jsonObject) {
        // Same flow as the string constructor, minus the string-to-JSON step.
        parse(jsonObject);
        if (!parseOK) {
            clearToDefault();
        }
        NetProberLogger.i(TAG, "SettingsData parse json from:\n" + jsonObject + "\nto:\n" + this);
    }

    private void parse(JSONObject jsonObject) {
        try {
            // Every get call throws when its key is missing or of the wrong type, and the catch
            // below then ends parsing with parseOK false.
            settingVersion = jsonObject.getString("version");

            JSONObject apProbeJson = jsonObject.getJSONObject("apProbeSetting");
            weakApSwitchTime = apProbeJson.getInt("weakSwitchTime");
            // Each early return leaves parseOK false; fields already assigned are later
            // overwritten by clearToDefault.
            if (!isValidNum(weakApSwitchTime, 1000, 10000)) {
                return;
            }
            weakSignalWaveTime = apProbeJson.getInt("weakSignalWaveTime");
            if (!isValidNum(weakSignalWaveTime, 1000, 10000)) {
                return;
            }
            weakSignalLevel = apProbeJson.getInt("weakSignalLevel");
            // Both signal levels must lie in 0..3.
            if (!isValidNum(weakSignalLevel, 0, 3)) {
                return;
            }
            weakWaveSignalLevel = apProbeJson.getInt("weakWaveSignalLevel");
            if (!isValidNum(weakWaveSignalLevel, 0, 3)) {
                return;
            }

            JSONObject icmpPingJson = jsonObject.getJSONObject("icmpSetting");
            validPeriod = icmpPingJson.getInt("validPeriod");
            // Accepted ranges: validPeriod 3..30, count 5..50, interval 200..2000.
            if (!isValidNum(validPeriod, 3, 30)) {
                return;
            }
            pingCount = icmpPingJson.getInt("count");
            if (!isValidNum(pingCount, 5, 50)) {
                return;
            }
            pingInterval = icmpPingJson.getInt("interval");
            if (!isValidNum(pingInterval, 200, 2000)) {
                return;
            }
            deadLine = icmpPingJson.getInt("deadline");
            // The lower bound is count times interval, converted to seconds by integer division.
            // Count 10 and interval 400 give 4000 / 1000 = 4, so the deadline must be 4..20. Count
            // 50 and interval 2000 give a bound of 100, above 20, so no deadline passes.
            if (!isValidNum(deadLine, (pingCount * pingInterval) / 1000, 20)) {
                return;
            }
            dnsTimeout = icmpPingJson.getInt("dnsTimeout");
            if (!isValidNum(dnsTimeout, 200, 20000)) {
                return;
            }

            JSONArray targetsJson = icmpPingJson.getJSONArray("targets");
            // At least one target is required. A single empty or unrecognised entry fails the
            // whole parse rather than being skipped.
            if (targetsJson.length() <= 0) {
                return;
            }
            targets = new ArrayList<IcmpTarget>();
            for (int i = 0; i < targetsJson.length(); i++) {
                String targetStr = targetsJson.getString(i);
                if (BaseUtil.isEmpty(targetStr)) {
                    return;
                }
                IcmpTarget target = new IcmpTarget(targetStr);
                if (target.getTargetType() == IcmpTarget.IcmpTargetType.ICMP_TARGET_TYPE_UNKNOWN) {
                    return;
                }
                targets.add(target);
            }

            JSONObject weakLineJson = icmpPingJson.getJSONObject("weakLines");
            // All three weak lines must parse; a null result means one of their values was out of
            // range.
            weakLineWifi = parseWeakLine(weakLineJson, "weakLineWifi");
            if (weakLineWifi == null) {
                return;
            }
            weakLine4g = parseWeakLine(weakLineJson, "weakLine4g");
            if (weakLine4g == null) {
                return;
            }
            weakLine5g = parseWeakLine(weakLineJson, "weakLine5g");
            if (weakLine5g == null) {
                return;
            }

            // Optional section: optJSONObject and optString return a fallback instead of throwing,
            // so its absence keeps IPv6 off.
            JSONObject nodeSetting = jsonObject.optJSONObject("nodeSetting");
            if (null != nodeSetting) {
                if ("1".equals(nodeSetting.optString("supportIpv6"))) {
                    supportIpv6 = true;
                }
            }

            parseOK = true;
        } catch (Throwable e) {
            NetProberLogger.w(TAG, "parse json err", e);
        }
    }

    /**
     * Lists every field on its own line for the constructor logs.
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder("version:");
        buf.append(settingVersion).append("\n");

        buf.append("weakApSwitchTime:").append(weakApSwitchTime).append("\n");
        buf.append("weakSignalWaveTime:").append(weakSignalWaveTime).append("\n");
        buf.append("weakSignalLevel:").append(weakSignalLevel).append("\n");
        buf.append("weakWaveSignalLevel:").append(weakWaveSignalLevel).append("\n");
        buf.append("targets:").append(targets).append("\n");
        buf.append("validPeriod:").append(validPeriod).append("\n");
        buf.append("pingCount:").append(pingCount).append("\n");
        buf.append("pingInterval:").append(pingInterval).append("\n");
        buf.append("deadLine:").append(deadLine).append("\n");
        buf.append("dnsTimeout:").append(dnsTimeout).append("\n");
        buf.append("weakLineWifi:").append(weakLineWifi).append("\n");
        buf.append("weakLine4g:").append(weakLine4g).append("\n");
        buf.append("weakLine5g:").append(weakLine5g).append("\n");
        buf.append("supportIpv6:").append(supportIpv6).append("\n");
        buf.append("parseOK:").append(parseOK).append("\n");

        return buf.toString();
    }
}

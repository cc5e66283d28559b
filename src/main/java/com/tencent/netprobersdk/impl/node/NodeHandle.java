/*
 * A probe-chain step that classifies the probed host by asking a node service about its address.
 * doHandle resolves the target to an IP through getRealTargetIp and checks that it is IPv4 or
 * IPv6. Unless IPv6 is unsupported, it then calls doSvrProbe, which runs the DC or OC check,
 * parses the JSON reply and records client IP and location through parseClientInfo. A negative
 * usability value sets a scheduling code; any other outcome falls back to
 * PRC_BIZ_INNER_ISSUE_WITHOUT_CONTRAST. doHandle returns false on every path.
 */
package com.tencent.netprobersdk.impl.node;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.common.AbsProbeHandle;
import com.tencent.netprobersdk.common.INodeSetting;
import com.tencent.netprobersdk.common.IProbeSettings;
import com.tencent.netprobersdk.common.ProbeRequest;
import com.tencent.netprobersdk.common.ProbeTask;
import com.tencent.netprobersdk.utils.BaseUtil;
import com.tencent.netprobersdk.utils.IpAddrUtil;
import com.tencent.netprobersdk.utils.NetProbeHttpJson;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.net.InetAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class NodeHandle extends AbsProbeHandle {
    private static final String TAG = "NetProbe/NodeHandle";

    public NodeHandle(IProbeSettings probeSettings) {
        super(probeSettings);
    }

    // 返回是否已决策出结论，不需要继续后续流程
    private boolean doSvrProbe(ProbeTask task, INodeSetting nodeSetting, boolean isDc, String targetIp) {
        NetProbeHttpJson.HttpJsonRsp rsp = null;
        if (isDc) {
            rsp = nodeSetting.checkDc(targetIp);
        } else {
            rsp = nodeSetting.checkOc(targetIp);
        }
        NetProberLogger.w(TAG, LogStringUtil.newBuilderWithString("task:").append(task.getIndex()).append(" probe svr request err:").append(rsp.errCode).append(",").append(rsp.errMsg).toString());
        if (rsp.errCode == 0) {
            try {
                JSONObject jsonObject = new JSONObject(rsp.rspJsonStr);
                // getInt and getJSONObject throw JSONException on a missing or mistyped field; the
                // catch handles it and the method returns false.
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    String msg = jsonObject.optString("msg");
                    NetProberLogger.w(TAG, "task:" + task.getIndex() + " probe svr code err:" + code + "," + msg);
                } else {
                    JSONObject rspJsonObj = jsonObject.getJSONObject("rsp");
                    // Client info is recorded before currUsability is read, so it reaches the
                    // report even when that field is missing.
                    parseClientInfo(task, rspJsonObj);
                    int currUsability = rspJsonObj.getInt("currUsability");
                    // -1, -2 and -3 map to the over-sea, over-ISP and over-region codes. Other
                    // negatives become PRC_SCH_UNDEFINE_CODE, and zero or positive values give no
                    // conclusion.
                    if (currUsability == -1) {
                        task.setProbeCode(ProbeRetCode.PRC_SCH_OVER_SEA);
                        return true;
                    } else if (currUsability == -2) {
                        task.setProbeCode(ProbeRetCode.PRC_SCH_OVER_ISP);
                        return true;
                    } else if (currUsability == -3) {
                        task.setProbeCode(ProbeRetCode.PRC_SCH_OVER_REGION);
                        return true;
                    } else if (currUsability < 0) {
                        task.setProbeCode(ProbeRetCode.PRC_SCH_UNDEFINE_CODE);
                        return true;
                    }
                }
            } catch (JSONException e) {
                NetProberLogger.w(TAG, LogStringUtil.newBuilderWithString("task:").append(task.getIndex()).append(" probe svr data err:").append(rsp.rspJsonStr).toString(), e);
            }
        }
        return false;
    }

    // 获取最终探测目标ip（domain的话需要解析）
    private String getRealTargetIp(ProbeTask task) {
        String targetIp = task.getRequest().getProbeHostIp();
        String targetDomain = task.getRequest().getProbeHostDomain();
        if (BaseUtil.isEmpty(targetIp)) {
            if (BaseUtil.isEmpty(targetDomain)) {
                return "";
            } else {
                try {
                    targetIp = InetAddress.getByName(targetDomain).getHostAddress();
                    NetProberLogger.i(TAG, "task:" + task.getIndex() + " hostProbeIp not set, dns:" + targetDomain + " > " + targetIp);
                    // The address is reported as hIp only when it came from DNS.
                    task.putReportData("hIp", targetIp);
                } catch (Throwable e) {
                    task.setProbeCode(ProbeRetCode.PRC_SDK_PROBE_DNS_FAIL);
                    return "";
                }
            }
        }
        return targetIp;
    }

    /**
     * Both fields are optional: empty strings are not reported, and a missing clientInfo object is
     * only logged as null.
     */
    private void parseClientInfo(ProbeTask task, JSONObject rspJsonObj) {
        JSONObject clientInfo = rspJsonObj.optJSONObject("clientInfo");
        if (clientInfo != null) {
            String ip = clientInfo.optString("Ip");
            String loc = clientInfo.optString("location");
            if (!BaseUtil.isEmpty(ip)) {
                task.putReportData("clientIp", ip);
            }
            if (!BaseUtil.isEmpty(loc)) {
                task.putReportData("clientLoc", loc);
            }
        }
        NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("task:").append(task.getIndex()).append(" contrastDc... clientInfo:").append(clientInfo).toString());
    }

    @Override
    public boolean doHandle(ProbeTask task) {
        // 解析正确的网络目标
        String targetIp = getRealTargetIp(task);
        // An empty target skips every check below; any code already set by getRealTargetIp stands.
        if (!TextUtils.isEmpty(targetIp)) {
            // 校验ip的合法性
            boolean isIpv6 = false;
            // IPv4 is tried first. An address that is neither IPv4 nor IPv6 is rejected with
            // PRC_SDK_PROBE_IP_ILLEGAL without contacting the service.
            if (!IpAddrUtil.isValidIpv4(targetIp)) {
                if (IpAddrUtil.isValidIpv6(targetIp)) {
                    isIpv6 = true;
                } else {
                    task.setProbeCode(ProbeRetCode.PRC_SDK_PROBE_IP_ILLEGAL);
                    NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("task:").append(task.getIndex()).append(" finish handle task:").append(task).append(", needNext:").append(false).toString());
                    return false;
                }
            }

            task.putReportData("isIpv6", isIpv6 ? "1" : "0");

            INodeSetting nodeSetting = probeSettings.getNodeSetting();
            boolean isDc = task.getRequest().getProbeType() == ProbeRequest.ProbeHostType.PROBE_HOST_TYPE_DC;
            boolean hasResult = false;
            // With IPv6 unsupported, hasResult stays false, so the task falls through to the
            // no-contrast code below.
            if (isIpv6 && !nodeSetting.isSupportIpv6()) {
                // 不支持ipv6时跳过服务探测
            } else {
                hasResult = doSvrProbe(task, nodeSetting, isDc, targetIp);
            }

            if (!hasResult) {
                // 未得出结论时，判定为无对比的内部问题
                task.setProbeCode(ProbeRetCode.PRC_BIZ_INNER_ISSUE_WITHOUT_CONTRAST);
            }
        }

        NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("task:").append(task.getIndex()).append(" finish handle task:").append(task).append(", needNext:").append(false).toString());
        return false;
    }

}

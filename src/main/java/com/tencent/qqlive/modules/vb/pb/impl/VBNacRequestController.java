/*
 * Fetches per-domain lists of server IPs and hands them to VBPBNetwork. In the main process,
 * updateNacList sends a DispatchRequest for the known domains; a good reply is stored in the
 * key-value store under "naclist" with notify on, then parsed by setNacList. Other processes never
 * send the request. Instead their constructor registers mNacUpdateListener, which decodes the
 * stored bytes when that key changes and feeds them to the same setNacList. VBPBConfig needs its
 * config set before the first getInstance call, because the constructor asks it for the process
 * type.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;
import trpc.ias.accessDispQuery.DispatchUnitResult;
import trpc.ias.accessDispQuery.Endpoint;

class VBNacRequestController {
    /**
     * The same key is written by onSuccess in the main process and watched by mNacUpdateListener
     * elsewhere, so both sides depend on this one string.
     */
    private static final String KV_NAC_KEY = "naclist";

    private static final int NAC_IP_TYPE_MAIN = 1;
    private static final int NAC_IP_TYPE_STANDBY = 2;

    /**
     * Replaced by a fresh listener on each updateNacList call that reaches the send.
     */
    private IVBPBListener mNacListener;

    /**
     * Holder class: the JVM creates sInstance once, on the first use of getInstance, even under
     * concurrent calls.
     */
    private static class VBNacReuqestControllerHolder {
        private static VBNacRequestController sInstance = new VBNacRequestController();
    }

    protected VBNacRequestController() {
        if (!VBPBConfig.isMainProcess()) {
            registerMainProcessNacUpdateListener();
        }
    }

    /**
     * Puts main IPs at the front and standby IPs at the back, dropping null entries, empty IPs,
     * missing types and any other type. Each main IP is inserted at index 0, so mains end up
     * reversed: standby A, main B, main C gives [C, B, A].
     */
    private List<String> parseNacIpList(List<Endpoint> endpointList) {
        List<String> ipList = new ArrayList<>();
        for (int i = 0; i < endpointList.size(); i++) {
            Endpoint endpoint = endpointList.get(i);
            if (endpoint == null || TextUtils.isEmpty(endpoint.ip) ||
                endpoint.type == null) {
                continue;
            }

            if (endpoint.type == NAC_IP_TYPE_MAIN) {
                ipList.add(0, endpoint.ip);
            } else if (endpoint.type == NAC_IP_TYPE_STANDBY) {
                ipList.add(endpoint.ip);
            }
        }

        return ipList;
    }

    private IVBPBListener<DispatchRequest, DispatchResponse> createPBListener() {
        return new IVBPBListener<DispatchRequest, DispatchResponse>() {
            @Override
            public void onFailure(int requestId,
                                  int errorCode,
                                  DispatchRequest request,
                                  DispatchResponse dispatchResponse,
                                  Throwable error) {
                VBPBLog.e("NXNetwork_PB_Nac", "get nac list fail, errCode :" + errorCode, error);
            }

            @Override
            public void onSuccess(int requestId,
                                  DispatchRequest request,
                                  DispatchResponse dispatchResponse) {
                if (dispatchResponse == null) {
                    VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() response is null");
                    return;
                }

                VBPBLog.i("NXNetwork_PB_Nac", dispatchResponse.toString());
                // A reply with a non-null, non-zero code is only logged; the stored bytes and the
                // cached list are left as they are.
                if (dispatchResponse.code != null && dispatchResponse.code != 0) {
                    VBPBLog.i("NXNetwork_PB_Nac", new StringBuilder("onSuccess() response err code :")
                                                           .append(dispatchResponse.code)
                                                           .toString());
                    return;
                }
                // Storing with notify true before parsing is what lets other processes receive the
                // same bytes. The encoded reply is stored even if setNacList then finds no usable
                // domain.
                VBPBKV.put(KV_NAC_KEY, dispatchResponse.encode(), true);
                setNacList(dispatchResponse);
            }
        };
    }

    public static VBNacRequestController getInstance() {
        return VBNacReuqestControllerHolder.sInstance;
    }

    /**
     * Registered only in non-main processes (see the constructor). updateValue is the inherited
     * field holding the new value and is decoded here as DispatchResponse bytes; any decode or
     * parse error is logged and dropped.
     */
    OnValueChangeListener mNacUpdateListener = new OnValueChangeListener(KV_NAC_KEY) {

            @Override
            public void onValueUpdateSuccess() {
                if (updateValue == null) {
                    return;
                }

                try {
                    VBPBLog.i("NXNetwork_PB_Nac", "sub process receive nac update event");
                    DispatchResponse dispatchResponse = DispatchResponse.ADAPTER.decode((byte[]) updateValue);
                    setNacList(dispatchResponse);
                } catch (Throwable e) {
                    VBPBLog.e("NXNetwork_PB_Nac", "sub process receive nac data , convert fail", e);
                }
            }

            @Override
            public void onValueUpdateFail() {

            }
    };

    public void registerMainProcessNacUpdateListener() {
        VBPBKV.registerValueChangeListener(mNacUpdateListener);
    }

    /**
     * Builds a domain-to-IP-lists map and publishes it. It returns false, leaving the cache
     * untouched, when there are no unit results or every entry is skipped for an empty domain or a
     * null result. A domain whose endpoints yield no IPs still gets an entry with empty lists.
     */
    protected boolean setNacList(DispatchResponse dispatchResponse) {
        Map<String, DispatchUnitResult> map = dispatchResponse.unitResults;
        if (map == null || map.isEmpty()) {
            VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() result is empty");
            return false;
        }

        HashMap<String, VBPBNetworkNacListInfo> nacIpMap = new HashMap<>();
        for (Map.Entry<String, DispatchUnitResult> entrySet: map.entrySet()) {
            String domain = entrySet.getKey();
            if (TextUtils.isEmpty(domain)) {
                VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() nac domain is null");
                continue;
            }

            DispatchUnitResult unitResult = entrySet.getValue();
            if (unitResult == null) {
                VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() nac unit result is null");
                continue;
            }

            List<String> v4IpList = parseNacIpList(unitResult.endpoints);
            List<String> v6IpList = parseNacIpList(unitResult.v6Endpoints);

            VBPBNetworkNacListInfo nacListInfo = new VBPBNetworkNacListInfo();
            nacListInfo.putV4List(v4IpList);
            nacListInfo.putV6List(v6IpList);
            nacIpMap.put(domain, nacListInfo);
        }

        if (nacIpMap.isEmpty()) {
            VBPBLog.i("NXNetwork_PB_Nac", "onSuccess() nac map is null");
            return false;
        }

        VBPBNetwork.setNacList(nacIpMap);

        return true;
    }

    /**
     * Clearing first drops a stale list even when no new request is sent, for example after a
     * disconnect. The default domain is appended when absent: list [d1] with default d2 requests
     * [d1, d2], while an empty list with an empty default sends nothing.
     */
    void updateNacList(VBPBNetworkState networkState) {
        // 重置缓存
        VBPBNetwork.setNacList(null);
        // 如果是子进程，就不主动请求了
        if (!VBPBConfig.isMainProcess()) {
            return;
        }
        // 网络断开，就不请求了
        if (networkState == VBPBNetworkState.NETWORK_STATE_DISCONNECT) {
            VBPBLog.i("NXNetwork_PB_Nac", "update nac list cancel, network disconnect");
            return;
        }

        List<String> domainList = VBPBNetwork.getDomainList();
        if (domainList == null) {
            domainList = new ArrayList<>();
        }

        String defaultDomain = VBPBNetwork.getDomain();

        if (domainList.isEmpty() && TextUtils.isEmpty(defaultDomain)) {
            VBPBLog.i("NXNetwork_PB_Nac", "update nac list fail, domainList is empty");
            return;
        }

        // 默认domain不在列表中时加入列表
        if (!domainList.contains(defaultDomain) && !TextUtils.isEmpty(defaultDomain)) {
            VBPBLog.i("NXNetwork_PB_Nac", "update nac list, add default domain to domainList");
            domainList.add(defaultDomain);
        }

        mNacListener = createPBListener();

        // A fresh UUID goes into both the request and the log for each send.
        String uuid = UUID.randomUUID().toString();
        VBPBLog.i("NXNetwork_PB_Nac", "get nac list, UUID: " + uuid);
        for (String domain :
                domainList) {
            VBPBLog.i("NXNetwork_PB_Nac", "get nac list, domain: " + domain);
        }
        HashMap<String, String> msgExtInfo = new HashMap<>();
        DispatchRequest request = new DispatchRequest("", "", uuid, domainList, "", msgExtInfo);
        VBPBSender.getInstance().send(request, mNacListener);
    }
}

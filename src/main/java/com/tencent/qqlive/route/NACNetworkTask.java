/*
 * Network task for NAC requests that resolves the destination domain through DNSLookupManager
 * before sending. From the resolved addresses it keeps the first IPv4 and the first IPv6 literal.
 * With both, it sends the same request twice in parallel, once to each address. With one, it
 * targets that address. With none, it falls back to the address from getNextNacTaskAddress. The
 * chosen mode is recorded with setIpState: 1 for IPv4 only, 2 for dual stack, 3 for IPv6 only.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class NACNetworkTask extends NetWorkTask {
	
	public NACNetworkTask(ServerInfo server, int timeout,int retry) {
		super(server, timeout, retry);
		
	}

	private static final String TAG = "NACNetworkTask";

	/* (non-Javadoc)
	 * @see com.tencent.qqlive.route.NetWorkTask#isSingleRequest()
	 */
	@Override
	public boolean isSingleRequest() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.tencent.qqlive.route.NetWorkTask#startConnect()
	 */
	@Override
	protected void startConnect(TaskAddress taskAddress, byte[] dataBuffer,
			Map<String, String> headers) {
		
		Log.i(TAG, new StringBuilder("startConnect: nacState = ")
				.append(log_NACState).append(", taskAddress = ").append(taskAddress).toString());
		
		//获取域名对应的ip地址
		ArrayList<String> ipAddress = DNSLookupManager.getAllIPByName(taskAddress.getDestDomain());
		
		//如果没有对应的ip地址，则从nac获取
		if (Utils.isEmpty(ipAddress)) {
		    Log.i(TAG, "startConnect: ipAddress empty, read nac");
		    // No DNS result, so the request goes to the NAC-chosen address instead of the domain.
		    taskAddress = getNextNacTaskAddress();
		} else {
		    String sub_domain = null;
		    String ipv6 = null;
		    // Keeps only the first address of each family; for a result v4a, v6a, v4b the loop
		    // picks v4a and v6a.
		    for (String address : ipAddress) {
		        Log.i(TAG, "startConnect: ipAddress = " + address);
                    if (IPAddressUtil.isIPv4LiteralAddress(address) && Utils.isEmpty(sub_domain)) {
                        sub_domain = address;
                    } else if (IPAddressUtil.isIPv6LiteralAddress(address) && Utils.isEmpty(ipv6)) {
                        ipv6 = address;
                    }
            
		    }
	        //如果该域名解析的ip同时包含v4和v6地址, 则用dualstack
	        if (!Utils.isEmpty(ipv6) && !Utils.isEmpty(sub_domain)) {
	            // Both families resolved, so the request is sent over both at once.
	            DNSLookupManager.setIpState(2);
	            startDualStackConnect(taskAddress, dataBuffer, headers, sub_domain, ipv6);
	            // Returning here skips the single send below, because each dual-stack runnable
	            // sends its own copy.
	            return;
	        } else if (!Utils.isEmpty(sub_domain)) {
	            DNSLookupManager.setIpState(1);
	            taskAddress.setDestIp(sub_domain);
	        } else if (!Utils.isEmpty(ipv6)) {
                DNSLookupManager.setIpState(3);
                taskAddress.setDestIp(ipv6);
            } else {
	            // Addresses that are neither IPv4 nor IPv6 literals are treated like an empty
	            // lookup.
	            taskAddress = getNextNacTaskAddress();
	        }
		}
		// taskAddress may have been replaced by the NAC address above.
		sendRequest(dataBuffer, headers, taskAddress);
	}
	
    /**
     * 双栈发送请求
     * @param taskAddress
     * @param dataBuffer
     * @param headers
     * @param ipv4
     * @param ipv6
     */
    private void startDualStackConnect(final TaskAddress taskAddress,
            final byte[] dataBuffer, final Map<String, String> headers, final String ipv4, final String ipv6) {

        Log.i(TAG, "startDualStackConnect: ipv4 = " + ipv4 + ", ipv6 = " + ipv6);
        // Each send runs on the shared executor with its own copy of the address, so setting the
        // destination IP on one does not touch the other or the caller's object. Both copies force
        // direct IP use and share the same buffer and headers.
        RouteConfig.getExecutorService().execute(new Runnable() {
        
            @Override
            public void run() {
                TaskAddress copy = taskAddress.copy();
                copy.setDestIp(ipv6);
                copy.setForceIpDirect(true);
                sendRequest(dataBuffer, headers, copy);
            }
        });
    
        RouteConfig.getExecutorService().execute(new Runnable() {
        
            @Override
            public void run() {
                TaskAddress copy = taskAddress.copy();
                copy.setDestIp(ipv4);
                copy.setForceIpDirect(true);
                sendRequest(dataBuffer, headers, copy);
            }
        });
    }

}

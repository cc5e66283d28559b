/*
 * Singleton that decides which server address outgoing requests use, rotating between the
 * configured domain, a list of RC servers loaded through NACServerInfoModel, and a configured
 * fixed IP. Request outcomes come in through onRequestFinish and finishCount, and a failure on the
 * current address moves the state machine forward through nextServer. A success while not in
 * RC_SERVER starts a server-list load, and a successful load with a non-empty list forces the
 * state to RC_SERVER. Network connect and change events clear the blacklist and reload the list.
 * State changes happen while holding the lock on NACManager.class.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.BaseUtils;
import com.tencent.qqlive.utils.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;

public class NACManager{
	private static final String TAG = "NACManager";
	
	public static enum NACState{
		DOMAIN(1), FIX_IP(2), RC_SERVER(3);
		NACState(int value){this.value = value;}
		public int getValue(){return value;}
		
		int value;
		/**
		 * Maps 1, 2 and 3 to DOMAIN, FIX_IP and RC_SERVER; any other value gives null.
		 */
		public static NACState fromValue(int value){
			return 
				value == 1 ? NACState.DOMAIN : 
				value == 2 ? NACState.FIX_IP : 
				value == 3 ? NACState.RC_SERVER : null;
		}
	}
	
	/**
	 * Volatile so the double-checked locking in getInstance never hands another thread a partly
	 * built instance.
	 */
	private static volatile NACManager instance;

	//记录最后一次失败的时间
	private long lastRequestFailTime;
	//记录最后一次失败的服务器地址
	private String lastRequestFailServer;
	
	/**
	 * Starts in DOMAIN with the configured domain used as both the address and the host.
	 */
	private ServerInfo curServer;
	private NACState curState = NACState.DOMAIN;
	/**
	 * Time of the last switch; onRequestFinish ignores results of requests started before it, so
	 * replies from an abandoned server cannot move the state again.
	 */
	private long lastChangeTime = 0;
	/**
	 * Outcome of the previously reported request; onRequestFinish compares it with the new outcome
	 * to decide between switching servers and loading the server list.
	 */
	private boolean lastLoadSuc = false;
	private String mUserIPV6;
	private NACServerInfoModel serverInfoModel;

	private NACManager(){
		curServer = new ServerInfo(RouteConfig.getServerDomain(), 0, RouteConfig.getServerDomain());
		reServerListManager = new RCServerListManager();

		// The listener field is initialized before the constructor body runs, so it is ready when
		// registered here.
		NetworkMonitor.getInstance().register(connectivityChangeListener);
	}
	
	public static NACManager getInstance(){
		if(instance == null){
			synchronized (NACManager.class) {
				if(instance == null)
					instance = new NACManager();
			}
		}
		return instance;
	}
	
	/**
	 * Rotation order: DOMAIN goes to RC_SERVER if the RC list has a server, otherwise to FIX_IP;
	 * RC_SERVER walks the list and drops to FIX_IP once it is exhausted; FIX_IP returns to DOMAIN.
	 * For example, with no RC servers, two failures go DOMAIN, FIX_IP, DOMAIN. Callers hold the
	 * NACManager.class lock.
	 */
	private void nextServer(){
		if(curState == NACState.DOMAIN){
			if(reServerListManager.hasServer() == true){
				curServer = reServerListManager.getServer();
				curState = NACState.RC_SERVER;
			}
			else{
				curServer = new ServerInfo(RouteConfig.getServerFixedIP(), 0, RouteConfig.getServerDomain());
				curState = NACState.FIX_IP;
			}
		}
		else if(curState == NACState.RC_SERVER){
			if(reServerListManager.nextServer() == true){
				curServer = reServerListManager.getServer();
			}
			else{
				curServer = new ServerInfo(RouteConfig.getServerFixedIP(), 0, RouteConfig.getServerDomain());
				curState = NACState.FIX_IP;
			}
		}
		else if(curState == NACState.FIX_IP){
			curServer = new ServerInfo(RouteConfig.getServerDomain(), 0, RouteConfig.getServerDomain());
			curState = NACState.DOMAIN;
		}
		// Stamping the switch time makes in-flight results on the previous server stale.
		lastChangeTime = System.currentTimeMillis();
		if(curServer != null)
			Log.d(TAG, new StringBuilder("nextServer curState:")
					.append(curState).append(" server:").append(curServer.ip).toString());
		
	}
	
	/**
	 * Clears the client IPv6 address and the blacklist before fetching a fresh list for the new
	 * network.
	 */
	private void reload(){
		mUserIPV6 = "";
		reServerListManager.clearBlackList();
		requestServerList();
	}
	
	private NetworkMonitor.ConnectivityChangeListener connectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener(){

		@Override
		public void onConnected(APN mNetType) {
			Log.d(TAG, "onConnected");
			reload();
		}

		@Override
		public void onConnectivityChanged(APN oldNetType, APN newNetType) {
			Log.d(TAG, "onConnectivityChanged");
			reload();
		}

		@Override
		public void onDisconnected(APN oldNetType) {
			mUserIPV6 = "";
		}
		
	};
	

	
	/**
	 * Blacklist bookkeeping, skipped entirely when the blacklist is disabled. Successes are always
	 * counted. A failure counts only if it is newer than the last counted failure and comes from a
	 * different server. For example, failures on A at t=100 and then on A at t=150 count once; a
	 * later one on B at t=200 counts too. lastRequestFailServer must not be null on failure.
	 */
	public void finishCount(long lastRequestFailTime,String lastRequestFailServer,boolean isSuccess){
		if (RouteConfig.isServerEnableBlackList() == false) {
			return;
		}
		synchronized (NACManager.class) {
		    
			if (isSuccess) {
			    reServerListManager.sucCount(lastRequestFailServer);
			}else {
			     boolean needCount = false;
			     //只统计比当前记录的失败时间时间晚的请求的统计，并且记录最后一次请求失败的IP来区分IPV6环境下的IPV4和IPV6错峰请求
			     if (lastRequestFailTime > this.lastRequestFailTime && !lastRequestFailServer.equals(this.lastRequestFailServer)) {
                    needCount = true;
                }
			     Log.d(TAG, "finishCount addr:" +  lastRequestFailServer + " needCount:" + needCount);
			     if(needCount) {
			         boolean fillterChange = reServerListManager.failCount(lastRequestFailServer);
	                 this.lastRequestFailServer = lastRequestFailServer;
	                 this.lastRequestFailTime = lastRequestFailTime;
	                 //如果失败IP即有效变化且当前的IP是黑名单中的，则切换IP
	                 if (fillterChange && curServer != null && lastRequestFailServer.equals(curServer.ip)) {
	                     Log.d(TAG, "blacklist update do next server");
	                     nextServer();
	                 }
			     }
			}
		}
	}

	
	public NACState getEnumState(){
		return curState;
	}
	
	/**
	 * Never returns the domain entry: a DOMAIN state is advanced first, so the caller gets an RC
	 * server or the fixed IP.
	 */
	public ServerInfo getIPServer(){
		synchronized(NACManager.class){
			if(curState == NACState.DOMAIN)
				nextServer();
			return getServer();
		}
	}
	
	/**
	 * Null until requestServerList has created the model.
	 */
	public List<ServerInfo> getNetSpeedList(){
		return serverInfoModel != null ? serverInfoModel.getSpeedServerList() : null;
	}
	
	public ServerInfo getServer(){
		if(curServer != null)
			Log.d(TAG,new StringBuilder("getServer curState:").append(curState).append(" Address:").append(curServer.ip).toString());
		return curServer;
	}
	
	public int getState(){
		return curState.getValue();
	}
	
	public String getUserIPV6(){
		return mUserIPV6;
	}

	
	
	private RCServerListManager reServerListManager;
	private NACServerInfoModel.IModelListener iModeListener = new NACServerInfoModel.IModelListener() {
		
		@Override
		public void onLoadFinish(int errorCode) {
			// A failed load leaves the current server and state unchanged.
			if(errorCode == 0){
				synchronized (NACManager.class) {
					mUserIPV6 = serverInfoModel.getUserIPV6();
					
					ArrayList<ServerInfo> list = serverInfoModel.getServerList();
					
					Log.d(TAG,"RCServer List load finish " + " size:" + ( list != null ? list.size() : 0));
					// An empty list keeps the current server rather than switching.
					if(BaseUtils.isEmpty(list)==false){
						reServerListManager.setServerList(list);
						if(reServerListManager.hasServer()){
							Log.d(TAG,"state force change to RC_SERVER");
							curServer = reServerListManager.getServer();
							curState = NACState.RC_SERVER;
							lastChangeTime = System.currentTimeMillis();
						}
					}
				}
			}
		}
	};
	
	public void onRequestFinish(long lastRequestTime ,String server,boolean isSuccess){
		Log.d(TAG,"onRequestFinish suc:" +  isSuccess + (" ")  + server + ", lastChangeTime: " + lastChangeTime);
		synchronized(NACManager.class){
			// Only a result for a request started after the last switch, on the current address,
			// can change state; server must not be null.
			if(lastRequestTime > lastChangeTime
					&& curServer != null 
					&& server.equals(curServer.ip)){
				// After a success, one failure switches servers. After a failure, another failure
				// also switches, while a success outside RC_SERVER asks for the RC list.
				if(lastLoadSuc){
					if(isSuccess == false)
						nextServer();
				}
				else{
					if(isSuccess == true){
						if(curState != NACState.RC_SERVER){
							requestServerList();
						}
					}	
					else{
						nextServer();
					}
				}
			}
			// Updated even for stale results, so the next decision always compares with the most
			// recent report.
			lastLoadSuc = isSuccess;
		}
	}

	
	/**
	 * Creates the model and attaches the listener once, then starts a load on every call.
	 */
	public void requestServerList(){
		if(serverInfoModel == null){
			serverInfoModel = new NACServerInfoModel();
			serverInfoModel.setCallback(iModeListener);
		}
		serverInfoModel.loadData();
		Log.d(TAG, "requestServerList");
	}

	
}

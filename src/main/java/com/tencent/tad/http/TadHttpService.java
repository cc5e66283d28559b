/*
 * Singleton that runs HTTP requests and other background tasks on one lazily built thread pool.
 * addRequestTask wraps a request so that its listener gets onStart, then JSON is fetched with a
 * timeout chosen by network type, and onReceived or onFailed follows. addRunnableTask queues
 * arbitrary work such as fodder fetchers. stop shuts the pool down, and a later submit builds a
 * new pool once the old one reports terminated.
 */
package com.tencent.tad.http;

import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadHttpUtils;
import com.tencent.tad.utils.TadUtil;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TadHttpService {

	private static final String TAG = "AdHttpService";
	private static final TadHttpService mHttpService = new TadHttpService();
	
	private ThreadPoolExecutor executor;
	
	private TadHttpService(){}
	
	public static synchronized TadHttpService getInstance(){
		return mHttpService;
	}
	
	public void addRequestTask(final TadHttpRequest request){
		if(request == null)
			return;

		prepareExecutor();
		Runnable runnable = new Runnable(){

			@Override
			public void run() {
				TadHttpListener listener = request.getListener();
				if(listener != null){
					listener.onStart();
				}
				
				String json = null;
				String url = request.getUrl();
				String postJsonString = request.getPostJsonString();
				json = TadHttpUtils.getHttpJson(url, postJsonString, getTimeout());

				TLog.d(TAG, "url: " + url);
				TLog.d(TAG, "post json: " + postJsonString);
				TLog.d(TAG, "response json: " + json);
				
				if(listener != null){
					// A null response counts as failure.
					if(json != null){
						listener.onReceived(json);
					}
					else{
						listener.onFailed();
					}
				}
			}
			
		};
		
		executor.execute(runnable);
	}
	
	/**
	 * Starts at 30 s, takes the wifi or wwan setting when that network is active, and falls back
	 * to 30 s for values under 3; e.g. wwan 10 gives 10000 ms, wifi 2 gives 30000 ms.
	 */
	final int getTimeout(){
		int time = 30;		//second
		
		String netStatus = TadUtil.getNetStatus();
		if("wifi".equals(netStatus)){
			time = TadConfig.getInstance().getWifiTimeout();
		}
		else if("wwan".equals(netStatus)){
			time = TadConfig.getInstance().getWwanTimeout();
		}
		
		if(time < 3)
			time = 30;

		time = time * 1000;		//millisecond
		return time;
	}
	
	public void addRunnableTask(Runnable task){
		prepareExecutor();
		executor.execute(task);
	}
	
	private void prepareExecutor(){
		if(executor == null || executor.isTerminated()){
			// Two core threads and a 20-slot queue; a third thread starts only once the queue is
			// full, and after that each new task evicts the oldest queued one without any listener
			// callback.
			executor = new ThreadPoolExecutor(2, 3, 2, TimeUnit.SECONDS,
					new ArrayBlockingQueue<Runnable>(20), 
					new ThreadPoolExecutor.DiscardOldestPolicy());
		}
	}
	
	public void stop(){
		if(executor != null)
			executor.shutdownNow();
	}
}

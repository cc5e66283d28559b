/*
 * Runs one JCE request end to end on a worker thread: it validates the command and network,
 * packages and encodes the request, resolves a destination and hands the bytes to RouteConfig. The
 * transport reports back through onRequestBegin and onRequestFinish, where the response is
 * decoded, unpacked and mapped to a single error code. Every outcome, success or failure, ends in
 * onFinish, which notifies the listener, reports to NACManager and RouteConfig, and builds a
 * RequestTaskInfo from the log_ timestamps collected along the way. The cancel flag and the
 * transport requestContext are shared between the caller's thread and the transport callbacks.
 */
package com.tencent.qqlive.route;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.BusinessHead;
import com.tencent.qqlive.route.jce.RequestCommand;
import com.tencent.qqlive.route.jce.ResponseCommand;
import com.tencent.qqlive.route.jce.ResponseHead;
import com.tencent.qqlive.route.jce.SafeInfo;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求业务类
 */
public class NetWorkTask implements Runnable, RouteConfig.OnRequestCallback
{
    // 请求JCE结构类型的后缀，如BulletScreenSendRequest
	public final static String SUFFIX_REQUEST="Request";
    // 响应JCE结构类型的后缀，如BulletScreenSendResponse
	public final static String SUFFIX_RESPONSE="Response";
	protected static final String TAG = "NetWorkTask";

	
    /**
     * 校验参数的合法性
     * 合法性判断标准：
     *    网络地址不为空
     *    命令字不为空且命令号合法
     * @return true：参数不合法
     */
    protected boolean isParamsInvalid()
    {
        // A missing server IP or request body ends the task with -802 before any command ID is
        // resolved.
        if(requestServerInfo.ip == null || mCmdRequest == null)
        {
            // The short pause happens before reporting the failure, so the listener is never
            // called back synchronously within the first moment of run.
            SystemClock.sleep(50);
            //参数错误
            onFinish("", -802, null, null, null);
            return true;
        }
        // A negative mCmdId (the default is -1) means no ID was set, so one is derived from the
        // request object; an explicit ID is only checked. Both failure paths report -864.
        if(mCmdId < 0)
        {
        	mCmdId = RouteConfig.getRequestCmdId(mCmdRequest);
        	if(mCmdId < 0)
        	{
        		onFinish("", -864, null, null, null);
        		return true;
        	}
        }
        else
        {
        	if(!RouteConfig.checkRequestCmdId(mCmdId))
        	{
        		onFinish("", -864, null, null, null);
        		return true;
        	}
        }
        return false;
    }
    
    /**
     * 校验网络环境
     * @return true：网络不通或者无网络
     */
    protected boolean isNetworkInvalid()
    {
    	//判断网络状态
    	if(!AppNetworkUtils.isNetworkActive())
    	{
    		// Same short pause as the parameter check, then -800 is reported for an inactive
    		// network.
    		SystemClock.sleep(50);
    		//提示网络不通
    		onFinish("", -800, null, null, null);
    		return true;
    	}
    	return false;
    }
    
    protected boolean isHtmlPage(String contentType)
    {
    	// On a successful transport result, errMsg carries the content type, so a type such as
    	// "text/html" marks a text page instead of the expected binary JCE payload.
    	return contentType != null && contentType.toLowerCase().startsWith("text");
    }
    
    /**
     * 开始连接并请求
     */
    protected void startConnect(TaskAddress address, byte[] requestDataBuffer, Map<String, String> headers)
    {
    	android.util.Log.e(TAG, "run: nacState = " + log_NACState + ", taskAddress = " + address);
    	// routeStartTime and routeEndTime bracket only the address resolution below, not the send
    	// itself.
    	log_routeStartTime   = System.currentTimeMillis();
		//强制走域名请求
		if (log_NACState == NACManager.NACState.DOMAIN.getValue())
		{
			// In DOMAIN state the destination IP comes from a DNS lookup of the domain; an empty
			// result abandons this server and moves to the next NAC address.
			String ip = DNSLookupManager.getIPByName(address.getDestDomain());
			if (!Utils.isEmpty(ip))
			{
				address.setDestIp(ip);
			}
			else
			{
				address = getNextNacTaskAddress();
			}
		}
        // log_routeEndTime is stamped before sendRequest, so the route interval does not include
        // transmission time.
        log_routeEndTime   = System.currentTimeMillis();
		sendRequest(requestDataBuffer, headers, address);
    }
    
    /**
     * 发包请求
     */
    protected void sendRequest(byte[] requestDataBuffer, Map<String, String> headers, TaskAddress address)
    {
    	String destAddress = address.getDestIp();
    	// The IP is stored per thread, so onFinish only sees it when it runs on this same thread;
    	// otherwise onFinish falls back to an empty string.
    	mConnectIp.set(address.getDestIp());
    	Log.d(TAG, "[sendRequest][jce] http/https reqId: " + mTaskId + ", destAddress = " + destAddress);
		address.setCmdId(mCmdId); //设置命令号
		// Only TRY_MOBILE passes the network type to the transport; every other type uses the
		// default overload.
		if(mTryNetWorkType == NetWorkType.TRY_MOBILE) {
			RouteConfig.sendRequest(this.mTaskId, this.mTryNetWorkType, address, headers, requestDataBuffer, this);
		}
		else
		{
			RouteConfig.sendRequest(this.mTaskId, address, headers, requestDataBuffer, this);
		}
    }
        
    /**
     * 网络请求结束后的回调方法
     * @param destAddress 请求地址
     * @param errCode 错误码
     * @param exception 异常信息
     * @param respHead JCE响应包头
     * @param cmd2 JCE响应命令数据
     */
    protected void onFinish(String destAddress, int errCode, Exception exception, ResponseHead respHead, JceStruct cmd2)
    {
		// log_EndTime is stamped even for a cancelled task, but nothing after the cancel check
		// runs, so a cancelled task reports to neither the listener nor NAC.
		log_EndTime = System.currentTimeMillis();
    	if(exception != null)
    		Log.e(TAG, exception);
	    if(mIsCanceled)
	    	return;

    	// The listener hears about the result first, before NAC accounting and RouteConfig
    	// statistics.
    	if(mINetworkListener != null)
    		mINetworkListener.onNetWorkFinish(this, mTaskId, errCode, exception, mCmdRequest, respHead, cmd2);

		// Connect and server errors count against the server IP; 0 and 1015006 count as reachable.
		// Any other code leaves NAC's per-request record untouched.
		if(ResultCode.isConnectError(errCode) || ResultCode.isServerError(errCode))
			NACManager.getInstance().onRequestFinish(netWorkRequestTime, requestServerInfo.ip, false);
		else if(errCode == 0)
			NACManager.getInstance().onRequestFinish(netWorkRequestTime, requestServerInfo.ip, true);
		else if(errCode == 1015006)
			NACManager.getInstance().onRequestFinish(netWorkRequestTime, requestServerInfo.ip, true);
        // The connected IP may differ from requestServerInfo.ip, for example after a DNS lookup in
        // DOMAIN state, so finishCount below uses this one.
        String connectIp = mConnectIp.get();
		RequestTaskInfo rti = new RequestTaskInfo(mCmdId, connectIp == null ? "" : connectIp, log_sendDataSize, log_recvDataSize, log_NACState, log_connStartTime, log_sendDataStartTime, log_recvDataStartTime, log_StartTime, log_EndTime);
        rti.packageStartTime = log_packageStartTime;
        rti.packageEndTime = log_packageEndTime;
        rti.routeStartTime = log_routeStartTime;
        rti.routeEndTime = log_routeEndTime;
        rti.getResponseTime = log_getResponseTime;
        rti.packageRequestStartTime = log_packageRequestStartTime;
        rti.packageRequestEndTime = log_packageRequestEndTime;
        rti.encodeUnifiedRequestStartTime = log_encodeUnifiedRequestStartTime;
        rti.encodeUnifiedRequestEndTime = log_encodeUnifiedRequestEndTime;
        rti.getLoginQQUinStartTime = log_getLoginQQUinStartTime;
        rti.getLoginQQUinEndTime = log_getLoginQQUinEndTime;
		// RouteConfig returns a test status, which decides below whether a connect error is
		// charged to the connected IP.
		int testStatus = RouteConfig.onNetworkRequestFinish(mTaskId, errCode, exception, rti, mCmdRequest, respHead,
				cmd2, requestContext);
		// Success always closes the NAC count as good. A connect error closes it as bad only when
		// testStatus is in 100 to 400; other errors leave the count open.
		if(errCode == 0){
			NACManager.getInstance().finishCount(netWorkRequestTime, connectIp == null ? "" : connectIp, true); //NAC调度请求结束
		}
		else if(ResultCode.isConnectError(errCode))
		{
			Log.d("NACManager", "testNetWork  errCode:" + errCode + " testStatus:" + testStatus);
			if (testStatus >= 100 && testStatus <= 400)
			{
				NACManager.getInstance().finishCount(netWorkRequestTime, connectIp == null ? "" : connectIp, false); //NAC调度请求结束
			}
		}
    }

    /************************************* Http传输层相关回调方法 ***********************************/
    @Override
    public void onRequestBegin(Object requestContext)
    {
    	Log.d(TAG, "[onRequestBegin][jce] http/https reqId: " + mTaskId);
    	// This stored context is what cancelTask passes to RouteConfig.cancelRequest; it stays
    	// null until the transport begins.
    	this.requestContext = requestContext;
    }
    
    @Override
    public void onRequestFinish(int reqId, String destAddress, byte[] destIp, int errorCode, final String errMsg, byte[] response, Exception exception)
    {
    	// Once cancelled, the response is dropped without decoding and onFinish is never reached
    	// from here.
    	if(mIsCanceled)
	    	return;
    	
    	log_getResponseTime = System.currentTimeMillis();
		Log.d(TAG,"[onRequestFinish][jce] http/https reqId: " + reqId + "mCmdId: " + mCmdId + ", url: " + destAddress);
    	//网络传输结束
    	//1.判断是否成功
    	if(errorCode == 0)
    	{
    		if(isHtmlPage(errMsg))
    		{
    			// The text body becomes the exception message and the result is -803.
    			String html = response != null?new String(response):"";
    			onFinish(destAddress, -803, new Exception(html), null, null);
    			return;
    		}
    		if(response != null && response.length > 0)
    		{
	    		log_recvDataSize = response.length;
	    		//2.解密
		        byte[] tempdata = null;
		        // One-element array used as an out-parameter, so the decoder can report its error
		        // code alongside the returned data.
		        int[] cryptErrCode = new int[1];
		        try
		        {
		        	tempdata = UnifiedProtocolUtils.decodeUnifiedResponse(response,cryptErrCode);
		        }
		        catch(Throwable e)
		        {
		        	Log.e(TAG, e);
		        }
		        //3.解包
		        ResponseCommand rep = ProtocolPackage.unPackageResponse(tempdata);
		        // The mock layer may replace or supply the unpacked response, so a null here
		        // covers both a failed decode and a mock that gives nothing.
		        rep = MockManager.mockJCEResponseCommand(reqId, mCmdId, rep, mCmdRequest, cryptErrCode); 
		        if(rep == null)
		        {
			    	// The decoder's code is shifted away from other codes by one million while
			    	// keeping its sign: 5 becomes 1000005 and -5 becomes -1000005. A zero code
			    	// means unpacking itself failed, reported as -861.
			    	int basicErrorCode = cryptErrCode[0];
			    	if(basicErrorCode > 0) {
			    		basicErrorCode += 1000000;
			    	}
			    	else if(basicErrorCode < 0){
			    		basicErrorCode -= 1000000;
			    	}
			    	else {
			    		basicErrorCode = -861;
			    	}
			    	onFinish(destAddress, basicErrorCode, null, null, null);
		        }
		        else //4.解包成功
		        {
		        	// Only a head with errCode 0 leads to body parsing; an empty body gives -872,
		        	// and a body that will not parse into the request's response type gives -862.
		        	if(rep.head != null && rep.head.errCode == 0)//5.包头解析成功
		        	{
		        		//6.判断包体长度
		        		if(rep.body == null || rep.body.length == 0)
	        			{
			        		onFinish(destAddress, -872, null, null, null);//包体长度错误
			        		return;
	        			}
		        		//7.把包体解析成JCE对象
	        			JceStruct cmd = ProtocolPackage.unPackageJceResponse(mCmdRequest, rep.body, null);
						if (cmd != null)
						{
							onFinish(destAddress, 0, null, rep.head, cmd);
						}
	        			else
	        			{
	                        onFinish(destAddress, -862, null, null, null);//包体转JCE结构错误
	        			}
		        	}
		        	else if(rep.head != null)//5.包头解析失败
		        	{
						// The server head code is shifted by three million while keeping its sign,
						// for example 12 becomes 3000012. The head is still passed on to the
						// listener.
						int errCode = rep.head.errCode;
						if(errCode > 0)
							errCode += 3000000;
						else if(errCode < 0)
							errCode -= 3000000;
	        			onFinish(destAddress, errCode, null, rep.head, null);
	        		}
	        		else
	        			onFinish(destAddress, -870, null, null, null);
		        }
    		}
    		else
    			onFinish(destAddress, -840, null, null, null);
    	}
    	else
    		onFinish(destAddress, ResultCode.convertToErrCode(errorCode, exception), exception, null, null);
    }
    
	/**
	 * Switches this task to another server chosen by NACManager and returns its address.
	 */
	protected TaskAddress getNextNacTaskAddress() {
		Log.i(TAG, "getNextNacTaskAddress");
		// The server being abandoned is first reported as failed, using the start time of the
		// attempt that is ending.
		NACManager.getInstance().onRequestFinish(netWorkRequestTime, requestServerInfo.ip, false);
		// The timer restarts, so later NAC reports measure only the attempt on the new server.
		netWorkRequestTime = System.currentTimeMillis(); //重置netWorkRequestTime
		requestServerInfo = NACManager.getInstance().getIPServer();
		log_NACState = NACManager.getInstance().getState(); // 重新获取当前NAC状态
        return TaskAddress.createAddress(requestServerInfo.host, requestServerInfo.ip);
	}
    
    protected BusinessHead mBusinessHead;
    protected JceStruct mCmdRequest;
    protected SafeInfo mSafeInfo;
    protected IProtocolListener mProtocolListener;
    public ThreadLocal<String> mConnectIp = new ThreadLocal<>();
    /**
     * Volatile, since it may be written by setCmdId or isParamsInvalid and then read from
     * transport callback threads.
     */
    protected volatile int mCmdId = -1;
    protected int mIsAuto = 0;
    protected NetWorkType mTryNetWorkType = NetWorkType.NORMAL;
    private INetworkListener mINetworkListener;
    protected int mRequestContentType;
    protected int mTaskId;
    /**
     * Set from any thread by cancelTask and checked in run, onRequestFinish and onFinish.
     */
    protected volatile boolean mIsCanceled;
    protected volatile Object requestContext;

    /**
     * Replaced when getNextNacTaskAddress switches servers; its ip is the one reported to NAC in
     * onFinish.
     */
    protected ServerInfo requestServerInfo;
    /**
     * Start of the current NAC attempt, set in run and reset on each server switch.
     */
    protected long netWorkRequestTime;

    /**
     * Wall-clock timestamps and sizes copied into RequestTaskInfo in onFinish; a stage that never
     * ran leaves its field at 0.
     */
    public long log_StartTime;
    public long log_EndTime;
    public long log_recvDataStartTime;
    public long log_sendDataStartTime;
    public long log_connStartTime;
    public long log_sendDataSize;
    public long log_recvDataSize;
    /**
     * NAC state at creation, refreshed on a server switch, and tested in startConnect for DOMAIN.
     */
    public int log_NACState;
    public long log_routeStartTime;
    public long log_routeEndTime;
    public long log_packageStartTime;
    public long log_packageEndTime;
    public long log_getResponseTime;
    public long log_packageRequestStartTime;
    public long log_packageRequestEndTime;
    public long log_encodeUnifiedRequestStartTime;
    public long log_encodeUnifiedRequestEndTime;
    public long log_getLoginQQUinStartTime;
    public long log_getLoginQQUinEndTime;

    /**
     * log_StartTime is stamped at construction, so the time spent queued before run is included in
     * the task duration.
     */
    public NetWorkTask(ServerInfo server, int nTaskID, int nacState) {
        mTaskId = nTaskID;
        mIsCanceled = false;
        requestServerInfo = server;
        log_NACState = nacState;
		log_StartTime = System.currentTimeMillis();
	}
    
    /************************************* 配置相关方法 ***********************************/
	/**
	 * 任务id
	 */
    public int getTaskId() {
		return mTaskId;
	}
    public void setBusinessHead(BusinessHead head) {
		mBusinessHead = head;
	}
    public void setSafeInfo(SafeInfo info) {
		mSafeInfo = info;
	}
    public void setCmdRequest(JceStruct cmd2) {
		mCmdRequest = cmd2;
	}
	JceStruct getCmdRequest() {
		return mCmdRequest;
	}
    public void setCmdId(int cmdId) {
		mCmdId = cmdId;
	}
    public void setIsAuto(int isAuto) {
		mIsAuto = isAuto;
	}
    /**
     * 设置请求网络类型，为null时保持不变
     * 默认为NORMAL
     */
    public void setNetWorkType(NetWorkType type) {
		// A null type keeps the current value, which starts as NORMAL.
		if(type != null)
			mTryNetWorkType = type;
	}
	public void setINetworkListener(INetworkListener mINetworkListener) {
		this.mINetworkListener = mINetworkListener;
	}
	public void setRequestContentType(int requestContentType) {
		this.mRequestContentType = requestContentType;
	}
	public boolean isSingleRequest() {
		return true;
	}
    
    /**
     * Setting the flag first stops any later callback from reporting. The transport cancel only
     * happens if onRequestBegin has already stored a context, and it runs on RouteConfig's
     * executor rather than the caller's thread.
     */
    public void cancelTask()
    {
    	mIsCanceled = true;
    	if(requestContext != null)
    	{
    		RouteConfig.getExecutorService().execute(new Runnable() {				
				public void run() {
					RouteConfig.cancelRequest(requestContext);
				}
			});
    	}
    }

	public boolean isCanceled()
    {
    	return mIsCanceled;
    }
    
    
    /**
     * IPV6地址加上方括号，其他地址原样返回
     */
    public synchronized static String convertIPV6Url(String v6url){
    	// Null or empty input is returned unchanged.
    	if(TextUtils.isEmpty(v6url)){
    		return v6url;
    	}else{
    		// Only a literal IPv6 address is bracketed, for example "::1" becomes "[::1]"; IPv4
    		// addresses and host names pass through.
    		boolean result = IPAddressUtil.isIPv6LiteralAddress(v6url);
    		if(result){
    			StringBuilder sb = new StringBuilder();
    			sb.append('[').append(v6url).append(']');
    			v6url = sb.toString();
    		}
    		return v6url;
    	}
    	
    }

	/************************************* 实现Runnable接口的方法 ***********************************/
    //任务入口方法
  	public void run()
  	{
  		// The NAC timer starts before validation, so failures reported during validation are timed
  		// from here.
  		netWorkRequestTime = System.currentTimeMillis();
  		//校验参数
  		if(isParamsInvalid())
  			return;
  		//判断是否已经被取消
  		if(mIsCanceled)
  			return;
  		//判断网络环境是否通畅
  		if(isNetworkInvalid())
  			return;

		//进行打包，并发包
  	    log_packageStartTime = System.currentTimeMillis();
		// A null buffer means getRequestDataBuffer has already reported the failure through
		// onFinish, so run simply stops.
		byte[] buffer = getRequestDataBuffer();
		log_packageEndTime = System.currentTimeMillis();
		if(buffer == null)
		    return;
		log_sendDataSize = buffer.length;
		log_EndTime = System.currentTimeMillis();
		// Connection, send and receive start times all share one timestamp taken after packaging.
		log_recvDataStartTime = log_sendDataStartTime = log_connStartTime = log_EndTime;
		Map<String, String> headers = getRequestHeaderMap();
	    //建立连接
        startConnect(TaskAddress.createAddress(requestServerInfo.host, requestServerInfo.ip), buffer, headers);
  	}

	protected byte[] getRequestDataBuffer()
	{
		RequestCommand req = null;
		byte[] buffer = null;
		try
		{
			log_packageRequestStartTime = System.currentTimeMillis();
			// Packaging failures, including any exception from the mock hook, are reported as
			// -863.
			req = ProtocolPackage.packageRequest(mCmdId, mTaskId, mCmdRequest, mIsAuto, mBusinessHead, mSafeInfo);
			log_packageRequestEndTime = System.currentTimeMillis();
			// The content type is written into the packaged head before the mock hook, so a mocked
			// request can still change it.
			req.head.contentType = mRequestContentType;
			req = MockManager.mockJCERequestCommand(req, mCmdRequest);
			
		}
		catch(Exception e)
		{
			onFinish("", -863, e, null, null);//请求打包错误
			return null;
		}
		log_encodeUnifiedRequestStartTime = System.currentTimeMillis();
		// The encoder calls back with code 1 and code 2, which mark the start and end of getting
		// the login QQ UIN.
		buffer = UnifiedProtocolUtils.encodeUnifiedRequest(req, mTaskId,new UnifiedProtocolUtils.ITraceLogListener() {
			@Override
			public void traceLog(int ColCode) {
				if (1 == ColCode) {
					log_getLoginQQUinStartTime = System.currentTimeMillis();
				} else if (2 == ColCode) {
					log_getLoginQQUinEndTime = System.currentTimeMillis();;
				}
			}
		});
		log_encodeUnifiedRequestEndTime = System.currentTimeMillis();
		// A null encoder result is reported with the same -863 code as a packaging exception, but
		// with no exception attached.
		if(buffer == null)
		{
			onFinish("", -863, null, null, null);//请求打包错误
			return null;
		}
		return buffer;
	}

	@Nullable
	protected Map<String, String> getRequestHeaderMap() {
		// Host is added only when the server info has a host name, which lets an IP-based URL
		// still name its virtual host.
		Map<String, String> headerMap = null;
		if (!TextUtils.isEmpty(requestServerInfo.host))
		{
			headerMap = new HashMap<>();
            headerMap.put("Host", requestServerInfo.host);
		}
		// The map is created here when there is no host, so a non-null map is returned on every
		// path.
		if (headerMap == null) {
			headerMap = new HashMap<>();
		}
        // JceGodId always carries the resolved command ID, or -1 if it was never resolved.
        headerMap.put("JceGodId", String.valueOf(mCmdId));
		return headerMap;
	}

	/**
	 * 获取请求命令字命令字
	 * @summary 自动转换规则：将BulletScreenRequest转成BulletScreen,BulletScreenSendRequest转成BulletScreenSend
	 */
    public String convertCmd(JceStruct cmd1, boolean isRequest)
    {
    	// Null input gives null, while a name with no known suffix gives an empty string.
    	if(cmd1 == null)
    		return null;
    	String className = cmd1.getClass().getSimpleName();
    	if(!TextUtils.isEmpty(className))
		{
    		String suffix = null;
    		// Request is checked before Response; the match can be anywhere in the name, but the
    		// removed part is always the last characters, equal in number to the suffix's length.
    		if(className.contains(SUFFIX_REQUEST))
    			suffix = SUFFIX_REQUEST;
    		else if(className.contains(SUFFIX_RESPONSE))
    			suffix = SUFFIX_RESPONSE;
    		// For "BulletScreenSendRequest" (23 characters) the last 7 are removed, giving
    		// "BulletScreenSend". A name equal to the suffix itself falls through to the empty
    		// result.
    		if(!TextUtils.isEmpty(suffix) && className.length() > suffix.length())
    			return className.substring(0, className.length() - suffix.length());
		}
    	return "";
    }

}

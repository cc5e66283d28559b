/*
 * Java side of native audio processing. The static initializer loads the native library once and
 * records the result in a flag. Each public wrapper checks that flag, calls its native method and
 * turns any Throwable into a logged false or null result. Native code sends its log lines back
 * through onPrintLog, which routes them to SonaLog by level.
 */
package com.tencent.sona.core;

import android.util.Log;

import com.tencent.sona.SonaNativeLibraryLoader;
import com.tencent.sona.api.SonaPacket;
import com.tencent.sona.utils.SonaLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SonaProcessNative {
	public static String TAG = "SonaProcessNative";
	
	/**
	 * Set once when the class is initialized; this class never retries the load later.
	 */
	private static boolean sonaLoadSucess = false;
	
	static{
		try {
			SonaNativeLibraryLoader.loadLibIfNeeded(null);
			sonaLoadSucess = true;
		} catch (UnsupportedOperationException e) {
			SonaLog.e(TAG, "load sona so failed! " + e.toString());
			sonaLoadSucess = false;
		} catch (UnsatisfiedLinkError e) {
			SonaLog.e(TAG, "load sona so failed! " + e.toString());
			sonaLoadSucess = false;
		}
	}
	public SonaProcessNative(){
		Log.i(TAG, "SonaProcessNative!");
	}
	
	//invoke by native
	private static void onPrintLog(int level, byte[] tag,int tagLen, 
			byte[] msg, int msgLen){
		// Only the first tagLen and msgLen bytes are decoded, as UTF-8.
		try {
			String tagStr = new String(tag,0,tagLen,"UTF-8");
			String msgStr = new String(msg,0,msgLen,"UTF-8");
			
			// Levels 0 to 4 map to error, warn, info, debug and verbose; any other level is
			// dropped without logging.
			if(level == 0 ){
				SonaLog.e(tagStr, msgStr);
			}else if(1 == level){
				SonaLog.w(tagStr, msgStr);
			}else if(2 == level){
				SonaLog.i(tagStr, msgStr);
			}else if (3 == level){
				SonaLog.d(tagStr, msgStr);
			}else if (4 == level){
				SonaLog.v(tagStr, msgStr);
			}
		} catch(OutOfMemoryError oom) {
			SonaLog.e(TAG, oom.toString());
		} catch (Throwable t) {
			SonaLog.e(TAG, t.toString());
		}
	}
	
	// native method .
	private long nativeSonaContext = 0;
    /**
     * Called only through the public wrappers below, which catch anything these methods throw.
     */
    private native boolean initProcess(Object weak_this, byte[] sampleRate, int sampleRateLen);
    private native ArrayList<SonaPacket> processData(ArrayList<SonaPacket> pq);//pcmQueue 
    private native void flush();
    private native void release();
    
    public boolean initSonaProcess(byte[] sampleRate){
    	if(!sonaLoadSucess  ){
    		Log.e(TAG,"initSonaProcess failed! so load failed!");
    		return false;
    	}
    	
    	// Passes the instance wrapped in a WeakReference. A null sampleRate throws inside the try
    	// and yields false.
    	try{
    		return initProcess(new WeakReference<SonaProcessNative>(this), 
    				sampleRate, sampleRate.length);
    	}catch(Throwable t){
    		Log.e(TAG,"initSonaProcess failed:" + t.toString());
    		return false;
    	}
    }
    
    /**
     * Null means the library failed to load or the native call threw, as distinct from an empty
     * list.
     */
    public ArrayList<SonaPacket> processSonaData(ArrayList<SonaPacket> pcmQueue){
    	if(!sonaLoadSucess  ){
    		Log.e(TAG,"initSonaProcess failed! so load failed!");
    		return null;
    	}
    	
    	try{
    		return this.processData(pcmQueue);
    	}catch(Throwable t){
    		Log.e(TAG,"processSonaData failed:" + t.toString());
    		return null;
    	}
    }
    
    public boolean releaseSona(){
    	if(!sonaLoadSucess  ){
    		Log.e(TAG,"initSonaProcess failed! so load failed!");
    		return false;
    	}
    	// Returns true even when release throws; only flushSona reports a native failure as false.
    	try{
    		this.release();
    	}catch(Throwable t){
    		Log.e(TAG,"releaseSona failed:" + t.toString());
    	}
    	return true;
    }
    
    
    public boolean flushSona(){
    	if(!sonaLoadSucess  ){
    		Log.e(TAG,"initSonaProcess failed! so load failed!");
    		return false;
    	}
    	
    	try{
    		this.flush();
    	}catch(Throwable t){
    		Log.e(TAG,"releaseSona failed:" + t.toString());
    		return false;
    	}
    	return true;
    }
    
    
}

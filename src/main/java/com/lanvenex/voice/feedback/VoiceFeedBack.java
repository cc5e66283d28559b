/*
 * Reports the outcome of a voice command by broadcasting an intent with the result code, feedback
 * text, the auth id taken from the request intent, and a JSON report built from a string map.
 * begin must run on each incoming request before feedback, because feedback echoes the auth id
 * stored by the most recent begin.
 */
package com.lanvenex.voice.feedback;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.voice.log.VoiceLog;
import com.lanvenex.voice.utils.VoiceJsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class VoiceFeedBack {
	
	private static final String TAG = "VoiceFeedBack";
	
	public static final String ACTION_EXERESULT = "com.lanvenex.voice.EXERESULT";

    public static final int EXERESULT_SUCCESS = 0;
    
    public static final int EXERESULT_FAIL = 1;

    public static final int EXERESULT_SCENE_CHANGED = 101;
    
    private static final String RESULT = "_result";
    
    private static final String FEEDBACK = "_feedback";
    
    private static final String AUTH_ID = "_auth_id";
    
    private static final String REPORT = "_report";

	private Context mContext;
	
	private String mAuthId;

	public VoiceFeedBack(Context context) {
		this.mContext = context;
	}

	/**
	 * 每一次反馈开始时都要处理
	 */
	public void begin(Intent intent) {
		// A missing extra stores null, which is then sent back as the auth id.
		this.mAuthId = intent.getStringExtra(AUTH_ID);
	}

	/**
	 * 反馈的结果，好、坏等
	 */
	public void feedback(int result, String text, HashMap<String, String> mapOut) {
		Intent intent = new Intent(VoiceFeedBack.ACTION_EXERESULT);
        intent.putExtra(RESULT, result);
        intent.putExtra(FEEDBACK, text);
        intent.putExtra(AUTH_ID, mAuthId);

        // If the map cannot be converted to JSON, the error is only logged and the report is sent
        // as an empty string.
        String jsonArgs = "";
        
        try {
			jsonArgs = VoiceJsonUtil.makeHashToJson(mapOut);
		} catch (JSONException e) {
			VoiceLog.i(TAG, "JSONException e: " + e.getMessage());
		}
		intent.putExtra(REPORT, jsonArgs);
        
        VoiceLog.i(TAG, "result: " + result + ", feedback: " + text + ", auth_id: " + mAuthId + ", report: " + jsonArgs);

        // The broadcast is sent through the context given to the constructor, with no receiver
        // permission.
        mContext.sendBroadcast(intent);
	}
}

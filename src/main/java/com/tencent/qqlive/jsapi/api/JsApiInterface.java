package com.tencent.qqlive.jsapi.api;

public interface JsApiInterface {
	int ACTIVITY_STATE_FOREGROUND_TO_BACKGROUND = 1;
	int ACTIVITY_STATE_BACKGROUND_TO_FOREGROUND = 2;
	
	/**
	 *  通知 activity 状态，1: 前台到后台；2: 后台到前台
	 *  其他 activity 状态不需要处理
     */
	public void notifyActivityState(int state);

	void onDestroy();
}

/*
 * startHeart returns at once while isWord is true; otherwise it sets the flag and starts a thread
 * that logs the app's uptime every 120 seconds until isWord turns false. aliveTime counts minutes:
 * each 120 000 ms sleep adds 2, while an interrupted sleep adds nothing.
 */
package com.tencent.ai.speech.utils;

public class AppAliveTimer {
	public static boolean isWord = false;

	/**
	 * 心跳每120s检查一次
	 */

	public static void startHeart() {
		 TasLog.LOGI("AppAliveTimer  startHeart isWord:"+isWord);
		if (isWord) {
			return;
		}
		isWord = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				long aliveTime = 0;
				while (isWord) {
					try {
						Thread.sleep(120 * 1000);
						aliveTime += 2;
					} catch (InterruptedException e) {
						e.printStackTrace();
						TasLog.LOGI("current app exception:" + e.getMessage());
					}
					 TasLog.LOGI("current app aliveTime:" + aliveTime);
				}
				 TasLog.LOGI("startHeart exit:" + aliveTime);
				isWord = false;
			}
		}).start();
	}

}

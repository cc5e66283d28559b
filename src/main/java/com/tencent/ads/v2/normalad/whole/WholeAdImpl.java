/*
 * Combines two player ads built by PlayerAdFactory, a SuperCornerAd and a CMidrollAd, behind the
 * one WholeAd interface, and forwards lifecycle, listener and status calls to whichever of them
 * was created. loadAd gives the corner ad the caller's request unchanged, but gives the midroll ad
 * a copied request rebuilt for ad type 17. Player status codes drive a timer thread whose repeated
 * work posts both ads' doRepeatedWork to the main looper. Pausing only suppresses that posting,
 * and close marks the object so that start no longer launches a timer.
 */
package com.tencent.ads.v2.normalad.whole;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.v2.PlayerAd;
import com.tencent.ads.v2.PlayerAdFactory;
import com.tencent.ads.v2.normalad.CMidrollAd;
import com.tencent.ads.v2.normalad.SuperCornerAd;
import com.tencent.ads.v2.normalad.WholeAd;
import com.tencent.ads.v2.utils.BaseTimerRunnable;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;

import java.util.HashMap;

public class WholeAdImpl implements WholeAd {

	private static final String TAG = WholeAdImpl.class.getSimpleName();
	/**
	 * Either ad field stays null when the factory returns an object of another type, so every
	 * forwarding method null-checks it.
	 */
	private SuperCornerAd superCornerAd;
	private CMidrollAd cmidrollAd;
	/**
	 * Created lazily by the first start and never cleared here, so later starts only resume it.
	 */
	private TimerRunnable timerRunnable;
	/**
	 * Set by close and never reset; start checks it so no timer is created or resumed after
	 * closing.
	 */
	private boolean isClose;
	
	public WholeAdImpl(Context context) {
		createSuperCornerAd(context);
		createCMidrollAd(context);
	}
	
	private void createCMidrollAd(Context context) {
		// If the factory's result is not a CMidrollAd, the field stays null and the midroll half
		// is skipped everywhere.
		PlayerAd adImpl = PlayerAdFactory.createAd(context, 17);
		if (adImpl instanceof CMidrollAd) {
			cmidrollAd = (CMidrollAd) adImpl;
		}
	}
			
	private void createSuperCornerAd(Context context) {
		PlayerAd adImpl = PlayerAdFactory.createAd(context, 9);
		if (adImpl instanceof SuperCornerAd) {
			superCornerAd = (SuperCornerAd) adImpl;
		}
	}
	
	/**
	 * Builds a new request for ad type 17 from the caller's fields, but takes mid from the AdStore
	 * singleton rather than from the source request. The request and report maps are set from the
	 * source's own getters, while the monitor gets a new HashMap merging both; report entries
	 * override request entries on duplicate keys.
	 */
	private AdRequest newRequest(AdRequest adRequest) {
		AdRequest cMidrollAdRequest = new AdRequest(adRequest.getVid(), adRequest.getCid(), 17);
		cMidrollAdRequest.setUin(adRequest.getUin());
		cMidrollAdRequest.setLoginCookie(adRequest.getLoginCookie());
		cMidrollAdRequest.setFmt(adRequest.getFmt());
		cMidrollAdRequest.setMid(AdStore.getInstance().getMid());
		cMidrollAdRequest.setSdtfrom(adRequest.getSdtfrom());
		cMidrollAdRequest.setPlatform(adRequest.getPlatform());
		cMidrollAdRequest.setPu(adRequest.getPu());
		cMidrollAdRequest.setGuid(adRequest.getGuid());
		cMidrollAdRequest.setRequestInfoMap(adRequest.getRequestInfoMap());
		cMidrollAdRequest.setReportInfoMap(adRequest.getReportInfoMap());
		cMidrollAdRequest.setCache(adRequest.isCached());
		cMidrollAdRequest.setPlayMode(adRequest.getPlayModeStr());
		cMidrollAdRequest.setLive(adRequest.getLive());
		cMidrollAdRequest.setVideoDura(adRequest.getVideoDura());
	    cMidrollAdRequest.setAdListener(adRequest.getAdListener());
	    
	    {
			AdMonitor monitor = cMidrollAdRequest.getAdMonitor();
			monitor.setRequestId(cMidrollAdRequest.getRequestId());
			HashMap<String, String> otherInfo = new HashMap<String, String>();
			if (adRequest.getRequestInfoMap() != null) {
				otherInfo.putAll(adRequest.getRequestInfoMap());
			}
			if (adRequest.getReportInfoMap() != null) {
				otherInfo.putAll(adRequest.getReportInfoMap());
			}
			monitor.setOtherInfo(otherInfo);
			monitor.setAdType(cMidrollAdRequest.getAdType(),
					cMidrollAdRequest.isOfflineCPD());
			monitor.setTpid(cMidrollAdRequest.getSingleRequestInfo("tpid"));
			monitor.setRequestId(cMidrollAdRequest.getRequestId());
			// The start time is stamped when the request is built, just before loadAd hands it to
			// the midroll ad.
			monitor.setStartReqTime(System.currentTimeMillis());
			monitor.setStep("2");
			monitor.setBid("10021008");
		}
	    
		return cMidrollAdRequest;
	}

	
	/**
	 * Builds no UI of its own; the wrapped ads are added to a container through attachTo.
	 */
	@Override
	public void createUI(ViewGroup parent) {
		
	}

	@Override
	public void attachTo(ViewGroup container) {
		if (superCornerAd != null) {
			superCornerAd.attachTo(container);
		}
		if (cmidrollAd != null) {
			cmidrollAd.attachTo(container);
		}
	}

	@Override
	public void setMiniView(boolean isMini) {
		
	}

	/**
	 * Only the corner ad receives the click setting.
	 */
	@Override
	public void setEnableClick(boolean enable) {
		if (superCornerAd != null) {
			superCornerAd.setEnableClick(enable);
		}
	}

	@Override
	public void loadAd(AdRequest adRequest) {
		// Both ads load from the same call, and the corner ad gets the caller's request object
		// itself.
		if (superCornerAd != null) {
			superCornerAd.loadAd(adRequest);
		}
		if (cmidrollAd != null) {
			cmidrollAd.loadAd(newRequest(adRequest));
		}
	}

	@Override
	public boolean onTouchEvent(View v, MotionEvent event) {
		if (superCornerAd != null) {
			return superCornerAd.onTouchEvent(v, event);
		}
		return false;
	}

	@Override
	public void close() {
		isClose = true;
		if (superCornerAd != null) {
			superCornerAd.close();
		}
		if (cmidrollAd != null) {
			cmidrollAd.close();
		}
		stop();
	}
	

	@Override
	public AdListener getAdListener() {
		if (superCornerAd != null) {
			return superCornerAd.getAdListener();
		}
		return null;
	}
	
	@Override
	public void setAdListener(AdListener listener) {
		if (superCornerAd != null) {
			superCornerAd.setAdListener(listener);
		}
		if (cmidrollAd != null) {
			cmidrollAd.setAdListener(listener);
		}
	}

	@Override
	public boolean hasLandingView() {
		if (superCornerAd != null) {
			return superCornerAd.hasLandingView();
		}
		return false;
	}

	@Override
	public void closeLandingView() {
		if (superCornerAd != null) {
			superCornerAd.closeLandingView();
		}
	}

	@Override
	public void setAdServieHandler(AdServiceHandler handler) {
		if (superCornerAd != null) {
			superCornerAd.setAdServieHandler(handler);
		}
		if (cmidrollAd != null) {
			cmidrollAd.setAdServieHandler(handler);
		}
	}

	@Override
	public void informAppStatus(int status) {
		if (superCornerAd != null) {
			superCornerAd.informAppStatus(status);
		}
		if (cmidrollAd != null) {
			cmidrollAd.informAppStatus(status);
		}
	}

	@Override
	public void informPlayerStatus(int status) {
		switch (status) {
		case 2:
			start();
			break;
		case 3:
			pause();
			break;
		case 4:
			resume();
			break;
		case 5:
			stop();
			break;
		case 6:
			seek();
			break;
		case 7:
			sizeChange();
			break;
		}
		if (superCornerAd != null) {
			superCornerAd.informPlayerStatus(status);
		}
		if (cmidrollAd != null) {
			cmidrollAd.informPlayerStatus(status);
		}
	}


	public void pause() {
		SLog.d(TAG, "pause");
		if (timerRunnable != null) {
			timerRunnable.pause();
		}
	}

	/**
	 * With no timer yet, resuming behaves like start, so a resume status can begin the ticking.
	 */
	public void resume() {
		SLog.d(TAG, "resume");
		if (timerRunnable == null) {
			start();
		} else {
			timerRunnable.resume();
		}
	}

	public void seek() {
		SLog.d(TAG, "seek");
	}

	public void sizeChange() {
		
	}
	
	/**
	 * A second start spawns no new thread: it resumes the existing timer, which clears its pause
	 * flag.
	 */
	public void start() {
		SLog.d(TAG, "start");
		
		if (isClose) {
			return;
		}
		if (timerRunnable != null) {
			resume();
		} else {
			timerRunnable = new TimerRunnable();
			// The timer runs on its own plain thread; the ad work it triggers is posted back to
			// the main looper.
			new Thread(timerRunnable).start();
		}
	
	}

	public void stop() {
		SLog.d(TAG, "stop");
		if (timerRunnable != null) {
			timerRunnable.stop();
		}
	}
	
	/**
	 * Overrides the BaseTimerRunnable hooks; the pause flag here gates only what doRepeatedWork
	 * posts and does not stop whatever calls it.
	 */
	class TimerRunnable extends BaseTimerRunnable {

		/**
		 * Volatile so a change made by pause or resume on another thread is seen by the timer
		 * thread when it reads the flag in doRepeatedWork.
		 */
		private volatile boolean isPause;
		
		@Override
		protected void doPreparation() {
			
		}
		
		@Override
		protected void doRepeatedWork() {
			// Skip the work while paused
			if (!isPause) { 
				// Each tick creates a main-looper Handler, so both ads' doRepeatedWork run on the
				// main thread rather than the timer thread.
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (superCornerAd != null) {
							superCornerAd.doRepeatedWork();
						}
						if (cmidrollAd != null) {
							cmidrollAd.doRepeatedWork();
						}
					}
				});
			}
		}
		
		public synchronized void pause() {
			isPause = true;
		}
		
		public synchronized void resume() {
			isPause = false;
		}
		
	}
}

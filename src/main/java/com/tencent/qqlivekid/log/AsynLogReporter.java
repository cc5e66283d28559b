/*
 * Runs LogReporter uploads on ThreadManager's IO executor and turns each upload's boolean result
 * into an onSuccess or onFailed broadcast to every listener in REPORT_LISTENERS. Callers register
 * their own listener and call a report overload, or call uploadLog, which registers a built-in
 * listener that shows a result toast. Listener callbacks arrive on the IO thread that ran the
 * upload. A separate static tap counter opens the debug screen after repeated showDebug calls.
 */
package com.tencent.qqlivekid.log;

import android.content.Context;

import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.setting.DebugActivity;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.view.toast.CommonToast;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AsynLogReporter {
    /**
     * Shared by every report overload, so a registered listener hears the result of any upload
     * started through this class, not only its own.
     */
    private static final ListenerMgr<IReportListener> REPORT_LISTENERS = new ListenerMgr<IReportListener>();
    public interface IReportListener {
        void onSuccess();
        void onFailed();
    };
    
    public static void register(IReportListener listener) {
        REPORT_LISTENERS.register(listener);
    }
    
    public static void unregister(IReportListener listener) {
        REPORT_LISTENERS.unregister(listener);
    }
    
	/**
	 * Only this overload shows a start toast, on the caller's thread; the upload then uses
	 * LogReporter's default id, error code and log type.
	 */
	public static void report() {
	    CommonToast.showToastShort("开始上传日志...");
	    ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                if(LogReporter.getInstance().report()){
                    REPORT_LISTENERS.startNotify(new ListenerMgr.INotifyCallback<IReportListener>() {
                        @Override
                        public void onNotify(IReportListener listener) {
                            listener.onSuccess();
                        }
                    });
                } else {
                    REPORT_LISTENERS.startNotify(new ListenerMgr.INotifyCallback<IReportListener>() {
                        @Override
                        public void onNotify(IReportListener listener) {
                            listener.onFailed();
                        }
                    });
                }
            }
        });
	}

    /**
     * Counts calls within a window that opens when a call finds the count at zero and closes 3000
     * ms later, when the posted task resets it.
     */
    static int sClickCnt = 0;
	public static void showDebug(Context context) {
	    if(sClickCnt == 0){
	        QQLiveKidApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sClickCnt = 0;
                }
            }, 3000l);
	    }
	    // Calls one to three raise the count to 3; the fourth makes it 4, which is above 3, so the
	    // count resets and DebugActivity opens.
	    if(++sClickCnt > 3){
	        sClickCnt = 0;
	        DebugActivity.show(context);
	    }
	}
	
	/**
	 * Results arrive on the upload's IO thread, so each toast is posted through
	 * QQLiveKidApplication.post rather than shown directly.
	 */
	private static final IReportListener sReportListener = new IReportListener() {
        @Override
        public void onSuccess() {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    CommonToast.showToastShort("日志上传成功，感谢你的反馈！");
                }
            });
        }
        @Override
        public void onFailed() {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    CommonToast.showToastShort("日志上传失败");
                }
            });
        }
    };
    
    /**
     * The built-in listener is registered before the upload and is not unregistered here, so it
     * also toasts the results of later uploads from this class.
     */
    public static void uploadLog(){
        register(sReportListener);
        report();
    }
    
    public static void report(String reportLogId, int errorCode, int logType) {
        report(reportLogId, errorCode, logType, null);
    }
    
    public static void report(final String reportLogId, final int errorCode, final int logType, final Map<String, String> params) {
        report(reportLogId, errorCode, logType, params, null);
    }
    
    /**
     * Same flow as the no-argument report but without a start toast; every argument, null
     * included, goes unchanged to LogReporter.
     */
    public static void report(final String reportLogId, final int errorCode, final int logType, final Map<String, String> params, final List<File> extraFiles){
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                if(LogReporter.getInstance().report(reportLogId, errorCode, logType, params, extraFiles)){
                    REPORT_LISTENERS.startNotify(new ListenerMgr.INotifyCallback<IReportListener>() {
                        @Override
                        public void onNotify(IReportListener listener) {
                            listener.onSuccess();
                        }
                    });
                } else {
                    REPORT_LISTENERS.startNotify(new ListenerMgr.INotifyCallback<IReportListener>() {
                        @Override
                        public void onNotify(IReportListener listener) {
                            listener.onFailed();
                        }
                    });
                }
            }
        });
    }
    
}

/*
 * Keeps one process-wide MediaController and one "DLNA" HandlerThread, each created lazily with
 * double-checked locking on a volatile field. init() routes the UPnP library's debug output to
 * ICLog and its report events to MtaReportMng. getDevices converts the controller's renderer list
 * into DlnaDeviceInfo objects.
 */
package com.lanvenex.projection.manager.dlna;

import android.os.HandlerThread;
import android.os.Looper;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.remotedevicehelp.sdk.utils.MtaReportMng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.std.av.controller.MediaController;
import org.cybergarage.util.CyberReport;
import org.cybergarage.util.CyberSetting;
import org.cybergarage.util.Debug;

/**
 * @description: 管理Dlna的设备查询，获取等工作。
 */
public class DlnaHelper {

    private static volatile MediaController mediaController;
    private static volatile HandlerThread handlerThread;

    /**
     * Reads mediaController directly, so getMediaController() must have run first. A null or empty
     * renderer list gives an empty result and null entries are skipped.
     */
    public static synchronized List<DlnaDeviceInfo> getDevices() {
        List<DlnaDeviceInfo> datas = new ArrayList<>();
        DeviceList list = mediaController.getRendererDeviceList();
        if (list == null || list.size() == 0) {
            return datas;
        }
        int deviceCount = list.size();
        for (int loop = 0; loop < deviceCount; loop++) {
            Device dev = list.getDevice(loop);
            if (dev != null) {
                datas.add(new DlnaDeviceInfo(dev));
            }
        }
        return datas;
    }

    public static Looper getDlnaThreadLooper() {
        initHandlerThread();
        // The thread is created and started before its looper is requested.
        return handlerThread.getLooper();
    }

    public static MediaController getMediaController() {
        if (mediaController == null) {
            // This lock is on MediaController.class and initHandlerThread locks DlnaHelper.class,
            // so the two lazy setups do not block each other. IPv6 and debug output are switched
            // on only when the controller is first created.
            synchronized (MediaController.class) {
                if (mediaController == null) {
                    mediaController = new MediaController();
                    CyberSetting.setEnableIPV6(true);
                    Debug.on();
                }
            }
        }
        return mediaController;
    }

    /**
     * Installs only the report and log bridges; it does not create the controller.
     */
    public static void init() {
        initReport();
        initLog();
    }

    private static void initHandlerThread() {
        if (handlerThread == null) {
            synchronized (DlnaHelper.class) {
                if (handlerThread == null) {
                    handlerThread = new HandlerThread("DLNA");
                    handlerThread.start();
                }
            }
        }
    }

    private static void initLog() {
        Debug.debug.setPrinter(new Debug.Printer() {
            @Override
            public void message(String msg) {
                ICLog.i("DlnaCyberGarage ", msg);
            }

            @Override
            public void warning(String warning) {
                ICLog.w("DlnaCyberGarage ", warning);
            }
        });
    }

    private static void initReport() {
        CyberReport.REPORT.setReporter(new CyberReport.Reporter() {
            @Override
            public boolean report(String eventName, HashMap<String, String> params) {
                // A null params map is replaced by an empty one, and every event is reported as
                // handled.
                MtaReportMng.onMtaReport(eventName, params != null ? params : new HashMap<String, String>());
                return true;
            }
        });
    }
}

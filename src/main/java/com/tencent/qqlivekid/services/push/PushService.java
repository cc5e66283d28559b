/*
 * Long-running service that keeps push delivery going. startPush schedules a repeating RTC_WAKEUP
 * alarm to PushAlarmReceiver, and each firing comes back through onStartCommand. That call
 * refreshes either a heartbeat thread or ConnectRunnable, depending on the network type.
 * handleResponse sorts each incoming message into a PushData type and drops repeats using the last
 * 10 sequence ids and content keys; both lists are restored from PushConfig in onCreate and saved
 * after each delivery. It then passes the data to the bound listener and reports it. Alarm and
 * heartbeat state are guarded by the service's monitor.
 */
package com.tencent.qqlivekid.services.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.BaseService;
import com.tencent.qqlivekid.base.GUIDProvider;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.pay.manager.TimeFormatter;
import com.tencent.qqlivekid.push.PushConnectType;
import com.tencent.qqlivekid.push.PushReporter;
import com.tencent.qqlivekid.services.push.bean.Msg;
import com.tencent.qqlivekid.services.push.bean.PushedResponse;
import com.tencent.qqlivekid.utils.AppInfoUtils;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;

public class PushService extends BaseService {

    /**
     * e_conn is chosen on Wi-Fi that is not also mobile, e_push on any other available network,
     * and e_inavailable when there is no network at all.
     */
    public enum PushType {
        e_push,
        e_conn,
        e_inavailable  // 网络不可用
    }

    /**
     * The port depends only on AppInfoUtils.isTestEnv: 10052 in the test environment and 10051
     * otherwise; both fit in a short.
     */
    static final short pushPort = (short) (AppInfoUtils.isTestEnv() ? 10052 : 10051);

    /**
     * Set to true by startPush; onStartCommand reads it to choose between refreshing the heartbeat
     * and a full start.
     */
    boolean started;
    String connectionKey;
    static int pollCount = 0;
    /**
     * Time taken from the most recent message that carried a type string, copied into
     * PushData.pushTime.
     */
    long lastPushTime;
    /**
     * Sequence ids already delivered, as strings, oldest first and capped at 10; it is persisted
     * under "id" and is also the lock for saveSeqId.
     */
    final List<String> seqIds = new ArrayList<String>();
    /**
     * MD5 content keys of delivered messages, oldest first and capped at 10; it is persisted under
     * "content" and is also the lock for saveMessageContent.
     */
    private final List<String> contentKeys = new ArrayList<String>();

    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    private HeartbeatThread heartbeatThread;
    private boolean stopped = false;
    PushListener listener;
    /**
     * Registered on GUIDProvider.CONTENT_URI in onCreate and unregistered in onDestroy.
     */
    private ContentObserver guidObserver = new GuidObserver(this, null);
    private PushBinder binder = new PushBinderImpl(this);
    /**
     * Submitted to the ThreadManager pool by updateHeartbeat whenever the network type is e_conn.
     */
    Runnable connectRunnable = new ConnectRunnable(this);

    /**
     * Reads the stream line by line and appends "\n" after each line, so the result ends with a
     * newline even if the input did not. On a read error it returns whatever was gathered so far.
     * The stream is closed here; if the reader was never built, the NullPointerException from
     * close is caught by the inner catch.
     */
    public static String readStream(InputStream inputStream, String encode) {
        String line = "";
        StringBuilder total = new StringBuilder();
        BufferedReader in = null;

        try {
            in = new BufferedReader(new InputStreamReader(inputStream, encode));

            while ((line = in.readLine()) != null) {
                total.append(line + "\n");
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                in.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return total.toString();
    }

    /**
     * Gets the poll interval.
     */
    final long getPollInterval() {
        long pollInterval = 0l;
        // Wi-Fi-only networks use the connection interval; any other case, including no network,
        // uses the push interval.
        PushType pushType = getPushType();
        if (PushType.e_conn == pushType) {
            pollInterval = PushConfig.getInstance().getConnInterval();
        } else {
            pollInterval = PushConfig.getInstance().getPushInterval();
        }
        return pollInterval;
    }

    /**
     * Starts polling by registering a repeating timer event.
     */
    final void startPush() {
        // startPush runs only while started is false. The old alarm and heartbeat are torn down
        // before the new alarm is scheduled, so only one repeating alarm and at most one heartbeat
        // thread exist. updateHeartbeat(false) then starts a new thread only if the current
        // network calls for one.
        if (!started) {
            // Cancels the existing scheduled task.
            cancelAlarm();
            stopHeartbeat();
            updateHeartbeat(false);

            startAlarm2();
            started = true;

            // StartPushRunnable runs on the ThreadManager pool so that start-up work stays off the
            // main thread.
            ThreadManager.getInstance().execute(new StartPushRunnable(this));
        }
    }

    /**
     * 分发消息
     */
    private void dispatchMessage(PushData data, PushedResponse response) {
        // A null response dispatches nothing. The listener is notified whether or not push is
        // enabled, but the record manager is told only when it is. A listener exception is logged
        // and does not stop the recording step.
        if (response != null) {
            if (listener != null) {
                try {
                    listener.onMessage(data);
                } catch (Exception e) {
                    PushLog.e("PushService", e.toString());
                }
            }
            if (PushConfig.getInstance().isPushEnabled()) {
                PushRecordManager.getInstance().onMsgDispatched(response.getMsg(), data.msgType);
            }
        }
    }

    private void notifyListener(PushData data) {
        if (listener != null) {
            try {
                listener.onMessage(data);
            } catch (Exception e) {
                PushLog.e("PushService", e.toString());
            }
        }
    }

    /**
     * A message counts as a circle message when it carries a non-empty hash; a null response or a
     * null message gives false.
     */
    private boolean isCircleMessage(PushedResponse data) {
        PushLog.i("PushService", "start isCircleMsg, data : " + data);
        boolean rlt = false;

        if (data == null || data.getMsg() == null) {
        } else {
            String hash = data.getMsg().getHash();
            if (!TextUtils.isEmpty(hash)) {
                rlt = true;
            }
        }

        PushLog.i("PushService", "end isCircleMsg, rlt : " + rlt);

        return rlt;
    }

    /**
     * Returns the MD5 digest as lowercase hex, two characters per byte, so always 32 characters.
     * For example, byte 0x0a is padded to "0a", and byte -1 becomes "ff" through the 0xFF mask. It
     * uses the platform default charset and returns null if MD5 is unavailable.
     */
    static String md5Hex(String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            byte[] b = md.digest(message.getBytes());

            int size = b.length;
            StringBuffer h = new StringBuffer();
            for (int i = 0; i < size; i++) {
                String hex = Integer.toHexString(b[i] & 0xFF);
                if (hex.length() == 1) {
                    h.append('0');
                }
                h.append(hex);
            }
            return h.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only messages with flag > 0 are handled. A type-string message goes straight to the
     * listener, with no de-duplication and no record. A circle message whose hash matches the MD5
     * of the secret is dispatched as type 1 or 2. Any other message is given a derived type and
     * passes the de-duplication check before it is dispatched and saved. Every message with flag >
     * 0 is reported, including ones that were dropped.
     */
    final void handleResponse(PushedResponse data) {
        if (data == null || data.getMsg() == null) return;

        Msg msg = data.getMsg();

        int cmd = msg.getCmd();
        boolean shouldDispatch = false;
        PushData pd = new PushData();

        if (msg.getFlag() > 0) {

            if (!CollectionUtils.isEmpty(msg.getTypeStr()) ) {
                // A non-numeric type string throws NumberFormatException out of this method,
                // whereas a bad sub-command is only logged and leaves subCmd at 0.
                cmd = Integer.parseInt(msg.getTypeStr());
                lastPushTime = msg.getTime();
                pd.msgType = cmd;
                try {
                    pd.subCmd = Integer.parseInt(msg.getSubCmd());
                } catch(Exception e) {
                    PushLog.e("PushService", e.toString());
                }

                pd.pushTime = lastPushTime;
                notifyListener(pd);
            } else if (isCircleMessage(data)) {
                String secret = PushConfig.getInstance().getSecret();
                if (!TextUtils.isEmpty(secret)) {
                    String localHash = md5Hex(secret);
                    if (localHash.equals(msg.getHash())) {
                        // The type is 1 when the message has no extra and 2 when it has one; a
                        // hash mismatch leaves cmd unchanged and dispatches nothing.
                        cmd = TextUtils.isEmpty(data.getMsg().getExtra()) ? 1 : 2;
                        pd.msgType = cmd;
                        dispatchMessage(pd, data);
                    }
                }

            }else {
                // A positive cmd gives type 0. Otherwise the kind decides: 4, 5 or 6 map to
                // themselves, and any other kind falls back to 5, for example kind 9 gives type 5.
                int msgType = 5;

                if (cmd > 0) {
                    msgType = 0;

                } else {
                    int kind = msg.getKind();
                    if (kind == 4) {
                        msgType = 4;
                    } else if (kind == 5) {
                        msgType = 5;
                    } else if (kind == 6) {
                        msgType = 6;
                    }
                }

                // Delivery also requires connectionKey to be empty. Only delivered messages are
                // saved, so a rejected message can be checked again later.
                if(PushConfig.getInstance().isPushEnabled() && TextUtils.isEmpty(this.connectionKey)) {
                    shouldDispatch = shouldDeliver(data);
                    if (shouldDispatch) {
                        pd.msgType = msgType;
                        dispatchMessage(pd, data);
                        saveResponse(data);
                    }
                }
                // The derived type is the value reported below even when the message was not
                // dispatched.
                cmd = msgType;
            }


            PushReporter.report(msg, cmd, PushConnectType.TYPE_OMG);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogHelper.debug("PushService", "onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogHelper.debug("PushService", "onUnbind");
        listener = null;
        return true;
    }

    /**
     * The de-duplication lists are filled here, before any response is handled, so repeats are
     * still caught after the process restarts.
     */
    @Override
    public void onCreate() {
        LogHelper.debug("PushService", "onCreate");

        // Loads the saved seq IDs and content keys.
        seqIds.addAll(PushConfig.getInstance().loadList("id"));
        contentKeys.addAll(PushConfig.getInstance().loadList("content"));

        QQLiveKidApplication.getAppContext().getContentResolver().registerContentObserver(GUIDProvider.CONTENT_URI, false, guidObserver);
    }

    /**
     * The key is the MD5, via PushCodec, of the joined paths (or the single path when there are
     * none) plus "_" plus the default content. For example, paths ["a","b"] with default content
     * "x" hash "ab_x". A null message yields "".
     */
    private static String buildContentKey(PushedResponse response) {
        Msg msg = response.getMsg();
        String key = null;
        StringBuilder sb = new StringBuilder();

        if (msg != null) {
            if (msg.getPaths().size() > 0) {
                for (String item : msg.getPaths()) {
                    sb.append(item);
                }
            }
            key = (msg.getPaths().size() > 0 ? sb.toString() : msg.getPath()) + "_" + msg.getDefaultContent();
            key = PushCodec.MD5(key);
        }

        return key == null ? "" : key;
    }

    /**
     * Does nothing but stop the heartbeat while no connection id is configured. On e_push it
     * starts the thread if it is dead, or wakes it when immodiate is true. On e_conn it submits
     * connectRunnable. The local started flag, not the field, decides the final stop, so the
     * e_conn and no-network cases also stop the heartbeat.
     */
    private void updateHeartbeat(boolean immodiate) {
        boolean started = false;
        if (!TextUtils.isEmpty(PushConfig.getInstance().getConnectionId())) {
            PushType type = getPushType();
            PushLog.i("PushService", "PushType = " + type);
            if (type == PushType.e_push) {
                started = true;
                if (!isHeartbeatAlive()) {
                    PushLog.d("PushService", "start heartbeat thread");
                    startHeartbeat();
                } else {
                    if (immodiate) {
                        PushLog.d("PushService", "wake up heartbeat thread to send a heartbeat package");
                        wakeHeartbeat();
                    }
                }
            } else if (type == PushType.e_conn) {
                ThreadManager.getInstance().execute(connectRunnable);
            } else {
                PushLog.d("PushService", "no available network");
            }
        }
        if (!started) {
            stopHeartbeat();
        }
    }

    /**
     * fromAlarm is true only when PushAlarmReceiver sent the repeating-alarm action; it then
     * forces an immediate heartbeat wake. The wake lock that receiver took is released after the
     * heartbeat or start step.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            LogHelper.debug("PushService", "onStartCommand");

            boolean fromAlarm = false;
            // 处理APP拉起消息
            if (intent != null) {
                fromAlarm = intent.getBooleanExtra("alarm.push.timer.action", false);
                String assisstPackage = intent.getStringExtra("AssistFromAPPPackage");
                // A pull-up report is sent only when the intent names an assisting package;
                // missing source or version extras are reported as empty strings.
                if (!TextUtils.isEmpty(assisstPackage)) {
                    String from = intent.getStringExtra("source");
                    String assisstVer = intent.getStringExtra("AssistFromAPPVersion");
                    Properties properties = new Properties();
                    properties.put("time", TimeFormatter.format(0));
                    properties.put("from_package", from == null ? "" : from);
                    properties.put("assist_from_package", assisstPackage == null ? "" : assisstPackage);
                    properties.put("assist_from_version", assisstVer == null ? "" : assisstVer);
                    ReportManager.report("Pulled_up", properties);
                }
            }

            // Checks if push has been started.
            if (this.started) {
                updateHeartbeat(fromAlarm);
            } else {
                startPush();
            }
            WakeLockUtils.releaseWakeLock();
            return super.onStartCommand(intent, Service.START_STICKY, startId);
        }catch (Exception e){
            LogHelper.error("PushService", e);
            return  Service.START_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        LogHelper.debug("PushService", "onDestroy");
        PushLog.d("PushService", "start onDestroy");
        // Stops the alarm and the heartbeat thread.
        cancelAlarm();
        stopHeartbeat();
        QQLiveKidApplication.getAppContext().getContentResolver().unregisterContentObserver(guidObserver);
        super.onDestroy();
        PushLog.d("PushService", "end onDestroy");
    }

    // 是否为尚未处理过的消息
    private boolean shouldDeliver(PushedResponse data) {
        int seq = data.getSeq();
        boolean ret = true;

        if (seq < 1) {
            PushLog.d("PushService", "aaa88");
            ret = false;
        } else {
            String strSeq = String.valueOf(data.getSeq());
            if (seqIds != null && seqIds.contains(strSeq)) {
                PushLog.d("PushService", "aaa89");
                ret = false;
            } else {
                if (contentKeys != null && contentKeys.contains(strSeq)) {
                    PushLog.d("PushService", "aaa90");
                    ret = false;
                }
            }
        }

        if (ret) {
            Msg msg = data.getMsg();
            if (msg == null) {
                PushLog.d("PushService", "aaa91");
                ret = false;

            } else {
                if (contentKeys != null && contentKeys.contains(buildContentKey(data))) {
                    PushLog.d("PushService", "aaa92");
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * 保存消息序号
     */
    private void saveSeqId(int id) {
        PushLog.d("PushService", "aaa68(start saveSeqID, seq : " + id + ")");
        if (seqIds != null) {
            synchronized (seqIds) {
                if (id < 1) {
                    return;
                }
                String value = String.valueOf(id);
                seqIds.remove(value);
                seqIds.add(value);
                if (seqIds.size() > 10) {
                    // 丢弃旧消息
                    seqIds.remove(0);
                }
                PushConfig.getInstance().saveList("id", seqIds);
            }
        }
    }

    /**
     * 保存已处理消息的唯一标识
     */
    private void saveResponse(PushedResponse response) {
        // The sequence id is saved even when the message is null; the content key is saved only
        // when a message exists.
        saveSeqId(response.getSeq());
        if (response.getMsg() != null) {
            saveMessageContent(buildContentKey(response));
        }
    }

    /**
     * 保存消息内容标识
     * @param content 消息内容标识
     */
    private void saveMessageContent(final String content) {
        PushLog.d("PushService", "aaa68(start saveMessageContent, content : " + content + ")");
        if (contentKeys != null) {
            synchronized (contentKeys) {
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                contentKeys.remove(content); //将旧记录删除
                contentKeys.add(content); //讲新纪录加入队尾
                if (contentKeys.size() > 10) {
                    // 丢弃旧消息
                    contentKeys.remove(0);
                }
                PushConfig.getInstance().saveList("content", contentKeys);
            }
        }
    }

    /**
     * Creates the alarm manager and the broadcast PendingIntent (request code 1,
     * FLAG_CANCEL_CURRENT) on first use. It cancels any pending alarm, then repeats from one
     * second ahead. The interval is read once here, so a later change of network type takes effect
     * only when this method is called again.
     */
    public synchronized void startAlarm2() {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        }
        if (alarmIntent == null) {
            Intent alarmBroadcastIntent = new Intent(getApplicationContext(), PushAlarmReceiver.class);
            alarmBroadcastIntent.setAction("alarm.push.timer.action");
            alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, alarmBroadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        LogHelper.debug("PushService", String.format("startAlarm() alarmManager=%s pendingIntent=%s", alarmManager, alarmIntent));
        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, getPollInterval(), alarmIntent);
        }
    }


    /**
     * Only the manager reference is cleared; the existing PendingIntent is kept and reused by the
     * next startAlarm2.
     */
    private synchronized void cancelAlarm() {
        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
            alarmManager = null;
        }
    }

    private synchronized boolean isHeartbeatAlive() {
        return heartbeatThread != null && heartbeatThread.isAlive();
    }

    /**
     * Any previous thread is quit first, so at most one heartbeat thread runs; the wake lock is
     * refreshed before the new thread starts.
     */
    private synchronized void startHeartbeat() {
        WakeLockUtils.refreshWakeLock(getApplicationContext());
        stopHeartbeat();
        heartbeatThread = new HeartbeatThread(this, this);
        heartbeatThread.start();
    }

    private synchronized void stopHeartbeat() {
        if (heartbeatThread != null) {
            heartbeatThread.quit();
            heartbeatThread = null;
        }
    }

    /**
     * Refreshes the wake lock even when no thread is alive, but wakes only a live thread.
     */
    private synchronized void wakeHeartbeat() {
        WakeLockUtils.refreshWakeLock(getApplicationContext());
        if (isHeartbeatAlive()) {
            heartbeatThread.wake();
        }
    }

    /**
     * Gets the push type for the current network.
     */
    final PushType getPushType() {
        // Checks network availability before network type, so an offline device is e_inavailable
        // whatever its last known network.
        PushType type = PushType.e_inavailable;
        if (NetworkUtils.isNetworkAvailable()) {
            if (!NetworkUtils.isMobileNetwork() && NetworkUtils.isWifiNetwork()) {
                type = PushType.e_conn;
            } else {
                type = PushType.e_push;
            }
        }
        return type;
    }

    /**
     * 解析推送消息结构
     */
    private static PushedResponse parsePollingResponse(String responseStr) {
        PushedResponse res = null;
        try {
            JSONObject json = new JSONObject(responseStr);
            int code = json.optInt("code", -1);
            int seq = json.optInt("seq", 0);
            if (code == 0 && seq > 0) {
                res = new PushedResponse();
                res.setFlag((byte) json.optInt("flag", 0));
                res.setSeq(seq);
                res.setMsg(PushCodec.decode(json.getString("msg")));
            }
        } catch (Exception e) {
            PushLog.e("PushService", "parsePollingResponse error : " + e);
        }
        return res;
    }

    /**
     * 用log输出字节数据，调试用
     */
    static void logBytes(String tag, byte[] bts) {
        // Logs each byte as two hex digits padded with a space, not a zero, so 5 prints as " 5"
        // and -1 as "ff"; a null or empty array logs an error instead.
        if (bts == null || bts.length < 1) {
            PushLog.e("PushService", tag + " : invalid array!");
            return;
        }

        int offset = 0;
        int count = bts.length;
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < count; i++) {
            sb.append(String.format("%2x ", bts[i]));
        }
        PushLog.e("PushService", tag + " : " + sb.toString());

    }
}

/*
 * Drives a TV over the local network. connect() polls an HTTP query on port 6095 until the reply
 * has the expected content length. install() either opens a pairing dialog to get a session id or,
 * once mSessionId is set, uploads the APK from UpgradeManager as a multipart POST. The pairing
 * listeners in this package store the session and call install() again, so a first install()
 * returns true before anything is uploaded. Key presses and fixed frames go out over raw sockets
 * to ports 6091 and 6093, and results reach callers only as ConnectCallBack and InstallCallBack
 * codes.
 */
package com.lanvenex.remotedevicehelp.sdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.InstallCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.ProgressRequestBody;
import com.lanvenex.remotedevicehelp.sdk.ui.TvPairingDialog;
import com.lanvenex.remotedevicehelp.sdk.upgrade.UpgradeManager;
import com.lanvenex.remotedevicehelp.sdk.utils.MtaReportMng;
import com.lanvenex.remotedevicehelp.sdk.utils.SocketClient;
import com.lanvenex.remotedevicehelp.sdk.utils.SocketUtil;
import com.lanvenex.tencent.okhttp3.Call;
import com.lanvenex.tencent.okhttp3.Callback;
import com.lanvenex.tencent.okhttp3.MediaType;
import com.lanvenex.tencent.okhttp3.MultipartBody;
import com.lanvenex.tencent.okhttp3.OkHttpClient;
import com.lanvenex.tencent.okhttp3.Request;
import com.lanvenex.tencent.okhttp3.RequestBody;
import com.lanvenex.tencent.okhttp3.Response;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class XMDeviceAdapter extends DeviceAdapter {

  private static final String TAG = "XMDeviceAdapter";

  /**
   * Shared by the connect() query URL and the install() upload URL.
   */
  private static final String port = "6095";
  /**
   * The session parameter here is the literal text null, not mSessionId.
   */
  private static final String QueryURL = "phoneAppInstallV2?query=checkSessionId&session=null";

  /**
   * Bound to the main looper in the constructor so getSessionId builds and shows the dialog on the
   * main thread.
   */
  private Handler mUiHandler = null;

  /**
   * Package-private so the pairing listeners can set it; connect() resets it to null, so every new
   * connection needs a fresh pairing before the next upload.
   */
  String mSessionId = null;

  public XMDeviceAdapter(Context context, DeviceInfo deviceInfo) {
    super(context, deviceInfo);
    mUiHandler = new Handler(context.getMainLooper());
  }

  /**
   * Builds a 68-byte frame, the 24-byte HEAD, one keycode byte and the 43-byte HEADER, and sends
   * it to port 6091.
   */
  final void doKeyActionXiaomi(int keyevent) {
    // 伪装小米设备指令需要
    byte[] HEAD = new byte[] {
            0x04, 0x00, 0x41, 0x01,
            0x00, 0x00, 0x00, 0x01,
            0x00, 0x3a, 0x01, 0x00,
            0x00, 0x00, 0x00, 0x02,
            0x00, 0x00, 0x00, 0x00,
            0x03, 0x00, 0x00, 0x00};
    byte[] HEADER = new byte[]{0x04, 0x00, 0x00, 0x00, 0x00, 0x05, 0x00, 0x00,
            0x00, 0x00, 0x06, 0x00, 0x00, 0x00, 0x00, 0x07,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x08, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x0a, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x0b, 0x00,
            0x00, 0x00, 0x00};

    byte[] bytes_temp_result = new byte[HEAD.length + 1];

    System.arraycopy(HEAD, 0, bytes_temp_result, 0, HEAD.length);

    byte[] bytes_temp = new byte[1];
    // Only the low byte of the keycode is sent; KEYCODE_BACK (4) becomes 0x04 at offset 24.
    bytes_temp[0] = (byte) (keyevent & 0xFF);
    int keycodeOffset = HEAD.length;
    System.arraycopy(bytes_temp, 0, bytes_temp_result, keycodeOffset, 1);

    byte[] data = new byte[bytes_temp_result.length + HEADER.length];
    System.arraycopy(bytes_temp_result, 0, data, 0, bytes_temp_result.length);
    System.arraycopy(HEADER, 0, data, bytes_temp_result.length, HEADER.length);
    SocketUtil.sendSocketData(mDeviceInfo.ipAddr, data, 6091);
  }

  /**
   * The dialog work is posted, so the log line below runs before the dialog appears and this
   * method returns at once.
   */
  private void getSessionId(final InstallCallBack installCallBack) {
    /// GetSessionId
    mUiHandler.post(new Runnable() {
      @Override
      public void run() {
        // Without an activity no dialog can be shown, so the install ends with code 1006.
        if (getActivity() == null) {
          onGetSessionFail(installCallBack, 1006,
                  "need_activity");
          return;
        }

        TvPairingDialog dialog = new TvPairingDialog(getActivity());
        // The success listener is attached before show() so an entry cannot be missed; the dismiss
        // listener is attached later in this same main-thread run.
        dialog.setOnPairingSuccessListener(new PairingSuccessListener(XMDeviceAdapter.this, installCallBack));
        dialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("device", mDeviceInfo.name);
        MtaReportMng.onMtaReport("t_remote_get_session", params);

        dialog.setOnDismissListener(new SessionDismissListener(XMDeviceAdapter.this, installCallBack));
      }
    });
    ICLog.i(TAG, "first get session");
  }

  /**
   * Packs two hex digits into each byte, for example "3d04" gives {0x3d, 0x04}; the length must be
   * even or charAt(i + 1) throws.
   */
  private static byte[] hexStringToByteArray(String s) {
    int len = s.length();
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
              + Character.digit(s.charAt(i + 1), 16));
    }
    return data;
  }

  // 通过返回键关闭电视端的会话显示
  private void hideMiBoxSessionShow() {
    // The socket send runs on the adapter's thread handler rather than the caller's thread, which
    // for the dialog listeners is the main thread.
    getThreadHandler().post(new Runnable() {
      @Override
      public void run() {
        doKeyActionXiaomi(KeyEvent.KEYCODE_BACK);
      }
    });
  }

  /**
   * The back key is sent even when the callback is null; the failure report and callback need a
   * non-null one. Codes come from callers: 1003 dismissed without a session, 1004 empty session
   * entered, 1006 no activity.
   */
  final void onGetSessionFail(InstallCallBack installCallBack, int errCode, String errMsg) {
    hideMiBoxSessionShow();
    if (installCallBack != null) {
      HashMap<String, String> params = new HashMap<>();
      params.put("device", mDeviceInfo.name);
      params.put("errcode", String.valueOf(errCode));
      MtaReportMng.onMtaReport("t_remote_get_session_fail", params);
      installCallBack.onInstalled(errCode, errMsg);
    }
  }

  /**
   * Runs 30 s after a successful upload: one frame to port 6091 on its own connection, then two
   * frames over a single connection to port 6093.
   */
  private void open() {
    // 依次向两个端口发送固定报文
    SocketClient socketClient = new SocketClient(mDeviceInfo.ipAddr, 6091);
    String data_send0 = "05002f01010100000002002652656d6f746520436f6e74726f6c6c65722050726f746f636f6c2056657273696f6e20312e30";
    socketClient.senBytes(hexStringToByteArray(data_send0));
    socketClient.close();

    SocketClient socketClient2 = new SocketClient(mDeviceInfo.ipAddr, 6093);
    String data_send2 = "55100000000000100000013d04010401";
    socketClient2.senBytes(hexStringToByteArray(data_send2));

    String data_send4 = "000000fd00000000000000347b22616374696f6e223a302c2272657175657374223a747275652c22726571756573744964223a2236313a313436353731323831393031342d39313438323334323632383732363932313235222c22636f6e74726f6c223a7b2274797065223a302c226d6574686f64223a7b226d6574686f644e616d65223a226f70656e417070222c226d6574686f6443616c6c4944223a313436353731323831393031342c226d6574686f6443616c6c223a7b2261726773223a5b313436353731323831393031342c22636f6d2e6b7463702e766964656f225d2c22757365446174614368616e6e656c52657475726e223a747275657d7d7d7d7b22726571756573744964223a2236313a313436353731323831393031342d39313438323334323632383732363932313235227d";
    socketClient2.senBytes(hexStringToByteArray(data_send4));
    socketClient2.close();
  }

  /**
   * Blocks the calling thread for the whole poll and clears any earlier session first.
   */
  @Override
  public boolean connect(ConnectCallBack callBack) {
    mSessionId = null;
    String url = "http://" + mDeviceInfo.ipAddr + ":" + port + "/" + QueryURL;
    ICLog.d(TAG, "start connect url:" + url);
    // Up to 5 queries, with a 500 ms sleep after each one that does not match, the fifth included,
    // on top of a connect timeout of up to 2 s per try.
    int loopCount = 0;
    int max = 5;
    long interval = 500;
    while (loopCount < max) {
      try {
        URL obj = new URL(url);
        URLConnection conn = NetHttpMonitor.openConnection(obj);
        conn.setConnectTimeout(2 * 1000);
        conn.connect();
        // The body length decides the result; no HTTP status code is read.
        int statusCode = conn.getContentLength();
        ICLog.d(TAG, "connect ret:" + statusCode);

        // Only a content length of exactly 19 counts as connected and ends the loop with code 0.
        if (19 == statusCode) {
          ICLog.i(TAG, "connect ok");
          if (callBack != null) {
            callBack.connected(0, "succ");
          }
          return true;
        }

        try {
          Thread.sleep(interval);
        } catch (InterruptedException e) {
          if (callBack != null) {
            callBack.connected(1, e.getMessage());
          }
          return false;
        }
        loopCount++;

      } catch (IOException e) {
        ICLog.e(TAG, "IOException:" + e.getMessage());
        if (callBack != null) {
          callBack.connected(1, e.getMessage());
        }
        return false;
      }
    }
    // Reached only after 5 replies of the wrong length; reports code 3.
    if (callBack != null) {
      callBack.connected(3, "已到达最大重试次数");
    }
    return false;
  }

  @Override
  public boolean install(final InstallCallBack installCallBack) {
    // The first call without a session only opens the pairing dialog; PairingSuccessListener calls
    // back here once a session exists.
    if (TextUtils.isEmpty(mSessionId)) {
      getSessionId(installCallBack);
      return true;
    }

    if (installCallBack != null) {
      // This progress call comes before the APK path check, so a missing APK yields onInstalling
      // and then code 1002.
      installCallBack.onInstalling(0, 0, null);
    }

    String url = "http://" + mDeviceInfo.ipAddr + ":" + port + "/" + "phoneAppInstallV2?session=" + mSessionId;
    if (TextUtils.isEmpty(UpgradeManager.getApkFilePath())) {
      if (installCallBack != null) {
        installCallBack.onInstalled(1002, "need install apk");
      }
      return false;
    }
    File apkFile = new File(UpgradeManager.getApkFilePath());
    ICLog.i(TAG, "start install url" + url + " apkFile:" + apkFile.getAbsolutePath());

    OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS);
    OkHttpClient client = builder.build();

    // The install callback is passed in with the file, so the request body has it during the
    // upload.
    RequestBody fileBody = new ProgressRequestBody()
            .create(MediaType.parse("application/octet-stream"), apkFile, installCallBack);

    RequestBody requestBody = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("FileName", null, fileBody)
            .build();

    Request request = new Request.Builder()
            .url(url)
            .post(requestBody)
            .build();

    Call call = client.newCall(request);
    // enqueue runs the POST asynchronously, so the true returned below means the upload was
    // started, not that it finished.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        ICLog.e(TAG, "install onFailure:" + e.getMessage());
        if (installCallBack != null) {
          installCallBack.onInstalled(1001, e.getMessage());
        }
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        ICLog.i(TAG, "install onResponse:" + response + " message:" + response.message());
        // A status outside 200 to 299 and a transport failure in onFailure both end with code 1001
        // and a message.
        if (response.code() < 200 || response.code() >= 300) {
          if (installCallBack != null) {
            installCallBack.onInstalled(1001, response.message());
          }
          return;
        }

        // A successful status is treated as success. Completion is held back 30 s
        // before the open frames, the toast and code 0.
        getThreadHandler().postDelayed(new Runnable() {
          @Override
          public void run() {
            open();

            showToast("安装成功，请在投电视页面中选择云视听极光。");

            if (installCallBack != null) {
              installCallBack.onInstalled(0, response.message());
            }
          }
        }, 30 * 1000);
      }
    });
    ICLog.d(TAG, "==== control end =====");
    return true;
  }
}

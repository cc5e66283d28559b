/*
 * Connects to a remote device over network ADB, then pushes and installs an APK on it. connect
 * copies the bundled key files out of assets, loads or generates the key pair, opens a socket and
 * runs the ADB handshake, with a timeout posted to the worker thread. install must follow a
 * successful connect. It finds a usable remote directory with ls, pushes the APK there as kt.apk,
 * runs pm install, and reports progress and results through InstallCallBack. The ADB connection is
 * closed once each push finishes.
 */
package com.lanvenex.remotedevicehelp.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.cgutman.adblib.AdbBase64;
import com.cgutman.adblib.AdbConnection;
import com.cgutman.adblib.AdbCrypto;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.InstallCallBack;
import com.lanvenex.remotedevicehelp.sdk.core.adb.CommandLine;
import com.lanvenex.remotedevicehelp.sdk.core.adb.Push;
import com.lanvenex.remotedevicehelp.sdk.upgrade.UpgradeManager;
import com.lanvenex.remotedevicehelp.sdk.utils.Tools;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class AdbAdapter extends DeviceAdapter {
    private static final String TAG = "AdbAdapter";
    /**
     * Milliseconds the ADB handshake may take before mConnectTimeOut fires; 10000 is ten seconds.
     */
    private static final int CONNECT_TIME_OUT = 10000;

    /**
     * Set by realConnect and used by every later ls, push and pm command. close shuts the
     * connection but does not clear this field.
     */
    AdbConnection mAdb;
    /**
     * Kept so that mConnectTimeOut can report to the caller of the latest connect.
     */
    private ConnectCallBack mConnectCallBack;

    public AdbAdapter(Context context, DeviceInfo deviceInfo) {
        super(context, deviceInfo);
    }

    /**
     * Candidates are tried in this order by getRemoteDir. Each one ends with a slash because the
     * file name is appended directly.
     */
    private static final String[] REMOTE_FILE_DIR = {
            "/data/local/tmp/",
            "/sdcard/",
            "/cache/",
            "/storage/sdcard0/",
    };

    /**
     * Posted just before the handshake and removed after it returns. If it runs on the worker
     * thread while a connection exists, it closes that connection and reports code 4 with
     * need_auth_enter to the connect callback.
     */
    Runnable mConnectTimeOut = new Runnable() {
        @Override
        public void run() {
            if (mAdb != null) {
                try {
                    mAdb.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (mConnectCallBack != null) {
                    mConnectCallBack.connected(4, "need_auth_enter");
                }
            }
        }
    };

    /**
     * Adapts Android Base64 for adblib. Base64.NO_WRAP keeps the output on a single line.
     */
    private static AdbBase64 getBase64Impl() {
        return new AdbBase64() {
            @Override
            public String encodeToString(byte[] data) {

                return Base64.encodeToString(data, Base64.NO_WRAP);
            }
        };
    }

    /**
     * Returns a key pair for adblib. When both files exist it tries to load them, and a read or
     * key-format failure leaves crypto null instead of throwing. A null crypto leads to a freshly
     * generated pair, which is written over the same two paths. Errors from generating or saving
     * propagate to realConnect.
     */
    private static AdbCrypto setupCrypto(String pubKeyFile, String privKeyFile)
            throws NoSuchAlgorithmException, InvalidKeySpecException, IOException {
        AdbCrypto crypto = null;

        // Try to load a key pair from the files
        File pub = new File(pubKeyFile);
        File priv = new File(privKeyFile);
        if (pub.exists() && priv.exists()) {
            try {
                crypto = AdbCrypto.loadAdbKeyPair(getBase64Impl(), priv, pub);
            } catch (IOException e) {
                // Failed to read from file
            } catch (InvalidKeySpecException e) {
                // Key spec was invalid
                ICLog.i(TAG, "InvalidKeySpecException:" + e.getMessage());
            } catch (NoSuchAlgorithmException e) {
                // RSA algorithm was unsupported with the crypto packages available
                ICLog.i(TAG, "NoSuchAlgorithmException:" + e.getMessage());
            }
        }
        if (crypto == null) {
            // We couldn't load a key, so let's generate a new one
            crypto = AdbCrypto.generateAdbKeyPair(getBase64Impl());

            // Save it
            crypto.saveAdbKeyPair(priv, pub);
            ICLog.i(TAG, "Generated new keypair");
        } else {
            ICLog.i(TAG, "Loaded existing keypair");
        }
        return crypto;
    }

    /**
     * Returns true only after realConnect succeeds, and then reports code 0 with succ. A key-file
     * or connection failure reports code 1 with a reason and returns false. The port is set to
     * 5555 before connecting.
     */
    @Override
    public boolean connect(final ConnectCallBack callBack) {
        mDeviceInfo.port = 5555;
        mConnectCallBack = callBack;
        // The key files come from the app assets. A null result means the copy failed, and
        // connecting stops here.
        File pubKeyFile = Tools.asset2File("adbkey.pub", mContext);
        if (pubKeyFile == null) {
            ICLog.e(TAG, "pubKeyFile is empty");
            if (callBack != null) {
                callBack.connected(1, "pubKeyFile is empty");
            }
            return false;
        }
        ICLog.i(TAG, "pubKeyFile:" + pubKeyFile.getAbsolutePath());
        File priKeyFile = Tools.asset2File("adbkey", mContext);
        if (priKeyFile == null) {
            ICLog.e(TAG, "privateKeyFile is empty");
            if (callBack != null) {
                callBack.connected(1, "privateKeyFile is empty");
            }
            return false;
        }
        ICLog.i(TAG, "privateKeyFile:" + priKeyFile.getAbsolutePath());
        boolean connect = realConnect(pubKeyFile, priKeyFile, callBack);
        if (!connect) {
            return false;
        }
        if (callBack != null) {
            callBack.connected(0, "succ");
        }
        return true;
    }

    /**
     * Any exception from key setup, the socket or the handshake is caught, reported as code 1 with
     * its message, and turned into false.
     */
    private boolean realConnect(File pubKeyFile, File priKeyFile, final ConnectCallBack callBack) {
        try {
            AdbCrypto crypto = AdbAdapter.setupCrypto(pubKeyFile.getAbsolutePath(),
                    priKeyFile.getAbsolutePath());
            // Connect the socket to the remote host
            ICLog.i(TAG, "Socket connecting...");
            int port = 5555;
            if (mDeviceInfo.port > 0) {
                port = mDeviceInfo.port;
            }
            ICLog.i(TAG, "use  ipAddr:" + mDeviceInfo.ipAddr + " port:" + port + " connect");
            // The socket connects first; mConnectTimeOut is posted only after this, so it covers
            // just the ADB handshake.
            Socket socket = new Socket(mDeviceInfo.ipAddr, port);
            ICLog.i(TAG, "Socket connected");
            mAdb = AdbConnection.create(socket, crypto);
            ICLog.i(TAG, "ADB connecting...");
            // Start the application layer connection process
            getThreadHandler().postDelayed(mConnectTimeOut, CONNECT_TIME_OUT);
            mAdb.connect(new AdbAuthListener(this, callBack));
            getThreadHandler().removeCallbacks(mConnectTimeOut);
            ICLog.i(TAG, "ADB connected");
        } catch (Exception e) {
            ICLog.i(TAG, "connect Exception:" + e.getMessage());
            if (callBack != null) {
                callBack.connected(1, e.getMessage());
            }
            return false;
        }
        return true;
    }

    private void close() {
        if (mAdb != null) {
            try {
                mAdb.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports onInstalling(0, 0, null) first, then picks a remote directory. A null or empty
     * result means no directory was usable and reports 1007 with not_enough_space. The text
     * IOException means the ADB link failed and reports 6 with connect_time_out. Both cases also
     * show a toast and return false; any other value is a directory passed to installing, whose
     * result is returned.
     */
    @Override
    public boolean install(final InstallCallBack installCallBack) {
        if (installCallBack != null) {
            installCallBack.onInstalling(0, 0, null);
        }
        String remoteSaveFilePath =  getRemoteDir(installCallBack);
        if (TextUtils.isEmpty(remoteSaveFilePath)) {
            if (installCallBack != null) {
                installCallBack.onInstalled(1007, "not_enough_space");
            }
            showToast("\u5b89\u88c5\u5931\u8d25\uff0c\u3010\u667a\u80fd\u7535\u89c6\u3011\u4e0a\u7a7a\u95f4\u4e0d\u8db3\uff01");
            return false;
        } else if (TextUtils.equals("IOException", remoteSaveFilePath)) {
            if (installCallBack != null) {
                installCallBack.onInstalled(6, "connect_time_out");
            }
            showToast("\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u542f\u3010\u667a\u80fd\u7535\u89c6\u3011\u4e0a\u7684\u7f51\u7edcADB\u670d\u52a1\u540e\u91cd\u8bd5");
            return false;
        } else {
            ICLog.i(TAG, "remote file path:" + remoteSaveFilePath + "kt.apk");
            return installing(installCallBack, remoteSaveFilePath);
        }
    }

    /**
     * Returns the first directory whose ls output is non-empty and contains none of the error
     * texts, otherwise null. An IOException returns "IOException" at once so install can report a
     * connection failure. Other errors are reported per directory before install reports 1007.
     */
    private String getRemoteDir(InstallCallBack installCallBack) {
        // Each pass of the loop either returns or resets this to null, so once all four
        // directories fail the result is null.
        String remoteSaveFilePath = REMOTE_FILE_DIR[0];
        for (String fileDir:REMOTE_FILE_DIR) {
            try {
                String ls = new CommandLine(mAdb,
                        "ls " + fileDir,
                        new String[]{" ", "\n", "0"}).execute();
                ICLog.i(TAG, "getRemoteDir:" + ls);
                if (!TextUtils.isEmpty(ls) && !ls.contains("Permission") && !ls.contains("No such file") &&
                        !ls.contains("Stream closed")) {
                    return fileDir;
                }
            } catch (IOException e) {
                ICLog.e(TAG, "getRemoteDir IOException:" + e.toString());
                return "IOException";
            } catch (InterruptedException e) {
                ICLog.e(TAG, "getRemoteDir InterruptedException:" + e.toString());
                if (installCallBack != null) {
                    installCallBack.onInstalled(3002, "connect_fail");
                }
            } catch (IllegalStateException e) {
                ICLog.e(TAG, "getRemoteDir IllegalStateException:" + e.toString());
                if (installCallBack != null) {
                    installCallBack.onInstalled(3003, "connect_fail");
                }
            } catch (Exception e) {
                ICLog.e(TAG, "getRemoteDir Exception:" + e.toString());
                if (installCallBack != null) {
                    installCallBack.onInstalled(3004, "connect_fail");
                }
            }
            // This directory is not usable; try the next one
            remoteSaveFilePath = null;
        }
        return remoteSaveFilePath;
    }

    /**
     * Pushes the local APK from UpgradeManager to remoteSaveFilePath plus kt.apk, for example
     * /data/local/tmp/kt.apk, and installs it in onPushed. Returns false only if execute throws;
     * the install result itself arrives through the callback.
     */
    private boolean installing(final InstallCallBack installCallBack, final String remoteSaveFilePath) {
        File file = new File(UpgradeManager.getApkFilePath());
        String remote = remoteSaveFilePath + "kt.apk";
        Push push = new Push(mAdb, file, remote, new Push.IAdbPushCallBack() {
            @Override
            public void onPushing(long totalSize, long currentSize) {
                if (installCallBack == null) {
                    return;
                }
                // Computes an integer percentage, and the zero checks avoid a division by zero.
                // Example: 500000 of 2000000 bytes gives 500000 * 100 / 2000000 = 25, with the
                // product computed in long before the cast.
                int progress = 0;
                if (0 != totalSize && 0 != currentSize) {
                    progress = (int) (currentSize * 100 / totalSize);
                }
                installCallBack.onInstalling(1, progress, null);
            }

            @Override
            public void onPushed(int result, String des) {
                ICLog.i(TAG, "onPushed code:" + result + " msg:" + des);
                // Only a push result of 0 goes on to pm install. Any other result reports 1001
                // with the push description.
                if (result == 0) {
                    boolean installSucc = false;
                    try {
                        String desApk = remoteSaveFilePath + "kt.apk";
                        // pm install -r replaces an already installed copy of the package. Success
                        // in the output is the only sign of a good install; any other output is
                        // reported as 1001 with that text.
                        String pmInstall = new CommandLine(mAdb, "pm install -r " + desApk,
                                new String[] {"Success"}).execute();
                        if (!TextUtils.isEmpty(pmInstall) && pmInstall.contains("Success")) {
                            if (installCallBack != null) {
                                // Launches the installed package with one monkey event, and this
                                // runs only when a callback is given. If it throws, success is not
                                // reported and 1001 follows instead.
                                new CommandLine(mAdb, "monkey -p com.lanvenex.video 1",
                                        new String[]{"Events"}).execute();
                                installCallBack.onInstalled(0, "succ");
                            }
                            installSucc = true;
                            showToast("\u5b89\u88c5\u6210\u529f\uff0c\u8bf7\u5728\u6295\u7535\u89c6\u9875\u9762\u4e2d\u9009\u62e9\u4e91\u89c6\u542c\u6781\u5149\u3002");
                        } else if (installCallBack != null) {
                            installCallBack.onInstalled(1001, pmInstall);
                        }

                    } catch (Exception e) {
                        ICLog.i(TAG, "install Exception:" + e.getMessage());
                        // installSucc prevents a failure report after the install has already
                        // succeeded, for example when showing the toast throws.
                        if (installCallBack != null && !installSucc) {
                            installCallBack.onInstalled(1001, e.getMessage());
                        }
                    }
                } else {
                    if (installCallBack != null) {
                        installCallBack.onInstalled(1001, des);
                    }
                }
                // Closes the ADB connection after every push result, whether or not it succeeded.
                close();
            }
        });
        try {
            push.execute();
        } catch (Exception e) {
            ICLog.i(TAG, "push Exception:" + e.getMessage() + " isSucc:" + push.mIsSucc);
            // Failure is reported only when the push has not marked itself successful, and the
            // connection is closed either way.
            if (installCallBack != null && !push.mIsSucc) {
                installCallBack.onInstalled(1001, e.getMessage());
            }
            close();
            return false;
        }
        return true;
    }
}

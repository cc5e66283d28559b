/*
 * Finds a USB device whose vendor and product ids both equal 807, gets permission, opens it and
 * claims one interface, then exchanges bulk transfers with it. openUsbDevice starts the sequence:
 * tryGetUsbPermission sets mUsbManager and registers the permission receiver. The device then
 * opens at once, or waits until the system broadcasts the user's answer to that receiver. Opening
 * runs through afterGetUsbPermission, doYourOpenUsbDevice and getDeviceNode, which fill
 * mDeviceConnection, mInterface and the two endpoints that the send and read methods use.
 * clDeviceCon releases the connection and unregisters the receiver, so it must come after
 * openUsbDevice.
 */
package com.tencent.ai.speech.utils.custom;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import app.util.LogStringUtil;

import com.tencent.ai.speech.utils.TasLog;

import java.util.Arrays;
import java.util.HashMap;

public class USBUtils {


    private static final String TAG = "USBUtils";
    public UsbDeviceConnection mDeviceConnection;
    Context context;
    private UsbManager mUsbManager;
    private UsbInterface mInterface;
    private UsbDevice mUsbDevice;
    private PendingIntent mPermissionIntent;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private UsbEndpoint usbEpIn;
    private UsbEndpoint usbEpOut;
    /**
     * One receive buffer serves every read, and each sendToUsb overload returns this same array,
     * so callers must copy the data before the next read overwrites it.
     */
    private byte[] receiveytes = new byte[7168];
    private byte[] sendbytes;


    public USBUtils(Context context) {
        this.context = context;
    }


    /**
     * 获取USB设备的操作权
     */

    private final BroadcastReceiver mUsbPermissionActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the broadcast sent through mPermissionIntent: a grant that carries a
            // device opens that device, and a denial shows a toast.
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // This locks the anonymous receiver object, not the USBUtils instance.
                synchronized (this) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbDevice != null) {
                            afterGetUsbPermission(usbDevice);
                        }
                    } else {
                        Toast.makeText(context, String.valueOf("Permission denied for device" + usbDevice), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    };

    /**
     * USB权限获取完成，
     */
    private void afterGetUsbPermission(UsbDevice usbDevice) {
        //call method to set up device communication
        doYourOpenUsbDevice(usbDevice);
    }


    @SuppressLint("NewApi")
    private void doYourOpenUsbDevice(UsbDevice usbDevice) {
        // The condition guards only the log call, and openDevice below runs in every case, so
        // mUsbManager must already be set by tryGetUsbPermission.
        if (usbDevice != null && mUsbManager != null)
            TasLog.LOGI("UsbTest", LogStringUtil.newBuilderWithString("---------usbDevice").append(usbDevice.getDeviceName()).append(" mUsbManager = ").append(mUsbManager).toString());
        // openDevice returns null when the device cannot be opened, and the method then stops with
        // no interface claimed.
        mDeviceConnection = mUsbManager.openDevice(usbDevice);
        if (mDeviceConnection == null) {
            TasLog.LOGI("UsbTest", LogStringUtil.newBuilderWithString("打开设备失败").append(mDeviceConnection).toString());
            return;
        }
        TasLog.LOGI("UsbTest", LogStringUtil.newBuilderWithString("打开设备成功").append(mDeviceConnection).toString());
        getDeviceNode(usbDevice);

        TasLog.LOGI("UsbTest", LogStringUtil.newBuilderWithString("成功后 =").append(mDeviceConnection).append(" , mInterface = ").append(mInterface).toString());
        // Passing true asks Android to detach any kernel driver bound to the interface, so this
        // connection can take it.
        if (mDeviceConnection.claimInterface(mInterface, true)) {
            TasLog.LOGI("UsbTest", "找到设备接口");
        } else {
            TasLog.LOGI("UsbTest", "没有找到设备接口");
            //close  mDeviceConnection
            mDeviceConnection.close();
        }
    }

    private void getDeviceNode(UsbDevice usbDevice) {
        if (usbDevice != null) {
            TasLog.LOGI("UsbTest", LogStringUtil.newBuilderWithString("全部接口 =  ").append(usbDevice.getInterfaceCount()).toString());

            // Stops at the first interface with class 255 (vendor specific) and alternate setting
            // 0; if none matches, mInterface is left as the last interface examined.
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                mInterface = usbDevice.getInterface(i);
                TasLog.LOGI("UsbTest", LogStringUtil.newBuilderWithString("找到我的设备接口 ").append(mInterface).toString());
                TasLog.LOGI("UsbTest", " mInterface.getId() =  " + mInterface.getId());
                if (mInterface.getInterfaceClass() == 255 && mInterface.getAlternateSetting() == 0) {//厂商自定义接口
                    break;
                }
            }
        }

        // Endpoints are chosen by position, 0 for reading and 1 for writing, without checking
        // their directions.
        if (mInterface.getEndpoint(0) != null) {
            usbEpIn = mInterface.getEndpoint(0);
            TasLog.LOGI("UsbTest", LogStringUtil.newBuilderWithString(" ====in Ep:").append(Integer.toHexString(usbEpIn.getAddress())).toString());
        }

        if (mInterface.getEndpoint(1) != null) {
            usbEpOut = mInterface.getEndpoint(1);
            TasLog.LOGI("UsbTest", LogStringUtil.newBuilderWithString(" ====out Ep:").append(Integer.toHexString(usbEpOut.getAddress())).toString());
        }

        if (usbEpIn != null && usbEpOut != null) {
            TasLog.LOGI("UsbTest", "connected success");
        }
    }

    /**
     * 尝试获取USB权限
     */
    private UsbDevice tryGetUsbPermission() {
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        context.registerReceiver(mUsbPermissionActionReceiver, filter);
        // The receiver is registered before any permission request is made, so it is in place when
        // the answer broadcast arrives.
        mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        UsbDevice usbDevice = null;
        if (deviceList != null) {
            // Keeps the first matching device; any later match is only logged.
            for (UsbDevice usbDevice1 : mUsbManager.getDeviceList().values()) {
                TasLog.LOGI(TAG, "tryGetUsbPermission 设备 usbDevice:" + usbDevice1);
                if (807 == usbDevice1.getVendorId() && 807 == usbDevice1.getProductId()) {
                    TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("----找到0327设备").append(usbDevice1.getDeviceName()).toString());
                    if (null == usbDevice) {
                        usbDevice = usbDevice1;
                    }
                }
            }
        }

        mUsbDevice = usbDevice;

        return usbDevice;
    }

    /**
     * 将字节转换为十六进制字符串
     */
    public String byte2HexStr(byte[] bytes) {
        // Formats exactly the first 10 bytes, so bytes must hold at least 10. For {0x0A, (byte)
        // 0xFF, ...} the output starts "0A FF", and trim removes the final space.
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        int len = 10;
        for (int n = 0; n < len; n++) {
            // Masking with 0xff maps negative bytes into 0..255, so (byte) 0xFF prints as "ff" and
            // not "ffffffff".
            String hv = Integer.toHexString(bytes[n] & 0xff);
            if (hv.length() == 1) {
                hv = LogStringUtil.concatStrings("0", hv);
            }
            sb.append(hv);
            sb.append(" ");
        }
        return sb.toString().toUpperCase().trim();
    }


    /**
     * 关闭设备连接
     */
    public void clDeviceCon() {
        if (mDeviceConnection != null) {
            mDeviceConnection.releaseInterface(mInterface);
            mDeviceConnection.close();
            mDeviceConnection = null;
        }
        usbEpIn = null;
        usbEpOut = null;
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this call needs an earlier openUsbDevice.
        context.unregisterReceiver(mUsbPermissionActionReceiver);
    }


    /**
     * 初始化USB设备
     */
    public UsbDevice openUsbDevice() {
        mUsbDevice = tryGetUsbPermission();
        TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("mUsbManager----").append(mUsbDevice).append(" ").append(mUsbManager).toString());
        if (mUsbDevice != null) {
            // With permission already held, the device opens before this method returns. Otherwise
            // the request returns at once and opening happens later in the receiver, so a non-null
            // return does not mean mDeviceConnection is set.
            if (mUsbManager.hasPermission(mUsbDevice)) {
                TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("----有权限").append(mUsbDevice.getDeviceName()).toString());
                afterGetUsbPermission(mUsbDevice);
            } else {
                TasLog.LOGI(TAG, LogStringUtil.newBuilderWithString("----没有权限，申请权限").append(mUsbDevice.getDeviceName()).toString());
                //向用户申请USB权限
                mUsbManager.requestPermission(mUsbDevice, mPermissionIntent);

            }
        }
        return mUsbDevice;
    }


    /**
     * 发送控制命令 长度64
     */
    public void sendControlCmd(byte[] bytes) {
        sendbytes = bytes;
        int data = -1;
		TasLog.LOGI("UsbTest ", LogStringUtil.newBuilderWithString("sendControlCmd ----------- mDeviceConnection = ").append(mDeviceConnection).toString());
        if (mDeviceConnection != null) {
            // Sends the first 64 bytes of bytes to the out endpoint with a 5000 ms timeout, so the
            // array needs at least 64 bytes; the returned count is only logged.
            data = mDeviceConnection.bulkTransfer(usbEpOut, sendbytes, 64, 5000);
            TasLog.LOGI("UsbTest", "控制命令已发送 ret = " + data);
        }
    }

    /**
     * 发送查询指令
     */
    public byte[] sendToUsb() {
        int isLenght = -1;
        if (mDeviceConnection != null) {
            // The buffer is zeroed first because callers get the whole 7168-byte array and not the
            // count, so bytes past the received data read as 0.
            Arrays.fill(receiveytes, (byte) 0x0); //将数组清空
            isLenght = mDeviceConnection.bulkTransfer(usbEpIn, receiveytes, receiveytes.length, 5000);
        }

        // A failed transfer (-1) and an empty one both return null, and with no connection
        // isLenght stays at -1.
        if (isLenght == -1 || isLenght == 0) {
            return null;
        }
        return receiveytes;
    }

    /**
     * 发送查询指令
     */
    public byte[] sendToUsb(int len) {
        int isLenght = -1;
		TasLog.LOGI("UsbTest ", LogStringUtil.newBuilderWithString("sendToUsb ----------- mDeviceConnection = ").append(mDeviceConnection).toString());
        if (mDeviceConnection != null) {
            Arrays.fill(receiveytes, (byte) 0x0); //将数组清空
            // len must be at most 7168, the size of the buffer.
            isLenght = mDeviceConnection.bulkTransfer(usbEpIn, receiveytes, len, 5000);
            TasLog.LOGI("UsbTest", "查询命令已发送=====data=======  isLenght = " + isLenght);
        }

        if (isLenght == -1 || isLenght == 0) {
            return null;
        }
        return receiveytes;
    }


    /**
     * 发送查询指令
     * <p>
     * 长度512
     */
    public byte[] sendToUsb(byte[] bytes) {
        sendbytes = bytes;
        int ret = -1;

        if (mDeviceConnection != null) {
            // Sends exactly 512 bytes, so the command array must hold at least 512; a failed write
            // returns null before any read.
            ret = mDeviceConnection.bulkTransfer(usbEpOut, sendbytes, 512, 5000);
            if (ret == -1) {
                return null;
            }
            Arrays.fill(receiveytes, (byte) 0x0); //将数组清空
            ret = mDeviceConnection.bulkTransfer(usbEpIn, receiveytes, receiveytes.length, 5000);
            // A failed read pauses 10 ms and then returns null below, with no second read attempt.
            if (ret <= 0) {
                SystemClock.sleep(10);
            }
            if (ret <= 0) {
                Log.d("UsbTest", "读取数据失败" + "============usbEpIn ret = " + ret);
                return null;
            }
            TasLog.LOGI("UsbTest", "查询命令已发送============usbEpIn ret = " + ret);
        }
        // With no connection this returns null, like the other
        // sendToUsb overloads.
        if (ret <= 0) {
            return null;
        }
        return receiveytes;
    }


}

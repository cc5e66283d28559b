/*
 * Finds the external storage volumes used for offline video caching, gives each one a lasting
 * five-character id, and tracks which volume is current. createDeviceList walks the volumes. For
 * each one, getGuid reads the id from the name of a marker file under the volume's video cache
 * directory, or creates that file. Only volumes that yield an id are kept, and the list and an
 * id-keyed map are shared state replaced together under the object's lock. A media mount or
 * unmount broadcast rebuilds both, drops vanished ids from the download manager, and switches to a
 * fallback volume when the saved one is gone. init must run before the lookup methods, which read
 * the list it builds.
 */
package com.tencent.qqlivekid.offline.service.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.aidl.StorageDevice;
import com.tencent.qqlivekid.offline.common.StorageUtils;
import com.tencent.qqlivekid.offline.interfaces.IDeviceChangeListener;
import com.tencent.qqlivekid.offline.interfaces.ISwitchStorageListener;
import com.tencent.qqlivekid.offline.service.util.DownloadPreferenceManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ExternalStorageUtil;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class DownloadStorageManager implements ISwitchStorageListener {
    public static final String FILE = "file";
    public static final int GUID_LENGTH = 5;
    /**
     * These path constants are set once, in the static block, when the class loads, from the root
     * paths FileUtil returns at that moment.
     */
    public static final String FINGER_CACHE_PATH;
    public static final String FINGER_SCRIPT_CACHE_PATH;
    public static final String FINGER_WORKS_PATH;
    public static final String PEIYIN_WORKS_PATH;
    public static final String FINGER_RES_LIB_PATH;
    public static final String QR_CODE_CACHE_PATH;
    public static final String APK_CACHE_PATH;
    public static final String APK_CACHE_LATEST_PATH;
    public static final String SKIN_CACHE_PATH;
    /**
     * Appended to each volume root both to find the id marker file and to form the device's video
     * path.
     */
    public static final String CACHE_PATH = StorageUtils.DIR_PACKAGE + StorageUtils.DIR_FILES + StorageUtils
            .DIR_VIDEOS;
    public static final String STUDY_CACHE_PATH;
    /**
     * Null until init runs. init and the media receiver replace it as a whole rather than changing
     * it in place, and each sets mStorageDeviceMap along with it.
     */
    private List<StorageDevice> mStorageDeviceList;
    private HashMap<String, StorageDevice> mStorageDeviceMap = new HashMap<>();
    private ListenerMgr<IDeviceChangeListener> mDownloadListenerMgr = new ListenerMgr<>();
    /**
     * Volatile because isSwitchingDevice and setIsSwitchingDevice read and write it without taking
     * the object lock.
     */
    private volatile boolean mIsSwitchingDevice = false;
    static {
        FINGER_CACHE_PATH = FileUtil.getCacheRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_FINGER;
        FINGER_WORKS_PATH = FileUtil.getFileRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_FINGER + File
                .separator + "works";
        PEIYIN_WORKS_PATH = FileUtil.getFileRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_PEIYIN + File
                .separator + "works";
        FINGER_SCRIPT_CACHE_PATH = FileUtil.getCacheRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_FINGER
                + StorageUtils.DIR_FINGER_SCRIPT_RES;
        FINGER_RES_LIB_PATH = FileUtil.getCacheRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_FINGER
                + StorageUtils.DIR_FINGER_RES_LIB;
        QR_CODE_CACHE_PATH = FileUtil.getCacheRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_QR_CODE;
        APK_CACHE_PATH = FileUtil.getCacheRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_APK;
        APK_CACHE_LATEST_PATH = FileUtil.getCacheRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_LATEST_APK;
        SKIN_CACHE_PATH = FileUtil.getCacheRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_SKIN;
        STUDY_CACHE_PATH = FileUtil.getCacheRootPath() + StorageUtils.DIR_FILES + StorageUtils.DIR_STUDY;
    }

    /**
     * The receiver is live from construction onward; deInit is the matching unregister.
     */
    public DownloadStorageManager() {
        registerStorageReceiver();
    }

    private void checkGuidFileData(File file, String guid) {
        // 5 matches GUID_LENGTH. A marker written by createIdFile holds the five ASCII characters
        // of its id, so any other byte length means the contents were lost or altered, and they
        // are rewritten from the id taken from the file name.
        if (file != null && file.length() != 5) {
            LogService.i("offline_cache_tag", "checkGuidFileData-->writeDataToGuidFile,guid = " + guid);
            writeDataToGuidFile(file, guid);
        }
    }

    private void checkWritePermission(List<StorageDevice> deviceList) {
        if (!Utils.isEmpty(deviceList)) {
            for (StorageDevice device : deviceList) {
                // Write permission is probed per device on its video path, which getGuid has
                // already created if it was missing.
                device.setWritePermission(StorageUtils.checkWritePermission(device.getVideoPath()));
            }
        }
    }

    private List<StorageDevice> createDeviceList() {
        List<StorageDevice> resList = new ArrayList<>();
        List<StorageDevice> deviceList = ExternalStorageUtil.createDeviceList();
        if (Utils.isEmpty(deviceList)) {
            return resList;
        }
        for (StorageDevice device : deviceList) {
            String devicePath = device.getStorageDevicePath();
            if (!TextUtils.isEmpty(devicePath)) {
                // A volume whose marker file can't be read or created gets no id and is left out,
                // so every device in the result has a non-empty guid.
                String guid = initDeviceStoragePath(devicePath);
                if (!TextUtils.isEmpty(guid)) {
                    device.setGuid(guid);
                    device.setVideoPath(devicePath + CACHE_PATH);
                    resList.add(device);
                }
            }
        }
        checkWritePermission(resList);
        logDeviceList(resList);
        return resList;
    }

    private HashMap<String, StorageDevice> createDeviceMap(List<StorageDevice> deviceList) {
        HashMap<String, StorageDevice> deviceMap = new HashMap<>();
        if (!Utils.isEmpty(deviceList)) {
            for (StorageDevice device : deviceList) {
                // Keys are guids; if two devices share one, the later device in the list replaces
                // the earlier.
                deviceMap.put(device.getGuid(), device);
            }
        }
        return deviceMap;
    }

    /**
     * Creates rootPath/prefix plus a random part, e.g. ".../qqlivekid_guid_a9Zk3", writes the
     * random part into it and marks it read-only. It returns that random part as the id, or null
     * when the file does not exist after the attempt. Creation exceptions are only printed, so the
     * exists check alone decides success.
     */
    private String createIdFile(String rootPath, String prefix) {
        String randomName = getRandomString(GUID_LENGTH);
        StringBuilder rStringBuilder = new StringBuilder(rootPath);
        rStringBuilder.append(File.separator);
        rStringBuilder.append(prefix);
        rStringBuilder.append(randomName);
        File guid = new File(rStringBuilder.toString());
        try {
            guid.createNewFile();
            guid.setWritable(true);
            guid.setReadable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (guid.exists()) {
            writeDataToGuidFile(guid, randomName);
            guid.setReadOnly();
        } else {
            LogService.i("offline_cache_tag", "createIdFile3");
            randomName = null;
        }
        return randomName;
    }

    /**
     * Returns the id for one volume root. If the cache directory exists, the id comes from an
     * existing marker's file name; an empty result creates a new marker, while a found marker has
     * its contents checked and is set read-only again. If the directory is missing, it is created
     * first and a new marker is made; null comes back when the directory still can't be created.
     */
    private String getGuid(String rootPath) {

        StringBuilder rStringBuilder = new StringBuilder(rootPath);
        rStringBuilder.append(CACHE_PATH);
        String mPrefix = "qqlivekid_guid_";
        String mGuid;
        File mDownloadDir = new File(rStringBuilder.toString());
        if (mDownloadDir.exists() && mDownloadDir.isDirectory()) {
            File guid = getGuidFile(mPrefix, mDownloadDir);
            mGuid = readGuidFromFile(guid);
            if (TextUtils.isEmpty(mGuid)) {
                LogService.i("offline_cache_tag", "searchGuidFile 1, rootPath = " + rootPath);
                mGuid = createIdFile(rStringBuilder.toString(), mPrefix);
            } else if (guid != null) {
                LogService.i("offline_cache_tag", "searchGuidFile 2, rootPath = " + rootPath);
                checkGuidFileData(guid, mGuid);
                guid.setReadOnly();
            }
        } else {
            mDownloadDir.mkdirs();
            LogService.i("offline_cache_tag", "searchGuidFile 3, rootPath = " + rootPath);
            if (mDownloadDir.exists()) {
                LogService.i("offline_cache_tag", "searchGuidFile 4, rootPath = " + rootPath);
                mGuid = createIdFile(rStringBuilder.toString(), mPrefix);
            } else {
                mGuid = null;
            }
        }
        return mGuid;
    }

    /**
     * Returns the first entry from listFiles whose name contains the prefix, or null when none
     * does or the directory can't be listed. Listing order is up to the file system, so with
     * several markers the one picked is not fixed.
     */
    private File getGuidFile(String prefix, File downloadDir) {
        File[] fileList = downloadDir.listFiles();
        if (fileList != null) {
            for (File file: fileList) {
                if (file.getName().contains(prefix)) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Picks the device with the most free space. The strict greater-than keeps the earlier device
     * on ties, e.g. sizes 0, 8, 8 pick the second. If no size is above zero, it falls back to the
     * first device, so the list must be non-empty, as getCurrentStorageID ensures.
     */
    private String getInitialId() {
        long available = 0;
        StorageDevice selectDevice = null;
        for (StorageDevice storage: mStorageDeviceList) {
            long temp = StorageUtils.getAvailableStorageSize(storage.getStorageDevicePath());
            if (temp > available) {
                available = temp;
                selectDevice = storage;
            }
        }
        if (selectDevice == null) {
            //选择第一个SDCARD
            selectDevice = mStorageDeviceList.get(0);
        }
        return selectDevice.getGuid();
    }

    /**
     * Each character is drawn uniformly from 62 letters and digits. These include no underscore or
     * dot, so readGuidFromFile can split the name back apart.
     */
    private String getRandomString(int length){
        String alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        int range = alphabet.length();
        for(int i = 0; i < length; i ++){
            sb.append(alphabet.charAt(random.nextInt(range)));
        }
        return sb.toString();
    }

    private String initDeviceStoragePath(String rootPath) {
        StorageUtils.setPathTreeAuthority(rootPath);
        String guid = getGuid(rootPath);
        return guid;
    }

    /**
     * True when the saved id is not the one getCurrentStorageID resolves. That happens when
     * nothing is saved or the saved device has left the list, so the getInitialId fallback is
     * used.
     */
    private synchronized boolean isSelectedDeviceDifferent() {
        String id = DownloadPreferenceManager.getCurStorageId("");
        return !id.equals(getCurrentStorageID());
    }

    private void logDeviceList(List<StorageDevice> deviceList) {
        if (!Utils.isEmpty(deviceList)) {
            for (StorageDevice device : deviceList) {
                LogService.i("offline_cache_tag", "createDeviceList-->StorageDevice = " + device.toString());
            }
            LogService.i("offline_cache_tag", "hasUnRemovableExternalStorage = " + StorageUtils
                    .hasUnRemovableExternalStorage());
        }
    }

    private String readGuidFromFile(File guid) {
        if (guid != null && guid.exists()) {
            String temp = guid.getName();
            // Splits on underscore or dot: "qqlivekid_guid_a9Zk3" gives ["qqlivekid", "guid",
            // "a9Zk3"], so index 2 is the id. A name with fewer than three parts yields "".
            String[] arr = temp.split("_|\\.");
            if (arr.length > 2) {
                return arr[2];
            }
        }
        return "";
    }

    private void registerStorageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file-scheme URI for the volume. An IntentFilter with no data
        // scheme does not match intents that carry data, so without this line the receiver would
        // get none of them.
        intentFilter.addDataScheme(FILE);

        // A registration failure is only printed; the manager then keeps the list built at init
        // and gets no mount updates.
        try {
            QQLiveKidApplication.getAppContext().registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeExtractedDevices(HashMap<String, StorageDevice> newStorageDeviceMap, List<StorageDevice>
            mVolumeList) {
        // mVolumeList is the previous list. Each of its ids that is missing from the new map is
        // removed from the download manager's storage.
        if (mVolumeList == null) {
            return;
        }
        for (StorageDevice device : mVolumeList) {
            if (!newStorageDeviceMap.containsKey(device.getGuid())) {
                TVKFactoryManager.getDownloadManager().removeVideoStorage(device.getGuid());
            }
        }
    }

    private synchronized void setStorageDeviceList(List<StorageDevice> deviceList) {
        P2PConfigManager.setStorageDeviceList(deviceList);
    }

    /**
     * Starts a switch to the resolved fallback volume only when it differs from the saved one; the
     * saved id itself changes later, in onSwitchStorageCompleted.
     */
    private synchronized void switchIfSelectedDeviceDifferent() {
        if (isSelectedDeviceDifferent()) {
            switchCurrentStorage(getCurrentStorageID());
        }
    }

    /**
     * Makes the file writable first, because createIdFile and getGuid leave marker files
     * read-only. Write failures are logged, not thrown.
     */
    private void writeDataToGuidFile(File guid, String data) {
        guid.setWritable(true);
        if (guid.exists()) {
            OutputStream out = null;
            try {
                LogService.i("offline_cache_tag", "writeDataToGuidFile 1");
                byte[] bytes = data.getBytes("UTF-8");
                out = new FileOutputStream(guid);
                out.write(bytes);
                out.flush();
            } catch (Exception e) {
                LogService.i("offline_cache_tag", "writeDataToGuidFile 2");
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    void deInit() {
        QQLiveKidApplication.getAppContext().unregisterReceiver(mReceiver);
    }

    public synchronized StorageDevice getCurrentStorage() {
        return getStorageById(getCurrentStorageID());
    }

    public synchronized String getCurrentStorageID() {
        // With no devices this returns "", so getStorageById yields null and getInitialId is never
        // reached with an empty list.
        if (Utils.isEmpty(mStorageDeviceList)) {
            return "";
        }
        // The saved id is returned only if a listed device still has it. Otherwise the device with
        // the most free space is returned, and that choice is not saved here.
        String sdCardId = DownloadPreferenceManager.getCurStorageId("");
        if (!Utils.isEmpty(sdCardId)) {
            for (StorageDevice device : mStorageDeviceList) {
                if (!Utils.isEmpty(device.getGuid()) && device.getGuid().equals(sdCardId)) {
                    return sdCardId;
                }
            }
        }
        return getInitialId();
    }

    public synchronized StorageDevice getStorageById(String id) {
        StorageDevice storage = null;
        if (!TextUtils.isEmpty(id)) {
            storage = mStorageDeviceMap.get(id);
        }
        return storage;
    }

    /**
     * Returns a copy, so callers can't alter the shared list, which the receiver may replace at
     * any time.
     */
    synchronized List<StorageDevice> getStorageDeviceList() {
        List<StorageDevice> resList = new ArrayList<>();
        resList.addAll(mStorageDeviceList);
        return resList;
    }

    synchronized void init() {
        try {
            // If discovery throws Resources.NotFoundException, the previous list is kept and the
            // map and P2P config are rebuilt from it.
            mStorageDeviceList = createDeviceList();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        mStorageDeviceMap = createDeviceMap(mStorageDeviceList);
        setStorageDeviceList(mStorageDeviceList);
    }

    boolean isSwitchingDevice() {
        return mIsSwitchingDevice;
    }

    @Override
    public synchronized void onSwitchStorageCompleted(String storageId, int resultCode) {
        LogService.i("offline_cache_tag", String.format("this = %s, onSwitchStorageCompleted, storageId = %s, " +
                "errorCode = %s", toString(), storageId, resultCode));
        // Only result code 0 saves the new id; after any other code, the previous saved id stays
        // and getCurrentStorageID keeps resolving from it.
        if (resultCode == 0) {
            DownloadPreferenceManager.setCurStorageId(storageId);
        }
    }

    void registerDeviceChangeListener(IDeviceChangeListener listener) {
        mDownloadListenerMgr.register(listener);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StringBuilder builder = new StringBuilder("DownloadStorageManager, sd BroadcastReceiver, action = ");
            builder.append(intent.getAction());
            LogService.i("offline_cache_tag", builder.toString());
            // Taking the manager's own lock makes this rebuild atomic with respect to its
            // synchronized getters and init.
            synchronized (DownloadStorageManager.this) {
                if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()) || Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
                    List<StorageDevice> deviceList = createDeviceList();
                    HashMap<String, StorageDevice> newStorageDeviceMap = createDeviceMap(deviceList);
                    // Must run before the fields are replaced, since it compares the old list
                    // against the new map.
                    removeExtractedDevices(newStorageDeviceMap, mStorageDeviceList);
                    mStorageDeviceList = deviceList;
                    mStorageDeviceMap = newStorageDeviceMap;
                    setStorageDeviceList(mStorageDeviceList);
                    // Runs after the new list is in place, so getCurrentStorageID resolves against
                    // the volumes now present.
                    switchIfSelectedDeviceDifferent();
                    // Listeners are told last, after the list, map, P2P config and any switch are
                    // updated, and while the lock is still held.
                    mDownloadListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IDeviceChangeListener>() {
                        @Override
                        public void onNotify(IDeviceChangeListener callback) {
                            callback.onDeviceChange();
                        }
                    });
                }
            }
        }
    };

    void setIsSwitchingDevice(boolean isSwitchingDevice) {
        mIsSwitchingDevice = isSwitchingDevice;
    }

    void switchCurrentStorage(String guid) {
        // A null id is ignored. Otherwise the switching flag is raised before the request goes to
        // P2PConfigManager, and nothing in this class lowers it except a setIsSwitchingDevice
        // call.
        if (guid == null) {
            return;
        }
        LogService.i("offline_cache_tag", "DownloadStorageManager-->switchCurrentStorage, storageId = " + guid);
        setIsSwitchingDevice(true);
        P2PConfigManager.setCurStorage(guid);
    }

    void unRegisterDeviceChangeListener(IDeviceChangeListener listener) {
        mDownloadListenerMgr.unregister(listener);
    }

}

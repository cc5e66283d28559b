/*
 * Collects device and app details into mLocalInfo and keeps a serialized record of downloaded
 * modules on disk. SaveLocalInfo fills mLocalInfo once per instance. ReadConfigFile loads
 * mLocalConfigDesc from a file, and CheckConfigFile compares its stored versions against
 * mLocalInfo, returning 0 only when every check passes. After a download, UpdateConfigFileInfo
 * stamps the module's record from mLocalInfoRecordMap, copies it into mLocalConfigDesc and
 * persists the whole descriptor through WriteConfigFile. Only the read and write methods are
 * synchronized on this instance.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.moduleupdate.api.TVKModuleUpdateLog;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.utils.TVKVcSystemInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TVKLoadConfig {
    /**
     * Tag passed to every TVKModuleUpdateLog.printTag call in this class.
     */
    private static final String FILENAME = "LoadConfig.java";
    private Context mContext;
    public TVKLocalInfo mLocalInfo;
    public TVKLocalConfigDesc mLocalConfigDesc;
    /**
     * Module records keyed by module name. UpdateConfigFileInfo needs the module to be present
     * here, and it puts the same record object into mLocalConfigDesc's map, so an edit through
     * either map shows in both.
     */
    public Map<String, TVKLocalInfoRecord> mLocalInfoRecordMap;
    /**
     * Set to true only after SaveLocalInfo finishes every step without throwing. Once it is true,
     * later SaveLocalInfo calls return at once and collect nothing again.
     */
    private boolean isInitConfig = false;

    /**
     * Starts with empty containers, so the getters return non-null values until a setter or a
     * failed ReadConfigFile replaces them.
     */
    public TVKLoadConfig() {
        this.mLocalInfo = new TVKLocalInfo();
        this.mLocalConfigDesc = new TVKLocalConfigDesc();
        this.mLocalInfoRecordMap = new HashMap<String, TVKLocalInfoRecord>();
    }

    public void SetContext(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the descriptor's strings and module map in place. A null descriptor, as left by a
     * failed read, stays null.
     */
    public void LocalConfigClear() {
        if (this.mLocalConfigDesc != null) {
            this.mLocalConfigDesc.clear();
        }
    }

    /**
     * Fills mLocalInfo with device, OS, CPU and app values. The values that need a context (device
     * ID, market ID, IMSI, MAC) are skipped when SetContext was not called first. A Throwable in
     * any step skips the remaining steps and is logged, and isInitConfig stays false, so the next
     * call starts over; values set before the failure are kept.
     */
    public void SaveLocalInfo() {
        String deviceType = "";
        try {
            if (this.isInitConfig) {
                return;
            }
            if (mContext != null) {
                this.getLocalInfo().setDeviceIDString(TVKVcSystemInfo.getDeviceID(mContext));
                this.getLocalInfo().setMarketIDString(String.valueOf(TVKVcSystemInfo.getMarketId(mContext)));
            }
            deviceType = DeviceInfoMonitor.getModel();
            try {
                // URL-encodes the model in UTF-8; for example, "A B1" becomes "A+B1". A null model
                // throws inside this inner try, and that case also gets a fixed marker string, so
                // the device type is never left unencoded.
                deviceType = URLEncoder.encode(deviceType.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                deviceType = "encodeErr";
            } catch (Throwable e) {
                e.printStackTrace();
                deviceType = "unKnownException";
            }
            this.getLocalInfo().setoSTypeString("2");
            this.getLocalInfo().setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
            this.getLocalInfo().setpTypeString("12");
            this.getLocalInfo().setSdkVersionString(TVKSDKMgr.getSdkVersion());
            this.getLocalInfo().setDeviceTypeString(deviceType);
            this.getLocalInfo().setcGIVersionString("1");
            this.getLocalInfo().setAppIDString(TVKSDKMgr.getChannelId());
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "APPID：" + TVKSDKMgr.getChannelId());
            this.getLocalInfo().setGuidString(TVKCommParams.getStaGuid());

            if (mContext != null) {
                String imsi = TVKVcSystemInfo.getDeviceIMSI(mContext);
                this.getLocalInfo().setImsiString(imsi);
                this.getLocalInfo().setMacString(TVKVcSystemInfo.getDeviceMacAddr(mContext));
            }
            this.getLocalInfo().setNumofcpucoreString(String.valueOf(TVKVcSystemInfo.getNumCores()));
            // Divided by 1000 before being stored as text.
            this.getLocalInfo().setCpufreqString(String.valueOf(TVKVcSystemInfo.getCurrentCpuFreq() / 1000));
            this.getLocalInfo().setCpuarchString(String.valueOf(TVKVcSystemInfo.getCpuArchitecture()));
            // A new random value in [0,1) is stored each time initialization runs.
            this.getLocalInfo().setRandnum(String.valueOf(Math.random()));

            try {
                // Encodes the model again for its own field. If encoding throws, this field keeps
                // its earlier value; unlike the device type, no marker is set.
                this.getLocalInfo().setModelString(URLEncoder.encode(DeviceInfoMonitor.getModel(), "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            this.getLocalInfo().setSysverString(Build.VERSION.RELEASE);
            this.getLocalInfo().setQqString(TVKCommParams.getQQ());
            this.getLocalInfo().setPlatformString(TVKSDKMgr.getPlatform());
            this.getLocalInfo().setSdtformString(TVKSDKMgr.getSdtfrom());
            this.isInitConfig = true;
        } catch (Throwable e) {
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "初始化本地信息失败：" + e);
        }
    }

    /**
     * Checks the loaded descriptor in a fixed order: dat file version, app version name, app
     * build, SDK version. The first mismatch returns its own code, so the result shows which check
     * failed first. A null descriptor and any exception, such as a null stored string, each return
     * separate codes.
     */
    public int CheckConfigFile() {
        boolean result = false;
        try {
            if (this.mLocalConfigDesc == null) {
                return 287;
            }
            // This literal must match the one UpdateConfigFileInfo writes, or every saved file
            // fails here.
            result = this.mLocalConfigDesc.getDatFileVersionString().equals("1.0.0.19");
            if (!result) {
                return 291;
            }
            result = this.mLocalConfigDesc.getAppVersionString()
                    .equals(this.mLocalInfo.getAppVersionNameString());
            if (!result) {
                return 288;
            }
            result = this.mLocalConfigDesc.getAppBuildString().equals(this.mLocalInfo.getAppVersionBuildString());
            if (!result) {
                return 289;
            }
            result = this.mLocalConfigDesc.getsDKVersionString().equals(this.mLocalInfo.getSdkVersionString());
            if (!result) {
                return 290;
            }
            return 0;
        } catch (Exception e) {
            return 304;
        }
    }

    // 下载完成后，更新配置文件
    public int UpdateConfigFileInfo(String moudle, int size, String version, String md5) {
        // Rejects an empty module name, version or MD5 with code 2 before changing any state. The
        // size is not checked, so zero or a negative size is stored as given.
        if (TextUtils.isEmpty(moudle) || TextUtils.isEmpty(version) || TextUtils.isEmpty(md5)) {
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "config file path is null");
            return 2;
        }

        int result = 0;
        String moduleName;
        TVKLocalInfoRecord localInfoRecord;

        if (this.mLocalConfigDesc != null) {
            // The header fields are refreshed before the module lookup. If the lookup below
            // returns early, the in-memory descriptor already holds the new header, but nothing
            // has been written to disk.
            this.mLocalConfigDesc.setAppVersionString(this.mLocalInfo.getAppVersionNameString());
            this.mLocalConfigDesc.setAppBuildString(this.mLocalInfo.getAppVersionBuildString());
            this.mLocalConfigDesc.setsDKVersionString(this.mLocalInfo.getSdkVersionString());
            this.mLocalConfigDesc.setModuleDirectoryString(this.mLocalInfo.getFileStoragePathString());
            this.mLocalConfigDesc.setDatFileVersionString("1.0.0.19");

            moduleName = moudle;
            localInfoRecord = this.getLocalInfoRecordMap().get(moduleName);
            if (localInfoRecord == null) {
                TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "UpdateConfigFileInfo():module not exist, erro:283");
                return 283;
            }

            localInfoRecord.setModuleSize(size);
            localInfoRecord.setModuleVersionString(version);
            localInfoRecord.setModuleMD5String(md5);
            // Joins name and version with an underscore; for example, module "abc" at "1.2" gives
            // "abc_1.2".
            localInfoRecord.setRelativePathString(moduleName + "_" + version);
            localInfoRecord.setIsUpdateOver(true);

            Map<String, TVKLocalFileInfo> localFileInfos = localInfoRecord.getFileInfosMap();
            // A record with no file entries returns 281 and is neither copied into the descriptor
            // nor written. Otherwise, every file entry's version is set to the module version.
            // Putting back an existing key only replaces a value, so the key iteration is not
            // disturbed.
            if (localFileInfos != null && localFileInfos.size() > 0) {
                Iterator<String> localFileInfoKeyIt = localFileInfos.keySet().iterator();
                String fileNameKey = "";
                TVKLocalFileInfo localFileInfo = null;
                while (localFileInfoKeyIt.hasNext()) {
                    fileNameKey = localFileInfoKeyIt.next();
                    localFileInfo = localFileInfos.get(fileNameKey);
                    localFileInfo.setFileVersionString(version);
                    localFileInfos.put(fileNameKey, localFileInfo);
                }
                localInfoRecord.setFileInfosMap(localFileInfos);
                this.getLocalInfoRecordMap().put(moduleName, localInfoRecord);
                this.mLocalConfigDesc.getModuleDescMap().put(moduleName, localInfoRecord);
            } else {
                TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "UpdateConfigFileInfo():file not exist, erro:281");
                return 281;
            }

            String strRealConfigFileName = "";
            // Prefixes the file name with the current process name; for example, process "p:svc"
            // gives "p:svc_fileDesc.dat". When no name is found, the file is just "fileDesc.dat".
            // The name is appended to the storage path with no separator, so the path must already
            // end with one.
            strRealConfigFileName = TVKGlobalInfo.getCurProcessName(mContext);
            if (!TextUtils.isEmpty(strRealConfigFileName)) {
                strRealConfigFileName = strRealConfigFileName + "_" + "fileDesc.dat";
            } else {
                strRealConfigFileName = "fileDesc.dat";
            }
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "UpdateConfigFileInfo configFileName：" + strRealConfigFileName);
            // A non-zero result gets one retry, and the retry's code is what gets returned.
            result = this.WriteConfigFile(mLocalInfo.getFileStoragePathString() + strRealConfigFileName);
            if (result != 0) {
                result = this.WriteConfigFile(mLocalInfo.getFileStoragePathString() + strRealConfigFileName);
            }
        } else {
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "config file path is null");
            return 2;
        }
        return result;
    }
    /**
     * Serializes mLocalConfigDesc to filePath, first removing any regular file already at that
     * path. Returns 0 on success, 263 for an empty path or one that cannot be opened, and 284 for
     * other failures. Both streams are closed in finally either way. Being synchronized with
     * ReadConfigFile keeps one object's reads and writes from overlapping.
     */
    public synchronized int WriteConfigFile(String filePath)
    {

        if (TextUtils.isEmpty(filePath)) {
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "config file path is null");
            return 263;
        }

        // (1)删除已存在的相同文件
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            try {
                file.delete();
            } catch (Exception e) {
                return 271;
            }
        }

        // (2)写入文件
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        int result = 0;
        try {
            fileOutputStream = new FileOutputStream(filePath);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(this.mLocalConfigDesc);
            objectOutputStream.flush();
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "WriteConfigFile():write config file success");
        } catch (FileNotFoundException e) {
            result = 263;
            e.printStackTrace();
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "WriteConfigFile():config file path Invalid, path:" + filePath);
        } catch (Exception e) {
            result = 284;
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "WriteConfigFile():write config file failed, path:" + filePath);
            e.printStackTrace();
        } finally {
            // Closing the object stream also closes the file stream under it; the second close is
            // still tried in case the first one was never created.
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Removes the module only from the descriptor's map. mLocalInfoRecordMap keeps its entry, and
     * nothing reaches disk until the next WriteConfigFile.
     */
    public void DeleteModuleInfo(String moudle) {
        String moduleName = "";
        Map<String, TVKLocalInfoRecord> moduleRecords;
        if (this.mLocalConfigDesc != null)
        {
            moduleRecords = this.mLocalConfigDesc.getModuleDescMap();
            if (!moduleRecords.isEmpty()) {
                moduleName = moudle;
                TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "删除模块：" + moduleName);
                moduleRecords.remove(moduleName);
            }
        }
    }
    /**
     * Replaces mLocalConfigDesc with the object read from filePath. On any failure it sets the
     * descriptor to null and returns a code based on the exception type. An empty path returns 263
     * and leaves the descriptor as it was. A failed cast goes to the Throwable branch and gives
     * 262.
     */
    public synchronized int ReadConfigFile(String filePath)
    {
        if (TextUtils.isEmpty(filePath)) {
            TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "config file path is null");
            return 263;
        }

        ObjectInputStream objectInputStream = null;
        int result = 0;
        try {
            objectInputStream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(filePath)));
            mLocalConfigDesc = (TVKLocalConfigDesc) objectInputStream.readObject();
        } catch (StreamCorruptedException e) {
            result = 264;
            e.printStackTrace();
            mLocalConfigDesc = null;
        } catch (FileNotFoundException e) {
            result = 265;
            e.printStackTrace();
            mLocalConfigDesc = null;
        } catch (ClassNotFoundException e) {
            result = 267;
            e.printStackTrace();
            mLocalConfigDesc = null;
        } catch (IOException e) {
            result = 262;
            e.printStackTrace();
            mLocalConfigDesc = null;
        } catch (Throwable e) {
            result = 262;
            mLocalConfigDesc = null;
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                TVKModuleUpdateLog.printTag(TVKLoadConfig.FILENAME, 0, 4, "ModuleUpdate", "ReadConfigFile():read config file success path:" + filePath);
            } catch (IOException e) {
                e.printStackTrace();
                mLocalConfigDesc = null;
                // a close failure only changes the result of an otherwise successful read
                if (result == 0) {
                    result = 266;
                }
            } catch (Throwable e) {
                mLocalConfigDesc = null;
                if (result == 0) {
                    result = 266;
                }
            }
        }
        return result;
    }
    public TVKLocalConfigDesc getLocalConfigDesc() {
        return mLocalConfigDesc;
    }

    public TVKLocalInfo getLocalInfo() {
        return mLocalInfo;
    }

    /**
     * Returns the live map, not a copy. Records must be added here before UpdateConfigFileInfo can
     * find them.
     */
    public Map<String, TVKLocalInfoRecord> getLocalInfoRecordMap() {
        return mLocalInfoRecordMap;
    }

    public void setLocalConfigDesc(TVKLocalConfigDesc mLocalConfigDesc) {
        this.mLocalConfigDesc = mLocalConfigDesc;
    }

    public void setLocalInfo(TVKLocalInfo mLocalInfo) {
        this.mLocalInfo = mLocalInfo;
    }

    public void setLocalInfoRecordMap(Map<String, TVKLocalInfoRecord> mLocalInfoRecordMap) {
        this.mLocalInfoRecordMap = mLocalInfoRecordMap;
    }
}

/*
 * Groups the labels of watched system calls by privacy area. Each nested class has a NAME that
 * serves as a module identifier, plus strings that name calls in the form name(parameters).
 * ConfigManager keys its configs by module and system API through Config.getKey, so a lookup finds
 * an entry only when its strings match exactly. One changed character, including the case of a
 * letter inside the parentheses, makes a different key.
 */
package com.tencent.qmethod.protection.api;

/**
 * 定义埋点工程中用到的常量
 */
public class ConstantModel {
    /**
     * The nested classes are inner, not static, yet their String fields are compile-time
     * constants, so code reads them as ConstantModel.Audio.NAME without any instance.
     */
    public class Audio {
        public static final String NAME = "privacy_p_audio";
        public static final String SET_AUDIO_SOURCE = "setAudioSource(i)";
        public static final String START = "start()";
        public static final String START_RECORDING = "startRecording()";
        public static final String START_RECORDING_MEDIA_SYNC_EVENT = "startRecording(M)";
    }

    /**
     * Labels for one method differ only in the suffix in parentheses, as open() and open(i) do
     * here, so each overload is told apart by its full string.
     */
    public class Camera {
        public static final String NAME = "privacy_p_camera";

        public static final String OPEN = "open()";
        public static final String OPEN_PARAM_I = "open(i)";

        public static final String SET_VIDEO_SOURCE = "setVideoSource(i)";

        // 打开相机:
        public static final String OPEN_CAMERA_PARAM_SSH = "openCamera(SSH)";
        public static final String OPEN_CAMERA_PARAM_SES = "openCamera(SES)";
    }

    /**
     * ConfigManager builds three configs under this NAME, with report sample rates 1, 10 and
     * 10000; only the first of them is put in its map.
     */
    public class Clipboard {
        public static final String NAME = "privacy_p_clipboard";
        public static final String GET_PRIMARY_CLIP = "getPrimaryClip()";
        public static final String SET_PRIMARY_CLIP = "setPrimaryClip()";
        public static final String CLEAR_PRIMARY_CLIP = "clearPrimaryClip()";
        public static final String HAS_PRIMARY_CLIP = "hasPrimaryClip()";
        public static final String GET_PRIMARY_CLIP_DESCRIPTION = "getPrimaryClipDescription()";
        public static final String GET_TEXT = "getText()";
        public static final String SET_TEXT = "setText()";
        public static final String HAS_TEXT = "hasText()";
    }

    /**
     * ConfigManager ties this NAME to contactsConfig, which bans background access, as it does for
     * Audio, Camera and Location.
     */
    public class Contacts {
        public static final String NAME = "privacy_p_contacts";
        public static final String QUERY_PARAM_BUNDLE = "query(U[SBC)";
        public static final String QUERY_PARAM_SORT_ORDER = "query(U[SS[SS)";
        public static final String QUERY_PARAM_CANCEL_SIGNAL = "query(U[SS[SSC)";
    }

    public class DeviceInfo {
        public static final String NAME = "privacy_p_device_info";
        public static final String GET_DEVICE_ID = "getDeviceId()";
        public static final String GET_DEVICE_ID_PARAM_INDEX = "getDeviceId(I)";
        public static final String GET_IMEI = "getImei()";
        public static final String GET_IMEI_PARAM_INDEX = "getImei(I)";
        public static final String GET_MEID = "getMeid()";
        public static final String GET_MEID_PARAM_INDEX = "getMeid(i)";
        /**
         * The label reads getString(), not the constant's name, so a lookup with this constant
         * uses that method string.
         */
        public static final String GET_ANDROID_ID = "getString()";

        /**
         * Reading the serial as a field and calling the method get separate labels, Build.SERIAL
         * and Build.getSerial().
         */
        public static final String GET_SN_FIELD = "Build.SERIAL";
        public static final String GET_SN_METHOD = "Build.getSerial()";
        public static final String GET_MODEL = "getModel()";
        public static final String GET_SUBSCRIBER_ID = "getSubscriberId()";
        public static final String GET_SIM_OPERATOR = "getSimOperator()";
        public static final String GET_SIM_SERIAL_NUMBER = "getSimSerialNumber()";
        public static final String GET_LINE1_NUMBER = "getLine1Number()";
    }

    /**
     * DeviceInfo, InstalledAppList, Network and Permission have no entry in ConfigManager's
     * initial map, and the fallback in getConfig is keyed by the same module, so getConfig returns
     * null for them until updateConfig adds one.
     */
    public class InstalledAppList {
        public static final String NAME = "privacy_p_installed_app_list";
        public static final String GET_INSTALLED_PACKAGES = "getInstalledPackages()";
        public static final String GET_INSTALLED_APPLICATIONS = "getInstalledApplications()";
    }

    public class Location {
        public static final String NAME = "privacy_p_location";

        /**
         * Each overload of requestLocationUpdates and requestSingleUpdate gets its own label, so a
         * config can target one overload while the others fall back to the module-only entry in
         * ConfigManager.getConfig.
         */
        public static final String REQUEST_LOCATION_PARAM_LISTENER = "requestLocationUpdates(SLFL)";
        public static final String REQUEST_LOCATION_PARAM_LOOPER = "requestLocationUpdates(SLFLL)";
        public static final String REQUEST_LOCATION_PARAM_INTENT = "requestLocationUpdates(SLFP)";
        public static final String REQUEST_LOCATION_PARAM_CRITERIA = "requestLocationUpdates(LFCLL)";
        public static final String REQUEST_LOCATION_PARAM_C_INTENT = "requestLocationUpdates(LFCP)";
        public static final String REQUEST_SINGLE_PARAM_LOOPER = "requestSingleUpdate(SLL)";
        public static final String REQUEST_SINGLE_PARAM_C_INTENT = "requestSingleUpdate(CP)";
        public static final String REQUEST_SINGLE_PARAM_INTENT = "requestSingleUpdate(SP)";
        public static final String REQUEST_SINGLE_PARAM_CRITERIA = "requestSingleUpdate(CLL)";

        public static final String GET_CONNECT_INFO = "getConnectionInfo()";
        public static final String REQUEST_CELL_INFO_UPDATE = "requestCellInfoUpdate()";
        public static final String GET_ALL_CELL_INFO = "getAllCellInfo()";
        public static final String GET_CELL_LOCATION = "getCellLocation()";
        public static final String GET_LAST_KNOWN_LOCATION = "getLastKnownLocation()";
        public static final String GET_SERVICE_STATE = "getServiceState()";

        public static final String REQUEST_NETWORK_SCAN = "requestNetworkScan()";
        public static final String LISTEN = "listen()";
        public static final String START_LE_SCAN = "startLeScan()";
        public static final String START_LE_SCAN_PARAM_UUID = "startLeScan(UB)";

        public static final String START_DISCOVERY = "startDiscovery()";
        /**
         * This label equals Network.START_SCAN, so the two can be told apart only by the module
         * they are paired with.
         */
        public static final String START_SCAN_CALLBACK = "startScan()";
        public static final String START_SCAN_PARAM_INTENT = "startScan(LSP)";
        public static final String START_SCAN_PARAM_SETTINGS = "startScan(LSS)";
    }

    public class Network {
        public static final String NAME = "privacy_p_network";

        public static final String GET_SSID = "getSSID()";
        public static final String GET_BSSID = "getBSSID()";

        public static final String START_SCAN = "startScan()";
        public static final String GET_SCAN_RESULTS = "getScanResults()";
        public static final String GET_MAC_ADDRESS = "getMacAddress()";
        public static final String GET_NETWORK_INTERFACES = "getNetworkInterfaces()";
        public static final String GET_HARDWARE_ADDRESS = "getHardwareAddress()";
    }

    public class Permission {
        public static final String NAME = "privacy_p_permission";
        public static final String REQUEST_PERMISSIONS = "requestPermissions()";
        /**
         * Unlike the other strings here, this one is a key rather than a call label.
         */
        public static final String KEY_PERMISSIONS = "permissions";
    }
}

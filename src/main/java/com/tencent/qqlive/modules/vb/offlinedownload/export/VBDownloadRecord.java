/*
 * Holds one offline download record as a flat set of fields and lets it be passed through Android
 * Parcels. A record is built in one of three ways: from the fourteen core values, from another
 * IVBDownloadRecord through fromIVBDownloadRecord, or from a Parcel through CREATOR. The
 * core-value constructor resets every extended field to a default. fromIVBDownloadRecord calls
 * that constructor and then copies each extended value by setter. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel carries values
 * without field names.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

import android.os.Parcel;
import android.os.Parcelable;

public class VBDownloadRecord implements IVBDownloadRecord, Parcelable {
    /**
     * Required by the Parcelable contract so the framework can rebuild records. createFromParcel
     * hands the Parcel to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<VBDownloadRecord> CREATOR = new Parcelable.Creator<VBDownloadRecord>() {
        @Override
        public VBDownloadRecord createFromParcel(Parcel in) {
            return new VBDownloadRecord(in);
        }
        @Override
        public VBDownloadRecord[] newArray(int size) {
            return new VBDownloadRecord[size];
        }
    };

    /**
     * Leaves every field at its Java default. Strings are null here, and fsType, encrypt and
     * recordType are 0 rather than the -1 that initExtendedFields would set.
     */
    public VBDownloadRecord() {
    }

    /**
     * Sets the fourteen core values and calls initExtendedFields last, so the extended fields
     * always start from their defaults. accelerateSpeedKBPS is reset to 0 even though
     * accelerateSpeed takes the passed value; only setAccelerateSpeed makes the two agree.
     */
    public VBDownloadRecord(String recordId, String vid, String format, int state, long fileSize, int errorCode,
        int duration, long currentSize, boolean isCharge, boolean isDrm,
        int accelerateSpeed, long playDuration, int downloadType,int extendErrorCode) {
        this.recordId = recordId;
        this.vid = vid;
        this.format = format;
        this.state = state;
        this.fileSize = fileSize;
        this.errorCode = errorCode;
        this.duration = duration;
        this.currentSize = currentSize;
        this.isCharge = isCharge;
        this.isDrm = isDrm;
        this.accelerateSpeed = accelerateSpeed;
        this.playDuration = playDuration;
        this.downloadType = downloadType;
        this.extendErrorCode = extendErrorCode;
        initExtendedFields();
    }

    /**
     * Copies any IVBDownloadRecord into this concrete class. The constructor fills the core values
     * and resets the extended ones, so every extended value has to be copied by a setter
     * afterwards. An extended field with no setter call here keeps its default.
     */
    public static VBDownloadRecord fromIVBDownloadRecord(IVBDownloadRecord downloadRecord) {
        VBDownloadRecord vbDownloadRecord = new VBDownloadRecord(
                downloadRecord.getRecordId(),
                downloadRecord.getVid(),
                downloadRecord.getFormat(),
                downloadRecord.getState(),
                downloadRecord.getFileSize(),
                downloadRecord.getErrorCode(),
                downloadRecord.getDuration(),
                downloadRecord.getCurrentSize(),
                downloadRecord.isCharge(),
                downloadRecord.isDrm(),
                downloadRecord.getAccelerateSpeed(),
                downloadRecord.getPlayDuration(),
                downloadRecord.getDownloadType(),
                downloadRecord.getExtendErrorCode()
        );
        vbDownloadRecord.setCoverId(downloadRecord.getCoverId());
        vbDownloadRecord.setVideoName(downloadRecord.getVideoName());
        vbDownloadRecord.setImageUr(downloadRecord.getImageUr());
        vbDownloadRecord.setModuleId(downloadRecord.getModuleId());
        vbDownloadRecord.setEpisodeUrl(downloadRecord.getEpisodeUrl());
        vbDownloadRecord.setEpisodeName(downloadRecord.getEpisodeName());
        vbDownloadRecord.setVideoPath(downloadRecord.getVideoPath());
        vbDownloadRecord.setCreateTimestamp(downloadRecord.getCreateTimestamp());
        // accelerateSpeed already came in through the constructor, but this call copies it into
        // accelerateSpeedKBPS as well, which initExtendedFields had left at 0. For a source speed
        // of 512, both fields end up as 512.
        vbDownloadRecord.setAccelerateSpeed(downloadRecord.getAccelerateSpeed());
        vbDownloadRecord.setActualFormat(downloadRecord.getActualFormat());
        vbDownloadRecord.setFsType(downloadRecord.getFsType());
        vbDownloadRecord.setBitrate(downloadRecord.getBitrate());
        // A null key id from the source becomes an empty string here, because setKeyId maps null
        // to "".
        vbDownloadRecord.setKeyId(downloadRecord.getKeyId());
        vbDownloadRecord.setEncrypt(downloadRecord.getEncrypt());
        vbDownloadRecord.setStorage(downloadRecord.getStorage());
        vbDownloadRecord.setIsP2p(downloadRecord.getIsP2p());
        vbDownloadRecord.setPostfix(downloadRecord.getPostfix());
        vbDownloadRecord.setFormatId(downloadRecord.getFormatId());
        vbDownloadRecord.setCanPlayTsCount(downloadRecord.getCanPlayTsCount());
        vbDownloadRecord.setRecordType(downloadRecord.getRecordType());
        vbDownloadRecord.setGlobalId(downloadRecord.getGlobalId());
        return vbDownloadRecord;
    }

    /**
     * Text fields start as empty strings. fsType, encrypt and recordType start at -1, isP2p and
     * postfix at 1, and every other numeric field at 0.
     */
    private void initExtendedFields() {
        this.coverId = "";
        this.videoName = "";
        this.imageUr = "";
        this.moduleId = "";
        this.episodeUrl = "";
        this.episodeName = "";
        this.videoPath = "";
        this.createTimestamp = 0;
        this.accelerateSpeedKBPS = 0;
        this.actualFormat = "";
        this.fsType = -1;
        this.bitrate = 0;
        this.keyId = "";
        this.encrypt = -1;
        this.storage = "";
        this.isP2p = 1;
        this.postfix = 1;
        this.formatId = "";
        this.canPlayTsCount = 0;
        this.recordType =-1;
        this.globalId = "";
    }

    /**
     * Reads values in exactly the order and types that writeToParcel writes them. Reading a string
     * where an int was written, or skipping one field, misaligns every later value. Strings
     * written as null come back as null.
     */
    public VBDownloadRecord(Parcel in) {
        this.recordId = in.readString();
        this.vid = in.readString();
        this.format = in.readString();
        this.state = in.readInt();
        this.fileSize = in.readLong();
        this.errorCode = in.readInt();
        this.duration = in.readInt();
        this.currentSize = in.readLong();
        // Booleans travel as one byte each: true is written as 1 and false as 0. On reading, any
        // nonzero byte counts as true.
        this.isCharge = in.readByte() != 0;
        this.isDrm = in.readByte() != 0;
        this.accelerateSpeed = in.readInt();
        this.playDuration = in.readLong();
        this.downloadType = in.readInt();
        this.extendErrorCode = in.readInt();

        this.coverId = in.readString();
        this.videoName = in.readString();
        this.imageUr = in.readString();
        this.moduleId = in.readString();
        this.episodeUrl = in.readString();
        this.episodeName = in.readString();
        this.videoPath = in.readString();
        this.createTimestamp = in.readLong();
        // accelerateSpeedKBPS has no getter, but it still occupies its own slot in the Parcel. It
        // must be read here to keep the later fields aligned.
        this.accelerateSpeedKBPS = in.readInt();
        this.actualFormat = in.readString();
        this.fsType = in.readInt();
        this.bitrate = in.readInt();

        this.keyId = in.readString();
        this.encrypt = in.readInt();
        this.storage = in.readString();
        this.isP2p = in.readInt();
        this.postfix = in.readInt();

        this.formatId = in.readString();
        this.canPlayTsCount = in.readInt();

        this.recordType = in.readInt();
        this.globalId = in.readString();

    }

    /**
     * These are the core values set by the fourteen-argument constructor. Among them only
     * accelerateSpeed has a setter, so the rest stay fixed after construction.
     */
    private String recordId;
    private String vid;
    private String format;
    private int state;
    private long fileSize;
    private int errorCode;
    private int duration;
    private long currentSize;
    private boolean isCharge;
    private boolean isDrm;
    private int accelerateSpeed;
    private long playDuration;
    private int downloadType;
    private int extendErrorCode;

    private String coverId;
    private String videoName; // 视频名称
    private String imageUr; // 该视频的截图字符串
    private String moduleId; // 单视频/多视频剧集（合集）的标识
    private String episodeUrl; // 多视频集合内容的url
    private String episodeName; // 多视频集合内容的名称
    private String videoPath; // 视频的本地存储路径
    private long createTimestamp; // 该任务创建的时间戳
    /**
     * Mirrors accelerateSpeed whenever setAccelerateSpeed runs. Inside this class it is read only
     * by writeToParcel.
     */
    private int accelerateSpeedKBPS;
    private String actualFormat;

    private int fsType;
    private int bitrate;

    private String keyId;
    private int encrypt;
    private String storage;
    private int isP2p;
    private int postfix;

    private String formatId;
    private int canPlayTsCount;
    private int recordType;
    private String globalId;


    @Override
    public int getAccelerateSpeed() {
        return accelerateSpeed;
    }

    @Override
    public String getActualFormat() {
        return actualFormat;
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    @Override
    public int getCanPlayTsCount() {
        return canPlayTsCount;
    }

    @Override
    public String getCoverId() {
        return coverId;
    }

    @Override
    public long getCreateTimestamp() {
        return createTimestamp;
    }

    @Override
    public long getCurrentSize() {
        return currentSize;
    }

    @Override
    public int getDownloadType() {
        return downloadType;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getEncrypt() {
        return encrypt;
    }

    @Override
    public String getEpisodeName() {
        return episodeName;
    }

    @Override
    public String getEpisodeUrl() {
        return episodeUrl;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int getExtendErrorCode() {
        return extendErrorCode;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public String getFormatId() {
        return formatId;
    }

    @Override
    public int getFsType() {
        return fsType;
    }

    @Override
    public String getGlobalId() {return globalId; }

    @Override
    public String getImageUr() {
        return imageUr;
    }

    @Override
    public int getIsP2p() {
        return isP2p;
    }

    @Override
    public String getKeyId() {
        return keyId;
    }

    @Override
    public String getModuleId() {
        return moduleId;
    }

    @Override
    public long getPlayDuration() {
        return playDuration;
    }

    @Override
    public int getPostfix() {
        return postfix;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    @Override
    public int getRecordType() { return  recordType;}

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getStorage() {
        return storage;
    }

    @Override
    public String getVid() {
        return vid;
    }

    @Override
    public String getVideoName() {
        return videoName;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public boolean isCharge() {
        return isCharge;
    }

    @Override
    public boolean isDrm() {
        return isDrm;
    }

    /**
     * Writes both speed fields together so that accelerateSpeedKBPS matches accelerateSpeed after
     * every call.
     */
    public void setAccelerateSpeed(int accelerateSpeed) {
        this.accelerateSpeed = accelerateSpeed;
        this.accelerateSpeedKBPS = accelerateSpeed;
    }

    public void setActualFormat(String actualFormat) {
        this.actualFormat = actualFormat;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setCanPlayTsCount(int canPlayTsCount) {
        this.canPlayTsCount = canPlayTsCount;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setFsType(int fsType) {
        this.fsType = fsType;
    }

    public void setGlobalId(String globalId) {this.globalId = globalId;}

    public void setImageUr(String imageUr) {
        this.imageUr = imageUr;
    }

    public void setIsP2p(int isP2p) {
        this.isP2p = isP2p;
    }

    /**
     * Maps null to an empty string, so this setter never leaves keyId null. The other string
     * setters store null as given.
     */
    public void setKeyId(String keyId) {
        if (keyId == null) {
            this.keyId = "";
            return;
        }
        this.keyId = keyId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPostfix(int postfix) {
        this.postfix = postfix;
    }

    public void setRecordType(int recordType) {this.recordType = recordType;}

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Returns 0, declaring that the flattened data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordId);
        dest.writeString(vid);
        dest.writeString(format);
        dest.writeInt(state);
        dest.writeLong(fileSize);
        dest.writeInt(errorCode);
        dest.writeInt(duration);
        dest.writeLong(currentSize);
        dest.writeByte((byte) (isCharge ? 1 : 0));
        dest.writeByte((byte) (isDrm ? 1 : 0));
        dest.writeInt(accelerateSpeed);
        dest.writeLong(playDuration);
        dest.writeInt(downloadType);
        dest.writeInt(extendErrorCode);

        dest.writeString(coverId);
        dest.writeString(videoName);
        dest.writeString(imageUr);
        dest.writeString(moduleId);
        dest.writeString(episodeUrl);
        dest.writeString(episodeName);
        dest.writeString(videoPath);
        dest.writeLong(createTimestamp);
        dest.writeInt(accelerateSpeedKBPS);
        dest.writeString(actualFormat);
        dest.writeInt(fsType);
        dest.writeInt(bitrate);

        dest.writeString(keyId);
        dest.writeInt(encrypt);
        dest.writeString(storage);
        dest.writeInt(isP2p);
        dest.writeInt(postfix);

        dest.writeString(formatId);
        dest.writeInt(canPlayTsCount);

        dest.writeInt(recordType);
        dest.writeString(globalId);

    }
}

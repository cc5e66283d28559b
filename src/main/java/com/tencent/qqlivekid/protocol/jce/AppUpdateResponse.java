/*
 * Holds one JCE reply with twenty-one tagged fields: an error code, a return code and message, and
 * update details such as package URI, version name and code, package hash and description.
 * readFrom fills the fields from a JceInputStream by tags 0 to 20, and writeTo emits them under
 * the same tags in the same order, so the tag numbers in both methods are the wire contract and
 * must stay paired. Tags 0 to 2 are read as required and all later tags as optional. display and
 * displaySimple render the same fields through JceDisplayer, and equals compares them field by
 * field.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Final and Cloneable; JceStruct supplies the framework base whose readFrom, writeTo, display and
 * displaySimple hooks this class fills in.
 */
public final class AppUpdateResponse extends JceStruct
        implements Cloneable
{
    /**
     * Fields are public and also reachable through the getters and setters below; each maps to one
     * fixed wire tag given in readFrom and writeTo, for example errCode is tag 0 and iUpdateCount
     * is tag 20.
     */
    public int errCode;
    public int iDownloadPolicy;
    public int iDownloadSpeedLimit;
    public int iHasNewVersion;
    public int iInExperience;
    public int iIsActivateYingYongBao;
    public int iIsDownloadYingYongBao;
    public int iIsShow;
    public int iIsShowRedDot;
    public int iIsUseYingYongBao;
    public int iNotificationInterval;
    public int iRetCode;
    public int iUpdateCount;
    public int iUpdateType;
    public int iVersionCode;
    /**
     * The only long field, read and written with the long overloads under tag 13; all other
     * numeric fields are int.
     */
    public long llUnixTime;
    /**
     * The five String fields start as the empty string in both constructors, but a setter, the
     * full constructor or readFrom can leave them null.
     */
    public String strAppVersionDesc;
    public String strAppVersionName;
    public String strErrMsg;
    public String strPackageHash;
    public String strPackageUri;

    /**
     * Sets every int and long to zero and every String to the empty string, so all four
     * null-guarded strings in writeTo are written as empty values rather than left out.
     */
    public AppUpdateResponse()
    {
        errCode = 0;
        iRetCode = 0;
        strErrMsg = "";
        iUpdateType = 0;
        iDownloadPolicy = 0;
        strPackageUri = "";
        strAppVersionName = "";
        iVersionCode = 0;
        strPackageHash = "";
        iNotificationInterval = 0;
        strAppVersionDesc = "";
        iDownloadSpeedLimit = 0;
        iInExperience = 0;
        llUnixTime = 0L;
        iIsShow = 0;
        iIsUseYingYongBao = 0;
        iIsDownloadYingYongBao = 0;
        iIsActivateYingYongBao = 0;
        iIsShowRedDot = 0;
        iHasNewVersion = 0;
        iUpdateCount = 0;
    }

    /**
     * Each field is first reset to its no-arg default and then overwritten by the matching
     * argument, so a null String argument stays null instead of falling back to the empty string.
     * Arguments follow tag order 0 to 20.
     */
    public AppUpdateResponse(int errCode, int iRetCode, String strErrMsg, int iUpdateType, int iDownloadPolicy, String strPackageUri, String strAppVersionName, int iVersionCode, String strPackageHash, int iNotificationInterval, 
            String strAppVersionDesc, int iDownloadSpeedLimit, int iInExperience, long llUnixTime, int iIsShow, int iIsUseYingYongBao, int iIsDownloadYingYongBao, int iIsActivateYingYongBao, int iIsShowRedDot, int iHasNewVersion, 
            int iUpdateCount)
    {
        this.errCode = 0;
        this.iRetCode = 0;
        this.strErrMsg = "";
        this.iUpdateType = 0;
        this.iDownloadPolicy = 0;
        this.strPackageUri = "";
        this.strAppVersionName = "";
        this.iVersionCode = 0;
        this.strPackageHash = "";
        this.iNotificationInterval = 0;
        this.strAppVersionDesc = "";
        this.iDownloadSpeedLimit = 0;
        this.iInExperience = 0;
        this.llUnixTime = 0L;
        this.iIsShow = 0;
        this.iIsUseYingYongBao = 0;
        this.iIsDownloadYingYongBao = 0;
        this.iIsActivateYingYongBao = 0;
        this.iIsShowRedDot = 0;
        this.iHasNewVersion = 0;
        this.iUpdateCount = 0;
        this.errCode = errCode;
        this.iRetCode = iRetCode;
        this.strErrMsg = strErrMsg;
        this.iUpdateType = iUpdateType;
        this.iDownloadPolicy = iDownloadPolicy;
        this.strPackageUri = strPackageUri;
        this.strAppVersionName = strAppVersionName;
        this.iVersionCode = iVersionCode;
        this.strPackageHash = strPackageHash;
        this.iNotificationInterval = iNotificationInterval;
        this.strAppVersionDesc = strAppVersionDesc;
        this.iDownloadSpeedLimit = iDownloadSpeedLimit;
        this.iInExperience = iInExperience;
        this.llUnixTime = llUnixTime;
        this.iIsShow = iIsShow;
        this.iIsUseYingYongBao = iIsUseYingYongBao;
        this.iIsDownloadYingYongBao = iIsDownloadYingYongBao;
        this.iIsActivateYingYongBao = iIsActivateYingYongBao;
        this.iIsShowRedDot = iIsShowRedDot;
        this.iHasNewVersion = iHasNewVersion;
        this.iUpdateCount = iUpdateCount;
    }

    /**
     * Delegates to super.clone; if CloneNotSupportedException is raised the method returns null
     * rather than propagating it.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            Object copy = super.clone();
            o = copy;
        }
        catch(CloneNotSupportedException clonenotsupportedexception) { }
        return o;
    }

    /**
     * Short name with the "jce." prefix; fullClassName returns the package-qualified form.
     */
    public String className()
    {
        return "jce.AppUpdateResponse";
    }

    /**
     * Writes each field with its name through one JceDisplayer in tag order; level is handed to
     * the displayer as the nesting level of this struct within the output.
     */
    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(errCode, "errCode");
        jcedisplayer.display(iRetCode, "iRetCode");
        jcedisplayer.display(strErrMsg, "strErrMsg");
        jcedisplayer.display(iUpdateType, "iUpdateType");
        jcedisplayer.display(iDownloadPolicy, "iDownloadPolicy");
        jcedisplayer.display(strPackageUri, "strPackageUri");
        jcedisplayer.display(strAppVersionName, "strAppVersionName");
        jcedisplayer.display(iVersionCode, "iVersionCode");
        jcedisplayer.display(strPackageHash, "strPackageHash");
        jcedisplayer.display(iNotificationInterval, "iNotificationInterval");
        jcedisplayer.display(strAppVersionDesc, "strAppVersionDesc");
        jcedisplayer.display(iDownloadSpeedLimit, "iDownloadSpeedLimit");
        jcedisplayer.display(iInExperience, "iInExperience");
        jcedisplayer.display(llUnixTime, "llUnixTime");
        jcedisplayer.display(iIsShow, "iIsShow");
        jcedisplayer.display(iIsUseYingYongBao, "iIsUseYingYongBao");
        jcedisplayer.display(iIsDownloadYingYongBao, "iIsDownloadYingYongBao");
        jcedisplayer.display(iIsActivateYingYongBao, "iIsActivateYingYongBao");
        jcedisplayer.display(iIsShowRedDot, "iIsShowRedDot");
        jcedisplayer.display(iHasNewVersion, "iHasNewVersion");
        jcedisplayer.display(iUpdateCount, "iUpdateCount");
    }

    /**
     * Same fields and order as display, but values only; each call passes true to request a
     * separator after the value.
     */
    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(errCode, true);
        jcedisplayer.displaySimple(iRetCode, true);
        jcedisplayer.displaySimple(strErrMsg, true);
        jcedisplayer.displaySimple(iUpdateType, true);
        jcedisplayer.displaySimple(iDownloadPolicy, true);
        jcedisplayer.displaySimple(strPackageUri, true);
        jcedisplayer.displaySimple(strAppVersionName, true);
        jcedisplayer.displaySimple(iVersionCode, true);
        jcedisplayer.displaySimple(strPackageHash, true);
        jcedisplayer.displaySimple(iNotificationInterval, true);
        jcedisplayer.displaySimple(strAppVersionDesc, true);
        jcedisplayer.displaySimple(iDownloadSpeedLimit, true);
        jcedisplayer.displaySimple(iInExperience, true);
        jcedisplayer.displaySimple(llUnixTime, true);
        jcedisplayer.displaySimple(iIsShow, true);
        jcedisplayer.displaySimple(iIsUseYingYongBao, true);
        jcedisplayer.displaySimple(iIsDownloadYingYongBao, true);
        jcedisplayer.displaySimple(iIsActivateYingYongBao, true);
        jcedisplayer.displaySimple(iIsShowRedDot, true);
        jcedisplayer.displaySimple(iHasNewVersion, true);
        // The last field passes false, so the output ends without a trailing separator.
        jcedisplayer.displaySimple(iUpdateCount, false);
    }

    /**
     * Compares all twenty-one fields in tag order through JceUtil.equals and stops at the first
     * mismatch; a null argument gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        o = (AppUpdateResponse)o;
        return JceUtil.equals(errCode, ((AppUpdateResponse) (o)).errCode) && JceUtil.equals(iRetCode, ((AppUpdateResponse) (o)).iRetCode) && JceUtil.equals(strErrMsg, ((AppUpdateResponse) (o)).strErrMsg) && JceUtil.equals(iUpdateType, ((AppUpdateResponse) (o)).iUpdateType) && JceUtil.equals(iDownloadPolicy, ((AppUpdateResponse) (o)).iDownloadPolicy) && JceUtil.equals(strPackageUri, ((AppUpdateResponse) (o)).strPackageUri) && JceUtil.equals(strAppVersionName, ((AppUpdateResponse) (o)).strAppVersionName) && JceUtil.equals(iVersionCode, ((AppUpdateResponse) (o)).iVersionCode) && JceUtil.equals(strPackageHash, ((AppUpdateResponse) (o)).strPackageHash) && JceUtil.equals(iNotificationInterval, ((AppUpdateResponse) (o)).iNotificationInterval) && JceUtil.equals(strAppVersionDesc, ((AppUpdateResponse) (o)).strAppVersionDesc) && JceUtil.equals(iDownloadSpeedLimit, ((AppUpdateResponse) (o)).iDownloadSpeedLimit) && JceUtil.equals(iInExperience, ((AppUpdateResponse) (o)).iInExperience) && JceUtil.equals(llUnixTime, ((AppUpdateResponse) (o)).llUnixTime) && JceUtil.equals(iIsShow, ((AppUpdateResponse) (o)).iIsShow) && JceUtil.equals(iIsUseYingYongBao, ((AppUpdateResponse) (o)).iIsUseYingYongBao) && JceUtil.equals(iIsDownloadYingYongBao, ((AppUpdateResponse) (o)).iIsDownloadYingYongBao) && JceUtil.equals(iIsActivateYingYongBao, ((AppUpdateResponse) (o)).iIsActivateYingYongBao) && JceUtil.equals(iIsShowRedDot, ((AppUpdateResponse) (o)).iIsShowRedDot) && JceUtil.equals(iHasNewVersion, ((AppUpdateResponse) (o)).iHasNewVersion) && JceUtil.equals(iUpdateCount, ((AppUpdateResponse) (o)).iUpdateCount);
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.AppUpdateResponse";
    }

    /**
     * Getters return the field as stored, with no copy or null substitution, so a String getter
     * can return null after a setter or readFrom stored one.
     */
    public int getErrCode()
    {
        return errCode;
    }

    public int getIDownloadPolicy()
    {
        return iDownloadPolicy;
    }

    public int getIDownloadSpeedLimit()
    {
        return iDownloadSpeedLimit;
    }

    public int getIHasNewVersion()
    {
        return iHasNewVersion;
    }

    public int getIInExperience()
    {
        return iInExperience;
    }

    public int getIIsActivateYingYongBao()
    {
        return iIsActivateYingYongBao;
    }

    public int getIIsDownloadYingYongBao()
    {
        return iIsDownloadYingYongBao;
    }

    public int getIIsShow()
    {
        return iIsShow;
    }

    public int getIIsShowRedDot()
    {
        return iIsShowRedDot;
    }

    public int getIIsUseYingYongBao()
    {
        return iIsUseYingYongBao;
    }

    public int getINotificationInterval()
    {
        return iNotificationInterval;
    }

    public int getIRetCode()
    {
        return iRetCode;
    }

    public int getIUpdateCount()
    {
        return iUpdateCount;
    }

    public int getIUpdateType()
    {
        return iUpdateType;
    }

    public int getIVersionCode()
    {
        return iVersionCode;
    }

    public long getLlUnixTime()
    {
        return llUnixTime;
    }

    public String getStrAppVersionDesc()
    {
        return strAppVersionDesc;
    }

    public String getStrAppVersionName()
    {
        return strAppVersionName;
    }

    public String getStrErrMsg()
    {
        return strErrMsg;
    }

    public String getStrPackageHash()
    {
        return strPackageHash;
    }

    public String getStrPackageUri()
    {
        return strPackageUri;
    }

    /**
     * Builds and catches an exception only to print its stack trace, then returns 0 for every
     * instance regardless of field values.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads tags in ascending order, the same order writeTo writes them. For int and long reads
     * the current field value is passed as the value to return when an optional tag is absent; for
     * example a reply carrying only tags 0 to 2 leaves iUpdateType and every later numeric field
     * at what they held before the call, zero on a new instance.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        // errCode, iRetCode and strErrMsg are read as required, so a stream lacking tag 0, 1 or 2
        // makes the decode fail instead of defaulting.
        errCode = jceinputstream.read(errCode, 0, true);
        iRetCode = jceinputstream.read(iRetCode, 1, true);
        strErrMsg = jceinputstream.readString(2, true);
        // From here every read is optional, matching the fields writeTo may omit or that older
        // peers may not send.
        iUpdateType = jceinputstream.read(iUpdateType, 3, false);
        iDownloadPolicy = jceinputstream.read(iDownloadPolicy, 4, false);
        strPackageUri = jceinputstream.readString(5, false);
        strAppVersionName = jceinputstream.readString(6, false);
        iVersionCode = jceinputstream.read(iVersionCode, 7, false);
        strPackageHash = jceinputstream.readString(8, false);
        iNotificationInterval = jceinputstream.read(iNotificationInterval, 9, false);
        strAppVersionDesc = jceinputstream.readString(10, false);
        iDownloadSpeedLimit = jceinputstream.read(iDownloadSpeedLimit, 11, false);
        iInExperience = jceinputstream.read(iInExperience, 12, false);
        // Uses the long overload, matching the long write under tag 13; switching either side to
        // int would change the wire type for this tag.
        llUnixTime = jceinputstream.read(llUnixTime, 13, false);
        iIsShow = jceinputstream.read(iIsShow, 14, false);
        iIsUseYingYongBao = jceinputstream.read(iIsUseYingYongBao, 15, false);
        iIsDownloadYingYongBao = jceinputstream.read(iIsDownloadYingYongBao, 16, false);
        iIsActivateYingYongBao = jceinputstream.read(iIsActivateYingYongBao, 17, false);
        iIsShowRedDot = jceinputstream.read(iIsShowRedDot, 18, false);
        iHasNewVersion = jceinputstream.read(iHasNewVersion, 19, false);
        iUpdateCount = jceinputstream.read(iUpdateCount, 20, false);
    }

    /**
     * Setters store values as given, with no range checks; passing null to setStrPackageUri,
     * setStrAppVersionName, setStrPackageHash or setStrAppVersionDesc makes writeTo leave that tag
     * out.
     */
    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }

    public void setIDownloadPolicy(int iDownloadPolicy)
    {
        this.iDownloadPolicy = iDownloadPolicy;
    }

    public void setIDownloadSpeedLimit(int iDownloadSpeedLimit)
    {
        this.iDownloadSpeedLimit = iDownloadSpeedLimit;
    }

    public void setIHasNewVersion(int iHasNewVersion)
    {
        this.iHasNewVersion = iHasNewVersion;
    }

    public void setIInExperience(int iInExperience)
    {
        this.iInExperience = iInExperience;
    }

    public void setIIsActivateYingYongBao(int iIsActivateYingYongBao)
    {
        this.iIsActivateYingYongBao = iIsActivateYingYongBao;
    }

    public void setIIsDownloadYingYongBao(int iIsDownloadYingYongBao)
    {
        this.iIsDownloadYingYongBao = iIsDownloadYingYongBao;
    }

    public void setIIsShow(int iIsShow)
    {
        this.iIsShow = iIsShow;
    }

    public void setIIsShowRedDot(int iIsShowRedDot)
    {
        this.iIsShowRedDot = iIsShowRedDot;
    }

    public void setIIsUseYingYongBao(int iIsUseYingYongBao)
    {
        this.iIsUseYingYongBao = iIsUseYingYongBao;
    }

    public void setINotificationInterval(int iNotificationInterval)
    {
        this.iNotificationInterval = iNotificationInterval;
    }

    public void setIRetCode(int iRetCode)
    {
        this.iRetCode = iRetCode;
    }

    public void setIUpdateCount(int iUpdateCount)
    {
        this.iUpdateCount = iUpdateCount;
    }

    public void setIUpdateType(int iUpdateType)
    {
        this.iUpdateType = iUpdateType;
    }

    public void setIVersionCode(int iVersionCode)
    {
        this.iVersionCode = iVersionCode;
    }

    public void setLlUnixTime(long llUnixTime)
    {
        this.llUnixTime = llUnixTime;
    }

    public void setStrAppVersionDesc(String strAppVersionDesc)
    {
        this.strAppVersionDesc = strAppVersionDesc;
    }

    public void setStrAppVersionName(String strAppVersionName)
    {
        this.strAppVersionName = strAppVersionName;
    }

    public void setStrErrMsg(String strErrMsg)
    {
        this.strErrMsg = strErrMsg;
    }

    public void setStrPackageHash(String strPackageHash)
    {
        this.strPackageHash = strPackageHash;
    }

    public void setStrPackageUri(String strPackageUri)
    {
        this.strPackageUri = strPackageUri;
    }

    /**
     * Writes tags 0 to 20 in ascending order to mirror readFrom. Every int and long is written
     * unconditionally, while the strings at tags 5, 6, 8 and 10 are written only when non-null, so
     * a peer decoding with readFrom keeps its own default for an omitted tag.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(iRetCode, 1);
        jceoutputstream.write(strErrMsg, 2);
        jceoutputstream.write(iUpdateType, 3);
        jceoutputstream.write(iDownloadPolicy, 4);
        // Null check keeps a null package URI from reaching the stream; the tag is simply omitted.
        if(strPackageUri != null)
            jceoutputstream.write(strPackageUri, 5);
        if(strAppVersionName != null)
            jceoutputstream.write(strAppVersionName, 6);
        jceoutputstream.write(iVersionCode, 7);
        if(strPackageHash != null)
            jceoutputstream.write(strPackageHash, 8);
        jceoutputstream.write(iNotificationInterval, 9);
        if(strAppVersionDesc != null)
            jceoutputstream.write(strAppVersionDesc, 10);
        jceoutputstream.write(iDownloadSpeedLimit, 11);
        jceoutputstream.write(iInExperience, 12);
        // The long at tag 13 is written with the long overload so readFrom's long read matches it.
        jceoutputstream.write(llUnixTime, 13);
        jceoutputstream.write(iIsShow, 14);
        jceoutputstream.write(iIsUseYingYongBao, 15);
        jceoutputstream.write(iIsDownloadYingYongBao, 16);
        jceoutputstream.write(iIsActivateYingYongBao, 17);
        jceoutputstream.write(iIsShowRedDot, 18);
        jceoutputstream.write(iHasNewVersion, 19);
        jceoutputstream.write(iUpdateCount, 20);
    }
}

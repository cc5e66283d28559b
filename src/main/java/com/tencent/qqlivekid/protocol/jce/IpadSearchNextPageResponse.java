/*
 * Carries one page of follow-up search results and converts it to and from the JCE tagged binary
 * format. errCode is written under tag 0 and is the only tag read as required. The struct, the
 * strings and the hot-word list under tags 1 to 5 are written only when non-null. readFrom and
 * writeTo use the same tag numbers, and the static cache objects tell readFrom which types to
 * decode for the nested struct and the list. The display methods print the six fields for
 * debugging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IpadSearchNextPageResponse extends JceStruct implements Cloneable
{
    public int errCode = 0;
    public ModData data = null;
    public String searchSession = "";
    public String matchResult = "";
    public ArrayList<String> hotWords = null;
    public String reportParams = "";

    public  IpadSearchNextPageResponse()
    {
    }

    public  IpadSearchNextPageResponse(int errCode, ModData data, String searchSession, String matchResult, ArrayList<String> hotWords, String reportParams)
    {
        this.errCode = errCode;
        this.data = data;
        this.searchSession = searchSession;
        this.matchResult = matchResult;
        this.hotWords = hotWords;
        this.reportParams = reportParams;
    }

    /**
     * This is a shallow copy: the clone shares the same ModData and the same hotWords list, so
     * adding a word through one object changes the other's list too.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return o;
    }

    public String className()
    {
        return "jce.IpadSearchNextPageResponse";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.IpadSearchNextPageResponse";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.data, "data");
        _ds.display(this.searchSession, "searchSession");
        _ds.display(this.matchResult, "matchResult");
        _ds.display(this.hotWords, "hotWords");
        _ds.display(this.reportParams, "reportParams");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.data, true);
        _ds.displaySimple(this.searchSession, true);
        _ds.displaySimple(this.matchResult, true);
        _ds.displaySimple(this.hotWords, true);
        // Passing false on the last field leaves out the trailing separator.
        _ds.displaySimple(this.reportParams, false);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        // A non-null argument must be an IpadSearchNextPageResponse, or the cast throws. All six
        // fields, including the hot-word list, must be equal for the result to be true.
        IpadSearchNextPageResponse t = (IpadSearchNextPageResponse) o;
        return (
                (JceUtil.equals(this.errCode, t.errCode)) &&
                (JceUtil.equals(this.data, t.data)) &&
                (JceUtil.equals(this.searchSession, t.searchSession)) &&
                (JceUtil.equals(this.matchResult, t.matchResult)) &&
                (JceUtil.equals(this.hotWords, t.hotWords)) &&
                (JceUtil.equals(this.reportParams, t.reportParams))
                );
    }

    @Override
    public int hashCode()
    {
        try
        {
            // No key is defined, so each call prints a stack trace and returns 0, and every
            // instance hashes alike.
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Type template that tells the stream which struct class to decode for tag 1, shared by every
     * response.
     */
    static ModData cache_data  = new ModData();

    /**
     * Type template for tag 4: its one empty-string element tells the stream that the list
     * elements are strings.
     */
    static ArrayList<String> cache_hotWords  = new ArrayList<String>();
    static {
        cache_hotWords.add("");
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current errCode is passed as the default, but tag 0 is required, so a missing tag
        // makes decoding fail rather than fall back to 0.
        this.errCode = _is.read(this.errCode, 0, true);
        this.data = (ModData) _is.read(cache_data, 1, false);
        this.searchSession = _is.readString(2, false);
        this.matchResult = _is.readString(3, false);
        // The result is cast back to ArrayList<String>, which matches the element type set by
        // cache_hotWords.
        this.hotWords = (ArrayList<String>) _is.read(cache_hotWords, 4, false);
        this.reportParams = _is.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // errCode is a primitive, so it is always written. Each later field is skipped when null,
        // which leaves that tag absent for the reader.
        _os.write(this.errCode, 0);
        if (this.data != null) {
            _os.write(this.data, 1);
        }
        if (this.searchSession != null) {
            _os.write(this.searchSession, 2);
        }
        if (this.matchResult != null) {
            _os.write(this.matchResult, 3);
        }
        if (this.hotWords != null) {
            _os.write(this.hotWords, 4);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 5);
        }
    }

    public int getErrCode()
    {
        return this.errCode;
    }

    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }

    public ModData getData()
    {
        return this.data;
    }

    public void setData(ModData data)
    {
        this.data = data;
    }

    public String getSearchSession()
    {
        return this.searchSession;
    }

    public void setSearchSession(String searchSession)
    {
        this.searchSession = searchSession;
    }

    public String getMatchResult()
    {
        return this.matchResult;
    }

    public void setMatchResult(String matchResult)
    {
        this.matchResult = matchResult;
    }

    public ArrayList<String> getHotWords()
    {
        return this.hotWords;
    }

    public void setHotWords(ArrayList<String> hotWords)
    {
        this.hotWords = hotWords;
    }

    public String getReportParams()
    {
        return this.reportParams;
    }

    public void setReportParams(String reportParams)
    {
        this.reportParams = reportParams;
    }

}

/*
 * Holds a reply that maps string keys to DefinitionAction values, plus an error code, and carries
 * it in JCE tagged form. writeTo always emits errCode at tag 0 and writes the map at tag 1 only
 * when it is non-null. readFrom requires tag 0 and treats the map as optional. The map's key and
 * value types reach the decoder through the static cache_definitionMap template.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class VideoDefinitionActionResponse extends JceStruct implements Cloneable
{
    public int errCode = 0;
    public Map<String,DefinitionAction> definitionMap = null;

    public VideoDefinitionActionResponse()
    {
    }

    public VideoDefinitionActionResponse(int errCode, Map<String,DefinitionAction> definitionMap)
    {
        this.errCode = errCode;
        this.definitionMap = definitionMap;
    }

    public int getErrCode()
    {
        return errCode;
    }

    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }


    public Map<String,DefinitionAction> getDefinitionMap()
    {
        return definitionMap;
    }

    public void setDefinitionMap(Map<String,DefinitionAction> definitionMap)
    {
        this.definitionMap = definitionMap;
    }


    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        // Any non-null argument is cast unchecked, so it must be a VideoDefinitionActionResponse.
        VideoDefinitionActionResponse response = (VideoDefinitionActionResponse) o;

        return (JceUtil.equals(this.errCode, response.errCode))
                && (JceUtil.equals(this.definitionMap, response.definitionMap));
    }

    @Override
    public int hashCode()
    {
        try
        {
            // Returns 0 for every instance after printing the stack trace of an exception thrown
            // and caught here.
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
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

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.errCode, 0);

        if (this.definitionMap != null)
        {
            _os.write(this.definitionMap, 1);
        }
    }

    /**
     * Template map whose one entry pairs a String key with a DefinitionAction, telling readFrom
     * both types to build for tag 1.
     */
    static Map<String,DefinitionAction> cache_definitionMap;

    static
    {
        if (cache_definitionMap == null)
        {
            cache_definitionMap = new HashMap<String,DefinitionAction>();
            DefinitionAction val = new DefinitionAction();
            cache_definitionMap.put("", val);
        }
    }


    @Override
    public void readFrom(JceInputStream _is)
    {
        // The true flag makes errCode required, so a stream lacking tag 0 fails to decode.
        this.errCode = _is.read(this.errCode, 0, true);

        this.definitionMap = (Map<String,DefinitionAction>) _is.read(cache_definitionMap, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.definitionMap, "definitionMap");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.errCode, true);
        // The map is the last field, so it passes false and no separator follows it.
        _ds.displaySimple(this.definitionMap, false);
    }


    public String className()
    {
        // Fixed strings; moving or renaming the class leaves them as they are.
        return "jce.VideoDefinitionActionResponse";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.VideoDefinitionActionResponse";
    }

}

/*
 * Adapts KWSFunction.findKeyWord to a map-based interface. The caller puts PARAN_KEY_END into a
 * HashMap, and decode checks the buffer, size and map, builds a KWSFunctionFindKeyWordParam and
 * calls findKeyWord. On success it writes the keyword flag and the start and end positions back
 * into the same map. init and exit only reset the per-instance frame counter, and setParams
 * accepts any input and returns SUCCESS.
 */
package com.tencent.ai.speech.kws;

import com.tencent.ai.speech.utils.TasLog;

import java.util.HashMap;

public class KwsProxy {

    private static final String TAG = "KwsProxy";

    public static int VOICE_END = KWSFunctionFindKeyWordParam.END;
    public static int VOICE_NO_END = KWSFunctionFindKeyWordParam.NO_END;

    public static String PARAN_KEY_END = "PARAN_KEY_END";
    public static String PARAN_KEY_KEYWORD = "PARAN_KEY_KEYWORD";
    public static String PARAN_KEY_KEYWORD_STARTPOSITION ="PARAN_KEY_KEYWORD_STARTPOSITION";
    public static String PARAN_KEY_KEYWORD_ENDPOSITION = "PARAN_KEY_KEYWORD_ENDPOSITION";

    public static int SUCCESS = 0;

    /**
     * Incremented once per decode that passes validation. init and exit reset it to 0.
     */
    private int count = 0;

 public int init(String cfgDir) {
        count = 0;
        return SUCCESS;
    }

 public int exit() {
       int result = SUCCESS;
        count = 0;
        return result;
    }

 public int setParams(int kwsSetParamType, float value) {
        return SUCCESS;
    }

 /**
  * Each validation failure returns -1 and leaves the map without any result keys.
  */
 public int decode(byte[] buf, int size, HashMap<String, Object> params) {

        if(buf==null){
            TasLog.LOGE("data is null");
            return -1;
        }

        if(size<=0){
            TasLog.LOGE("len is "+size);
            return -1;
        }

        if(params==null){
            TasLog.LOGE("param is null");
            return -1;
        }

        if(params.containsKey(PARAN_KEY_END)==false){
            TasLog.LOGE("have no key - "+PARAN_KEY_END);
            return -1;
        }

        // The value must be an Integer. Any other type throws ClassCastException.
        int end = (Integer)params.get(PARAN_KEY_END);
        KWSFunctionFindKeyWordParam param = new KWSFunctionFindKeyWordParam();
        param.data = buf;
        param.dataLength = size;
        param.end = end;
        // Post-increment, so the first decode after init passes 0 and the next passes 1.
        param.no = count++;


        if(param.data ==null){
            TasLog.LOGE("findKeyWordParam.data is null");
            return -1;
        }

        TasLog.LOGV( "before findKeyWord KWSFunctionFindKeyWordParam ="+param);
        int result = KWSFunction.findKeyWord(param);
        // A nonzero result is returned unchanged, and the map gets no keyword keys.
        if(result != 0){
        TasLog.LOGD( "findKeyWord exception result ="+result);
        return result ;
         }

        TasLog.LOGV( "after findKeyWord KWSFunctionFindKeyWordParam ="+param);

         if(result==0) {

            if(param.hasKeyWord()) {
                params.put(PARAN_KEY_KEYWORD, true);
                TasLog.LOGE(TAG,"wakeup success");
            }else{
                params.put(PARAN_KEY_KEYWORD, false);
            }

            // Positions are written whether or not a keyword was found.
            params.put(PARAN_KEY_KEYWORD_STARTPOSITION, param.keywordStartPosition);
            params.put(PARAN_KEY_KEYWORD_ENDPOSITION, param.keywordEndPosition);

        }
        return result;
    }
}

/*
 * Stores which account type, WX or QQ, to use for each page URL, in KidMMKV under
 * LOGIN_MGJOR_TYPE_ plus the URL, with a global choice under LOGIN_MGJOR_TYPE as the fallback.
 * Callers set the current URL first, because both per-URL methods build their key from it. Reads
 * return a type only while that account is logged in.
 */
package com.tencent.qqlivekid.login;

import com.tencent.qqlivekid.mmkv.KidMMKV;

/**
 *按当前URL保存登录类型
 */
public class LoginTypeManager {
    public static final int LOGIN_TYPE_NONE = LoginConst.MAJOR_LOGIN_TYPE_NONE;
    public static final int LOGIN_TYPE_WX = LoginConst.MAJOR_LOGIN_TYPE_WX;
    public static final int LOGIN_TYPE_QQ = LoginConst.MAJOR_LOGIN_TYPE_QQ;
    private static LoginTypeManager sInstance;
    /**
     * setCurrentURL(null) makes the key end in the text "null", as StringBuilder.append does.
     */
    private String mCurrentURL ="";

    public static synchronized LoginTypeManager getInstance(){
        if(sInstance==null){
            sInstance = new LoginTypeManager();
        }
        return sInstance;
    }
    public void setCurrentURL(String url){
        mCurrentURL = url;
    }
    public String getCurrentURL(){
        return mCurrentURL;
    }
    /**
     * 设置当前URL的登录类型
     */
    public void setCurrentLoginType(int type){
        KidMMKV.putInt(new StringBuilder("LOGIN_MGJOR_TYPE_").append(mCurrentURL).toString(),type);
    }

    /**
     * 取得当前URL的登录类型
     */
    public int getCurrentLoginType(int videoType){
        //默认取全局设置
        int type = KidMMKV.getInt(new StringBuilder("LOGIN_MGJOR_TYPE_").append(mCurrentURL).toString(),getMajorLoginType());
        // videoType 1 rules out QQ and videoType 2 rules out WX. For example, a stored QQ with
        // videoType 1 becomes NONE, while a stored WX with videoType 1 passes on.
        if((videoType == 1 && type == LoginConst.MAJOR_LOGIN_TYPE_QQ)||(videoType == 2 && type == LoginConst.MAJOR_LOGIN_TYPE_WX)){
            type = LoginConst.MAJOR_LOGIN_TYPE_NONE;
        }
        // The stored type is returned only if that account is still logged in, otherwise NONE;
        // unknown stored values also give NONE.
        switch (type){
            case LoginConst.MAJOR_LOGIN_TYPE_WX:
                return LoginManager.getInstance().isWXLogined() ? LoginConst.MAJOR_LOGIN_TYPE_WX : LoginConst.MAJOR_LOGIN_TYPE_NONE;
            case LoginConst.MAJOR_LOGIN_TYPE_QQ:
                return LoginManager.getInstance().isQQLogined() ? LoginConst.MAJOR_LOGIN_TYPE_QQ : LoginConst.MAJOR_LOGIN_TYPE_NONE;
            case LoginConst.MAJOR_LOGIN_TYPE_NONE:
            default:
                return LoginConst.MAJOR_LOGIN_TYPE_NONE;
        }
    }

    /**
     * 设置全局类型
     */
    public void setMajorLoginType(int type){
        KidMMKV.putInt("LOGIN_MGJOR_TYPE",type);
    }

    /**
     * 取得全局类型
     */
    public int getMajorLoginType(){
        // When no account is logged in, the stored global type is ignored and NONE is returned.
        if(LoginManager.getInstance().isLogined()){
            return KidMMKV.getInt("LOGIN_MGJOR_TYPE", LoginConst.MAJOR_LOGIN_TYPE_NONE);
        }
        return  LoginConst.MAJOR_LOGIN_TYPE_NONE;
    }
}

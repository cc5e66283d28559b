/*
 * Contract for a smart-home account service that must be initialized first. Callers can then add
 * or remove status listeners, generate a login QR code reported through a listener, and start
 * login. They can also query init success, login status, account info and product id, and
 * getStatus reports one of the two STATUS constants declared here.
 */
package com.lanvenex.tvagent.ability.iot.api;

import android.content.Context;

import com.lanvenex.tvagent.ability.xiaowei.XWQrCodeListener;
import com.lanvenex.tvagent.ability.xiaowei.model.XWAccountInfo;

public interface IotAccountApi {

    /**
     * 没有登录
     */
    int STATUS_UNLOGIN = 0;
    /**
     * 已登录
     */
    int STATUS_LOGIN = 1;


    /**
     * 初始化智能家居，先于所有其他操作，放在初始化流程比较靠前的位置
     */
    void init(Context context);

    /**
     * 注册监听
     */
    void addAccountStatusListener(IotAccountStatusListener listener);


    /**
     * 取消注册监听
     */
    void removeAccountStatusListener(IotAccountStatusListener listener);


    /**
     * 生成二维码，并注册监听回调
     */
    void generateLoginQrCode(XWQrCodeListener listener);

    void startLogin();

    boolean isSdkInitSuccess();

    /**
     * 获取当前账号状态
     *
     * @return 账号状态
     */
    int getStatus();

    /**
     * 获取当前用户信息
     *
     * @return 账号信息
     */
    XWAccountInfo getAccountInfo();

    /**
     * 退出登录
     */
    void logout();

    int getProductId();
}

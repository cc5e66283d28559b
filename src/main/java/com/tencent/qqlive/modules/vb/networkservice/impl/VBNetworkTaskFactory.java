/*
 * Builds the concrete task for a request from the type of the address manager's current optimal
 * address. Every argument is passed unchanged to the chosen constructor.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;

import java.util.Map;

class VBNetworkTaskFactory {

    /**
     * 按最优地址的类型创建任务
     * @param addressStateMachine     地址状态机
     * @param request                 请求实例
     * @param properties              业务自定义属性对象
     * @param taskListener            任务相关监听
     * @param networkListener         相关接口的实现
     * @param transport               VB传输层接口
     * @param addressManager          地址管理器
     */
    VBNetworkAbsTask create(VBNetworkAddressStateMachine addressStateMachine, VBNetworkRequest request, Map<String, String> properties, IVBNetworkTaskListener taskListener, IVBNetworkListener networkListener, IVBNetworkTransport transport, VBNetworkAddressManager addressManager) {
        // Queried at creation time only. V4 gives a V4 task, V6 a V6 task, and any other type
        // falls back to the domain task.
        VBNetworkAddressType type = addressManager.getOptimalAddress().getAddressType();
        if (type == VBNetworkAddressType.V4) {
            return new VBNetworkV4Task(addressStateMachine, request, properties, taskListener, networkListener, transport, addressManager);
        } else if (type == VBNetworkAddressType.V6) {
            return new VBNetworkV6Task(addressStateMachine, request, properties, taskListener, networkListener, transport, addressManager);
        } else {
            return new VBNetworkDomainTask(addressStateMachine, request, properties, taskListener, networkListener, transport, addressManager);
        }
    }
}

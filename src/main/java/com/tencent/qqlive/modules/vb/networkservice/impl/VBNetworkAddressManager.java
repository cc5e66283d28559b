/*
 * Picks the address that requests should use by driving a five-state machine over the IPs held by
 * the NAC manager. The constructor builds each state's event-to-target table and its entry
 * handler, then registers all five states with the shared machine. From then on, events sent
 * through version-stamped triggers move the machine, and each entry handler either records an IP
 * in mOptimalAddress or sends a follow-up event that moves the machine again. getOptimalAddress
 * reads the resulting state, while setNacList raises the version, resets to DEFAULT and hands the
 * new list to the NAC manager.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class VBNetworkAddressManager {
    private VBNetworkAddressStateMachine mStateMachine;
    /**
     * Written by the entry handlers and by setNacList; getOptimalAddress does not read it and
     * instead derives its result from the machine's state.
     */
    private String mOptimalAddress;
    private final String mDomain;
    private VBNetworkNacManager mNacManager;
    /**
     * Raised on each setNacList call; triggers copy it when created and drop their event once it
     * has moved past their copy, so event chains started under an older list stop.
     */
    private AtomicInteger mVersion;

    VBNetworkAddressManager(VBNetworkAddressStateMachine stateMachine, VBNetworkNacManager nacManager) {
        // Takes the domain from VBNetworkConfig, so VBNetworkConfig.setConfigImpl must have run
        // first or that static lookup throws NullPointerException.
        this(VBNetworkConfig.getServerDomain(), stateMachine, nacManager);
    }

    VBNetworkAddressManager(String domain, VBNetworkAddressStateMachine stateMachine, VBNetworkNacManager nacManager) {
        mDomain = domain;
        mStateMachine = stateMachine;
        mNacManager = nacManager;
        mVersion = new AtomicInteger(0);
        // Runs after the fields are assigned because the installed handlers read mNacManager,
        // mStateMachine, mDomain and mVersion when they fire.
        registStateTable();
    }

    /**
     * Transition table: DEFAULT goes to V4 or V6 when a dual race wins and stays put when it
     * fails. V4 and V6 move to their Next state on NEXT_V4IP/NEXT_V6IP and fall back to DEFAULT
     * when empty. Each Next state returns to its plain state on success and to DEFAULT on failure.
     * All five instances must be registered at the end, since receiveEvent turns a target class
     * back into an object through that map and gives up on a missing one.
     */
    private void registStateTable() {
        VBNetworkAddressStateMachineDefaultState defaultState = new VBNetworkAddressStateMachineDefaultState();

        defaultState.register(VBNetworkAddressStateMachineEventType.DUAL_RACE_FAIL, VBNetworkAddressStateMachineDefaultState.class);
        defaultState.register(VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC, VBNetworkAddressStateMachineV4State.class);
        defaultState.register(VBNetworkAddressStateMachineEventType.DUAL_RACE_V6_SUCC, VBNetworkAddressStateMachineV6State.class);

        defaultState.setHandler(new IVBNetworkAddressStateMachineHandler() {
            @Override
            public void onHandle(VBNetworkAddressStateMachineStateEnum preState,
                                 VBNetworkAddressStateMachineStateEnum currState,
                                 String requestTag) {
                // Both enums are DEFAULT only when DUAL_RACE_FAIL fires while already in DEFAULT,
                // so the NAC manager advances its dual-race index. Entering DEFAULT from V4, V6 or
                // a Next state instead falls back to the domain.
                if(preState == VBNetworkAddressStateMachineStateEnum.DEFAULT && currState == VBNetworkAddressStateMachineStateEnum.DEFAULT) {
                    mNacManager.increaseDualIpIndex();
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState", "onHandler() dual race fail");
                } else {
                    mOptimalAddress = mDomain;
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState",
                            requestTag + "onHandler() set domain:" + mOptimalAddress);
                }
            }
        });

        VBNetworkAddressStateMachineV4State v4State = new VBNetworkAddressStateMachineV4State();
        v4State.register(VBNetworkAddressStateMachineEventType.NEXT_V4IP, VBNetworkAddressStateMachineNextV4State.class);
        v4State.register(VBNetworkAddressStateMachineEventType.V4IP_EMPTY, VBNetworkAddressStateMachineDefaultState.class);

        v4State.setHandler(new IVBNetworkAddressStateMachineHandler() {
            @Override
            public void onHandle(VBNetworkAddressStateMachineStateEnum preState,
                                 VBNetworkAddressStateMachineStateEnum currState,
                                 String requestTag) {
                // Entered after DUAL_RACE_V4_SUCC or NEXT_V4IP_SUCC. An empty current IP sends
                // V4IP_EMPTY, which re-enters the synchronized receiveEvent on the same thread
                // (Java locks are reentrant) and lands in DEFAULT, whose handler then sets the
                // domain.
                String ip = mNacManager.getCurrentV4Ip();

                if(!TextUtils.isEmpty(ip)) {
                    mOptimalAddress = ip;
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState",
                            requestTag + "onHandler() set v4 ip: " + ip);
                } else {
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState", "onHandler() set v4 fail");

                    // Stamped with the version read now; send drops the event if setNacList has
                    // raised the version since.
                    VBNetworkAddressStateMachineTrigger trigger = new VBNetworkAddressStateMachineTrigger(mVersion.get(),
                            mStateMachine, VBNetworkAddressManager.this, requestTag);
                    trigger.send(VBNetworkAddressStateMachineEventType.V4IP_EMPTY);
                }
            }
        });

        VBNetworkAddressStateMachineV6State v6State = new VBNetworkAddressStateMachineV6State();
        v6State.register(VBNetworkAddressStateMachineEventType.NEXT_V6IP, VBNetworkAddressStateMachineNextV6State.class);
        v6State.register(VBNetworkAddressStateMachineEventType.V6IP_EMPTY, VBNetworkAddressStateMachineDefaultState.class);

        v6State.setHandler(new IVBNetworkAddressStateMachineHandler() {
            @Override
            public void onHandle(VBNetworkAddressStateMachineStateEnum preState,
                                 VBNetworkAddressStateMachineStateEnum currState,
                                 String requestTag) {
                // Same steps as the V4 handler for the IPv6 list: an empty current IP sends
                // V6IP_EMPTY and ends in DEFAULT with the domain.
                String ip = mNacManager.getCurrentV6Ip();

                if(!TextUtils.isEmpty(ip)) {
                    mOptimalAddress = ip;
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState",
                            requestTag + "onHandler() set v6 ip: " + ip);
                } else {
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState", "onHandler() set v6 fail");

                    VBNetworkAddressStateMachineTrigger trigger = new VBNetworkAddressStateMachineTrigger(mVersion.get(),
                            mStateMachine, VBNetworkAddressManager.this, requestTag);
                    trigger.send(VBNetworkAddressStateMachineEventType.V6IP_EMPTY);
                }
            }
        });

        VBNetworkAddressStateMachineNextV4State nextV4State = new VBNetworkAddressStateMachineNextV4State();
        nextV4State.register(VBNetworkAddressStateMachineEventType.NEXT_V4IP_SUCC, VBNetworkAddressStateMachineV4State.class);
        nextV4State.register(VBNetworkAddressStateMachineEventType.NEXT_V4IP_FAIL, VBNetworkAddressStateMachineDefaultState.class);

        nextV4State.setHandler(new IVBNetworkAddressStateMachineHandler() {
            @Override
            public void onHandle(VBNetworkAddressStateMachineStateEnum preState,
                                 VBNetworkAddressStateMachineStateEnum currState,
                                 String requestTag) {
                // On a non-empty next IPv4 address the machine moves back to V4, whose handler
                // then overwrites mOptimalAddress with getCurrentV4Ip. On an empty result the
                // machine moves to DEFAULT and the domain is used.
                String ip = mNacManager.getNextV4Ip();

                VBNetworkAddressStateMachineTrigger trigger = new VBNetworkAddressStateMachineTrigger(mVersion.get(),
                        mStateMachine, VBNetworkAddressManager.this, requestTag);
                if(!TextUtils.isEmpty(ip)) {
                    mOptimalAddress = ip;
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState",
                            requestTag + "onHandler() set next v4 ip :" + ip);
                    trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V4IP_SUCC);
                } else {
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState",
                            requestTag + "onHandler() set next v4ip fail");
                    trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V4IP_FAIL);
                }
            }
        });

        VBNetworkAddressStateMachineNextV6State nextV6State = new VBNetworkAddressStateMachineNextV6State();
        nextV6State.register(VBNetworkAddressStateMachineEventType.NEXT_V6IP_SUCC, VBNetworkAddressStateMachineV6State.class);
        nextV6State.register(VBNetworkAddressStateMachineEventType.NEXT_V6IP_FAIL, VBNetworkAddressStateMachineDefaultState.class);
        nextV6State.setHandler(new IVBNetworkAddressStateMachineHandler() {
            @Override
            public void onHandle(VBNetworkAddressStateMachineStateEnum preState,
                                 VBNetworkAddressStateMachineStateEnum currState,
                                 String requestTag) {
                // Same flow as the NextV4 handler for IPv6: success returns to V6 and failure to
                // DEFAULT.
                String ip = mNacManager.getNextV6Ip();
                VBNetworkAddressStateMachineTrigger trigger = new VBNetworkAddressStateMachineTrigger(mVersion.get(),
                        mStateMachine, VBNetworkAddressManager.this, requestTag);
                if(!TextUtils.isEmpty(ip)) {
                    mOptimalAddress = ip;
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState",
                            requestTag + "onHandler() set next v6 ip :" + ip);
                    trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V6IP_SUCC);
                } else {
                    VBNetworkLog.i("NXNetwork_Network_StateMachineState",
                            requestTag + "onHandler() set next v6ip fail");
                    trigger.send(VBNetworkAddressStateMachineEventType.NEXT_V6IP_FAIL);
                }
            }
        });
        // The machine keys each state by its runtime class, which is how the Class targets given
        // to register are resolved back to these instances.
        mStateMachine.registerState(defaultState)
                .registerState(v4State)
                .registerState(v6State)
                .registerState(nextV4State)
                .registerState(nextV6State);
    }

    /**
     * The returned pair is dereferenced for the log line, so the NAC manager must not return null
     * here.
     */
    VBNetworkDualRaceIp getDualIp() {
        VBNetworkDualRaceIp dualIp = mNacManager.getDualIp();
        VBNetworkLog.i("NXNetwork_Network_AddressManager",
                "getDualIp() v4 ip:" + dualIp.getV4Ip() + ",v6 ip:" + dualIp.getV6Ip());
        return dualIp;
    }

    /**
     * Derives the result from the machine's state rather than from mOptimalAddress. V4 and V6 give
     * the NAC manager's current IP of that family. Any other state, including NextV4 and NextV6,
     * gives type DOMAIN with an empty ip string.
     */
    VBNetworkAddress getOptimalAddress() {
        VBNetworkAddressStateMachineStateEnum address = mStateMachine.getStateEnum();
        VBNetworkAddressType type = VBNetworkAddressType.DOMAIN;
        String ip = "";

        if (address == VBNetworkAddressStateMachineStateEnum.V4) {
            type = VBNetworkAddressType.V4;
            ip = mNacManager.getCurrentV4Ip();
        } else if (address == VBNetworkAddressStateMachineStateEnum.V6) {
            type = VBNetworkAddressType.V6;
            ip = mNacManager.getCurrentV6Ip();
        }

        return new VBNetworkAddress(ip, type);
    }

    int getVersion() {
        return mVersion.get();
    }

    /**
     * Map-based form of setNacList: the steps are the same, but the NAC manager receives the whole
     * map.
     */
    @Deprecated
    void setNacList(Map<String, VBNetworkNacListInfo> map, IVBNetworkDualRaceListener listener) {
        mVersion.incrementAndGet();

        VBNetworkLog.i("NXNetwork_Network_AddressManager", "setNacList() version:" + mVersion.get());

        mOptimalAddress = mDomain;
        mStateMachine.resetState();
        mNacManager.setNacList(map, listener);
    }

    /**
     * Order matters. The version is raised first so triggers built under the old list stop
     * forwarding. The machine then returns to DEFAULT without running any handler, which is why
     * mOptimalAddress is set to the domain by hand. Only after that does the NAC manager receive
     * the new list.
     */
    void setNacList(VBNetworkNacListInfo info, IVBNetworkDualRaceListener listener) {
        mVersion.incrementAndGet();

        VBNetworkLog.i("NXNetwork_Network_AddressManager", "setNacList() version:" + mVersion.get());

        mOptimalAddress = mDomain;
        mStateMachine.resetState();
        mNacManager.setNacListOfDomain(info, listener);
    }
}

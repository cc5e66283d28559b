package com.tencent.netprobersdk.common;

/**
 * One step of the probe chain: each step handles the task and, when it asks for it, hands it to
 * the next step.
 */
public abstract class AbsProbeHandle {
    protected final IProbeSettings probeSettings;
    private AbsProbeHandle nextHandle;

    protected AbsProbeHandle(IProbeSettings probeSettings) {
        this.probeSettings = probeSettings;
    }

    public void setNextHandle(AbsProbeHandle nextHandle) {
        this.nextHandle = nextHandle;
    }

    /**
     * Handles the task; true when the next step should go on with it.
     */
    public abstract boolean doHandle(ProbeTask task);

    public void handle(ProbeTask task) {
        if (doHandle(task) && nextHandle != null) {
            nextHandle.handle(task);
        }
    }
}

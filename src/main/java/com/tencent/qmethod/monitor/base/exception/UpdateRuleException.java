/*
 * An unchecked exception that carries the reason a rule update was refused; its message is the
 * fail type's name, a space, then the detail.
 */
package com.tencent.qmethod.monitor.base.exception;

/**
 * Thrown when a submitted rule is incomplete or inconsistent.
 */
public class UpdateRuleException extends RuntimeException {

    public enum UpdateRuleFailType {
        EMPTY_API_RULE,
        CACHE_TIME_ONLY_USE_IN_CACHE_OR_STORAGE_RULE
    }

    public final UpdateRuleFailType failType;

    public UpdateRuleException(UpdateRuleFailType failType) {
        // Without a detail, the message ends in a trailing space.
        this(failType, "");
    }

    public UpdateRuleException(UpdateRuleFailType failType, String detail) {
        super(failType.name() + " " + detail);
        this.failType = failType;
    }
}

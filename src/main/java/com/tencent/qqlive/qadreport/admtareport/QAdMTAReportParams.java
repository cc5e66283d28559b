/*
 * Defines the key names and value constants used for ad event reports: four event keys plus
 * grouped values for stage, category, type and sub-type. The nested annotation types only group
 * these constants, and since they are kept in source only they carry nothing at runtime.
 */
package com.tencent.qqlive.qadreport.admtareport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface QAdMTAReportParams {
    String EVENT_CATEGORY = "EventCategory ";
    String EVENT_TYPE = "EventType";
    String EVENT_SUB_TYPE = "EventSubType";
    String EVENT_STAGE = "EventStage";

    /**
     * Stage values mark where in a process the event was raised, from none through start and
     * process to end.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Stage {
        String STAGE_NONE = "none";
        String STAGE_START = "start";
        String STAGE_PROCESS = "process";
        String STAGE_END = "end";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Category {
        String CATEGORY_FEED = "feed";
        String CATEGORY_FOCUS = "focus";
        String CATEGORY_IMMERSIVE = "immersive";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
        String TYPE_NETWORK_FINISH = "network_finish";
        String TYPE_EXPOSURE = "exposure";
    }

    /**
     * Sub-types refine the network-finish type into success and failure.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SubType {
        String TYPE_NETWORK_FINISH_SUCC = "network_finish_succ";
        String TYPE_NETWORK_FINISH_FAIL = "network_finish_fail";
    }
}

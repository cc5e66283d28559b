/*
 * Log record pairing a system API name with a short description. The nested Builder holds both
 * values, starting at null, and copies them into a new record on each build call, so one builder
 * can produce several independent records.
 */
package com.tencent.qmethod.pandoraex.api;

/**
 * Record Log日志
 */
public class PandoraEventRecord {
    public String systemApi;
    public String infoDesc;


    @Override
    public String toString() {
        // Null fields print as the text null, since StringBuilder.append writes null that way.
        return new StringBuilder().append("PandoraEventRecord{").append("systemApi=").append(systemApi).append(", infoDesc=").append(infoDesc).append("}").toString();
    }

    public static class Builder {
        /**
         * 系统名称
         */
        private String systemApi = null;
        /**
         * 信息默认摘要
         */
        private String infoDesc = null;


        public Builder infoDesc(String infoDesc) {
            this.infoDesc = infoDesc;
            return this;
        }

        public PandoraEventRecord build() {
            PandoraEventRecord eventRecord = new PandoraEventRecord();
            eventRecord.systemApi = this.systemApi;
            eventRecord.infoDesc = this.infoDesc;
            return eventRecord;
        }

        public Builder systemApi(String systemApi) {
            this.systemApi = systemApi;
            return this;
        }
    }
}

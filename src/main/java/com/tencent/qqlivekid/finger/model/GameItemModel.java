/*
 * Carries a response envelope: a result, an error code and message, and a DataBean whose join,
 * item and work sections each stay null until set. There is no logic here; each accessor just
 * reads or replaces one field.
 */
package com.tencent.qqlivekid.finger.model;

import com.tencent.qqlivekid.model.finger.FingerItemXVidInfo;

public class GameItemModel {

    /**
     * An int left unset reads as 0, so a 0 here cannot be told apart from a returned zero.
     */
    private int result;
    private int err_code;
    private String err_msg;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public int getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a GameItemModel instance. It groups the
     * JoinInfoEntity, FingerItemXVidInfo and XWorkInfoEntity sections.
     */
    public static class DataBean {

        private JoinInfoEntity join_info;
        private FingerItemXVidInfo xitem_info;

        private XWorkInfoEntity xwork_info;

        public JoinInfoEntity getJoin_info() {
            return join_info;
        }

        public FingerItemXVidInfo getXitem_info() {
            return xitem_info;
        }

        public XWorkInfoEntity getXwork_info() {
            return xwork_info;
        }

        public void setJoin_info(JoinInfoEntity join_info) {
            this.join_info = join_info;
        }

        public void setXitem_info(FingerItemXVidInfo xitem_info) {
            this.xitem_info = xitem_info;
        }

        public void setXwork_info(XWorkInfoEntity xwork_info) {
            this.xwork_info = xwork_info;
        }

    }
}

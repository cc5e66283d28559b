/*
 * Plain holder for a scan QR response: integer result and err_code plus a nested data payload that
 * groups content info, passcode info and a scan QR block. Every accessor only stores or returns
 * the reference or value; nothing validates, converts or copies it.
 */
package com.tencent.qqlivekid.model.promote;

public class ScanqrModel {

    /**
     * Stays 0 until set, as does err_code; data stays null until set, so callers must check it
     * before walking into the nested entities.
     */
    private int result;
    private DataEntity data;
    private int err_code;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public static class DataEntity {

        /**
         * The three parts are independent and any of them may be null.
         */
        private PrContentInfoEntity pr_content_info;
        private PrPasscodeInfoEntity pr_passcode_info;
        private PrPasscodeScanqrInfoEntity pr_passcode_scanqr_info;

        public PrContentInfoEntity getPr_content_info() {
            return pr_content_info;
        }

        public void setPr_content_info(PrContentInfoEntity pr_content_info) {
            this.pr_content_info = pr_content_info;
        }

        public PrPasscodeInfoEntity getPr_passcode_info() {
            return pr_passcode_info;
        }

        public void setPr_passcode_info(PrPasscodeInfoEntity pr_passcode_info) {
            this.pr_passcode_info = pr_passcode_info;
        }

        public PrPasscodeScanqrInfoEntity getPr_passcode_scanqr_info() {
            return pr_passcode_scanqr_info;
        }

        public void setPr_passcode_scanqr_info(PrPasscodeScanqrInfoEntity pr_passcode_scanqr_info) {
            this.pr_passcode_scanqr_info = pr_passcode_scanqr_info;
        }

        /**
         * Both values are kept as strings, so a caller wanting a number of seconds must parse
         * expire_seconds itself and handle a null or non-numeric value.
         */
        public static class PrPasscodeScanqrInfoEntity {

            private String expire_seconds;
            private String scan_qr;

            public String getExpire_seconds() {
                return expire_seconds;
            }

            public void setExpire_seconds(String expire_seconds) {
                this.expire_seconds = expire_seconds;
            }

            public String getScan_qr() {
                return scan_qr;
            }

            public void setScan_qr(String scan_qr) {
                this.scan_qr = scan_qr;
            }
        }
    }
}

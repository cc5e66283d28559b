/*
 * Plain holder for a share QR response: integer result and err_code plus a nested data payload
 * that groups content info, passcode info and a share QR block. Every accessor only stores or
 * returns the reference or value; nothing validates, converts or copies it.
 */
package com.tencent.qqlivekid.model.promote;

public class ShareqrModel {

    /**
     * Stays 0 until set, as does err_code; data stays null until set, so callers must null-check
     * it before reaching the nested entities.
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

        private PrContentInfoEntity pr_content_info;
        private PrPasscodeInfoEntity pr_passcode_info;
        /**
         * Differs from the scan model only in this block, which carries an expiry in hours instead
         * of seconds.
         */
        private PrPasscodeShareqrInfoEntity pr_passcode_shareqr_info;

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

        public PrPasscodeShareqrInfoEntity getPr_passcode_shareqr_info() {
            return pr_passcode_shareqr_info;
        }

        public void setPr_passcode_shareqr_info(PrPasscodeShareqrInfoEntity pr_passcode_shareqr_info) {
            this.pr_passcode_shareqr_info = pr_passcode_shareqr_info;
        }

        public static class PrPasscodeShareqrInfoEntity {

            /**
             * Kept as a string, so a caller needing a number of hours must parse it and cope with
             * null or non-numeric text.
             */
            private String expire_hours;
            private String share_qr;

            public String getExpire_hours() {
                return expire_hours;
            }

            public void setExpire_hours(String expire_hours) {
                this.expire_hours = expire_hours;
            }

            public String getShare_qr() {
                return share_qr;
            }

            public void setShare_qr(String share_qr) {
                this.share_qr = share_qr;
            }
        }
    }
}

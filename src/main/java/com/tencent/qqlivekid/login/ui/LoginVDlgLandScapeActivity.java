/*
 * Reuses LoginVDlgActivity unchanged under a separate activity class.
 */
package com.tencent.qqlivekid.login.ui;

public class LoginVDlgLandScapeActivity extends LoginVDlgActivity {
}

/*
 * Mutable holder of status, question, result and input strings; status starts as "0".
 */
package com.tencent.qqlivekid.password;

public class PasswordInfo
{
    public String status;

    public String question;

    public String result;
    
    public String input = "";

    public PasswordInfo()
    {
        status = "0";
    }
}

/*
 * Builds the login privacy notice as a SpannableString with three linked ranges. Each range is
 * coloured, is not underlined, and opens a web page through ActionManager.doAction with the given
 * context.
 */
package com.tencent.qqlivekid.login;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.manager.ActionManager;

public class LoginViewUtils {
    public static SpannableString getPrivacyTextClickableSpan(Context context) {
        Resources resources = context.getResources();
        SpannableString string = new SpannableString(resources.getString(R.string.login_privacy));

        // Offsets are character positions in R.string.login_privacy, start inclusive and end
        // exclusive: [2,15), [16,29) and [31,41). They must change whenever the string's text
        // changes, and a string shorter than 41 characters makes setSpan throw
        // IndexOutOfBoundsException.
        int startIndex = 2;
        int endIndex = 15 ;
        // Clicks reach onClick only if the TextView showing this text uses LinkMovementMethod.
        string.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The three spans differ only in the page named in the JumpAction URI they pass to
                // ActionManager.
                ActionManager.doAction("qqlivekid://app.example/JumpAction?ui=osweb&url=https://rules.example/rule/preview/61a710ff-05ea-4c1f-a441-7a50017946be&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self" ,context );
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips ClickableSpan's default link colour and underline, so
                // the ForegroundColorSpan below supplies the colour.
                ds.setUnderlineText(false);
            }

        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(resources.getColor(R.color.privacy_policy_link_text)), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Character 15 between the first two ranges is left unstyled.
        startIndex = 16;
        endIndex = 29;
        string.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ActionManager.doAction("qqlivekid://app.example/JumpAction?ui=osweb&url=https://privacy.example/document/preview/c964462841314b009240a9c898cad9ce&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self" ,context );
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(resources.getColor(R.color.privacy_policy_link_text)), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Characters 29 and 30 are left unstyled.
        startIndex = 31;
        endIndex = 41;
        string.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ActionManager.doAction("qqlivekid://app.example/JumpAction?ui=osweb&url=https://privacy.example/mb/policy/kids-privacypolicy&parental_control=0&orientation=landscape&ext={\"xqe_data_mode\":\"0\",\"login_mode\":\"0\",\"vip_mode\":\"1\"}&sender=self" ,context );
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(resources.getColor(R.color.privacy_policy_link_text)), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;
    }
}

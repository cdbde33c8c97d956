/*
 * Checks the About screen: its header text, the about text rendered from HTML with exactly one
 * link, and the back button finishing the activity.
 */
package com.solratec.forecast4u.ActivityUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.R;
import com.solratec.forecast4u.TextViewUtil.TimeBurnerHtml_Textview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsTheAboutTextAsHtmlWithItsLinkAndBackCloses() {
        AboutUs activity = Robolectric.buildActivity(AboutUs.class).setup().get();
        // The header shows the text of Constant.Tags.about.
        assertEquals(Constant.Tags.about, ((TextView) activity.findViewById(R.id.menu_Text)).getText().toString());

        TimeBurnerHtml_Textview about = activity.findViewById(R.id.about_text);
        String text = about.getText().toString();
        assertTrue(text.startsWith("App use Two different Weather Forecasting Service Provider Api"));
        assertTrue(text.trim().endsWith("Powered By Dark Sky"));
        // No "<" in the text means the HTML was parsed rather than shown as source.
        assertFalse(text.contains("<"));
        URLSpan[] links = ((Spanned) about.getText()).getSpans(0, text.length(), URLSpan.class);
        // Exactly one URLSpan is expected: the powered-by link.
        assertEquals(1, links.length);
        assertEquals("https://darksky.net/poweredby/", links[0].getURL());
        // Setting the text to null must leave empty text rather than fail.
        about.setText(null);
        assertEquals("", about.getText().toString());

        activity.findViewById(R.id.back_Button).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * AppCompatTextView in Prime Regular. All three constructors call settingTypeface after super
 * applies the XML attributes, so this font replaces any typeface or fontFamily the layout sets.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;

public class Prime_Regular_Textview extends AppCompatTextView {

    public Prime_Regular_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public Prime_Regular_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public Prime_Regular_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Font.prime_regular_font builds a new Typeface from assets on each call, so the font is
     * loaded once per view and once per extra call.
     */
    public void settingTypeface(Context context){
        setTypeface(Font.prime_regular_font(context));
    }
}

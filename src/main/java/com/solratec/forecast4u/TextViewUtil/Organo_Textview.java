/*
 * AppCompatTextView that renders text in the Organo font. All three constructors call
 * settingTypeface after super, so the font overrides any XML typeface whether the view is inflated
 * or built in code.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;

public class Organo_Textview extends AppCompatTextView {

    public Organo_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public Organo_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public Organo_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Each call reads the Organo asset again through Font.organo_font.
     */
    public void settingTypeface(Context context){
        setTypeface(Font.organo_font(context));
    }
}

/*
 * AppCompatTextView in regular Caviar Dreams. All three constructors call settingTypeface right
 * after super, so the font applies whether the view is built in code or inflated, and it overrides
 * any XML typeface or fontFamily.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;

public class Caviar_Regular_Textview extends AppCompatTextView {

    public Caviar_Regular_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public Caviar_Regular_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public Caviar_Regular_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Each call goes through Font.caviar_dream_regular_font, which creates a new Typeface from the
     * asset file.
     */
    public void settingTypeface(Context context){
        setTypeface(Font.caviar_dream_regular_font(context));
    }
}

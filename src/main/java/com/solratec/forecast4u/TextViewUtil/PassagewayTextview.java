/*
 * AppCompatTextView using the Passageway font. Each constructor calls settingTypeface after super
 * has finished, so views built in code and views inflated from XML both get this font in place of
 * any XML typeface or fontFamily.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;

public class PassagewayTextview extends AppCompatTextView{

    public PassagewayTextview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public PassagewayTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public PassagewayTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Loads a new Typeface from assets on every call, and can be called again to reapply the font.
     */
    public void settingTypeface(Context context){
        setTypeface(Font.passageway_font(context));
    }
}

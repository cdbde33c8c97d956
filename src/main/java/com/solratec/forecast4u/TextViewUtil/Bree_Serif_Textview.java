/*
 * AppCompatTextView that renders its text in Bree Serif. Each constructor calls settingTypeface
 * after super, so views built in code and views inflated from XML both get the font, and it
 * replaces any typeface or fontFamily given in XML.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;

public class Bree_Serif_Textview extends AppCompatTextView{

    public Bree_Serif_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public Bree_Serif_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public Bree_Serif_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Loads a fresh Typeface from assets on every call; it is public, so the font can be reapplied
     * after other code changes it.
     */
    public void settingTypeface(Context context){
        setTypeface(Font.bree_serif_regular(context));
    }
}

/*
 * AppCompatTextView in Lobster Two regular. Each constructor calls settingTypeface after super has
 * applied the XML attributes, so this font replaces any typeface or fontFamily given in the
 * layout.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;

public class Lobster_Two_Textview extends AppCompatTextView {

    public Lobster_Two_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public Lobster_Two_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public Lobster_Two_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Public, so it can restore the font later. Each call makes a new Typeface from the asset
     * through Font.lobster_two_regular.
     */
    public void settingTypeface(Context context){
        setTypeface(Font.lobster_two_regular(context));
    }
}

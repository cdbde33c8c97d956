/*
 * AppCompatTextView using the CODE Bold font. Each constructor calls settingTypeface after super
 * has read the XML attributes, so this font replaces any typeface or fontFamily set in the layout.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;

public class Code_Bold_Textview extends AppCompatTextView {

    public Code_Bold_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public Code_Bold_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public Code_Bold_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Creates a new Typeface from assets on each call. It is public, so other code can call it
     * again to restore the font.
     */
    public void settingTypeface(Context context){
        setTypeface(Font.code_bold(context));
    }
}

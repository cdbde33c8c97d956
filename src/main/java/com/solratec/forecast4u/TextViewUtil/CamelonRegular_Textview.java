/*
 * AppCompatTextView set to the Camelone font. All three constructors call settingTypeface after
 * super has applied the XML attributes, so this font replaces any typeface or fontFamily the
 * layout specifies.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;

public class CamelonRegular_Textview extends AppCompatTextView {

    public CamelonRegular_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public CamelonRegular_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public CamelonRegular_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Each call, one per constructed view, reads the font asset again through
     * Font.camelon_regular. It can be called again to restore the font.
     */
    public void settingTypeface(Context context){
        setTypeface(Font.camelon_regular(context));
    }
}

/*
 * AppCompatTextView in Caviar Dreams bold. Every constructor calls settingTypeface once super has
 * finished, so any XML typeface or fontFamily is overridden by this font.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;

public class Caviar_Dream_Bold extends AppCompatTextView {

    public Caviar_Dream_Bold(Context context) {
        super(context);
        settingTypeface(context);
    }

    public Caviar_Dream_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingTypeface(context);
    }

    public Caviar_Dream_Bold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    /**
     * Loads the font from assets anew on each call. Because the method is public, other code can
     * reapply the font after changing the typeface.
     */
    public void settingTypeface(Context context){
        setTypeface(Font.caviar_dream_bold(context));
    }
}

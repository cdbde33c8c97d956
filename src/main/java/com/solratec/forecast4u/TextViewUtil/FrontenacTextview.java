/*
 * The weight is fixed when the view is built. Only the XML constructor reads boldFont into isBold,
 * and it does so before settingTypeface runs; the other constructors go straight to
 * settingTypeface, so they use the regular font.
 */
package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solratec.forecast4u.FontUtil.Font;
import com.solratec.forecast4u.R;

/**
 * TextView using Frontenac bold or regular, chosen by the FontSelection boldFont attribute. When
 * that attribute is false or absent, the regular font is used.
 */
public class FrontenacTextview extends AppCompatTextView {

    TypedArray ta;
    /**
     * Stays false unless the two-argument constructor finds boldFont set to true.
     */
    boolean isBold=false;

    public FrontenacTextview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public FrontenacTextview(Context context, AttributeSet attrs) {
        super(context, attrs);

        ta=context.obtainStyledAttributes(attrs, R.styleable.FontSelection);
        isBold=ta.getBoolean(R.styleable.FontSelection_boldFont,false);
        ta.recycle();

        // Must follow the attribute read; if it ran first, the view would keep the regular font
        // even with boldFont set to true.
        settingTypeface(context);
    }

    /**
     * Does not read boldFont, so a view made with this constructor uses the regular font even when
     * its XML asks for bold.
     */
    public FrontenacTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }

    public void settingTypeface(Context context){
        if(isBold){
            setTypeface(Font.frontenac_bold_font(context));
        }else {
            setTypeface(Font.frontenac_regular_font(context));
        }
    }
}

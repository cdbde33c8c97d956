package com.solratec.forecast4u.TextViewUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solratec.forecast4u.FontUtil.Font;
import com.solratec.forecast4u.R;

/**
 * TextView in Time Burner bold or regular, set by the FontSelection boldFont attribute with
 * regular as the default. All text is rendered as HTML.
 */
public class TimeBurnerHtml_Textview extends AppCompatTextView {
    TypedArray ta;
    boolean isBold=false;

    public TimeBurnerHtml_Textview(Context context) {
        super(context);
        settingTypeface(context);
    }

    public TimeBurnerHtml_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the bold flag. The other constructors always use regular.
        ta=context.obtainStyledAttributes(attrs, R.styleable.FontSelection);
        isBold=ta.getBoolean(R.styleable.FontSelection_boldFont,false);
        ta.recycle();

        settingTypeface(context);
    }

    public TimeBurnerHtml_Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settingTypeface(context);
    }


    /**
     * Every setText call, plain strings included, goes through Html.fromHtml, so "<" and "&" are
     * read as markup; null empties the view. The movement method makes links tappable.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text == null ? null : Html.fromHtml(text.toString()), type);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void settingTypeface(Context context){
        if(isBold){
            setTypeface(Font.time_burner_bold_font(context));
        }else {
            setTypeface(Font.time_burner_regular_font(context));
        }
    }
}

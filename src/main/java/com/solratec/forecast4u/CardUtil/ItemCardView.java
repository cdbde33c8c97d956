/*
 * A CardView whose background colour can come from XML through the CardItem cardItemColor
 * attribute; only the two-argument inflation constructor reads that attribute and applies it
 * through setBackground.
 */
package com.solratec.forecast4u.CardUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.solratec.forecast4u.R;

public class ItemCardView extends CardView {

    String cardItemColor;
    TypedArray ta;

    public ItemCardView(Context context) {
        super(context);
    }

    public ItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ta = context.obtainStyledAttributes(attrs, R.styleable.CardItem);
        // cardItemColor holds a colour string that Color.parseColor accepts, such as "#FF0000".
        // Without it the card keeps its default background.
        cardItemColor = ta.getString(R.styleable.CardItem_cardItemColor);
        ta.recycle();
        if (cardItemColor != null) {
            setBackground();
        }
    }

    /**
     * Reads no attributes, so cardItemColor stays null and the card keeps its default background.
     */
    public ItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
     * "reddish", so the XML value must be a valid colour.
     */
    public void setBackground(){
        setCardBackgroundColor(Color.parseColor(cardItemColor));
    }
}

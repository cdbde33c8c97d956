// Stand-in for the ACProgressFlower progress dialog, which is not served here: a plain Dialog built in
// code that shows the platform spinner and the text on a panel in the fade colour.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = builder.context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding((int) (24 * dp), (int) (20 * dp), (int) (24 * dp), (int) (20 * dp));
        GradientDrawable background = new GradientDrawable();
        // In the library the fade colour is the dim colour of the flower's petals, with the
        // dialog's background set apart; here it fills the panel behind the spinner.
        background.setColor(builder.fadeColor);
        background.setCornerRadius(8 * dp);
        panel.setBackground(background);

        // The platform spinner turns one way only, so direction is kept but does not change it.
        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        panel.addView(spinner, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));

        if (builder.text != null) {
            TextView textView = new TextView(builder.context);
            textView.setText(builder.text);
            textView.setTextColor(builder.themeColor);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            if (builder.typeface != null) textView.setTypeface(builder.typeface);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (12 * dp);
            panel.addView(textView, params);
        }
        setContentView(panel);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        private final Context context;
        private int direction;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;
        private String text;
        private Typeface typeface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}

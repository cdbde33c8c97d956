/*
 * Builds a static about screen. It fills the body text and the header title from Constant.Tags
 * strings, shows the back arrow, hides the add button, and finishes the activity when back is
 * tapped.
 */
package com.solratec.forecast4u.ActivityUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.forecast4u.ConstantUtil.Constant;
import com.solratec.forecast4u.R;
import com.library.base.BaseAdsActivity;

public class AboutUs extends BaseAdsActivity {

    private ImageView add_Button, back_Button;
    private TextView menu_Text;
    TextView about_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initAdsService();
        about_text = (TextView) findViewById(R.id.about_text);
        about_text.setText(Constant.Tags.about_us);
        back_Button = (ImageView) findViewById(R.id.back_Button);
        back_Button.setVisibility(View.VISIBLE);
        menu_Text = (TextView) findViewById(R.id.menu_Text);
        menu_Text.setText(Constant.Tags.about);
        // The header's add button has no purpose on this screen; GONE removes it from layout
        // entirely instead of leaving blank space.
        add_Button = (ImageView) findViewById(R.id.add_button);
        add_Button.setVisibility(View.GONE);
        back_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUs.this.finish();
            }
        });

    }
}

// Stand-in for the StartApp SDK's banner, which is not served here: no ad is ever filled, so the
// banner is an empty view.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }
}

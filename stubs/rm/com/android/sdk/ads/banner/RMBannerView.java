// Stand-in for the RevMob SDK's banner view, which is not served here: no ad is ever filled, so it
// stays an empty view.
package rm.com.android.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class RMBannerView extends FrameLayout {

    public RMBannerView(Context context) {
        super(context);
    }
}

// Stand-in for the RevMob SDK's listeners, which are not served here.
package rm.com.android.sdk;

/**
 * Listeners for Rm's calls; the stubbed Rm only ever fires failure callbacks.
 */
public final class RmListener {

    private RmListener() {
    }

    public interface Cache {
        void onRmAdReceived();

        void onRmAdNotReceived(String message);
    }

    public interface Get {
        void onRmAdFailed(String message);

        void onRmAdDisplayed();

        void onRmAdDismissed();

        void onRmAdClicked();
    }

    public interface Show {
        void onRmAdDisplayed();

        void onRmAdFailed(String message);

        void onRmAdDismissed();

        void onRmAdClicked();
    }
}

// Stand-in for the store's billing service, which is not rebuilt here (no billing library is
// named): it always answers that nothing is bought and nothing is pending, on the main thread.
// Nothing in it marks a purchase; only a test's own call sets REMOVE_ADS_KEY.
package billing;

import android.os.Handler;
import android.os.Looper;

public final class Billing {
    private Billing() {
    }

    public interface Listener {
        void onResult(boolean purchased, boolean pending);
    }

    /** The purchases the store holds for this user: none. */
    public static void queryPurchases(Listener listener) {
        answer(listener);
    }

    /** The purchase flow for "remove ads": the user is never charged. */
    public static void launchPurchase(Listener listener) {
        answer(listener);
    }

    private static void answer(Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(false, false));
    }
}

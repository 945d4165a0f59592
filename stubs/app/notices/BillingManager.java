// Stand-in for Google Play Billing (not available here): a fixed product list; it always answers
// unpaid. Only a test's own call to markOwned makes a product owned.
package app.notices;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class BillingManager {
    private static final BillingManager instance = new BillingManager();
    private final Set<String> owned = new HashSet<>();

    public static BillingManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
    }

    public String getPrice(String productId) {
        switch (productId) {
            case "premium": return "49.000 ₫";
            case "remove_ads": return "22.000 ₫";
            default: return "";
        }
    }

    public void purchaseRemoveAds(Activity activity, PurchaseListener listener) {
        listener.onPurchaseError("Billing is not available");
    }

    public void purchasePremium(Activity activity, PurchaseListener listener) {
        listener.onPurchaseError("Billing is not available");
    }

    public void verifyPurchase(Context context, VerifyListener listener) {
        listener.onResult(!owned.isEmpty());
    }

    /** For tests only. */
    public void markOwned(String productId) {
        owned.add(productId);
    }
}

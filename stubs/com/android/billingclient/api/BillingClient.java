// Stands in for Play Billing's com.android.billingclient.api.BillingClient (AAR-only): a Play store that connects, lists the products it is asked for, owns nothing and ends every purchase flow as cancelled; only a test may give it a purchase screen that pays.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** The store's listing per product id (ProductDetails JSON); an id with none is listed bare. */
    public static final Map<String, String> storeListing = new HashMap<>();
    /** Purchases the signed-in Play account owns and has not consumed. */
    public static final List<Purchase> owned = new ArrayList<>();
    /** Answers a launched purchase flow; null (the default) is a user who closes it unpaid. */
    public static PurchaseScreen purchaseScreen;

    public interface PurchaseScreen {
        Purchase buy(BillingFlowParams params) throws JSONException;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds with OK on the main thread, without reaching a Play service; the real
     * client can report failures such as BILLING_UNAVAILABLE.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(final QueryProductDetailsParams params, final ProductDetailsResponseListener detailsListener) {
        mainHandler.post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            if (!ready) {
                detailsListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected."), found);
                return;
            }
            try {
                for (QueryProductDetailsParams.Product product : params.productList) {
                    String listing = storeListing.get(product.productId);
                    // An id with no entry is still returned with a bare listing; Play leaves
                    // unknown products out of the list.
                    if (listing == null) {
                        listing = new JSONObject().put("productId", product.productId).put("type", product.productType)
                                .put("title", product.productId).put("name", product.productId).put("description", "").toString();
                    }
                    found.add(new ProductDetails(listing));
                }
            } catch (JSONException e) {
                detailsListener.onProductDetailsResponse(result(BillingResponseCode.ERROR, e.getMessage()), new ArrayList<>());
                return;
            }
            detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, final BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        }
        mainHandler.post(() -> {
            String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
            for (Purchase purchase : owned) {
                if (purchase.getProducts().contains(productId)) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned."), null);
                    return;
                }
            }
            // No purchase UI is shown; without a purchaseScreen every flow ends USER_CANCELED,
            // where Play would let the user pay.
            if (purchaseScreen == null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, ""), null);
                return;
            }
            Purchase purchase;
            try {
                purchase = purchaseScreen.buy(params);
            } catch (JSONException e) {
                listener.onPurchasesUpdated(result(BillingResponseCode.ERROR, e.getMessage()), null);
                return;
            }
            owned.add(purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
        });
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(final QueryPurchasesParams params, final PurchasesResponseListener purchasesListener) {
        mainHandler.post(() -> {
            if (!ready) {
                purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected."), new ArrayList<>());
                return;
            }
            // Answers with every owned purchase regardless of the product type in params; Play
            // returns only purchases of the requested type.
            purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), new ArrayList<>(owned));
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        mainHandler.post(() -> {
            if (!ready) {
                consumeListener.onConsumeResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected."), params.getPurchaseToken());
                return;
            }
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    owned.remove(purchase);
                    consumeListener.onConsumeResponse(result(BillingResponseCode.OK, ""), params.getPurchaseToken());
                    return;
                }
            }
            consumeListener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."), params.getPurchaseToken());
        });
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchasesParams == null || !pendingPurchasesParams.oneTimeProducts) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}

/*
 * Abstract activity base that puts ads and in-app purchases behind shared dialogs. onCreate builds
 * the one progress dialog that showProgress, showInterstitial, showInterstitialWithResult and
 * onRestoreClick all reuse, so none of them may run before onCreate. onResume and onPause keep
 * isResumed current, and the delayed runnables read it on the main looper to decide whether an
 * interstitial is shown or what to report. The premium dialog starts purchases through
 * BillingManager, or sends the user through its restore button to a second dialog whose buttons
 * restore or verify purchases. Successful purchases are recorded through ConfigManager.
 */
package com.garbedor.mutils;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.notices.AdCallback;
import app.notices.AdDelays;
import app.notices.BillingManager;
import app.notices.ConfigManager;
import app.notices.IdRes;
import app.notices.LayoutRes;
import app.notices.PurchaseListener;
import app.notices.RestoreListener;
import app.notices.StringRes;
import app.notices.StyleRes;
import app.notices.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseAdActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and shared by every show and hide helper, so it is null until then.
     */
    protected ProgressDialog progressDialog;
    /**
     * Opened in onCreate under the preferences file name that AdsManager exposes.
     */
    protected SharedPreferences preferences;
    /**
     * True only between onResume and onPause, so a delayed ad is skipped when the screen was
     * paused while the delay ran.
     */
    public boolean isResumed = false;

    protected abstract boolean isAdFree();

    /**
     * Dismisses only when the dialog exists, is showing and the activity is not destroyed, so
     * delayed runnables that fire after onDestroy or before onCreate do not touch a dead window.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the non-cancelable premium dialog with button texts from BillingManager's prices for
     * the product ids premium and remove_ads.
     */
    public void showPremiumDialog(boolean showRemoveAdsButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseAdActivity.this, StyleRes.dialog_theme);
        View dialogView = getLayoutInflater().inflate(LayoutRes.dialog_premium, null);

        // set the custom layout
        builder.setTitle(StringRes.premium_title)
                .setView(dialogView)
                .setNegativeButton("CANCEL", BaseAdActivity::noOpDismiss)
                .setCancelable(false);
        Button btnPremium;
        Button btnRemoveAds;
        RelativeLayout rlOneTimeAndroid;
        Button btnPremiumWrap;
        // Created before the listeners are set so each lambda can capture it and dismiss it on
        // purchase success or upgrade.
        AlertDialog dialog = builder.create();
        btnPremium = dialogView.findViewById(IdRes.btn_premium);
        // Despite the variable name, this is the restore-purchase button; it opens the restore
        // dialog through onUpgradeClick, which closes this dialog first.
        btnPremiumWrap = dialogView.findViewById(IdRes.btn_restore_purchase);
        btnPremiumWrap.setOnClickListener((v) -> BaseAdActivity.this.onUpgradeClick(dialog, v));

        if(showRemoveAdsButton) {
            btnRemoveAds = dialogView.findViewById(IdRes.btn_remove_ads);
            String removeAdsPrice = BillingManager.getInstance().getPrice("remove_ads");
            btnRemoveAds.setText(removeAdsPrice);
            btnRemoveAds.setOnClickListener((v) -> BaseAdActivity.this.onRemoveAdsClick(dialog, v));
        }
        else {
            // With showRemoveAdsButton false the whole one-time row is hidden, and its remove-ads
            // button is never given a price or listener.
            rlOneTimeAndroid = dialogView.findViewById(IdRes.rl_one_time);
            rlOneTimeAndroid.setVisibility(View.GONE);
        }

        String premiumPrice = BillingManager.getInstance().getPrice("premium");
        btnPremium.setText(premiumPrice);
        btnPremium.setOnClickListener((v) -> BaseAdActivity.this.onPremiumClick(dialog, v));
        dialog.show();
    }

    /**
     * Second non-cancelable dialog, reached from the premium dialog; Restore closes it at once,
     * while Verify keeps it open until verification succeeds.
     */
    public void showPurchaseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseAdActivity.this, StyleRes.dialog_theme);
        View dialogView = getLayoutInflater().inflate(LayoutRes.dialog_restore, null);

        builder.setTitle(StringRes.restore_title)
                .setView(dialogView)
                .setNegativeButton("CANCEL", BaseAdActivity::noOpCancel)
                .setCancelable(false);

        AlertDialog dialog = builder.create();
        Button btnRestore = dialogView.findViewById(IdRes.btn_restore);
        Button btnVerify = dialogView.findViewById(IdRes.btn_verify);
        btnRestore.setOnClickListener((v) -> BaseAdActivity.this.onRestoreClick(dialog, v));
        btnVerify.setOnClickListener((v) -> BaseAdActivity.this.onVerifyClick(dialog, v));
        dialog.show();
    }

    // =========================== UTIL FUNCTIONS =============================
    public void showProgress(String message) {
        // Depends on progressDialog from onCreate; calling this earlier throws a
        // NullPointerException.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Shows the spinner, then after AdDelays.AD_DELAY hides it and either hands the callback to
     * AdsManager when still resumed or calls onAdFinished directly, so callers get a finish call
     * even when no ad is shown.
     */
    public void showInterstitial(AdCallback callback) {
        progressDialog.setMessage("Show Ads");
        progressDialog.show();

        // Posting to the main looper lets the runnable touch views whichever thread called this
        // method.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // hideProgress skips the dismiss once the activity is destroyed.
                hideProgress();
                // Example: the user presses Home during the delay, onPause sets isResumed to
                // false, so the ad is skipped and onAdFinished runs instead.
                if (BaseAdActivity.this.isResumed) {
                    AdsManager.getInstance().showInterstitial(BaseAdActivity.this, callback);
                } else if (callback != null) {
                    callback.onAdFinished();
                }
            }
        }, AdDelays.AD_DELAY);
    }

    // reports whether the activity is currently resumed after the delay
    public void showInterstitialWithResult(AdResultCallback callback) {
        progressDialog.setMessage("Show Ads");
        progressDialog.show();

        // Shows no ad itself; the caller decides from the flag, which is sampled after
        // AdDelays.AD_RESULT_DELAY and not at call time.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (callback != null) callback.onResult(isResumed);
            }
        }, AdDelays.AD_RESULT_DELAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(AdsManager.PREFS_NAME, MODE_PRIVATE);

        // progress bar for show & dismiss interstitial
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the back button cannot close it; it closes only through an explicit
        // dismiss.
        progressDialog.setCancelable(false);
        progressDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so that delayed ad runnables running after this pause see false.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * The negative-button handlers do nothing because AlertDialog closes itself after a button
     * click.
     */
    private static void noOpDismiss(DialogInterface dialog, int which) {
        // intentionally empty
    }

    private static void noOpCancel(DialogInterface dialogInterface, int i) {
        // Do nothing here
    }

    /**
     * Lets the verify callback dismiss the dialog inside runOnUiThread with a single method call.
     */
    private static void dismissDialog(AlertDialog dialog) {
        dialog.dismiss();
    }

    /**
     * If AppUtils reports that remove-ads is already owned, only a toast is shown. Otherwise the
     * purchase starts; only success closes the dialog and records remove_ads in ConfigManager,
     * while cancel and error leave the dialog open for another try.
     */
    private void onRemoveAdsClick(AlertDialog dialog, View v) {
        if (AppUtils.hasRemoveAds(BaseAdActivity.this))
            Toast.makeText(BaseAdActivity.this, StringRes.already_purchased, Toast.LENGTH_SHORT).show();
        else BillingManager.getInstance().purchaseRemoveAds(BaseAdActivity.this, new PurchaseListener() {
            @Override
            public void onPurchaseCanceled(String productId) {
                Toast.makeText(BaseAdActivity.this, StringRes.purchase_canceled, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPurchaseSuccess(String productId) {
                dialog.dismiss();
                Toast.makeText(BaseAdActivity.this, StringRes.purchase_success, Toast.LENGTH_SHORT).show();
                ConfigManager.getInstance().setPurchased(BaseAdActivity.this, "remove_ads");
            }

            @Override
            public void onPurchaseError(String error) {
                Toast.makeText(BaseAdActivity.this, StringRes.purchase_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as onRemoveAdsClick, but checked with AppUtils.isPremium and recorded as premium
     * on success.
     */
    private void onPremiumClick(AlertDialog dialog, View v) {
        if (AppUtils.isPremium(BaseAdActivity.this))
            Toast.makeText(BaseAdActivity.this, StringRes.already_purchased, Toast.LENGTH_SHORT).show();
        else BillingManager.getInstance().purchasePremium(BaseAdActivity.this, new PurchaseListener() {
            @Override
            public void onPurchaseCanceled(String productId) {
                Toast.makeText(BaseAdActivity.this, StringRes.purchase_canceled, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPurchaseSuccess(String productId) {
                dialog.dismiss();
                Toast.makeText(BaseAdActivity.this, StringRes.purchase_success, Toast.LENGTH_SHORT).show();
                ConfigManager.getInstance().setPurchased(BaseAdActivity.this, "premium");
            }

            @Override
            public void onPurchaseError(String error) {
                Toast.makeText(BaseAdActivity.this, StringRes.purchase_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Closes the restore dialog and shows a Restore spinner; after AD_DELAY it hides the spinner
     * and only then asks ConfigManager to restore, so the spinner covers the fixed delay rather
     * than the restore itself.
     */
    private void onRestoreClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        showProgress("Restore");

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                ConfigManager.getInstance().restorePurchases(BaseAdActivity.this, new RestoreListener() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(BaseAdActivity.this, StringRes.purchase_success, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(BaseAdActivity.this, StringRes.restore_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, AdDelays.AD_DELAY);
    }

    /**
     * Swaps the premium dialog for the restore dialog; the premium dialog is not reopened
     * afterwards.
     */
    private void onUpgradeClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        showPurchaseDialog();
    }

    private void onVerifyClick(AlertDialog dialog, View v) {
        // The verification result arrives through the lambda and is passed with the dialog to
        // showVerifyResult.
        BillingManager.getInstance().verifyPurchase(BaseAdActivity.this, isVerified -> showVerifyResult(dialog, isVerified));
    }

    /**
     * On success the dialog is dismissed on the UI thread through runOnUiThread. On failure it
     * stays open so Verify can be pressed again, and either way one toast reports the outcome.
     */
    private void showVerifyResult(AlertDialog dialog, boolean isVerified) {
        int toastMessageResId;
        if (isVerified) {
            runOnUiThread(() -> dismissDialog(dialog));
            toastMessageResId = StringRes.purchase_success;
        }
        else toastMessageResId = StringRes.restore_failed;

        Toast.makeText(BaseAdActivity.this, toastMessageResId, Toast.LENGTH_SHORT).show();
    }
}

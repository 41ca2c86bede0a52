/*
 * Click listener for PremiumActivity in which an index fixed at construction picks the action.
 * Indexes 0 to 2 start a purchase through the activity's billing manager: a one-time in-app
 * product, a monthly subscription or a yearly subscription. Any other index acts as a back press.
 */
package app.premium;

import com.anjlab.android.iab.v3.BillingProcessor;

import android.view.View;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {
    public final int index;
    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity premiumActivity, int index) {
        this.index = index;
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PremiumActivity premiumActivity = this.activity;
        switch (index) {
            case 0:
                // If the billing manager is null the click does nothing: no purchase starts and no
                // message is shown. The same holds for indexes 1 and 2.
                BillingProcessor billingClientManager = premiumActivity.getBillingManager();
                if (billingClientManager != null) {
                    billingClientManager.launchPurchase(premiumActivity, "onetime_payment", "inapp");
                    break;
                }
                break;
            case 1:
                BillingProcessor billingClientManager2 = premiumActivity.getBillingManager();
                if (billingClientManager2 != null) {
                    billingClientManager2.launchPurchase(premiumActivity, "monthly_sub", "subs");
                    break;
                }
                break;
            case 2:
                BillingProcessor billingClientManager3 = premiumActivity.getBillingManager();
                if (billingClientManager3 != null) {
                    billingClientManager3.launchPurchase(premiumActivity, "yearly_sub", "subs");
                    break;
                }
                break;
            // An index of 3 or higher, or any negative index, lands here and only calls
            // onBackPressed.
            default:
                int requestCode = PremiumActivity.requestCode;
                premiumActivity.onBackPressed();
                break;
        }
    }
}

/*
 * Shows the premium offer, starts the billing client and reacts to its callbacks. Once the views
 * are bound, initListeners creates and initializes the billing manager, and its
 * onBillingInitialized callback asks for the one-time product and the two subscriptions, each
 * answered through a SkuDetailsCallback. A purchase stores the premium flag and then leaves
 * through the same back routing as the back key. onDestroy releases the billing manager.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium

import app.core.ui.BaseActivity
import com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler as BillingCallback
import com.anjlab.android.iab.v3.BillingProcessor as BillingClientManager
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.PremiumBinding
import helper.ActivityHelper
import mapping.FileTypeMapping
import app.premium.PremiumClickListener
import app.premium.PremiumSwitchListener
import app.premium.SkuDetailsCallback
import app.core.AppPreferences
import app.activity.createIntentWithExtras

import android.view.animation.AnimationUtils

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity

class PremiumActivity : BaseActivity<PremiumBinding>(PremiumBinding::inflate), BillingCallback {
    companion object {
        /** Read by the premium screen's listeners before they leave it; no result is asked with it. */
        @JvmField
        var requestCode = 0
    }

    /**
     * Null until initListeners creates it, so each use goes through a safe call.
     */
    var billingManager: BillingClientManager? = null

    /**
     * The first extra found decides where back goes. is_ftp and is_manage go through
     * ActivityHelper.handleBack with index 0 or 1, is_splash opens MainActivity and finishes this
     * screen, and with none of them the default back runs.
     */
    override fun onBackPressed() {

        if (intent != null && intent.hasExtra("is_ftp")) {
            ActivityHelper.handleBack(this, PremiumSwitchListener(this, 0))
            return
        }
        if (intent != null && intent.hasExtra("is_manage")) {
            ActivityHelper.handleBack(this, PremiumSwitchListener(this, 1))
            return
        }
        if (intent != null && intent.hasExtra("is_splash")) {
            startActivity(
                this.createIntentWithExtras(
                    MainActivity::class.java
                )
            )
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        billingManager?.release()
        super.onDestroy()
    }

    /**
     * Reusing onBackPressed makes a finished purchase leave the screen the same way the back key
     * would for however the screen was opened.
     */
    override fun onProductPurchased(str: String) {
        AppPreferences.setPremium(true)
        onBackPressed()
    }

    override fun PremiumBinding.initViews() { with(this@PremiumActivity) { val viewBinding = this@initViews

        // All four controls use one listener type, told apart by the index 0 to 3.
        viewBinding.primaryButton.setOnClickListener(PremiumClickListener(this, 0))
        viewBinding.secondaryButton.setOnClickListener(PremiumClickListener(this, 1))
        viewBinding.continueButton.setOnClickListener(PremiumClickListener(this, 2))
        viewBinding.closeImage.setOnClickListener(PremiumClickListener(this, 3))
    }}

    override fun PremiumBinding.initListeners() { with(this@PremiumActivity) { val viewBinding = this@initListeners
        viewBinding.continueButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_left_right))
        this.billingManager = BillingClientManager(this, null, this)
        billingManager?.initialize()
    }}

    override fun onBillingInitialized() {
        billingManager?.let {
            // The one-time product is an "inapp" item, so it is queried separately from the "subs"
            // items, and its callback is wrapped in FileTypeMapping together with the billing
            // manager.
            it.querySkuDetails(
                arrayListOf("onetime_payment"),
                "inapp",
                FileTypeMapping(
                    it,
                    SkuDetailsCallback(
                        this,
                        0
                    ),
                    10,
                    false
                )
            )
        }

        billingManager?.querySkuDetails(
            arrayListOf("monthly_sub", "yearly_sub"),
            "subs",
            SkuDetailsCallback(
                this,
                1
            )
        )
    }

    /**
     * Billing errors are only logged, and the screen stays open.
     */
    override fun onBillingError(th: Throwable?) {
        th?.printStackTrace()
    }
}

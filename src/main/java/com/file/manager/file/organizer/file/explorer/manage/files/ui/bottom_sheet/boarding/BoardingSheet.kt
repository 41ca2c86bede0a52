/*
 * Runs an onboarding bottom sheet with a ViewPager2, page dots and next and close buttons. A
 * single page-change callback is registered when the binding is created and removed on dismiss,
 * after which the shared companion callback runs.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.boarding

import app.ui.listeners.ActionClickListener
import android.content.DialogInterface
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetBoardingBinding
import app.ui.listener.DispatchClickListener
import app.onboarding.OnboardingAdapter
import app.onboarding.PageChangeCallback
import actions.StartupFactory

class BoardingSheet : BaseBottomSheetFragment<SheetBoardingBinding>(
    SheetBoardingBinding::bind,
    layoutId = R.layout.sheet_boarding
) {

    /**
     * Held in a field so the same instance can be unregistered in onDismiss.
     */
    private val pageChangeCallback = PageChangeCallback(this)

    override fun SheetBoardingBinding.onBindingCreated() {
        ivClose.setOnClickListener(ActionClickListener(11, this@BoardingSheet))
        btnNext.setOnClickListener(DispatchClickListener(6, this, this@BoardingSheet))
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun SheetBoardingBinding.onBindingReleased() {
        // Pages come from a new OnboardingAdapter each time this hook runs.
        viewPager2.adapter = OnboardingAdapter()
        dotsIndicator.attachTo(viewPager2)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        with(binding) {
            // The binding may already be null by dismiss time, hence the safe calls.
            this?.viewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        onDismissCallback()
    }


    companion object {
        var onDismissCallback: () -> Unit = StartupFactory(5)::invoke
    }

}

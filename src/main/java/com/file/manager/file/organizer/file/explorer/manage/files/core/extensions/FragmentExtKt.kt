/*
 * Shows the privacy options consent form from an activity, or reports through a GdprFormListener
 * why it cannot. showGDPRScreen must run on the main thread. It reads the consent request
 * parameters and walks a fixed order of checks: missing parameters, no pending form (which may
 * start one retry of the consent info request), options not required, and no loaded form. Each of
 * these posts its own task to the main handler and returns. When all checks pass, the form is
 * shown in a dialog, and retryInProgress is read or written only while holding the parameters'
 * lock.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.Log
import android.view.Window
import com.google.android.gms.internal.consent_sdk.zzg
import com.google.android.gms.internal.measurement.V1_2
import com.google.android.ump.ConsentInformation
import compat.CursorUtils
import consent.BridgeStartTask
import consent.ConsentComponent
import consent.ConsentInfoMissingTask
import consent.ConsentManager
import consent.ConsentRequestTask
import consent.ConsentState
import consent.FormLifecycleCallbacks
import consent.FormSingleton
import consent.FormUnavailableTask
import consent.MainThread
import consent.NoFormLoadedTask
import consent.NotRequiredTask
import consent.PrivacyOptionsForm
import consent.RetryFailureListener
import consent.RetrySuccessListener
import app.core.ui.BaseActivity
import utils.GdprFormListener

/**
 * Returns UNKNOWN when consent is not required. Otherwise it reads the stored status name,
 * defaulting to "UNKNOWN", and valueOf throws IllegalArgumentException if the stored text matches
 * no status constant.
 */
private fun privacyOptionsStatus(state: ConsentState): ConsentInformation.PrivacyOptionsRequirementStatus {
    return if (!state.isRequired()) {
        ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN
    } else {
        ConsentInformation.PrivacyOptionsRequirementStatus.valueOf(
            state.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN")!!
        )
    }
}

private suspend fun showGDPRScreen(
    activity: BaseActivity<*>,
    consentState: ConsentState,
    callback: (Any?, Any?) -> Unit
) {

    V1_2.h(3000L)

    val listener = GdprFormListener(consentState, callback)
    val formSingleton =
        (ConsentComponent.getConsentManager(activity) as ConsentManager).formProvider.zza() as FormSingleton
    val privacyOptionsRequirementNotRequired =
        ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED

    // The caller's coroutine must be on the main thread at this point, or this throws
    // IllegalStateException.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        throw IllegalStateException("Method must be call on main thread.")
    }
    val consentRequestParameters =
        ConsentComponent.getConsentManager(activity).getConsentRequestParameters()
    // Without parameters, ConsentInfoMissingTask is posted for the listener and the method returns
    // before the final dismiss.
    if (consentRequestParameters == null) {
        MainThread.handler.post(ConsentInfoMissingTask(listener))
        return
    }

    // No form is pending and privacy options are not known to be unnecessary: retry the info request
    if (consentRequestParameters.formStore.pendingForm.get() == null &&
        privacyOptionsStatus(consentRequestParameters) != privacyOptionsRequirementNotRequired
    ) {
        // In this branch the listener always gets FormUnavailableTask, before any retry decision
        // is made.
        MainThread.handler.post(FormUnavailableTask(listener))
        if (consentRequestParameters.isRequired()) {
            // A retry starts only when consent is required and none is already running. The flag
            // is set under the lock before ConsentRequestTask is queued on the requester's
            // executor, and its success and failure listeners both get the same parameters.
            val shouldRetryRequest = synchronized(consentRequestParameters.lock) {
                !consentRequestParameters.retryInProgress
            }
            if (shouldRetryRequest) {
                synchronized(consentRequestParameters.lock) {
                    consentRequestParameters.retryInProgress = true
                }
                val requester = consentRequestParameters.requester
                val requestTask = ConsentRequestTask(
                    requester,
                    activity,
                    consentRequestParameters.requestParameters,
                    RetrySuccessListener(consentRequestParameters),
                    RetryFailureListener(consentRequestParameters)
                )
                requester.executor.execute(requestTask)
                return
            }
        }
        // Reached when consent is not required or a retry is already running; only a warning with
        // both states is logged.
        val updateCalled = consentRequestParameters.isRequired()
        val retryRequestInProgress = synchronized(consentRequestParameters.lock) {
            consentRequestParameters.retryInProgress
        }
        Log.w(
            "UserMessagingPlatform",
            "Retry request is not executed. consentInfoUpdateHasBeenCalled=" +
                "$updateCalled, retryRequestIsInProgress=$retryRequestInProgress"
        )
        return
    }

    // A NOT_REQUIRED status ends here with NotRequiredTask, again without the final dismiss.
    if (privacyOptionsStatus(consentRequestParameters) == privacyOptionsRequirementNotRequired) {
        MainThread.handler.post(NotRequiredTask(listener))
        return
    }

    // The form comes from the singleton, not from the pending form checked above; a null one ends
    // with NoFormLoadedTask.
    val consentForm = formSingleton.consentFormSingleton.get() as PrivacyOptionsForm?
    if (consentForm == null) {
        MainThread.handler.post(NoFormLoadedTask(listener))
        return
    }


    if (Looper.myLooper() != Looper.getMainLooper()) {
        throw IllegalStateException("Method must be call on main thread.")
    }
    // compareAndSet lets each form be shown only once. A later call instead passes an error to
    // onFormDismissed, with a message that depends on whether the form is still loading.
    if (!consentForm.started.compareAndSet(false, true)) {
        listener.onFormDismissed(
            zzg(
                3,
                if (consentForm.loading) "Privacy options form is being loading. Please try again later."
                else "ConsentForm#show can only be invoked once."
            ).a()
        )
    } else {
        val formView = consentForm.formView
        val bridge = formView.bridge
        formView.mainHandler.post(BridgeStartTask(bridge))
        // The lifecycle callbacks are registered on the application and kept on the form together
        // with the activity.
        val lifecycleCallbacks = FormLifecycleCallbacks(consentForm, activity)
        consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        consentForm.lifecycleCallbacks.set(lifecycleCallbacks)
        consentForm.activityHolder.activity = activity
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(consentForm.formView)
        // setCancelable(false) keeps the back key from closing the dialog.
        dialog.setCancelable(false)
        val window: Window? = dialog.getWindow()
        // A dialog without a window ends with an error to onFormDismissed, and nothing is shown.
        if (window == null) {
            listener.onFormDismissed(zzg(3, "Activity with null windows is passed in.").a())
        } else {
            window.setLayout(-1, -1)
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setFlags(16777216, 16777216)
            CursorUtils.setSecure(window, false)
            // The listener is stored before show(). After that, the dialog is kept on the form and
            // UMP_messagePresented is sent to the form view.
            consentForm.dismissListener.set(listener)
            dialog.show()
            consentForm.dialog = dialog
            consentForm.formView.sendEvent("UMP_messagePresented", "")
        }
    }
    // Runs after both the shown form and the once-only error, but the early returns above skip it.
    formSingleton.executor.execute { formSingleton.dismiss() }
}

/*
 * Turns an inflated PIN-lock layout into a FragmentPinLockBinding by looking up each required
 * child view by ID and casting it to its expected widget type. The lookups are nested ?.let calls,
 * so each one runs only after the one before it has found its view, and the innermost block
 * returns the finished binding straight out of invoke. Before every lookup the ID is written to a
 * shared local, so when a lookup yields null the chain stops and the code after it reports that
 * ID's resource name. Because the object is a Function1, PinLockFragment can hand it to
 * BaseFragment as its binder.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pin

import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPinLockBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.mukeshsolanki.OtpView
import kotlin.Function1 as Callback
import util.ViewFinder

// Binds the inflated layout, failing with the resource name of the first missing view.
object PinLockBinder : Callback<Any, FragmentPinLockBinding> {
    /**
     * The argument must be a View, and the cast to ConstraintLayout at the end means the root must
     * be one too. A child that has the right ID but the wrong class throws ClassCastException
     * instead of the missing-view error, since `as MaterialButton?` lets only null through.
     */
    override fun invoke(view: Any): FragmentPinLockBinding {
        val rootView = view as View
        // id always holds the ID of the lookup in progress, so after a null result it names the
        // view that was missing. For example, if backB through digit2 are found but digit3 is not,
        // id is R.id.digit3 when the chain falls through, and the message ends with a name of the
        // form package:id/digit3.
        var id = R.id.backB
        (ViewFinder.find(R.id.backB, rootView) as MaterialButton?)?.let { backB ->
            id = R.id.cancelB
            (ViewFinder.find(R.id.cancelB, rootView) as MaterialButton?)?.let { cancelB ->
                id = R.id.descriptionText
                (ViewFinder.find(R.id.descriptionText, rootView) as MaterialTextView?)?.let { descriptionText ->
                    id = R.id.titleText
                    (ViewFinder.find(R.id.titleText, rootView) as MaterialTextView?)?.let { titleText ->
                        id = R.id.clearB
                        (ViewFinder.find(R.id.clearB, rootView) as MaterialButton?)?.let {
                            // The digit buttons are looked up in order from 0 to 9. A gap stops
                            // the chain at the first missing digit, so the digits after it are
                            // never looked up.
                            id = R.id.digit0
                            (ViewFinder.find(R.id.digit0, rootView) as MaterialButton?)?.let { digit0 ->
                                id = R.id.digit1
                                (ViewFinder.find(R.id.digit1, rootView) as MaterialButton?)?.let { digit1 ->
                                    id = R.id.digit2
                                    (ViewFinder.find(R.id.digit2, rootView) as MaterialButton?)?.let { digit2 ->
                                        id = R.id.digit3
                                        (ViewFinder.find(R.id.digit3, rootView) as MaterialButton?)?.let { digit3 ->
                                            id = R.id.digit4
                                            (ViewFinder.find(R.id.digit4, rootView) as MaterialButton?)?.let { digit4 ->
                                                id = R.id.digit5
                                                (ViewFinder.find(R.id.digit5, rootView) as MaterialButton?)?.let { digit5 ->
                                                    id = R.id.digit6
                                                    (ViewFinder.find(R.id.digit6, rootView) as MaterialButton?)?.let { digit6 ->
                                                        id = R.id.digit7
                                                        (ViewFinder.find(R.id.digit7, rootView) as MaterialButton?)?.let { digit7 ->
                                                            id = R.id.digit8
                                                            (ViewFinder.find(R.id.digit8, rootView) as MaterialButton?)?.let { digit8 ->
                                                                id = R.id.digit9
                                                                (ViewFinder.find(R.id.digit9, rootView) as MaterialButton?)?.let { digit9 ->
                                                                    id = R.id.pinView
                                                                    (ViewFinder.find(R.id.pinView, rootView) as OtpView?)?.let { pinView ->
                                                                        id = R.id.toolbar
                                                                        (ViewFinder.find(R.id.toolbar, rootView) as MaterialToolbar?)?.let { toolbar ->
                                                                            id = R.id.top
                                                                            (ViewFinder.find(R.id.top, rootView) as ScrollView?)?.also {
                                                                                // The return inside the inline let and also lambdas
                                                                                // exits invoke itself, so reaching the lines after
                                                                                // the chain means some lookup returned null. The
                                                                                // arguments are positional: the root comes first,
                                                                                // then the views in the order they were found, and
                                                                                // this order must match the binding constructor's
                                                                                // parameter order.
                                                                                return FragmentPinLockBinding(
                                                                                    rootView as ConstraintLayout,
                                                                                    backB,
                                                                                    cancelB,
                                                                                    descriptionText,
                                                                                    titleText,
                                                                                    digit0,
                                                                                    digit1,
                                                                                    digit2,
                                                                                    digit3,
                                                                                    digit4,
                                                                                    digit5,
                                                                                    digit6,
                                                                                    digit7,
                                                                                    digit8,
                                                                                    digit9,
                                                                                    pinView,
                                                                                    toolbar
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // message. It runs only on failure, so a successful bind never touches resources.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}

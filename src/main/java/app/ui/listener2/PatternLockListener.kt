/*
 * Runs two-step pattern setup for the lock screen: a first draw is checked and stored, and a
 * second draw must match it. The fragment's isConfirming flag selects the step, and its
 * firstPattern field carries the stored pattern between calls. A match saves the pattern with lock
 * type 1, opens QuestionActivity and finishes the current activity.
 */
package app.ui.listener2

import app.activity.createIntentWithExtras
import app.callback.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentPatternLockBinding as PatternLockBinding
import app.lock.PatternHelper
import com.andrognito.patternlockview.PatternLockView
import app.core.AppPreferences
import app.ui.helpers.ToastUtils

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.question.QuestionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pattern.PatternLockFragment

class PatternLockListener(
    val fragment: PatternLockFragment,
    val binding: PatternLockBinding,
) : ResultCallback {

    override fun onResult(list: ArrayList<*>?) {
        if (!fragment.isConfirming) {
            // A null list counts as size 0. A draw of 0 to 3 dots is rejected: for example, 3 dots
            // gives a toast and a cleared view, and the fragment stays on the first step. A draw
            // of 4 dots moves on.
            if ((list?.size ?: 0) < 4) {
                fragment.activity?.let {
                    ToastUtils.show(it, 0, fragment.getString(2132017466))
                }
                binding.patternLockView.clearPattern()
                return
            }

            // The flag is set before the draw is stored, so the next callback goes to the
            // comparison branch.
            fragment.isConfirming = true
            fragment.firstPattern = PatternHelper.dotsToString(binding.patternLockView, list as? ArrayList<PatternLockView.Dot>)
            binding.patternLockView.clearPattern()
            binding.titleText.setText(fragment.getString(2132018529))
        } else {
            val firstPattern = fragment.firstPattern
            val patternView = binding.patternLockView
            val view = binding.patternLockView

            // Patterns are compared by their string form, so the confirming draw has to give
            // exactly the same string as the first one.
            if (firstPattern == PatternHelper.dotsToString(patternView, list as? ArrayList<PatternLockView.Dot>)) {
                AppPreferences.setPattern(
                    PatternHelper.dotsToString(view, list as? ArrayList<PatternLockView.Dot>)
                )
                AppPreferences.setLockType(1)

                fragment.activity?.let {
                    // The "setup" extra is passed on unchanged; it is false when it is absent or
                    // the activity has no intent.
                    val setup = fragment.activity?.intent?.getBooleanExtra("setup", false) ?: false
                    it.startActivity(
                        it.createIntentWithExtras(QuestionActivity::class.java, "setup" to setup)
                    )
                }

                // When the fragment has no activity, neither the start nor the finish happens.
                fragment.activity?.finish()
            } else {
                // isConfirming stays true on a mismatch, so the next draw is checked against the
                // same firstPattern again, not taken as a new first pattern.
                view.clearPattern()
                fragment.context?.let {
                    ToastUtils.show(it, 0, fragment.getString(2132018428))
                }
                binding.titleText.setText(fragment.getString(2132018529))
            }
        }
    }
}

/*
 * Lets the user pick a security question for the app lock and restores the last chosen one.
 * initListeners reads the update extra, fills the spinner from questions, selects the stored
 * question_pos, and leaves later choices to QuestionSpinnerListener. The update flag decides what
 * leaving by back does.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.question

import app.core.ui.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityQuestionBinding as QuestionBinding
import app.support.CallbackDispatcher
import app.ui.listener.DispatchClickListener
import androidx.core.view.ViewCompat
import app.core.AppPreferences
import spinner.QuestionSpinnerListener

import android.content.Context
import android.widget.ArrayAdapter

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.datepicker.m_2

class QuestionActivity :
    BaseActivity<QuestionBinding>(QuestionBinding::inflate) {

    /**
     * False unless the intent carries update set to true.
     */
    var isUpdate: Boolean = false

    override fun onBackPressed() {
        super.onBackPressed()
        // Without update, leaving here resets the lock type to -1 and clears the stored pattern
        // and pin. With update, the existing lock settings are left as they are.
        if (!isUpdate) {
            AppPreferences.setLockType(-1)
            AppPreferences.setPattern("")
            AppPreferences.setPin("")
        }
    }

    override fun QuestionBinding.initViews() { with(this@QuestionActivity) { val viewBinding = this@initViews
        // The save button's listener is given the whole binding along with the activity, so it can
        // reach the screen's views.
        viewBinding.saveButton.setOnClickListener(DispatchClickListener(25, viewBinding, this))
        viewBinding.toolbar.setNavigationOnClickListener(m_2(23, this))
    }}

    override fun QuestionBinding.initListeners() { with(this@QuestionActivity) { val viewBinding = this@initListeners
        val rootLayout = this.binding.rootLayout
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, CallbackDispatcher(22, this))
        // A missing extra counts as false, which turns on the reset in onBackPressed.
        this.isUpdate = getIntent().getBooleanExtra("update", false)
        val arrayList = questions(this)
        val arrayAdapter =
            ArrayAdapter(this, R.layout.item_spinner_custom, arrayList)
        viewBinding.questionSpinner.adapter = arrayAdapter
        // With nothing stored under question_pos, the first question, index 0, is selected.
        viewBinding.questionSpinner.setSelection(AppPreferences.preferences.getInt("question_pos", 0))
        viewBinding.questionSpinner.onItemSelectedListener = QuestionSpinnerListener()
    }}

    companion object {
        /** The questions in the order whose position is stored as "question_pos"; the verify screen asks from the same list. */
        fun questions(context: Context) = with(context) { arrayListOf(
            getString(R.string.what_is_your_primary_school_name),
            getString(R.string.which_is_your_favorite_team),
            getString(R.string.which_is_your_favourite_bike),
            getString(R.string.which_is_your_favorite_car),
            getString(R.string.which_is_your_favorite_game),
            getString(R.string.what_is_your_color),
            getString(R.string.custom_question)
        ) }
    }
}

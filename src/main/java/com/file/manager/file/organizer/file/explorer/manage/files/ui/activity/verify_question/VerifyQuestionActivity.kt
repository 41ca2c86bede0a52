/*
 * Asks the user to answer their security question and checks the answer. initListeners shows the
 * question found at the saved "question_pos" index in QuestionActivity's list, and reads the
 * "update" extra. initViews wires the buttons. A matching answer goes to DispatchClickListener.
 * The other button returns RESULT_OK with "update" set to true. The expected answer comes from
 * ForgetSafeViewModel.fetchAnswer.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question

import android.content.Intent
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.activity.showMessage
import app.core.ui.BaseActivity
import app.core.AppPreferences
import app.ui.listener.DispatchClickListener
import app.verify.VerifyQuestionClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVerifyQuestionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.question.QuestionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetSafeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyQuestionActivity : BaseActivity<ActivityVerifyQuestionBinding>(ActivityVerifyQuestionBinding::inflate) {


    val viewModel by viewModel<ForgetSafeViewModel>()


    /**
     * Starts from the launching intent's "update" extra and becomes true once button is tapped.
     */
    var isUpdate = false

    override fun ActivityVerifyQuestionBinding.initViews() { with(this@VerifyQuestionActivity) {

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.button1.setOnClickListener {

            // The input is trimmed before the check, so a typed " Paris " matches a stored
            // "Paris". The comparison below is otherwise exact and case-sensitive, so "paris"
            // would not match.
            val answer = binding.edtText.text.toString().trim()

            // An empty or all-blank entry is ignored without any message.
            if (answer.isEmpty()){
                return@setOnClickListener
            }

            if (viewModel.fetchAnswer() == answer){

                DispatchClickListener(4, binding, this).onClick(it)

            }else{
                this.showMessage("Wrong Answer")
            }
        }

        binding.button.setOnClickListener {

            isUpdate = true

            setResult(
                RESULT_OK,
                Intent().putExtra("update",true)
            )

            finish()
        }

        binding.btnSave.setOnClickListener(VerifyQuestionClickListener(this, 1))

    }}

    override fun ActivityVerifyQuestionBinding.initListeners() { with(this@VerifyQuestionActivity) {
        // Pad the root so the content stays clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val questions = QuestionActivity.questions(this)

        // The saved position must be a valid index into the question list. With nothing saved, the
        // first question (index 0) is shown.
        val index = AppPreferences.preferences.getInt("question_pos", 0)
        binding.questionText.setText(questions[index])
        isUpdate = intent.getBooleanExtra("update",false)
    }}
}

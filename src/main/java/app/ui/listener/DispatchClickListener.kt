/*
 * Routes every click from many screens, sheets and list rows through one listener, with the
 * integer kind choosing which branch of a single when block runs. Each branch casts target and
 * argument to the concrete types it expects, reads the input from view bindings or adapter state,
 * and then acts: it updates a PIN or answer, writes lock settings to AppPreferences, opens another
 * activity or hands the result to a sheet callback. Several branches share state held on the host
 * object, such as enteredPin, confirming and firstPin, so the digits entered accumulate across
 * separate clicks on the same listener instances. The kind, target and argument must match at
 * construction, since a mismatch only fails when the click arrives.
 */
package app.ui.listener

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.edit
import app.activity.createIntentWithExtras
import helpers.findAudioByPath
import app.activity.withActivity
import app.album.AlbumAdapterHolderB
import app.dispatch.LambdaDispatcher
import app.adapter.holder.ApkItemViewHolder
import app.adapter.holder.ArtistViewHolder
import app.home.DualCardViewHolder
import cat.ereza.customactivityoncrash.CustomActivityOnCrash as CrashReportHelper
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVerifyQuestionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AlbumItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetBoardingBinding as BoardingBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCreateFolderBinding as CreateFolderBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetDeleteFileBinding as DeleteFileBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogResetQuestionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetExtractBinding as ExtractFileBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetGoPageBinding as GoPageSheetBinding
import app.databinding.InputDialogBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityQuestionBinding as QuestionBinding
import app.databinding.SettingsBinding
import app.lock.nav.VerifyLockResult
import app.model.RecentFile
import app.onboarding.BoardingSheetAction
import app.options.OptionAdapter
import app.personalize.PersonalizeAdapter
import app.pipeline.TextItemAdapter
import app.core.AppPreferences
import helper.ActivityHelper
import app.ui.helpers.ToastUtils
import app.activity.openFile as openPath
import app.util.FileTypes
import files.getDocumentType
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PersonalizeTypes
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.crash.ErrorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.equalizer.EqualizerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.photo_viewer.PhotoViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.question.QuestionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock.VerifyLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_question.VerifyQuestionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.video_player.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.boarding.BoardingSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename.CloudRename
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder.CreateFolderSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.extract_file.ExtractFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetQuestionSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.go_to_page.GoToPageSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.server.RenameServerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pin.PinLockFragment
import com.google.android.material.button.MaterialButton
import home.model.HomeCategory
import home.model.StorageEntry
import home.model.UtilityEntry
import ui.home.HomeAdapter
import java.io.File

/**
 * Shared click listener: [kind] selects the click handler, [target] and
 * [argument] are the two objects that handler works on.
 */
class DispatchClickListener(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {
    /**
     * Runs the branch for kind; every branch starts with unchecked casts, so a target or argument
     * of another type throws ClassCastException on the first click rather than when the listener
     * is built.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Passes the string bound to this row to the adapter, which decides what the tap
            // means.
            1 -> {
                val adapter = target as TextItemAdapter
                val s = argument as String
                adapter.onClick(s)
            }

            // Opens the storage category of the tapped card; the holder's homeListener must be a
            // HomeFragment or the cast fails.
            2 -> {
                val holder = target as DualCardViewHolder
                val entry = argument as StorageEntry
                (holder.homeListener as HomeFragment).openCategory(entry.homeCatTypes)
            }

            // PIN entry on the verify screen: each digit button adds one character to
            // activity.enteredPin, and once there are four the PIN is checked against the stored
            // one.
            3 -> {
                val activity = target as VerifyLockActivity
                val button = argument as MaterialButton
                // Uses the first character of the button label as the digit, so the label must
                // start with the digit it stands for.
                val number = button.text[0]
                val binding = activity.binding

                // Digits are only added while fewer than four have been entered, for example "123"
                // plus a tap on 4 gives "1234", which triggers the check right away in the same
                // click.
                if (activity.enteredPin.length < 4) {
                    activity.enteredPin += number
                    binding.pinText.text = activity.enteredPin

                    if (activity.enteredPin.length == 4) {
                        // Reads the stored PIN under the "pin" key, the same value that the PIN
                        // setup branch saves through AppPreferences.setPin.
                        val savedPin = AppPreferences.preferences.getString("pin", "")
                        if (savedPin == activity.enteredPin ) {
                            // In update mode a correct PIN leads to CreateLockActivity so a new
                            // lock can be chosen; otherwise it opens SafeFolderActivity, and in
                            // both cases the verify screen finishes so Back does not return to it.
                            if(activity.updateMode) {
                                activity.startActivity(activity.createIntentWithExtras(CreateLockActivity::class.java))
                                activity.finish()
                            } else {
                                activity.startActivity(
                                    activity.createIntentWithExtras(
                                        SafeFolderActivity::class.java
                                    )
                                )
                                activity.finish()
                            }
                        } else {
                            // A wrong PIN clears both the shown text and enteredPin, so the next
                            // tap starts a fresh four-digit entry.
                            activity.binding.pinText.text = ""
                            activity.enteredPin = ""
                            val toast = activity.getString(R.string.wrong_passcode)
                            ToastUtils.showToast(activity, Toast.LENGTH_SHORT, toast)
                            val vibrate = activity.getString(R.string.vibrate)
                            ToastUtils.showToast(activity, Toast.LENGTH_SHORT, vibrate )
                        }
                    }
                } else  {
                    // Reached only when enteredPin already holds four or more characters at the
                    // time of the tap; the PIN is compared again without adding the new digit.
                    val savedPin = AppPreferences.preferences.getString("pin", "")
                    if (savedPin == activity.enteredPin) {
                        // In update mode the lock type is set to -1 and the stored pattern and PIN
                        // are cleared before CreateLockActivity opens, so the old PIN stops
                        // matching from then on.
                        if(activity.updateMode) {
                            AppPreferences.setLockType(-1)
                            AppPreferences.setPattern("")
                            AppPreferences.setPin("")
                            activity.startActivity(
                                activity.createIntentWithExtras(
                                    CreateLockActivity::class.java
                                )
                            )
                        } else  {
                            // Outside update mode a match goes through ActivityHelper.launchAction
                            // with a VerifyLockResult built from this activity and 0.
                            ActivityHelper.launchAction(activity, VerifyLockResult(activity,0 ))
                        }
                    } else {
                        // A mismatch here resets the entry and shows the same two messages as a
                        // wrong four-digit entry above.
                        activity.binding.pinText.text = ""
                        activity.enteredPin = ""
                        val toast = activity.getString(R.string.wrong_passcode)
                        ToastUtils.showToast(activity, Toast.LENGTH_SHORT, toast)
                        val vibrate = activity.getString(R.string.vibrate)
                        ToastUtils.showToast(activity, Toast.LENGTH_SHORT, vibrate )
                    }
                }
            }

            // Checks the answer to the security question that was typed on the verify question
            // screen.
            4 -> {
                val binding = target as ActivityVerifyQuestionBinding
                val activity = argument as VerifyQuestionActivity
                // Trims the typed answer and turns a null text into an empty string, so spaces
                // alone count as no answer.
                val reply = binding.edtText.text?.toString()?.trim().orEmpty()
                if (reply.isEmpty()) {
                    val toast = activity.getString(R.string.please_enter_an_answer)
                    ToastUtils.showToast(
                        activity,
                        Toast.LENGTH_SHORT, toast
                    )
                } else {
                    val savedReply =
                        AppPreferences.preferences.getString("question_reply", "")
                    // The when compares with equals, so the match is exact and case-sensitive
                    // after trimming; " Blue " matches a stored "Blue" but "blue" does not.
                    when (reply) {
                        savedReply -> {
                            // In update mode a correct answer opens QuestionActivity with update
                            // set to true so the question can be changed, and this screen
                            // finishes.
                            if (activity.isUpdate) {
                                activity.startActivity(
                                    activity.createIntentWithExtras(
                                        QuestionActivity::class.java,
                                        "update" to true
                                    )
                                )
                                activity.finish()
                            } else {
                                // Otherwise a correct answer resets the lock: lock type -1, an
                                // emptied stored answer and question_pos set to 0, then
                                // CreateLockActivity opens to set a new lock.
                                AppPreferences.setLockType(-1)
                                AppPreferences.setQuestionReply("")
                                AppPreferences.preferences.edit {
                                    putInt("question_pos", 0)
                                }
                                activity.startActivity(
                                    activity.createIntentWithExtras(
                                        CreateLockActivity::class.java
                                    )
                                )
                                activity.finish()
                            }
                        }

                        else -> {
                            // A wrong answer only shows a message; the field keeps its text and
                            // nothing is counted.
                            val toast =
                                activity.getString(R.string.the_answer_is_incorrect_please_try_again)
                            ToastUtils.showToast(
                                activity,
                                Toast.LENGTH_SHORT, toast
                            )
                        }
                    }

                }
            }

            // Opens a recent file from the home list, choosing the viewer by the ordinal of the
            // file's type.
            5 -> {
                val homeAdapter = target as HomeAdapter
                val recent = argument as RecentFile
                // The adapter's listener must be a HomeFragment, because the branches use its view
                // model, activity and context.
                val fragment = homeAdapter.listener as HomeFragment
                // The viewers below read a start index paired with a list; a single recent file is
                // always shown as a one-item list starting at index 0.
                val position = 0
                when (recent.type.ordinal) {
                    // Ordinal 0 opens the photo viewer without extras; the path reaches it only
                    // through setThumbnailDetails on the shared view model, so that call must come
                    // first.
                    0 -> {
                        fragment.homeViewModel.setThumbnailDetails(
                            position to listOf(
                                recent.path
                            )
                        )
                        fragment.activity?.let {
                            it.startActivity(
                                it.createIntentWithExtras(
                                    PhotoViewerActivity::class.java
                                )
                            )
                        }
                    }

                    // Ordinal 1 passes the path to the video player as the "path" extra.
                    1 -> fragment.activity?.let {
                        it.startActivity(
                            it.createIntentWithExtras(
                                VideoPlayerActivity::class.java,
                                "path" to recent.path
                            )
                        )
                    }

                    // Ordinal 2 looks the path up as an audio item; a null context or no match
                    // both fall back to openPath.
                    2 -> {
                        val audio = fragment.context?.let {
                            findAudioByPath(it, recent.path)
                        }
                        if (audio != null) {
                            // The found audio is stored in the view model as a one-item list
                            // before SimplePlayerActivity starts, since the intent carries no
                            // extras.
                            fragment.homeViewModel.setAudioDetails(
                                position to listOf(
                                    audio
                                )
                            )
                            // requireContext is reached only after findAudioByPath ran with a
                            // non-null context in the same click.
                            fragment.startActivity(
                                Intent(
                                    fragment.requireContext(),
                                    SimplePlayerActivity::class.java
                                )
                            )
                        } else {
                            fragment.activity?.let { openPath(recent.path, it) }
                        }
                    }

                    // Ordinal 3 chooses the viewer from the path: PDF files go to
                    // PDFViewerActivity, every other document type goes to DocumentViewerActivity.
                    3 -> {
                        val types = getDocumentType(recent.path)
                        when (types) {
                            DocumentTypes.PDF -> fragment.activity?.let {
                                it.startActivity(
                                    it.createIntentWithExtras(
                                        PDFViewerActivity::class.java,
                                        "path" to recent.path
                                    )
                                )
                            }

                            else -> {
                                fragment.activity?.let {
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            DocumentViewerActivity::class.java,
                                            "path" to recent.path
                                        )
                                    )
                                }
                            }
                        }
                    }

                    else -> {
                        // Any other ordinal is opened by path through openPath with the fragment's
                        // activity, if it has one.
                        fragment.activity?.let { openPath(recent.path, it) }
                    }
                }
            }

            // Next button of the onboarding sheet: pages 0 and 1 advance the pager by one, and a
            // tap on page 2 or later runs BoardingSheetAction with 1 instead of moving on.
            6 -> {
                val binding = target as BoardingBinding
                val sheet = argument as BoardingSheet
                val pager = binding.viewPager2
                if (pager.currentItem < 2) {
                    pager.currentItem += 1
                } else {
                    sheet.withActivity(BoardingSheetAction(sheet, 1))
                }
            }

            // Validates the new name in the cloud rename dialog before passing it on.
            7 -> {
                val binding = target as InputDialogBinding
                val fragment = argument as CloudRename
                val input = binding.input.text?.toString()?.trim().orEmpty()

                // Empty input shows cannot_be_empty only when the fragment still has a context; an
                // invalid name shows file_name_exist.
                if (input.isEmpty()) {
                    fragment.context?.let {
                        ToastUtils.showToastRes(it, R.string.cannot_be_empty, Toast.LENGTH_SHORT)
                    }
                } else if (!FileTypes.isValidFileName(input)) {
                    ToastUtils.showToastRes(
                        fragment.requireActivity(),
                        R.string.file_name_exist,
                        Toast.LENGTH_SHORT
                    )
                } else {
                    // A valid name is wrapped in a Ref.ObjectRef whose element holds it, and
                    // handed to LambdaDispatcher with kind 25 through withActivity.
                    fragment.withActivity(LambdaDispatcher(25, fragment, kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = input }))
                }
            }

            // PIN creation: the first four digits are kept as firstPin, and a second entry of four
            // digits must equal it before the PIN is saved.
            8 -> {
                val fragment = target as PinLockFragment
                val num = (argument as MaterialButton).text[0]
                // Returns without doing anything when the fragment's binding is null, so clicks
                // after the view is gone are ignored.
                val binding = fragment.binding  ?: return
                val textView = binding.titleText

                if (fragment.enteredPin.length < 4) {
                    fragment.enteredPin += num
                    binding.pinView.setText(fragment.enteredPin)

                    if (fragment.enteredPin.length == 4) {
                        // First full entry: confirming becomes true and firstPin keeps the four
                        // digits; the shown entry is cleared and the title asks for confirmation,
                        // so "1234" followed by "1234" succeeds.
                        if (!fragment.confirming) {
                            fragment.confirming = true
                            fragment.firstPin = fragment.enteredPin
                            fragment.clearPin()
                            textView.text = fragment.getString(R.string.confirm_your_password)
                        } else {
                            if (fragment.firstPin == fragment.enteredPin) {
                                // The PIN is saved before lock type 0 is set, then
                                // QuestionActivity opens and the host activity finishes.
                                AppPreferences.setPin(fragment.enteredPin)
                                AppPreferences.setLockType(0)
                                fragment.activity?.let {
                                    // Forwards the host activity's setup extra to
                                    // QuestionActivity, defaulting to false when there is no
                                    // activity or the extra is missing.
                                    val setup = fragment.activity?.intent?.getBooleanExtra(
                                        "setup",
                                        false
                                    ) ?: false
                                    it.startActivity(
                                        it.createIntentWithExtras(
                                            QuestionActivity::class.java,
                                            "setup" to setup
                                        )
                                    )
                                }
                                fragment.activity?.finish()
                            } else {
                                // A mismatched confirmation clears only the current entry;
                                // confirming and firstPin stay, so the user retries the
                                // confirmation, not the first PIN.
                                fragment.clearPin()
                                fragment.context?.let {
                                    val toast =
                                        fragment.getString(R.string.password_do_not_match)
                                    ToastUtils.showToast(
                                        it,
                                        Toast.LENGTH_SHORT, toast
                                    )

                                }
                                textView.text = fragment.getString(R.string.confirm_your_password)
                            }
                        }
                    }
                } else if (fragment.enteredPin.length == 4) {
                    if (!fragment.confirming) {
                        fragment.confirming = true
                        fragment.firstPin = fragment.enteredPin
                        fragment.clearPin()
                        textView.text = fragment.getString(R.string.confirm_your_password)
                    } else {
                        if (fragment.firstPin == fragment.enteredPin) {
                            AppPreferences.setPin(fragment.enteredPin)
                            AppPreferences.setLockType(0)
                            fragment.activity?.let {
                                val setup = fragment.activity?.intent?.getBooleanExtra(
                                    "setup",
                                    false
                                ) ?: false
                                it.startActivity(
                                    it.createIntentWithExtras(
                                        QuestionActivity::class.java,
                                        "setup" to setup
                                    )
                                )
                            }
                            fragment.activity?.finish()
                        } else {
                            fragment.clearPin()
                            fragment.context?.let {
                                val toast = fragment.getString(R.string.password_do_not_match)
                                ToastUtils.showToast(
                                    it,
                                    Toast.LENGTH_SHORT, toast
                                )

                            }
                            textView.text = fragment.getString(R.string.confirm_your_password)
                        }
                    }
                }
            }


            // Validates the folder name typed in the create folder sheet, read from the edtEmail
            // field.
            9 -> {
                val binding = target as CreateFolderBinding
                val fragment = argument as CreateFolderSheet
                val text =
                    (binding.edtEmail.text?.toString()?.trim() ?: "")

                // Empty text shows cannot_be_empty and an invalid file name shows file_name_exist;
                // neither closes the sheet.
                if (text.isEmpty()) {
                    fragment.context?.let {
                        ToastUtils.showToastRes(it, R.string.cannot_be_empty, Toast.LENGTH_SHORT)
                    }
                } else if (!FileTypes.isValidFileName(text)) {
                    ToastUtils.showToastRes(
                        fragment.requireActivity(),
                        R.string.file_name_exist,
                        Toast.LENGTH_SHORT
                    )
                } else {
                    // A valid name goes to LambdaDispatcher with kind 27 together with the sheet,
                    // through withActivity.
                    fragment.withActivity(LambdaDispatcher(27, fragment, text))
                }
            }

            // Single-choice selection: the tapped row becomes selectedPosition and both the
            // previous and the new row are redrawn, for example moving from row 2 to row 5
            // refreshes rows 2 and 5.
            10 -> {
                val adapter = target as OptionAdapter
                val holder = argument as OptionAdapter.OptionViewHolder
                val prev = adapter.selectedPosition
                // layoutPosition is read at tap time, so the index matches what is on screen even
                // if the list changed since binding.
                adapter.selectedPosition = holder.layoutPosition
                adapter.notifyItemChanged(prev)
                adapter.notifyItemChanged(adapter.selectedPosition)
                // The listener is called without arguments after the redraw; callers read
                // adapter.selectedPosition to get the choice.
                adapter.listener?.invoke()
            }

            // Confirm button of the delete sheet: the sheet and its binding go to LambdaDispatcher
            // with kind 28 through withActivity.
            11 -> {
                val sheet = target as DeleteFileSheet
                val binding = argument as DeleteFileBinding
                sheet.withActivity(LambdaDispatcher(28, sheet, binding))
            }

            // Extract sheet: the trimmed name is joined to sheet.targetFolder, and extraction is
            // handed to the callback only when that path does not exist yet.
            12 -> {
                val binding = target as ExtractFileBinding
                val sheet = argument as ExtractFileSheet
                val input =
                    (binding.tvFileName.text?.toString()?.trim() ?: "")

                if (input.isEmpty()) {
                    // An empty name is shown as an error on the field itself instead of a toast.
                    binding.tvFileName.setError(sheet.getString(R.string.please_enter_name))
                } else {
                    // For a target folder "/storage/Download" and the name "photos" the file is
                    // "/storage/Download/photos", and that absolute path is what the callback
                    // receives.
                    val newFile = File(sheet.targetFolder, input)
                    Log.d("TAG", "bindListeners: ${newFile.absolutePath}")
                    if (newFile.exists()) {
                        // Already exists
                        sheet.context?.let {
                            val toast = sheet.getString(R.string.already_exists)
                            ToastUtils.showToast(
                                it,
                                Toast.LENGTH_SHORT, toast
                            )
                        }
                    } else {
                    // The static ExtractFileSheet.callback is run through withActivity with the
                    // full path of the new file.
                    sheet.withActivity { ExtractFileSheet.callback(newFile.absolutePath) }
                    }
                }
            }

            // Passes the dialog binding to the sheet's onCreateClick; when that callback is null
            // nothing happens.
            13 -> {
                val sheet = target as ForgetQuestionSheet
                val binding = argument as DialogResetQuestionBinding
                sheet.withActivity { sheet.onCreateClick?.invoke(binding) }
            }

            // Restarts the app from the crash screen with the crash library's restartApplication,
            // using the config given at construction.
            16 -> {
                val activity = target as ErrorActivity
                val config = argument as CaocConfig
                CrashReportHelper.restartApplication(activity, config)
            }

            // Go-to-page sheet: the text is sent to the callback only when it is non-empty and all
            // digits, so "12" is sent while "", "1a" or "-3" are ignored without a message.
            17 -> {
                val binding = target as GoPageSheetBinding
                val sheet = argument as GoToPageSheet
                val pageText =
                    binding.editTextText.text?.toString()?.trim()?.toString()
                val page = pageText ?: ""
                // The isNotEmpty test is needed because TextUtils.isDigitsOnly returns true for an
                // empty string.
                if (page.isNotEmpty() && TextUtils.isDigitsOnly(page)) {
                    // The page stays a string; turning it into a number and checking its range is
                    // left to GoToPageSheet.callback.
                    sheet.withActivity { GoToPageSheet.callback.invoke(page) }
                }
            }

            // Rename sheet: the same empty and invalid-name checks as the other name dialogs, then
            // RenameSheet.defaultCallback gets the trimmed name.
            18 -> {
                val binding = target as InputDialogBinding
                val fragment = argument as RenameSheet
                val input =
                    (binding.input.text?.toString()?.trim() ?: "")

                if (input.isEmpty()) {
                    fragment.context?.let { ToastUtils.showToastRes(it, R.string.cannot_be_empty, Toast.LENGTH_SHORT) }
                } else if (!FileTypes.isValidFileName(input)) {
                    ToastUtils.showToastRes(
                        fragment.requireActivity(),
                        R.string.file_name_exist,
                        Toast.LENGTH_SHORT
                    )
                } else {
                    fragment.withActivity { RenameSheet.defaultCallback.invoke(input)}
                }
            }

            // Rename for the server sheet: validates like the rename sheet and passes the trimmed
            // name to RenameServerSheet.renameCallback.
            19 -> {
                val binding = target as InputDialogBinding
                val fragment = argument as RenameServerSheet
                val input =
                    (binding.input.text?.toString()?.trim() ?: "")
                if (input.isEmpty()) {
                    fragment.context?.let {
                        ToastUtils.showToastRes(it, R.string.cannot_be_empty, Toast.LENGTH_SHORT)
                    }
                } else if (!FileTypes.isValidFileName(input)) {
                    ToastUtils.showToastRes(
                        fragment.requireActivity(),
                        R.string.file_name_exist,
                        Toast.LENGTH_SHORT
                    )
                } else {
                    fragment.withActivity { RenameServerSheet.renameCallback.invoke(input) }
                }
            }

            // Opens the category of a home grid item; the adapter's homeListener must be a
            // HomeFragment.
            20 -> {
                val adapter = target as home.ui.HomeAdapter
                val category = argument as HomeCategory
                (adapter.homeListener as HomeFragment).openCategory(category.homeCatTypes)
            }

            // Opens the category of a utility entry; the adapter's listener must be a
            // HomeFragment.
            21 -> {
                val adapter = target as AlbumAdapterHolderB
                val category = argument as UtilityEntry
                (adapter.listener as HomeFragment).openCategory(category.homeCatTypes)
            }

            // Shows the preset menu of the equalizer anchored to the reset button, and each chosen
            // item goes to onPresetMenuItemClick.
            22 -> {
                val activity = target as EqualizerActivity
                val binding = argument as SettingsBinding
                val popup = PopupMenu(activity, binding.resetButton)
                popup.menuInflater.inflate(R.menu.menu_presets, popup.menu)
                // The lambda returns what onPresetMenuItemClick returns, and that result tells the
                // popup whether the click was handled.
                popup.setOnMenuItemClickListener { menuItem ->
                    activity.onPresetMenuItemClick(menuItem)
                }
                popup.show()
            }

            // Toggles a personalize option with at most five chosen: a chosen option is always
            // removed, and an unchosen one is added only while fewer than five are chosen.
            23 -> {
                val adapter = target as PersonalizeAdapter
                val types = argument as PersonalizeTypes
                if (types in adapter.selected) {
                    adapter.selected.remove(types)
                } else if (adapter.selected.size < 5) {
                    adapter.selected.add(types)
                }
                // The callback gets the count after the toggle, so a sixth tap on an unchosen
                // option leaves the set unchanged and still reports 5.
                adapter.callback(adapter.selected.size)
                // Redraws the whole list, since adding or removing an option can change how every
                // row looks.
                adapter.notifyDataSetChanged()
            }

            // Reports the APK row's current position and its menu view to the item click listener.
            24 -> {
                val holder = target as ApkItemViewHolder
                val binding = argument as AlbumItemBinding
                holder.onItemClickListeners.onItemClick(
                    holder.layoutPosition,
                    binding.menu
                )
            }

            // Saves the answer to the security question, then leaves the screen in one of three
            // ways.
            25 -> {
                val binding = target as QuestionBinding
                val activity = argument as QuestionActivity
                val input =
                    binding.edtAnswer.text?.toString()?.trim()?.toString().orEmpty()

                // A blank answer only shows a message and stores nothing.
                if (input.isEmpty()) {
                    val toast = activity.getString(R.string.please_enter_an_answer)
                    ToastUtils.showToast(
                        activity,
                        Toast.LENGTH_SHORT,
                        toast
                    )
                } else {
                    AppPreferences.setQuestionReply(input)
                    // Branch order matters: update mode wins over the setup extra, so an update
                    // returns with onBackPressed even when setup is true.
                    when {
                        activity.isUpdate -> {
                            activity.onBackPressed()
                        }

                        // During first setup the screen finishes and control returns to the screen
                        // that started it.
                        activity.intent.getBooleanExtra("setup", false) -> {
                            activity.finish()
                        }

                        else -> {
                            // Otherwise the safe folder opens and the question screen finishes so
                            // Back does not return to it.
                            AppPreferences.setQuestionReply(input)
                            activity.startActivity(
                                activity.createIntentWithExtras(
                                    SafeFolderActivity::class.java
                                )
                            )
                            activity.finish()
                        }
                    }
                }
            }

            else -> {
                // Every kind without its own branch, including 14, 15 and values below 1 or above
                // 25, lands here and treats target as an ArtistViewHolder with an ItemBinding.
                val holder = target as ArtistViewHolder
                val binding = argument as ItemBinding
                // Passes the row's current position and the more-options image to the listener, so
                // it gets both the row index and the tapped view.
                holder.listener.onItemClick(
                    holder.layoutPosition,
                    binding.imgMore
                )
            }
        }
    }
}

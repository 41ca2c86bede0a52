/*
 * Dispatches clicks from many screens through one View.OnClickListener, choosing the action by an
 * integer type code and casting parent to the class that code expects. Some codes report a
 * holder's position to its listener, and others scroll a list, dismiss a dialog or close a screen.
 * Several hand the parent to a callback or a CallbackDispatcher with a fixed code and run it
 * inside withActivity. The type and the parent must be created as a matched pair. A parent of the
 * wrong class makes the cast throw ClassCastException at click time, and a code not listed falls
 * to the last branch.
 */
package app.ui.listeners

import app.media.holders.AlbumViewHolder
import app.media.holders.FolderViewHolder
import app.home.DualCardViewHolder
import dialogs.ActionDialog as DialogAction
import app.activity.createIntentWithExtras
import app.activity.withActivity
import app.compress.CompressDismissCallback
import app.dispatch.CallbackDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAllFileBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAudioTimerBinding
import app.home.HomeViewHolder
import app.onboarding.BoardingSheetAction
import app.core.AppPreferences
import app.ui.adapter.MoreFragmentCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.RemoteConfigSplashPremium
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.app_language.AppLanguageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recent.RecentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.audio_sleep_timer.SleepTimerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.boarding.BoardingSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.cloud_rename.CloudRename
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress_password.CompressPassSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.create_folder.CreateFolderSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.server.DetailServerSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.exit_native.ExitNativeSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.forget_question.ForgetQuestionSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.more.MoreFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.welcome.WelcomeSafeFragment
import consent.FileIcons
import android.view.View

class ActionClickListener(
    val type: Int,
    val parent: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Codes 3 and 4 make the same position report for folder and album holders;
            // layoutPosition is read when the click happens.
            3 -> {
                (parent as FolderViewHolder).let { it.onItemClickListeners.onItemDropped(it.layoutPosition, it) }
            }

            4 -> {
                (parent as AlbumViewHolder).let { it.onItemClickListeners.onItemDropped(it.layoutPosition, it) }
            }

            5 -> {
                (parent as FragmentAllFileBinding).apply {
                    recyclerView.smoothScrollToPosition(0)
                    com.bumptech.glide.d_2.d(imgMoveUp)
                }
            }

            6 -> {
                // This only works when the holder's homeListener is a HomeFragment; when that
                // fragment has no activity, the click does nothing.
                val activity = ((parent as HomeViewHolder).homeListener as HomeFragment).activity
                if (activity != null) {
                    activity.startActivity(
                        activity.createIntentWithExtras(RecentActivity::class.java)
                    )
                }
            }

            // Opens the OTHER_STORAGE category through the HomeFragment that serves as the
            // holder's homeListener.
            7 -> {
                ((parent as DualCardViewHolder).homeListener as HomeFragment).openCategory(
                    HomeCatTypes.OTHER_STORAGE
                )
            }

            8 -> {
                (parent as DialogAction).apply {
                    // The dialog is dismissed before the action runs; with no dialog, only the
                    // action runs.
                    dialog?.dismiss()
                    action.invoke()
                }
            }

            9 -> {
                (parent as SheetAudioTimerBinding).apply {
                    // Sets the shared minute count and the slider to the same 20, so the stored
                    // value and the slider agree.
                    SleepTimerSheet.sleepMinutes = 20
                    slider.value = 20f
                }
            }

            // Codes 10, 11 and 13 pass their parent with code 0 to a callback class that
            // withActivity runs.
            10 -> {
                (parent as MoreFragment).withActivity(MoreFragmentCallback(parent, 0))
            }

            11 -> {
                (parent as BoardingSheet).withActivity(BoardingSheetAction(parent, 0))
            }

            // Codes 12, 14, 16, 23, 25, 26 and 27 and the final branch each pass the sheet to a
            // CallbackDispatcher with their own code. Each one runs it with the value that
            // withActivity supplies.
            12 -> {
                (parent as CloudRename).withActivity {
                    CallbackDispatcher(9, parent).invoke(it)
                }
            }

            13 -> {
                (parent as CompressSheet).withActivity(CompressDismissCallback(parent, 0))
            }

            14 -> {
                (parent as CompressPassSheet).withActivity {
                    CallbackDispatcher(10, parent).invoke(it)
                }
            }

            // Finishes the activity hosting the welcome fragment, if it has one.
            15 -> {
                (parent as WelcomeSafeFragment).activity?.finish()
            }

            16 -> {
                (parent as CreateFolderSheet).withActivity {
                    CallbackDispatcher(12, parent).invoke(it)
                }
            }


            22 -> {
                parent as AppLanguageActivity
                parent.run {
                    FileIcons.logEvent("continue_languageSP")
                    // The adapter must be an OptionAdapter; its selectedPosition, a list index, is
                    // what gets stored under app_language.
                    val selectedPosition = (binding.recyclerView.adapter as app.options.OptionAdapter).selectedPosition
                    val editor = AppPreferences.preferences.edit()
                    editor.putInt("app_language", selectedPosition)
                    editor.apply()

                    val isShowScreenSplash =
                        RemoteConfigSplashPremium.premiumResponse.showPremium.show
                    // PremiumActivity opens with is_splash true only when remote config says to
                    // show premium and the user is not premium. For example, show true with
                    // isPremium true goes to MainActivity.
                    val isSplash = (isShowScreenSplash && !AppPreferences.isPremium())
                    if (isSplash) {
                        startActivity(
                            this.createIntentWithExtras(
                                PremiumActivity::class.java,
                                Pair("is_splash", true)
                            )
                        )
                    } else {
                        startActivity(
                            this.createIntentWithExtras(
                                MainActivity::class.java
                            )
                        )
                    }
                }

                // This runs after either branch, so the language screen closes whichever screen
                // was started.
                parent.finish()
            }

            23 -> {
                (parent as DeleteFileSheet).withActivity {
                    CallbackDispatcher(14, parent).invoke(it)
                }
            }

            // Codes 24 and 28 hand the click to the activity's onBackPressed.
            24 -> {
                (parent as ApplicationActivity).onBackPressed()
            }

            25 -> {
                (parent as DetailSheet).withActivity {
                    CallbackDispatcher(15, parent).invoke(it)
                }
            }

            26 -> {
                (parent as DetailServerSheet).withActivity {
                    CallbackDispatcher(17, parent).invoke(it)
                }
            }

            27 -> {
                (parent as ExitNativeSheet).withActivity {
                    CallbackDispatcher(18, parent).invoke(it)
                }
            }

            28 -> {
                (parent as CategoryActivity).onBackPressed()
            }

            else -> {
                (parent as ForgetQuestionSheet).withActivity {
                    // Every code without its own branch, such as 0 or 17, reaches this
                    // ForgetQuestionSheet cast.
                    CallbackDispatcher(21, parent).invoke(it)
                }
            }
        }
    }
}

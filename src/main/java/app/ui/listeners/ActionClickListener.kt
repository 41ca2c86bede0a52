package app.ui.listeners

import holders.AlbumViewHolder
import holders.FolderViewHolder
import app.home.DualCardViewHolder
import dialogs.DialogAction
import app.activity.createIntentWithExtras
import app.activity.withActivity
import app.compress.CompressDismissCallback
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAllFileBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAudioTimerBinding
import app.home.HomeViewHolder
import app.onboarding.BoardingSheetAction
import app.core.AppPreferences
import app.ui.adapter.MoreFragmentCallback
import com.file.manager.file.organizer.file.explorer.manage.files.R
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
import player.AnimatorHolder
import player.DialogHolder
import player.TimeBarHolder
import player.TimeBarSheet
import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Click handler shared by many screens. type selects the branch, and parent must be the matching
 * object or the cast throws ClassCastException. Any type not listed falls to the last branch,
 * which expects a ForgetQuestionSheet.
 */
class ActionClickListener(
    val type: Int,
    val parent: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (parent as PopupHost).apply {
                    // If editText is null, nothing is cleared or refreshed.
                    editText?.apply {
                        text?.clear()
                        refreshState()
                    }
                }
            }

            1 -> {
                (parent as DropdownPopupController).handleClick()
            }

            2 -> {
                (parent as Controller).apply {
                    textField?.apply {
                        // The cursor position is captured before the transformation method is
                        // swapped and put back afterwards. selectionEnd is -1 when there is no
                        // selection, and setSelection would reject that value.
                        val selection = selectionEnd
                        // toggles between hidden and visible password text
                        if (transformationMethod is PasswordTransformationMethod) {
                            transformationMethod = null
                        } else {
                            transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        if (selection >= 0) {
                            setSelection(selection)
                        }

                        refreshState()
                    }
                }
            }

            3 -> {
                (parent as FolderViewHolder).let { it.listeners.onItemDropped(it.layoutPosition, it) }
            }

            4 -> {
                (parent as AlbumViewHolder).let { it.listeners.onItemDropped(it.layoutPosition, it) }
            }

            5 -> {
                (parent as FragmentAllFileBinding).apply {
                    recyclerView.k0(0)
                    com.bumptech.glide.d_2.d(imgMoveUp)
                }
            }

            6 -> {
                // homeListener must be a HomeFragment. A fragment that is not attached to an
                // activity has a null activity, so the click does nothing.
                val activity = ((parent as HomeViewHolder).homeListener as HomeFragment).activity
                if (activity != null) {
                    activity.startActivity(
                        activity.createIntentWithExtras(RecentActivity::class.java)
                    )
                }
            }

            7 -> {
                ((parent as DualCardViewHolder).homeListener as HomeFragment).openCategory(
                    HomeCatTypes.OTHER_STORAGE
                )
            }

            8 -> {
                (parent as DialogAction).apply {
                    // The dialog may be null, but the callback still runs.
                    dialog?.dismiss()
                    callback.invoke()
                }
            }

            9 -> {
                (parent as SheetAudioTimerBinding).apply {
                    // The stored minutes and the picker are both set to 20 so they agree.
                    SleepTimerSheet.sleepMinutes = 20
                    minutePicker.value = 20
                }
            }

            10 -> {
                (parent as MoreFragment).withActivity(MoreFragmentCallback(parent, 0))
            }

            11 -> {
                (parent as BoardingSheet).withActivity(BoardingSheetAction(parent, 0))
            }

            12 -> {
                (parent as CloudRename).withActivity {
                    // The safe call means nothing is sent when the callback target is null.
                    parent.withCallback { it?.dataHomeRename(parent.name.toString()) }
                }
            }

            13 -> {
                (parent as CompressSheet).withActivity(CompressDismissCallback(parent, 0))
            }

            14 -> {
                (parent as CompressPassSheet).withActivity {
                    parent.withCallback { it?.dataPathCompress(parent.pass.toString()) }
                }
            }

            15 -> {
                (parent as WelcomeSafeFragment).activity?.finish()
            }

            16 -> {
                (parent as CreateFolderSheet).withActivity {
                    parent.withCallback {
                        it?.dataPathCreateFolder(
                            parent.name.toString(),
                            parent.isProtect
                        )
                    }
                }
            }

            17 -> {
                TimeBarSheet.onButtonClick(parent as TimeBarSheet)
            }

            18 -> {
                val sheet = (parent as TimeBarHolder).sheet
                val player = sheet.player
                // Changes apply only when the player exists and reports command 29 as available.
                // Otherwise nothing changes and the popup stays open.
                if (player != null && player.hasCommand(29)) {
                    val params = sheet.player.getParameters()
                    sheet.player.setParameters(
                        params.toBuilder()
                            .withType(1)
                            .withFlag(1)
                            .build()
                    )
                    // Index 1 is the audio option, the same row that position 1 opens in type 19.
                    // Its subtitle is updated to match the new parameters.
                    sheet.optionsAdapter.subtexts[1] =
                        sheet.resources.getString(R.string.player_sheet_option_audio_normal)
                    sheet.popup.dismiss()
                }
            }

            19 -> {
                (parent as TimeBarSheet.OptionViewHolder).apply {
                    val position = this.adapterPosition
                    val sheet = this.outer
                    val anchorView = sheet.anchorView

                    // Position 0 opens the speed options and position 1 the audio options; any
                    // other position closes the popup. anchorView!! throws if no anchor is set.
                    when (position) {
                        0 -> {
                            sheet.showOptions(sheet.speedAdapter, anchorView!!)
                        }

                        1 -> {
                            sheet.showOptions(sheet.audioAdapter, anchorView!!)
                        }

                        else -> {
                            sheet.popup.dismiss()
                        }
                    }
                }
            }

            20 -> {
                val sheet = (parent as DialogHolder).sheet
                val player = sheet.player
                // Uses the same guard as type 18.
                if (player != null && player.hasCommand(29)) {
                    val params = sheet.player.getParameters()

                    sheet.player.setParameters(
                        params.toBuilder()
                            .withType(3)
                            .reset()
                            .build()
                    )
                    sheet.popup.dismiss()
                }
            }

            21 -> {
                (parent as AnimatorHolder).run {
                    // Running animations are stopped before one starts, so zoom in and zoom out
                    // never run together. A view with any other id only stops them.
                    stopAnimations()
                    if (view.id == R.id.tie_internal_bar_enhance_zoom_in) {
                        zoomInAnimator.start()
                    } else if (view.id == R.id.tie_internal_bar_enhance_zoom_out) {
                        zoomOutAnimator.start()
                    }
                }
            }


            22 -> {
                parent as AppLanguageActivity
                parent.run {
                    FileIcons.logEvent("continue_languageSP")
                    // The adapter position is stored under "app_language". apply() writes to disk
                    // asynchronously.
                    val selectedPosition = recyclerViewAdapter.selectedPosition
                    val editor = AppPreferences.preferences.edit()
                    editor.putInt("app_language", selectedPosition)
                    editor.apply()

                    val isShowScreenSplash =
                        RemoteConfigSplashPremium.instance.showPremium.show
                    // Premium users never see the premium screen. Other users see it only when the
                    // remote flag is on, and it is opened with is_splash set.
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

                // Runs after either startActivity call, so the language screen is closed whichever
                // screen opens next.
                parent.finish()
            }

            23 -> {
                (parent as DeleteFileSheet).withActivity {
                    parent.withCallback {
                        // A null pathFile returns from the callback without reporting anything.
                        it?.dataPathDelete(parent.pathFile?:return@withCallback)
                    }
                }
            }

            24 -> {
                (parent as ApplicationActivity).onBackPressed()
            }

            25 -> {
                (parent as DetailSheet).withActivity {
                    parent.withCallback {
                        it?.dataPathDetail(
                            parent.pathFile?:return@withCallback
                        )
                    }
                }
            }

            26 -> {
                (parent as DetailServerSheet).withActivity {
                    parent.withCallback {
                        it?.dataPathDetailFile(
                            parent.pathFile?:return@withCallback
                        )
                    }
                }
            }

            27 -> {
                (parent as ExitNativeSheet).withActivity {
                    parent.withCallback {
                        it?.dataIsExit(parent.isExit)
                    }
                }
            }

            28 -> {
                (parent as CategoryActivity).onBackPressed()
            }

            else -> {
                (parent as ForgetQuestionSheet).withActivity {
                    parent.withCallback {
                        it?.dataPathDeleteAccount(
                            parent.question.toString(),
                            parent.shortQues
                        )
                    }
                }
            }
        }
    }
}

/*
 * Dispatches APK-screen file actions for a fixed list of selected files. The integer action chosen
 * at construction decides how the single invoke argument is cast and used. Menu-level actions take
 * the host Activity, open a bottom sheet, and give it a new listener over the same fragment and
 * items with a follow-up action number, so each flow runs as a chain: compress 0 then 2, delete 1
 * then 5 then 7, rename 8 then 3, copy-move sheet with true 9 then 4, with false 10 then 6.
 * Results go to the fragment's view models, tasks and activity, and invoke returns Unit in every
 * case.
 */
package app.apk.callbacks

import kotlin.Function1 as Callback
import android.app.Activity
import app.activity.createIntentWithExtras
import app.activity.toFileItem
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.FileDeleteTask
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.compress.CompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.confirmation.ConfirmationSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move.CopyMoveSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.delete_file.DeleteFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.DetailSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.rename.RenameFileSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.apk.APKFragment

/**
 * items is passed by reference to every follow-up listener and task created below, so all steps of
 * a chain act on the same list; action never changes for a listener, and numbers with no branch of
 * their own fall to the lock branch at the end.
 */
class FileActionListener(
    private val fragment: APKFragment,
    private val items: ArrayList<BaseDocumentFile>,
    private val action: Int
) : Callback<Any?, Any?> {

    /**
     * Builds the same listener with the first two parameters swapped; it only reorders arguments,
     * so listeners built either way behave alike.
     */
    constructor(items: ArrayList<BaseDocumentFile>, fragment: APKFragment, action: Int) :
            this(fragment, items, action)

    /**
     * value must match the type the chosen branch casts it to (Activity, Pair, String,
     * CopyMoveType or Boolean); a null or mismatched value makes the cast throw before anything
     * else runs.
     */
    override operator fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                // The Activity is only cast, not used; the sheet is shown through the fragment's
                // child fragment manager instead.
                value as Activity

                // The compress sheet's result comes back through action 2 with the same items.
                val listener = FileActionListener(
                    fragment, items, 2
                )

                val bottomSheet = CompressSheet.newInstance(listener)
                bottomSheet.show(fragment.childFragmentManager, "")
            }
            1 -> {
                value as Activity

                val listener = FileActionListener(
                    items, fragment, 5
                )

                // DeleteFileSheet receives the bound invoke function, so its Boolean answer
                // reaches action 5.
                val bottomSheet = DeleteFileSheet.newInstance(listener::invoke)
                bottomSheet.show(fragment.childFragmentManager, "")
            }
            2 -> {
                // The pair from the compress sheet goes to runFileOperation unchanged; its String
                // side may be null.
                val data = value as Pair<java.io.File, String?>

                // A file with no path contributes an empty string, so the list keeps one entry per
                // selected item, in item order.
                var endFix = items.map {
                    it.path ?: ""
                }

                // ApkFragmentAction(fragment, 1) is passed as the callback of this operation.
                fragment.runFileOperation(
                    data,
                    ArrayList(endFix),
                    ApkFragmentAction(fragment, 1)
                )
            }
            3 -> {
                // The string from the rename sheet is cast but not read; the steps below refresh
                // state rather than use the new name.
                val data = value as String

                // Order here: reload the APK list, clear the selection, then drop favourite and
                // recent entries keyed by the paths held in items, with null paths sent as empty
                // strings.
                fragment.applicationViewModel.loadData(FileType.APK)

                fragment.resetSelectionUi()

                fragment.applicationViewModel.deleteFav(
                    ArrayList(items.map { it.path ?: "" })
                )
                fragment.applicationViewModel.deleteRecent(
                    ArrayList(items.map { it.path ?: "" })
                )
            }

            4 -> {

                val data = value as CopyMoveType

                // A null path throws from the non-null assertion here, so every item must have a
                // path, unlike the compress branch.
                val sources = items.map { it.path!! }
                // Sources are stored in the search view model and the selection is cleared before
                // any destination screen starts; the first Triple element true sets this branch
                // apart from action 6, and the middle element is INTERNAL_STORAGE for every chosen
                // type.
                fragment.searchViewModel.setCopyMoveSources(
                    Triple(true, CopyMoveType.INTERNAL_STORAGE, ArrayList(sources))
                )

                fragment.resetSelectionUi()

                // The three storage types open StorageActivity with a type extra of INTERNAL,
                // EXTERNAL or USB; FTP, GOOGLE_DRIVE and DROP_BOX open their own screens with no
                // extras. With no activity attached nothing starts, but sources and selection have
                // already changed.
                when (data) {

                    CopyMoveType.INTERNAL_STORAGE -> {
                        fragment.activity?.let {

                            val intent = it.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "INTERNAL"
                            )

                            it.startActivity(intent)
                        }
                    }

                    CopyMoveType.EXTERNAL_STORAGE -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "EXTERNAL"
                            )

                            context.startActivity(intent)
                        }
                    }

                    CopyMoveType.USB_STORAGE -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "USB"
                            )

                            context.startActivity(intent)
                        }
                    }

                    CopyMoveType.FTP -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                FTPConnectionActivity::class.java
                            )

                            context.startActivity(intent)
                        }
                    }

                    CopyMoveType.GOOGLE_DRIVE -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                GoogleDriveActivity::class.java
                            )

                            context.startActivity(intent)
                        }
                    }

                    CopyMoveType.DROP_BOX -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                DropBoxActivity::class.java
                            )

                            context.startActivity(intent)
                        }
                    }
                }

            }

            5 -> {
                // The Boolean comes from DeleteFileSheet; an empty selection ends here with no
                // effect.
                val data = value as Boolean

                if (items.isNotEmpty()) {
                    if (data) {
                        // true goes through a path-access request on the first item's path only,
                        // whose answer arrives at action 7; a null applicationActivity makes this
                        // a no-op.
                        fragment.applicationActivity?.requestPathAccess(
                            items.first().path ?: "",
                            FileActionListener(fragment, items, 7)::invoke // request
                        )
                    } else {
                        // false deletes all item paths in one FileDeleteTask reporting to
                        // ApkLoadCallback(fragment, items, 1); requireActivity throws if the
                        // fragment is detached, and a null path throws from the assertion.
                        FileDeleteTask(
                            fragment.requireActivity(),
                            false,
                            ApkLoadCallback(fragment, items, 1),
                        ).execute(
                            ArrayList(items.map {
                                it.path!!
                            })
                        )
                    }
                }
            }

            6 -> {

                // Mirrors action 4 for the sheet opened with false, storing false as the Triple's
                // first element; destinations are picked the same way.
                val data = value as CopyMoveType

                val sources = items.map { it.path!! }
                fragment.searchViewModel.setCopyMoveSources(
                    Triple(false, CopyMoveType.INTERNAL_STORAGE, ArrayList(sources))
                )

                fragment.resetSelectionUi()

                when (data) {

                    CopyMoveType.INTERNAL_STORAGE -> {
                        fragment.activity?.let {

                            val intent = it.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "INTERNAL"
                            )

                            it.startActivity(intent)
                        }
                    }

                    CopyMoveType.EXTERNAL_STORAGE -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "EXTERNAL"
                            )

                            context.startActivity(intent)
                        }
                    }

                    CopyMoveType.USB_STORAGE -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                StorageActivity::class.java,
                                "type" to "USB"
                            )

                            context.startActivity(intent)
                        }
                    }

                    CopyMoveType.FTP -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                FTPConnectionActivity::class.java
                            )

                            context.startActivity(intent)
                        }
                    }

                    CopyMoveType.GOOGLE_DRIVE -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                GoogleDriveActivity::class.java
                            )

                            context.startActivity(intent)
                        }
                    }

                    CopyMoveType.DROP_BOX -> {
                        fragment.activity?.let { context ->
                            val intent = context.createIntentWithExtras(
                                DropBoxActivity::class.java
                            )

                            context.startActivity(intent)
                        }
                    }
                }
            }

            7 -> {

                // Answer to the access request started in action 5; false ends the chain with
                // nothing checked or scanned.
                val data = value as Boolean

                if (data) {
                    // Every item is converted with toFileItem and handed to checkFilesAccess
                    // together with ApkScanTask(fragment, items, 1).
                    fragment.applicationActivity?.checkFilesAccess(
                        ArrayList(items.map { it.toFileItem() }),
                        ApkScanTask(fragment, items, 1)
                    )
                }
            }

            8 -> {
                val activity = value as Activity

                val listener = FileActionListener(
                    fragment, items, 3
                )

                // Only the first item is renamed, and an empty list makes first() throw
                // NoSuchElementException; the sheet's result goes to action 3.
                val bottomSheet = RenameFileSheet.newInstance(
                    items.first().path ?: "",
                    listener::invoke
                )
                bottomSheet.show(fragment.childFragmentManager, "")
            }

            9 -> {
                val activity = value as Activity

                val listener = FileActionListener(
                    items, fragment, 4
                )

                // Sheet opened with true; its CopyMoveType choice returns through action 4.
                val bottomSheet = CopyMoveSheet.newInstance(true, listener)
                bottomSheet.show(fragment.childFragmentManager, "")
            }

            10 -> {
                val activity = value as Activity

                val listener = FileActionListener(
                    items, fragment, 6
                )

                // Sheet opened with false; its CopyMoveType choice returns through action 6.
                val bottomSheet = CopyMoveSheet.newInstance(false, listener)
                bottomSheet.show(fragment.childFragmentManager, "")
            }

            11 -> {
                value as Activity

                // Details cover every selected path, with null paths passed as empty strings.
                DetailSheet.newInstance(items.map { it.path ?: "" })
                    .show(fragment.childFragmentManager, "")
            }

            else -> {
                val activity = value as Activity

                // A lock type of -1 opens CreateLockActivity with setup set to true and does
                // nothing else; any other value asks for confirmation first, with
                // ApkScanTask(fragment, items, 0) as the sheet's listener.
                if (AppPreferences.getLockType() == -1) {
                    fragment.activity?.let {
                        val intent = it.createIntentWithExtras(
                            CreateLockActivity::class.java,
                            "setup" to true
                        )
                        it.startActivity(intent)
                    }
                } else {
                    val listener = ApkScanTask(fragment, items, 0)

                    val bottomSheet = ConfirmationSheet.newInstance(listener)
                    bottomSheet.show(fragment.childFragmentManager, "")
                }
            }
        }

        // Every branch ends here, so callers never get a result value other than Unit.
        return Unit
    }
}

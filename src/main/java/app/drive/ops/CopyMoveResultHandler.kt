/*
 * Function called with the destination a user picks for the selected Google Drive files. It stores
 * the files in the activity's selection holder with a flag that is true only when branch is 0,
 * ends selection mode, and then opens the screen that matches the destination's ordinal. Both
 * branches use the same destination table and differ only in that flag. The result is always Unit.
 */
package app.drive.ops

import app.activity.createIntentWithExtras
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.ftp_connections.FTPConnectionActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity

/**
 * branch picks the flag written into the selection holder: 0 writes true, and any other value
 * writes false.
 */
class CopyMoveResultHandler(
    val activity: GoogleDriveActivity,
    val files: ArrayList<*>,
    val branch: Int,
) : Function1<CopyMoveType, Any?> {
    override fun invoke(type: CopyMoveType): Any? {
        when (branch) {
            0 -> {
                // The holder receives the flag, the GOOGLE_DRIVE source and the file list before
                // the next call ends selection mode.
                activity.getSelectionHolder().update(Triple(true, CopyMoveType.GOOGLE_DRIVE, files))
                // finishSelection runs before any screen is started, so an ordinal above 5 throws
                // NoWhenBranchMatchedException after the holder has already been updated.
                activity.finishSelection()
                // Branches follow the declaration order of CopyMoveType.
                when (type.ordinal) {
                    // Ordinals 0 to 2 all open StorageActivity and differ only in the "type"
                    // extra: INTERNAL, EXTERNAL or USB.
                    0 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf(Pair("type", "INTERNAL"))
                            )
                        )
                    }

                    1 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf(Pair("type", "EXTERNAL"))
                            )
                        )
                    }

                    2 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf(Pair("type", "USB"))
                            )
                        )
                    }

                    // Ordinal 3 opens FTPConnectionActivity and ordinal 5 opens DropBoxActivity,
                    // both with no extras.
                    3 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(FTPConnectionActivity::class.java, *arrayOf())
                        )
                    }

                    4 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(GoogleDriveActivity::class.java, *arrayOf())
                        )
                        // Ordinal 4 starts a new GoogleDriveActivity and finishes this one, so the
                        // Drive screen is replaced rather than stacked; no other destination
                        // finishes the activity.
                        activity.finish()
                    }

                    5 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(DropBoxActivity::class.java, *arrayOf())
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // Same as branch 0, except that the first value in the Triple is false.
                activity.getSelectionHolder().update(Triple(false, CopyMoveType.GOOGLE_DRIVE, files))
                activity.finishSelection()

                // Branches follow the declaration order of CopyMoveType.
                when (type.ordinal) {
                    0 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf(Pair("type", "INTERNAL"))
                            )
                        )
                    }

                    1 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf(Pair("type", "EXTERNAL"))
                            )
                        )
                    }

                    2 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(
                                StorageActivity::class.java,
                                *arrayOf(Pair("type", "USB"))
                            )
                        )
                    }

                    3 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(FTPConnectionActivity::class.java, *arrayOf())
                        )
                    }

                    4 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(GoogleDriveActivity::class.java, *arrayOf())
                        )
                        // As in branch 0, the Drive destination replaces this activity instead of
                        // stacking a second one.
                        activity.finish()
                    }

                    5 -> {
                        activity.startActivity(
                            activity.createIntentWithExtras(DropBoxActivity::class.java, *arrayOf())
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Unit satisfies the declared Any? result of Function1.
        return Unit
    }
}

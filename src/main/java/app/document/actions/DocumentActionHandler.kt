/*
 * Invoked with a value, this runs one of three document actions chosen by index and always returns
 * Unit. Index 0 maps an ActionType on a DocumentListItem to a follow-up DocumentFileAction, a
 * share or a favorites toggle. Index 1 passes a new handler with index 2 to
 * ActivityHelper.withCallback. Any other index records the document in recents and opens a viewer
 * for it.
 */
package app.document.actions

import app.activity.createIntentWithExtras
import app.activity.withActivity
import app.core.ui.ItemSelectionBinder
import app.document.actions.DocumentActionHandler2 as DocumentFileAction
import helper.ActivityHelper
import listitems.DocumentListItem
import app.ui.helpers.sendPaths
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Document
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document_viewer.DocumentViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.pdf_viewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment

class DocumentActionHandler(private val fragment: DocumentFragment, private val item: ItemSelectionBinder, private val index: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {

        return when (index) {
            0->{
                val item2 = item as DocumentListItem
                val action = value as ActionType
                val item = item2.data as BaseDocumentFile
                // Dispatch is by enum position, so reordering ActionType changes which branch
                // runs. Ordinals 0, 1 and those above 10 do nothing. Ordinals 6 and 7 pass item
                // before fragment.
                when (action. ordinal) {
                    2 ->fragment. withActivity(DocumentFileAction(fragment, item, 1))
                    3 ->fragment. withActivity(DocumentFileAction(fragment, item, 2))
                    // A null path is shared as an empty string.
                    4 -> fragment. activity?. sendPaths(listOf(item.path ?: ""))
                    5 -> {
                        fragment.activityViewModel.addOrRemoveFavorites(listOf(item.toRecord()))
                        // The selection UI is reset only after the favorites change is submitted.
                        fragment.resetSelectionUi()
                    }
                    6 ->fragment. withActivity(DocumentFileAction(item, fragment, 0))
                    7 ->fragment. withActivity(DocumentFileAction(item, fragment, 3))
                    8 ->fragment. withActivity(DocumentFileAction(fragment, item, 4))
                    9 ->fragment. withActivity(DocumentFileAction(fragment, item, 5))
                    10 ->fragment. withActivity(DocumentFileAction(fragment, item, 6))
                }
                Unit
            }
            1->{

                // requireActivity throws if the fragment is detached. The index-2 handler expects
                // a Boolean when it is later invoked.
                ActivityHelper.withCallback(fragment.requireActivity(), DocumentActionHandler(fragment, item, 2))
                Unit
            }
            else->{

                // A null or non-Boolean value makes this cast throw before anything is recorded.
                ActivityHelper.pendingFlag = value as Boolean
                // selectionState is cast here and below, so it must be both a BaseDocumentFile and
                // a Document.
                fragment.activityViewModel.insertRecent(listOf((item.selectionState as BaseDocumentFile).toTimestampedRecord()))

                // PDF documents open in PDFViewerActivity and every other type opens in
                // DocumentViewerActivity. Both receive the path under the "path" extra, or "" when
                // it is null.
                when ((item.selectionState as Document).docType) {
                    DocumentTypes.PDF ->{
                        // With no attached activity nothing is launched, but the recents entry has
                        // already been inserted.
                        fragment.activity?.let { activity ->
                            activity.startActivity(activity.createIntentWithExtras(PDFViewerActivity::class.java, Pair("path", (item.selectionState as Document).path ?: "")))
                        }
                    }
                    else -> {
                        fragment.activity?.let { activity ->
                            activity.startActivity(activity.createIntentWithExtras(DocumentViewerActivity::class.java, Pair("path", (item.selectionState as Document).path ?: "")))
                        }
                    }
                }
                Unit

            }
        }
    }
}

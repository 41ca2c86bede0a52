/*
 * Runs one tab action, chosen by kind, each time it is invoked, and always returns Unit.
 */
package more

import app.activity.withActivity
import app.core.ui.ActivityAction
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.more.MoreFragment

/**
 * The "more" tab's actions: kind 1, its back press, leaves the tab through the navigation
 * controller, as the home menu tab does.
 */
class MoreLambda(private val fragment: MoreFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Kind 1 hands the fragment to withActivity with ActivityAction kind 1; every other
            // kind does nothing.
            1 -> fragment.withActivity(ActivityAction(fragment, 1))
        }
        return Unit
    }
}

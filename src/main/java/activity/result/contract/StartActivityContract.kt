package activity.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Launches the given intent as it is and wraps the result code and returned data in an [ActivityResult].
 */
class StartActivityContract() : ResultContract<Intent, ActivityResult>() {

    /**
     * The input is returned unchanged, so anything the caller set on it is launched as given.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)

    companion object
}

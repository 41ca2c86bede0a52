package results

import com.dropbox.core.v2.users.FullAccount
import dropbox.auth.OperationResult

// The signed-in Dropbox account, as a successful OperationResult.
class AccountResult(val account: FullAccount?) : OperationResult

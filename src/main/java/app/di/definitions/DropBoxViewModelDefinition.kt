/*
 * Koin definition that ignores its scope and parameters and builds a fresh DropBoxViewModel on
 * every invocation.
 */
package app.di.definitions

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DropBoxViewModelDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return DropBoxViewModel()
    }
}

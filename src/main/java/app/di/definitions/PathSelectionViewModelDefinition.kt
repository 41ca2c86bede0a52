/*
 * Koin definition that ignores its scope and parameters and returns a new PathSelectionViewModel
 * each time it is invoked.
 */
package app.di.definitions

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection.PathSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PathSelectionViewModelDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PathSelectionViewModel()
    }
}

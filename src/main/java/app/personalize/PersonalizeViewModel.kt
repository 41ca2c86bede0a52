/*
 * Holds an AppDataHolder for the screen and adds no behavior.
 */
package app.personalize

import androidx.lifecycle.ViewModel
import app.homecat.AppDataHolder

class PersonalizeViewModel(val updateViewUseCase: AppDataHolder) :
    ViewModel() {

}

/*
 * Creates one of four dialog or overview ViewModels. Each receives the repository and the one
 * nullable type string passed at construction, and every other class throws
 * IllegalArgumentException.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.HistoryDialogViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.ProfileBottomDialogViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.NoteViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.OverviewViewModel

/**
 * @Description: 标识的工厂类
 */
@Suppress("UNCHECKED_CAST")
class StringViewModelFactory(private val reproduceRepository: ReproduceRepository, private val type:String?): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and the first class assignable to the request wins. For
        // example, a request for the ViewModel base class yields ProfileBottomDialogViewModel.
        return when {
            modelClass.isAssignableFrom(ProfileBottomDialogViewModel::class.java) ->
                ProfileBottomDialogViewModel(reproduceRepository,type)
            modelClass.isAssignableFrom(NoteViewModel::class.java) ->
                NoteViewModel(reproduceRepository,type)
            modelClass.isAssignableFrom(OverviewViewModel::class.java) ->
                OverviewViewModel(reproduceRepository,type)
            // Every class created here gets this factory's single type value. A screen that needs
            // two of these classes with different values needs two factory instances.
            modelClass.isAssignableFrom(HistoryDialogViewModel::class.java) ->
                HistoryDialogViewModel(reproduceRepository,type)
            else ->
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}

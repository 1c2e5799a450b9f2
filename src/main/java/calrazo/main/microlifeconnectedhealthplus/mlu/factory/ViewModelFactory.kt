/*
 * Creates any of the listed ViewModels, mostly from the shared repository alone and for a few with
 * no arguments. create walks a when chain of isAssignableFrom checks and returns a new instance
 * for the first match. Unlisted classes throw IllegalArgumentException. The Context is passed on
 * in one branch only. The extensions in ActivityExt and FragmentExt build this factory from an
 * activity or fragment context and the ReproduceApplication repository.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.FAQViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.LoginViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.LogoViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.MainActivityViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.MenuViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.SyncActivityViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBPMViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBTViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistorySPOViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryWeightViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewSpO2ViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewWeightViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.ReminderViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactDeleteViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactManagementViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ProfileViewModel
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel

/**
 * @Description: 用来创建viewModel的工厂类
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val context: Context, private val reproduceRepository: ReproduceRepository): ViewModelProvider.NewInstanceFactory() {

    /**
     * The result is cast to T unchecked. This holds for each branch, because a branch is taken
     * only when its class is a subtype of the requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            // Order matters because the first matching branch wins. A request for ViewModel itself
            // returns a LogoViewModel. A request for a common superclass of two listed classes
            // gets whichever is listed first.
            when {
                isAssignableFrom(LogoViewModel::class.java) ->
                    LogoViewModel(reproduceRepository)
                isAssignableFrom(MainActivityViewModel::class.java) ->
                    MainActivityViewModel(reproduceRepository)
                isAssignableFrom(LoginViewModel::class.java) ->
                    LoginViewModel(reproduceRepository)
                isAssignableFrom(SyncActivityViewModel::class.java) ->
                    SyncActivityViewModel(reproduceRepository)
                isAssignableFrom(MenuViewModel::class.java) ->
                    MenuViewModel(reproduceRepository)
                isAssignableFrom(HomeViewModel::class.java) ->
                    HomeViewModel(reproduceRepository)
                isAssignableFrom(ReminderViewModel::class.java) ->
                    ReminderViewModel(reproduceRepository)
                // SettingViewModel, ContactManagementViewModel, ContactDeleteViewModel and
                // FAQViewModel receive neither the repository nor the context from this factory.
                isAssignableFrom(SettingViewModel::class.java) ->
                    SettingViewModel()
                isAssignableFrom(ProfileViewModel::class.java) ->
                    ProfileViewModel(reproduceRepository)
                isAssignableFrom(ItemOverviewBPMViewModel::class.java) ->
                    ItemOverviewBPMViewModel(reproduceRepository)
                isAssignableFrom(ItemOverviewWeightViewModel::class.java) ->
                    ItemOverviewWeightViewModel(reproduceRepository)
                isAssignableFrom(ItemOverviewSpO2ViewModel::class.java) ->
                    ItemOverviewSpO2ViewModel(reproduceRepository)
                isAssignableFrom(ItemOverviewBTViewModel::class.java) ->
                    ItemOverviewBTViewModel(reproduceRepository)
                // The plural UserEventsViewModel is tested before UserEventViewModel. This order
                // changes the outcome only if one of the two extends the other.
                isAssignableFrom(UserEventsViewModel::class.java) ->
                    UserEventsViewModel(reproduceRepository)
                isAssignableFrom(UserEventViewModel::class.java) ->
                    UserEventViewModel(reproduceRepository)
                // This is the only branch that passes the stored context on. That context is
                // whatever activity or fragment context built this factory.
                isAssignableFrom(OverviewBottomSheetViewModel::class.java) ->
                    OverviewBottomSheetViewModel(context,reproduceRepository)
                // Here the AlarmClock argument is always null. AlarmViewModelFactory is the route
                // that supplies a real alarm to AddReminderViewModel.
                isAssignableFrom(AddReminderViewModel::class.java) ->
                    AddReminderViewModel(reproduceRepository,null)
                // A request for HistoryBPMViewModel or the other history classes below skips this
                // branch. The check asks whether HistoryViewModel is a subtype of the request, not
                // the reverse.
                isAssignableFrom(HistoryViewModel::class.java) ->
                    HistoryViewModel(reproduceRepository)
                isAssignableFrom(HistoryBPMViewModel::class.java) ->
                    HistoryBPMViewModel(reproduceRepository)
                isAssignableFrom(HistoryWeightViewModel::class.java) ->
                    HistoryWeightViewModel(reproduceRepository)
                isAssignableFrom(HistoryBTViewModel::class.java) ->
                    HistoryBTViewModel(reproduceRepository)
                isAssignableFrom(HistorySPOViewModel::class.java) ->
                    HistorySPOViewModel(reproduceRepository)
                isAssignableFrom(ContactManagementViewModel::class.java) ->
                    ContactManagementViewModel()
                isAssignableFrom(ContactDeleteViewModel::class.java) ->
                    ContactDeleteViewModel()
                isAssignableFrom(FAQViewModel::class.java) ->
                    FAQViewModel()
                else ->
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }

        } as T
    }
}

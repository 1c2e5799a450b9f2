/*
 * Builds ViewModel factories for fragments, always taking the repository from the
 * ReproduceApplication behind the fragment's context. The no-argument form yields the general
 * ViewModelFactory. The overloads choose a specialised factory by the type of their one nullable
 * argument, and that factory hands the argument to the ViewModel it creates. Every function calls
 * requireContext, so it throws IllegalStateException unless the fragment is attached.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.ext

import androidx.fragment.app.Fragment
import calrazo.main.microlifeconnectedhealthplus.mlu.ReproduceApplication
import calrazo.main.microlifeconnectedhealthplus.mlu.factory.AlarmViewModelFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.factory.EventsViewModelFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.factory.MailViewModelFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.factory.StringViewModelFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.factory.ViewModelFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * @Description: Fragment 的扩展方法
 */

/**
 * 获取vm工厂对象
 */
fun Fragment.getVmFactory(): ViewModelFactory {
    val repository = (requireContext().applicationContext as ReproduceApplication).reproduceRepository
    return ViewModelFactory(requireContext(), repository)
}

/**
 * 获取vm工厂对象, the fragment passed in
 */
@JvmName("getVmFactoryOf")
fun getVmFactory(fragment: Fragment): ViewModelFactory = fragment.getVmFactory()

/**
 * Each read builds a new factory. The getter would compile to the same static
 * getVmFactory(Fragment) signature as the extension function above, so it is renamed. For the same
 * reason the top-level helper is named getVmFactoryOf.
 */
val Fragment.vmFactory: ViewModelFactory
    @JvmName("getVmFactoryProperty") get() = getVmFactory()

/**
 * 获取vm工厂对象
 */
fun Fragment.getVmFactory(events: BTUserEvent?): EventsViewModelFactory {
    // With four overloads that each take one nullable argument, a bare null literal is ambiguous
    // and does not compile. Callers must pass a typed variable or cast null to select the factory.
    val repository = (requireContext().applicationContext as ReproduceApplication).reproduceRepository
    return EventsViewModelFactory(repository, events)
}

/**
 * 获取vm工厂对象
 */
fun Fragment.getVmFactory(alarm: AlarmClock?): AlarmViewModelFactory {
    val repository = (requireContext().applicationContext as ReproduceApplication).reproduceRepository
    return AlarmViewModelFactory(repository, alarm)
}

/**
 * 获取vm工厂对象
 */
fun Fragment.getVmFactory(mail: Mail?): MailViewModelFactory {
    val repository = (requireContext().applicationContext as ReproduceApplication).reproduceRepository
    return MailViewModelFactory(repository, mail)
}

/**
 * 获取String的vm工厂对象
 */
fun Fragment.getVmFactory(type:String?): StringViewModelFactory {
    val repository = (requireContext().applicationContext as ReproduceApplication).reproduceRepository
    return StringViewModelFactory(repository, type)
}

/*
 * Checks that layouts inflated through DataBindingUtil come back as their generated binding
 * classes, and that bound values reach the views. One test binds an AlarmClock to a reminder row
 * twice and reads the time text and the switch. The other wires the patients screen to a
 * UserEventsViewModel, a UserEventsListAdapter and a resumed lifecycle owner, then changes the
 * view model's list and reads the adapter's count. Bound values land only after
 * executePendingBindings, and list changes also need the main looper idled.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.ReproduceApplication
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.UserEventsListAdapter
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Layouts inflated through DataBindingUtil come back as their binding classes and show what is bound. */
@RunWith(RobolectricTestRunner::class)
class BindingTest {
    private val app get() = RuntimeEnvironment.getApplication() as ReproduceApplication
    /**
     * Wraps the application in the app theme so that theme attributes used by the layouts resolve
     * during inflation.
     */
    private val inflater get() = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))

    /**
     * Alarms built here differ only in hour, minute and the on flag; every other constructor
     * argument stays fixed.
     */
    private fun alarm(hour: Int, minute: Int, on: Boolean) =
        AlarmClock(1, hour, minute, "Repeat", "2,4", on, "type", 1, "-1")

    @Test
    fun reminderRowShowsTheAlarmsTimeAndSwitch() {
        val binding = DataBindingUtil.inflate<ItemReminderBinding>(inflater, R.layout.item_reminder, null, false)
        // 14:05 is shown in 12-hour form as 02:05, with two spaces before PM.
        binding.alarm = alarm(14, 5, true)
        binding.executePendingBindings()
        assertEquals("02:05  PM", binding.alarmTime.text.toString())
        assertTrue(binding.alarmSwitch.isChecked)

        // Hour 0 is shown as 12 AM, and a false flag unchecks the switch, so a rebind replaces
        // both earlier values.
        binding.alarm = alarm(0, 30, false)
        binding.executePendingBindings()
        assertEquals("12:30  AM", binding.alarmTime.text.toString())
        assertFalse(binding.alarmSwitch.isChecked)
        // getBinding on the root returns the very binding object that the inflation produced.
        assertEquals(binding, DataBindingUtil.getBinding<ItemReminderBinding>(binding.root))
    }

    @Test
    fun patientsScreenHandsTheViewModelsListToItsAdapter() {
        val owner = object : LifecycleOwner {
            // A registry already in RESUMED counts as active, so LiveData bound through this owner
            // delivers its values at once.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val viewModel = UserEventsViewModel(app.reproduceRepository)
        val binding = DataBindingUtil.inflate<UserEventsFragmentBinding>(inflater, R.layout.user_events_fragment, null, false)
        val adapter = UserEventsListAdapter(viewModel, UserEventsListAdapter.OnClickListener { })
        binding.userEventsRecyclerview.adapter = adapter
        binding.viewModel = viewModel
        binding.lifecycleOwner = owner

        // Two events set on the view model's LiveData should reach the adapter through the
        // binding, giving two items.
        viewModel.listEventData.value = listOf(
            BTUserEvent(1, "a", "Anna", "Anna", "2024-03-01 08:00:00"),
            BTUserEvent(2, "a", "Ben", "Ben", "2024-03-02 08:00:00"))
        binding.executePendingBindings()
        // executePendingBindings applies the new list; idling the main looper runs the adapter
        // work that was posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, adapter.itemCount)

        viewModel.listEventData.value = listOf(BTUserEvent(2, "a", "Ben", "Ben", "2024-03-02 08:00:00"))
        binding.executePendingBindings()
        // the list adapter works out the change off the main thread
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Because repeat is inline, this return leaves the whole test, so the test passes as
            // soon as the count reaches one. Otherwise the loop ends after about a second and the
            // assertion below fails.
            if (adapter.itemCount == 1) return
            Thread.sleep(10)
        }
        assertEquals(1, adapter.itemCount)
    }
}

/*
 * Fills one alarm row from an AlarmClock. setAlarm stores the alarm, marks bit 0x2 dirty and
 * schedules a rebind. executeBindings then reads the hour, minute and on flag and writes them to
 * the time text and the switch. The time text and switch are found through their binding tags as
 * slots 1 and 2, and the other four views by id. Bit 0x1 belongs to the view model, and bit 0x4
 * forces a full rebind.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Writes the alarm's time through reminderTime and its on/off state into the switch; the view model is only stored.
 */
public class ItemReminderBindingImpl extends ItemReminderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are left out because those two views carry expressions and are found by
        // their binding tags, so the id-only views start at 3.
        sViewsWithIds.put(R.id.alarm_title, 3);
        sViewsWithIds.put(R.id.alarm_type, 4);
        sViewsWithIds.put(R.id.model_image, 5);
        sViewsWithIds.put(R.id.reminder_weekday, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: the switch
        // is slot 2 and the time text is slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the binding tags of the two bound views and of the root, after mapBindings has
        // read them, leaves those view tags free for other use.
        this.alarmSwitch.setTag(null);
        this.alarmTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 and 1 are the ids this binding takes for viewModel and alarm. 1 is also the id that
        // setAlarm announces through notifyPropertyChanged.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.ReminderViewModel) variable);
        }
        else if (1 == variableId) {
            setAlarm((calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.ReminderViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setAlarm(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock Alarm) {
        this.mAlarm = Alarm;
        synchronized(this) {
            // The alarm bit is set before requestRebind so the next executeBindings passes its 0x6
            // test. notifyPropertyChanged lets observers of this binding's alarm property react.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int alarmHour = 0;
        int alarmMinute = 0;
        boolean alarmAlarmSwitch = false;
        // mAlarm is read once per pass. A setAlarm that arrives during the pass sets its bit again
        // and is applied on the next pass.
        calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock alarm = mAlarm;

        // 0x6 covers the alarm bit and the full-invalidate bit. The view model bit 0x1 takes part
        // in no expression.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null alarm keeps the defaults, so the row gets reminderTime with hour 0 and
                // minute 0, and an unchecked switch.
                if (alarm != null) {
                    // read alarm.hour
                    alarmHour = alarm.getHour();
                    // read alarm.minute
                    alarmMinute = alarm.getMinute();
                    // read alarm.alarmSwitch
                    alarmAlarmSwitch = alarm.getAlarmSwitch();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmSwitch, alarmAlarmSwitch);
            // Example: an alarm at hour 7, minute 5 with its switch on checks the switch and calls
            // reminderTime(alarmTime, 7, 5). The text format is decided by that adapter.
            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.reminderTime(this.alarmTime, alarmHour, alarmMinute);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): alarm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

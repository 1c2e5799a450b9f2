/*
 * Connects the add-reminder layout to an AddReminderViewModel, showing its typeText and turning
 * taps on mainLeftIcon into navigation. The constructor maps the inflated view tree into an array,
 * hands the typed views to the superclass and creates one click callback. Setting the view model,
 * or a change in its typeText LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the instance lock, re-registers the
 * LiveData observer and writes the text into typeDisplay. A tap reaches _internalCallbackOnClick,
 * which passes the current uploadAlarm value to navigateToReminder.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener;

/**
 * Implements the callback Listener so that the OnClickListener built in the constructor routes
 * taps back into _internalCallbackOnClick on this instance.
 */
public class FragmentAddReminderBindingImpl extends FragmentAddReminderBinding implements calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to their slots in the bindings array;
        // slots 0 to 2 (root, mainLeftIcon, typeDisplay) are absent here because the constructor
        // reaches them by their cleared tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.reminder_toolbar, 3);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.toolbar_title, 4);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.reminder_save, 5);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.reminder_time_picker, 6);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.divider, 7);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.repeat, 8);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.repeat_day, 9);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.reminder_type, 10);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.to_do, 11);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.reminder_segment_layout, 12);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.bpm_to_do, 13);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.bt_to_do, 14);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.spo_to_do, 15);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.weight_to_do, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public FragmentAddReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one more than the highest slot, 16, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAddReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only slot 0, typeText, which onFieldChange
        // and executeBindings both use.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TimePicker) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            );
        this.mainLeftIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeDisplay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Sets flag 0x4, so the first executeBindings pass both attaches the click listener and
        // fills typeDisplay, since 0x4 falls inside the 0x7 mask too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x4; every check in executeBindings
                // includes 0x4, so all bindings still run.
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
        // 11 is the variable id used here for viewModel; any other id leaves the binding untouched
        // and reports false.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel ViewModel) {
        // The field is stored before the flag is raised, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change observers of this binding that variable 11 changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot that executeBindings passes to
                // updateLiveDataRegistration for typeText.
                return onChangeViewModelTypeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTypeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTypeText, int fieldId) {
        // Only fieldId 0 marks typeText dirty; any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTypeText = null;
        java.lang.String viewModelTypeTextGetValue = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel mViewModel = this.mViewModel;

        // 0x7 covers typeText (0x1), viewModel (0x2) and full invalidation (0x4), so any one of
        // them rereads the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (mViewModel != null) {
                    // read mViewModel.typeText
                    viewModelTypeText = mViewModel.getTypeText();
                }
                // Called even when the model is null, so the observer on a previous model's
                // LiveData is swapped for the new one or dropped.
                updateLiveDataRegistration(0, viewModelTypeText);


                if (viewModelTypeText != null) {
                    // read mViewModel.typeText.getValue()
                    viewModelTypeTextGetValue = viewModelTypeText.getValue();
                }
        }
        // The listener is attached only on a full invalidation, which happens once from the
        // constructor unless invalidateAll is called again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mainLeftIcon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no LiveData value, null text is written.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeDisplay, viewModelTypeTextGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mViewModel
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel mViewModel = this.mViewModel;
        // mViewModel != null
        boolean mViewModelJavaLangObjectNull = false;



        // Taps while no view model is set do nothing.
        mViewModelJavaLangObjectNull = (mViewModel) != (null);
        if (mViewModelJavaLangObjectNull) {






            // mViewModel.uploadAlarm != null
            boolean mViewModelUploadAlarmJavaLangObjectNull = false;
            // mViewModel.uploadAlarm
            androidx.lifecycle.MutableLiveData<calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock> mViewModelUploadAlarm = null;

            mViewModelUploadAlarm = mViewModel.getUploadAlarm();

            mViewModelUploadAlarmJavaLangObjectNull = (mViewModelUploadAlarm) != (null);
            if (mViewModelUploadAlarmJavaLangObjectNull) {


                // read mViewModel.uploadAlarm.getValue()
                calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock mViewModelUploadAlarm_getValue = null;
                // read mViewModel.uploadAlarm.getValue()
                mViewModelUploadAlarm_getValue = mViewModelUploadAlarm.getValue();


                // The current value is passed as read, so it is null when uploadAlarm holds no
                // value.
                mViewModel.navigateToReminder(mViewModelUploadAlarm_getValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.typeText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

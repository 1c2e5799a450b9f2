/*
 * Two-way binding between the patient name CustomEditText and UserEventViewModel.patientName, a
 * MutableLiveData of String. setViewModel and LiveData changes set dirty bits and request a
 * rebind. executeBindings takes the bits, moves its observer onto the current LiveData and copies
 * the value into the edit text. Edits flow back through patientNameInputandroidTextAttrChanged,
 * which the first full pass attaches as the text watcher. The other nine views are only located,
 * so a maintainer adding bindings must extend both the flags and executeBindings.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class UserEventFragmentBindingImpl extends UserEventFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The nine views with ids fill slots 2 through 10. Slot 0 is the root layout and slot 1
        // the patient name input, which the constructor reads without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_toolbar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.save_event, 5);
        sViewsWithIds.put(R.id.patient_text, 6);
        sViewsWithIds.put(R.id.clear_name, 7);
        sViewsWithIds.put(R.id.date_text, 8);
        sViewsWithIds.put(R.id.select_date_btn, 9);
        sViewsWithIds.put(R.id.date_display, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Called on each text change once attached. If the view model or patientName is null, the edit
     * is dropped without error.
     */
    private androidx.databinding.InverseBindingListener patientNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.patientName.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(patientNameInput);
            // localize variables for thread safety
            // viewModel.patientName != null
            boolean viewModelPatientNameJavaLangObjectNull = false;
            // viewModel.patientName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPatientName = null;
            // viewModel
            calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The LiveData is looked up again on each change rather than cached, so a replaced
                // view model receives later edits.
                viewModelPatientName = viewModel.getPatientName();

                viewModelPatientNameJavaLangObjectNull = (viewModelPatientName) != (null);
                if (viewModelPatientNameJavaLangObjectNull) {




                    // The stored value comes back through onFieldChange as bit 0x1. setText skips
                    // identical text, so writing it back to the view does not loop.
                    viewModelPatientName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // bit 0x1: viewModel.patientName changed, bit 0x2: viewModel changed, bit 0x4: full rebind
    private long mDirtyFlags = -1L;

    public UserEventFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the ten views the superclass constructor receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UserEventFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the patientName LiveData, observed under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the view's binding-marker tag once the view has been found.
        this.patientNameInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass writes the name and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags outright. Since 0x4 falls inside every mask below, the full
                // pass covers every step.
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
        // 11 matches the id used in notifyPropertyChanged below. Other ids return false.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 causes patientName to be read from the new model and its observer to be
            // moved on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks on this binding of the variable change, then schedules the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPatientName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPatientName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPatientName, int fieldId) {
        // Only field id 0, a new LiveData value, marks the binding dirty. Other ids return false
        // and trigger nothing.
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
            // Copy-and-clear under the lock keeps bits raised during the pass for the following
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPatientNameGetValue = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPatientName = null;

        // Any one of the three bits leads to the re-read. For example, after setViewModel alone
        // dirtyFlags is 0x2, and 0x2 & 0x7 = 2.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.patientName
                    viewModelPatientName = viewModel.getPatientName();
                }
                // With a null LiveData this removes the previous observer, so an old model's name
                // can no longer trigger rebinds.
                updateLiveDataRegistration(0, viewModelPatientName);


                // getValue can return null when nothing has been set yet. That null is then passed
                // straight to setText.
                if (viewModelPatientName != null) {
                    // read viewModel.patientName.getValue()
                    viewModelPatientNameGetValue = viewModelPatientName.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every dirty pass, so the name shown follows the LiveData after each change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientNameInput, viewModelPatientNameGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind (bit 0x4), not on each value or view-model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.patientNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, patientNameInputandroidTextAttrChanged);
        }
    }
}

/*
 * Binds the user-event edit dialog to a UserEventsDialogViewModel. The patient-name field is
 * two-way: on a rebind, executeBindings reads viewModel.getPatientName(), registers that LiveData
 * at local field slot 0 and writes its value into editPatientNameInput. The inverse listener
 * writes typed text back into the same LiveData. A change to the LiveData reaches
 * onChangeViewModelPatientName, which sets bit 0x1 and triggers another rebind. Bit 0x4 is set
 * only by invalidateAll; it attaches the text watcher and the leftIcon click listener, whose click
 * calls viewModel.dialogDismiss() through _internalCallbackOnClick.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogUserEventsEditBindingImpl extends DialogUserEventsEditBinding implements calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener.Listener {

    /**
     * No included binding layouts in this dialog.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Indices 1 and 2 are missing here: those two views, leftIcon and editPatientNameInput, have
     * bound expressions, so mapBindings places them through their layout tags instead of this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.edit_event_toolbar, 3);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.toolbar_title, 4);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.save_event, 5);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.edit_patient_text, 6);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.clear_name, 7);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.date_text, 8);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.select_date_btn, 9);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.edit_date_display, 10);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.progressbar_user_event_dialog, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editPatientNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.patientName.getValue()
            java.lang.String patientNameVal = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPatientNameInput);
            calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.UserEventsDialogViewModel viewModel = mViewModel;
            // viewModel != null
            final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPatientName = viewModel.getPatientName();
                // viewModel.patientName.setValue(patientName)
                if (viewModelPatientName != null) {
                    viewModelPatientName.setValue(patientNameVal);
                }
            }
        }
    };

    public DialogUserEventsEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: root at 0, the two bound views at 1 and 2, and the nine views with ids at 3 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogUserEventsEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives this binding one observable slot, index 0, which holds
        // the patientName LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tags that marked these two views as bound, once mapBindings has
        // consumed them.
        this.editPatientNameInput.setTag(null);
        this.leftIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only path to the listener setup in executeBindings; it also
                // matches 0x7, so the text is refreshed as well.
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
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.UserEventsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.UserEventsDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model as changed. notifyPropertyChanged(11) tells outside observers of
            // variable 11, and requestRebind schedules executeBindings to re-read patientName from
            // the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Any other slot returns false, so no rebind is
        // scheduled for it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPatientName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPatientName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPatientName, int fieldId) {
        // Only a whole-object change (BR._all), which is how LiveData updates are reported, marks
        // bit 0x1. Returning true makes the caller request a rebind.
        if (fieldId == calrazo.main.microlifeconnectedhealthplus.mlu.BR._all) {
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
            // Copies and clears the flags under the lock, so a change that arrives during the view
            // updates below sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.UserEventsDialogViewModel viewModel = mViewModel;
        java.lang.String viewModelPatientNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPatientName = null;

        // 0x7 covers bits 0x1 (patientName), 0x2 (viewModel) and 0x4 (full invalidate). Example:
        // after setViewModel the flags are 0x2, 0x2 & 0x7 is non-zero, so the name is re-read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.patientName
                    viewModelPatientName = viewModel.getPatientName();
                }
                // Runs even when viewModelPatientName is null, so an old LiveData is unregistered
                // when the model goes away. Updates are observed only while a lifecycle owner is
                // set on the binding.
                updateLiveDataRegistration(0, viewModelPatientName);

                if (viewModelPatientName != null) {
                    // read viewModel.patientName.getValue()
                    viewModelPatientNameGetValue = viewModelPatientName.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is already equal,
            // so the inverse listener's write-back does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPatientNameInput, viewModelPatientNameGetValue);
        }
        // Example: flags 0x2 from setViewModel give 0x2 & 0x4 equal to 0, so the watcher and click
        // listener are not attached again.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPatientNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPatientNameInputandroidTextAttrChanged);
            this.leftIcon.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.UserEventsDialogViewModel viewModel = mViewModel;
        // viewModel != null
        final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            // A click while no model is set does nothing.
            viewModel.dialogDismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.patientName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

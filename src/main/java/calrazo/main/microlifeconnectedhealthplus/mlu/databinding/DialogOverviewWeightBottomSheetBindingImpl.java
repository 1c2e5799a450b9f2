/*
 * Drives the weight overview bottom sheet from an OverviewBottomSheetViewModel. The integer in
 * visibilityStatus selects one picker group: 1 the weightNumberPicker and weightPointNumberPicker
 * pair with the unit label, 2 the bmi pair, 3 the bodyFat pair, 4 timePicker, 5 datePicker. It
 * also sets the texts of both buttons. setViewModel, the LiveData observer and invalidateAll only
 * set bits in mDirtyFlags and request a rebind; executeBindings consumes those bits to update the
 * views. A cancel-button click goes through mCallback152 to viewModel.toBack().
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel;

public class DialogOverviewWeightBottomSheetBindingImpl extends DialogOverviewWeightBottomSheetBinding implements calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title has an id without a binding expression; it gets slot 12 of the bindings
        // array.
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.weight_fat_time_date_title, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback152;

    public DialogOverviewWeightBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 and the twelve views at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogOverviewWeightBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 cancelBtn, 2 nextBtn, 3 and 4 the weight pair, 5 and 6 the bmi pair, 7
        // and 8 the bodyFat pair, 9 datePicker, 10 timePicker, 11 pickerUnit, 12 the title. The 1
        // passed first is the single observed field, visibilityStatus.
        super(bindingComponent, root, 1
            , (android.widget.NumberPicker) bindings[5]
            , (android.widget.NumberPicker) bindings[6]
            , (android.widget.NumberPicker) bindings[7]
            , (android.widget.NumberPicker) bindings[8]
            , (android.widget.Button) bindings[1]
            , (android.widget.DatePicker) bindings[9]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TimePicker) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.NumberPicker) bindings[4]
            );
        this.bmiNumberPicker.setTag(null);
        this.bmiPointNumberPicker.setTag(null);
        this.bodyFatNumberPicker.setTag(null);
        this.bodyFatPointNumberPicker.setTag(null);
        this.cancelBtn.setTag(null);
        this.datePicker.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // nextBtn is bound here, since its text follows the status, so it takes slot 2 rather than
        // appearing in sViewsWithIds.
        this.nextBtn.setTag(null);
        this.pickerUnit.setTag(null);
        this.timePicker.setTag(null);
        this.weightNumberPicker.setTag(null);
        this.weightPointNumberPicker.setTag(null);
        setRootTag(root);
        // listeners
        mCallback152 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 1);
        // The first rebind then sets all texts, visibilities and the click listener, even with no
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value. 0x4 alone passes every 0x7 check, and it
                // is the only bit that attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the viewModel variable id also sent to notifyPropertyChanged. Other ids return
        // false because this layout has no other variable.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read visibilityStatus from the new model and move the
            // observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the visibilityStatus LiveData; nothing else is observed.
                return onChangeViewModelVisibilityStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVisibilityStatus, int fieldId) {
        // fieldId 0 is a value change: it sets 0x1 and returns true so a rebind is scheduled.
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
            // Copy-and-clear under the lock, so a change arriving during binding sets fresh bits
            // and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cancelBtnText = null;
        String nextBtnText = null;
        int weightPickerVisibility = 0;
        int bodyFatPickerVisibility = 0;
        int bmiPickerVisibility = 0;
        int datePickerVisibility = 0;
        int timePickerVisibility = 0;
        OverviewBottomSheetViewModel viewModel = mViewModel;

        // Runs when any of 0x1 (value changed), 0x2 (model replaced) or 0x4 (full invalidate) is
        // set.
        if ((dirtyFlags & 0x7L) != 0) {
                MutableLiveData<Integer> viewModelVisibilityStatus = null;
                if (viewModel != null) {
                    // read viewModel.visibilityStatus
                    viewModelVisibilityStatus = viewModel.getVisibilityStatus();
                }
                // Moves the observer to the current LiveData, or removes it when there is none, so
                // a replaced model stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelVisibilityStatus);

                Integer viewModelVisibilityStatusValue = null;
                if (viewModelVisibilityStatus != null) {
                    // read viewModel.visibilityStatus.value
                    viewModelVisibilityStatusValue = viewModelVisibilityStatus.getValue();
                }
                // each visibility status shows its own group of pickers
                int status = ViewDataBinding.safeUnbox(viewModelVisibilityStatusValue);
                // A null value unboxes to 0, which matches no status. Every group is then hidden,
                // cancel reads back and next reads next.
                boolean statusIs1 = status == 1;
                boolean statusIs3 = status == 3;
                boolean statusIs5 = status == 5;
                boolean statusIs2 = status == 2;
                boolean statusIs4 = status == 4;
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs1) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs3) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs5) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs2) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs4) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // Status 1 gives the cancel string; any other status gives back.
                    cancelBtnText = (statusIs1) ? cancelBtn.getResources().getString(R.string.cancel) : cancelBtn.getResources().getString(R.string.back);
                    weightPickerVisibility = (statusIs1) ? 0 : 8;
                    bodyFatPickerVisibility = (statusIs3) ? 0 : 8;
                    // Status 5 shows datePicker and turns the next button into confirm. Status 4,
                    // for example, shows timePicker and keeps next.
                    nextBtnText = (statusIs5) ? nextBtn.getResources().getString(R.string.confirm) : nextBtn.getResources().getString(R.string.next);
                    datePickerVisibility = (statusIs5) ? 0 : 8;
                    bmiPickerVisibility = (statusIs2) ? 0 : 8;
                    timePickerVisibility = (statusIs4) ? 0 : 8;
        }
        if ((0x7L & dirtyFlags) != 0) {
            // Each number-picker pair shares one visibility, and pickerUnit follows the weight
            // pair. For example, status 2 shows only the two bmi pickers; 0 is View.VISIBLE and 8
            // is View.GONE.
            this.bmiNumberPicker.setVisibility(bmiPickerVisibility);
            this.bmiPointNumberPicker.setVisibility(bmiPickerVisibility);
            this.bodyFatNumberPicker.setVisibility(bodyFatPickerVisibility);
            this.bodyFatPointNumberPicker.setVisibility(bodyFatPickerVisibility);
            TextViewBindingAdapter.setText(this.cancelBtn, cancelBtnText);
            this.datePicker.setVisibility(datePickerVisibility);
            TextViewBindingAdapter.setText(this.nextBtn, nextBtnText);
            this.pickerUnit.setVisibility(weightPickerVisibility);
            this.timePicker.setVisibility(timePickerVisibility);
            this.weightNumberPicker.setVisibility(weightPickerVisibility);
            this.weightPointNumberPicker.setVisibility(weightPickerVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidate. The callback reads mViewModel when clicked, so a
            // new model needs no re-attach.
            this.cancelBtn.setOnClickListener(mCallback152);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel viewModel = mViewModel;


        // With no view model the click does nothing. sourceId needn't be checked since
        // mCallback152, created with id 1, is the only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.toBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

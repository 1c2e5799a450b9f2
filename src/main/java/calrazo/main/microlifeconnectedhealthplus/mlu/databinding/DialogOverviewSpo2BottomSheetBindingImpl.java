/*
 * Drives the SpO2 overview bottom sheet from an OverviewBottomSheetViewModel. The integer in its
 * visibilityStatus LiveData picks which single input is visible: 1 spo2NumberPicker, 2
 * pulNumberPicker, 3 piNumberPicker, 4 timePicker, 5 datePicker. The same status decides whether
 * the unit label shows and whether the cancel button reads cancel or back. setViewModel, the
 * LiveData observer and invalidateAll only set bits in mDirtyFlags and request a rebind;
 * executeBindings later consumes those bits and pushes the derived values onto the views. A
 * cancel-button click is routed through mCallback154 to viewModel.toBack().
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

public class DialogOverviewSpo2BottomSheetBindingImpl extends DialogOverviewSpo2BottomSheetBinding implements calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included in this one, so mapBindings receives null for them.
        sIncludes = null;
        // These views have ids but no binding expression; their ids are mapped to slots 8 and 9 of
        // the bindings array so the base class can still expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.spo2_dialog_title, 8);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.next_btn, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback154;

    public DialogOverviewSpo2BottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array (indexes 0 to 9), with the root at 0 and each view at
        // its slot, before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogOverviewSpo2BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only visibilityStatus, registered as local field
        // 0 in executeBindings. Each cast must match the view type at that slot, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.DatePicker) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.NumberPicker) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.NumberPicker) bindings[2]
            , (android.widget.TimePicker) bindings[6]
            );
        this.cancelBtn.setTag(null);
        this.datePicker.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.piNumberPicker.setTag(null);
        this.pickerUnit.setTag(null);
        this.pulNumberPicker.setTag(null);
        this.spo2NumberPicker.setTag(null);
        this.timePicker.setTag(null);
        setRootTag(root);
        // listeners
        mCallback154 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first rebind sets texts, visibilities and the click
        // listener, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value. 0x4 alone
                // still passes every 0x7 check, and it is the only bit that attaches the click
                // listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones value a new instance
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id this binding uses for the viewModel variable, the same one sent to
        // notifyPropertyChanged. Any other id returns false so the caller knows this layout has no
        // such variable; a wrong object type for id 11 fails at the cast.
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
            // 0x2 records a replaced view model; the next executeBindings re-reads its
            // visibilityStatus and re-registers the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the visibilityStatus LiveData registered in executeBindings;
                // other local ids are not observed and return false.
                return onChangeViewModelVisibilityStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVisibilityStatus, int fieldId) {
        // Sets 0x1 and returns true so the base class schedules a rebind; other field ids are
        // ignored.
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
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views are being updated therefore sets new bits and gets its own pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cancelBtnText = null;
        int spo2NumberPickerVisibility = 0;
        int piNumberPickerVisibility = 0;
        int pulNumberPickerVisibility = 0;
        int datePickerVisibility = 0;
        int timePickerVisibility = 0;
        int pickerUnitVisibility = 0;
        boolean statusIs1 = false;
        boolean statusIs2 = false;
        OverviewBottomSheetViewModel viewModel = mViewModel;

        // 0x7 covers the three input bits: 0x1 the LiveData value changed, 0x2 the view model was
        // replaced, 0x4 a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {
                MutableLiveData<Integer> viewModelVisibilityStatus = null;
                if (viewModel != null) {
                    // read viewModel.visibilityStatus
                    viewModelVisibilityStatus = viewModel.getVisibilityStatus();
                }
                // Re-registering moves the observer to the current view model's LiveData, or drops
                // it when either is null, so an old view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelVisibilityStatus);

                Integer viewModelVisibilityStatusValue = null;
                if (viewModelVisibilityStatus != null) {
                    // read viewModel.visibilityStatus.value
                    viewModelVisibilityStatusValue = viewModelVisibilityStatus.getValue();
                }
                // each visibility status shows its own picker
                int status = ViewDataBinding.safeUnbox(viewModelVisibilityStatusValue);
                // safeUnbox turns a null value into 0, so with no view model or no value every
                // status test is false. All pickers and the unit label are then hidden, and the
                // cancel button reads back.
                statusIs1 = status == 1;
                boolean statusIs3 = status == 3;
                boolean statusIs5 = status == 5;
                statusIs2 = status == 2;
                boolean statusIs4 = status == 4;
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs1) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs3) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs5) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs2) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(statusIs4) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // For example, status 1 gives the cancel string and a visible
                    // spo2NumberPicker, while any other status gives the back string. Visibility 0
                    // is View.VISIBLE and 8 is View.GONE.
                    cancelBtnText = (statusIs1) ? cancelBtn.getResources().getString(R.string.cancel) : cancelBtn.getResources().getString(R.string.back);
                    spo2NumberPickerVisibility = (statusIs1) ? 0 : 8;
                    piNumberPickerVisibility = (statusIs3) ? 0 : 8;
                    datePickerVisibility = (statusIs5) ? 0 : 8;
                    timePickerVisibility = (statusIs4) ? 0 : 8;
                    pulNumberPickerVisibility = (statusIs2) ? 0 : 8;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                    // the unit label is shown for the SpO2 and pulse pickers
                    boolean pickerUnitShown = (statusIs1) ? true : statusIs2;
                if((dirtyFlags & 0x7L) != 0) {
                    if(pickerUnitShown) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // Status 1 or 2 makes the label visible; status 3, for instance, hides it
                    // while piNumberPicker is shown.
                    pickerUnitVisibility = (pickerUnitShown) ? 0 : 8;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full invalidate attaches the listener. A new view model doesn't need it
            // re-attached, because the callback reads mViewModel at click time.
            this.cancelBtn.setOnClickListener(mCallback154);
        }
        if ((0x7L & dirtyFlags) != 0) {
            // The cancel text and all six visibilities are written together whenever any input bit
            // is set.
            TextViewBindingAdapter.setText(this.cancelBtn, cancelBtnText);
            this.datePicker.setVisibility(datePickerVisibility);
            this.piNumberPicker.setVisibility(piNumberPickerVisibility);
            this.pickerUnit.setVisibility(pickerUnitVisibility);
            this.pulNumberPicker.setVisibility(pulNumberPickerVisibility);
            this.spo2NumberPicker.setVisibility(spo2NumberPickerVisibility);
            this.timePicker.setVisibility(timePickerVisibility);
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


        // mViewModel is read once, at click time, and with no view model the click does nothing.
        // sourceId isn't checked because cancelBtn's callback, created with id 1, is the only one.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.toBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

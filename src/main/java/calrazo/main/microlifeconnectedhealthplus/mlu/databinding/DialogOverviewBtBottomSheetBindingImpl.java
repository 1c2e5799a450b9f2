/*
 * Drives a bottom-sheet layout from an OverviewBottomSheetViewModel's visibilityStatus LiveData:
 * status 1 shows the two number pickers and the unit label, 2 shows the time picker, and 3 or more
 * shows the date picker and changes the next button's text to confirm. setViewModel, LiveData
 * changes and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings consumes
 * those bits under the lock, re-observes the LiveData and writes visibilities and button texts.
 * Cancel clicks call the view model's toBack.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * The Listener interface lets the one click callback object route cancel clicks back into
 * _internalCallbackOnClick on this binding.
 */
public class DialogOverviewBtBottomSheetBindingImpl extends DialogOverviewBtBottomSheetBinding implements calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener.Listener {

    /**
     * Null means this layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only bt_time_date_title is located by id, into slot 8; it has no bound expression, so
        // the constructor neither clears its tag nor updates it later.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_time_date_title, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public DialogOverviewBtBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root ConstraintLayout, 1 to 7 are the views with bound expressions,
        // and 8 is the title found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogOverviewBtBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the LiveData; the casts follow the superclass
        // parameter order, so bindings[3] becomes btNumberPicker, bindings[8] btTimeDateTitle,
        // bindings[1] cancelBtn and bindings[2] nextBtn.
        super(bindingComponent, root, 1
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[1]
            , (android.widget.DatePicker) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TimePicker) bindings[6]
            );
        // Tags that served to locate views are cleared once each view is held in a field.
        this.btNumberPicker.setTag(null);
        this.btPointNumberPicker.setTag(null);
        this.cancelBtn.setTag(null);
        this.datePicker.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtn.setTag(null);
        this.pickerUnit.setTag(null);
        this.timePicker.setTag(null);
        // Links the root view to this binding so lookups on the root return it.
        setRootTag(root);
        // listeners
        mCallback10 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches mCallback10, whose source id is 1,
        // and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones starting value; that bit alone passes every
                // 0x7 test below and also triggers the listener setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After executeBindings clears the field only bits 0 to 2 can be set again, so nonzero
            // means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 matches the id setViewModel notifies; other ids store nothing and return false.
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
        // Null is accepted and later reads as status 0; bit 1 marks the change before observers
        // are notified and a rebind is scheduled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the visibilityStatus slot registered in executeBindings; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVisibilityStatus, int fieldId) {
        switch (fieldId) {
            // A LiveData value change reports BR._all; bit 0 is set and true asks for another
            // pass.
            case calrazo.main.microlifeconnectedhealthplus.mlu.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a change that lands mid-pass sets fresh
            // bits rather than being cleared with the snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelVisibilityStatus = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel viewModel = mViewModel;
        int viewModelVisibilityStatusOneViewVISIBLEViewGONE = 0;
        int viewModelVisibilityStatusThreeViewVISIBLEViewGONE = 0;
        java.lang.String cancelBtnAndroidStringCancelCancelBtnAndroidStringBackViewModelVisibilityStatusOne = null;
        java.lang.String nextBtnAndroidStringConfirmNextBtnAndroidStringNextViewModelVisibilityStatusThree = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus = 0;
        boolean viewModelVisibilityStatusTwo = false;
        boolean boolViewModelVisibilityStatusOne = false;
        boolean boolViewModelVisibilityStatusThree = false;
        int viewModelVisibilityStatusTwoViewVISIBLEViewGONE = 0;

        // Any of bit 0 (status), bit 1 (view model) or bit 2 (full rebind) forces the status to be
        // re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.visibilityStatus
                    viewModelVisibilityStatus = viewModel.getVisibilityStatus();
                }
                // Runs even with a null view model, which drops any earlier observer so a previous
                // view model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelVisibilityStatus);


                // A null LiveData or null value leaves the status at 0: both number pickers, the
                // unit, time and date pickers are hidden, next reads next and cancel reads back.
                if (viewModelVisibilityStatus != null) {
                    // read viewModel.visibilityStatus.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityStatus.getValue());
                }


                // read androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus == 1
                boolViewModelVisibilityStatusOne = (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus) == (1);
                // read androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus >= 3
                boolViewModelVisibilityStatusThree = (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus) >= (3);
                // read androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus == 2
                viewModelVisibilityStatusTwo = (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus) == (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(boolViewModelVisibilityStatusOne) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(boolViewModelVisibilityStatusThree) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVisibilityStatusTwo) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // viewModel.visibilityStatus.getValue() == 1 ? @string/cancel : @string/back
                cancelBtnAndroidStringCancelCancelBtnAndroidStringBackViewModelVisibilityStatusOne = boolViewModelVisibilityStatusOne ? cancelBtn.getResources().getString(R.string.cancel) : cancelBtn.getResources().getString(R.string.back);


                // Worked example: status 5 fails the tests for 1 and 2 but passes >= 3, so only
                // datePicker shows, nextBtn reads confirm and cancelBtn reads back.
                viewModelVisibilityStatusOneViewVISIBLEViewGONE = boolViewModelVisibilityStatusOne ? View.VISIBLE : View.GONE;


                // viewModel.visibilityStatus.getValue() >= 3 ? @string/confirm : @string/next
                nextBtnAndroidStringConfirmNextBtnAndroidStringNextViewModelVisibilityStatusThree = boolViewModelVisibilityStatusThree ? nextBtn.getResources().getString(R.string.confirm) : nextBtn.getResources().getString(R.string.next);
                // Status 3 and every higher value share this visibility, unlike the exact matches
                // used for 1 and 2.
                viewModelVisibilityStatusThreeViewVISIBLEViewGONE = boolViewModelVisibilityStatusThree ? View.VISIBLE : View.GONE;
                viewModelVisibilityStatusTwoViewVISIBLEViewGONE = viewModelVisibilityStatusTwo ? View.VISIBLE : View.GONE;
        }

        // pickerUnit takes the same status-1 value as both number pickers, so it is hidden
        // whenever they are.
        if ((dirtyFlags & 0x7L) != 0) {
            this.btNumberPicker.setVisibility(viewModelVisibilityStatusOneViewVISIBLEViewGONE);
            this.btPointNumberPicker.setVisibility(viewModelVisibilityStatusOneViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelBtn, cancelBtnAndroidStringCancelCancelBtnAndroidStringBackViewModelVisibilityStatusOne);
            this.datePicker.setVisibility(viewModelVisibilityStatusThreeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextBtn, nextBtnAndroidStringConfirmNextBtnAndroidStringNextViewModelVisibilityStatusThree);
            this.pickerUnit.setVisibility(viewModelVisibilityStatusOneViewVISIBLEViewGONE);
            this.timePicker.setVisibility(viewModelVisibilityStatusTwoViewVISIBLEViewGONE);
        }
        // The listener does not depend on status or view model, so it is set only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelBtn.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read when the click happens; if none is set the click is ignored, and
        // sourceId is not checked since there is one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toBack();
        }
    }
    // dirty flag: bit 0 viewModel.visibilityStatus, bit 1 viewModel, bit 2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

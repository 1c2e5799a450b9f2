/*
 * Keeps a bottom-sheet layout in step with an OverviewBottomSheetViewModel. The integer in the
 * view model's visibilityStatus LiveData decides which pickers and titles are visible and whether
 * the cancel button reads cancel or back, and a cancel click calls the view model's toBack.
 * setViewModel, a LiveData change and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, re-registers the
 * LiveData observer, unboxes the current status and writes the results to the views. The click
 * listener is attached only on a full rebind, which the constructor starts.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Implementing OnClickListener.Listener lets the single callback object built in the constructor
 * hand clicks back to _internalCallbackOnClick here, where mViewModel is read at click time rather
 * than when the listener was attached.
 */
public class DialogOverviewBpmBottomSheetBindingImpl extends DialogOverviewBpmBottomSheetBinding implements calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener.Listener {

    /**
     * Null means the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the next button is looked up by its id, landing in slot 11 of the bindings array;
        // the other slots are filled from tags on views that carry expressions, and nextBtn is the
        // one mapped view whose tag the constructor does not clear.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.next_btn, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public DialogOverviewBpmBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots, 0 to 11: slot 0 is the root ConstraintLayout, 1 to 10 are the
        // views with bound expressions and 11 is the next button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogOverviewBpmBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which executeBindings uses for the
        // visibilityStatus LiveData; each cast takes a view by slot, in the order the superclass
        // constructor lists its parameters rather than in slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.NumberPicker) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.DatePicker) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.NumberPicker) bindings[5]
            , (android.widget.NumberPicker) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TimePicker) bindings[6]
            );
        // The tags that mapBindings used to find views are cleared once each view is held in a
        // field.
        this.cancelBtn.setTag(null);
        this.daNumberPicker.setTag(null);
        this.daTitle.setTag(null);
        this.datePicker.setTag(null);
        this.datePulTimeTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickerUnit.setTag(null);
        this.pulNumberPicker.setTag(null);
        this.sysNumberPicker.setTag(null);
        this.sysTitle.setTag(null);
        this.timePicker.setTag(null);
        // Links the root view to this binding, so binding lookups on the root view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback6 = new calrazo.main.microlifeconnectedhealthplus.mlu.generated.callback.OnClickListener(this, 1);
        // The click callback created just above carries source id 1, its only one; invalidateAll
        // then sets the full-rebind bit so the first executeBindings attaches that listener and
        // sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing it also replaces the all-ones starting value of
                // mDirtyFlags; because every view update tests the mask 0x7, this single bit is
                // enough to refresh everything and attach the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits 0 to 2 are ever set on the field after executeBindings clears it, so any
            // nonzero value means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the same variable id that setViewModel passes to notifyPropertyChanged; for any
        // other id nothing is stored and false is returned.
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
        // A null view model is accepted, and executeBindings then reads a status of 0. Bit 1
        // records the change, notifyPropertyChanged(11) informs property observers, and
        // requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one executeBindings registers with updateLiveDataRegistration(0, ...); no
        // other slot exists, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibilityStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVisibilityStatus, int fieldId) {
        switch (fieldId) {
            // A LiveData change arrives with BR._all as the field id; setting bit 0 and returning
            // true makes the binding schedule another executeBindings pass.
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
            // The flags are copied and cleared under the lock so that a change arriving while
            // views are being updated sets new bits and triggers another pass instead of being
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cancelBtnAndroidStringCancelCancelBtnAndroidStringBackViewModelVisibilityStatusOne = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelVisibilityStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus = 0;
        boolean boolViewModelVisibilityStatusOne = false;
        boolean boolViewModelVisibilityStatusThree = false;
        boolean boolViewModelVisibilityStatusTwo = false;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.OverviewBottomSheetViewModel viewModel = mViewModel;
        boolean boolViewModelVisibilityStatusFour = false;
        boolean boolViewModelVisibilityStatusOneOrTwo = false;
        int viewModelVisibilityStatusOneViewVISIBLEViewGONE = 0;
        int viewModelVisibilityStatusThreeViewVISIBLEViewGONE = 0;
        int viewModelVisibilityStatusTwoViewVISIBLEViewGONE = 0;
        int viewModelVisibilityStatusFourViewVISIBLEViewGONE = 0;
        int viewModelVisibilityStatusOneViewGONEViewVISIBLE = 0;
        int viewModelVisibilityStatusOneOrTwoViewVISIBLEViewGONE = 0;

        // Mask 0x7 covers a status change, a new view model and a full rebind; if none of them is
        // set, no value is read and no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.visibilityStatus
                    viewModelVisibilityStatus = viewModel.getVisibilityStatus();
                }
                // Runs even when the view model is null, so the observer moves to the current
                // LiveData, or is dropped when there is none, before its value is read.
                updateLiveDataRegistration(0, viewModelVisibilityStatus);


                // safeUnbox gives 0 for a null value, and a missing LiveData leaves 0 too; status
                // 0 matches none of 1 to 4, so every status-dependent picker and title is hidden,
                // datePulTimeTitle stays visible and the cancel button reads back.
                if (viewModelVisibilityStatus != null) {
                    // read viewModel.visibilityStatus.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityStatus.getValue());
                }


                // read androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus == 1
                boolViewModelVisibilityStatusOne = (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus) == (1);
                // read androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus == 3
                boolViewModelVisibilityStatusThree = (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus) == (3);
                // read androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus == 2
                boolViewModelVisibilityStatusTwo = (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus) == (2);
                // read androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus == 4
                boolViewModelVisibilityStatusFour = (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityStatus) == (4);
            if((dirtyFlags & 0x7L) != 0) {
                if(boolViewModelVisibilityStatusOne) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(boolViewModelVisibilityStatusThree) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(boolViewModelVisibilityStatusTwo) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(boolViewModelVisibilityStatusFour) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // viewModel.visibilityStatus.getValue() == 1 ? @string/cancel : @string/back
                cancelBtnAndroidStringCancelCancelBtnAndroidStringBackViewModelVisibilityStatusOne = boolViewModelVisibilityStatusOne ? cancelBtn.getResources().getString(R.string.cancel) : cancelBtn.getResources().getString(R.string.back);


                // Worked example: status 1 shows sysNumberPicker, sysTitle, daNumberPicker and
                // daTitle and hides datePulTimeTitle; status 2 shows pulNumberPicker, 3 shows
                // timePicker and 4 shows datePicker, each of those with datePulTimeTitle visible.
                viewModelVisibilityStatusOneViewVISIBLEViewGONE = boolViewModelVisibilityStatusOne ? View.VISIBLE : View.GONE;
                viewModelVisibilityStatusThreeViewVISIBLEViewGONE = boolViewModelVisibilityStatusThree ? View.VISIBLE : View.GONE;
                viewModelVisibilityStatusFourViewVISIBLEViewGONE = boolViewModelVisibilityStatusFour ? View.VISIBLE : View.GONE;
                viewModelVisibilityStatusOneViewGONEViewVISIBLE = boolViewModelVisibilityStatusOne ? View.GONE : View.VISIBLE;
                viewModelVisibilityStatusTwoViewVISIBLEViewGONE = boolViewModelVisibilityStatusTwo ? View.VISIBLE : View.GONE;
        }
        // The ternary acts as an OR of the status-1 and status-2 tests, so for status 3 or 4 the
        // unit label is hidden while the time or date picker shows.
        if ((dirtyFlags & 0x7L) != 0) {
            // the unit is shown for status 1 or 2
            boolViewModelVisibilityStatusOneOrTwo = boolViewModelVisibilityStatusOne ? true : boolViewModelVisibilityStatusTwo;
            if ((dirtyFlags & 0x7L) != 0) {
                if(boolViewModelVisibilityStatusOneOrTwo) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            viewModelVisibilityStatusOneOrTwoViewVISIBLEViewGONE = boolViewModelVisibilityStatusOneOrTwo ? View.VISIBLE : View.GONE;
        }

        // The listener does not depend on the view model, so it is attached only on a full rebind;
        // a status or view-model change alone leaves it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelBtn.setOnClickListener(mCallback6);
        }
        // Every value written here was computed from one status read in the same pass, so the
        // views never show a mix of two statuses.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelBtn, cancelBtnAndroidStringCancelCancelBtnAndroidStringBackViewModelVisibilityStatusOne);
            this.daNumberPicker.setVisibility(viewModelVisibilityStatusOneViewVISIBLEViewGONE);
            this.daTitle.setVisibility(viewModelVisibilityStatusOneViewVISIBLEViewGONE);
            this.datePicker.setVisibility(viewModelVisibilityStatusFourViewVISIBLEViewGONE);
            this.datePulTimeTitle.setVisibility(viewModelVisibilityStatusOneViewGONEViewVISIBLE);
            this.pickerUnit.setVisibility(viewModelVisibilityStatusOneOrTwoViewVISIBLEViewGONE);
            this.pulNumberPicker.setVisibility(viewModelVisibilityStatusTwoViewVISIBLEViewGONE);
            this.sysNumberPicker.setVisibility(viewModelVisibilityStatusOneViewVISIBLEViewGONE);
            this.sysTitle.setVisibility(viewModelVisibilityStatusOneViewVISIBLEViewGONE);
            this.timePicker.setVisibility(viewModelVisibilityStatusThreeViewVISIBLEViewGONE);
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



        // With no view model set the click does nothing; sourceId is not consulted because this
        // binding has one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toBack();
        }
    }
    // dirty flag: bit 0 viewModel.visibilityStatus, bit 1 viewModel, bit 2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

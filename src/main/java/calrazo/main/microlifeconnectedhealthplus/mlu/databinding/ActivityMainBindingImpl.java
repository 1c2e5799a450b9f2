/*
 * Keeps the toolbar title of activity_main in step with the view model's current fragment type.
 * The constructor maps ten views into an array, passes slots 1 to 9 to the parent and calls
 * invalidateAll. setViewModel stores the model, marks bit 0x2 and requests a rebind.
 * executeBindings reads currentFragmentType and registers it as LiveData slot 0, so that later
 * value changes reach onFieldChange and set bit 0x1. It then writes the text of the current value
 * into toolbarTitle, or null when the model, the LiveData or the value is missing.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Maps the views of activity_main by id; the toolbar title shows the view model's current fragment type.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is mapped to the array slot its view lands in; there are no included
        // layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_navigation, 1);
        sViewsWithIds.put(R.id.contact_btn_select_contact, 2);
        sViewsWithIds.put(R.id.main_add_icon, 3);
        sViewsWithIds.put(R.id.main_ble_status_icon, 4);
        sViewsWithIds.put(R.id.main_left_icon, 5);
        sViewsWithIds.put(R.id.main_progress_bar, 6);
        sViewsWithIds.put(R.id.main_toolbar, 7);
        sViewsWithIds.put(R.id.menu_frame, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 holds the root, and indexes 1 to 9 hold the ids put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one slot used by updateLiveDataRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The marker tag is cleared after mapping, and setRootTag then binds the root to this
        // object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone still falls inside the 0x7 mask that executeBindings checks, so
                // the first pass writes the title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the lock that setViewModel, onChange and executeBindings
            // use to write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the same id that setViewModel passes to notifyPropertyChanged; any other id
        // returns false.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.MainActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any bit already pending, such as 0x1 from a LiveData change.
            mDirtyFlags |= 0x2L;
        }
        // This notifies callbacks on this binding that property 11 changed.
        notifyPropertyChanged(11);
        // This schedules executeBindings, which reads currentFragmentType again from the new
        // model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings, so the cast matches that
                // registration.
                return onChangeViewModelCurrentFragmentType((androidx.lifecycle.MutableLiveData<calrazo.main.microlifeconnectedhealthplus.mlu.utils.CurrentFragmentType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentFragmentType(androidx.lifecycle.MutableLiveData<calrazo.main.microlifeconnectedhealthplus.mlu.utils.CurrentFragmentType> ViewModelCurrentFragmentType, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other field id returns false and marks
        // nothing.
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
            // The flags are copied and reset under the lock, so a change during this pass marks
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so the whole pass uses the same model reference.
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.MainActivityViewModel viewModel = mViewModel;
        calrazo.main.microlifeconnectedhealthplus.mlu.utils.CurrentFragmentType viewModelCurrentFragmentTypeGetValue = null;

        // The mask 0x7 covers all three bits, so invalidateAll, setViewModel and a LiveData change
        // each lead here; for example, dirty 0x2 gives 0x2 & 0x7 = 0x2, which is not zero.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.MutableLiveData<calrazo.main.microlifeconnectedhealthplus.mlu.utils.CurrentFragmentType> viewModelCurrentFragmentType = null;
                if (viewModel != null) {
                    // read viewModel.currentFragmentType
                    viewModelCurrentFragmentType = viewModel.getCurrentFragmentType();
                }
                // This is called even with null, which drops the observer on any LiveData
                // previously held in slot 0, so a replaced model no longer drives the title.
                updateLiveDataRegistration(0, viewModelCurrentFragmentType);

                // A model whose LiveData is null leaves the value null, and the title is then
                // cleared below.
                if (viewModelCurrentFragmentType != null) {
                    // read viewModel.currentFragmentType.getValue()
                    viewModelCurrentFragmentTypeGetValue = viewModelCurrentFragmentType.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            if (viewModelCurrentFragmentTypeGetValue != null) {
                // The text comes from CurrentFragmentType's own getValue, a different call from
                // the LiveData.getValue above.
                this.toolbarTitle.setText(viewModelCurrentFragmentTypeGetValue.getValue());
            }
            else {
                // The title is cleared when the model, its LiveData or the current value is null,
                // rather than keeping an old title.
                this.toolbarTitle.setText((CharSequence) null);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentFragmentType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

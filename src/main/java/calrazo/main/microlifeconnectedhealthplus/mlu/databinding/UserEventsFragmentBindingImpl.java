/*
 * Keeps the user event list on screen in step with the LiveData of UserEventsViewModel.
 * setViewModel marks bit 0x2 and schedules a rebind. executeBindings reads listEventData,
 * registers an observer on it in slot 0, and passes its current list to
 * bindRecyclerViewWithUserEvents. When that LiveData changes, onFieldChange marks bit 0x1, so the
 * next pass hands over the new list. Bit 0x4 forces a full rebind.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Hands the view model's event list to the list's adapter through bindRecyclerViewWithUserEvents, again on each change.
 */
public class UserEventsFragmentBindingImpl extends UserEventsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the add button is mapped by id. The list carries an expression and is found by its
        // binding tag in slot 1.
        sViewsWithIds.put(R.id.overview_add_event_btn, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public UserEventsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserEventsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; slot 0 holds the LiveData registration made in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.userEventsRecyclerview.setTag(null);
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
        // 11 is the id taken for viewModel. Other ids return false.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set before requestRebind so the next pass sees 0x2, reads the new view
            // model's LiveData and moves the registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only slot, and executeBindings registers only listEventData there, so
            // the cast matches what was registered.
            case 0 :
                return onChangeViewModelListEventData((androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListEventData(androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent>> ViewModelListEventData, int fieldId) {
        // A LiveData change is reported with BR._all. Returning true lets the base class schedule
        // the rebind that the 0x1 bit asks for.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent>> viewModelListEventData = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel viewModel = mViewModel;
        java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent> viewModelListEventDataGetValue = null;

        // 0x7 covers a LiveData change, a new view model and a full rebind; any of them rereads
        // the list.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.listEventData
                    viewModelListEventData = viewModel.getListEventData();
                }
                // This runs even when viewModelListEventData is null, which removes the old
                // observer, so a replaced view model no longer drives this list. Updates arrive
                // only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelListEventData);


                // getValue returns null until the LiveData first holds a value, and the adapter
                // then receives null. Example: three events give the adapter that list. A later
                // setValue with four events triggers onFieldChange, which sets 0x1, and the next
                // pass hands over all four.
                if (viewModelListEventData != null) {
                    // read viewModel.listEventData.getValue()
                    viewModelListEventDataGetValue = viewModelListEventData.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindRecyclerViewWithUserEvents(this.userEventsRecyclerview, viewModelListEventDataGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelListEventData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

/*
 * Binds a HomeViewModel to the home RecyclerView of item_overview_home. setViewModel stores the
 * model, sets dirty bit 0x2 and requests a rebind. executeBindings then reads
 * viewModel.getDataItem(), registers that LiveData in local field slot 0, and passes its current
 * list to BindingAdapterKt.bindRecyclerViewWithHome. When that LiveData changes later,
 * onFieldChange sets bit 0x1 so the next pass reloads the list. Each access to mDirtyFlags happens
 * under the instance lock.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemOverviewHomeBindingImpl extends ItemOverviewHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because neither the root nor the RecyclerView is looked up by id alone; both reach the
     * bindings array through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOverviewHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemOverviewHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the dataItem LiveData that executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.homeRecyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 marks the model itself as changed; notifyPropertyChanged(11) also tells
        // observers of this binding's view-model property.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; any other slot returns false and causes no
                // rebind.
                return onChangeViewModelDataItem((androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HomeDataItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataItem(androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HomeDataItem>> ViewModelDataItem, int fieldId) {
        // fieldId 0 means the whole value changed; returning true tells the base class to schedule
        // a rebind.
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel viewModel = mViewModel;
        java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HomeDataItem> viewModelDataItemGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.adapter.HomeDataItem>> viewModelDataItem = null;

        // Mask 0x7 covers all three flags, so a new list, a new model or a full invalidate each
        // refresh the list. For example, setViewModel leaves 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dataItem
                    viewModelDataItem = viewModel.getDataItem();
                }
                // This runs even when the LiveData is null. That drops any earlier registration in
                // slot 0, so an old model's list stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelDataItem);

                if (viewModelDataItem != null) {
                    // read viewModel.dataItem.getValue()
                    viewModelDataItemGetValue = viewModelDataItem.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModelDataItemGetValue stays null when the model, its LiveData or the value is
            // null, and the adapter receives null in that case.
            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindRecyclerViewWithHome(this.homeRecyclerView, viewModelDataItemGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

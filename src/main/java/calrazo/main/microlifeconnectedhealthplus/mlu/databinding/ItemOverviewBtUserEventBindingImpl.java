/*
 * A row binding whose root is a ConstraintLayout holding one TextView, found through the id
 * bt_event_list. The constructor maps the view tree into a bindings array, passes the TextView to
 * the superclass, clears the root's tag, then marks everything dirty and requests a rebind.
 * setVariable routes two variable ids to setters that just store the value. executeBindings only
 * zeroes the dirty flags, so no view content is written from here.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemOverviewBtUserEventBindingImpl extends ItemOverviewBtUserEventBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills: bt_event_list goes to slot 1,
     * and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bt_event_list, 1);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOverviewBtUserEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns an array of 2 slots, one for the root and one for the
        // id'd TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemOverviewBtUserEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carried so mapBindings could find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the full-invalidation flag, so hasPendingBindings reports
                // true until executeBindings resets it.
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
        // An unmatched id returns false, which tells the caller that this binding has no such
        // variable.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel) variable);
        }
        else if (3 == variableId) {
            setBt((calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setBt(calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent Bt) {
        this.mBt = Bt;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset here; neither mViewModel nor mBt is read, and no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

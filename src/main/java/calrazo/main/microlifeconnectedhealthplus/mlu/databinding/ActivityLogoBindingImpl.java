/*
 * Holds the root ConstraintLayout of activity_logo and a LogoViewModel reference. setVariable
 * routes id 11 to setViewModel, which only stores the model. executeBindings reads nothing from
 * the model, so no view is updated from it. The constructor's invalidateAll sets bit 0x2 and
 * requests a rebind, and executeBindings consumes the bits under the object lock.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Stores the view model; no view reads it.
 */
public class ActivityLogoBindingImpl extends ActivityLogoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-mapped views, so the mapped array holds only the root in
        // slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 gives one slot for the root; the layout has no other mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityLogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The marker tag is cleared after mapping, and setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x2 discards any earlier bits, and one set bit is enough for
                // hasPendingBindings to report pending work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are checked under the lock that the writers hold, so a half-finished reset
            // is never seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11 is handled. The cast throws ClassCastException for another type, while null
        // passes through and clears the model.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.LogoViewModel) variable);
        }
        else {
            // Unknown ids return false, so callers can tell that the variable does not exist in
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.LogoViewModel ViewModel) {
        // Only the field changes: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing that would need one.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No LiveData or observable field is registered, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock before the pass runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

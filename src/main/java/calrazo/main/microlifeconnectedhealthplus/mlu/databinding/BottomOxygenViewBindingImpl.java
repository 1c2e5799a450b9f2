/*
 * Ties the views of the bottom_oxygen_view layout, which declares no variables or expressions, to
 * the fields of BottomOxygenViewBinding. The public constructor has mapBindings walk the root and
 * fill a nine-slot array, and the private constructor casts each slot into a base-class field.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object lock:
 * the first sets it, the second reads it and the third clears it.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Maps the views of bottom_oxygen_view by id; no expressions.
 */
public class BottomOxygenViewBindingImpl extends BottomOxygenViewBinding {

    /**
     * Null because the layout includes no other layouts; mapBindings still takes it as its include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the bindings array. The root is not listed because
     * mapBindings always puts it in slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circle_spo_data, 1);
        sViewsWithIds.put(R.id.mTaskScoreBar, 2);
        sViewsWithIds.put(R.id.progress_bar_time_label, 3);
        sViewsWithIds.put(R.id.progress_bar_time_text, 4);
        sViewsWithIds.put(R.id.spo2_pi_data, 5);
        sViewsWithIds.put(R.id.spo2_pul_data, 6);
        sViewsWithIds.put(R.id.spo2_save_button, 7);
        sViewsWithIds.put(R.id.wave_view, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public BottomOxygenViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array length: slot 0 for the root plus slots 1 to 8. It must stay one above
        // the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomOxygenViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. Each cast must match the view's type in
        // the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.WaveView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only bit 0, the single flag in the mapping below, marks a full rebind.
        // requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Always false, because the layout declares no variables, so every variable id is refused.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock so that hasPendingBindings reports false
        // afterwards. With no expressions, no view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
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
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}

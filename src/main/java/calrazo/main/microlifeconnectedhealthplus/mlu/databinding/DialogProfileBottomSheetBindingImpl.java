/*
 * Concrete binding for the profile dialog. It maps each view with an id in the layout to a slot in
 * an index array and passes the cast views to the parent constructor. It registers no observable
 * fields (local field count 0), and executeBindings only clears the dirty flags. As a result, the
 * view model stored by setViewModel is never read here and never pushes values to the views; the
 * fragment or dialog must drive the pickers and labels itself.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogProfileBottomSheetBindingImpl extends DialogProfileBottomSheetBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array that mapBindings fills; index 0 is
     * reserved for the root ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indices must match the casts in the private constructor (for example, 1 becomes
        // cancelBtnProfile), or the wrong view is cast and a ClassCastException follows.
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.cancel_btn_profile, 1);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.profile_title, 2);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.confirm_btn_profile, 3);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.profile_picker_left, 4);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.profile_unit_center, 5);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.profile_picker_right, 6);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.profile_unit, 7);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.profile_picker, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogProfileBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root at index 0 plus the eight views with ids at indices 1 to
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogProfileBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.NumberPicker) bindings[8]
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.NumberPicker) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout left on the root once mapBindings has used it, so the view no
        // longer carries that marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind or getBinding on the same view
        // can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. Nothing in executeBindings tests any bit, so the rebind
                // this requests just resets the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending; the field starts at all ones, so this is true
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted. For any other id it returns false, telling the caller
        // the variable does not belong to this layout.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.ProfileBottomDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.dialog.ProfileBottomDialogViewModel ViewModel) {
        // Only stores the model: no dirty bit is set, no change is notified and no rebind is
        // requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change callback ever reaches this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the same lock that the writers use, which makes
            // hasPendingBindings false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

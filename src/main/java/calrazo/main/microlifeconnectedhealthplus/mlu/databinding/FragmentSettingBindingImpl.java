/*
 * Binds the settings screen layout: the constructor maps the inflated view tree into a 17-slot
 * array, passes slots 1 to 16 to the superclass view fields and keeps slot 0 as the root layout. A
 * view model can be attached through setVariable or setViewModel, but it is only stored.
 * executeBindings updates no views and only clears the dirty flags, so a binding pass here just
 * marks the binding as up to date.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each entry tells mapBindings which slot of the bindings array receives the view with that
     * id. Slot 0 is kept for the root, which is why 17 slots are requested for 16 ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.setting_scroll_view, 1);
        sViewsWithIds.put(R.id.setting_account_title, 2);
        sViewsWithIds.put(R.id.account_view, 3);
        sViewsWithIds.put(R.id.setting_my_profile, 4);
        sViewsWithIds.put(R.id.my_profile_view, 5);
        sViewsWithIds.put(R.id.setting_devices_title, 6);
        sViewsWithIds.put(R.id.devices_view, 7);
        sViewsWithIds.put(R.id.setting_devices_recycler_view, 8);
        sViewsWithIds.put(R.id.recyclerview_view, 9);
        sViewsWithIds.put(R.id.contact_top_view, 10);
        sViewsWithIds.put(R.id.setting_contact, 11);
        sViewsWithIds.put(R.id.contact_bottom_view, 12);
        sViewsWithIds.put(R.id.delete_top_view, 13);
        sViewsWithIds.put(R.id.setting_delete, 14);
        sViewsWithIds.put(R.id.delete_switch, 15);
        sViewsWithIds.put(R.id.delete_bottom_view, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the parameter order of the superclass constructor; a slot
        // out of step with the id map above could put the wrong view in a field or throw
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all flag from the mapping below; assigning instead of
                // OR-ing replaces any bits set earlier.
                mDirtyFlags = 0x2L;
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
        // Only variable id 11 is accepted, and it is taken as the view model; any other id returns
        // false, so the caller knows the value was not applied.
        if (11 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        // Stores the view model without setting a dirty bit or requesting a rebind, since
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views; clearing the flags makes hasPendingBindings
            // report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

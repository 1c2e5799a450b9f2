/*
 * Concrete binding for item_setting_device_list. It maps the three views from the layout and
 * stores the SettingViewModel and Device it receives through setVariable. No view property reads
 * either variable, so nothing is observed and a binding pass only resets mDirtyFlags.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemSettingDeviceListBindingImpl extends ItemSettingDeviceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The text view goes in slot 1 and the image in slot 2. Slot 0 is the root
        // ConstraintLayout, which the constructor also passes in as itemEventLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_device, 1);
        sViewsWithIds.put(R.id.event_next_img, 2);
    }
    private long mDirtyFlags = -1L;

    public ItemSettingDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // The 3 covers the root and the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSettingDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered. That is why onFieldChange
        // can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.itemEventLayout.setTag(null);
        setRootTag(root);
        // The first pass scheduled here does nothing but clear bit 0x4.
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
        // 11 selects the view model and 5 the device. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel) variable);
        }
        else if (5 == variableId) {
            setDevice((calrazo.main.microlifeconnectedhealthplus.mlu.model.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the layout binds no expressions, so the variables are only stored
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    /**
     * Sets no dirty bit and asks for no rebind, so a new Device leaves the views as they are.
     */
    public void setDevice(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.model.Device Device) {
        this.mDevice = Device;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once this runs, hasPendingBindings reports false until invalidateAll sets 0x4 again.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Shows the body temperature of a BT record in dataBodyTempHome. setBt stores the record, sets
 * dirty bit 0x2 and requests a rebind. executeBindings then reads getBodyTemp once and passes it
 * to BindingAdapterKt.bindDisplayFloat. The HomeViewModel is stored but not read, and no
 * observable fields are registered. Flags are copied and cleared under the instance lock before
 * each pass.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemOverviewHomeBtHolderBindingImpl extends ItemOverviewHomeBtHolderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * title, titleBodyTempHome and titleTemperatureHome are found only by id, in slots 2 to 4.
     * Slot 1 is the bound text view and slot 0 the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_temperature_home, 2);
        sViewsWithIds.put(R.id.title_body_temp_home, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOverviewHomeBtHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, one bound view and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOverviewHomeBtHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the root and on the one view that executeBindings writes to.
        this.dataBodyTempHome.setTag(null);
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
        // Id 11 maps to setViewModel and id 3 to setBt; any other id returns false.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel) variable);
        }
        else if (3 == variableId) {
            setBt((calrazo.main.microlifeconnectedhealthplus.mlu.model.BT) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel ViewModel) {
        // No flag is set, since binding reads no view-model value.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setBt(calrazo.main.microlifeconnectedhealthplus.mlu.model.BT Bt) {
        this.mBt = Bt;
        synchronized(this) {
            // Bit 0x2 is the bt flag; executeBindings tests it with mask 0x6, together with the
            // full-invalidate bit 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        calrazo.main.microlifeconnectedhealthplus.mlu.model.BT bt = mBt;
        // Stays 0 when bt is null, so bindDisplayFloat receives 0f rather than the update being
        // skipped.
        float btBodyTemp = 0f;

        // For example, right after invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so the
        // temperature is written on the first pass.
        if ((dirtyFlags & 0x6L) != 0) {
                if (bt != null) {
                    // read bt.bodyTemp
                    btBodyTemp = bt.getBodyTemp();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindDisplayFloat(this.dataBodyTempHome, btBodyTemp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): bt
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills a BPM row's views from a BPM object. setBpm stores the record, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads sys, dia, pul, date and note once and writes them
 * to four TextViews. Plain text goes through TextViewBindingAdapter, and the numbers go through
 * BindingAdapterKt helpers. The HomeViewModel is stored but not read during binding, and no
 * LiveData is observed, so onFieldChange never triggers work.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemOverviewHomeBpmHolderBindingImpl extends ItemOverviewHomeBpmHolderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by id go in slots 5 to 9. Slots 1 to 4 hold the bound TextViews found by
     * tag, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_blood_pressure, 5);
        sViewsWithIds.put(R.id.image_bpm_home, 6);
        sViewsWithIds.put(R.id.transparent_mask, 7);
        sViewsWithIds.put(R.id.home_sys_dia_title, 8);
        sViewsWithIds.put(R.id.pul_title, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOverviewHomeBpmHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root, four bound text views and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemOverviewHomeBpmHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order differs from slot order; for example,
        // titleBloodPressure comes from slot 5 and titlePul from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Tags are cleared on the root and on the four views that receive values in
        // executeBindings.
        this.bpmDate.setTag(null);
        this.homeSysDia.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteHome.setTag(null);
        this.titlePul.setTag(null);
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
        // Id 2 maps to setBpm and id 11 to setViewModel; any other id returns false.
        if (2 == variableId) {
            setBpm((calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM) variable);
        }
        else if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBpm(calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM Bpm) {
        this.mBpm = Bpm;
        // Bit 0x1 marks the bpm as changed; executeBindings tests it through mask 0x5.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, because no expression reads the view
        // model.
        this.mViewModel = ViewModel;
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
        calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM bpm = mBpm;
        // When bpm is null these defaults apply: the numbers become 0 and the strings null, so the
        // row is still rebound rather than left showing old values.
        int bpmSys = 0;
        java.lang.String bpmNote = null;
        int bpmPul = 0;
        java.lang.String bpmDate = null;
        int bpmDia = 0;

        // Mask 0x5 combines the bpm flag 0x1 and the full-invalidate flag 0x4. setViewModel sets
        // no bit, so it never reaches this block.
        if ((dirtyFlags & 0x5L) != 0) {
                if (bpm != null) {
                    // read bpm.sys
                    bpmSys = bpm.getSys();
                    // read bpm.note
                    bpmNote = bpm.getNote();
                    // read bpm.pul
                    bpmPul = bpm.getPul();
                    // read bpm.date
                    bpmDate = bpm.getDate();
                    // read bpm.dia
                    bpmDia = bpm.getDia();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bpmDate, bpmDate);
            // sys and dia both go to homeSysDia through displaySysAndDa, and pul goes through
            // bindDisplayInt to titlePul, not pulTitle.
            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.displaySysAndDa(this.homeSysDia, bpmSys, bpmDia);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteHome, bpmNote);
            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindDisplayInt(this.titlePul, bpmPul);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bpm
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Concrete binding for one blood-pressure list row. It maps 22 view slots from the inflated row
 * and, on each bind, writes the BPM record's pulse into pulDataBpmRecycler through bindDisplayInt.
 * Only the db variable drives updates: setDb sets dirty bit 0x2 and requests a rebind, while
 * setViewModel just stores the reference. executeBindings takes and clears the flags under the
 * lock. When bit 0x2 or the full-invalidation bit 0x4 is present, it reads getPul again. No
 * observable fields are registered, so onFieldChange always returns false.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemOverviewBpmRecyclerviewBindingImpl extends ItemOverviewBpmRecyclerviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 21 are views located by id; slot 0 (the root) and slot 1 (pulDataBpmRecycler)
        // are absent, and the constructor clears the tags of exactly those two.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_img_bpm_recycler, 2);
        sViewsWithIds.put(R.id.left_line_bpm_recycler, 3);
        sViewsWithIds.put(R.id.date_text_bpm_recycler, 4);
        sViewsWithIds.put(R.id.icon_cuffokr_bpm_recycler, 5);
        sViewsWithIds.put(R.id.sys_layout_bpm_recycler, 6);
        sViewsWithIds.put(R.id.sys_text_bpm_recycler, 7);
        sViewsWithIds.put(R.id.sys_data_bpm_recycler, 8);
        sViewsWithIds.put(R.id.sys_unit_bpm_recycler, 9);
        sViewsWithIds.put(R.id.da_layout_bpm_recycler, 10);
        sViewsWithIds.put(R.id.da_text_bpm_recycler, 11);
        sViewsWithIds.put(R.id.da_data_bpm_recycler, 12);
        sViewsWithIds.put(R.id.da_unit_bpm_recycler, 13);
        sViewsWithIds.put(R.id.pul_layout_bpm_recycler, 14);
        sViewsWithIds.put(R.id.pul_text_bpm_recycler, 15);
        sViewsWithIds.put(R.id.pul_unit_bpm_recycler, 16);
        sViewsWithIds.put(R.id.multimedia_layout, 17);
        sViewsWithIds.put(R.id.bpm_note_img_bpm_recycler, 18);
        sViewsWithIds.put(R.id.recording_linear, 19);
        sViewsWithIds.put(R.id.recording_txt, 20);
        sViewsWithIds.put(R.id.bpm_note_text_bpm_recycler, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOverviewBpmRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length, slots 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemOverviewBpmRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed. The casts follow the superclass parameter order, so slot 1,
        // the only view this binding writes, lands on pulDataBpmRecycler in the twelfth position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pulDataBpmRecycler.setTag(null);
        setRootTag(root);
        // The first pass runs with flags 0x4 and no db, so dbPul stays 0 and bindDisplayInt
        // receives 0 for the pulse view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits; 0x4 alone passes the 0x6 mask in
                // executeBindings.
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
        // 11 is the view model and 4 is db; any other id returns false.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel) variable);
        }
        else if (4 == variableId) {
            setDb((calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel ViewModel) {
        // No dirty bit, notification or rebind happens here, so assigning a view model by itself
        // leaves the row's views unchanged.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setDb(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM Db) {
        this.mDb = Db;
        synchronized(this) {
            // Bit 0x2 marks db; it passes the 0x6 mask, so the next executeBindings rewrites the
            // pulse text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as a local field (the count is 0), so no observable change can
        // trigger a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setDb call from another thread during binding
        // leaves its bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM db = mDb;
        // Stays 0 when db is null, so a row with no record shows whatever bindDisplayInt renders
        // for 0.
        int dbPul = 0;

        // 0x6 combines the db bit and the full-invalidation bit. For example, after setDb the
        // flags are 0x2, and 0x2 & 0x6 = 2, so getPul is read.
        if ((dirtyFlags & 0x6L) != 0) {



                if (db != null) {
                    // read db.pul
                    dbPul = db.getPul();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindDisplayInt(this.pulDataBpmRecycler, dbPul);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x4. Bit 0 has no
     * entry in the mapping.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): db
        flag 2 (0x4L): null
    flag mapping end*/
}

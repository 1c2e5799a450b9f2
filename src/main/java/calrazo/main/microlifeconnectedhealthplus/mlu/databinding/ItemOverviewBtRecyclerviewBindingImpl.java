/*
 * Concrete binding for the item_overview_bt_recyclerview layout. It finds the root and eleven
 * child views, fills the fields of the base class, and accepts a view model and a BT record. It
 * observes no LiveData, and executeBindings only clears the dirty flags. The two setters therefore
 * store values that can be read back through the getters, while this class updates no view from
 * them.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemOverviewBtRecyclerviewBindingImpl extends ItemOverviewBtRecyclerviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indices 1 to 11 cover every view field, so each child is found by its id. Index 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_img_bt, 1);
        sViewsWithIds.put(R.id.left_line_bt, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        sViewsWithIds.put(R.id.temp_unit, 4);
        sViewsWithIds.put(R.id.temp_data, 5);
        sViewsWithIds.put(R.id.temp_text, 6);
        sViewsWithIds.put(R.id.bt_multimedia_layout, 7);
        sViewsWithIds.put(R.id.bt_note_img, 8);
        sViewsWithIds.put(R.id.bt_recording_linear, 9);
        sViewsWithIds.put(R.id.bt_recording_txt, 10);
        sViewsWithIds.put(R.id.bt_note, 11);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOverviewBtRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 entries: the root at index 0 plus the eleven children listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemOverviewBtRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full rebind. hasPendingBindings stays true until executeBindings
            // clears it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 11 goes to setViewModel and id 4 goes to setDb. Any other id returns false.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel) variable);
        }
        else if (4 == variableId) {
            setDb((calrazo.main.microlifeconnectedhealthplus.mlu.model.BT) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }
    public void setDb(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.model.BT Db) {
        this.mDb = Db;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every pending bit without touching a view, so hasPendingBindings returns
            // false after any pass.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds one SpO2 history row to an SPO2 record and a view model. The constructor maps the inflated
 * row into an 18-slot view array, passes the typed views to the parent, and marks everything
 * dirty. Setting the record raises a dirty bit and asks for a rebind. executeBindings later takes
 * and clears the bits under the lock and writes only the average PI into the PI value view. The
 * view model is stored but sets no dirty bit and is not read while binding.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt;
import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewSpO2ViewModel;

public class ItemOverviewSpo2RecyclerviewBindingImpl extends ItemOverviewSpo2RecyclerviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps view ids to fixed slots in the bindings array. Slots 0 and 1 are not listed: they
        // hold the root and the PI value view, whose tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.left_img_spo2_recycler, 2);
        sViewsWithIds.put(R.id.left_line_spo2_recycler, 3);
        sViewsWithIds.put(R.id.date_text_spo2_recycler, 4);
        sViewsWithIds.put(R.id.layout_spo2_recycler, 5);
        sViewsWithIds.put(R.id.spo2_text_recycler, 6);
        sViewsWithIds.put(R.id.spo2_data_recycler, 7);
        sViewsWithIds.put(R.id.pul_layout_spo_recycler, 8);
        sViewsWithIds.put(R.id.pul_text_spo_recycler, 9);
        sViewsWithIds.put(R.id.pul_data_spo_recycler, 10);
        sViewsWithIds.put(R.id.pi_layout_recycler, 11);
        sViewsWithIds.put(R.id.pi_text_spo_recycler, 12);
        sViewsWithIds.put(R.id.multimedia_layout, 13);
        sViewsWithIds.put(R.id.spo_note_img_recycler, 14);
        sViewsWithIds.put(R.id.recording_linear, 15);
        sViewsWithIds.put(R.id.recording_txt, 16);
        sViewsWithIds.put(R.id.spo_note_text_recycler, 17);
    }

    /**
     * Root ConstraintLayout taken from slot 0.
     */
    private final ConstraintLayout mboundView0;

    public ItemOverviewSpo2RecyclerviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, 0 through 17, one past the highest slot listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemOverviewSpo2RecyclerviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange returns false.
        // Views are passed in the parent constructor's parameter order, not slot order, so slot 1
        // lands in the sixth position.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ImageView) bindings[14]
            , (TextView) bindings[17]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.piDataSpoRecycler.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes the PI value even if no record is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with bit 2 (0x4), which the 0x6 mask
                // in executeBindings includes.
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
        // Ids 11 and 9 select the view model and the record. A value of the wrong type throws
        // ClassCastException on the cast, and any other id returns false.
        if (11 == variableId) {
            setViewModel((ItemOverviewSpO2ViewModel) variable);
        }
        else if (9 == variableId) {
            setSpo2((SPO2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemOverviewSpO2ViewModel ViewModel) {
        // Only stores the reference, so a new view model alone triggers no redraw.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setSpo2(@Nullable SPO2 Spo2) {
        this.mSpo2 = Spo2;
        synchronized(this) {
            // Bit 1 (0x2) marks the record as changed; it is set under the same lock that
            // executeBindings uses to read it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
            // Copying and zeroing under the lock keeps bits set by another thread during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        SPO2 spo2 = mSpo2;
        float spo2AvgPi = 0f;

        // 0x6 is the record bit 0x2 plus the full-rebind bit 0x4. For example, after setSpo2 alone
        // the flags are 0x2, and 0x2 & 0x6 = 2, so PI is read. A null record yields 0.
        if ((dirtyFlags & 0x6L) != 0) {
            // read spo2.avgPi
            spo2AvgPi = (spo2 != null) ? spo2.getAvgPi() : 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapterKt.bindDisplayFloat(this.piDataSpoRecycler, spo2AvgPi);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): spo2
        flag 2 (0x4L): null
    flag mapping end*/
}

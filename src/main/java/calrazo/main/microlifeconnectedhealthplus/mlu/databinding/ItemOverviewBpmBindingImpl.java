/*
 * Binds the blood-pressure overview card to an ItemOverviewBPMViewModel and feeds the view model's
 * bpmListLast LiveData into the card's RecyclerView through bindRecyclerViewWithBPM. The static id
 * table tells mapBindings which slot of the bindings array each view goes into. The constructor
 * passes those slots to the superclass fields and schedules a first bind. setViewModel and
 * LiveData updates set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-registers the LiveData observer, and pushes the current
 * list. Bit 0x1 marks the list value changing, 0x2 the view model being replaced, and 0x4 a full
 * invalidation.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemOverviewBpmBindingImpl extends ItemOverviewBpmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 17 are views located by id; slot 0 (the root) and slot 1 (the RecyclerView)
        // are not listed here, and the constructor clears the tags of exactly those two after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overview_bpm_circleView, 2);
        sViewsWithIds.put(R.id.sys_da_title, 3);
        sViewsWithIds.put(R.id.sys_da_unit, 4);
        sViewsWithIds.put(R.id.sys_da_layout, 5);
        sViewsWithIds.put(R.id.sys_data, 6);
        sViewsWithIds.put(R.id.divider_text, 7);
        sViewsWithIds.put(R.id.dia_data, 8);
        sViewsWithIds.put(R.id.heart_circle, 9);
        sViewsWithIds.put(R.id.pul_text, 10);
        sViewsWithIds.put(R.id.pul_data, 11);
        sViewsWithIds.put(R.id.pul_unit, 12);
        sViewsWithIds.put(R.id.overview_bpm_afib_linear, 13);
        sViewsWithIds.put(R.id.afib_text, 14);
        sViewsWithIds.put(R.id.icon_afib_warning, 15);
        sViewsWithIds.put(R.id.afib_status, 16);
        sViewsWithIds.put(R.id.no_data_text, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOverviewBpmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the length of the bindings array: slots 0 to 17, matching the highest index put in
        // sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemOverviewBpmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, the bpmListLast LiveData watched as
        // local field 0. The casts follow the superclass parameter order, not slot order, so slot
        // 16 comes first; if either list is reordered, views of the same type are silently swapped
        // onto the wrong fields, and other mismatches throw ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMCircleView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.bpmRecyclerview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass even when no view model is set yet; that pass hands a null list to
        // the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits; 0x4 alone is enough because it
                // passes the 0x7 mask in executeBindings.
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
        // 11 is the variable id for viewModel; any other id, for example 4, returns false so the
        // caller knows this layout has no such variable.
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told about the new view model before the rebind is
        // requested; executeBindings runs later, not inside this call.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only slot registered, by updateLiveDataRegistration(0, ...)
                // in executeBindings; any other slot returns false and causes no rebind.
                return onChangeViewModelBpmListLast((androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBpmListLast(androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM>> ViewModelBpmListLast, int fieldId) {
        // A LiveData value change arrives with fieldId 0; returning true asks for a rebind, and
        // the 0x1 bit makes executeBindings reread getValue.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a bit set by another thread while
        // binding runs is kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM> viewModelBpmListLastGetValue = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM>> viewModelBpmListLast = null;

        // 0x7 covers all three bits. For example, after setViewModel the flags are 0x2, and 0x2 &
        // 0x7 = 2, which is non-zero, so the LiveData is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bpmListLast
                    viewModelBpmListLast = viewModel.getBpmListLast();
                }
                // Runs even when the LiveData is null, so the observer on a previous view model's
                // LiveData is dropped and slot 0 follows the current one.
                updateLiveDataRegistration(0, viewModelBpmListLast);


                // With no view model or no LiveData, the adapter receives null rather than an
                // empty list.
                if (viewModelBpmListLast != null) {
                    // read viewModel.bpmListLast.getValue()
                    viewModelBpmListLastGetValue = viewModelBpmListLast.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindRecyclerViewWithBPM(this.bpmRecyclerview, viewModelBpmListLastGetValue);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x4 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bpmListLast
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

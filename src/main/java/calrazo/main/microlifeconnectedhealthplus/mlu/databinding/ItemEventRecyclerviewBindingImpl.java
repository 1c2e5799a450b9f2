/*
 * Connects one row layout to a BTUserEvent, so that the row's event-name text view shows
 * db.getEvent(); the title text and the next image are only looked up by id. Setters record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock, and it updates the view only when a relevant bit is set. The
 * constructor calls invalidateAll so that the first pass writes the text even before any setter
 * runs.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public class ItemEventRecyclerviewBindingImpl extends ItemEventRecyclerviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the two id-only views to slots 2 and 3 of the bindings array. Slots 0 and 1, the
        // root layout and the event name, are reached without this table and have their tags
        // cleared in the constructor, so mapBindings is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_name_title, 2);
        sViewsWithIds.put(R.id.event_next_img, 3);
    }

    public ItemEventRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all four views in one pass over the layout. The private constructor then casts
        // each slot to a fixed view type, so the slot numbers must match the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEventRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the tags used to find these views leaves the views' tag slots free; setRootTag
        // then links the root view to this binding.
        this.eventName.setTag(null);
        this.itemEventLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidate bit. It falls inside the 0x6 mask in
                // executeBindings, so the first pass writes the text, null if no item was set,
                // even when setDb was never called.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock as executeBindings, so a flag set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two listed, which tells the caller the variable
        // is not part of this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 11: viewModel, 4: db
        if (11 == variableId) {
            setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel) variable);
        }
        else if (4 == variableId) {
            setDb((calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel ViewModel) {
        // Only stores the view model: no bit is set, no rebind is requested, and executeBindings
        // never reads it, so changing it alone updates no view.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setDb(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent Db) {
        this.mDb = Db;
        synchronized(this) {
            // Bit 0x2 records that the data item changed. ORing it in keeps any pending 0x4 from
            // invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            // Copying and clearing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dbEvent = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent db = mDb;

        // The 0x6 mask covers both the data-item bit and the full-invalidate bit. For example,
        // after setDb alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so the text is rewritten.
        // A null item yields null text.
        if ((dirtyFlags & 0x6L) != 0) {
            dbEvent = ((db) != null) ? db.getEvent() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventName, dbEvent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

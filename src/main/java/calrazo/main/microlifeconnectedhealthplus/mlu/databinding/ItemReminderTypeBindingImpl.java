/*
 * Fills one reminder type row. setDb stores the ReminderTypeElement, marks bit 0x1 and schedules a
 * rebind. executeBindings then reads the element's value and sets it as the label's text. The
 * label is found by its binding tag as slot 1 and the icon by id as slot 2; the icon is never
 * written here. Bit 0x2 forces a full rebind after invalidateAll.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Writes the label resource of the reminder type into the row's text.
 */
public class ItemReminderTypeBindingImpl extends ItemReminderTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is listed. The label carries an expression and is found by its binding tag
        // in slot 1, which is why mapBindings needs 3 slots.
        sViewsWithIds.put(R.id.button_img, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemReminderTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemReminderTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order puts the icon, slot 2, before the label, slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the label's and root's binding tags after mapBindings has read them frees those
        // view tags.
        this.buttonText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 4 is the id taken for db. Any other id returns false.
        if (4 == variableId) {
            setDb((calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ReminderTypeElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDb(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ReminderTypeElement Db) {
        this.mDb = Db;
        synchronized(this) {
            // The bit is set before requestRebind so the next pass sees 0x1 and rereads the value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dbValue = 0;
        calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ReminderTypeElement db = mDb;

        // 0x3 covers the db bit and the full-invalidate bit, so either a new db or invalidateAll
        // rewrites the label.
        if ((dirtyFlags & 0x3L) != 0) {

                if (db != null) {
                    // read db.value
                    dbValue = db.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            // A row without its type yet keeps its text: 0 is no string resource.
            if (db != null) {
                // dbValue goes to setText(int), so it is read as a string resource id, not shown
                // as a number. A value with no matching resource makes setText throw
                // Resources.NotFoundException.
                this.buttonText.setText(dbValue);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): db
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

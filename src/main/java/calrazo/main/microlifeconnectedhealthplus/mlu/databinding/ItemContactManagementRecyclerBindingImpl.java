/*
 * Shows a contact management row's Mail name in eventName. setDb stores the Mail, sets dirty bit
 * 0x2, raises property id 4 and requests a rebind, and executeBindings then writes the name. The
 * root ConstraintLayout is itself the itemEventLayout field, so no separate root reference is
 * kept. The view model is stored on setViewModel but read nowhere, so it never triggers a rebind.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactManagementViewModel;

public class ItemContactManagementRecyclerBindingImpl extends ItemContactManagementRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the image is found by id, into slot 2. Slot 1 holds eventName and slot 0 the root,
        // which gives the 3 slots requested below.
        sViewsWithIds.put(R.id.event_next_img, 2);
    }

    public ItemContactManagementRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemContactManagementRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.eventName.setTag(null);
        // The tags of the bound text and of the root are cleared after mapping, then setRootTag
        // ties this binding to the root.
        this.itemEventLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit and lies inside the 0x6 mask used in executeBindings,
                // so a full invalidation always rewrites the name.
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
        // Id 11 goes to the view model and id 4 to db; any other id yields false.
        if (11 == variableId) {
            setViewModel((ContactManagementViewModel) variable);
        }
        else if (4 == variableId) {
            setDb((Mail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setDb(@Nullable Mail Db) {
        this.mDb = Db;
        synchronized(this) {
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
            // Taking a snapshot and clearing under the lock means a setDb that arrives mid-pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moDbName = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail mDb = this.mDb;

        // For example, a fresh binding's invalidateAll leaves 0x4, and 0x4 & 0x6 = 0x4, so the
        // name is read even if setDb was never called, which gives null.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null db leaves the name null, and the text view receives null.
                if (mDb != null) {
                    // read db.name
                    moDbName = mDb.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventName, moDbName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): db
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Keeps a contact deletion row's name text in step with its Mail. setMail stores the mail, sets
 * dirty bit 0x2 and requests a rebind, and executeBindings later copies the mail's name into the
 * name view. The view model is stored but never read, so changing it alone sets no flag and
 * updates nothing.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactDeleteViewModel;

public class ItemContactDeleteBindingImpl extends ItemContactDeleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the check image is found by id, into slot 2. Slot 1, the name text, is filled by
        // mapBindings without an id entry, and slot 0 is the root.
        sViewsWithIds.put(R.id.contact_delete_item_check, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemContactDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemContactDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.contactDeleteItemName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, and the 0x6 mask in executeBindings includes it, so a
                // full invalidation always rewrites the name.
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
        // Id 11 maps to the view model and id 7 to the mail; any other id returns false.
        if (11 == variableId) {
            setViewModel((ContactDeleteViewModel) variable);
        }
        else if (7 == variableId) {
            setMail((Mail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactDeleteViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setMail(@Nullable Mail Mail) {
        this.mMail = Mail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 7 is the same id that setVariable routes to setMail, so listeners on this
        // binding are told of the change.
        notifyPropertyChanged(7);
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
            // Copying and then zeroing inside the lock means a flag set after this point is kept
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moMailName = null;
        calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail mMail = this.mMail;

        // Mask 0x6 covers the mail bit 0x2 and the catch-all bit 0x4. For example, after only
        // setMail the flags are 0x2, and 0x2 & 0x6 = 0x2, so the name is read and set.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null mail leaves the name null, and the text view is then given null.
                if (mMail != null) {
                    // read mail.name
                    moMailName = mMail.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactDeleteItemName, moMailName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): mail
        flag 2 (0x4L): null
    flag mapping end*/
}

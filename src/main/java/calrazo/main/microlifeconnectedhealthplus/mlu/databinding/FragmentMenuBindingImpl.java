/*
 * Concrete menu binding: it maps the views of fragment_menu into a 13-slot array and hands them to
 * FragmentMenuBinding. It then runs the usual dirty-flag cycle with nothing to bind. Since no
 * field is observed, onFieldChange and executeBindings do no view work, and the dirty flag only
 * records whether a rebind is pending.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMenuBindingImpl extends FragmentMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped.
        sIncludes = null;
        // Slots 1 to 12 come from these IDs; slot 0 is the root, which has no entry here and is
        // passed on as menuLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.trademark_image, 1);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.name_text_menu, 2);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.email_text_menu, 3);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.help_layout, 4);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.notification_layout, 5);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.notification_icon, 6);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.about_layout, 7);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.contact_support_layout, 8);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.log_out_layout, 9);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.log_status, 10);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.logo_image, 11);
        sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.img_cloud, 12);
    }

    public FragmentMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Clears the root's lookup tag, then records this binding on the root view.
        this.menuLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so one scheduled pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for the whole layout; no other bit is used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout, only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until invalidateAll in the constructor replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects one weight history row's layout to the typed fields of its base class. mapBindings
 * finds forty views by id, and the constructor passes them on in order. These views cover the BMI,
 * BMR, body fat, muscle, organ fat, skeleton and water blocks, plus the date, note, recording and
 * "more" controls. The layout binds no expression, so executeBindings writes nothing and only
 * clears the dirty flags. The single variable, db, is a Weight that setVariable accepts under id
 * 4. Bit 0x1 of the dirty flags belongs to db, and bit 0x2 forces a full rebind.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Maps the views of one weight row by id. The adapter writes the texts itself; db is only stored.
 */
public class ItemOverviewWeightRecyclerviewBindingImpl extends ItemOverviewWeightRecyclerviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 40 in alphabetical order of the id names. Slot 0 is the root
        // ConstraintLayout, which is why mapBindings below asks for 41 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bmi_data_overview_weight, 1);
        sViewsWithIds.put(R.id.bmi_layout_overview_weight, 2);
        sViewsWithIds.put(R.id.bmi_text_overview_weight, 3);
        sViewsWithIds.put(R.id.bmr_data, 4);
        sViewsWithIds.put(R.id.bmr_kcal, 5);
        sViewsWithIds.put(R.id.bmr_layout, 6);
        sViewsWithIds.put(R.id.bmr_title, 7);
        sViewsWithIds.put(R.id.body_fat_data, 8);
        sViewsWithIds.put(R.id.body_fat_layout, 9);
        sViewsWithIds.put(R.id.body_fat_text, 10);
        sViewsWithIds.put(R.id.body_fat_unit, 11);
        sViewsWithIds.put(R.id.date_text_weight, 12);
        sViewsWithIds.put(R.id.left_img, 13);
        sViewsWithIds.put(R.id.left_line, 14);
        sViewsWithIds.put(R.id.muscle_data, 15);
        sViewsWithIds.put(R.id.muscle_layout, 16);
        sViewsWithIds.put(R.id.muscle_percent, 17);
        sViewsWithIds.put(R.id.muscle_title, 18);
        sViewsWithIds.put(R.id.note_text, 19);
        sViewsWithIds.put(R.id.organ_fat_data, 20);
        sViewsWithIds.put(R.id.organ_fat_layout, 21);
        sViewsWithIds.put(R.id.organ_fat_title, 22);
        sViewsWithIds.put(R.id.skeleton_data, 23);
        sViewsWithIds.put(R.id.skeleton_kg, 24);
        sViewsWithIds.put(R.id.skeleton_layout, 25);
        sViewsWithIds.put(R.id.skeleton_title, 26);
        sViewsWithIds.put(R.id.water_data, 27);
        sViewsWithIds.put(R.id.water_layout, 28);
        sViewsWithIds.put(R.id.water_percent, 29);
        sViewsWithIds.put(R.id.water_title, 30);
        sViewsWithIds.put(R.id.weight_data, 31);
        sViewsWithIds.put(R.id.weight_layout, 32);
        sViewsWithIds.put(R.id.weight_more_img, 33);
        sViewsWithIds.put(R.id.weight_more_linear, 34);
        sViewsWithIds.put(R.id.weight_multimedia_layout, 35);
        sViewsWithIds.put(R.id.weight_note_img, 36);
        sViewsWithIds.put(R.id.weight_recording_linear, 37);
        sViewsWithIds.put(R.id.weight_recording_txt, 38);
        sViewsWithIds.put(R.id.weight_text, 39);
        sViewsWithIds.put(R.id.weight_unit, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemOverviewWeightRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the array size: one root plus forty mapped views. Adding an id to the table means
        // raising this count and extending the constructor's argument list together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ItemOverviewWeightRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, which here matches slot
        // order 1 to 40. Each cast must match the view type in the layout, or construction fails
        // with a ClassCastException. The 0 means no observable field is tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout's binding marker after mapBindings has used
        // it. setRootTag then lets the binding be found again from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate flag from the mapping below. It overwrites the
                // all-ones start value, and requestRebind runs executeBindings on a later frame.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, because
            // invalidateAll leaves bit 0x2 set. Afterwards it is true only after another
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id this binding accepts for db. Any other id leaves variableSet false, so the
        // caller learns the variable was not taken.
        if (4 == variableId) {
            setDb((calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDb(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight Db) {
        this.mDb = Db;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Zero observable fields are passed to the base class, so the switch has no cases and
        // every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. With no expressions the snapshot is unused, but
            // clearing it makes hasPendingBindings return false again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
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

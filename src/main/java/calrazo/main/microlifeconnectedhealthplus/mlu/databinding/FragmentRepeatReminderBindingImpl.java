/*
 * Binds the repeat reminder layout to an AddReminderViewModel without driving any view from it:
 * executeBindings only clears the dirty mask, and onFieldChange always returns false. The seven
 * CheckBoxes are located by id through sViewsWithIds and passed to the base constructor.
 * setViewModel only stores the model reference.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel;

public class FragmentRepeatReminderBindingImpl extends FragmentRepeatReminderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run from Sunday at 1 to Saturday at 7 in week order, and slot 0 holds the root
    // ConstraintLayout.
    sViewsWithIds.put(R.id.sunday, 1);
    sViewsWithIds.put(R.id.monday, 2);
    sViewsWithIds.put(R.id.tuesday, 3);
    sViewsWithIds.put(R.id.wednesday, 4);
    sViewsWithIds.put(R.id.thursday, 5);
    sViewsWithIds.put(R.id.friday, 6);
    sViewsWithIds.put(R.id.saturday, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentRepeatReminderBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings is sized 8: the root plus the seven day boxes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentRepeatReminderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: the base constructor takes friday first, so bindings[6] goes there, then monday
    // gets bindings[2], saturday 7, sunday 1, thursday 5, tuesday 3 and wednesday 4, matching the
    // id slots above.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[6]
        , (CheckBox) bindings[2]
        , (CheckBox) bindings[7]
        , (CheckBox) bindings[1]
        , (CheckBox) bindings[5]
        , (CheckBox) bindings[3]
        , (CheckBox) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation; the mask stays non-zero, and hasPendingBindings returns
        // true, until executeBindings runs.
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
    // Only variable id 11 is accepted; any other id returns false.
    if (11 == variableId) {
      setViewModel((AddReminderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AddReminderViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

/*
 * Implements the weight binding with a bit mask of pending changes. setWeight and invalidateAll
 * set bits and request a rebind. executeBindings later reads and clears the mask under the
 * object's lock. When the weight bit or the full-refresh bit is set, it writes the weight as a
 * float into innerDataWeightHome through bindDisplayFloat. The view model is stored, but no
 * binding expression here reads it.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel;

public class ItemOverviewHomeWeightHolderBindingImpl extends ItemOverviewHomeWeightHolderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the layout ids of the unbound views to their slots in the bindings array, with slot 0
    // being the root. Slot 1, the bound innerDataWeightHome, is not listed because it is found by
    // its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_weight_home, 2);
    sViewsWithIds.put(R.id.inner_unit_weight_home, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemOverviewHomeWeightHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses four slots: the root plus three text views. The private constructor hands them to the
    // base class in the order 1, 3, 2 to match its parameter order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemOverviewHomeWeightHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.innerDataWeightHome.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves only bit 0x4 set, so the first executeBindings call still draws the weight, showing
    // 0.0 while it is null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (12 == variableId) {
      setWeight((calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight) variable);
    }
    else if (11 == variableId) {
      setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWeight(@Nullable Weight Weight) {
    this.mWeight = Weight;
    synchronized(this) {
      // Bit 0x1 marks the weight. executeBindings tests it with mask 0x5, so a new weight alone
      // (dirty 0x1, and 0x1 & 0x5 = 0x1) triggers the text update.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    // Only stores the value. No dirty bit is set and no rebind is requested, because
    // executeBindings never reads the view model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight weight = mWeight;
    if ((dirtyFlags & 0x5L) != 0) {
          calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindDisplayFloat(this.innerDataWeightHome, weight != null ? weight.getWeight() : 0.0f);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): weight
      flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Implements the SpO2 overview binding. Changes reach it in three ways: setViewModel, a change in
 * the observed spoCircle LiveData reported through onFieldChange, and invalidateAll. Each of these
 * sets its own dirty bit. executeBindings copies and clears those bits under the lock. It then
 * follows viewModel, spoCircle, the current SPO2 value and getAvgPi, re-registers the LiveData as
 * local field 0, and passes the result to bindDisplayFloat for piStatus. A null at any step yields
 * 0.0f instead of an exception.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewSpO2ViewModel;

public class ItemOverviewSpo2BindingImpl extends ItemOverviewSpo2Binding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 12 hold views that carry ids but no binding expression. Slot 1, piStatus, is the
    // only bound child; it is missing here because it is found by its tag.
    sViewsWithIds.put(R.id.overview_spo2_circleView, 2);
    sViewsWithIds.put(R.id.spo2_title, 3);
    sViewsWithIds.put(R.id.spo2_unit, 4);
    sViewsWithIds.put(R.id.spo2_data, 5);
    sViewsWithIds.put(R.id.spo2_circle_image, 6);
    sViewsWithIds.put(R.id.pul_text, 7);
    sViewsWithIds.put(R.id.pul_data, 8);
    sViewsWithIds.put(R.id.overview_spo2_pi_linear, 9);
    sViewsWithIds.put(R.id.pi_text, 10);
    sViewsWithIds.put(R.id.no_data_text, 11);
    sViewsWithIds.put(R.id.spo2_recyclerview, 12);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemOverviewSpo2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemOverviewSpo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 tells the base class there is one observed local field: the spoCircle LiveData,
    // registered at index 0 in executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[11]
        , (calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMCircleView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.piStatus.setTag(null);
    setRootTag(root);
    // Sets only bit 0x4, so the first rebind walks the whole chain even when no view model has
    // been set.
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
    if (11 == variableId) {
      setViewModel((calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewSpO2ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemOverviewSpO2ViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 alone (for example dirty 0x2) passes the 0x7 mask in executeBindings. A new view
      // model therefore rereads spoCircle and moves the LiveData registration to it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only one registered. Every other id returns false, and no rebind is
    // scheduled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSpoCircle((androidx.lifecycle.MutableLiveData<calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSpoCircle(androidx.lifecycle.MutableLiveData<calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2> ViewModelSpoCircle, int fieldId) {
    // Returning true tells the base class to schedule a rebind. Bit 0x1 makes the next
    // executeBindings reread the LiveData value.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewSpO2ViewModel viewModel = mViewModel;
    float viewModelSpoCircleAvgPi = 0.0f;
    calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2 viewModelSpoCircleValue = null;
    androidx.lifecycle.MutableLiveData<calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2> viewModelSpoCircle = null;

    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.spoCircle
        viewModelSpoCircle = viewModel.getSpoCircle();
      }
      // Runs even when viewModelSpoCircle is null, which drops the observer on any LiveData
      // registered before. Without this, a replaced view model's old LiveData would keep
      // triggering rebinds.
      updateLiveDataRegistration(0, viewModelSpoCircle);


      if (viewModelSpoCircle != null) {
        // read viewModel.spoCircle.getValue()
        viewModelSpoCircleValue = viewModelSpoCircle.getValue();
      }


      // Example: a current SPO2 whose getAvgPi returns 1.5f gives bindDisplayFloat(piStatus,
      // 1.5f). No view model, no LiveData value or no SPO2 leaves the default 0.0f.
      if (viewModelSpoCircleValue != null) {
        // read viewModel.spoCircle.getValue().getAvgPi()
        viewModelSpoCircleAvgPi = viewModelSpoCircleValue.getAvgPi();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
          calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt.bindDisplayFloat(this.piStatus, viewModelSpoCircleAvgPi);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.spoCircle
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Keeps the reminder list views in step with a ReminderViewModel by observing two of its LiveData
 * fields, a Boolean flag and a list of AlarmClock entries, and turning their changes into view
 * updates. The 64-bit mask mDirtyFlags records what changed: 0x1 the flag, 0x2 the list, 0x4 the
 * model itself and 0x8 a full invalidation. setViewModel and the LiveData callbacks set bits and
 * request a rebind. executeBindings then takes and clears the mask under the lock and updates only
 * the views whose inputs are dirty. Observer registrations use local field ids 0 and 1, which must
 * match the cases in onFieldChange.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import calrazo.main.microlifeconnectedhealthplus.mlu.BindingAdapterKt;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.ReminderViewModel;

public class FragmentReminderBindingImpl extends FragmentReminderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before any
   * binding runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentReminderBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots are mapped: index 0 is the root ConstraintLayout, 1 the RecyclerView, 2 the
    // image, 3 the text and 4 the action button, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentReminderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 2 reserves the two LiveData registration slots that executeBindings fills.
    super(bindingComponent, root, 2
        , (FloatingActionButton) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[1]
        );
    // Each bound view's tag is cleared once mapBindings has located it.
    this.addReminder.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.reminderNoDataImg.setTag(null);
    this.reminderNoDataText.setTag(null);
    this.reminderRecyclerview.setTag(null);
    setRootTag(root);
    // Forces a first full binding, so the views show the model's state without waiting for a
    // change.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs: bit 0x8 on its own matches both the 0xd and 0xe masks, so
        // every binding block runs.
        mDirtyFlags = 8L;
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
    // Only variable id 11 is accepted; any other id returns false so the caller knows this binding
    // has no such variable.
    if (11 == variableId) {
      setViewModel((ReminderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReminderViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 lies inside both 0xd and 0xe, so a new model rereads both LiveData fields and
      // re-registers their observers.
      mDirtyFlags |= 0x4L;
    }
    // Uses the same id 11 that setVariable accepts.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsNoAlarm((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelAlarmData((MutableLiveData<List<AlarmClock>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsNoAlarm(MutableLiveData<Boolean> ViewModelIsNoAlarm, int fieldId) {
    // Only field id 0 marks the flag dirty; any other id returns false and triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAlarmData(MutableLiveData<List<AlarmClock>> ViewModelAlarmData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing inside the lock means changes that arrive during binding set
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsNoAlarmGetValue = false;
    MutableLiveData<Boolean> viewModelIsNoAlarm = null;
    int viewModelIsNoAlarmViewVISIBLEViewGONE = 0;
    List<AlarmClock> viewModelAlarmDataGetValue = null;
    MutableLiveData<List<AlarmClock>> viewModelAlarmData = null;
    ReminderViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


        if((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
            // read viewModel.isNoAlarm()
            viewModelIsNoAlarm = viewModel.isNoAlarm();
          }
          // Called even when the model or its LiveData is null, so slot 0 follows whatever
          // LiveData the current model exposes.
          updateLiveDataRegistration(0, viewModelIsNoAlarm);


          if (viewModelIsNoAlarm != null) {
            // read viewModel.isNoAlarm().getValue()
            viewModelIsNoAlarmGetValue = ViewDataBinding.safeUnbox(viewModelIsNoAlarm.getValue());
          }

          if(viewModelIsNoAlarmGetValue) {
                  dirtyFlags |= 0x20L;
          }
          else {
                  dirtyFlags |= 0x10L;
          }
              // Example: a value of true gives View.VISIBLE for the button, image and text, while
              // false or null gives View.GONE for all three.
              viewModelIsNoAlarmViewVISIBLEViewGONE = ((viewModelIsNoAlarmGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                  // read viewModel.getAlarmData()
                  viewModelAlarmData = viewModel.getAlarmData();
                }
                updateLiveDataRegistration(1, viewModelAlarmData);


                if (viewModelAlarmData != null) {
                  // read viewModel.getAlarmData().getValue()
                  viewModelAlarmDataGetValue = viewModelAlarmData.getValue();
                }
        }
    }
    // Example: if only the flag changed, the mask is 0x1. Then 0x1 & 0xd is non-zero, so
    // visibility is updated, and 0x1 & 0xe is zero, so the list adapter call is skipped.
    if ((dirtyFlags & 0xdL) != 0) {

      this.addReminder.setVisibility(viewModelIsNoAlarmViewVISIBLEViewGONE);
      this.reminderNoDataImg.setVisibility(viewModelIsNoAlarmViewVISIBLEViewGONE);
      this.reminderNoDataText.setVisibility(viewModelIsNoAlarmViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // Receives null when there is no model or the LiveData holds no list; how that case is
      // handled is up to BindingAdapterKt.
      BindingAdapterKt.bindRecyclerViewWithAlarmClock(this.reminderRecyclerview, viewModelAlarmDataGetValue);
    }
  }
}

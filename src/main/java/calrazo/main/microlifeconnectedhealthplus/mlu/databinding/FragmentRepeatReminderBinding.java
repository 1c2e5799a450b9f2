/*
 * Holds the seven day-of-week CheckBoxes of the repeat reminder screen and the
 * AddReminderViewModel meant for them, plus static factories for layout fragment_repeat_reminder.
 * The inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads reach the
 * library's bind lookup. Those without a component argument use DataBindingUtil's default.
 * Subclasses hand in the boxes through the constructor and implement setViewModel.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel;

public abstract class FragmentRepeatReminderBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox friday;

  @NonNull
  public final CheckBox monday;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final CheckBox wednesday;

  /**
   * Null until setViewModel is called; getViewModel returns the last stored value.
   */
  @Bindable
  protected AddReminderViewModel mViewModel;

  /**
   * Parameters are ordered alphabetically by day name, not in week order, so a subclass must pass
   * each CheckBox in its matching slot.
   */
  protected FragmentRepeatReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox friday, CheckBox monday, CheckBox saturday, CheckBox sunday,
      CheckBox thursday, CheckBox tuesday, CheckBox wednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  public abstract void setViewModel(@Nullable AddReminderViewModel viewModel);

  @Nullable
  public AddReminderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRepeatReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument form using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepeatReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRepeatReminderBinding>inflateInternal(inflater, R.layout.fragment_repeat_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepeatReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepeatReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back unattached.
    return ViewDataBinding.<FragmentRepeatReminderBinding>inflateInternal(inflater, R.layout.fragment_repeat_reminder, null, false, component);
  }

  public static FragmentRepeatReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepeatReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_repeat_reminder.
    return (FragmentRepeatReminderBinding)bind(component, view, R.layout.fragment_repeat_reminder);
  }
}

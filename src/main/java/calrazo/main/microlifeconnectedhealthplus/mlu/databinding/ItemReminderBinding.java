/*
 * Declares the typed view fields and the two bindable variables for the alarm row layout, leaving
 * the setters to a subclass that also rebinds. The inflate and bind factories all pass through
 * ViewDataBinding. inflate creates the views from item_reminder and returns the binding attached
 * to them, while bind wraps a view already inflated from that layout. The variants without a
 * component use the default one from DataBindingUtil.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.ReminderViewModel;

/**
 * Binding for item_reminder, one alarm row. Its variables are the ReminderViewModel and the AlarmClock shown.
 */
public abstract class ItemReminderBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final TextView alarmTime;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final TextView alarmType;

  @NonNull
  public final ImageView modelImage;

  @NonNull
  public final TextView reminderWeekday;

  /**
   * Written only by the subclass setters. The getters return whatever was set last, which is null
   * before any call.
   */
  @Bindable
  protected ReminderViewModel mViewModel;

  @Bindable
  protected AlarmClock mAlarm;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks. The view
   * arguments arrive already cast from the array that mapBindings filled.
   */
  protected ItemReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat alarmSwitch, TextView alarmTime, TextView alarmTitle, TextView alarmType, ImageView modelImage, TextView reminderWeekday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmSwitch = alarmSwitch;
    this.alarmTime = alarmTime;
    this.alarmTitle = alarmTitle;
    this.alarmType = alarmType;
    this.modelImage = modelImage;
    this.reminderWeekday = reminderWeekday;
  }

  public abstract void setViewModel(@Nullable ReminderViewModel viewModel);

  @Nullable
  public ReminderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAlarm(@Nullable AlarmClock alarm);

  @Nullable
  public AlarmClock getAlarm() {
    return mAlarm;
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new row is added to root. With false, root only supplies layout
    // parameters, which is the usual choice inside a RecyclerView adapter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReminderBinding>inflateInternal(inflater, R.layout.item_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from the XML are not applied and the view is
    // not attached anywhere.
    return ViewDataBinding.<ItemReminderBinding>inflateInternal(inflater, R.layout.item_reminder, null, false, component);
  }

  public static ItemReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from item_reminder.
    return (ItemReminderBinding)bind(component, view, R.layout.item_reminder);
  }
}

/*
 * Holds non-null references to the views of the add-reminder fragment layout. These include a
 * toolbar with title, back and save icons, a time picker, repeat and type text views, a segment
 * layout and several to-do icons, plus a nullable AddReminderViewModel slot. Every inflate and
 * bind factory resolves R.layout.fragment_add_reminder and casts the ViewDataBinding result to
 * this type. The overloads without a component pass DataBindingUtil.getDefaultComponent(). A
 * subclass must implement setViewModel, while getViewModel only reads the shared mViewModel field
 * and returns null until a model is stored.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel;

public abstract class FragmentAddReminderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bpmToDo;

  @NonNull
  public final ImageView btToDo;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView mainLeftIcon;

  @NonNull
  public final ImageView reminderSave;

  @NonNull
  public final LinearLayout reminderSegmentLayout;

  @NonNull
  public final TimePicker reminderTimePicker;

  @NonNull
  public final Toolbar reminderToolbar;

  @NonNull
  public final TextView reminderType;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final TextView repeatDay;

  @NonNull
  public final ImageView spoToDo;

  @NonNull
  public final TextView toDo;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView typeDisplay;

  @NonNull
  public final ImageView weightToDo;

  @Bindable
  protected AddReminderViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields tracked by the
   * subclass. The sixteen views arrive already cast, in the order the subclass pulls them from its
   * bindings array.
   */
  protected FragmentAddReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bpmToDo, ImageView btToDo, View divider, ImageView mainLeftIcon,
      ImageView reminderSave, LinearLayout reminderSegmentLayout, TimePicker reminderTimePicker,
      Toolbar reminderToolbar, TextView reminderType, TextView repeat, TextView repeatDay,
      ImageView spoToDo, TextView toDo, TextView toolbarTitle, TextView typeDisplay,
      ImageView weightToDo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bpmToDo = bpmToDo;
    this.btToDo = btToDo;
    this.divider = divider;
    this.mainLeftIcon = mainLeftIcon;
    this.reminderSave = reminderSave;
    this.reminderSegmentLayout = reminderSegmentLayout;
    this.reminderTimePicker = reminderTimePicker;
    this.reminderToolbar = reminderToolbar;
    this.reminderType = reminderType;
    this.repeat = repeat;
    this.repeatDay = repeatDay;
    this.spoToDo = spoToDo;
    this.toDo = toDo;
    this.toolbarTitle = toolbarTitle;
    this.typeDisplay = typeDisplay;
    this.weightToDo = weightToDo;
  }

  /**
   * Abstract so the concrete binding decides how storing a model marks views dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable AddReminderViewModel viewModel);

  @Nullable
  public AddReminderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params, as with
    // LayoutInflater. The cast is valid because this layout resource maps to this binding type.
    return (FragmentAddReminderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so the caller must add the returned root view to a parent
    // itself.
    return (FragmentAddReminderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_reminder, null, false, component);
  }

  public static FragmentAddReminderBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component; the view must be
    // the root of fragment_add_reminder.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets data binding check the view against the expected layout before the result
    // is cast to this type.
    return (FragmentAddReminderBinding)bind(component, view, R.layout.fragment_add_reminder);
  }
}

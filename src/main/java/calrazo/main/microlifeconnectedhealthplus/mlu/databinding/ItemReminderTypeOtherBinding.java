/*
 * Declares the icon, label and CustomEditText fields and the bindable AddReminderViewModel for the
 * free-text row of the reminder type list, leaving setViewModel to a subclass. inflate creates the
 * views from item_reminder_type_other and returns the binding attached to them. bind wraps a view
 * already inflated from that layout. The overloads without a component use the default one from
 * DataBindingUtil.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.reminder.AddReminderViewModel;

/**
 * Base type for item_reminder_type_other, the last row of the reminder type list, with its own text field.
 */
public abstract class ItemReminderTypeOtherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView otherButtonImg;

  @NonNull
  public final TextView otherButtonText;

  @NonNull
  public final CustomEditText otherEditText;

  /**
   * Holds the last value passed to setViewModel. getViewModel returns it, and it is null before
   * the first call.
   */
  @Bindable
  protected AddReminderViewModel mViewModel;

  /**
   * The views come already cast from the array the subclass filled. The field count is the number
   * of observable slots that subclass tracks.
   */
  protected ItemReminderTypeOtherBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView otherButtonImg, TextView otherButtonText, CustomEditText otherEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherButtonImg = otherButtonImg;
    this.otherButtonText = otherButtonText;
    this.otherEditText = otherEditText;
  }

  public abstract void setViewModel(@Nullable AddReminderViewModel viewModel);

  @Nullable
  public AddReminderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemReminderTypeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root. With false, root only lends its layout
    // parameters, as a list adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReminderTypeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReminderTypeOtherBinding>inflateInternal(inflater, R.layout.item_reminder_type_other, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReminderTypeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReminderTypeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not applied and nothing is attached.
    return ViewDataBinding.<ItemReminderTypeOtherBinding>inflateInternal(inflater, R.layout.item_reminder_type_other, null, false, component);
  }

  public static ItemReminderTypeOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReminderTypeOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from item_reminder_type_other.
    return (ItemReminderTypeOtherBinding)bind(component, view, R.layout.item_reminder_type_other);
  }
}

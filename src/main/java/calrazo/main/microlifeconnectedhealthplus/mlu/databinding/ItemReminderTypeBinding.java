/*
 * Declares the icon and label fields and the bindable db for a reminder type row, leaving setDb to
 * a subclass. The inflate factories create the views from item_reminder_type and return the
 * binding attached to them. bind wraps a view already inflated from that layout. The overloads
 * without a component take the default one from DataBindingUtil.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.adapter.ReminderTypeElement;

/**
 * Binding for item_reminder_type, one row of the reminder type list; db is the type shown.
 */
public abstract class ItemReminderTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonImg;

  @NonNull
  public final TextView buttonText;

  /**
   * Holds the last value given to setDb. getDb returns it, and it is null until set.
   */
  @Bindable
  protected ReminderTypeElement mDb;

  /**
   * The views arrive already cast from the array that mapBindings filled in the subclass.
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected ItemReminderTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView buttonImg, TextView buttonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonImg = buttonImg;
    this.buttonText = buttonText;
  }

  public abstract void setDb(@Nullable ReminderTypeElement db);

  @Nullable
  public ReminderTypeElement getDb() {
    return mDb;
  }

  @NonNull
  public static ItemReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReminderTypeBinding>inflateInternal(inflater, R.layout.item_reminder_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReminderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not applied and the view is not
    // attached.
    return ViewDataBinding.<ItemReminderTypeBinding>inflateInternal(inflater, R.layout.item_reminder_type, null, false, component);
  }

  public static ItemReminderTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReminderTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from item_reminder_type.
    return (ItemReminderTypeBinding)bind(component, view, R.layout.item_reminder_type);
  }
}

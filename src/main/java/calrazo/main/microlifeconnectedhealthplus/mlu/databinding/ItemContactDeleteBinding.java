/*
 * Declares the view and variable fields for one row of the contact deletion list: a check image, a
 * name text, and two bindable variables, a ContactDeleteViewModel and a Mail. The getters return
 * whatever was last stored. The setters are abstract, so the concrete binding decides whether a
 * change marks views dirty. The static inflate and bind overloads create or attach the binding for
 * the item_contact_delete layout and fill in the default component when none is given.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactDeleteViewModel;

public abstract class ItemContactDeleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contactDeleteItemCheck;

  @NonNull
  public final TextView contactDeleteItemName;

  @Bindable
  protected ContactDeleteViewModel mViewModel;

  @Bindable
  protected Mail mMail;

  protected ItemContactDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contactDeleteItemCheck, TextView contactDeleteItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactDeleteItemCheck = contactDeleteItemCheck;
    this.contactDeleteItemName = contactDeleteItemName;
  }

  /**
   * The implementation decides whether storing the view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ContactDeleteViewModel viewModel);

  @Nullable
  public ContactDeleteViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * In the concrete binding, setting the mail refreshes the displayed name.
   */
  public abstract void setMail(@Nullable Mail mail);

  @Nullable
  public Mail getMail() {
    return mMail;
  }

  @NonNull
  public static ItemContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot on to inflation; root becomes the parent only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactDeleteBinding>inflateInternal(inflater, R.layout.item_contact_delete, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached; the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactDeleteBinding>inflateInternal(inflater, R.layout.item_contact_delete, null, false, component);
  }

  public static ItemContactDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_contact_delete.
    return (ItemContactDeleteBinding)bind(component, view, R.layout.item_contact_delete);
  }
}

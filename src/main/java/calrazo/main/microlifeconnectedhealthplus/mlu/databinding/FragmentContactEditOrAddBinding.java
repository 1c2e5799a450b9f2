/*
 * Binding for the contact edit/add layout: thirteen view references plus one @Bindable
 * ContactEditOrAddViewModel. A concrete subclass fills the views through the protected constructor
 * and implements setViewModel; getViewModel reads back the stored field. The static inflate and
 * bind overloads all resolve R.layout.fragment_contact_edit_or_add, with the component-less ones
 * using DataBindingUtil.getDefaultComponent().
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactEditOrAddViewModel;

/**
 * Abstract because reacting to a new view model, through setViewModel, is left to the concrete
 * subclass.
 */
public abstract class FragmentContactEditOrAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backContact;

  @NonNull
  public final CustomEditText contactEmailEdit;

  @NonNull
  public final TextView contactEmailTitle;

  @NonNull
  public final ImageView contactImgClearEmail;

  @NonNull
  public final ImageView contactImgClearName;

  @NonNull
  public final CustomEditText contactNameEdit;

  @NonNull
  public final TextView contactNameTitle;

  @NonNull
  public final Toolbar contactToolbar;

  @NonNull
  public final View mailBottomView;

  @NonNull
  public final View nameBottomView;

  @NonNull
  public final ImageView saveContact;

  @NonNull
  public final ProgressBar saveProgressBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Written only by subclasses in setViewModel; getViewModel returns it as is, so it is null until
   * a model is set.
   */
  @Bindable
  protected ContactEditOrAddViewModel mViewModel;

  /**
   * Each view argument is stored in a final field and never reassigned; _localFieldCount goes to
   * ViewDataBinding for the subclass's observed fields.
   */
  protected FragmentContactEditOrAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backContact, CustomEditText contactEmailEdit,
      TextView contactEmailTitle, ImageView contactImgClearEmail, ImageView contactImgClearName,
      CustomEditText contactNameEdit, TextView contactNameTitle, Toolbar contactToolbar,
      View mailBottomView, View nameBottomView, ImageView saveContact, ProgressBar saveProgressBar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backContact = backContact;
    this.contactEmailEdit = contactEmailEdit;
    this.contactEmailTitle = contactEmailTitle;
    this.contactImgClearEmail = contactImgClearEmail;
    this.contactImgClearName = contactImgClearName;
    this.contactNameEdit = contactNameEdit;
    this.contactNameTitle = contactNameTitle;
    this.contactToolbar = contactToolbar;
    this.mailBottomView = mailBottomView;
    this.nameBottomView = nameBottomView;
    this.saveContact = saveContact;
    this.saveProgressBar = saveProgressBar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind so the views reflect it.
   */
  public abstract void setViewModel(@Nullable ContactEditOrAddViewModel viewModel);

  @Nullable
  public ContactEditOrAddViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactEditOrAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so all four inflate paths end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactEditOrAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding that is created; the cast relies on that layout
    // mapping to this type.
    return ViewDataBinding.<FragmentContactEditOrAddBinding>inflateInternal(inflater, R.layout.fragment_contact_edit_or_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactEditOrAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactEditOrAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not attached anywhere.
    return ViewDataBinding.<FragmentContactEditOrAddBinding>inflateInternal(inflater, R.layout.fragment_contact_edit_or_add, null, false, component);
  }

  @NonNull
  public static FragmentContactEditOrAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactEditOrAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; it must come from fragment_contact_edit_or_add for the cast
    // to hold.
    return (FragmentContactEditOrAddBinding)bind(component, view, R.layout.fragment_contact_edit_or_add);
  }
}

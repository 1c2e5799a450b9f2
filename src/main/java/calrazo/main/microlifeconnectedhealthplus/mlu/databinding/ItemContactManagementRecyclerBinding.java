/*
 * Declares the views and bindable variables for one row of the contact management list: a name
 * text, an image, the row's ConstraintLayout, a ContactManagementViewModel, and a Mail held as db.
 * The getters return the last stored values. The setters are abstract, so the concrete binding
 * decides which changes trigger a rebind. Static factories inflate
 * item_contact_management_recycler or bind an existing view, and they supply the default binding
 * component when the caller gives none.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.setting.ContactManagementViewModel;

public abstract class ItemContactManagementRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventName;

  @NonNull
  public final ImageView eventNextImg;

  /**
   * In the concrete binding this is the layout's root view, taken from slot 0.
   */
  @NonNull
  public final ConstraintLayout itemEventLayout;

  @Bindable
  protected ContactManagementViewModel mViewModel;

  /**
   * The row's Mail; the concrete binding shows its name in eventName.
   */
  @Bindable
  protected Mail mDb;

  protected ItemContactManagementRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView eventName, ImageView eventNextImg,
      ConstraintLayout itemEventLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventName = eventName;
    this.eventNextImg = eventNextImg;
    this.itemEventLayout = itemEventLayout;
  }

  public abstract void setViewModel(@Nullable ContactManagementViewModel viewModel);

  @Nullable
  public ContactManagementViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so the concrete binding can flag the name for refresh when db changes.
   */
  public abstract void setDb(@Nullable Mail db);

  @Nullable
  public Mail getDb() {
    return mDb;
  }

  @NonNull
  public static ItemContactManagementRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through to inflation, so root provides the layout parameters
    // and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactManagementRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactManagementRecyclerBinding>inflateInternal(inflater, R.layout.item_contact_management_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactManagementRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, leaving the caller to add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactManagementRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactManagementRecyclerBinding>inflateInternal(inflater, R.layout.item_contact_management_recycler, null, false, component);
  }

  public static ItemContactManagementRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactManagementRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_contact_management_recycler.
    return (ItemContactManagementRecyclerBinding)bind(component, view, R.layout.item_contact_management_recycler);
  }
}

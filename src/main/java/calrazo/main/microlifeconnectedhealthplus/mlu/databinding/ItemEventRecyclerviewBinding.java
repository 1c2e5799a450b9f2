/*
 * Declares the views and bindable variables for one row of the user event list: two text views, an
 * image, the row's ConstraintLayout, a UserEventsViewModel, and a BTUserEvent held as db. The
 * getters hand back the last stored variables. The abstract setters leave it to a concrete binding
 * to decide whether a change schedules a rebind. The static inflate and bind overloads produce a
 * binding for item_event_recyclerview and pass the default binding component when none is given.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.UserEventsViewModel;

public abstract class ItemEventRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventNameTitle;

  @NonNull
  public final ImageView eventNextImg;

  @NonNull
  public final ConstraintLayout itemEventLayout;

  @Bindable
  protected UserEventsViewModel mViewModel;

  @Bindable
  protected BTUserEvent mDb;

  protected ItemEventRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView eventName, TextView eventNameTitle, ImageView eventNextImg,
      ConstraintLayout itemEventLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventName = eventName;
    this.eventNameTitle = eventNameTitle;
    this.eventNextImg = eventNextImg;
    this.itemEventLayout = itemEventLayout;
  }

  public abstract void setViewModel(@Nullable UserEventsViewModel viewModel);

  @Nullable
  public UserEventsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation decides whether storing the event marks any view dirty and requests a
   * rebind.
   */
  public abstract void setDb(@Nullable BTUserEvent db);

  @Nullable
  public BTUserEvent getDb() {
    return mDb;
  }

  @NonNull
  public static ItemEventRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot on to inflation; root becomes the parent only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEventRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEventRecyclerviewBinding>inflateInternal(inflater, R.layout.item_event_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEventRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEventRecyclerviewBinding>inflateInternal(inflater, R.layout.item_event_recyclerview, null, false, component);
  }

  public static ItemEventRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_event_recyclerview.
    return (ItemEventRecyclerviewBinding)bind(component, view, R.layout.item_event_recyclerview);
  }
}

/*
 * Binding for the contact-delete layout that holds six view references and has no bound variables.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_contact_delete; the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Abstract: a concrete subclass supplies the views it finds in the inflated layout through the
 * protected constructor.
 */
public abstract class FragmentContactDeleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backContactDelete;

  @NonNull
  public final TextView contactDeleteBtn;

  @NonNull
  public final RecyclerView contactDeleteRecycler;

  @NonNull
  public final SwipeRefreshLayout contactDeleteSwipeView;

  @NonNull
  public final Toolbar contactDeleteToolbar;

  @NonNull
  public final TextView contactDeleteToolbarTitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields the
   * subclass may register; the view fields are final and set once here.
   */
  protected FragmentContactDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backContactDelete, TextView contactDeleteBtn, RecyclerView contactDeleteRecycler,
      SwipeRefreshLayout contactDeleteSwipeView, Toolbar contactDeleteToolbar,
      TextView contactDeleteToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backContactDelete = backContactDelete;
    this.contactDeleteBtn = contactDeleteBtn;
    this.contactDeleteRecycler = contactDeleteRecycler;
    this.contactDeleteSwipeView = contactDeleteSwipeView;
    this.contactDeleteToolbar = contactDeleteToolbar;
    this.contactDeleteToolbarTitle = contactDeleteToolbarTitle;
  }

  @NonNull
  public static FragmentContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding inflateInternal builds; the cast type must
    // match that layout.
    return ViewDataBinding.<FragmentContactDeleteBinding>inflateInternal(inflater, R.layout.fragment_contact_delete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentContactDeleteBinding>inflateInternal(inflater, R.layout.fragment_contact_delete, null, false, component);
  }

  @NonNull
  public static FragmentContactDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view; the cast assumes the view came from
    // fragment_contact_delete.
    return (FragmentContactDeleteBinding)bind(component, view, R.layout.fragment_contact_delete);
  }
}

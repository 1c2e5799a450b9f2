/*
 * Gives typed access to three views of the fragment_contact_management layout: a
 * FloatingActionButton, a RecyclerView and a SwipeRefreshLayout. An instance comes from an inflate
 * overload, which builds the view tree from the layout, or from bind, which wraps a view already
 * inflated from it. Each overload without a component argument forwards to its sibling with
 * DataBindingUtil's default component, so only the component-taking overloads reach
 * ViewDataBinding. The view fields are final and assigned once in the constructor, so a subclass
 * must look the views up before calling it.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class FragmentContactManagementBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addContactBtn;

  @NonNull
  public final RecyclerView contactRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeView;

  /**
   * Takes the views a subclass has already found, in the order button, list, refresh layout.
   * _localFieldCount goes on to ViewDataBinding as the number of observable fields to track, and
   * the implementation in this package passes 0.
   */
  protected FragmentContactManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addContactBtn, RecyclerView contactRecycler,
      SwipeRefreshLayout swipeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContactBtn = addContactBtn;
    this.contactRecycler = contactRecycler;
    this.swipeView = swipeView;
  }

  @NonNull
  public static FragmentContactManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true the new tree is added to root, otherwise root only
    // supplies layout parameters for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentContactManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the cast of the binding that inflateInternal returns for this layout
    // id.
    return ViewDataBinding.<FragmentContactManagementBinding>inflateInternal(inflater, R.layout.fragment_contact_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentContactManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree detached, and LayoutInflater then
    // ignores the layout parameters declared on its top view.
    return ViewDataBinding.<FragmentContactManagementBinding>inflateInternal(inflater, R.layout.fragment_contact_management, null, false, component);
  }

  public static FragmentContactManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentContactManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the binding to this layout; the cast assumes the view was inflated from
    // it.
    return (FragmentContactManagementBinding)bind(component, view, R.layout.fragment_contact_management);
  }
}

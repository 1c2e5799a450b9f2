/*
 * Gives typed access to six views of the fragment_device layout: three TextViews, an ImageView and
 * two plain Views. Instances come from an inflate overload, which builds the tree from the layout,
 * or from bind, which wraps a view already inflated from it. Each overload without a component
 * argument forwards to its sibling with DataBindingUtil's default component. The class declares no
 * bindable variable, so it has no view-model getter or setter and only exposes the fields, each
 * final and set once by the constructor.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final View imageBottomDivide;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final TextView macAddressTitle;

  @NonNull
  public final View numberBottomDivide;

  @NonNull
  public final TextView serialNumber;

  /**
   * Parameters follow the alphabetical order of the field names. Several share the TextView or
   * View type, so a subclass that passes them out of order still compiles but wires the wrong
   * views.
   */
  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName, View imageBottomDivide, ImageView imgDeviceIcon,
      TextView macAddressTitle, View numberBottomDivide, TextView serialNumber) {
    // _localFieldCount is handed on to ViewDataBinding as the number of observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.imageBottomDivide = imageBottomDivide;
    this.imgDeviceIcon = imgDeviceIcon;
    this.macAddressTitle = macAddressTitle;
    this.numberBottomDivide = numberBottomDivide;
    this.serialNumber = serialNumber;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the cast of the binding built for the fragment_device layout id.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree detached, and LayoutInflater ignores
    // the layout parameters declared on its top view.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  public static FragmentDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using the fragment_device layout id and casts the result, so the view must come from
    // that layout.
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}

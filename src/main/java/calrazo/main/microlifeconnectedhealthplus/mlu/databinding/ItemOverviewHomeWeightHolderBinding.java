/*
 * Wraps the views of the item_overview_home_weight_holder layout together with two bindable
 * values, a Weight and a HomeViewModel. The static inflate and bind methods turn a LayoutInflater
 * or an existing view into a binding through ViewDataBinding, which creates the concrete subclass.
 * That subclass implements the abstract setters and, when it rebinds, writes the weight onto
 * innerDataWeightHome. Callers reach the views through the public final fields and the current
 * values through the getters.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.HomeViewModel;

public abstract class ItemOverviewHomeWeightHolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView innerDataWeightHome;

  @NonNull
  public final TextView innerUnitWeightHome;

  @NonNull
  public final TextView titleWeightHome;

  /**
   * Holds the last value passed to setWeight. It may be null, and the subclass then displays 0.0f.
   */
  @Bindable
  protected Weight mWeight;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Called by the subclass with views it has already found in the inflated tree. Each field is
   * assigned once here and never changes afterwards.
   */
  protected ItemOverviewHomeWeightHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView innerDataWeightHome, TextView innerUnitWeightHome,
      TextView titleWeightHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.innerDataWeightHome = innerDataWeightHome;
    this.innerUnitWeightHome = innerUnitWeightHome;
    this.titleWeightHome = titleWeightHome;
  }

  public abstract void setWeight(@Nullable Weight weight);

  @Nullable
  public Weight getWeight() {
    return mWeight;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOverviewHomeWeightHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component can take this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverviewHomeWeightHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOverviewHomeWeightHolderBinding>inflateInternal(inflater, R.layout.item_overview_home_weight_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOverviewHomeWeightHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverviewHomeWeightHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOverviewHomeWeightHolderBinding>inflateInternal(inflater, R.layout.item_overview_home_weight_holder, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one. The overload below
   * passes item_overview_home_weight_holder's layout id and casts the result to this type.
   */
  public static ItemOverviewHomeWeightHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOverviewHomeWeightHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemOverviewHomeWeightHolderBinding)bind(component, view, R.layout.item_overview_home_weight_holder);
  }
}

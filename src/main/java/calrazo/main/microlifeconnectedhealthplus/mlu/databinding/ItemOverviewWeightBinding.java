/*
 * Declares the abstract binding for the weight overview card. It exposes the card's views as
 * public final fields and holds the bound view model. Static inflate and bind factories tie it to
 * R.layout.item_overview_weight. A subclass supplies setViewModel and the code that moves view
 * model data into the views. Factories that take no component use DataBindingUtil's default
 * component.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMCircleView;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewWeightViewModel;

public abstract class ItemOverviewWeightBinding extends ViewDataBinding {
  @NonNull
  public final TextView bmiDataWeight;

  @NonNull
  public final LinearLayout bmiLayout;

  @NonNull
  public final TextView bmiTextWeight;

  @NonNull
  public final TextView bodyFatDataWeight;

  @NonNull
  public final LinearLayout bodyFatLayout;

  @NonNull
  public final TextView bodyFatText;

  @NonNull
  public final TextView noDataText;

  /**
   * Custom circle view from the bpm package, handed in by the subclass like the other views.
   */
  @NonNull
  public final BPMCircleView overviewWeightCircleView;

  @NonNull
  public final TextView weightData;

  @NonNull
  public final ImageView weightImg;

  @NonNull
  public final RecyclerView weightRecyclerview;

  @NonNull
  public final TextView weightTitle;

  @NonNull
  public final TextView weightUnit;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it and is null until then.
   */
  @Bindable
  protected ItemOverviewWeightViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch.
   * Views must arrive in this exact order; swapping two of the same type compiles but binds the
   * wrong views.
   */
  protected ItemOverviewWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bmiDataWeight, LinearLayout bmiLayout, TextView bmiTextWeight,
      TextView bodyFatDataWeight, LinearLayout bodyFatLayout, TextView bodyFatText,
      TextView noDataText, BPMCircleView overviewWeightCircleView, TextView weightData,
      ImageView weightImg, RecyclerView weightRecyclerview, TextView weightTitle,
      TextView weightUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmiDataWeight = bmiDataWeight;
    this.bmiLayout = bmiLayout;
    this.bmiTextWeight = bmiTextWeight;
    this.bodyFatDataWeight = bodyFatDataWeight;
    this.bodyFatLayout = bodyFatLayout;
    this.bodyFatText = bodyFatText;
    this.noDataText = noDataText;
    this.overviewWeightCircleView = overviewWeightCircleView;
    this.weightData = weightData;
    this.weightImg = weightImg;
    this.weightRecyclerview = weightRecyclerview;
    this.weightTitle = weightTitle;
    this.weightUnit = weightUnit;
  }

  public abstract void setViewModel(@Nullable ItemOverviewWeightViewModel viewModel);

  @Nullable
  public ItemOverviewWeightViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOverviewWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOverviewWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_overview_weight under root. attachToRoot decides whether the view is added to
    // root or only takes its layout params.
    return ViewDataBinding.<ItemOverviewWeightBinding>inflateInternal(inflater, R.layout.item_overview_weight, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOverviewWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOverviewWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is neither attached nor given a parent's layout params.
    return ViewDataBinding.<ItemOverviewWeightBinding>inflateInternal(inflater, R.layout.item_overview_weight, null, false, component);
  }

  public static ItemOverviewWeightBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating; the view should come from
    // item_overview_weight.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOverviewWeightBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOverviewWeightBinding)bind(component, view, R.layout.item_overview_weight);
  }
}

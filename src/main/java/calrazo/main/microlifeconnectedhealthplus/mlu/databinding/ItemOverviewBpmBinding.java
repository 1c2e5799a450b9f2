/*
 * Holds typed references to every named view of the BPM overview item, along with the
 * ItemOverviewBPMViewModel attached to it. The protected constructor receives the views already
 * resolved and stores them in final fields, so each reference stays fixed for the life of the
 * binding. mViewModel is the only mutable state and changes only through the subclass's
 * setViewModel. Instances come from the static inflate and bind factories, which pass
 * R.layout.item_overview_bpm to ViewDataBinding and use DataBindingUtil.getDefaultComponent() when
 * no component is given. Callers reach the views directly through the public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMCircleView;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel;

public abstract class ItemOverviewBpmBinding extends ViewDataBinding {
  @NonNull
  public final TextView afibStatus;

  @NonNull
  public final TextView afibText;

  /**
   * This is the only list view in the item. This class attaches no adapter or layout manager to
   * it, so the caller must set them through this field.
   */
  @NonNull
  public final RecyclerView bpmRecyclerview;

  @NonNull
  public final TextView diaData;

  @NonNull
  public final TextView dividerText;

  @NonNull
  public final ImageView heartCircle;

  @NonNull
  public final ImageView iconAfibWarning;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ConstraintLayout overviewBpmAfibLinear;

  /**
   * A custom view type from the app's customview package. This class only stores the reference and
   * sets nothing on it.
   */
  @NonNull
  public final BPMCircleView overviewBpmCircleView;

  @NonNull
  public final TextView pulData;

  @NonNull
  public final TextView pulText;

  @NonNull
  public final TextView pulUnit;

  @NonNull
  public final LinearLayout sysDaLayout;

  @NonNull
  public final TextView sysDaTitle;

  @NonNull
  public final TextView sysDaUnit;

  @NonNull
  public final TextView sysData;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected ItemOverviewBPMViewModel mViewModel;

  /**
   * Parameters are sorted by field name, and a subclass must pass views in exactly this order.
   * Swapping two views of the same type would still compile but would store the wrong widget in
   * each field.
   */
  protected ItemOverviewBpmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView afibStatus, TextView afibText, RecyclerView bpmRecyclerview, TextView diaData,
      TextView dividerText, ImageView heartCircle, ImageView iconAfibWarning, TextView noDataText,
      ConstraintLayout overviewBpmAfibLinear, BPMCircleView overviewBpmCircleView, TextView pulData,
      TextView pulText, TextView pulUnit, LinearLayout sysDaLayout, TextView sysDaTitle,
      TextView sysDaUnit, TextView sysData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afibStatus = afibStatus;
    this.afibText = afibText;
    this.bpmRecyclerview = bpmRecyclerview;
    this.diaData = diaData;
    this.dividerText = dividerText;
    this.heartCircle = heartCircle;
    this.iconAfibWarning = iconAfibWarning;
    this.noDataText = noDataText;
    this.overviewBpmAfibLinear = overviewBpmAfibLinear;
    this.overviewBpmCircleView = overviewBpmCircleView;
    this.pulData = pulData;
    this.pulText = pulText;
    this.pulUnit = pulUnit;
    this.sysDaLayout = sysDaLayout;
    this.sysDaTitle = sysDaTitle;
    this.sysDaUnit = sysDaUnit;
    this.sysData = sysData;
  }

  public abstract void setViewModel(@Nullable ItemOverviewBPMViewModel viewModel);

  @Nullable
  public ItemOverviewBPMViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOverviewBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOverviewBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemOverviewBpmBinding>inflateInternal(inflater, R.layout.item_overview_bpm, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemOverviewBpmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOverviewBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the inflated view is attached nowhere and gets no parent
    // layout parameters.
    return ViewDataBinding.<ItemOverviewBpmBinding>inflateInternal(inflater, R.layout.item_overview_bpm, null, false, bindingComponent);
  }

  public static ItemOverviewBpmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOverviewBpmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells bind which binding class to build, so the view must come from an
    // inflation of item_overview_bpm.
    return (ItemOverviewBpmBinding)bind(bindingComponent, view, R.layout.item_overview_bpm);
  }
}

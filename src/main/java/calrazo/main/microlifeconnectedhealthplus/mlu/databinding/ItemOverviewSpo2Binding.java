/*
 * Holds references to the views of the item_overview_spo2 layout, among them a BPMCircleView, a
 * RecyclerView and several text views, plus one bindable ItemOverviewSpO2ViewModel. The inflate
 * and bind factories create the concrete subclass through ViewDataBinding. That subclass watches
 * the view model's spoCircle LiveData and writes its average pi into piStatus. Every other view is
 * left for callers to fill through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMCircleView;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewSpO2ViewModel;

public abstract class ItemOverviewSpo2Binding extends ViewDataBinding {
  @NonNull
  public final TextView noDataText;

  @NonNull
  public final BPMCircleView overviewSpo2CircleView;

  @NonNull
  public final ConstraintLayout overviewSpo2PiLinear;

  @NonNull
  public final TextView piStatus;

  @NonNull
  public final TextView piText;

  @NonNull
  public final TextView pulData;

  @NonNull
  public final TextView pulText;

  @NonNull
  public final ImageView spo2CircleImage;

  @NonNull
  public final TextView spo2Data;

  @NonNull
  public final RecyclerView spo2Recyclerview;

  @NonNull
  public final TextView spo2Title;

  @NonNull
  public final TextView spo2Unit;

  /**
   * Set only through the subclass's setViewModel. It stays null until then, and the bound pi text
   * falls back to 0.0.
   */
  @Bindable
  protected ItemOverviewSpO2ViewModel mViewModel;

  /**
   * Receives the views in this parameter order, which differs from the slot order of the bindings
   * array the subclass builds. A mismatch puts a view in the wrong field, or fails at the cast
   * when the types differ.
   */
  protected ItemOverviewSpo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noDataText, BPMCircleView overviewSpo2CircleView,
      ConstraintLayout overviewSpo2PiLinear, TextView piStatus, TextView piText, TextView pulData,
      TextView pulText, ImageView spo2CircleImage, TextView spo2Data, RecyclerView spo2Recyclerview,
      TextView spo2Title, TextView spo2Unit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataText = noDataText;
    this.overviewSpo2CircleView = overviewSpo2CircleView;
    this.overviewSpo2PiLinear = overviewSpo2PiLinear;
    this.piStatus = piStatus;
    this.piText = piText;
    this.pulData = pulData;
    this.pulText = pulText;
    this.spo2CircleImage = spo2CircleImage;
    this.spo2Data = spo2Data;
    this.spo2Recyclerview = spo2Recyclerview;
    this.spo2Title = spo2Title;
    this.spo2Unit = spo2Unit;
  }

  public abstract void setViewModel(@Nullable ItemOverviewSpO2ViewModel viewModel);

  @Nullable
  public ItemOverviewSpO2ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOverviewSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the new layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverviewSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOverviewSpo2Binding>inflateInternal(inflater, R.layout.item_overview_spo2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOverviewSpo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params that depend on a parent are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverviewSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOverviewSpo2Binding>inflateInternal(inflater, R.layout.item_overview_spo2, null, false, component);
  }

  /**
   * Binds a view that was already inflated from item_overview_spo2 rather than creating new views.
   */
  public static ItemOverviewSpo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOverviewSpo2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOverviewSpo2Binding)bind(component, view, R.layout.item_overview_spo2);
  }
}

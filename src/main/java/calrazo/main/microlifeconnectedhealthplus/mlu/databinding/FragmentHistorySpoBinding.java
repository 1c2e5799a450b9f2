/*
 * Gives typed access to the views of the fragment_history_spo layout and to the SpO2 history view
 * model bound to it. The constructor only stores views that a concrete subclass has already
 * located in the inflated tree; that subclass also supplies setViewModel, which marks state dirty
 * and schedules a rebind. Callers get an instance either by inflating a new tree or by binding to
 * a root view inflated from this layout, then set the view model so chart visibility and the arrow
 * clicks have a source.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bt.HistoryBTAverageCircle;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.PiChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.PulChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.SPO2Chart;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistorySPOViewModel;

/**
 * Base type shared by every caller of this layout; each view field is final and set once in the
 * constructor, so a binding always points at the same view objects for its whole life.
 */
public abstract class FragmentHistorySpoBinding extends ViewDataBinding {
  @NonNull
  public final TextView chartDateLeft;

  @NonNull
  public final TextView chartDateRight;

  @NonNull
  public final Button historyBtnPi;

  @NonNull
  public final Button historyBtnPul;

  @NonNull
  public final Button historyBtnSpo;

  /**
   * Shown only while the view model's btnPressType holds 3; the concrete binding sets this
   * visibility.
   */
  @NonNull
  public final PiChart historyPiChart;

  /**
   * Shown only while btnPressType holds 1; the concrete binding sets this visibility.
   */
  @NonNull
  public final SPO2Chart historySpo2Chart;

  @NonNull
  public final ImageView historySpo2TargetIcon;

  @NonNull
  public final TextView historySpo2TargetTxt;

  @NonNull
  public final ImageView historySpo2TypeIcon;

  @NonNull
  public final TextView historySpo2TypeTxt;

  /**
   * Its clicks go to the view model's getPreviousDayHistory through the concrete binding's click
   * callback.
   */
  @NonNull
  public final ImageView historySpoBackTime;

  @NonNull
  public final TextView historySpoDateTxt;

  @NonNull
  public final RadioButton historySpoDay;

  @NonNull
  public final RadioButton historySpoMonth;

  /**
   * Its clicks go to the view model's getNextDayHistory through the concrete binding's click
   * callback.
   */
  @NonNull
  public final ImageView historySpoNextTime;

  /**
   * Shown only while btnPressType holds 2; the concrete binding sets this visibility.
   */
  @NonNull
  public final PulChart historySpoPulChart;

  @NonNull
  public final RadioButton historySpoWeek;

  @NonNull
  public final RadioButton historySpoYear;

  @NonNull
  public final RadioGroup radioGroupSpo;

  @NonNull
  public final Guideline spo2BottomLine;

  @NonNull
  public final ConstraintLayout spo2ChartLayout;

  @NonNull
  public final TextView spo2CircleData;

  @NonNull
  public final TextView spo2CircleUnit;

  @NonNull
  public final HistoryBTAverageCircle spoAllAverageChart;

  @NonNull
  public final LinearLayout targetLayout;

  @Bindable
  protected HistorySPOViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the SpO2
   * implementation passes 1, for the btnPressType LiveData.
   */
  protected FragmentHistorySpoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chartDateLeft, TextView chartDateRight, Button historyBtnPi, Button historyBtnPul,
      Button historyBtnSpo, PiChart historyPiChart, SPO2Chart historySpo2Chart,
      ImageView historySpo2TargetIcon, TextView historySpo2TargetTxt, ImageView historySpo2TypeIcon,
      TextView historySpo2TypeTxt, ImageView historySpoBackTime, TextView historySpoDateTxt,
      RadioButton historySpoDay, RadioButton historySpoMonth, ImageView historySpoNextTime,
      PulChart historySpoPulChart, RadioButton historySpoWeek, RadioButton historySpoYear,
      RadioGroup radioGroupSpo, Guideline spo2BottomLine, ConstraintLayout spo2ChartLayout,
      TextView spo2CircleData, TextView spo2CircleUnit, HistoryBTAverageCircle spoAllAverageChart,
      LinearLayout targetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartDateLeft = chartDateLeft;
    this.chartDateRight = chartDateRight;
    this.historyBtnPi = historyBtnPi;
    this.historyBtnPul = historyBtnPul;
    this.historyBtnSpo = historyBtnSpo;
    this.historyPiChart = historyPiChart;
    this.historySpo2Chart = historySpo2Chart;
    this.historySpo2TargetIcon = historySpo2TargetIcon;
    this.historySpo2TargetTxt = historySpo2TargetTxt;
    this.historySpo2TypeIcon = historySpo2TypeIcon;
    this.historySpo2TypeTxt = historySpo2TypeTxt;
    this.historySpoBackTime = historySpoBackTime;
    this.historySpoDateTxt = historySpoDateTxt;
    this.historySpoDay = historySpoDay;
    this.historySpoMonth = historySpoMonth;
    this.historySpoNextTime = historySpoNextTime;
    this.historySpoPulChart = historySpoPulChart;
    this.historySpoWeek = historySpoWeek;
    this.historySpoYear = historySpoYear;
    this.radioGroupSpo = radioGroupSpo;
    this.spo2BottomLine = spo2BottomLine;
    this.spo2ChartLayout = spo2ChartLayout;
    this.spo2CircleData = spo2CircleData;
    this.spo2CircleUnit = spo2CircleUnit;
    this.spoAllAverageChart = spoAllAverageChart;
    this.targetLayout = targetLayout;
  }

  /**
   * Left abstract so the implementation can set its dirty bit and request a rebind along with
   * storing the value.
   */
  public abstract void setViewModel(@Nullable HistorySPOViewModel viewModel);

  @Nullable
  public HistorySPOViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so callers need not pass one.
   */
  @NonNull
  public static FragmentHistorySpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistorySpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_history_spo through the data binding library, which returns the binding
    // class registered for that layout.
    return ViewDataBinding.<FragmentHistorySpoBinding>inflateInternal(inflater, R.layout.fragment_history_spo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistorySpoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistorySpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentHistorySpoBinding>inflateInternal(inflater, R.layout.fragment_history_spo, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, for example by a fragment.
   */
  public static FragmentHistorySpoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistorySpoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_history_spo.
    return (FragmentHistorySpoBinding)bind(component, view, R.layout.fragment_history_spo);
  }
}

/*
 * Gives typed access to the views of the fragment_history_bpm layout and holds a bindable
 * HistoryBPMViewModel. The fields cover layouts, image and text views, two Buttons, two
 * HistoryBPMAverageCircle views, a BPMChart, a BPMPulChart, a Guideline and a RadioGroup with four
 * RadioButtons. Each of these fields is final and set once in the constructor. Instances come from
 * an inflate overload or from bind on an existing view, and each overload without a component
 * argument forwards to its sibling with DataBindingUtil's default component. The view model is the
 * only mutable state: the concrete subclass implements setViewModel, and getViewModel returns
 * whatever mViewModel holds.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMPulChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.HistoryBPMAverageCircle;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBPMViewModel;

public abstract class FragmentHistoryBpmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout afibAverageDataLayout;

  @NonNull
  public final ImageView afibAverageImg;

  @NonNull
  public final LinearLayout allAverageDataLayout;

  @NonNull
  public final ImageView allAverageImg;

  @NonNull
  public final Guideline bpmBottomLine;

  @NonNull
  public final TextView chartDateLeft;

  @NonNull
  public final TextView chartDateRight;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final HistoryBPMAverageCircle historyAfibAverageChart;

  @NonNull
  public final TextView historyAfibTxt;

  @NonNull
  public final HistoryBPMAverageCircle historyAllAverageChart;

  @NonNull
  public final TextView historyAllSysUnitTxt;

  @NonNull
  public final ImageView historyBackTime;

  @NonNull
  public final BPMChart historyBpmChart;

  @NonNull
  public final RadioButton historyBpmDay;

  @NonNull
  public final RadioButton historyBpmMonth;

  @NonNull
  public final BPMPulChart historyBpmPulChart;

  @NonNull
  public final ImageView historyBpmTypeIcon;

  @NonNull
  public final TextView historyBpmTypeTxt;

  @NonNull
  public final RadioButton historyBpmWeek;

  @NonNull
  public final RadioButton historyBpmYear;

  @NonNull
  public final Button historyBtnPul;

  @NonNull
  public final Button historyBtnSysDia;

  @NonNull
  public final TextView historyDateTxt;

  @NonNull
  public final TextView historyDiaTxt;

  @NonNull
  public final ImageView historyNextTime;

  @NonNull
  public final TextView historySlashTxt;

  @NonNull
  public final TextView historySysTxt;

  @NonNull
  public final ImageView historyTargetIcon;

  @NonNull
  public final TextView historyTargetTxt;

  @NonNull
  public final RadioGroup radioGroupBpm;

  @NonNull
  public final LinearLayoutCompat targetLayout;

  @Bindable
  protected HistoryBPMViewModel mViewModel;

  /**
   * Arguments follow the alphabetical order of the field names. Many share the TextView, ImageView
   * or RadioButton types, so a subclass that passes them out of order compiles but wires the wrong
   * views, for example swapping historyBpmDay and historyBpmWeek.
   */
  protected FragmentHistoryBpmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout afibAverageDataLayout, ImageView afibAverageImg,
      LinearLayout allAverageDataLayout, ImageView allAverageImg, Guideline bpmBottomLine,
      TextView chartDateLeft, TextView chartDateRight, ConstraintLayout chartLayout,
      HistoryBPMAverageCircle historyAfibAverageChart, TextView historyAfibTxt,
      HistoryBPMAverageCircle historyAllAverageChart, TextView historyAllSysUnitTxt,
      ImageView historyBackTime, BPMChart historyBpmChart, RadioButton historyBpmDay,
      RadioButton historyBpmMonth, BPMPulChart historyBpmPulChart, ImageView historyBpmTypeIcon,
      TextView historyBpmTypeTxt, RadioButton historyBpmWeek, RadioButton historyBpmYear,
      Button historyBtnPul, Button historyBtnSysDia, TextView historyDateTxt,
      TextView historyDiaTxt, ImageView historyNextTime, TextView historySlashTxt,
      TextView historySysTxt, ImageView historyTargetIcon, TextView historyTargetTxt,
      RadioGroup radioGroupBpm, LinearLayoutCompat targetLayout) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.afibAverageDataLayout = afibAverageDataLayout;
    this.afibAverageImg = afibAverageImg;
    this.allAverageDataLayout = allAverageDataLayout;
    this.allAverageImg = allAverageImg;
    this.bpmBottomLine = bpmBottomLine;
    this.chartDateLeft = chartDateLeft;
    this.chartDateRight = chartDateRight;
    this.chartLayout = chartLayout;
    this.historyAfibAverageChart = historyAfibAverageChart;
    this.historyAfibTxt = historyAfibTxt;
    this.historyAllAverageChart = historyAllAverageChart;
    this.historyAllSysUnitTxt = historyAllSysUnitTxt;
    this.historyBackTime = historyBackTime;
    this.historyBpmChart = historyBpmChart;
    this.historyBpmDay = historyBpmDay;
    this.historyBpmMonth = historyBpmMonth;
    this.historyBpmPulChart = historyBpmPulChart;
    this.historyBpmTypeIcon = historyBpmTypeIcon;
    this.historyBpmTypeTxt = historyBpmTypeTxt;
    this.historyBpmWeek = historyBpmWeek;
    this.historyBpmYear = historyBpmYear;
    this.historyBtnPul = historyBtnPul;
    this.historyBtnSysDia = historyBtnSysDia;
    this.historyDateTxt = historyDateTxt;
    this.historyDiaTxt = historyDiaTxt;
    this.historyNextTime = historyNextTime;
    this.historySlashTxt = historySlashTxt;
    this.historySysTxt = historySysTxt;
    this.historyTargetIcon = historyTargetIcon;
    this.historyTargetTxt = historyTargetTxt;
    this.radioGroupBpm = radioGroupBpm;
    this.targetLayout = targetLayout;
  }

  /**
   * Only reads the field: it returns null before a view model is stored and does not trigger a
   * rebind.
   */
  @Nullable
  public HistoryBPMViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left to the concrete subclass; in this class only getViewModel reads the stored value.
   */
  public abstract void setViewModel(@Nullable HistoryBPMViewModel viewModel);

  @NonNull
  public static FragmentHistoryBpmBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentHistoryBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the cast of the binding that inflateInternal returns for the
    // fragment_history_bpm layout id.
    return ViewDataBinding.<FragmentHistoryBpmBinding>inflateInternal(inflater, R.layout.fragment_history_bpm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBpmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is detached and has no view model
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentHistoryBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree detached, and LayoutInflater ignores
    // the layout parameters declared on its top view.
    return ViewDataBinding.<FragmentHistoryBpmBinding>inflateInternal(inflater, R.layout.fragment_history_bpm, null, false, component);
  }

  public static FragmentHistoryBpmBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_history_bpm rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentHistoryBpmBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result for this layout id. The call does not set a view model, so getViewModel
    // returns null until setViewModel runs.
    return (FragmentHistoryBpmBinding)bind(component, view, R.layout.fragment_history_bpm);
  }
}

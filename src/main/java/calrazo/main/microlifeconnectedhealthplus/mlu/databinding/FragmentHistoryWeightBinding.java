/*
 * Gives typed access to the views of the fragment_history_weight layout and to the weight history
 * view model bound to it. Only a concrete subclass calls the constructor, passing views it has
 * already found in the inflated tree; that subclass must also implement the abstract setViewModel.
 * Static inflate and bind methods are the entry points: variants without a component use the
 * default one, and the inflate that takes no parent returns a detached tree the caller must
 * attach.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.HistoryBPMAverageCircle;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight.WeightBMIChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight.WeightChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.weight.WeightFatChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryWeightViewModel;

/**
 * Base type for this layout; every view field is final and assigned once in the constructor, so a
 * binding keeps the same view objects for its whole life.
 */
public abstract class FragmentHistoryWeightBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allAverageDataLayout;

  @NonNull
  public final ImageView allAverageImg;

  /**
   * Typed as the BPM package's average circle widget, although it sits in the weight layout.
   */
  @NonNull
  public final HistoryBPMAverageCircle avgCircle;

  @NonNull
  public final LinearLayout btnType;

  @NonNull
  public final TextView chartDateLeft;

  @NonNull
  public final TextView chartDateRight;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final ImageView historyBackTime;

  @NonNull
  public final WeightBMIChart historyBmiChart;

  @NonNull
  public final Button historyBtnBmi;

  @NonNull
  public final Button historyBtnBody;

  @NonNull
  public final Button historyBtnWeight;

  @NonNull
  public final TextView historyDateTxt;

  @NonNull
  public final ImageView historyNextTime;

  @NonNull
  public final ImageView historyTargetIcon;

  @NonNull
  public final TextView historyTargetTxt;

  @NonNull
  public final WeightChart historyWeightChart;

  @NonNull
  public final RadioButton historyWeightDay;

  @NonNull
  public final WeightFatChart historyWeightFatChart;

  @NonNull
  public final TextView historyWeightLastText;

  @NonNull
  public final RadioButton historyWeightMonth;

  @NonNull
  public final ImageView historyWeightTypeIcon;

  @NonNull
  public final TextView historyWeightTypeTxt;

  @NonNull
  public final TextView historyWeightUnit;

  @NonNull
  public final RadioButton historyWeightWeek;

  @NonNull
  public final RadioButton historyWeightYear;

  @NonNull
  public final RadioGroup radioGroupWeight;

  @NonNull
  public final LinearLayoutCompat targetLayout;

  @NonNull
  public final Guideline weightBottomLine;

  @Bindable
  protected HistoryWeightViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass tracks; this class
   * only forwards it to ViewDataBinding.
   */
  protected FragmentHistoryWeightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout allAverageDataLayout, ImageView allAverageImg,
      HistoryBPMAverageCircle avgCircle, LinearLayout btnType, TextView chartDateLeft,
      TextView chartDateRight, ConstraintLayout chartLayout, ImageView historyBackTime,
      WeightBMIChart historyBmiChart, Button historyBtnBmi, Button historyBtnBody,
      Button historyBtnWeight, TextView historyDateTxt, ImageView historyNextTime,
      ImageView historyTargetIcon, TextView historyTargetTxt, WeightChart historyWeightChart,
      RadioButton historyWeightDay, WeightFatChart historyWeightFatChart,
      TextView historyWeightLastText, RadioButton historyWeightMonth,
      ImageView historyWeightTypeIcon, TextView historyWeightTypeTxt, TextView historyWeightUnit,
      RadioButton historyWeightWeek, RadioButton historyWeightYear, RadioGroup radioGroupWeight,
      LinearLayoutCompat targetLayout, Guideline weightBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allAverageDataLayout = allAverageDataLayout;
    this.allAverageImg = allAverageImg;
    this.avgCircle = avgCircle;
    this.btnType = btnType;
    this.chartDateLeft = chartDateLeft;
    this.chartDateRight = chartDateRight;
    this.chartLayout = chartLayout;
    this.historyBackTime = historyBackTime;
    this.historyBmiChart = historyBmiChart;
    this.historyBtnBmi = historyBtnBmi;
    this.historyBtnBody = historyBtnBody;
    this.historyBtnWeight = historyBtnWeight;
    this.historyDateTxt = historyDateTxt;
    this.historyNextTime = historyNextTime;
    this.historyTargetIcon = historyTargetIcon;
    this.historyTargetTxt = historyTargetTxt;
    this.historyWeightChart = historyWeightChart;
    this.historyWeightDay = historyWeightDay;
    this.historyWeightFatChart = historyWeightFatChart;
    this.historyWeightLastText = historyWeightLastText;
    this.historyWeightMonth = historyWeightMonth;
    this.historyWeightTypeIcon = historyWeightTypeIcon;
    this.historyWeightTypeTxt = historyWeightTypeTxt;
    this.historyWeightUnit = historyWeightUnit;
    this.historyWeightWeek = historyWeightWeek;
    this.historyWeightYear = historyWeightYear;
    this.radioGroupWeight = radioGroupWeight;
    this.targetLayout = targetLayout;
    this.weightBottomLine = weightBottomLine;
  }

  /**
   * Abstract so the implementation can mark its state dirty and request a rebind as well as
   * storing the value.
   */
  public abstract void setViewModel(@Nullable HistoryWeightViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, which may be null.
   */
  @Nullable
  public HistoryWeightViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default binding component on to the four-argument form.
   */
  @NonNull
  public static FragmentHistoryWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_history_weight through the data binding library, which returns the binding
    // class registered for that layout.
    return ViewDataBinding.<FragmentHistoryWeightBinding>inflateInternal(inflater, R.layout.fragment_history_weight, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout parameters from a container are not applied.
   */
  @NonNull
  public static FragmentHistoryWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned root is detached until the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<FragmentHistoryWeightBinding>inflateInternal(inflater, R.layout.fragment_history_weight, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it uses the default component.
   */
  public static FragmentHistoryWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_history_weight.
    return (FragmentHistoryWeightBinding)bind(component, view, R.layout.fragment_history_weight);
  }
}

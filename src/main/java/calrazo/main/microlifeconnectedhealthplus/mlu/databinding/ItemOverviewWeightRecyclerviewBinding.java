/*
 * Declares the abstract binding for one row of the weight history list. Its public final fields
 * expose the row's views in groups: weight, BMI, body fat, water, muscle, skeleton, organ fat and
 * BMR, each with a layout, label and value. The row also has date, note, recording and multimedia
 * views. The bound Weight record sits in mDb, which a subclass fills through setDb. Static
 * factories inflate or bind R.layout.item_overview_weight_recyclerview, using the default
 * component when none is given.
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

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight;

public abstract class ItemOverviewWeightRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView bmiDataOverviewWeight;

  @NonNull
  public final LinearLayout bmiLayoutOverviewWeight;

  @NonNull
  public final TextView bmiTextOverviewWeight;

  @NonNull
  public final TextView bmrData;

  @NonNull
  public final TextView bmrKcal;

  @NonNull
  public final LinearLayout bmrLayout;

  @NonNull
  public final TextView bmrTitle;

  @NonNull
  public final TextView bodyFatData;

  @NonNull
  public final LinearLayout bodyFatLayout;

  @NonNull
  public final TextView bodyFatText;

  @NonNull
  public final TextView bodyFatUnit;

  @NonNull
  public final TextView dateTextWeight;

  /**
   * Image views at the row's left edge, stored like the others; this class sets nothing on them.
   */
  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final ImageView leftLine;

  @NonNull
  public final TextView muscleData;

  @NonNull
  public final LinearLayout muscleLayout;

  @NonNull
  public final TextView musclePercent;

  @NonNull
  public final TextView muscleTitle;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView organFatData;

  @NonNull
  public final LinearLayout organFatLayout;

  @NonNull
  public final TextView organFatTitle;

  @NonNull
  public final TextView skeletonData;

  @NonNull
  public final TextView skeletonKg;

  @NonNull
  public final LinearLayout skeletonLayout;

  @NonNull
  public final TextView skeletonTitle;

  @NonNull
  public final TextView waterData;

  @NonNull
  public final LinearLayout waterLayout;

  @NonNull
  public final TextView waterPercent;

  @NonNull
  public final TextView waterTitle;

  @NonNull
  public final TextView weightData;

  @NonNull
  public final LinearLayout weightLayout;

  /**
   * Views for the row's expand control: an image inside its own layout.
   */
  @NonNull
  public final ImageView weightMoreImg;

  @NonNull
  public final LinearLayout weightMoreLinear;

  /**
   * Multimedia section grouping the note image and the recording layout with its text.
   */
  @NonNull
  public final LinearLayout weightMultimediaLayout;

  @NonNull
  public final ImageView weightNoteImg;

  @NonNull
  public final LinearLayout weightRecordingLinear;

  @NonNull
  public final TextView weightRecordingTxt;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView weightUnit;

  /**
   * Written only by the subclass's setDb; getDb returns it and is null before any record is set.
   */
  @Bindable
  protected Weight mDb;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass views in exactly
   * that order. Many are TextViews, so a swap compiles yet shows values in the wrong place.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ItemOverviewWeightRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bmiDataOverviewWeight, LinearLayout bmiLayoutOverviewWeight,
      TextView bmiTextOverviewWeight, TextView bmrData, TextView bmrKcal, LinearLayout bmrLayout,
      TextView bmrTitle, TextView bodyFatData, LinearLayout bodyFatLayout, TextView bodyFatText,
      TextView bodyFatUnit, TextView dateTextWeight, ImageView leftImg, ImageView leftLine,
      TextView muscleData, LinearLayout muscleLayout, TextView musclePercent, TextView muscleTitle,
      TextView noteText, TextView organFatData, LinearLayout organFatLayout,
      TextView organFatTitle, TextView skeletonData, TextView skeletonKg,
      LinearLayout skeletonLayout, TextView skeletonTitle, TextView waterData,
      LinearLayout waterLayout, TextView waterPercent, TextView waterTitle, TextView weightData,
      LinearLayout weightLayout, ImageView weightMoreImg, LinearLayout weightMoreLinear,
      LinearLayout weightMultimediaLayout, ImageView weightNoteImg,
      LinearLayout weightRecordingLinear, TextView weightRecordingTxt, TextView weightText,
      TextView weightUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmiDataOverviewWeight = bmiDataOverviewWeight;
    this.bmiLayoutOverviewWeight = bmiLayoutOverviewWeight;
    this.bmiTextOverviewWeight = bmiTextOverviewWeight;
    this.bmrData = bmrData;
    this.bmrKcal = bmrKcal;
    this.bmrLayout = bmrLayout;
    this.bmrTitle = bmrTitle;
    this.bodyFatData = bodyFatData;
    this.bodyFatLayout = bodyFatLayout;
    this.bodyFatText = bodyFatText;
    this.bodyFatUnit = bodyFatUnit;
    this.dateTextWeight = dateTextWeight;
    this.leftImg = leftImg;
    this.leftLine = leftLine;
    this.muscleData = muscleData;
    this.muscleLayout = muscleLayout;
    this.musclePercent = musclePercent;
    this.muscleTitle = muscleTitle;
    this.noteText = noteText;
    this.organFatData = organFatData;
    this.organFatLayout = organFatLayout;
    this.organFatTitle = organFatTitle;
    this.skeletonData = skeletonData;
    this.skeletonKg = skeletonKg;
    this.skeletonLayout = skeletonLayout;
    this.skeletonTitle = skeletonTitle;
    this.waterData = waterData;
    this.waterLayout = waterLayout;
    this.waterPercent = waterPercent;
    this.waterTitle = waterTitle;
    this.weightData = weightData;
    this.weightLayout = weightLayout;
    this.weightMoreImg = weightMoreImg;
    this.weightMoreLinear = weightMoreLinear;
    this.weightMultimediaLayout = weightMultimediaLayout;
    this.weightNoteImg = weightNoteImg;
    this.weightRecordingLinear = weightRecordingLinear;
    this.weightRecordingTxt = weightRecordingTxt;
    this.weightText = weightText;
    this.weightUnit = weightUnit;
  }

  /**
   * A subclass must store the record and request a rebind for the views to change.
   */
  public abstract void setDb(@Nullable Weight db);

  @Nullable
  public Weight getDb() {
    return mDb;
  }

  @NonNull
  public static ItemOverviewWeightRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOverviewWeightRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_overview_weight_recyclerview under root. attachToRoot decides whether the row
    // is added to root or only takes its layout params, as list rows usually need.
    return ViewDataBinding.<ItemOverviewWeightRecyclerviewBinding>inflateInternal(inflater, R.layout.item_overview_weight_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOverviewWeightRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOverviewWeightRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is neither attached nor given a parent's layout params.
    return ViewDataBinding.<ItemOverviewWeightRecyclerviewBinding>inflateInternal(inflater, R.layout.item_overview_weight_recyclerview, null, false, component);
  }

  public static ItemOverviewWeightRecyclerviewBinding bind(@NonNull View view) {
    // Binds an existing view that should come from item_overview_weight_recyclerview; nothing is
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOverviewWeightRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemOverviewWeightRecyclerviewBinding)bind(component, view, R.layout.item_overview_weight_recyclerview);
  }
}

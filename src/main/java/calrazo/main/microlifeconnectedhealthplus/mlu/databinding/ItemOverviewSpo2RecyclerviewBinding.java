/*
 * Declares the views of one row of the item_overview_spo2_recyclerview layout, plus two bindable
 * values. The views are text and image views such as spo2DataRecycler, pulDataSpoRecycler,
 * piDataSpoRecycler and spoNoteImgRecycler, grouped in LinearLayouts. The bindable values are an
 * ItemOverviewSpO2ViewModel and an SPO2 record. Callers create the binding through inflate, or
 * wrap an existing row view with bind, and then pass the record with setSpo2. The concrete
 * subclass implements both setters and decides which views they update.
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
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewSpO2ViewModel;

public abstract class ItemOverviewSpo2RecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTextSpo2Recycler;

  @NonNull
  public final LinearLayout layoutSpo2Recycler;

  @NonNull
  public final ImageView leftImgSpo2Recycler;

  @NonNull
  public final ImageView leftLineSpo2Recycler;

  @NonNull
  public final LinearLayout multimediaLayout;

  @NonNull
  public final TextView piDataSpoRecycler;

  @NonNull
  public final LinearLayout piLayoutRecycler;

  @NonNull
  public final TextView piTextSpoRecycler;

  @NonNull
  public final TextView pulDataSpoRecycler;

  @NonNull
  public final LinearLayout pulLayoutSpoRecycler;

  @NonNull
  public final TextView pulTextSpoRecycler;

  @NonNull
  public final LinearLayout recordingLinear;

  @NonNull
  public final TextView recordingTxt;

  @NonNull
  public final TextView spo2DataRecycler;

  @NonNull
  public final TextView spo2TextRecycler;

  @NonNull
  public final ImageView spoNoteImgRecycler;

  @NonNull
  public final TextView spoNoteTextRecycler;

  /**
   * Holds the last value given to setViewModel and stays null until a caller sets it. getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected ItemOverviewSpO2ViewModel mViewModel;

  /**
   * Holds the record for this row. A binding reused for another row keeps the previous record
   * until setSpo2 is called again, so each bind must set it.
   */
  @Bindable
  protected SPO2 mSpo2;

  /**
   * Takes 17 views in alphabetical order of field name. The subclass must pass its bindings array
   * entries in exactly this sequence. A swapped pair of same-typed views would compile and show
   * content in the wrong place.
   */
  protected ItemOverviewSpo2RecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateTextSpo2Recycler, LinearLayout layoutSpo2Recycler,
      ImageView leftImgSpo2Recycler, ImageView leftLineSpo2Recycler, LinearLayout multimediaLayout,
      TextView piDataSpoRecycler, LinearLayout piLayoutRecycler, TextView piTextSpoRecycler,
      TextView pulDataSpoRecycler, LinearLayout pulLayoutSpoRecycler, TextView pulTextSpoRecycler,
      LinearLayout recordingLinear, TextView recordingTxt, TextView spo2DataRecycler,
      TextView spo2TextRecycler, ImageView spoNoteImgRecycler, TextView spoNoteTextRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextSpo2Recycler = dateTextSpo2Recycler;
    this.layoutSpo2Recycler = layoutSpo2Recycler;
    this.leftImgSpo2Recycler = leftImgSpo2Recycler;
    this.leftLineSpo2Recycler = leftLineSpo2Recycler;
    this.multimediaLayout = multimediaLayout;
    this.piDataSpoRecycler = piDataSpoRecycler;
    this.piLayoutRecycler = piLayoutRecycler;
    this.piTextSpoRecycler = piTextSpoRecycler;
    this.pulDataSpoRecycler = pulDataSpoRecycler;
    this.pulLayoutSpoRecycler = pulLayoutSpoRecycler;
    this.pulTextSpoRecycler = pulTextSpoRecycler;
    this.recordingLinear = recordingLinear;
    this.recordingTxt = recordingTxt;
    this.spo2DataRecycler = spo2DataRecycler;
    this.spo2TextRecycler = spo2TextRecycler;
    this.spoNoteImgRecycler = spoNoteImgRecycler;
    this.spoNoteTextRecycler = spoNoteTextRecycler;
  }

  public abstract void setViewModel(@Nullable ItemOverviewSpO2ViewModel viewModel);

  @Nullable
  public ItemOverviewSpO2ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSpo2(@Nullable SPO2 spo2);

  @Nullable
  public SPO2 getSpo2() {
    return mSpo2;
  }

  @NonNull
  public static ItemOverviewSpo2RecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a RecyclerView row, pass the parent and false. The parent supplies layout params, while
    // the RecyclerView itself attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverviewSpo2RecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here ties every binding from this class to
    // item_overview_spo2_recyclerview.
    return ViewDataBinding.<ItemOverviewSpo2RecyclerviewBinding>inflateInternal(inflater, R.layout.item_overview_spo2_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOverviewSpo2RecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout attributes that depend on a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverviewSpo2RecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOverviewSpo2RecyclerviewBinding>inflateInternal(inflater, R.layout.item_overview_spo2_recyclerview, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout. The overload below passes the layout id
   * and casts the result to this type.
   */
  public static ItemOverviewSpo2RecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOverviewSpo2RecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemOverviewSpo2RecyclerviewBinding)bind(component, view, R.layout.item_overview_spo2_recyclerview);
  }
}

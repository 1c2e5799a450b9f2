/*
 * Holds typed references to the mail bottom sheet's cancel, CSV and PDF buttons and to its
 * containing linear layout. Static factories either inflate that layout or wrap a view that was
 * already inflated. Each inflate and bind overload without a component argument passes the default
 * binding component to the overload that takes one, and that overload does the actual inflation or
 * lookup.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class HistoryMailBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonCsv;

  @NonNull
  public final Button buttonPdf;

  @NonNull
  public final LinearLayout mailLayout;

  /**
   * Only stores the views it is given; the local field count is passed to the base class
   * unchanged.
   */
  protected HistoryMailBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCancel, Button buttonCsv, Button buttonPdf,
      LinearLayout mailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonCsv = buttonCsv;
    this.buttonPdf = buttonPdf;
    this.mailLayout = mailLayout;
  }

  /**
   * Passes root and attachToRoot through to layout inflation, so root supplies the layout
   * parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static HistoryMailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryMailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistoryMailBottomSheetBinding>inflateInternal(inflater, R.layout.history_mail_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static HistoryMailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryMailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HistoryMailBottomSheetBinding>inflateInternal(inflater, R.layout.history_mail_bottom_sheet, null, false, component);
  }

  public static HistoryMailBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryMailBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from history_mail_bottom_sheet.
    return (HistoryMailBottomSheetBinding)bind(component, view, R.layout.history_mail_bottom_sheet);
  }
}

/*
 * Declares the three views of the dialog_history_bottom layout as final fields, along with the
 * static factories that inflate or bind that layout. Each short factory fills in DataBindingUtil's
 * default component and forwards to its deprecated overload. That overload hands
 * R.layout.dialog_history_bottom to ViewDataBinding, and a subclass such as
 * DialogHistoryBottomBindingImpl passes the found views into the protected constructor.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Binding for dialog_history_bottom, the sheet listing the history records of one kind.
 */
public abstract class DialogHistoryBottomBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHistory;

  @NonNull
  public final ContentLoadingProgressBar historyDialogProgressBar;

  @NonNull
  public final RecyclerView historyDialogRecyclerView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   * DialogHistoryBottomBindingImpl passes 0 here.
   */
  protected DialogHistoryBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnHistory, ContentLoadingProgressBar historyDialogProgressBar, RecyclerView historyDialogRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHistory = btnHistory;
    this.historyDialogProgressBar = historyDialogProgressBar;
    this.historyDialogRecyclerView = historyDialogRecyclerView;
  }

  @NonNull
  public static DialogHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root view and
    // the view is not added to it.
    return ViewDataBinding.<DialogHistoryBottomBinding>inflateInternal(inflater, R.layout.dialog_history_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHistoryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the layout_* attributes on the layout's root element have no
    // parent to apply them, and the view stays detached.
    return ViewDataBinding.<DialogHistoryBottomBinding>inflateInternal(inflater, R.layout.dialog_history_bottom, null, false, component);
  }

  public static DialogHistoryBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHistoryBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_history_bottom, since the
    // lookup is by that layout id.
    return (DialogHistoryBottomBinding)bind(component, view, R.layout.dialog_history_bottom);
  }
}

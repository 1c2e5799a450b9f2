/*
 * Gives typed access to the views of bottom_oxygen_view: four TextViews, a ProgressBar with two
 * more TextViews, a Button and a WaveView. The constructor takes the views already found by the
 * subclass and stores each one in a final public field, so the code that runs the sheet can write
 * readings, drive the bar and the wave, and attach the button listener. inflate and bind resolve
 * the concrete class for R.layout.bottom_oxygen_view. The short overloads pass DataBindingUtil's
 * default component to the longer ones.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.spo.WaveView;

/**
 * Binding for bottom_oxygen_view, the live SpO2 sheet: readings, wave, countdown and save button.
 */
public abstract class BottomOxygenViewBinding extends ViewDataBinding {
  /**
   * This binding writes no text or value into any of these views; callers update them through the
   * fields.
   */
  @NonNull
  public final TextView circleSpoData;

  /**
   * The ProgressBar is exposed directly, and its range and progress are set by the caller.
   */
  @NonNull
  public final ProgressBar mTaskScoreBar;

  @NonNull
  public final TextView progressBarTimeLabel;

  @NonNull
  public final TextView progressBarTimeText;

  @NonNull
  public final TextView spo2PiData;

  @NonNull
  public final TextView spo2PulData;

  /**
   * No click listener is attached here; the caller sets one on the button.
   */
  @NonNull
  public final Button spo2SaveButton;

  /**
   * WaveView is this app's own view type, exposed as is for the caller to drive.
   */
  @NonNull
  public final WaveView waveView;

  /**
   * The argument order must match the order the subclass casts its binding array in, from
   * circleSpoData first to waveView last.
   */
  protected BottomOxygenViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView circleSpoData, ProgressBar mTaskScoreBar, TextView progressBarTimeLabel, TextView progressBarTimeText, TextView spo2PiData, TextView spo2PulData, Button spo2SaveButton, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleSpoData = circleSpoData;
    this.mTaskScoreBar = mTaskScoreBar;
    this.progressBarTimeLabel = progressBarTimeLabel;
    this.progressBarTimeText = progressBarTimeText;
    this.spo2PiData = spo2PiData;
    this.spo2PulData = spo2PulData;
    this.spo2SaveButton = spo2SaveButton;
    this.waveView = waveView;
  }

  @NonNull
  public static BottomOxygenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomOxygenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view comes back
    // unattached.
    return ViewDataBinding.<BottomOxygenViewBinding>inflateInternal(inflater, R.layout.bottom_oxygen_view, root, attachToRoot, component);
  }

  @NonNull
  public static BottomOxygenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomOxygenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is detached and has no parent layout parameters.
    return ViewDataBinding.<BottomOxygenViewBinding>inflateInternal(inflater, R.layout.bottom_oxygen_view, null, false, component);
  }

  public static BottomOxygenViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomOxygenViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id resolves the bottom_oxygen_view binding before the cast to this type.
    return (BottomOxygenViewBinding)bind(component, view, R.layout.bottom_oxygen_view);
  }
}

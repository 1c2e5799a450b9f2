/*
 * Holds typed references to the views of the note-editing layout, plus the NoteViewModel they
 * show, so a fragment can reach each view without looking it up by id. The static inflate and bind
 * methods create or attach an instance for R.layout.fragment_note. Each overload without a
 * component passes DataBindingUtil's default component to the overload that takes one. Subclasses
 * receive the views already found and must implement setViewModel, so they decide how a new view
 * model refreshes the screen.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.CustomEditText;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.RecordingImageView;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.NoteViewModel;

/**
 * Abstract because the view-model setter and the rebinding logic live in a subclass; this class
 * only owns the view fields and the factory methods.
 */
public abstract class FragmentNoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView closeRecording;

  @NonNull
  public final LinearLayout countTimeLayout;

  @NonNull
  public final RecordingImageView customRecorfing;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final View noteBottomBar;

  @NonNull
  public final ImageView noteCancelIcon;

  @NonNull
  public final CustomEditText noteEdit;

  @NonNull
  public final ImageView noteImage;

  @NonNull
  public final ImageView noteNoteImgClear;

  @NonNull
  public final ContentLoadingProgressBar noteProgressBar;

  @NonNull
  public final TextView noteRecordTimeTxt;

  @NonNull
  public final Toolbar noteToolbar;

  @NonNull
  public final TextView noteToolbarTitle;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final View recordingGuideline;

  @NonNull
  public final RelativeLayout recordingLayout;

  @NonNull
  public final TextView recordingTime;

  @NonNull
  public final ImageView saveNote;

  @NonNull
  public final ImageView soundImage;

  @Bindable
  protected NoteViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources this binding may track; the
   * views arrive in the same order as the fields and are copied in directly.
   */
  protected FragmentNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraIcon, ImageView closeRecording, LinearLayout countTimeLayout,
      RecordingImageView customRecorfing, ImageView imageIcon, View noteBottomBar,
      ImageView noteCancelIcon, CustomEditText noteEdit, ImageView noteImage,
      ImageView noteNoteImgClear, ContentLoadingProgressBar noteProgressBar,
      TextView noteRecordTimeTxt, Toolbar noteToolbar, TextView noteToolbarTitle,
      ImageView playIcon, View recordingGuideline, RelativeLayout recordingLayout,
      TextView recordingTime, ImageView saveNote, ImageView soundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraIcon = cameraIcon;
    this.closeRecording = closeRecording;
    this.countTimeLayout = countTimeLayout;
    this.customRecorfing = customRecorfing;
    this.imageIcon = imageIcon;
    this.noteBottomBar = noteBottomBar;
    this.noteCancelIcon = noteCancelIcon;
    this.noteEdit = noteEdit;
    this.noteImage = noteImage;
    this.noteNoteImgClear = noteNoteImgClear;
    this.noteProgressBar = noteProgressBar;
    this.noteRecordTimeTxt = noteRecordTimeTxt;
    this.noteToolbar = noteToolbar;
    this.noteToolbarTitle = noteToolbarTitle;
    this.playIcon = playIcon;
    this.recordingGuideline = recordingGuideline;
    this.recordingLayout = recordingLayout;
    this.recordingTime = recordingTime;
    this.saveNote = saveNote;
    this.soundImage = soundImage;
  }

  /**
   * Implementations store the model and schedule a refresh of the views; null is accepted.
   */
  public abstract void setViewModel(@Nullable NoteViewModel viewModel);

  @Nullable
  public NoteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component so callers need not pass one; with attachToRoot false,
    // root only supplies layout parameters to the inflated view.
    return FragmentNoteBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_note and returns the binding made for it, typed
    // as this class.
    return ViewDataBinding.<FragmentNoteBinding>inflateInternal(inflater, R.layout.fragment_note, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the overload it calls passes null and
    // false.
    return FragmentNoteBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoteBinding>inflateInternal(inflater, R.layout.fragment_note, null, false, component);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_note instead of inflating a new one.
    return FragmentNoteBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_note; the layout id lets the base
    // class pick the matching binding.
    return (FragmentNoteBinding)bind(component, view, R.layout.fragment_note);
  }
}

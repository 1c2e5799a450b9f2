/*
 * Declares the typed view holder for the login circle item layout: two view references, plus a
 * nullable Boolean selection state that subclasses must push into the views through setIsSelected.
 * Every static inflate and bind method passes R.layout.item_login_circle to
 * ViewDataBinding.inflateInternal or bind; the forms without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Instances come from these factories, because the
 * constructor is protected and expects views already resolved from that layout.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class ItemLoginCircleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLoginCircle;

  @NonNull
  public final ConstraintLayout layoutDetailCircle;

  /**
   * Stays null until setIsSelected runs, and getIsSelected returns it as is, so callers must
   * handle null.
   */
  @Bindable
  protected Boolean mIsSelected;

  protected ItemLoginCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLoginCircle, ConstraintLayout layoutDetailCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLoginCircle = imageLoginCircle;
    this.layoutDetailCircle = layoutDetailCircle;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ItemLoginCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemLoginCircleBinding>inflateInternal(inflater, R.layout.item_login_circle, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLoginCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoginCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the inflated view gets no parent layout parameters and is
    // attached nowhere; the caller adds it.
    return ViewDataBinding.<ItemLoginCircleBinding>inflateInternal(inflater, R.layout.item_login_circle, null, false, bindingComponent);
  }

  public static ItemLoginCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoginCircleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects which binding class is built, so the view must come from an inflation
    // of item_login_circle.
    return (ItemLoginCircleBinding)bind(bindingComponent, view, R.layout.item_login_circle);
  }
}

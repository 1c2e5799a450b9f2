/*
 * Defines the view holder for a notification menu row. It holds five typed references (title,
 * content and date text, the next-arrow image and its container) plus the PushResponse.DataBean
 * the row is for. Subclasses supply setResponse, and getResponse hands back mResponse unchanged.
 * Every static inflate and bind factory resolves R.layout.item_menu_notification, with
 * DataBindingUtil.getDefaultComponent() filling in when no component is given. These factories are
 * the way to get an instance, since the constructor is protected.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrito.model.cloud.model.PushResponse;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class ItemMenuNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuNotifyContent;

  @NonNull
  public final TextView menuNotifyDate;

  @NonNull
  public final ImageView menuNotifyImageNext;

  @NonNull
  public final RelativeLayout menuNotifyNextLayout;

  @NonNull
  public final TextView menuNotifyTitle;

  @Bindable
  protected PushResponse.DataBean mResponse;

  /**
   * Receives views already resolved from the layout. The fields are final, so each reference is
   * fixed for the life of the binding.
   */
  protected ItemMenuNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView menuNotifyContent, TextView menuNotifyDate, ImageView menuNotifyImageNext,
      RelativeLayout menuNotifyNextLayout, TextView menuNotifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuNotifyContent = menuNotifyContent;
    this.menuNotifyDate = menuNotifyDate;
    this.menuNotifyImageNext = menuNotifyImageNext;
    this.menuNotifyNextLayout = menuNotifyNextLayout;
    this.menuNotifyTitle = menuNotifyTitle;
  }

  public abstract void setResponse(@Nullable PushResponse.DataBean response);

  @Nullable
  public PushResponse.DataBean getResponse() {
    return mResponse;
  }

  @NonNull
  public static ItemMenuNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMenuNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMenuNotificationBinding>inflateInternal(inflater, R.layout.item_menu_notification, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMenuNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMenuNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the inflated row is attached nowhere and gets no parent
    // layout parameters.
    return ViewDataBinding.<ItemMenuNotificationBinding>inflateInternal(inflater, R.layout.item_menu_notification, null, false, bindingComponent);
  }

  public static ItemMenuNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuNotificationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemMenuNotificationBinding)bind(bindingComponent, view, R.layout.item_menu_notification);
  }
}

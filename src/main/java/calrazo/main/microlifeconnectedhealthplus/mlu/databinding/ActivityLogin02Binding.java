/*
 * Typed holder for the ten activity_login02 views that have ids, among them two buttons, several
 * texts, a ViewPager2, a RecyclerView and a plain View. The implementation finds these views and
 * passes them to the protected constructor. Callers get a binding through the static inflate and
 * bind methods. The overloads without a component use DataBindingUtil's default component.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

/**
 * Binding for activity_login02, the introduction pages and the sign-in buttons.
 */
public abstract class ActivityLogin02Binding extends ViewDataBinding {
  /**
   * Each field is final and set once by the constructor; the names follow the view ids in the
   * layout.
   */
  @NonNull
  public final Button cloudBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final RecyclerView loginCircleRecyclerView;

  @NonNull
  public final TextView loginInfo;

  @NonNull
  public final TextView loginLocation;

  @NonNull
  public final ViewPager2 loginViewpager;

  @NonNull
  public final TextView loginWelcometo;

  @NonNull
  public final Button privacyBtn;

  /**
   * tokenView is typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View tokenView;

  /**
   * The parameters are in alphabetical order by id and must match the slots 1 to 10 that the
   * implementation casts.
   */
  protected ActivityLogin02Binding(Object _bindingComponent, View _root, int _localFieldCount, Button cloudBtn, ImageView imageView, TextView introduceText, RecyclerView loginCircleRecyclerView, TextView loginInfo, TextView loginLocation, ViewPager2 loginViewpager, TextView loginWelcometo, Button privacyBtn, View tokenView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudBtn = cloudBtn;
    this.imageView = imageView;
    this.introduceText = introduceText;
    this.loginCircleRecyclerView = loginCircleRecyclerView;
    this.loginInfo = loginInfo;
    this.loginLocation = loginLocation;
    this.loginViewpager = loginViewpager;
    this.loginWelcometo = loginWelcometo;
    this.privacyBtn = privacyBtn;
    this.tokenView = tokenView;
  }

  /**
   * root provides the layout parameters, and attachToRoot also adds the inflated views to it.
   */
  @NonNull
  public static ActivityLogin02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogin02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_login02 and returns the binding made for it.
    return ViewDataBinding.<ActivityLogin02Binding>inflateInternal(inflater, R.layout.activity_login02, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogin02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogin02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached.
    return ViewDataBinding.<ActivityLogin02Binding>inflateInternal(inflater, R.layout.activity_login02, null, false, component);
  }

  public static ActivityLogin02Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogin02Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_login02.
    return (ActivityLogin02Binding)bind(component, view, R.layout.activity_login02);
  }
}

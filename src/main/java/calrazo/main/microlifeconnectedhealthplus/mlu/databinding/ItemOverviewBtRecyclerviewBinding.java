/*
 * Declares the views and bindable variables of the item_overview_bt_recyclerview layout, and the
 * static ways to get a binding for it. The inflate overloads load that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Both return
 * this abstract type and leave setViewModel and setDb to the concrete subclass. Each view sits in
 * a final field that the constructor sets once.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class ItemOverviewBtRecyclerviewBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.LinearLayout btMultimediaLayout;
    @NonNull
    public final android.widget.TextView btNote;
    @NonNull
    public final android.widget.ImageView btNoteImg;
    @NonNull
    public final android.widget.LinearLayout btRecordingLinear;
    @NonNull
    public final android.widget.TextView btRecordingTxt;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.ImageView leftImgBt;
    @NonNull
    public final android.widget.ImageView leftLineBt;
    @NonNull
    public final android.widget.TextView tempData;
    @NonNull
    public final android.widget.TextView tempText;
    @NonNull
    public final android.widget.TextView tempUnit;
    /**
     * Protected so the subclass can store into it from setViewModel. The getter returns whatever
     * was stored last, or null before any store.
     */
    @Bindable
    protected calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel mViewModel;
    /**
     * Holds the BT record for this row, stored through setDb or through setVariable in the
     * subclass.
     */
    @Bindable
    protected calrazo.main.microlifeconnectedhealthplus.mlu.model.BT mDb;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. It is passed
     * straight to ViewDataBinding.
     */
    protected ItemOverviewBtRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btMultimediaLayout
        , android.widget.TextView btNote
        , android.widget.ImageView btNoteImg
        , android.widget.LinearLayout btRecordingLinear
        , android.widget.TextView btRecordingTxt
        , android.widget.TextView dateText
        , android.widget.ImageView leftImgBt
        , android.widget.ImageView leftLineBt
        , android.widget.TextView tempData
        , android.widget.TextView tempText
        , android.widget.TextView tempUnit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btMultimediaLayout = btMultimediaLayout;
        this.btNote = btNote;
        this.btNoteImg = btNoteImg;
        this.btRecordingLinear = btRecordingLinear;
        this.btRecordingTxt = btRecordingTxt;
        this.dateText = dateText;
        this.leftImgBt = leftImgBt;
        this.leftLineBt = leftLineBt;
        this.tempData = tempData;
        this.tempText = tempText;
        this.tempUnit = tempUnit;
    }

    public abstract void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel ViewModel);
    @Nullable
    public calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBTViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setDb(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.model.BT Db);
    @Nullable
    public calrazo.main.microlifeconnectedhealthplus.mlu.model.BT getDb() {
        return mDb;
    }

    @NonNull
    public static ItemOverviewBtRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which avoids the deprecated overload that takes an
        // explicit one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOverviewBtRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot act as in LayoutInflater.inflate: when attachToRoot is false, root
        // only supplies layout parameters.
        return (ItemOverviewBtRecyclerviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bt_recyclerview, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOverviewBtRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOverviewBtRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the new root view is left unattached.
        return (ItemOverviewBtRecyclerviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bt_recyclerview, null, false, component);
    }
    public static ItemOverviewBtRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOverviewBtRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from item_overview_bt_recyclerview, because the result is
        // cast to this type.
        return (ItemOverviewBtRecyclerviewBinding)bind(component, view, R.layout.item_overview_bt_recyclerview);
    }
}

/*
 * Declares typed view handles and two bindable variables for the item_overview_bpm_recyclerview
 * layout, which is one row of the blood-pressure list. Every inflate and bind factory resolves to
 * ViewDataBinding.inflateInternal or bind with that layout id. That call yields the concrete
 * subclass, whose constructor fills each final view field once. The view model and the BPM record
 * are stored here but assigned only through abstract setters, so the subclass decides which
 * assignment leads to a rebind. The getters return whatever was last set, or null before any
 * assignment.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;

public abstract class ItemOverviewBpmRecyclerviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bpmNoteImgBpmRecycler;
    @NonNull
    public final android.widget.TextView bpmNoteTextBpmRecycler;
    @NonNull
    public final android.widget.TextView daDataBpmRecycler;
    @NonNull
    public final android.widget.LinearLayout daLayoutBpmRecycler;
    @NonNull
    public final android.widget.TextView daTextBpmRecycler;
    @NonNull
    public final android.widget.TextView daUnitBpmRecycler;
    @NonNull
    public final android.widget.TextView dateTextBpmRecycler;
    @NonNull
    public final android.widget.ImageView iconCuffokrBpmRecycler;
    @NonNull
    public final android.widget.ImageView leftImgBpmRecycler;
    @NonNull
    public final android.widget.ImageView leftLineBpmRecycler;
    @NonNull
    public final android.widget.LinearLayout multimediaLayout;
    @NonNull
    public final android.widget.TextView pulDataBpmRecycler;
    @NonNull
    public final android.widget.LinearLayout pulLayoutBpmRecycler;
    @NonNull
    public final android.widget.TextView pulTextBpmRecycler;
    @NonNull
    public final android.widget.TextView pulUnitBpmRecycler;
    @NonNull
    public final android.widget.LinearLayout recordingLinear;
    @NonNull
    public final android.widget.TextView recordingTxt;
    @NonNull
    public final android.widget.TextView sysDataBpmRecycler;
    @NonNull
    public final android.widget.LinearLayout sysLayoutBpmRecycler;
    @NonNull
    public final android.widget.TextView sysTextBpmRecycler;
    @NonNull
    public final android.widget.TextView sysUnitBpmRecycler;
    @Bindable
    protected calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel mViewModel;
    /**
     * The BPM record shown in this row, accepted as variable id 4; the subclass reads its pul
     * value into pulDataBpmRecycler.
     */
    @Bindable
    protected calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM mDb;

    /**
     * The view parameters follow the alphabetical field order. A subclass must pass views in
     * exactly this order, because swapping two neighbours of the same type, such as two TextViews,
     * compiles and runs but puts views on the wrong fields.
     */
    protected ItemOverviewBpmRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bpmNoteImgBpmRecycler
        , android.widget.TextView bpmNoteTextBpmRecycler
        , android.widget.TextView daDataBpmRecycler
        , android.widget.LinearLayout daLayoutBpmRecycler
        , android.widget.TextView daTextBpmRecycler
        , android.widget.TextView daUnitBpmRecycler
        , android.widget.TextView dateTextBpmRecycler
        , android.widget.ImageView iconCuffokrBpmRecycler
        , android.widget.ImageView leftImgBpmRecycler
        , android.widget.ImageView leftLineBpmRecycler
        , android.widget.LinearLayout multimediaLayout
        , android.widget.TextView pulDataBpmRecycler
        , android.widget.LinearLayout pulLayoutBpmRecycler
        , android.widget.TextView pulTextBpmRecycler
        , android.widget.TextView pulUnitBpmRecycler
        , android.widget.LinearLayout recordingLinear
        , android.widget.TextView recordingTxt
        , android.widget.TextView sysDataBpmRecycler
        , android.widget.LinearLayout sysLayoutBpmRecycler
        , android.widget.TextView sysTextBpmRecycler
        , android.widget.TextView sysUnitBpmRecycler
    ) {
        // _localFieldCount sizes the observer slots kept by ViewDataBinding; the subclass in this
        // package passes 0 because this row watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bpmNoteImgBpmRecycler = bpmNoteImgBpmRecycler;
        this.bpmNoteTextBpmRecycler = bpmNoteTextBpmRecycler;
        this.daDataBpmRecycler = daDataBpmRecycler;
        this.daLayoutBpmRecycler = daLayoutBpmRecycler;
        this.daTextBpmRecycler = daTextBpmRecycler;
        this.daUnitBpmRecycler = daUnitBpmRecycler;
        this.dateTextBpmRecycler = dateTextBpmRecycler;
        this.iconCuffokrBpmRecycler = iconCuffokrBpmRecycler;
        this.leftImgBpmRecycler = leftImgBpmRecycler;
        this.leftLineBpmRecycler = leftLineBpmRecycler;
        this.multimediaLayout = multimediaLayout;
        this.pulDataBpmRecycler = pulDataBpmRecycler;
        this.pulLayoutBpmRecycler = pulLayoutBpmRecycler;
        this.pulTextBpmRecycler = pulTextBpmRecycler;
        this.pulUnitBpmRecycler = pulUnitBpmRecycler;
        this.recordingLinear = recordingLinear;
        this.recordingTxt = recordingTxt;
        this.sysDataBpmRecycler = sysDataBpmRecycler;
        this.sysLayoutBpmRecycler = sysLayoutBpmRecycler;
        this.sysTextBpmRecycler = sysTextBpmRecycler;
        this.sysUnitBpmRecycler = sysUnitBpmRecycler;
    }

    /**
     * Declared abstract so the subclass chooses whether a new view model marks anything dirty; the
     * subclass shown only stores it.
     */
    public abstract void setViewModel(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel ViewModel);
    @Nullable
    public calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview.ItemOverviewBPMViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass sets a dirty bit and requests a rebind here, which is what refreshes the pulse
     * text.
     */
    public abstract void setDb(@Nullable calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM Db);
    @Nullable
    public calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM getDb() {
        return mDb;
    }

    /**
     * Uses the process-wide default binding component; attachToRoot false is the form a
     * RecyclerView adapter needs, since the adapter attaches rows itself.
     */
    @NonNull
    public static ItemOverviewBpmRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take an explicit component; the non-deprecated ones forward to them
     * with DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static ItemOverviewBpmRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemOverviewBpmRecyclerviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bpm_recyclerview, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the XML layout_ attributes of the root
     * have no parent to build LayoutParams from.
     */
    @NonNull
    public static ItemOverviewBpmRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOverviewBpmRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemOverviewBpmRecyclerviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_overview_bpm_recyclerview, null, false, component);
    }
    /**
     * Wraps a view that is already inflated; the view must come from
     * item_overview_bpm_recyclerview, because that layout id decides which binding class is built.
     */
    @NonNull
    public static ItemOverviewBpmRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemOverviewBpmRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOverviewBpmRecyclerviewBinding)bind(component, view, R.layout.item_overview_bpm_recyclerview);
    }
}

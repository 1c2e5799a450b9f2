/*
 * Binds the blood-pressure history layout to a HistoryBPMViewModel and keeps three LiveData values
 * on screen: a Boolean that switches between the main chart and the pulse chart, and the diastolic
 * and systolic strings. setViewModel and the three onChange handlers only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits and updates just the
 * views whose bits are set. Each pass re-registers observers on whatever LiveData the current view
 * model returns, so replacing or nulling the view model moves the observation with it. The
 * constructor ends with invalidateAll so that the first pass fills every bound view.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.BPMPulChart;
import calrazo.main.microlifeconnectedhealthplus.mlu.customview.bpm.HistoryBPMAverageCircle;
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBPMViewModel;

public class FragmentHistoryBpmBindingImpl extends FragmentHistoryBpmBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Top-level ConstraintLayout from slot 0 of the bindings array; it has no expression of its
	 * own, and the shown code uses it only to clear its tag.
	 */
	@NonNull
	private final ConstraintLayout mboundView0;

	static {
		sIncludes = null;
		// Maps the layout's view ids to slots 7 through 32 of the bindings array; slot 0 is the
		// root, and slots 1 to 6 are left for the views found through their tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.radio_group_bpm, 7);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bpm_day, 8);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bpm_week, 9);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bpm_month, 10);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bpm_year, 11);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_back_time, 12);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_date_txt, 13);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_next_time, 14);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_btn_sys_dia, 15);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_btn_pul, 16);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.chart_layout, 17);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.target_layout, 18);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bpm_type_icon, 19);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_bpm_type_txt, 20);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.chart_date_left, 21);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.chart_date_right, 22);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.bpm_bottom_line, 23);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_all_average_chart, 24);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.all_average_data_layout, 25);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.all_average_img, 26);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_slash_txt, 27);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_all_sys_unit_txt, 28);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_afib_average_chart, 29);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.afib_average_data_layout, 30);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.afib_average_img, 31);
		sViewsWithIds.put(calrazo.main.microlifeconnectedhealthplus.mlu.R.id.history_afib_txt, 32);
	}

	/**
	 * Pending-change bits: 0x1 isBtnPress, 0x2 DiaText, 0x4 SysText, 0x8 view model replaced, 0x10
	 * full invalidation. Starting at -1 sets every bit until the constructor's invalidateAll
	 * narrows the value to 0x10.
	 */
	private long mDirtyFlags = -1L;

	public FragmentHistoryBpmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 33 is one more than the highest slot, 32, used in the id table, so every mapped view has
		// a place in the array.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
	}

	private FragmentHistoryBpmBindingImpl(DataBindingComponent bindingComponent, View root,
										  Object[] bindings) {
		// The 3 is the number of observed fields, matching LiveData slots 0, 1 and 2 used in
		// executeBindings and dispatched in onFieldChange; each cast must match the view type at
		// that slot of the layout.
		super(bindingComponent, root, 3, (ConstraintLayout) bindings[30], (ImageView) bindings[31],
				(LinearLayout) bindings[25], (ImageView) bindings[26], (Guideline) bindings[23], (TextView) bindings[21],
				(TextView) bindings[22], (ConstraintLayout) bindings[17], (HistoryBPMAverageCircle) bindings[29],
				(TextView) bindings[32], (HistoryBPMAverageCircle) bindings[24], (TextView) bindings[28],
				(ImageView) bindings[12], (BPMChart) bindings[3], (RadioButton) bindings[8], (RadioButton) bindings[10],
				(BPMPulChart) bindings[4], (ImageView) bindings[19], (TextView) bindings[20], (RadioButton) bindings[9],
				(RadioButton) bindings[11], (Button) bindings[16], (Button) bindings[15], (TextView) bindings[13],
				(TextView) bindings[6], (ImageView) bindings[14], (TextView) bindings[27], (TextView) bindings[5],
				(ImageView) bindings[1], (TextView) bindings[2], (RadioGroup) bindings[7], (LinearLayoutCompat) bindings[18]);
		// The six expression-driven views and the root were located through their tags, and those
		// tags are reset to null once the references are held in fields.
		this.historyBpmChart.setTag(null);
		this.historyBpmPulChart.setTag(null);
		this.historyDiaTxt.setTag(null);
		this.historySysTxt.setTag(null);
		this.historyTargetIcon.setTag(null);
		this.historyTargetTxt.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Marks everything dirty and schedules the first pass, which gives the charts, target icon
		// and both texts their initial state.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: 0x10 alone is enough because every mask in executeBindings
			// (0x19, 0x1a, 0x1c, 0x1f) includes it.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True from construction until a pass clears the bits, and true again after any change
			// handler or setViewModel sets one.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 11 is recognised, the same id that setViewModel announces through
		// notifyPropertyChanged; any other id returns false and stores nothing. An object of the
		// wrong type fails the cast with ClassCastException.
		if (11 == variableId) {
			setViewModel((HistoryBPMViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable HistoryBPMViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// Bit 0x8 is in all three masks, so a new view model, or null, makes the next pass
			// re-read and re-register all three LiveData values.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		// localFieldId is the slot passed to updateLiveDataRegistration: 0 isBtnPress, 1 DiaText,
		// 2 SysText. An unknown slot reports no change.
		switch (localFieldId) {
			case 0:
				return onChangeViewModelIsBtnPress((MutableLiveData<Boolean>) object, fieldId);
			case 1:
				return onChangeViewModelDiaText((MutableLiveData<String>) object, fieldId);
			case 2:
				return onChangeViewModelSysText((MutableLiveData<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelIsBtnPress(MutableLiveData<Boolean> ViewModelIsBtnPress, int fieldId) {
		// Only fieldId 0 marks the flags; any other id returns false and leaves them untouched.
		if (fieldId == 0) {
			synchronized (this) {
				// Sets only 0x1, so the next pass redoes the four visibility calls and skips both
				// texts (0x1 & 0x1a and 0x1 & 0x1c are 0).
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelDiaText(MutableLiveData<String> ViewModelDiaText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				// Sets only 0x2, so the next pass rewrites historyDiaTxt and skips the visibility
				// block (0x2 & 0x19 is 0).
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelSysText(MutableLiveData<String> ViewModelSysText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Reading and zeroing the bits under the lock means a change that arrives during this
			// pass sets fresh bits and causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int viewModelIsBtnPressViewGONEViewVISIBLE = 0;
		calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.history.HistoryBPMViewModel viewModel = mViewModel;
		java.lang.String viewModelDiaTextGetValue = null;
		androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDiaText = null;
		java.lang.String viewModelSysTextGetValue = null;
		int viewModelIsBtnPressViewVISIBLEViewGONE = 0;
		boolean viewModelIsBtnPressGetValue = false;
		boolean viewModelIsBtnPressGetValueViewModelIsBtnPressGet = false;
		androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSysText = null;
		androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBtnPress = null;

		if ((dirtyFlags & 0x1fL) != 0) {


			// Runs for the isBtnPress bit, a new view model or full invalidation. A null view
			// model, null LiveData or null value unboxes to false and acts like false: the main
			// chart and target views get 0 (VISIBLE) and the pulse chart gets 8 (GONE). With true
			// the pair swaps, giving 8 to the chart and target views and 0 to the pulse chart.
			if ((dirtyFlags & 0x19L) != 0) {
				// read viewModel != null ? viewModel.isBtnPress : null
				viewModelIsBtnPress = ((viewModel != null) ? viewModel.isBtnPress() : null);

				// Moves observer slot 0 to the current LiveData; passing null drops the earlier
				// observation, so an old view model's value no longer triggers passes.
				updateLiveDataRegistration(0, viewModelIsBtnPress);

				// read ViewModel.isBtnPress.getValue()
				viewModelIsBtnPressGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsBtnPress != null) ? viewModelIsBtnPress.getValue() : null);
				// read !(ViewModel.isBtnPress.getValue())
				viewModelIsBtnPressGetValueViewModelIsBtnPressGet = !(viewModelIsBtnPressGetValue);
				if ((dirtyFlags & 0x19L) != 0) {
					dirtyFlags |= (viewModelIsBtnPressGetValueViewModelIsBtnPressGet) ? 0x100L : 0x80L;
				}
				if ((dirtyFlags & 0x19L) != 0) {
					dirtyFlags |= (viewModelIsBtnPressGetValue) ? 0x40L : 0x20L;
				}
				// read (!(ViewModel.isBtnPress.getValue())) ? View.GONE : View.VISIBLE
				viewModelIsBtnPressViewVISIBLEViewGONE = ((viewModelIsBtnPressGetValueViewModelIsBtnPressGet) ? (8) : (0));
				// read (ViewModel.isBtnPress.getValue()) ? View.GONE : View.VISIBLE
				viewModelIsBtnPressViewGONEViewVISIBLE = ((viewModelIsBtnPressGetValue) ? (8) : (0));
			}
			// Runs for a DiaText change, a new view model or full invalidation; a null view model
			// or LiveData leaves the string null.
			if ((dirtyFlags & 0x1aL) != 0) {
				// read viewModel != null ? viewModel.DiaText : null
				viewModelDiaText = ((viewModel != null) ? viewModel.getDiaText() : null);

				// Registering in slot 1 makes onFieldChange route this LiveData's updates to
				// onChangeViewModelDiaText.
				updateLiveDataRegistration(1, viewModelDiaText);


				if (viewModelDiaText != null) {
					// read viewModel.DiaText.getValue()
					viewModelDiaTextGetValue = viewModelDiaText.getValue();
				}
			}
			// Same pattern for SysText in slot 2; when only 0x2 is pending, 0x2 & 0x1c is 0 and
			// this block is skipped.
			if ((dirtyFlags & 0x1cL) != 0) {
				// read viewModel != null ? viewModel.SysText : null
				viewModelSysText = ((viewModel != null) ? viewModel.getSysText() : null);

				updateLiveDataRegistration(2, viewModelSysText);


				if (viewModelSysText != null) {
					// read viewModel.SysText.getValue()
					viewModelSysTextGetValue = viewModelSysText.getValue();
				}
			}
		}
		// Views are written only after all reads. Using the same 0x19 mask as the read step means
		// the two visibility values were just computed and are not the default 0.
		if ((dirtyFlags & 0x19L) != 0) {

			// The main chart and both target views share one value, so they always show together
			// and are hidden exactly when the pulse chart is shown.
			historyBpmChart.setVisibility(viewModelIsBtnPressViewGONEViewVISIBLE);
			historyBpmPulChart.setVisibility(viewModelIsBtnPressViewVISIBLEViewGONE);
			historyTargetIcon.setVisibility(viewModelIsBtnPressViewGONEViewVISIBLE);
			historyTargetTxt.setVisibility(viewModelIsBtnPressViewGONEViewVISIBLE);
		}
		if ((dirtyFlags & 0x1aL) != 0) {

			// The text adapter receives the string even when it is null; a SysText-only change
			// (0x4) never reaches this line because 0x4 & 0x1a is 0.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.historyDiaTxt, viewModelDiaTextGetValue);
		}
		if ((dirtyFlags & 0x1cL) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.historySysTxt, viewModelSysTextGetValue);
		}
	}
}

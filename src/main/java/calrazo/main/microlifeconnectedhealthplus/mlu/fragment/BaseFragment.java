/*
 * Gives the app's fragments shared access to their host: most getters forward to the BaseActivity
 * the fragment is attached to, while the access token comes from the "CalrazoHealth" shared
 * preferences and isTW from CountryType. It also caches two chart legend bitmaps per fragment
 * instance, shows a one-button alert and hides the soft keyboard; setObserver and setListener do
 * nothing here and are overridden by subclasses.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalrito.model.cloud.api.BaseCloud2GApi;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.activity.BaseActivity;
import calrazo.main.microlifeconnectedhealthplus.mlu.member_action.AddMemberActionRequest;
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.CountryType;

/**
 * Base of the app's fragments: the account and tokens of the host BaseActivity, its clients, and
 * the chart legend icons.
 */
public class BaseFragment extends Fragment {

    private Bitmap scaleTargetBitmap;
    private Bitmap scaleTagTypeBitmap;

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * fails when the host is not a BaseActivity, so every forwarding call needs an attached
     * BaseActivity host.
     */
    private BaseActivity base() {
        return (BaseActivity) requireActivity();
    }

    public void setObserver() {
    }

    public void setListener() {
    }

    public String getAccountId() {
        return base().getAccountId();
    }

    /**
     * Reads the preferences directly instead of asking the host, so a token written there is seen
     * at once; an absent key gives the empty string.
     */
    public String getAccessToken() {
        return requireContext().getSharedPreferences("CalrazoHealth", Context.MODE_PRIVATE)
                .getString("access_token", "");
    }

    /**
     * True when an access token is stored.
     */
    public boolean checkAccessToken() {
        String token = getAccessToken();
        return token != null && !token.isEmpty();
    }

    /**
     * Makes the host take up the tokens stored last.
     */
    public void refreshToken() {
        base().refreshToken();
    }

    public BaseCloud2GApi getBaseCloudApi() {
        return base().getBaseCloudApi();
    }

    public AddMemberActionRequest getAddMemberActionRequest() {
        return base().getAddMemberActionRequest();
    }

    public String getRedirectUri() {
        return base().getRedirectUri();
    }

    public boolean isCN() {
        return base().isCN();
    }

    public boolean isTW() {
        return CountryType.INSTANCE.isTW();
    }

    /**
     * Legend icon of the target line in the history charts.
     */
    public Bitmap getScaleTargetBitmap() {
        // Decoded and scaled on the first call only, then reused for the life of this fragment
        // instance, even across view recreation.
        if (scaleTargetBitmap == null) scaleTargetBitmap = legend(R.drawable.overview_chart_a_tag_target);
        return scaleTargetBitmap;
    }

    /**
     * Legend icon of a reading in the history charts.
     */
    public Bitmap getScaleTagTypeBitmap() {
        if (scaleTagTypeBitmap == null) scaleTagTypeBitmap = legend(R.drawable.overview_chart_a_tag_normal);
        return scaleTagTypeBitmap;
    }

    /**
     * Scales to the overview_chart_tag width and height dimensions in whole pixels, with filtering
     * turned on by the true flag.
     */
    private Bitmap legend(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);
        return Bitmap.createScaledBitmap(bitmap,
                getResources().getDimensionPixelOffset(R.dimen.overview_chart_tag_width),
                getResources().getDimensionPixelOffset(R.dimen.overview_chart_tag_height), true);
    }

    public void alert(String message) {
        new AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    public void hideKeyboard() {
        View view = requireActivity().getCurrentFocus();
        // Falls back to the fragment's root view when nothing has focus; with neither, the
        // keyboard is left alone.
        if (view == null) view = getView();
        if (view != null) base().hideKeyboard(view);
    }
}

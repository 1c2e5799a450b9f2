package calrazo.main.microlifeconnectedhealthplus.mlu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;

import com.dalrito.model.cloud.api.BaseCloud2GApi;
import com.example.faqcloudapi.FAQCloudApi;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

import calrazo.main.microlifeconnectedhealthplus.mlu.R;
import calrazo.main.microlifeconnectedhealthplus.mlu.member_action.AddMemberActionRequest;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.FAQDatastore;
import calrazo.main.microlifeconnectedhealthplus.mlu.model.FAQSettingsSerializer;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Base of every screen: the signed-in account and its tokens (preferences "CalrazoHealth"), the
 * cloud and FAQ clients, page changes and the immersive system bars.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String PREF = "CalrazoHealth";
    // The scheme is the one LoginActivity checks on the sign-in redirect.
    private static final String REDIRECT_URI = "calrazo.main.microlifeconnectedhealth://login";

    // Made again when the application changes (a new process, or a new test).
    private static DataStore<FAQDatastore> faqDataStore;
    private static Context faqContext;

    // Flavor of this build; LoginActivity and FAQActivity compare it with "MLU".
    public String MLU = "MLU";

    protected String accessToken = "";
    protected String refreshToken = "";
    private float userImpedance = 244f;
    private final AddMemberActionRequest addMemberActionRequest = new AddMemberActionRequest();

    public void initParam() {
    }

    private SharedPreferences pref() {
        return getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /**
     * Account of the stored sign-in, "-1" for the offline (privacy) account.
     */
    public String getAccountId() {
        return pref().getString("account_id", "-1");
    }

    public void setAccountId(String accountId) {
        pref().edit().putString("account_id", accountId).apply();
    }

    /**
     * Loads the stored tokens; true when an access token is stored.
     */
    public boolean checkAccessToken() {
        accessToken = pref().getString("access_token", "");
        refreshToken = pref().getString("refresh_token", "");
        return accessToken != null && !accessToken.isEmpty();
    }

    /**
     * Takes up the tokens stored last, e.g. after a token call saved new ones.
     */
    public void refreshToken() {
        checkAccessToken();
    }

    /**
     * The cloud client, set up by ReproduceApplication.
     */
    public BaseCloud2GApi getBaseCloudApi() {
        return BaseCloud2GApi.getInstance();
    }

    public FAQCloudApi getFaqCloudApi() {
        return new FAQCloudApi(getApplicationContext(), getClientId(), getString(R.string.cloud_client_secret));
    }

    public DataStore<FAQDatastore> getDataStore(Context activity) {
        synchronized (BaseActivity.class) {
            if (faqContext != activity.getApplicationContext()) {
                faqContext = activity.getApplicationContext();
                File file = new File(faqContext.getFilesDir(), "datastore/faq_settings.json");
                faqDataStore = DataStoreFactory.INSTANCE.create(FAQSettingsSerializer.INSTANCE, null,
                        Collections.emptyList(),
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))),
                        () -> file);
            }
            return faqDataStore;
        }
    }

    public AddMemberActionRequest getAddMemberActionRequest() {
        return addMemberActionRequest;
    }

    public String getRedirectUri() {
        return REDIRECT_URI;
    }

    public String getClientId() {
        return getString(R.string.cloud_client_id);
    }

    public String getMLE() {
        return MLU;
    }

    public boolean isCN() {
        return "CN".equals(Locale.getDefault().getCountry());
    }

    public boolean isValidMac(String mac) {
        return mac != null && mac.matches("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}");
    }

    public float getUserImpedance() {
        return userImpedance;
    }

    public void setUserImpedance(float userImpedance) {
        this.userImpedance = userImpedance;
    }

    /**
     * Opens cls with bundle as the extra "bundle"; finishes this screen when finish is true.
     * May be called from any thread.
     */
    public void goPage(Class<?> cls, boolean finish, String bundle) {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, cls);
            if (bundle != null) intent.putExtra("bundle", bundle);
            startActivity(intent);
            if (finish) finish();
        });
    }

    public void goWeb(Context context, String url) {
        getBaseCloudApi().goWeb(context, url);
    }

    public void hideNavigationBar(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Shows the dialog without bringing the navigation bar back.
     */
    public void dialogHideNavigationBar(AlertDialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        if (window != null) {
            hideNavigationBar(window.getDecorView());
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Hides the navigation bar of a dialog's window; fullScreen hides the status bar too.
     */
    public void dialogHideNavigationBar(Window window, View decorView, boolean fullScreen) {
        hideNavigationBar(decorView);
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        hideKeyboard(view != null ? view : getWindow().getDecorView());
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

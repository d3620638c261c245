package towin.pad.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.gyf.immersionbar.ImmersionBar;

import app.config.ConfigStore;
import filter.CodeInputFilter;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;
import app.sync.SyncActivity;
import app.ui.binding.ActivityIpSetBinding;
import app.util.KeyboardUtil;
import app.util.TextUtil;
import app.util.ToastUtil;

import java.util.Objects;

import towin.pad.app30phone.R;

public class IpSetActivity extends SyncActivity {
    public ActivityIpSetBinding binding;
    public String initialAddress;
    /**
     * Registered as a field initializer, which meets the rule that result launchers be registered
     * before the activity starts.
     */
    public final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(), this::onScanResult);

    public static Intent createIntent(SyncActivity context)
    {
        Intent intent = new Intent(context, IpSetActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        binding = ActivityIpSetBinding.inflate(getLayoutInflater());
        LinearLayout parent = binding.getRoot();
        setContentView(parent);
        setupTitleBar(parent, getString(R.string.setting_ip));
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Every finish call, including one made elsewhere through the base class, is held back while
     * the input is invalid.
     */
    @Override
    public void finish() {
        if (!validateAndSave()) {
            return;
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (!validateAndSave()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true, meaning the screen may close. An empty host closes without saving. A non-empty
     * host must be a URL or an IP address, and its port a number from 1 to 65535.
     */
    public boolean validateAndSave() {
        String host = Objects.requireNonNull(binding.editText.getText()).toString().trim();
        String port = Objects.requireNonNull(binding.editTextPort.getText()).toString().trim();
        if (TextUtil.isEmpty(host)) {
            return true;
        }
        int errorStringId;
        if (!TextUtil.isUrl(host) && !TextUtil.isIpAddress(host)) {
            errorStringId = R.string.input_ip_error;
        } else if (TextUtil.isEmpty(port)) {
            errorStringId = R.string.input_port_empty;
        } else {
            // The 1-to-5-digit pattern keeps parseInt away from non-digits and overflow. Examples:
            // "8080" saves, "0" fails the lower bound, and "70000" matches the pattern but exceeds
            // 65535.
            if (port.matches("\\d{1,5}") && Integer.parseInt(port) > 0 && Integer.parseInt(port) <= 65535) {
                saveAddress(host, port);
                return true;
            }
            errorStringId = R.string.input_port_error;
        }
        ToastUtil.showToast(this, getString(errorStringId));
        return false;
    }

    public final void initViews() {
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanLauncher.launch(new ScanOptions());
            }
        });
        ConfigStore configHelper = new ConfigStore();
        String host = configHelper.getHost(this);
        String port = configHelper.getPort(this);
        // Compared in saveAddress to decide whether the caller sees RESULT_OK.
        initialAddress = host + ":" + port;
        binding.editText.setText(host);
        binding.editText.setSelection(host.length());
        binding.editText.setFilters(new InputFilter[]{new CodeInputFilter()});
        binding.editTextPort.setText(port);
        binding.editTextPort.setSelection(port.length());
    }

    private void onScanResult(ScanIntentResult result) {
        if (!TextUtil.isEmpty(result.getContents())) {
            ToastUtil.showToast(this, result.getContents());
            String resultStr = result.getContents();
            if (resultStr.contains("http://")) {
                resultStr = resultStr.replaceAll("http://", "");
            }
            if (resultStr.contains("https://")) {
                resultStr = resultStr.replaceAll("https://", "");
            }
            if (resultStr.contains(":")) {
                String ip = resultStr.substring(0, resultStr.indexOf(":"));
                String port = resultStr.substring(resultStr.indexOf(":") + 1);
                binding.editText.setText(ip);
                binding.editText.setSelection(ip.length());
                binding.editTextPort.setText(port);
                binding.editTextPort.setSelection(port.length());
            } else {
                binding.editText.setText(resultStr);
                binding.editText.setSelection(resultStr.length());
            }
        }
    }

    /**
     * When called from validateAndSave, the port is never empty. If the address is unchanged, the
     * result is left as it was.
     */
    public final void saveAddress(String host, String port) {
        ConfigStore configHelper = new ConfigStore();
        configHelper.setHost(this, host);
        if (!TextUtil.isEmpty(port)) {
            configHelper.setPort(this, port);
        }
        if (!(host + ":" + port).equals(initialAddress)) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Presses inside either field pass straight through, so switching between them keeps the
        // keyboard open.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.isTouchInsideView(binding.editText, event) || KeyboardUtil.isTouchInsideView(binding.editTextPort, event)) {
                return super.dispatchTouchEvent(event);
            }
            if (KeyboardUtil.isTouchOutsideEditText(v, event)) {
                KeyboardUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

// Stand-in for the barcode scanner library's BaseScanActivity (package barcode, not served by Maven here):
// only the members this app calls. There is no camera decoder: the screen takes the code from an Intent
// extra "scan_result" (delivered once, on the first resume) or from a text field and a button in a view
// built in code, and passes it to onScanResult(String).
package barcode;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseScanActivity extends AppCompatActivity {

    public static final String EXTRA_SCAN_RESULT = "scan_result";

    private EditText input;
    private Button submit;
    private boolean extraDelivered;
    private boolean scanning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            extraDelivered = savedInstanceState.getBoolean(EXTRA_SCAN_RESULT + ".delivered");
        }
        float d = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View titleBar = createTitleBar();
        if (titleBar != null) {
            root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Where the camera preview would be.
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setText("请输入二维码内容");
        panel.addView(hint);
        input = new EditText(this);
        input.setTextColor(Color.WHITE);
        input.setHint("二维码内容或链接");
        input.setHintTextColor(Color.LTGRAY);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener((v, actionId, event) -> {
            submitInput();
            return true;
        });
        panel.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        submit = new Button(this);
        submit.setText("确定");
        submit.setOnClickListener(v -> submitInput());
        panel.addView(submit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        preview.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /** The bar shown above the preview; null for none. */
    public View createTitleBar() {
        return null;
    }

    /** Called with each decoded code (possibly empty); scanning pauses until restartScan(). */
    public abstract void onScanResult(String code);

    /** Starts accepting codes. */
    protected void initScanner() {
        scanning = true;
        setInputEnabled(true);
    }

    /** Accepts codes again after a result. */
    protected void restartScan() {
        input.setText("");
        initScanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String code = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        if (code != null && !extraDelivered) {
            extraDelivered = true;
            deliver(code);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_SCAN_RESULT + ".delivered", extraDelivered);
    }

    private void submitInput() {
        if (scanning) {
            deliver(input.getText().toString().trim());
        }
    }

    private void deliver(String code) {
        scanning = false;
        setInputEnabled(false);
        onScanResult(code);
    }

    private void setInputEnabled(boolean enabled) {
        input.setEnabled(enabled);
        submit.setEnabled(enabled);
    }
}

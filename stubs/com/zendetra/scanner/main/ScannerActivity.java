// Stand-in for the maker's camera scanner library (not served by any registry): in place of the
// camera screen, a field where the code (e.g. an otpauth:// URI) is typed or pasted.
package com.zendetra.scanner.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ScannerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText code = new EditText(this);
        code.setHint("Code");
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra(ScanHelper.EXTRA_SCANNED_CODE, code.getText().toString()));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(code);
        layout.addView(done);
        setContentView(layout);
    }
}

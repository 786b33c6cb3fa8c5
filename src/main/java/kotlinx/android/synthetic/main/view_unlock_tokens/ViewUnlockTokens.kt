package kotlinx.android.synthetic.main.view_unlock_tokens

import android.app.Activity
import android.widget.Button
import android.widget.EditText

import com.zendetra.authy.R

/**
 * The view accessors that the synthetic-views compiler plugin made for layout view_unlock_tokens.
 */
val Activity.txtPassword: EditText get() = findViewById(R.id.txtPassword)
val Activity.btnDecryptToken: Button get() = findViewById(R.id.btnDecryptToken)

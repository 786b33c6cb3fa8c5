/*
 * Shows the nickname step of account setup, with an editable name and the account logo, and passes
 * user actions to authenticatorInputNameCallback. The arguments from newInstance supply the
 * starting name, the issuer used to find the logo, and an editing flag. Once the view exists, the
 * fragment fills the field and asks the callback for the logo. The host can then answer through
 * showLogo, which swaps the loader for the image. As the text changes, the save button's enabled
 * state follows whether the field is non-empty, and errors are cleared on typing or on save.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.zendetra.authy.R
import com.zendetra.authy.extensions.hideError
import com.zendetra.authy.extensions.onChange
import com.zendetra.authy.extensions.showError
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.ui.invert
import com.zendetra.authy.util.KeyboardHelper
import com.google.android.material.textfield.TextInputLayout

class AuthenticatorInputNameFragment : Fragment() {

    /**
     * The edit button and the logo image share this listener, which hides the keyboard and then
     * hands the issuer argument back to the callback.
     */
    private val editLogoClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            KeyboardHelper.hideKeyboard(view, activity)
            authenticatorInputNameCallback?.editLogo(arguments?.getString(ISSUER_KEY))
        }
    }

    /**
     * Set by the host. While it is null, save, logo edits and the logo request are silently
     * dropped.
     */
    var authenticatorInputNameCallback: AuthenticatorInputNameCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_authenticator_input_name, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        setupActionBar()
        // The raw field text goes to the callback as typed, with no check here. A rejection comes
        // back through onInvalidName.
        requireView().findViewById<Button>(R.id.saveApp).setOnClickListener {
            requireView().findViewById<TextInputLayout>(R.id.nicknameInput).hideError()
            KeyboardHelper.hideKeyboard(activity)
            authenticatorInputNameCallback?.addApp(requireView().findViewById<AppCompatEditText>(R.id.nicknameText).text.toString())
        }
        requireView().findViewById<AppCompatEditText>(R.id.nicknameText).onChange {
            requireView().findViewById<Button>(R.id.saveApp).isEnabled = it.isNotEmpty()
            if (it.isNotEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.nicknameInput).hideError()
            }
        }
        requireView().findViewById<Button>(R.id.editAppLogo).setOnClickListener(editLogoClickListener)
        requireView().findViewById<ImageView>(R.id.appLogo).setOnClickListener(editLogoClickListener)

        // Missing arguments count as not editing.
        val editing = arguments?.getBoolean(EXTRA_EDITING) ?: false
        if (editing)
            requireView().findViewById<TextInputLayout>(R.id.nicknameInput).hint = getString(R.string
                .edit_account_name)
        populateValues(editing)
    }

    private fun setupActionBar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(requireView().findViewById(R.id.toolbar))
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.account_nickname)
        }
    }

    private fun populateValues(editing: Boolean) {
        val maxLength = resources.getInteger(R.integer.app_nickname_max_length)
        // With a nickname, the length filter is added before setText when not editing, or when
        // editing a name shorter than the maximum. An edited name already at or over the limit
        // gets no filter and is shown whole. For example, with a maximum of 20, editing a
        // 25-character name adds no filter. With no nickname, the filter is always added.
        arguments?.getString(NICKNAME_KEY)?.let { nickname ->
            if (!editing || editing == nickname.length < maxLength) {
                addLengthFilterForName(maxLength)
            }
            requireView().findViewById<AppCompatEditText>(R.id.nicknameText).setText(nickname)
        } ?: addLengthFilterForName(maxLength)

        // Runs after the field is filled. The activity's getLogo can answer by calling showLogo on
        // this fragment.
        authenticatorInputNameCallback?.getLogo(arguments?.getString(ISSUER_KEY))
    }

    private fun addLengthFilterForName(maxLength: Int) {
        requireView().findViewById<AppCompatEditText>(R.id.nicknameText).filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    /**
     * Hides the loader and shows the logo group only once an image is ready.
     */
    fun showLogo(bitmap: Bitmap) {
        requireView().findViewById<ImageView>(R.id.appLogo)?.setImageBitmap(validateNightMode(bitmap))
        requireView().findViewById<ProgressBar>(R.id.appLogoLoader).visibility = View.GONE
        requireView().findViewById<Group>(R.id.logoGroup).visibility = View.VISIBLE
    }

    /**
     * In night mode, a bitmap that isDark() reports as dark is replaced by its invert().
     * Otherwise, including when the context is null, the original bitmap is returned.
     */
    private fun validateNightMode(bitmap: Bitmap): Bitmap {
        val nightMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        return if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            when (bitmap.isDark()) {
                true -> bitmap.invert()
                else -> bitmap
            }
        } else {
            bitmap
        }
    }

    fun onInvalidName() {
        requireView().findViewById<TextInputLayout>(R.id.nicknameInput).showError(
            getString(R.string.setup_account_invalid_name
        ))
    }

    companion object {
        const val TAG = "AuthenticatorInputNameFragment"
        /**
         * These keys hold the same values as the activity's name and issuer extras.
         */
        private const val NICKNAME_KEY = "extras.name"
        private const val ISSUER_KEY = "extras.issuer"
        private const val EXTRA_EDITING = "extras.editing"

        /**
         * editing defaults to false. The logo value is stored under the issuer key and later
         * passed to getLogo and editLogo.
         */
        fun newInstance(name: String?, logo: String?, editing: Boolean = false) =
            AuthenticatorInputNameFragment().apply {
                arguments = Bundle().apply {
                    putString(NICKNAME_KEY, name)
                    putString(ISSUER_KEY, logo)
                    putBoolean(EXTRA_EDITING, editing)
                }
            }
    }
}

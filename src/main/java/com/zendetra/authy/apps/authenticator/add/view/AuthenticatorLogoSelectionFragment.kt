/*
 * Lets the user choose the logo for a new authenticator entry: either a logo found by searching an
 * issuer name, or a generic logo picked from a list. Searches go out through
 * authenticatorLogoSelectionCallback, which answers later by calling showLogo, showLogoNotFound or
 * setupGenericLogoPicker on this fragment. The fields logoFound, logoSearched and logoSelected
 * carry the result between these calls. The found-logo card and the generic card exclude each
 * other: choosing one resets the other. The "extras.issuer" argument seeds the first search and
 * receives the final choice when continue is pressed.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.extensions.capitalizeWords
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.util.KeyboardHelper
import kotlinx.android.synthetic.main.fragment_authenticator_logo_selection.*

class AuthenticatorLogoSelectionFragment : Fragment() {

    // Set from outside. Every call through it is null-safe, so with no callback attached,
    // searching and storing do nothing.
    internal var authenticatorLogoSelectionCallback: AuthenticatorLogoSelectionCallback? = null
    private lateinit var adapter: GenericLogoPickerAdapter
    // Becomes true only in showLogo and decides whether tapping the logo card selects it or just
    // refocuses the search box.
    private var logoFound = false
    // Starts as the typed search term and is replaced by the issuer reported in showLogo. It is
    // copied into logoSelected when the found card is chosen.
    private var logoSearched = ""
    // The issuer handed to storeLogo on continue. It is empty until a card is chosen and is
    // cleared again by a new keyboard search.
    private var logoSelected = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_authenticator_logo_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logoContainer.setOnClickListener(logoClickListener)
        genericLogoContainer.setOnClickListener(genericLogoClickListener)
        continueButton.setOnClickListener(continueClickListener)
        searchLogoEditText.setOnEditorActionListener(searchOnEditorActionListener)
        arrowBack.setOnClickListener(backClickListener)
        searchLogoEditText.onFocusChangeListener = searchFocusChangeListener
        searchLogoEditText.addTextChangedListener(searchQueryTextChangeListener)
        clearSearch.setOnClickListener(clearSearchClickListener)
        startSearch.setOnClickListener(startSearchClickListener)
        setupToolbar()
        // Continue starts disabled because nothing is selected yet.
        toggleContinueButton(false)
        preloadSearch()
        authenticatorLogoSelectionCallback?.getGenericLogos()
    }

    private fun setupToolbar() {
        toolbar.title = ""
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    }

    // With an issuer argument such as "Foo", a search starts at once. A missing or empty argument
    // shows the not-found state and focuses the input instead.
    private fun preloadSearch() {
        searchLogoEditText.setText(arguments?.getString("extras.issuer") ?: "")
        if (searchLogoEditText.text.toString().isNotEmpty()) {
            searchLogo(searchLogoEditText.text.toString())
            // searchLogo showed the clear icon through logoLoaderVisibility; this swaps it back to
            // the start-search icon.
            showStartSearch()
        } else {
            logoNotFoundVisibility(View.VISIBLE)
            requestSearchLogoFocus()
        }
    }

    // Shows the loader and asks the callback to search. The logo card stays unclickable until
    // showLogo or showLogoNotFound re-enables it.
    fun searchLogo(logo: String) {
        logoLoaderVisibility(View.VISIBLE)
        logoSearched = logo
        authenticatorLogoSelectionCallback?.searchLogo(logo)
        toggleLogoContainerClick(false)
        // Resets the label, which may still name the issuer from an earlier result.
        appLogoText.setText(R.string.app_logo)
    }

    fun showLogo(bitmap: Bitmap?, issuer: String) {
        toggleLogoContainerClick(true)
        this.logoFound = true
        this.logoSearched = issuer
        logoVisibility(View.VISIBLE)
        logo.setImageBitmap(validateNightMode(bitmap))
        logoLoaderVisibility(View.GONE)
        logoNotFoundVisibility(View.GONE)
        // Runs after logoFound is set, so a found logo is selected automatically and continue
        // becomes enabled.
        selectAppLogo()
        // Re-enables the input that a keyboard search disabled.
        toggleSearch(true)
        appLogoText.text = resources.getString(R.string.logo_label, logoSearched.capitalizeWords())
    }

    // Dark logos are inverted in night mode so they stay visible
    private fun validateNightMode(bitmap: Bitmap?): Bitmap? {
        // If the fragment has no context, this is null. Null never equals UI_MODE_NIGHT_YES, so
        // the bitmap is returned unchanged.
        val currentNightMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        return if (currentNightMode == Configuration.UI_MODE_NIGHT_YES && bitmap != null && bitmap.isDark()) bitmap.invert() else bitmap
    }

    fun showLogoNotFound() {
        toggleLogoContainerClick(true)
        this.logoFound = false

        logoLoaderVisibility(View.GONE)
        // INVISIBLE rather than GONE keeps the logo's space in the layout.
        logoVisibility(View.INVISIBLE)
        logoNotFoundVisibility(View.VISIBLE)
        toggleSearch(true)
    }

    // Must run before the generic card is tapped, because selectGenericLogo reads the lateinit
    // adapter.
    fun setupGenericLogoPicker(genericLogos: List<GenericConfig>) {
        adapter = GenericLogoPickerAdapter(genericLogos)
        genericLogoColorPicker.adapter = adapter
        adapter.onItemClick = { genericLogo: GenericConfig -> onGenericLogoPickerClick(genericLogo) }
    }

    // Changes the selection and the preview image, but leaves the card borders and the continue
    // button as they are.
    private fun onGenericLogoPickerClick(genericLogo: GenericConfig) {
        logoSelected = genericLogo.issuer
        genericLogoImage.setImageResource(genericLogo.logo)
    }

    private fun logoVisibility(visibility: Int) {
        logo.visibility = visibility
    }

    private fun toggleSearch(enable: Boolean) {
        // The colour is only updated while a context exists; the enabled flag below is set either
        // way.
        context?.let {
            searchLogoEditText.setTextColor(if (enable) ContextCompat.getColor(it, R.color.default_text_view) else ContextCompat.getColor(it, R.color.grayish_text_view))
        }
        searchLogoEditText.isEnabled = enable
    }

    private fun toggleLogoContainerClick(enable: Boolean) {
        logoContainer.isClickable = enable
    }

    private fun toggleContinueButton(enable: Boolean) {
        continueButton.isEnabled = enable
    }

    private fun logoNotFoundVisibility(visibility: Int) {
        logoNotFoundGroup.visibility = visibility
    }

    private fun logoLoaderVisibility(visibility: Int) {
        // Showing the loader also hides both the result and the not-found group and offers the
        // clear icon. Hiding it restores the start-search icon.
        logoLoader.visibility = visibility
        if (visibility == View.VISIBLE) {
            logoNotFoundVisibility(View.GONE)
            logoVisibility(View.INVISIBLE)
            showClear()
        } else {
            showStartSearch()
        }
    }

    private fun genericLogoColorPickerVisibility(visibility: Int) {
        genericLogoColorPicker.visibility = visibility
    }

    private val logoClickListener = OnClickListener { selectAppLogo() }

    private fun selectAppLogo() {
        if (logoFound) {
            resetGenericContainer()
            toggleContinueButton(true)
            logoSelected = logoSearched
            logoContainer.setBackgroundResource(R.drawable.card_blue_border)
            checkMarkLogo.visibility = View.VISIBLE
        } else requestSearchLogoFocus()
    }

    private fun requestSearchLogoFocus() {
        searchLogoEditText.requestFocus()
        // Puts the cursor at the end of any existing text.
        searchLogoEditText.setSelection(searchLogoEditText.text?.length ?: 0)
    }

    private val genericLogoClickListener = OnClickListener { selectGenericLogo() }

    private fun selectGenericLogo() {
        resetGeneratedContainer()
        toggleContinueButton(true)
        // Uses whichever generic logo the adapter currently holds as selected.
        logoSelected = adapter.getGenericLogoSelected().issuer
        genericLogoContainer.setBackgroundResource(R.drawable.card_blue_border)
        checkMarkGenericLogo.visibility = View.VISIBLE
        genericLogoColorPickerVisibility(View.VISIBLE)
    }

    private fun resetGeneratedContainer() {
        // Resource 0 removes the highlighted border.
        logoContainer.setBackgroundResource(0)
        checkMarkLogo.visibility = View.GONE
    }

    private fun resetGenericContainer() {
        genericLogoContainer.setBackgroundResource(0)
        checkMarkGenericLogo.visibility = View.GONE
        genericLogoColorPickerVisibility(View.GONE)
    }

    private val continueClickListener = OnClickListener {
        // Writing the choice back into the arguments means a recreated fragment's preloadSearch
        // will search for it.
        arguments?.putString("extras.issuer", logoSelected)
        // Any pending search is cancelled before the choice is stored.
        cancelSearch()
        authenticatorLogoSelectionCallback?.storeLogo(logoSelected)
    }

    private val backClickListener = OnClickListener {
        // A first back press only leaves the search field; the focus listener then hides the
        // keyboard.
        if (searchLogoEditText.hasFocus()) {
            searchLogoEditText.clearFocus()
        } else {
            activity?.onBackPressed()
        }
    }

    private val searchOnEditorActionListener = TextView.OnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchLogoEditText.clearFocus()
            if (v.text.toString().length > 0) {
                // A new search drops the previous selection entirely, and the input and continue
                // button stay disabled until a result arrives.
                resetGeneratedContainer()
                resetGenericContainer()
                logoSelected = ""
                logoFound = false
                toggleSearch(false)
                toggleContinueButton(false)
                searchLogo(v.text.toString())
            }
            // The search action is consumed even when the text was empty.
            return@OnEditorActionListener true
        }
        false
    }

    private val searchFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
        opaqueView.visibility = if (hasFocus) View.VISIBLE else View.GONE
        if (hasFocus) {
            KeyboardHelper.openKeyboard(context, v)
            opaqueView.bringToFront()
            showClear()
        } else {
            KeyboardHelper.hideKeyboard(v, activity)
            showStartSearch()
        }
    }

    private val searchQueryTextChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(query: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
            // The clear icon appears only while there is text to clear.
            showClear(query?.toString())
        }

        override fun afterTextChanged(query: Editable?) { }
    }

    private val clearSearchClickListener = OnClickListener {
        // Cancels any in-flight search before emptying the text, so a late result is not requested
        // for the old term.
        cancelSearch()
        searchLogoEditText.setText("")
        requestSearchLogoFocus()
    }

    private val startSearchClickListener = OnClickListener { requestSearchLogoFocus() }

    private fun cancelSearch() {
        authenticatorLogoSelectionCallback?.cancelSearch()
    }

    private fun showStartSearch() {
        startSearch.visibility = View.VISIBLE
        clearSearch.visibility = View.GONE
    }

    // Defaults to the edit text's current contents. Empty or null text hides the clear icon, and
    // the start icon is hidden in both cases.
    private fun showClear(query: String? = searchLogoEditText?.text?.toString()) {
        startSearch.visibility = View.GONE
        clearSearch.visibility = if (query.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val TAG = "AuthenticatorLogoSelectionFragment"

        /**
         * A null logo is stored as-is; preloadSearch treats it like an empty issuer.
         */
        fun newInstance(logo: String?): AuthenticatorLogoSelectionFragment {
            val fragment = AuthenticatorLogoSelectionFragment()
            val args = Bundle().apply {
                putString("extras.issuer", logo)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

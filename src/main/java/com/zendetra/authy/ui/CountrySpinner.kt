/*
 * A country picker made of a search box above a list. Typing in the box rebuilds the list adapter
 * with the country names that contain the typed text, ignoring case. Tapping a row looks the name
 * up in Constants.COUNTRIES and reports the name and its Int code to the registered listener.
 * During init the view registers itself as both the text watcher and the item click listener, and
 * it fills the list once with every country before any typing.
 */
package com.zendetra.authy.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView

import com.zendetra.authy.Constants
import com.zendetra.authy.R

class CountrySpinner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    AdapterView.OnItemClickListener, TextWatcher {
    private val txtSearch: EditText?
    private val listViewCountries: ListView?
    private var countrySelectedListener: OnCountrySelectedListener? = null

    interface OnCountrySelectedListener {
        fun onCountrySelected(country: String, countryCode: Int)
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        val rootView = inflater?.inflate(R.layout.country_spinner, this)
        txtSearch = rootView?.findViewById<EditText>(R.id.txtSearch)?.also {
            it.addTextChangedListener(this)
        }
        listViewCountries = rootView?.findViewById(R.id.listViewCountries)
        populateList()
        listViewCountries?.onItemClickListener = this
    }

    fun setCountrySelectedListener(countrySelectedListener: OnCountrySelectedListener) {
        this.countrySelectedListener = countrySelectedListener
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
        // Reads the name from the current, possibly filtered adapter, so pos indexes the rows on
        // screen rather than the full country list.
        val countryName = listViewCountries?.adapter?.getItem(pos).toString()
        val countryCode = Constants.COUNTRIES[countryName]

        // No callback happens when no listener is set or when the name has no code in the map.
        if (countrySelectedListener != null && countryCode != null) {
            countrySelectedListener!!.onCountrySelected(countryName, countryCode)
        }
    }

    override fun afterTextChanged(s: Editable) {
        populateList(filter = s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    private fun populateList(filter: String = "") {
        val countries = Constants.COUNTRIES.keys.toList().filter {
            it.contains(filter, true)
        }
        listViewCountries?.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, countries)
    }
}

/*
 * Holds a URI string both as raw text and as an Android Uri. init must be called first; until then
 * the scheme is null and the parameter list is empty. The scheme comes from the parsed Uri, while
 * query parameters are split from the raw text without any decoding.
 */
package com.zendetra.authy.util

import android.net.Uri
import java.util.StringTokenizer
import javax.inject.Inject

class StringUriParser @Inject constructor() : UriParser<String> {

    private var originalUri: String? = null
    private var parsedUri: Uri? = null

    override fun init(uri: String) {
        this.originalUri = uri
        this.parsedUri = Uri.parse(uri)
    }

    /**
     * Splits the raw query on '&' and then on the first '='. For example, "a=1&b&c=x=y" gives
     * (a,"1"), (b,""), (c,"x=y"). Empty tokens are skipped, and duplicate keys are all kept in
     * order.
     */
    override fun getRawQueryParameters(): List<Parameter> {
        val parameters = mutableListOf<Parameter>()
        getRawQuery()?.let { query ->
            val st = StringTokenizer(query, "&")

            while (st.hasMoreElements()) {
                val param: String = st.nextToken()
                if (!param.isEmpty()) {
                    val separatorIndex = param.indexOf('=')
                    if (separatorIndex < 0) {
                        parameters.add(Parameter(key = param, value = ""))
                        continue
                    }

                    val name = param.substring(0, separatorIndex)
                    val value: String = param.substring(separatorIndex + 1)
                    parameters.add(Parameter(key = name, value = value))
                }
            }
        }

        return parameters
    }

    override fun getScheme(): String? = parsedUri?.scheme

    private fun getRawQuery(): String? {
        // Takes everything after the first '?', so any '#' fragment stays part of the last value.
        // A URI without '?' returns null, which gives an empty parameter list.
        originalUri?.let { uri ->
            val index: Int = uri.indexOf('?')
            if (index >= 0) {
                return uri.substring(index + 1)
            }
        }
        return null
    }
}

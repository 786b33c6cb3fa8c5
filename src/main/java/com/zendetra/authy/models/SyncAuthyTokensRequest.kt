/*
 * Turns a collection of tokens into a string-keyed request map. Each token adds a version entry
 * and, when present, a membership date entry; the finished map is then logged.
 */
package com.zendetra.authy.models

import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.util.Log

class SyncAuthyTokensRequest(authyTokens: Collection<AuthyToken>) : HashMap<String, Any>() {

    init {
        for (token in authyTokens) {
            val appId = token.appId
            put("vs" + appId.id, "" + token.version);

            if (token.memberSince != null) {
                // A token with a null memberSince adds no membership_date entry. A later token
                // with the same app id overwrites the earlier token's keys; for example, id 5
                // gives the keys "vs5" and "membership_date[5]".
                put(String.format("membership_date[%s]", token.appId.id), token.memberSince!!.toString())
            }
        }
        Log.d("SyncAuthyTokensRequest", "" + this);
    }
}

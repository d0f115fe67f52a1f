/*
 * Gives Gson the generic Type of QueryResponse for QueryResponseTask. The owner field is only
 * stored.
 */
package com.net.crowdfund.http.common;

import com.google.gson.reflect.TypeToken;

class QueryResponseTypeToken extends TypeToken<QueryResponse> {

    final QueryResponseTask owner;

    QueryResponseTypeToken(QueryResponseTask owner) {
        super();
        this.owner = owner;
    }

}

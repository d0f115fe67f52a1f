package com.net.crowdfund.http.common;

import com.google.gson.reflect.TypeToken;

class QueryResponseTypeToken extends TypeToken<QueryResponse> {

    final QueryResponseTask owner;

    QueryResponseTypeToken(QueryResponseTask witch) {
        super();
        owner = witch;
    }

}

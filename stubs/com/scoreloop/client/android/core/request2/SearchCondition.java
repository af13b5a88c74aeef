// Stand-in for the SDK's search condition (not part of the fragment): field, operator and value.
package com.scoreloop.client.android.core.request2;

class SearchCondition {
    final String field;
    final SearchOperator operator;
    final String value;

    SearchCondition(String field, SearchOperator operator, String value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }
}

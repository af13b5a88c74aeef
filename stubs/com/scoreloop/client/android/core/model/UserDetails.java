// Stand-in for the SDK's money value of a user (not part of the fragment): an amount in a currency,
// ordered by amount.
package com.scoreloop.client.android.core.model;

import java.math.BigDecimal;

public class UserDetails implements Comparable<UserDetails> {
    private final String currency;
    private final BigDecimal amount;

    public UserDetails(String currency, BigDecimal amount) {
        this.currency = currency;
        this.amount = amount;
    }

    public String getCurrency() { return currency; }
    public BigDecimal getAmount() { return amount; }

    @Override
    public int compareTo(UserDetails other) {
        return amount.compareTo(other.amount);
    }
}

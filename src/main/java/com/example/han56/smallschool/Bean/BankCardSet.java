/*
 * Wraps a set of BankCard objects so Gson can read or write them as one object. @Expose marks the
 * field for Gson builders that only handle exposed fields.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

import java.util.Set;

public class BankCardSet {
    @Expose
    Set<BankCard>bankCardSet ;

    public Set<BankCard> getBankCardSet() {
        return bankCardSet;
    }

    public void setBankCardSet(Set<BankCard> bankCardSet) {
        this.bankCardSet = bankCardSet;
    }

    public BankCardSet() {
    }

    public BankCardSet(Set<BankCard> bankCardSet) {
        this.bankCardSet = bankCardSet;
    }
}

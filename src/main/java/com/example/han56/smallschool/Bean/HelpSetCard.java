/*
 * Wraps a set of HelpCard objects in one Gson-exposed field so the whole set travels as a single
 * object; the set reference is stored as given.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

import java.util.Set;

public class HelpSetCard {
    @Expose
    private Set<HelpCard> helpCards;

    public HelpSetCard(Set<HelpCard> helpCards) {
        this.helpCards = helpCards;
    }

    public HelpSetCard() {
    }

    public Set<HelpCard> getHelpCards() {
        return helpCards;
    }

    public void setHelpCards(Set<HelpCard> helpCards) {
        this.helpCards = helpCards;
    }
}

/*
 * Wraps a Set of UniversityCard in a field named set, marked @Expose so Gson includes it.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

import java.util.Set;

public class UniverSet {
    @Expose
    Set<UniversityCard> set;

    public Set<UniversityCard> getSet() {
        return set;
    }

    public void setSet(Set<UniversityCard> set) {
        this.set = set;
    }
}

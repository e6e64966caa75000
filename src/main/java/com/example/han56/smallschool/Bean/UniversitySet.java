/*
 * Holds a Set of UniversityCard in the field set, which carries Gson's @Expose mark.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

import java.util.Set;

public class UniversitySet {
    @Expose
    Set<UniversityCard> set;

    public Set<UniversityCard> getSet() {
        return set;
    }

    public void setSet(Set<UniversityCard> set) {
        this.set = set;
    }
}

/*
 * Holds a Gson-exposed set of CellFoodCard objects behind a getter and setter, created through the
 * implicit no-argument constructor.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

import java.util.Set;

public class CellFoodSet {
    @Expose
    Set<CellFoodCard> cellFoodCardSet;

    public Set<CellFoodCard> getCellFoodCardSet() {
        return cellFoodCardSet;
    }

    public void setCellFoodCardSet(Set<CellFoodCard> cellFoodCardSet) {
        this.cellFoodCardSet = cellFoodCardSet;
    }
}

/*
 * Holds one dish as the server sends it and can move between activities as a Parcelable. Only
 * foodname and sort are written to and read from the Parcel, so price, image, college and des are
 * null in a copy rebuilt from a Parcel. Those four fields have getters only.
 */
package com.example.han56.smallschool.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 食堂的一道菜。Parcelable，ForResultFood把选中的菜（菜名和类别）放进Intent带回
 */
public class CellFoodCard implements Parcelable {
    @Expose
    private String foodname;
    @Expose
    private String sort;
    @Expose
    private String price;
    @Expose
    private String image;
    @Expose
    private String college;
    @Expose
    private String des;

    public CellFoodCard() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other would swap foodname and sort.
     */
    protected CellFoodCard(Parcel in) {
        foodname = in.readString();
        sort = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a card from a Parcel.
     */
    public static final Creator<CellFoodCard> CREATOR = new Creator<CellFoodCard>() {
        @Override
        public CellFoodCard createFromParcel(Parcel in) {
            return new CellFoodCard(in);
        }

        @Override
        public CellFoodCard[] newArray(int size) {
            return new CellFoodCard[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foodname);
        dest.writeString(sort);
    }

    public String getFoodname() {
        return foodname;
    }

    public void setFoodname(String foodname) {
        this.foodname = foodname;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getCollege() {
        return college;
    }

    public String getDes() {
        return des;
    }
}

/*
 * Holds one party's display data as a DBFlow model. PartyBean_Table, in the same package, reads
 * and writes these fields directly, so most of them are package-private instead of private.
 */
package com.example.han56.smallschool.Bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PartyBean extends BaseModel {
    /**
     * String primary key of the PartyBean table; neither constructor sets it, so it stays null
     * until assigned.
     */
    public String id;
    /**
     * Stored in an INTEGER column, and loads as 0 when that column is missing or NULL.
     */
    int back_image;
    String party_name;
    String party_direction;
    String party_location;
    /**
     * Kept as text rather than a number and stored in a TEXT column.
     */
    String count;
    String launcher;
    String jianshu;

    /**
     * Fills five display fields; id, launcher and jianshu stay null.
     */
    public PartyBean(int back_image, String party_name, String party_direction, String party_location, String count) {
        this.back_image = back_image;
        this.party_name = party_name;
        this.party_direction = party_direction;
        this.party_location = party_location;
        this.count = count;
    }

    /**
     * PartyBean_Table.newInstance uses this constructor before loadFromCursor fills the fields.
     */
    public PartyBean()
    {
        super();
    }
    public String getLauncher() {
        return launcher;
    }

    public void setLauncher(String launcher) {
        this.launcher = launcher;
    }

    public String getJianshu() {
        return jianshu;
    }

    public void setJianshu(String jianshu) {
        this.jianshu = jianshu;
    }


    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


    public int getBack_image() {
        return back_image;
    }

    public void setBack_image(int back_image) {
        this.back_image = back_image;
    }

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public String getParty_direction() {
        return party_direction;
    }

    public void setParty_direction(String party_direction) {
        this.party_direction = party_direction;
    }

    public String getParty_location() {
        return party_location;
    }

    public void setParty_location(String party_location) {
        this.party_location = party_location;
    }
}

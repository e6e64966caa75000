package com.example.han56.smallschool.Bean.view;

/**
 * A user as a query row maps it (id, name, portrait): it has no table of its own, and
 * UserSampleModel_QueryTable fills it from a cursor.
 */
public class UserSampleModel implements Author {
    String id;
    String name;
    String portrait;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPortrait() {
        return portrait;
    }

    @Override
    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}

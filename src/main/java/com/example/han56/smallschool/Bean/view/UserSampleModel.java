package com.example.han56.smallschool.Bean.view;

/**
 * A user as a query row maps it (id, name, portrait): it has no table of its own, and
 * UserSampleModel_QueryTable fills it from a cursor.
 */
public class UserSampleModel {
    String id;
    String name;
    String portrait;
}

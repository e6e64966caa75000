package com.example.han56.smallschool.Bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The signed-in user as the server sends it (ConsumerRspModel's user) and as the local ConsumerBean
 * table keeps it. ConsumerBean_Table reads and writes the package-private fields directly and
 * location through its getter and setter.
 */
public class ConsumerBean extends BaseModel {
    String id;
    String name;
    String protrait;
    String phone_number;
    String identity_id;
    private String location;
    String pushId;
    String token;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

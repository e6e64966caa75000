/*
 * A plain holder for a delivery worker's id, identity id, name and phone number, each a String
 * with a getter and a setter. Its fields carry no @Expose annotation, so a Gson instance that
 * requires @Expose would skip them.
 */
package com.example.han56.smallschool.Bean;

/**
 * A delivery worker, kept in the WorkerBean table. A SendBean refers to it by id.
 */
public class WorkerBean {
    private String id;
    private String identity_Id;
    private String name;
    private String phone_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentity_Id() {
        return identity_Id;
    }

    public void setIdentity_Id(String identity_Id) {
        this.identity_Id = identity_Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}

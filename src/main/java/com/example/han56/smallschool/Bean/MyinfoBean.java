package com.example.han56.smallschool.Bean;

/**
 * One row of the profile list: a label (info_name) and its value (info). Kept in the MyinfoBean
 * table and sent by requestMyinfo.
 */
public class MyinfoBean {
    private int id;
    private String info_name;
    private String info;
    private int count;

    public MyinfoBean(String info_name, String info) {
        this.info_name = info_name;
        this.info = info;
    }

    /**
     * MyinfoBean_Table.newInstance uses this constructor before it fills the fields from a cursor.
     */
    public MyinfoBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo_name() {
        return info_name;
    }

    public void setInfo_name(String info_name) {
        this.info_name = info_name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

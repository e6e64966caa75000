/*
 * Describes an author by ID, nickname and portrait, each read and written as a string.
 */
package com.example.han56.smallschool.Bean.view;

public interface Author {
    //作者ID
    String getId();
    void setId(String id);

    //作者昵称
    String getName();
    void setName(String name);

    //作者头像
    String getPortrait();
    void setPortrait(String portrait);

}

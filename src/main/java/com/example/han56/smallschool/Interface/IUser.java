/*
 * User data contract: string getters for id, portrait and name, with no-argument setters.
 */
package com.example.han56.smallschool.Interface;

/**
* 用户数据
*/

public interface IUser {

    String getId();
    void setId();
    String getPortrait();
    void setPortrait();
    String getName();
    void setName();
}

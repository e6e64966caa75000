/*
 * Single-method callback that hands a loaded result of type T to its caller.
 */
package com.example.han56.smallschool.Interface;

public interface ModelCallBack<T>{

    void successful(T data);

}

/*
 * Async load callbacks: success with data, failure with an int code, and both combined.
 */
package com.example.han56.smallschool.Interface;

public interface Dataresource {
    interface successful<T>{
        void ondataload(T data);
    }
    interface fail{
        void ondatafail(int code);
    }
    interface Callback<T>extends successful<T>,fail{
    }
}

package com.example.han56.smallschool.test;

/**
 * The reply type of RemoteService.getCall, which nothing calls; it has no fields to read.
 */
public class Translation {
}

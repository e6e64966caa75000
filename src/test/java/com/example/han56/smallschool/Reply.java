package com.example.han56.smallschool;

import com.example.han56.smallschool.Interface.Dataresource;

/** A helper's callback that records what it heard: the failure code, or 0 with the loaded data. */
final class Reply<T> implements Dataresource.Callback<T> {
    private volatile Integer code;
    T data;

    @Override
    public void ondataload(T data) {
        this.data = data;
        code = 0;
    }

    @Override
    public void ondatafail(int code) {
        this.code = code;
    }

    /** Waits for the callback and returns the failure code (0 once data loaded). */
    int await() {
        AppRun.waitFor(() -> code != null);
        return code;
    }
}

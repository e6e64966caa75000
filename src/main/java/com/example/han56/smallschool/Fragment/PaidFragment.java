/*
 * Shows the payment-succeeded screen: onCreateView inflates fragment_paid and returns it without
 * binding anything.
 */
package com.example.han56.smallschool.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.han56.smallschool.R;

/**
 * 支付成功的页面，PaidActivity承载
 */
public class PaidFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_paid, container, false);
        return view;
    }
}

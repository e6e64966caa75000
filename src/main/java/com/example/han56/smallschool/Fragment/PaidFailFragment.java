/*
 * Shows the payment-failed screen: onCreateView inflates fragment_paid_fail and returns it with no
 * further setup.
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
 * 支付失败的页面，PaidFailActivity承载
 */
public class PaidFailFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_paid_fail, container, false);
        return view;
    }
}

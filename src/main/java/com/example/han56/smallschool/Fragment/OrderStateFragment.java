/*
 * Inflates the order-state layout and returns it as is; the arrive field is not assigned in this
 * method.
 */
package com.example.han56.smallschool.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.han56.smallschool.R;

public class OrderStateFragment extends Fragment {
    TextView arrive;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order_state,null);
        return view;
    }
}

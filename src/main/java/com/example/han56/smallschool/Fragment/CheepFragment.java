/*
 * Fragment with no logic of its own that only inflates the fragment_cheep layout into its
 * container without attaching it.
 */
package com.example.han56.smallschool.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.han56.smallschool.R;

public class CheepFragment extends Fragment  {


    public CheepFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cheep, container, false);
    }


}

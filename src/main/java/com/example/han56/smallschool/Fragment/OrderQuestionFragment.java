/*
 * Inflates the question page layout and looks up its question button, attaching no listener to it
 * in this class.
 */
package com.example.han56.smallschool.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.han56.smallschool.R;

public class OrderQuestionFragment extends Fragment{
    Button question;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order_question,null);
        question=(Button) view.findViewById(R.id.question);
        return view;
    }
}

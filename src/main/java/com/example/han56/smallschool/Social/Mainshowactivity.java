/*
 * Hosts the photo feed. On creation it registers with ActivityCollector, puts a PhotoshowFragment
 * into lay_container_show on a first start, and closes when the previous image is tapped.
 */
package com.example.han56.smallschool.Social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Fragment.PhotoshowFragment;
import com.example.han56.smallschool.R;

/**
 * 社交圈：承载晒图的PhotoshowFragment
 */
public class Mainshowactivity extends AppCompatActivity implements View.OnClickListener {
    //控件
    ImageView previous;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainshowactivity);
        // Registering lets ActivityCollector reach this screen along with the app's other
        // activities.
        ActivityCollector.getInstance().addActivity(this);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        //重建时FragmentManager会自己恢复页面
        if(savedInstanceState==null){
            // Adding here again after a re-creation would stack a second PhotoshowFragment on top
            // of the one the manager restores.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lay_container_show,new PhotoshowFragment())
                    .commit();
        }
    }

    @Override
    public void onClick(View view) {
        // This activity is the listener only for the previous button, so any other id falls
        // through and nothing happens.
        switch (view.getId()){
            case R.id.previous:
                finish();
                break;
        }
    }
}

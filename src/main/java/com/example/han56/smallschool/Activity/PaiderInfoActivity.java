/*
 * Shows the name and phone of the person tied to a help card whose id arrives in the "id" intent
 * extra. onCreate builds a HelpCard carrying only that id and asks CreateHelper.checkuserinfo for
 * the record. It then fills the two text views from the reply, and the back arrow finishes the
 * screen.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;

public class PaiderInfoActivity extends AppCompatActivity implements View.OnClickListener {
    Intent intent;
    ImageView previous;
    String  id;
    TextView name,phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paider_info);
        name=(TextView)findViewById(R.id.name);
        phone=(TextView)findViewById(R.id.phone);
        intent=getIntent();
        ActivityCollector.getInstance().addActivity(this);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        // A missing extra gives null here, and that null id is still sent in the lookup.
        id=intent.getStringExtra("id");
        HelpCard  helpcard=new HelpCard();
        helpcard.setId(id);
        CreateHelper.checkuserinfo(helpcard, new Dataresource.Callback<HelpCard>() {
            @Override
            public void ondataload(HelpCard resource) {
                try{
                    // The name view gets the card's doer token and the phone view its nameorphone
                    // value. Any exception, such as from a null reply, is printed and the views
                    // keep their layout text.
                    name.setText(resource.getDoertoken());
                    phone.setText(resource.getNameorphone());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void ondatafail(int code) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.previous:
                finish();
                break;
            default:
                break;
        }
    }
}

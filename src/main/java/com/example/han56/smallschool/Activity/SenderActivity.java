/*
 * Shows who sent a help request. It reads the "id" extra and builds a HelpCard holding only that
 * id, then asks CreateHelper.checksendinfo for the full card. The callback fills the name and
 * phone views, and the back icon finishes the screen.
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

public class SenderActivity extends AppCompatActivity implements View.OnClickListener {
     ImageView previous;
     String id;
     TextView name,phone;
     Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sender);
        name=(TextView)findViewById(R.id.name);
        phone=(TextView)findViewById(R.id.phone);
        intent=getIntent();
        ActivityCollector.getInstance().addActivity(this);
        previous = (ImageView) findViewById(R.id.previous);
        previous.setOnClickListener(this);
        // The id may be null when the extra is absent, and it is still sent as the lookup key.
        id=intent.getStringExtra("id");
        HelpCard helpCard=new HelpCard();
        helpCard.setId(id);
        // On load, the name view gets getDoertoken() and the phone view gets getNameorphone(). Any
        // exception, such as a null card, is only printed. A failure code leaves both views as the
        // layout set them.
        CreateHelper.checksendinfo(helpCard, new Dataresource.Callback<HelpCard>() {
            @Override
            public void ondataload(HelpCard card) {
                try {
                    name.setText(card.getDoertoken());
                    phone.setText(card.getNameorphone());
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
        }
    }
}

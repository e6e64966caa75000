/*
 * Confirms the delivery address for an order whose ID arrives in the launching intent's "id"
 * extra. The fields are prefilled from Account. The confirm button sends a HelpCard through
 * CreateHelper.addaddress carrying that ID, the name and phone joined together, and the address. A
 * non-null reply supplies the real payment amount, which is passed with the order ID to
 * AlipayActivity.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;

public class AddressActivity extends AppCompatActivity implements View.OnClickListener {
    EditText location, realname, phone;
    Button changeaddress_button;
    Intent intent;
    String orderid;
    ImageView previous;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_address);
        location = (EditText) findViewById(R.id.location);
        realname = (EditText) findViewById(R.id.realname);
        phone = (EditText) findViewById(R.id.phone);
        previous = (ImageView) findViewById(R.id.previous);
        previous.setOnClickListener(this);
        // Prefill is best effort: if reading Account throws, the exception is printed and any
        // field not yet set stays empty.
        try {
            location.setText(Account.getDorm());
            realname.setText(Account.getName());
            phone.setText(Account.getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        changeaddress_button = (Button) findViewById(R.id.changeaddress_button);
        changeaddress_button.setOnClickListener(this);
        intent = getIntent();
        // Null when the extra is absent; the value is sent as is.
        orderid = intent.getStringExtra("id");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous:
                finish();
                break;
            case R.id.changeaddress_button:
                HelpCard helpCard = new HelpCard();
                helpCard.setId(orderid);
                // Name and phone are joined with no separator, so "abc" and "123" give "abc123".
                helpCard.setNameorphone(realname.getText().toString() + phone.getText().toString());
                helpCard.setAddress(location.getText().toString());
                CreateHelper.addaddress(helpCard, new Dataresource.Callback<HelpCard>() {
                    @Override
                    public void ondatafail(int code) {

                    }

                    @Override
                    public void ondataload(HelpCard data) {
                        // A null reply is treated as a network error, and no payment screen is
                        // started.
                        if(data==null){
                            Toast.makeText(AddressActivity.this, "网络错误，请再次尝试！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String realpaid=data.getRealpaymoney();
                        Intent intent1 = new Intent(AddressActivity.this,AlipayActivity.class);
                        // AlipayActivity gets the amount under "all" and the order under "id".
                        // This screen is not finished, so it stays on the back stack.
                        intent1.putExtra("all",realpaid);
                        intent1.putExtra("id",orderid);
                        startActivity(intent1);
                    }
                });
                break;
            default:
                break;
        }
    }
}

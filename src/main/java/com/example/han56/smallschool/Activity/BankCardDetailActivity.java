/*
 * Shows a form for a card number and holder name, with a back arrow and an add label. Fullscreen
 * is requested first. Then, on API 21 and up, the window is switched to draw under a transparent
 * status bar.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.R;

public class BankCardDetailActivity extends Activity implements View.OnClickListener {
    ImageView previous;
    TextView add_card;
    EditText banknum,cardname;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        View decorView = getWindow().getDecorView();
        // Set before setContentView. On API 21 and up the later setSystemUiVisibility call
        // replaces this value rather than adding to it, so fullscreen holds only on older devices.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.bankcarddetail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //首先使非全屏显示
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS   |WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //然后再根据标准配置时需要显示的状态栏与导航栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            // Needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs after setContentView so that findViewById can find the layout's views.
        initWeight();
    }

    private void initWeight() {
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        add_card=(TextView) findViewById(R.id.add_card);
        add_card.setOnClickListener(this);
        banknum=(EditText) findViewById(R.id.banknum);
        cardname=(EditText) findViewById(R.id.cardname);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.previous:
                finish();
                break;
            case R.id.add_card:
                String num=banknum.getText().toString();
                String name=cardname.getText().toString();
                break;
            default:
                break;
        }
    }
}

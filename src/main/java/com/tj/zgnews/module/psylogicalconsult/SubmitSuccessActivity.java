/*
 * Shows a screen with a toolbar title and two tappable text views;
 * SubmitSuccessActivity_ViewBinding sends their taps to doclick, and onCreate turns the toolbar on
 * and sets its title.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;

/**
 * 预约提交成功界面
 */
public class SubmitSuccessActivity extends ToolBarActivity {

    TextView title_toolbar;
    TextView myconsult_tv;
    TextView shouye_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("在线咨询");
    }

    public void doclick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_submitpsy_success_layout;
    }
}

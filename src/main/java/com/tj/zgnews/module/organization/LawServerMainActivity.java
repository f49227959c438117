/*
 * Law-services menu screen. It shows a titled toolbar with a help icon, and a single click handler
 * routes four menu entries and the help icon to their pages. Every click first reports a service
 * statistic, then branches on the view id. The micro-class entry opens a web page whose address
 * depends on whether a user is signed in.
 */
package com.tj.zgnews.module.organization;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.StatUtils;

public class LawServerMainActivity extends ToolBarActivity {

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @BindView(R.id.showhelp_tool_bar)
    ImageView showhelp_tool_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar fields are used only after super.onCreate. They must be bound by then, or
        // the calls below throw a NullPointerException.
        super.onCreate(savedInstanceState);


        setToolBarVisiable(true);
        title_toolbar.setText("法律服务");
        // The help icon is made visible here, and clicks on it arrive in doclick with the other
        // entries.
        showhelp_tool_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_lawserver_main;
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.flff_zc, R.id.flff_zx, R.id.flff_yz, R.id.flff_wkt,R.id.showhelp_tool_bar})
    public void doclick(View view) {
        // This runs before the switch, so every click counts, help included, and each one reports
        // the same value "2".
        StatUtils.reportServiceClicked("2");
        switch (view.getId()) {
            case R.id.flff_zc:
                PageCtrl.start2PolicyofLawActivity(mContext);
                break;
            case R.id.flff_zx:
                PageCtrl.start2LegalConsultActivity(mContext);
                break;
            case R.id.flff_yz:
                PageCtrl.start2LegalAidActivity(mContext);
                break;
            case R.id.flff_wkt:
                // A signed-in user adds a uid path segment ahead of the device segment. Without a
                // user, only the device id from DeviceUtils identifies the caller.
                if (spu.getUser() != null) {
                    PageCtrl.start2X5WebviewActivity(mContext,
                            "https://app.example/jhxt/api.php?s=/LawVideo/videoList/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(activity),
                            "法律微课堂", true);
                } else {
                    PageCtrl.start2X5WebviewActivity(mContext,
                            "https://app.example/jhxt/api.php?s=/LawVideo/videoList/device/" + DeviceUtils.getMyUUID(activity),
                            "法律微课堂", true);
                }
                break;
            case R.id.showhelp_tool_bar:
                // The key "lawserver" selects which help content opens.
                PageCtrl.start2HelpActivity(activity,"lawserver");
                break;
        }
    }
}

/*
 * Shows the psychological-service menu and sends each menu tap to another screen or to an in-app
 * web page. onCreate shows the toolbar and help icon, and keeps the phone extra only when no user
 * is stored. PsylogicalMainActivity_ViewBinding wires the menu views and the help icon to doclick,
 * which reports the tap and then opens the page for the tapped view's id.
 */
package com.tj.zgnews.module.psylogicalconsult;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.StatUtils;

/**
 * 心理服务
 */
public class PsylogicalMainActivity extends ToolBarActivity {
    /**
     * The binding class fills both toolbar fields, so onCreate needs that binding to have run
     * before it uses them.
     */
    TextView title_toolbar;
    ImageView showhelp_tool_bar;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        // Phone is read only when no user is stored. For a signed-in user it stays null, and that
        // null is what the online and subscribe entries pass on.
        if(spu.getUser() == null)
            phone = getIntent().getStringExtra("phone");
        title_toolbar.setText("心理服务");
        showhelp_tool_bar.setVisibility(View.VISIBLE);
    }

    public void doclick(View view) {
        // This report runs before the switch, so every tap is counted, including taps on the help
        // icon and on any view the switch does not match.
        StatUtils.reportServiceClicked("3");
        switch (view.getId()) {
            case R.id.xlzx_online_root://在线咨询入口
                PageCtrl.start2PsyOnlineConsultActivity(activity,phone);
                break;
            case R.id.xlzx_subscrib_root://咨询预约入口
                PageCtrl.start2PsySubscribeActivity(activity,phone);
                break;
            case R.id.xlzx_freeorgan_root://心理咨询机构入口
                PageCtrl.start2X5WebviewActivity(mContext, "http://main.psyservice.example:81/files/bigscreen/organize/", "心理咨询机构",false);
                break;
            case R.id.xlzx_class_root://心理微课堂
                // A signed-in user's uid is added to the page address; both branches add the
                // device id.
                if(spu.getUser()!=null){
                    PageCtrl.start2X5WebviewActivity(mContext, "https://app.psyservice.example/jhxt/api.php?s=/LawVideo/videoList/type/1/uid/" + spu.getUser().getUid() + "/device/" + DeviceUtils.getMyUUID(activity)
                            , "心理微课堂", true);
                }else{
                    PageCtrl.start2X5WebviewActivity(mContext, "https://app.psyservice.example/jhxt/api.php?s=/LawVideo/videoList/type/1/device/" + DeviceUtils.getMyUUID(activity)
                            , "心理微课堂", true);
                }
                break;
            case R.id.showhelp_tool_bar:
                PageCtrl.start2HelpActivity(activity, "psyserver");
                break;
            default:
                break;
        }

    }


    @Override
    public int setMyContentView() {
        return R.layout.layout_psylogical_main;
    }
}

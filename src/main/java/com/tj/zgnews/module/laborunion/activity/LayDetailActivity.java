/*
 * Shows the title and content of a text item passed in the launching intent. Views are bound in
 * onCreate and filled in initData.
 */
package com.tj.zgnews.module.laborunion.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.laborunion.CompanyBean;
import com.tj.zgnews.model.laborunion.LayItemBean;

public class LayDetailActivity extends ToolBarActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private CompanyBean bean;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // The caller must put a LayItemBean under "bean". A missing extra leaves null and the
        // setText calls fail; an object of another type fails the cast.
        LayItemBean layItemBean = (LayItemBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText(layItemBean.getTitle());
        tvContent.setText(layItemBean.getContent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tvTitle and tvContent, which initData then writes.
        ButterKnife.bind(this);
        setTheme(R.style.AppTheme_account);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_laydetail;
    }

}

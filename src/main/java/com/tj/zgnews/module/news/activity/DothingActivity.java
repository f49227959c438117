/*
 * Shows a fixed, single-column list of five service sections, each holding a group of tappable
 * tiles built from local arrays rather than from a network call. initData first wires the toolbar
 * title and back button, then hands an empty list to the adapter. It then calls the five init
 * methods in turn. Each one appends one section with its tiles and refreshes the adapter. The view
 * fields are filled by DothingActivity_ViewBinding before they are used.
 */
package com.tj.zgnews.module.news.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.model.service.ServiceBean;
import com.tj.zgnews.model.service.ServiceSecBean;
import com.tj.zgnews.module.service.adapter.ServiceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds three parallel arrays per section (titles, drawable ids, links), read by index, so entry i
 * of each array together makes one tile.
 */
public class DothingActivity extends ToolBarActivity {
    RecyclerView mRecyclerView;
    TextView tv_title;
    LinearLayout ll_back;

    /**
     * Within each section the title, image and url arrays must be the same length. The loops run
     * to the title array's length, so a shorter img or url array throws
     * ArrayIndexOutOfBoundsException, and any extra entries are ignored.
     */
    private String[] title1 = {"天津公安网上办事大厅", "天津交警网上办事大厅"};
    /**
     * An embedded \n breaks that tile label onto two lines when shown in a TextView.
     */
    private String[] title2 = {"天津市商品房签约查询", "天津市商品房\n预售许可查询", "房屋维修资金查询"
            , "房地产开发企业\n资质查询", "申请保障性住房\n办事指南", "天津市住房公积金业务办理指南",
            "天津市住房公积金网上服务大厅"};
    private String[] title3 = {"天津市教育局办事指南", "天津市教育局网上办事大厅", "天津市卫计委办事指南"};
    private String[] title4 = {"天津市社保医保查询", "社保服务办事指南", "就业创业办事指南",
            "人事人才办事指南", "劳动保障办事指南"};
    private String[] title5 = {"天津市民政局\n办事指南", "天津市工商局\n网上办事指南"};
    private int[] img1 = {R.drawable.banshi_1_1, R.drawable.banshi_1_2};
    private int[] img2 = {R.drawable.banshi_2_1, R.drawable.banshi_2_2, R.drawable.banshi_2_3,
            R.drawable.banshi_2_4, R.drawable.banshi_2_5, R.drawable.banshi_2_6, R.drawable.banshi_2_7,};
    private int[] img3 = {R.drawable.banshi_3_1, R.drawable.banshi_3_2, R.drawable.banshi_3_3};
    private int[] img4 = {R.drawable.banshi_4_1, R.drawable.banshi_4_2, R.drawable.banshi_4_3,
            R.drawable.banshi_4_4, R.drawable.banshi_4_5};
    private int[] img5 = {R.drawable.banshi_5_1, R.drawable.banshi_5_2};
    private String[] url1 = {"http://www.zzga.gov.cn/default.php?mod=c&s=ss95240a6", "http://www.zzga.gov.cn/default.php?mod=c&s=ss95240a6"};
    private String[] url2 = {"http://fcj.zhuzhou.gov.cn/channel/6441/index.html", "http://fcj.zhuzhou.gov.cn/channel/6442/index.html",
            "http://fcj.zhuzhou.gov.cn/channel/6444/index.html", "http://fcj.zhuzhou.gov.cn/channel/6443/index.html",
            "http://zwgk.zhuzhou.gov.cn/web22/site//channel/3891/index.html?jdid=22", "http://gjj.zhuzhou.gov.cn/c5345/index.html", "http://zhfw.zzsgjj.com/ish/index.html"
    };
    private String[] url3 = {"http://jyj.zhuzhou.gov.cn/c5441/", "http://jyj.zhuzhou.gov.cn/c5385/index.html", "http://wjw.zhuzhou.gov.cn/channel/1347/index.html",
    };
    private String[] url4 = {"http://www.hn12333.com:81/comm_front/query/unemploymentInsuQuery.jsp", "http://rsj.zhuzhou.gov.cn//c943/index.html",
            "http://rsj.zhuzhou.gov.cn//c944/index.html", "http://rsj.zhuzhou.gov.cn//c945/index.html",
            "http://rsj.zhuzhou.gov.cn//c946/index.html",
    };
    private String[] url5 = {
            "http://mzj.zhuzhou.gov.cn/channel/1509/index.html", "http://gongsj.zhuzhou.gov.cn/channel/2709/index.html"
    };

    /**
     * The adapter is given this exact list instance, and sections are appended to it afterwards,
     * so every add must be followed by a notify call for the view to see it.
     */
    private List<ServiceBean> list;
    private ServiceAdapter adapter;

    @Override
    public void initData() {
        setToolBarVisiable(true);
        tv_title.setText("我要办事");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        list = new ArrayList<>();
        adapter = new ServiceAdapter(list);
        // A grid with span count 1 lays out as one column, so each section takes a full-width row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        mRecyclerView.setAdapter(adapter);
        // The order of these calls decides the order of the sections on screen.
        init1();
        init2();
        init3();
        init4();
        init5();
    }

    private void init1() {
        ServiceBean serviceBean = new ServiceBean();
        serviceBean.setTitle("公安");
        // Every section and every tile in this file uses the same type value "2"; a new section
        // should follow the same pattern.
        serviceBean.setType("2");
        List<ServiceSecBean> list1 = new ArrayList<>();
        // For example, title1 has 2 entries, so this section gets 2 tiles: i = 0 pairs img1[0]
        // with url1[0], and i = 1 pairs img1[1] with url1[1].
        for (int i = 0; i < title1.length; i++) {
            ServiceSecBean serviceSecBean = new ServiceSecBean();
            serviceSecBean.setType("2");
            serviceSecBean.setImageurl(img1[i]);
            serviceSecBean.setUrl(url1[i]);
            serviceSecBean.setTitle(title1[i]);
            list1.add(serviceSecBean);
        }
        serviceBean.setList(list1);
        list.add(serviceBean);
        // The notify call runs once per section, so initData triggers five full refreshes in a
        // row.
        adapter.notifyDataSetChanged();
    }

    private void init2() {
        ServiceBean sc2 = new ServiceBean();
        sc2.setTitle("住房");
        sc2.setType("2");
        List<ServiceSecBean> list2 = new ArrayList<>();
        // title2 has 7 entries, matching the 7 entries in img2 and url2, so this section gets 7
        // tiles.
        for (int i = 0; i < title2.length; i++) {
            ServiceSecBean serviceSecBean = new ServiceSecBean();
            serviceSecBean.setType("2");
            serviceSecBean.setImageurl(img2[i]);
            serviceSecBean.setUrl(url2[i]);
            serviceSecBean.setTitle(title2[i]);
            list2.add(serviceSecBean);
        }
        sc2.setList(list2);
        list.add(sc2);
        adapter.notifyDataSetChanged();
    }

    private void init3() {
        ServiceBean serviceBean = new ServiceBean();
        serviceBean.setTitle("教育/医疗");
        serviceBean.setType("2");
        List<ServiceSecBean> list3 = new ArrayList<>();
        // This loop sets the title before the image and url; the order of the setters does not
        // affect the result.
        for (int i = 0; i < title3.length; i++) {
            ServiceSecBean serviceSecBean = new ServiceSecBean();
            serviceSecBean.setType("2");
            serviceSecBean.setTitle(title3[i]);
            serviceSecBean.setImageurl(img3[i]);
            serviceSecBean.setUrl(url3[i]);
            list3.add(serviceSecBean);
        }
        serviceBean.setList(list3);
        list.add(serviceBean);
        adapter.notifyDataSetChanged();
    }

    private void init4() {
        ServiceBean sc4 = new ServiceBean();
        sc4.setTitle("人力资源与社会保障");
        sc4.setType("2");
        List<ServiceSecBean> list4 = new ArrayList<>();
        for (int i = 0; i < title4.length; i++) {
            ServiceSecBean serviceSecBean = new ServiceSecBean();
            serviceSecBean.setType("2");
            serviceSecBean.setImageurl(img4[i]);
            serviceSecBean.setUrl(url4[i]);
            serviceSecBean.setTitle(title4[i]);
            list4.add(serviceSecBean);
        }
        sc4.setList(list4);
        list.add(sc4);
        adapter.notifyDataSetChanged();
    }

    private void init5() {
        ServiceBean sc5 = new ServiceBean();
        sc5.setTitle("民政/工商");
        sc5.setType("2");
        List<ServiceSecBean> list5 = new ArrayList<>();
        // title5, img5 and url5 each have 2 entries, giving 2 tiles in the last section.
        for (int i = 0; i < title5.length; i++) {
            ServiceSecBean serviceSecBean5 = new ServiceSecBean();
            serviceSecBean5.setType("2");
            serviceSecBean5.setImageurl(img5[i]);
            serviceSecBean5.setUrl(url5[i]);
            serviceSecBean5.setTitle(title5[i]);
            list5.add(serviceSecBean5);
        }
        sc5.setList(list5);
        list.add(sc5);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int setMyContentView() {
        // This layout must contain views with the ids recycler_id, title_toolbar and ll_back, or
        // DothingActivity_ViewBinding throws when it looks them up.
        return R.layout.activity_dothing;
    }
}

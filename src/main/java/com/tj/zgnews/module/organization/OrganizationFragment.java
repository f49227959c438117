/*
 * Service-menu fragment: a one-column list of grouped service entries, shown under a header of
 * flash items when the news request succeeds. initData creates an empty list and adapter and
 * starts the flash request. The outcome of that request decides when init appends the six groups
 * and whether the header is added. list, adapter and isFirstLoadFlash are shared between init and
 * the request callbacks.
 */
package com.tj.zgnews.module.organization;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.news.NewsFlashEntity;
import com.tj.zgnews.model.service.ServiceBean;
import com.tj.zgnews.model.service.ServiceSecBean;
import com.tj.zgnews.module.organization.view.OrganizationTopView;
import com.tj.zgnews.module.service.adapter.ServiceAdapter;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrganizationFragment extends BaseFragment {

    @BindView(R.id.recycler_id)
    RecyclerView mRecyclerView;

    private ServiceAdapter adapter;
    private List<ServiceBean> list;
    private OrganizationTopView organizationTopView;

    /**
     * The title and image arrays are paired by index. init reads img[i] for every i below the
     * title array's length, so each image array must be at least as long as its titles (3, 2, 3,
     * 1, 6 and 1).
     */
    private String[] title1={"职工入会","职工转会","单位建会"};
    private String[] title2={"职工帮扶","求职信息"};
    private String[] title3={"法律服务","心理服务","全总法务"};
    private String[] title4={"云端职代会"};
    private String[] title5={"在线学习","在线问卷","职工书屋","VR展馆","学习强会","技能强国"};
    private String[] title6={"疗休养基地"};

    private int[] img1={R.drawable.org_apply, R.drawable.org_labchange,R.drawable.org_labbuild};
    private int[] img2={R.drawable.org_help, R.drawable.org_jobinfo};
    private int[] img3={R.drawable.org_lawserver,R.drawable.org_psyserver,R.drawable.org_qzfwlawserver};
    private int[] img5={R.drawable.org_onlinestudy,R.drawable.org_onlinepaper,R.drawable.org_bookstore,R.drawable.org_showroom,R.drawable.org_xxqh,R.drawable.org_jnqg};
    private int[] img4={R.drawable.ic_yunduanzhidai};
    private int[] img6={R.drawable.liaoxiuyang};

    /**
     * Sent as the "tid" request parameter in getFlash.
     */
    private String Tid="1012";
    /**
     * Stays true until the first successful flash response, or until the menu is built without
     * the header. It decides whether the header and groups still have to be added.
     */
    private Boolean isFirstLoadFlash =true;


    @Override
    public void initView() {
        // The header view is created here but attached only on the first response with code 200.
        organizationTopView=OrganizationTopView.Instance(activity);
    }


    public static OrganizationFragment newInstance() {
        return new OrganizationFragment();
    }


    /**
     * The adapter starts empty. Groups appear only through init, which runs after the first flash
     * response (with the header only when it is 200) or after a request error.
     */
    @Override
    public void initData() {
        list=new ArrayList<>();
        adapter=new ServiceAdapter(list);

        // A span count of 1 makes the grid a single column of groups.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity,1));
        mRecyclerView.setAdapter(adapter);

        getFlash();
    }

    /**
     * Appends six groups to list in this order: 入会转会, 法律及心理服务, 教育培训, 民主管理, 基地展示, 困难帮扶. Their types
     * are "1", "2", "3", "5", "6" and "4", so list order does not follow type order. It never
     * clears list, so each call adds six more groups.
     */
    private void init(){

        ServiceBean bean1=new ServiceBean();
        bean1.setTitle("入会转会");

        bean1.setType("1");
        List<ServiceSecBean> list1=new ArrayList<>();
        for ( int i=0;i<title1.length;i++){
            ServiceSecBean serviceSecBean=new ServiceSecBean();
            // Every sub-entry in every group gets type "2", whatever type its group has.
            serviceSecBean.setType("2");
            serviceSecBean.setImageurl(img1[i]);
            serviceSecBean.setTitle(title1[i]);
            list1.add(serviceSecBean);
        }
        bean1.setList(list1);

        list.add(bean1);
        // The adapter is notified after each group, so each append is redrawn separately.
        adapter.notifyDataSetChanged();

        ServiceBean bean3=new ServiceBean();
        bean3.setTitle("法律及心理服务");
        bean3.setType("2");
        List<ServiceSecBean> list3=new ArrayList<>();
        for ( int i=0;i<title3.length;i++){
            ServiceSecBean serviceSecBean=new ServiceSecBean();
            serviceSecBean.setType("2");
            serviceSecBean.setTitle(title3[i]);
            serviceSecBean.setImageurl(img3[i]);
            list3.add(serviceSecBean);
        }
        bean3.setList(list3);
        // Only this group sets showright.
        bean3.setShowright(true);
        list.add(bean3);
        adapter.notifyDataSetChanged();

        ServiceBean bean5=new ServiceBean();
        bean5.setTitle("教育培训");
        bean5.setType("3");
        List<ServiceSecBean> list5=new ArrayList<>();
        for ( int i=0;i<title5.length;i++){
            ServiceSecBean serviceSecBean=new ServiceSecBean();
            serviceSecBean.setType("2");
            serviceSecBean.setTitle(title5[i]);
            serviceSecBean.setImageurl(img5[i]);
            list5.add(serviceSecBean);
        }

        bean5.setList(list5);
        list.add(bean5);
        adapter.notifyDataSetChanged();

        ServiceBean  bean4= new ServiceBean();
        bean4.setTitle("民主管理");
        bean4.setType("5");
        List<ServiceSecBean> list4=new ArrayList<>();
        for ( int i=0;i<title4.length;i++){
            ServiceSecBean serviceSecBean=new ServiceSecBean();
            serviceSecBean.setType("2");
            serviceSecBean.setTitle(title4[i]);
            serviceSecBean.setImageurl(img4[i]);
            list4.add(serviceSecBean);
        }

        bean4.setList(list4);
        list.add(bean4);
        adapter.notifyDataSetChanged();

        ServiceBean  bean6= new ServiceBean();
        bean6.setTitle("基地展示");
        bean6.setType("6");
        List<ServiceSecBean> list6=new ArrayList<>();
        for ( int i=0;i<title6.length;i++){
            ServiceSecBean serviceSecBean=new ServiceSecBean();
            serviceSecBean.setType("2");
            serviceSecBean.setTitle(title6[i]);
            serviceSecBean.setImageurl(img6[i]);
            list6.add(serviceSecBean);
        }

        bean6.setList(list6);
        list.add(bean6);
        adapter.notifyDataSetChanged();

        ServiceBean bean2=new ServiceBean();
        bean2.setTitle("困难帮扶");
        bean2.setType("4");
        List<ServiceSecBean> list2=new ArrayList<>();
        for ( int i=0;i<title2.length;i++){
            ServiceSecBean serviceSecBean=new ServiceSecBean();
            serviceSecBean.setType("2");
            serviceSecBean.setTitle(title2[i]);
            serviceSecBean.setImageurl(img2[i]);
            list2.add(serviceSecBean);
        }
        bean2.setList(list2);
        list.add(bean2);
        adapter.notifyDataSetChanged();

    }


    /**
     * 获取头条数据
     */
    private void getFlash() {
        LogUtils.i("refresh-->2");
        LogUtils.i("init","getflash");
        // Request parameters are siteid "21", tid from Tid and type "0", passed through
        // ParamUtils.getRequestParam before the call.
        Map<String, String> commonParam = new HashMap<>();
        commonParam.put("siteid", "21");
        commonParam.put("tid", Tid);
        commonParam.put("type", "0");

        // The request runs on the IO scheduler, and results are moved to the main thread before
        // the callbacks touch the adapter and header.
        Factory.provideHttpService().newsFlashlist(ParamUtils.getRequestParam(commonParam))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity newsFlashEntity) {
                        LogUtils.i("refresh-->3");
                        LogUtils.i("flash--200-->" + newsFlashEntity.code);
                        // Only code "200" passes. A null code gives false rather than throwing,
                        // because the constant is the receiver of equals.
                        return "200".equals(newsFlashEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity newsFlashEntity) {
                        LogUtils.i("refresh-->3"+ String.valueOf(isFirstLoadFlash));
                        LogUtils.i("1flash--200-->" + "成功-first");

                        // The first passing response adds the header at position 0 before init, so
                        // the header sits above the groups. Later passing responses only refresh
                        // the header's items.
                        if (isFirstLoadFlash) {
                            isFirstLoadFlash = false;
                            adapter.addHeaderView(organizationTopView.getView(),0);
                            organizationTopView.reFreshFlashData(newsFlashEntity.data.flash);

                            init();
                        } else {

                            organizationTopView.reFreshFlashData(newsFlashEntity.data.flash);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path calls init without checking or clearing isFirstLoadFlash,
                        // so the menu is built without a header.
                        init();
                        LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                    }
                }, () -> {
                    // An answer other than 200 (no flash) builds the menu too, without the header.
                    if (isFirstLoadFlash) {
                        // Example: a 200 response sets the flag to false in onNext, so this
                        // completion skips init. With a "500" response, the filter drops the item,
                        // the flag is still true, and init runs here.
                        isFirstLoadFlash = false;
                        init();
                    }
                });

    }

    @Override
    public int setMyContentView() {
        // The layout must contain recycler_id for the binding's required lookup.
        return R.layout.fragment_organization;
    }
}

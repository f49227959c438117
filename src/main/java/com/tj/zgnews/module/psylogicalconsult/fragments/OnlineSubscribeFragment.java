/*
 * Shows a month calendar and, for the day the calendar adapter currently shows, lists the
 * organisations whose duty_time contains that day's weekday number. From the list the user can
 * open an organisation's details or go on to book it. initData builds both adapters and starts a
 * single network load of the full organisation list into listdata. Every later calendar change
 * only refilters that cached list through setLisiData. Booking, whether from a list row or from
 * the details dialog, first checks that the shown date lies within the coming seven days, then
 * opens SubscribSubmitActivity with the organisation, the date string and the phone taken from the
 * fragment arguments.
 */
package com.tj.zgnews.module.psylogicalconsult.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tj.zgnews.R;
import com.tj.zgnews.app.BaseFragment;
import com.tj.zgnews.model.SuperEntity;
import com.tj.zgnews.module.psylogicalconsult.CalendarAdapter;
import com.tj.zgnews.module.psylogicalconsult.OrgDetailDialog;
import com.tj.zgnews.module.psylogicalconsult.SpecialCalendar;
import com.tj.zgnews.module.psylogicalconsult.SubscribSubmitActivity;
import com.tj.zgnews.module.psylogicalconsult.adapters.OrglistAdapter;
import com.tj.zgnews.module.psylogicalconsult.model.OrgBean;
import com.tj.zgnews.module.psylogicalconsult.model.OrgListEntity;
import com.tj.zgnews.module.psylogicalconsult.model.OrgListOutBean;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.TUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Listens to day taps on the calendar grid, to child-view clicks in the organisation rows and to
 * the subscribe action of the details dialog. Each of these paths reads the date from the calendar
 * adapter, not from the event.
 */
public class OnlineSubscribeFragment extends BaseFragment implements CalendarAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OrgDetailDialog.SubscribeListener {
    /**
     * listdata holds the unfiltered rows from the server. orglistAdapter only ever receives a
     * filtered list built in setLisiData.
     */
    private OrglistAdapter orglistAdapter;
    private CalendarAdapter adapter;
    private List<OrgBean> listdata;

    @BindView(R.id.my_test_grid)
    GridView my_test_grid;
    @BindView(R.id.before_month_tv)
    TextView before_month_tv;
    @BindView(R.id.next_month_tv)
    TextView next_month_tv;
    @BindView(R.id.now_time)
    TextView now_time;

    @BindView(R.id.org_listview)
    RecyclerView org_listview;
    @BindView(R.id.noorg_tv)
    TextView noorg_tv;

    private final String FORMAT_TYPE= "yyyy年MM月dd";
    private String currentday;
    private String phone;

    public OnlineSubscribeFragment() {

    }

    /**
     * The phone travels in the arguments bundle. initData reads it back with getArguments(), which
     * is null if the fragment was built with the bare constructor, so this factory must be used.
     */
    public static OnlineSubscribeFragment newInstance(String phone) {
        OnlineSubscribeFragment fragment = new OnlineSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.psylogic_calendar_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        phone= getArguments().getString("phone");
        // The calendar adapter starts at the current time. Its shown year, month and day are the
        // only source of the selected date everywhere below.
        adapter = new CalendarAdapter(activity, new Date().getTime());
        now_time.setText(adapter.getShowYear()+"-"+adapter.getShowMonth());
        my_test_grid.setAdapter(adapter);
        listdata= new ArrayList<>();
        // The organisation adapter starts empty and is first filled after getData's response
        // arrives.
        orglistAdapter= new OrglistAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        org_listview.setLayoutManager(layoutManager);
        org_listview.setAdapter(orglistAdapter);

        adapter.setOnItemClickListener(this);
        orglistAdapter.setOnItemChildClickListener(this);
        getData();
    }
    /**
     * Requests the whole organisation list once; the request runs on the io scheduler and the
     * result is handled on the main thread. The filter drops every response whose code is not the
     * string "200", so neither callback runs for those responses and no list is shown.
     */
    private void getData(){
        LogUtils.i("init","getOrgList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "21");
        map.put("device", DeviceUtils.getMyUUID(activity));
        // The uid is added only when a user is logged in; the device id is always sent.
        if (spu.getUser()!=null){
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->"+spu.getUser().getUid());
        }
        Factory.provideHttpService().getPsyOrgList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())

                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity superEntity) {
                        if ("200".equals(superEntity.code)){
                            LogUtils.i("200--list>成功");
                            return true;
                        }else {
                            LogUtils.i(superEntity.code+","+superEntity.msg);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrgListEntity>() {
                    @Override
                    public void call(OrgListEntity orgDataEntity) {
                        disMissDialog_index();
                        // The cached list is replaced as a whole. The first filter then takes the
                        // calendar's shown date, builds it as a yyyy-MM-dd string, parses it back,
                        // converts it to its weekday number and passes that number as text to
                        // setLisiData.
                        listdata= ((OrgListOutBean) orgDataEntity.data).getRows();

                        //默认显示今天的值
                        long mm= SpecialCalendar.StringToLong(adapter.getShowYear()+"-"+adapter.getShowMonth()+"-"+adapter.getShowDay(),"yyyy-MM-dd");
                        LogUtils.e("星期"+SpecialCalendar.getWeeknum(new Date(mm)));
                        setLisiData(SpecialCalendar.getWeeknum(new Date(mm))+"");


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network failure listdata keeps its empty initial value, so later
                        // calendar changes show the empty state.
                        LogUtils.i("异常-->"+throwable.toString());
                        disMissDialog_index();
                        TUtils.toast("网络请求失败，请稍后重试",3000);
                    }
                });


    }
    /**
     * Keeps each organisation whose comma-separated duty_time contains exactly the given weekday
     * string. For example, with type "3" a row with "1,3,5" is kept, while a row with "13" or an
     * empty value is not. The break stops a row from being added twice if its list repeats the
     * day. A null listdata is replaced by an empty list, which leads to the empty state.
     */
    private void setLisiData(String type){

            List<OrgBean> orglist= new ArrayList<>();
            if (listdata==null){
                listdata= new ArrayList<>();
            }
            for (int i = 0; i <listdata.size() ; i++) {
                if (!TextUtils.isEmpty(listdata.get(i).getDuty_time())){
                    String[] timeAarry= listdata.get(i).getDuty_time().split(",");
                    for (String string: timeAarry) {
                        if ((type).equals(string)){
                            orglist.add(listdata.get(i));
                            break;
                        }
                    }
                }

            }

            // An empty result shows noorg_tv and passes null to the adapter, so the previous day's
            // rows are not left on screen.
            if(orglist.size()>0){
                noorg_tv.setVisibility(View.GONE);
                orglistAdapter.setNewData(orglist);
            }else {
                noorg_tv.setVisibility(View.VISIBLE);
                orglistAdapter.setNewData(null);
            }
    }




    /**
     * Both month arrows move the calendar adapter's shown month and update the year-month title.
     * They then refilter the list for the adapter's new shown day.
     */
    @OnClick({R.id.before_month_tv, R.id.next_month_tv})
    public void doclick(View view) {
        int id = view.getId();
        if (id == R.id.before_month_tv) {
            //上个月
            adapter.upBeforeData();
            now_time.setText(adapter.getShowYear()+"-"+adapter.getShowMonth());

            updateOrgList();

        } else if (id == R.id.next_month_tv) {
            //下个月
            adapter.upNextData();
            now_time.setText(adapter.getShowYear()+"-"+adapter.getShowMonth());

            updateOrgList();

        }
    }
    /**
     * Shows the dialog and, after a fixed one-second delay, refilters from the adapter's shown
     * date and hides the dialog. The runnable reads the date the adapter holds when it runs, not
     * when it was posted. No network call is made here; only the cached listdata is used.
     */
    private void updateOrgList(){


        showDialog();
        org_listview.postDelayed(new Runnable() {
            @Override
            public void run() {
                //动态显示某天的值
                long mm= SpecialCalendar.StringToLong(adapter.getShowYear()+"-"+adapter.getShowMonth()+"-"+adapter.getShowDay(),"yyyy-MM-dd");
                LogUtils.e("星期"+SpecialCalendar.getWeeknum(new Date(mm)));
                setLisiData(SpecialCalendar.getWeeknum(new Date(mm))+"");
                disMissDialog();
            }
        },1000);

    }


    @Override
    public void onItemClick(View view, int position) {
        // The clicked position is only logged. The list follows whatever date the calendar adapter
        // reports when updateOrgList's delayed runnable executes.
        LogUtils.e(adapter.getDateByClickItem(position));
        //获取当前点击的日期
        updateOrgList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Here the parameter adapter is the organisation list adapter, so the calendar adapter is
        // reached as this.adapter. position indexes orglistAdapter's filtered data.
        switch (view.getId()){
            case R.id.org_list_subscrib:

                LogUtils.e("current day:"+this.adapter.getShowYear()+"-"+this.adapter.getShowMonth()+"-"+this.adapter.getShowDay());

                SpecialCalendar calendar= new SpecialCalendar();
                long mm= SpecialCalendar.StringToLong(this.adapter.getShowYear()+"-"+this.adapter.getShowMonth()+"-"+this.adapter.getShowDay(),"yyyy-MM-dd");
                // Today is formatted as yyyy-MM-dd and parsed back, which drops the time of day.
                // It can then be compared directly with mm, which is also a midnight value.
                long currentday= SpecialCalendar.StringToLong(SpecialCalendar.DateToString(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd");
                //当前时间7天后的日期
                Calendar c = Calendar.getInstance();
                c.setTime(new Date(currentday));
                c.add(Calendar.DATE, 7);// +7天后
                Date dayAfter = c.getTime();
                //明天的日期
                Calendar d = Calendar.getInstance();
                d.setTime(new Date(currentday));
                d.add(Calendar.DATE, 1);// +1天后
                Date dayTomorrow =d.getTime();
                long currentTomorrow= dayTomorrow.getTime();

                long afterdayTime= dayAfter.getTime();
                LogUtils.e("aftertime:"+afterdayTime);
                // Booking is allowed from tomorrow through today plus seven days, both ends
                // included. With today as day D, days D+1 to D+7 pass. Day D itself or day D+8
                // gets a toast naming tomorrow's date as the first day that can be booked.
                if (mm>=currentTomorrow&&mm<=afterdayTime){
                    //可以预约
                    gotoSubscribeActivity(this.orglistAdapter.getData().get(position),this.adapter.getShowYear()+"-"+this.adapter.getShowMonth()+"-"+this.adapter.getShowDay(),phone);
                }else {
                    LogUtils.e(mm+",,,"+currentTomorrow);
                    String strtime1 = new SimpleDateFormat("MM月dd日").
                            format(dayTomorrow);
                    TUtils.toast("所选日期不可预约，仅可预约"+strtime1+"及之后一周内的日期，请重新选择",4000);
                }
                break;
            case R.id.org_list_detail:
                // The details dialog gets this fragment as its SubscribeListener, so its booking
                // action comes back through dosubscribe.
                OrgDetailDialog.createDialog(activity,true,this,this.orglistAdapter.getData().get(position)).show();
                break;

        }
    }

    private void gotoSubscribeActivity(OrgBean orgBean,String day,String phone){

        // OrgBean must be Serializable or Parcelable for this putExtra call to compile. The time
        // extra is the calendar's shown date in year-month-day form.
        Intent intent = new Intent(activity, SubscribSubmitActivity.class);
        intent.putExtra("bean",orgBean);
        intent.putExtra("time",day);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    //预约提交
    @Override
    public void dosubscribe(OrgBean orgBean) {
        // This is the booking path from the details dialog. Its upper bound starts from the
        // current moment, not from midnight. mm > currentday excludes today, and day D+7 at
        // midnight still passes because it is not later than now plus seven days, so the accepted
        // days are again D+1 to D+7.
        LogUtils.e("current day:"+this.adapter.getShowYear()+"-"+this.adapter.getShowMonth()+"-"+this.adapter.getShowDay());

        SpecialCalendar calendar= new SpecialCalendar();
        long mm=SpecialCalendar.StringToLong(this.adapter.getShowYear()+"-"+this.adapter.getShowMonth()+"-"+this.adapter.getShowDay(),"yyyy-MM-dd");
        long currentday= SpecialCalendar.StringToLong(SpecialCalendar.DateToString(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd");
        //当前时间7天后的日期
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, 7);// +7天后
        Date dayAfter = c.getTime();
        long afterdayTime= dayAfter.getTime();
        LogUtils.e("aftertime:"+afterdayTime);
        if (mm>currentday&&mm<=afterdayTime){
            //可以预约
            gotoSubscribeActivity(orgBean,this.adapter.getShowYear()+"-"+this.adapter.getShowMonth()+"-"+this.adapter.getShowDay(),phone);

        }else {
            LogUtils.e(mm+",,,"+currentday);
            TUtils.toast("所选日期不可预约，仅可预约当日后一周内的日期，请重新选择",3000);
        }



    }
}

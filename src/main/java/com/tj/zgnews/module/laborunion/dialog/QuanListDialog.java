/*
 * Shows ticket activities in a RecyclerView through QuanListAdapter and lets the user claim a
 * ticket by tapping a row. A tap first checks the host SportHtmlActivityELM's entry-credit state,
 * then the item's status, and only then requests the ticket with Retrofit. When a body comes back,
 * it toasts the server's message and notifies OnQuanListener. Click positions index into this
 * dialog's own list field, so that field must hold the list the adapter shows; setList updates
 * both together.
 */
package com.tj.zgnews.module.laborunion.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tj.zgnews.net.BackendSetting;
import com.tj.zgnews.R;
import com.tj.zgnews.api.BaseHttpService;
import com.tj.zgnews.model.eleme.ELMActiveBean;
import com.tj.zgnews.model.eleme.ELMTicketResultBean;
import com.tj.zgnews.module.laborunion.activity.SportHtmlActivityELM;
import com.tj.zgnews.module.laborunion.adapter.QuanListAdapter;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.TUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QuanListDialog extends Dialog implements BaseQuickAdapter.OnItemChildClickListener {
    private Activity activity;
    private View view;
    private ImageView close;
    private RecyclerView my_quan_recyclist;
    private QuanListAdapter adapter;
    SPUtil spu;
    ImageView ivQiang;

    public QuanListDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
        // With this constructor the list field stays null until setList is called, and
        // onItemChildClick indexes that field.
        adapter = new QuanListAdapter(null, activity);
        spu = SPUtil.getInstance();
    }

    public void setListener(OnQuanListener listener) {
        this.listener = listener;
    }

    private OnQuanListener listener;

    public void setList(List<ELMActiveBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        // Keeps the field and the adapter's rows in step, so a clicked position maps to the item
        // the user saw.
        adapter.setNewData(this.list);
    }

    private List<ELMActiveBean> list;

    public QuanListDialog(Context context, int themeResId, List<ELMActiveBean> list) {
        super(context, themeResId);

        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        activity = (Activity) context;
        // The same non-null list is handed to the adapter, keeping positions aligned with the
        // field.
        adapter = new QuanListAdapter(this.list, activity);
        spu = SPUtil.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_quanlist, null);
        close = view.findViewById(R.id.dialog_quanlist_close);
        my_quan_recyclist = view.findViewById(R.id.my_quan_recyclist);
        my_quan_recyclist.setLayoutManager(new LinearLayoutManager(activity));
        my_quan_recyclist.setAdapter(adapter);
        close.setOnClickListener(v -> {
            dismiss();
        });
        adapter.setOnItemChildClickListener(this);
        setContentView(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        ivQiang = view.findViewById(R.id.goto_qiangquan);
        if (view.getId() == R.id.quan_root) {
            // The cast means the dialog must be opened from SportHtmlActivityELM; any other
            // Activity throws ClassCastException on the first row tap.
            SportHtmlActivityELM sah = (SportHtmlActivityELM) activity;
            // When the host says it cannot load the next page, the server's message is shown if
            // one was stored, else a fixed not-enough-points message, and no request is sent.
            if (!sah.canLoadNextPage()) {
                if (sah.userCreditEntity != null) {
                    TUtils.toast(sah.userCreditEntity.msg);
                } else {
                    TUtils.toast("您目前的入场积分不足，请先去获取积分！");
                }
                return;
            }
            // A status of "-1" blocks the request; any other value, including "1", which the
            // adapter marks with the active icon, goes on to getTicket.
            if ("-1".equals(list.get(position).getCase_status_())) {
                TUtils.toast("您已参与本场活动,请下次再试");
            } else {
                getTicket(list.get(position).getId_(), position);
                LogUtils.e("去抢票：" + list.get(position).getId_());
            }
        }
    }

    private void getTicket(String id_, int position) {
        // The built-in base is used only when SPUtil holds no ticket URL; either value then passes
        // through BackendSetting.url.
        String ticketurl = "http://news.example/union/mobile/eleme/";
        if (!TextUtils.isEmpty(spu.getELMTicketUrl())) {
            ticketurl = spu.getELMTicketUrl();
        }
        // A new Retrofit instance is built per tap with no converter, so the reply is read as a
        // raw ResponseBody and parsed with Gson by hand.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BackendSetting.url(ticketurl))
                .build();
        BaseHttpService httpService = retrofit.create(BaseHttpService.class);
        // The path is the activity id plus ".jhtml", sent with the user's mobile number, so a
        // stored user must exist at this point.
        Call<ResponseBody> call = httpService.getELMTicketResult(id_ + ".jhtml", spu.getUser().getMobile());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit returns a null body for unsuccessful responses; that case only shows an
                // in-progress toast and does not notify the listener.
                if (response.body() == null) {
                    TUtils.toast("抢票中");
                } else {
                    // The listener runs before parsing, so it is notified even if reading the body
                    // then fails.
                    if (listener != null) {
                        listener.onQuanEnsure();
                    }
                    try {
                        String s = response.body().string();
                        ELMTicketResultBean etrb = new Gson().fromJson(s, ELMTicketResultBean.class);
                        TUtils.toast(etrb.getAppmsg());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are only logged; the user sees no toast.
                LogUtils.e(t.getMessage());
            }
        });
    }

    public interface OnQuanListener {
        void onQuanEnsure();
    }

}

/*
 * Builds a popup for picking reasons to dislike a news item and reports the chosen tags. The
 * constructor inflates the content view and wires the tag grid. It also gives the commit button a
 * handler that only asks the user to pick a reason. getData records the anchor view and requests
 * the tags for the news id. When the tags arrive, they fill the adapter and showPopup opens the
 * window at that anchor. Tapping a tag toggles its state in the adapter and rebinds the commit
 * button. After that, commit passes the adapter's tag string to the registered listener and closes
 * the window.
 */
package com.tj.zgnews.module.news.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.model.news.NewsTagBean;
import com.tj.zgnews.model.news.NewsTagEntity;
import com.tj.zgnews.module.news.adapter.NewsCancelGridAdapter;
import com.tj.zgnews.module.news.dialog.FitPopupWindow;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.DensityUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.ScreenUtils;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FitPopupUtil implements AdapterView.OnItemClickListener{

    /**
     * Receives the selected tag string when commit is pressed after a tag has been tapped; it must
     * be set before that point.
     */
    private OnCommitClickListener listener;

    public interface OnCommitClickListener{
        void onClick(String tags);
    }

    private final NewsCancelGridAdapter adapter;
    private  Activity context;

    private FitPopupWindow mPopupWindow;

    private  View contentView;

    private  View anchorView;

    private final HashMap<Integer,String> map;

    private final GridView gridView;

    private TextView btnCommit;

    /**
     * News id sent as the "nid" request parameter when the tag list is fetched.
     */
    private String nid;

    public FitPopupUtil(Activity context ,String nid){
        this.nid = nid;
        this.context = context;
        map = new HashMap<>();
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow, null);
        gridView = (GridView) contentView.findViewById(R.id.gv_dislikelist_id);
        btnCommit = (TextView) contentView.findViewById(R.id.btn_commit);
        adapter = new NewsCancelGridAdapter(context);
        gridView.setAdapter(adapter);
        // A ColorDrawable of color 0 is fully transparent, which hides the grid's default
        // selection highlight.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setOnItemClickListener(this);
        // Until a tag is tapped, commit only shows a toast asking the user to choose a reason.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUtils.toast("请选择理由");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Button btn_pop_item_id = (Button) view.findViewById(R.id.btn_pop_item_id);
        NewsTagBean newsTagBean = (NewsTagBean) adapter.getItem(position);
        // Toggles this tag in the adapter, then replaces the commit handler. From the first tap
        // onward, commit forwards the adapter's tag list.
        adapter.choiceState(position);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(adapter.getTaglist());
                if (mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**获取不喜欢列表*/
    private void getNewsTagList() {
        Map<String, String> paramsMap;
        LogUtils.i("nid-->"+nid);
        paramsMap = new HashMap<>();
        paramsMap.put("nid", nid);
        // The request runs on the IO scheduler and its result is handled on the main thread. The
        // popup is shown only on success; a failure is just logged, so nothing appears.
        Factory.provideHttpService().newsLoseInterestTags(ParamUtils.getRequestParam(paramsMap))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsTagEntity>() {
                    @Override
                    public void call(NewsTagEntity newsTagEntity) {
                        // 获取数据正常
                        adapter.appendData(newsTagEntity.data.getTags(),true);
                        adapter.notifyDataSetChanged();
                        showPopup();
                        LogUtils.i("nid-->size-->"+newsTagEntity.data.getTags().size());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->"+throwable.toString());
                    }
                });
    }

    /** 自定义点击事件，在弹出窗中点击确定时候的监听 */
    public void setOnClickListener( OnCommitClickListener listener) {
        this.listener = listener;
    }

    /**
     * The window is created on the first call only, with a width of the screen width minus 20dp.
     * Each call re-binds the content to the current anchorView before showing the window.
     */
    public View showPopup() {
        // 首次调用时创建弹窗
        if (mPopupWindow == null) {
            mPopupWindow = new FitPopupWindow(context, ScreenUtils.getScreenWidth(context)
                    - DensityUtils.dp2px(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow.setView(contentView, anchorView);
        mPopupWindow.show();
        return contentView;
    }

    /**
     * Entry point for showing the popup. The anchor must be stored before the request, because
     * showPopup reads it when the tags arrive.
     */
    public void getData(View view) {
        anchorView = view;
        getNewsTagList();
    }
}

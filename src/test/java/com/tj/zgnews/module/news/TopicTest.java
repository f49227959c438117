package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tj.zgnews.R;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.usercenter.HistoryBean;
import com.tj.zgnews.module.dialog.ShareDialog;
import com.tj.zgnews.module.news.activity.ZhuantiActivity;
import com.tj.zgnews.module.news.activity.ZhuantiActivityNew;
import com.tj.zgnews.module.personal.acticity.LoginActivity;
import com.tj.zgnews.module.personal.adapter.HistoryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    private BackendServer server;

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
        server = BackendServer.shared();
    }

    /** The topic page as a row of the reading history (the seed's topic news 2004) opens it. */
    private ZhuantiActivityNew openFromHistory() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JsonObject news = null;
        for (JsonObject item : server.seed().list("news")) {
            if ("2004".equals(item.get("nid").getAsString())) {
                news = item;
            }
        }
        List<HistoryBean> rows = new ArrayList<>();
        rows.add(new Gson().fromJson(news.toString().replace("{base}", server.url()), HistoryBean.class));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new HistoryAdapter(rows, host));
        host.setContentView(list);
        idle(50);
        list.getChildAt(0).findViewById(R.id.newsItem_root).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ZhuantiActivityNew.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ZhuantiActivityNew.class, opened).setup().get();
    }

    @Test
    public void aTopicFromTheHistoryShowsItsPageAndCollectingAsksForLogin() {
        ZhuantiActivityNew topic = openFromHistory();
        WebView page = topic.findViewById(R.id.myztwebview);
        assertEquals(server.url() + "app.news-portal.example/web/news/2004.html", shadowOf(page).getLastLoadedUrl());

        topic.findViewById(R.id.img_collection).performClick();
        idle(50);
        Intent login = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserSharesTheTopicPage() throws Exception {
        AppDriver.login("13800000002", "abc12345");
        ZhuantiActivityNew topic = openFromHistory();
        topic.findViewById(R.id.img_share).performClick();
        idle(50);
        assertTrue(AppDriver.dialog() instanceof ShareDialog);
        assertTrue(AppDriver.dialog().isShowing());
        java.lang.reflect.Field title = ShareDialog.class.getDeclaredField("title");
        title.setAccessible(true);
        assertEquals("职工书屋建设成果展示（文章）", title.get(AppDriver.dialog()));
    }

    @Test
    public void theColumnTopicShowsItsPictureAndColumnsUpToAnEmptyOne() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZhuantiActivity.class).putExtra("nid", "2004");
        ZhuantiActivity topic = Robolectric.buildActivity(ZhuantiActivity.class, intent).setup().get();
        RecyclerView rows = topic.findViewById(R.id.rv_id);
        assertTrue(waitFor(() -> headers(rows) != null && headers(rows).getChildCount() == 3, 3000));
        idle(300);
        android.view.ViewGroup headers = headers(rows);
        assertEquals(3, headers.getChildCount());
        assertEquals("职工书屋建设成果展示", ((TextView) topic.findViewById(R.id.zhuanti_name)).getText().toString());
        assertEquals("书屋风采", ((TextView) headers.getChildAt(1).findViewById(R.id.lanmu_name)).getText().toString());
        RecyclerView column = headers.getChildAt(1).findViewById(R.id.zhuanti_lanmu_recycv);
        assertEquals(3, column.getAdapter().getItemCount());
        assertEquals("读书活动", ((TextView) headers.getChildAt(2).findViewById(R.id.lanmu_name)).getText().toString());
    }

    /** The header row of the topic's list: the picture, then one view per column. */
    private static android.view.ViewGroup headers(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        return first == null || !(first.itemView instanceof android.view.ViewGroup) ? null : (android.view.ViewGroup) first.itemView;
    }

    @Test
    public void anUnknownTopicShowsNothing() {
        int asked = server.requests().size();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZhuantiActivity.class).putExtra("nid", "9999");
        ZhuantiActivity topic = Robolectric.buildActivity(ZhuantiActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> server.requests().subList(asked, server.requests().size()).contains("Subject/getSubjectTypes"), 3000));
        idle(300);
        assertEquals(0, ((RecyclerView) topic.findViewById(R.id.rv_id)).getAdapter().getItemCount());
        assertEquals("专题", ((TextView) topic.findViewById(R.id.zhuanti_name)).getText().toString());
    }
}

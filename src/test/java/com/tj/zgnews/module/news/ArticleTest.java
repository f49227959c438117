package com.tj.zgnews.module.news;

import static com.tj.zgnews.backend.AppDriver.idle;
import static com.tj.zgnews.backend.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tj.zgnews.R;
import com.tj.zgnews.app.MyActivitymanager;
import com.tj.zgnews.backend.AppDriver;
import com.tj.zgnews.backend.AppDriver.ScreenRecorder;
import com.tj.zgnews.backend.BackendServer;
import com.tj.zgnews.model.news.NewsBean;
import com.tj.zgnews.module.MainActivity;
import com.tj.zgnews.module.news.activity.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private static final BackendServer SERVER = BackendServer.shared();

    @Before
    public void fresh() throws Exception {
        AppDriver.freshInstall();
    }

    /** The news item of the seed, as a list row holds it. */
    private static NewsBean news(String nid) {
        for (com.google.gson.JsonObject news : SERVER.seed().list("news")) {
            if (news.get("nid").getAsString().equals(nid)) {
                return new Gson().fromJson(news.toString().replace("{base}", SERVER.url()), NewsBean.class);
            }
        }
        throw new IllegalArgumentException(nid);
    }

    /** Opens the item from the main screen as a list row does, and waits for its screen. */
    private static <T extends android.app.Activity> T open(String nid, Class<T> type) throws Exception {
        MainActivity main = AppDriver.firstStart(ScreenRecorder.NONE);
        NewsBean bean = news(nid);
        MyActivitymanager.pushActivity(main, bean, bean.getTid(), "newsitem", bean.getRvalue());
        T screen = AppDriver.next(main, type);
        idle(300);
        return screen;
    }

    @Test
    public void readAnArticleWithRelatedNewsAndAQuickComment() throws Exception {
        AppDriver.login("13800000001", "abc12345");
        NewsDetailActivity detail = open("2001", NewsDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_news_id);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(waitFor(() -> rows.getData().size() == 4, 3000));
        assertEquals("2002", ((NewsBean) rows.getData().get(0)).getNid());
        assertEquals("1", ((TextView) detail.findViewById(R.id.comment_number_tx)).getText().toString());
        assertTrue(SERVER.requests().contains("Stat/setView"));

        detail.findViewById(R.id.img_back).performClick();
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(input.isShowing());
        ((EditText) input.getContentView().findViewById(R.id.et_reply)).setText("写得好");
        input.getContentView().findViewById(R.id.tv_send).performClick();
        waitFor(() -> SERVER.requests().contains("Comment/setCommentv2"), 2000);
        assertTrue(SERVER.requests().contains("Comment/setCommentv2"));
    }
}

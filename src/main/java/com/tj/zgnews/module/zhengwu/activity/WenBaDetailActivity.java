/*
 * Shows one 问吧 topic passed in the intent as a serialized WenbaDetailBean. The bottom label is
 * filled first. If there is no bean the method stops, leaving the remaining views as the layout
 * defines them. Otherwise it fills the title, content, type tag, status, counts, cover image and
 * author from the bean, hiding the views whose values are empty.
 */
package com.tj.zgnews.module.zhengwu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.app.ToolBarActivity;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.zhengwu.WenbaDetailBean;

/**
 * 问答详情：显示一个问吧话题（extra "bean"）；extra "bottomname" 是它所在栏目的名字，显示在底部。
 */
public class WenBaDetailActivity extends ToolBarActivity {

    @Override
    public int setMyContentView() {
        return R.layout.activity_wenba_detail;
    }

    @Override
    public void initData() {
        super.initData();
        setToolBarVisiable(true);
        ((TextView) findViewById(R.id.title_toolbar)).setText("问答详情");
        WenbaDetailBean bean = (WenbaDetailBean) getIntent().getSerializableExtra("bean");
        String bottomname = getIntent().getStringExtra("bottomname");
        // The bottom label is set before the bean check, so it still shows when no bean was
        // passed. It stays as in the layout when the extra is empty.
        if (!TextUtils.isEmpty(bottomname)) {
            TextView tvBottom = (TextView) findViewById(R.id.tv_bottomname);
            tvBottom.setText("来自 " + bottomname);
            tvBottom.setVisibility(View.VISIBLE);
        }
        if (bean == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_wenba_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());

        TextView tvType = (TextView) findViewById(R.id.tv_type);
        // An empty tidname hides the type tag entirely instead of showing a blank tag.
        if (TextUtils.isEmpty(bean.getTidname())) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setText(bean.getTidname());
        }
        // 0 关闭, 1 进行中
        ((TextView) findViewById(R.id.tv_status)).setText("1".equals(bean.getStatus()) ? "进行中..." : "已关闭");
        ((TextView) findViewById(R.id.tv_wenba_count)).setText(
                "点赞 " + countText(bean.getPraisenum()) + "    评论 " + countText(bean.getCommentnum()));

        ImageView cover = (ImageView) findViewById(R.id.img_bg_id);
        // With no headpic the cover is hidden. Otherwise Glide cross-fades it in over default_bg.
        if (TextUtils.isEmpty(bean.getHeadpic())) {
            cover.setVisibility(View.GONE);
        } else {
            Glide.with(activity).load(bean.getHeadpic()).crossFade().placeholder(R.drawable.default_bg).into(cover);
        }
        WenbaDetailBean.UserinfoBean user = bean.getUserinfo();
        // A null userinfo leaves the name and avatar views untouched. The avatar loads without the
        // cover's cross-fade.
        if (user != null) {
            ((TextView) findViewById(R.id.tv_user_name)).setText(user.getNickname());
            Glide.with(activity).load(user.getAvatarPath()).placeholder(R.drawable.default_bg).dontAnimate()
                    .into((CircleImageView) findViewById(R.id.circle_avatar_head));
        }
    }

    /**
     * Maps null or empty counts to "0". For example, a praisenum of null and a commentnum of "12"
     * give "点赞 0    评论 12".
     */
    private static String countText(String count) {
        return TextUtils.isEmpty(count) ? "0" : count;
    }
}

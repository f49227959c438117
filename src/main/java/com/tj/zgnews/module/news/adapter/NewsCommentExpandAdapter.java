/*
 * Feeds an ExpandableListView with news comments: each top-level CommBean is a group, and its
 * replies are the children found by looking up the group's cid in the map. Group and child rows
 * reuse views through holder objects, bind their fields on every call, and reattach click
 * listeners each time. Praise taps go through Priase, user taps open a profile screen chosen by
 * mediatype, and a group's reply tap is handed to the host through onViewClick. A long press on a
 * group's text opens a copy/report popup, and report flows through ShowReport and ReportUser. All
 * network calls run on the io scheduler and deliver results on the main thread; the context is
 * cast to Activity in several places, so it must be one.
 */
package com.tj.zgnews.module.news.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.custorm.CircleImageView;
import com.tj.zgnews.model.news.ComResultEntity;
import com.tj.zgnews.model.news.CommBean;
import com.tj.zgnews.model.usercenter.EmptyEntity;
import com.tj.zgnews.module.news.dialog.CommPop;
import com.tj.zgnews.module.personal.acticity.PersonPageActivity;
import com.tj.zgnews.module.subscribe.activity.SubscribeDetailActivity2;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.utils.AAnim;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.LogUtils;
import com.tj.zgnews.utils.PageCtrl;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.TUtils;
import com.tj.zgnews.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsCommentExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Top-level comments; a group position is an index into this list.
     */
    private List<CommBean> list_parent;
    /**
     * Replies keyed by the parent comment's cid; a cid with no key gives a group with no children.
     */
    private Map<String, List<CommBean.ChildrenEntity>> list_child;
    /**
     * Used for inflation, resources, starting screens and casting to Activity for popups, pickers
     * and animations.
     */
    private Context context;
    /**
     * Source of the logged-in user; getUser returning null is treated as not logged in.
     */
    private SPUtil spu;
    private onViewClick onViewClick;
    /**
     * Sent by ReplyDialog as both nid and title of a new reply.
     */
    private String nid;
    /**
     * Sent as the type field of replies posted from ReplyDialog.
     */
    private String type;


    /**
     * The list and map are stored by reference, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    public NewsCommentExpandAdapter(List<CommBean> list_parent, Map<String, List<CommBean.ChildrenEntity>> list_child, Context context, String nid, String type, onViewClick onViewClick) {
        this.list_parent = list_parent;
        this.list_child = list_child;
        this.context = context;
        spu = SPUtil.getInstance();
        this.nid = nid;
        this.type = type;
        this.onViewClick = onViewClick;

    }

    @Override
    public int getGroupCount() {
        return list_parent.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Any exception, such as a position past the end or a cid missing from the map, falls
        // through to 0, so that group simply shows no children.
        try {
            String cid = list_parent.get(i).getCid();
            return list_child.get(cid).size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return list_parent.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Unlike getChildrenCount there is no catch here; a cid with no list returns null.
        String cid = list_parent.get(i).getCid();
        List<CommBean.ChildrenEntity> childrenEntities = list_child.get(cid);
        if (childrenEntities != null) {
            return childrenEntities.get(i1);
        }
        return null;
    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions; hasStableIds returns false, so the list does not rely on them
        // across changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        final ParentViewHolder viewHolder;
        // Inflate and look up views only when no recycled row is offered; the holder is kept in
        // the tag so reused rows skip findViewById.
        if (view == null) {
            view = View.inflate(context, R.layout.common_parent, null);
            viewHolder = new ParentViewHolder();
            viewHolder.iv_touxiang = (CircleImageView) view.findViewById(R.id.iv_user_comm);
            viewHolder.iv_dianzan = (ImageView) view.findViewById(R.id.iv_dianzan);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name_comm);
            viewHolder.tv_dianzan = (TextView) view.findViewById(R.id.tv_dianzan_comm);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time_comm);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content_comm);
            viewHolder.tv_reply = (TextView) view.findViewById(R.id.tv_reply_comm);
            viewHolder.tv_lv = (TextView) view.findViewById(R.id.tv_lv_comm);
            viewHolder.ll_dianzan = (LinearLayout) view.findViewById(R.id.ll_dianzan);
            viewHolder.ll_user = (LinearLayout) view.findViewById(R.id.ll_user);
            viewHolder.ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);
            viewHolder.vip = (ImageView) view.findViewById(R.id.vip);
            view.setTag(viewHolder);


        } else {
            viewHolder = (ParentViewHolder) view.getTag();
        }
        // obj and holder are final so the listeners below can capture them; listeners are set
        // again on every bind so a recycled row acts on the comment it now shows.
        final CommBean obj = list_parent.get(groupPosition);
        final ParentViewHolder holder = viewHolder;
        viewHolder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 tells Priase to use the group bean, so the child argument is null.
                Priase(null, obj, 0, holder.tv_dianzan, holder.iv_dianzan);
            }
        });
        viewHolder.ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not handle replies itself; the host receives the group
                // position.
                onViewClick.OnClicker(groupPosition);
            }
        });
        viewHolder.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Mediatype "1" opens the subscription detail screen with focusUid; any other
                // value opens the personal page with uid.
                if ("1".equals(obj.getMediatype())) {
                    intent.putExtra("focusUid", obj.getUid());
                    intent.setClass(context, SubscribeDetailActivity2.class);
                } else {
                    intent.putExtra("uid", obj.getUid());
                    intent.setClass(context, PersonPageActivity.class);
                }

                context.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) context);
            }
        });
        viewHolder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Highlights the text while the popup is shown; nothing in this adapter resets the
                // colour.
                holder.tv_content.setBackgroundColor(context.getResources().getColor(R.color.color_d4d4d4));
                // The text is captured at long-press time and used both for copying and as the
                // reported content.
                final String msg = holder.tv_content.getText().toString();
                CommPop mm = new CommPop((Activity) context, holder.tv_content, new CommPop.OnClickListeners() {
                    @Override
                    public void OnClicked(View view) {
                        switch (view.getId()) {
                            case R.id.tv_copy:
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(msg);
                                TUtils.toast("已复制");
                                break;
                            case R.id.tv_report:

                                // A new picker is built for each report; the chosen row's index is
                                // sent as a string, e.g. picking "恶意攻击谩骂" sends "2".
                                SinglePicker mm = ShowReport();
                                mm.setOnItemPickListener(new OnItemPickListener<String>() {
                                    @Override
                                    public void onItemPicked(int index, String item) {
                                        ReportUser(obj.getUid(), msg, index + "");
                                    }
                                });
                                mm.show();
                                break;

                        }
                    }
                });
                // Returning true consumes the long press so no regular click follows.
                mm.showAsPullUp(holder.tv_content, 0, 0);
                return true;
            }
        });
        // Only IndexOutOfBoundsException is caught; anything else thrown while binding reaches the
        // list.
        try {
            Glide.with(context).load(obj.getAvatar_path()).into(viewHolder.iv_touxiang);
            // Nickname goes through TextUtils.getLengthText with a limit of 8.
            viewHolder.tv_name.setText(TextUtils.getLengthText(obj.getNickname(), 8));
            viewHolder.tv_lv.setText(obj.getUlevel());
            viewHolder.tv_dianzan.setText(obj.getPraise());
            viewHolder.tv_content.setText(obj.getContent());
            viewHolder.tv_time.setText(obj.getDateline());
            if ("1".equals(obj.getMediatype())) {
                viewHolder.vip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vip.setVisibility(View.GONE);
            }
            // An ispraise of "0" shows a grey count and plain icon; any other value shows the red
            // count and selected icon.
            if (obj.getIspraise().equals("0")) {
                viewHolder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.iv_dianzan.setImageResource(R.drawable.dianzan);
            } else {
                viewHolder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_df3031));
                viewHolder.iv_dianzan.setImageResource(R.drawable.dianzan_selected);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return view;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        final ChildViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_comm_recycler, null);
            viewHolder = new ChildViewHolder();
            viewHolder.iv_dianzan = (ImageView) view.findViewById(R.id.iv_dianzan);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name_comm_recycler);
            viewHolder.tv_dianzan = (TextView) view.findViewById(R.id.tv_dianzan_comm);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time_comm_recycler);
            viewHolder.tv_lv = (TextView) view.findViewById(R.id.tv_lv_comm_recycler);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content_comm_recycler);
            viewHolder.ll_dianzan = (LinearLayout) view.findViewById(R.id.ll_dianzan);
            viewHolder.ll_user = (LinearLayout) view.findViewById(R.id.ll_user);
            viewHolder.vip = (ImageView) view.findViewById(R.id.vip);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ChildViewHolder) view.getTag();
        }
        // Child rows are bound fully on every call because recycled views still hold the previous
        // reply's values.
        final CommBean.ChildrenEntity obj = (CommBean.ChildrenEntity) getChild(groupPosition, childPosition);
        if ("1".equals(obj.getMediatype())) {
            viewHolder.vip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vip.setVisibility(View.GONE);
        }
        viewHolder.tv_name.setText(TextUtils.getLengthText(obj.getNickname(), 8));
        viewHolder.tv_dianzan.setText(obj.getPraise());
        viewHolder.tv_content.setText(obj.getContent());
        viewHolder.tv_time.setText(obj.getDateline());
        viewHolder.tv_content.setText(obj.getContent());
        // Same praise-state rule as the group row, using the child's ispraise.
        if (obj.getIspraise().equals("0")) {
            viewHolder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.iv_dianzan.setImageResource(R.drawable.dianzan);
        } else {
            viewHolder.tv_dianzan.setTextColor(context.getResources().getColor(R.color.color_df3031));
            viewHolder.iv_dianzan.setImageResource(R.drawable.dianzan_selected);
        }
        // Final copy lets the praise listener update this row's count and icon.
        final ChildViewHolder holder = viewHolder;
        viewHolder.ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 1 tells Priase to use the child entity, so the group argument is null.
                Priase(obj, null, 1, holder.tv_dianzan, holder.iv_dianzan);
            }
        });
        viewHolder.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if ("1".equals(obj.getMediatype())) {
                    intent.putExtra("focusUid", obj.getUid());
                    intent.setClass(context, SubscribeDetailActivity2.class);
                } else {
                    intent.putExtra("uid", obj.getUid());
                    intent.setClass(context, PersonPageActivity.class);
                }

                context.startActivity(intent);
                AAnim.ActivityStartAnimation((Activity) context);
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Caches a group row's subviews so binding avoids repeated lookups.
     */
    class ParentViewHolder {
        CircleImageView iv_touxiang;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        TextView tv_reply;
        TextView tv_dianzan;
        TextView tv_lv;
        ImageView iv_dianzan, vip;
        LinearLayout ll_dianzan, ll_reply, ll_user;
    }

    /**
     * Child row cache; iv_touxiang, tv_reply and tv_lv are declared but not filled in
     * getChildView.
     */
    class ChildViewHolder {
        CircleImageView iv_touxiang;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        TextView tv_reply;
        TextView tv_dianzan;
        TextView tv_lv;
        ImageView iv_dianzan, vip;
        LinearLayout ll_dianzan, ll_user;


    }

    /**
     * Reports a comment author: the map carries the reported uid, the picker index under
     * optionsRadios, and siteid.
     */
    private void ReportUser(String authorUid, String content, String reason) {

        Map<String, String> map = new HashMap<>();
        map.put("uid", authorUid);
        map.put("optionsRadios", reason);
        map.put("siteid", "21");
        Factory.provideHttpService()
                .reportUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new rx.functions.Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity s) {
                        LogUtils.i("200-->" + s.code);
                        if ("200".equals(s.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity comResultEntity) {
                        // Both branches toast the server's msg, so the user sees the server's
                        // wording on success and failure alike.
                        if ("200".equals(comResultEntity.code)) {
                            TUtils.toast(comResultEntity.msg);
                        } else {
                            TUtils.toast(comResultEntity.msg);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reached on network or parsing errors; shows a fixed failure toast.
                        TUtils.toast("举报失败");
                    }
                });
    }

    /**
     * Bottom-aligned, screen-wide reply dialog whose input starts with "回复 name：" and posts to
     * sendComment with the parent cid it was given.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener {
        EditText et_reply;
        TextView tv_send;
        String cid, nicName;

        /**
         * This constructor leaves cid and nicName null, so string concatenation prefills the input
         * with "null".
         */
        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        public ReplyDialog(Context context, int themeResId, String cid, String name) {
            super(context, themeResId);
            this.cid = cid;
            nicName = name;
            init();
        }

        private void init() {
            // The default display's width is copied into the window params so the dialog spans the
            // screen.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            View view = LayoutInflater.from(context).inflate(R.layout.et_reply_laout, null);
            setContentView(view);
            et_reply = (EditText) view.findViewById(R.id.et_reply);
            tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);
            // The prefix is real text in the field, so it is sent as part of the content unless
            // the user deletes it.
            et_reply.setText("回复 " + nicName + "：");
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.END | Gravity.BOTTOM);//显示在底部
            lp.width = width;
            window.setAttributes(lp);
        }

        @Override
        public void onClick(View view) {
            CharSequence text = et_reply.getText().toString().trim();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            // The trimmed text is what gets validated and sent; the cursor is moved to its end.
            String comm = et_reply.getText().toString().trim();
            et_reply.setSelection(comm.length());
            // Login is checked before content: with no user the login screen opens even if text
            // was typed, then empty text gets a prompt, and only otherwise is the reply sent.
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) context);
            } else if (comm.isEmpty()) {
                TUtils.toast("请输入内容");
            } else {
                sendComment(comm, cid);
            }

        }

        /**
         * Requires a logged-in user, which onClick has already checked, because spu.getUser() is
         * dereferenced for the uid.
         */
        private void sendComment(String content, String cid) {
            Map<String, String> map = new HashMap<>();
            map.put("nid", nid);
            map.put("title", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", type);
            map.put("content", content);
            map.put("cid", cid);
            map.put("json_url", "fsdfsdfsfs");
            map.put("siteid", "21");
            Factory.provideHttpService()
                    .newsComment(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new rx.functions.Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity s) {
                            LogUtils.i("200-->" + s.code);
                            if ("200".equals(s.code)) {
                                LogUtils.i("200-->成功");
                                return true;
                            }
                            LogUtils.i("200失败");
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {
                        @Override
                        public void call(ComResultEntity comResultEntity) {
                            // On success the input is cleared but the dialog is not dismissed, so
                            // another reply can be typed.
                            if ("200".equals(comResultEntity.code)) {
                                TUtils.toast("评论成功");
                                et_reply.setText("");

                            } else {
                                TUtils.toast(comResultEntity.msg);
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            TUtils.toast("评论失败");
                        }
                    });
        }
    }

    /**
     * Praises one comment: type 0 reads the cid from obj, type 1 from the child entity, and the
     * other argument may be null. tv and iv are the row's count and icon, updated in place.
     */
    public void Priase(final CommBean.ChildrenEntity cid, final CommBean obj, final int type, final TextView tv, final ImageView iv) {
        Map<String, String> map = new HashMap<>();
        // uid is added only when someone is logged in; the device id is always sent, so an
        // anonymous praise still identifies the device.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(context));
        // Any type other than 0 or 1 leaves cid out of the request.
        if (type == 0) {
            map.put("cid", obj.getCid());
        } else if (type == 1) {
            map.put("cid", cid.getCid());
        }
        map.put("siteid", "21");

        Factory.provideHttpService()
                .PraiseOnComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity s) {

                        // Every response passes; code handling happens in the subscriber.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity s) {
                        LogUtils.e("code---" + s.code);
                        // On 200 the server's praise count replaces the shown count; on any other
                        // code the server's msg is toasted.
                        if (s.code.equals("200")) {
                            tv.setText(s.data.getPraisenum());
                            // Writing the count and ispraise "1" back into the bean keeps the red
                            // state when the row is recycled and bound again.
                            if (type == 1) {
                                cid.setPraise(s.data.getPraisenum());
                                cid.setIspraise("1");
                            } else if (type == 0) {
                                obj.setPraise(s.data.getPraisenum());
                                obj.setIspraise("1");
                            }
                            tv.setTextColor(context.getResources().getColor(R.color.color_df3031));
                            iv.setImageResource(R.drawable.dianzan_selected);
                            // Broadcasts the "PRAISE.COMMONT" action so other registered receivers
                            // can refresh after a praise.
                            Intent intent = new Intent();
                            intent.setAction("PRAISE.COMMONT");
                            context.sendBroadcast(intent);
                        } else {
                            TUtils.toast(s.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed; the row is left unchanged and the user sees
                        // nothing.
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Builds an unshown picker of four reasons whose list order fixes the index ReportUser sends,
     * 0 through 3; the caller attaches the pick listener and shows it.
     */
    public SinglePicker ShowReport() {
        float x32 = context.getResources().getDimension(R.dimen.x32);
        float x84 = context.getResources().getDimension(R.dimen.x84);
        ArrayList<String> data = new ArrayList<>();
        data.add("淫秽色情");
        data.add("营销广告");
        data.add("恶意攻击谩骂");
        data.add("其他");
        SinglePicker picker = new SinglePicker<>((Activity) context, data);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setTitleText("举报理由");
        picker.setTopHeight(50);
        picker.setTopLineColor(context.getResources().getColor(R.color.color_dddddd));
        picker.setTopLineHeight(1);
        picker.setTitleTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setCancelTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setSubmitTextSize(14);
        picker.setTitleTextSize(14);
        picker.setTextSize(14);
        // Starts the wheel on the second reason, index 1, rather than the first.
        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setUnSelectedTextColor(context.getResources().getColor(R.color.color_a9a9a9));
        // Wheel movement is ignored; only the confirmed pick, set by the caller, triggers a
        // report.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int i, String s) {

            }
        });
        return picker;
    }

    /**
     * Implemented by the host to handle a group's reply tap; pos is the group position in
     * list_parent.
     */
    public interface onViewClick {
        public void OnClicker(int pos);
    }

}

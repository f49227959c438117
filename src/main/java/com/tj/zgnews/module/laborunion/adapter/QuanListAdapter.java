/*
 * Binds each ticket-activity item into a row showing its title, image, validity, price and status
 * icon. When the item's countdown flag is set, the row also shows a minutes:seconds countdown
 * driven by its own one-second Timer. The remaining time lives in the item itself as usetime in
 * milliseconds, so every tick both decrements the model and redraws the row. Two identity maps
 * record which Timer currently owns each view holder and each item. convert cancels both entries
 * before binding, and a tick from a replaced timer does nothing.
 */
package com.tj.zgnews.module.laborunion.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tj.zgnews.R;
import com.tj.zgnews.model.eleme.ELMActiveBean;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class QuanListAdapter extends BaseQuickAdapter<ELMActiveBean, BaseViewHolder> {

 private Activity activity;
 /**
  * Keyed by object identity rather than equals, so two items with equal fields still get separate
  * entries; the same Timer is stored in both maps.
  */
 private final Map<BaseViewHolder, Timer> holderTimers = new IdentityHashMap<>();
 private final Map<ELMActiveBean, Timer> itemTimers = new IdentityHashMap<>();

 /**
  * Accepts null so convert can pass the result of Map.remove straight in when nothing was
  * registered.
  */
 private void cancelTimer(Timer timer) {
  if (timer != null) {
   timer.cancel();
  }
 }

 public QuanListAdapter(List<ELMActiveBean> data, Activity activity) {
  super(R.layout.item_quan_new, data);
  this.activity = activity;
 }

 //开启所有活动的倒计时
 private void startTime() {
  // Ticks every second from now, on the UI thread, taking 1000 ms off each item above 1000 ms; for
  // example 1500 becomes 500 and, with the flag set, the flag is cleared.
  Timer timer = new Timer();
  timer.schedule(new TimerTask() {
   @Override
   public void run() {
    activity.runOnUiThread(() -> {
     // stops at the first missing item
     for (int i = 0; i < getItemCount() && getItem(i) != null; i++) {
      if (getItem(i).getUsetime()>1000) {
       long timeLog = getItem(i).getUsetime() - 1000;
       getItem(i).setUsetime(timeLog);
       if (timeLog <= 1000 && getItem(i).isShowdjs()) {
        getItem(i).setShowdjs(false);
        notifyItemChanged(i);
       }else{
        getItem(i).setShowdjs(true);
        notifyItemChanged(i);
       }
      }
     }
    });
   }
  }, 0, 1000);
 }

 @Override
 protected void convert(BaseViewHolder helper, ELMActiveBean item) {
  // Cancelling first keeps a recycled holder, or an item rebound to another holder, from having
  // two timers writing into the same views.
  cancelTimer(holderTimers.remove(helper));
  cancelTimer(itemTimers.remove(item));
  //活动名称
  helper.setText(R.id.quan_name, item.getCase_title_());
  //活动图片
  Glide.with(mContext).load(item.getCase_pic_path_()).placeholder(R.drawable.default_bg_quan).into((ImageView) helper.getView(R.id.quan_img));
  //有效期
  helper.setText(R.id.quan_yxq, item.getTicket_valid_day());
  helper.setText(R.id.quan_money, "¥" + item.getTicket_price_());
  //点击
  helper.addOnClickListener(R.id.quan_root);
  //活动状态图标
  if ("1".equals(item.getCase_status_()))
   helper.setImageResource(R.id.goto_qiangquan, R.drawable.quan_right_yes);
  else
   helper.setImageResource(R.id.goto_qiangquan, R.drawable.quan_right_no);
  long timeLogOld = item.getUsetime();
  // Raw milliseconds go in first and are replaced below when the countdown shows, or hidden when
  // it does not.
  helper.setText(R.id.time_second, timeLogOld + "");
  helper.setVisible(R.id.time_root, true);
  //倒计时时间
  if (item.isShowdjs()) {
   helper.setVisible(R.id.time_root, true);
   long timeLogM;
   long timeLogS;
// 查询计时时长:分
   timeLogM = (timeLogOld) / 60000;
// 查询计时时长:秒
   timeLogS = Math.round(((timeLogOld) % 60000) / 1000.000f);
   if (timeLogM > 9) {
    helper.setText(R.id.time_min,   timeLogM + "");
   } else {
    helper.setText(R.id.time_min,"0"+ timeLogM );
   }
   if (timeLogS > 9) {
    if(timeLogS==60){
     helper.setText(R.id.time_second,   "00");
    }else{
     helper.setText(R.id.time_second,   timeLogS + "");
    }
   } else {
    helper.setText(R.id.time_second,  "0" + timeLogS);
   }
   // Delay 0 means the first tick runs at once and takes 1000 ms off the item right after binding.
   Timer timer = new Timer();
   holderTimers.put(helper, timer);
   itemTimers.put(item, timer);
   timer.schedule(new TimerTask() {
    @Override
    public void run() {
     // Ends the timer once the activity is finishing, so no more UI work is posted for a closing
     // screen.
     if (activity.isFinishing()) {
      timer.cancel();
      return;
     }
     activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
       // If convert has since given either the item or the holder a newer timer, this tick is
       // stale and must not touch views that may now show another item.
       if (itemTimers.get(item) != timer || holderTimers.get(helper) != timer) {
        return;
       }
       long timeLog = item.getUsetime();
       if (timeLog > 0) {
        timeLog = timeLog - 1000;
        // Example: 1000 ms with the flag set drops to 0 and the row's countdown is hidden; on the
        // next tick the stored 0 goes to the outer else branch.
        if (timeLog <= 0 && item.isShowdjs()) {
         helper.setVisible(R.id.time_root, false);
        }else{
         helper.setVisible(R.id.time_root, true);
        }
        item.setUsetime(timeLog);
        long timeLogM;
        long timeLogS;
 // 查询计时时长:分
        timeLogM = (timeLog) / 60000;
 // 查询计时时长:秒
        timeLogS = Math.round(((timeLog) % 60000) / 1000.000f);
        if (timeLogM > 9) {
         helper.setText(R.id.time_min,   timeLogM + "");
        } else {
         helper.setText(R.id.time_min, "0"+timeLogM);
        }
        if (timeLogS > 9) {
         helper.setText(R.id.time_second,   timeLogS + "");
        } else {
         helper.setText(R.id.time_second,  "0" + timeLogS);
        }
       } else {
         helper.setVisible(R.id.time_root, false);
       }
      }
     });
    }
   }, 0, 1000);
  }else{
   helper.setVisible(R.id.time_root, false);
  }
 }
}

/*
 * Builds the header of a video detail screen. initView inflates the layout, loads the cover and
 * title, and wires two click handlers that either play at once or first warn about mobile data.
 * That choice reads the network status ("wifi" or "mobile") and a stored setting ("1" or "0") from
 * SPUtil, plus the isneed flag given by the caller. The constructor registers a connectivity
 * receiver on the activity, and stopVideo stops playback and unregisters it, so each instance
 * pairs one construction with one stopVideo call.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.zgnews.R;
import com.tj.zgnews.model.base.BaseEntity;
import com.tj.zgnews.model.video.VideoItemBean;
import com.tj.zgnews.module.video.utils.VideoPlayerHelper;
import com.tj.zgnews.net.Factory;
import com.tj.zgnews.services.NetWorkChangeReceiver;
import com.tj.zgnews.utils.DeviceUtils;
import com.tj.zgnews.utils.ParamUtils;
import com.tj.zgnews.utils.SPUtil;
import com.tj.zgnews.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoHeadView implements View.OnClickListener {

	private Activity mActivity;
	private View root;
	private RelativeLayout rl_toppic_id;
	private ImageView img_toppic_id, iv_start;
	private TextView tv_title_id, tv_vnum_id, tv_message, tv_start;
	/**
	 * Becomes true only when the praise request returns code "200".
	 */
	private boolean isPraise = false;
	private boolean isDownPraise = false;
	private SPUtil spu;
	private VideoItemBean mbean;
	private String tid;
	/**
	 * Used only on mobile data with the setting "0": true shows the data warning before playing,
	 * false plays at once.
	 */
	private boolean isneed;
	private IntentFilter intentFilter;
	private NetWorkChangeReceiver netWorkChangeReceiver;
	private LocalBroadcastManager manager;

	private void initNetWork() {
		intentFilter = new IntentFilter();
		intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		netWorkChangeReceiver = new NetWorkChangeReceiver();
		mActivity.registerReceiver(netWorkChangeReceiver, intentFilter);
	}


	public static VideoHeadView instance(Activity activity,VideoItemBean bean,String tid,boolean isneed) {

		return new VideoHeadView(activity,bean,tid,isneed);
	}

	/**
	 * initView runs before spu is assigned, which works because spu is read only inside click
	 * handlers, after construction has finished.
	 */
	public VideoHeadView(Activity Activity,VideoItemBean bean,String tid,boolean isneed) {
		this.mActivity = Activity;
		initView(bean);
		spu = SPUtil.getInstance();
		this.tid = tid;
		this.isneed = isneed;
		// Paired with the unregister call in stopVideo; without that call the receiver stays
		// registered on the activity.
		initNetWork();
	}

	public View getView() {
		return root;
	}

	private void initView(VideoItemBean bean) {
		this.mbean = bean;
		root = mActivity.getLayoutInflater().inflate(R.layout.view_videodetail_head, null);
		rl_toppic_id = (RelativeLayout) root.findViewById(R.id.rl_toppic_id);
		img_toppic_id = (ImageView) root.findViewById(R.id.img_toppic_id);
		iv_start = (ImageView) root.findViewById(R.id.iv_start);
		tv_start = (TextView) root.findViewById(R.id.tv_start);
		tv_message = (TextView) root.findViewById(R.id.tv_message);
		tv_title_id = (TextView) root.findViewById(R.id.tv_title_id);
		tv_vnum_id = (TextView) root.findViewById(R.id.tv_vnum_id);
		// The cover fades in over default_bg once loaded.
		Glide.with(mActivity).load(bean.getMainpic()).crossFade().placeholder(R.drawable.default_bg).into(img_toppic_id);
		rl_toppic_id.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On wifi, playback starts inside rl_toppic_id right away; a status other than
				// "wifi" or "mobile" leaves the tap with no effect.
				if (spu.getWifiStatus().equals("wifi")) {
					VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);
				} else if (spu.getWifiStatus().equals("mobile")) {
					// With setting "1", every tap on mobile data shows the charge warning and
					// swaps the play icon for tv_start, which then starts playback.
					if (spu.getWifi().equals("1")) {
						tv_message.setText("正在使用非wifi网络,播放将产生流量费用");
						iv_start.setVisibility(View.GONE);
						tv_start.setVisibility(View.VISIBLE);
					}else if(spu.getWifi().equals("0")){
						// With setting "0", isneed decides: true also blackens the background and
						// shows the warning, false hides the prompt and plays at once.
						if(isneed){
							rl_toppic_id.setBackgroundColor(mActivity.getResources().getColor(R.color.black));
							tv_message.setText("正在使用非wifi网络,播放将产生流量费用");
							iv_start.setVisibility(View.GONE);
							tv_start.setVisibility(View.VISIBLE);
						}else if(!isneed){
							tv_start.setVisibility(View.GONE);
							tv_message.setVisibility(View.GONE);
							VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);
						}
					}
					}
			}
        });

		tv_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TUtils.toast("当前使用移动网络");
				// Both settings start playback and hide the prompt; only "0" also stores false
				// through setIsNeedNotity.
				if(spu.getWifi().equals("1")){
					VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);
					tv_start.setVisibility(View.GONE);
					tv_message.setVisibility(View.GONE);
				}else if(spu.getWifi().equals("0")){
					VideoPlayerHelper.getInstance().play(rl_toppic_id, bean.getVideourl(), 0);
					tv_start.setVisibility(View.GONE);
					tv_message.setVisibility(View.GONE);
					spu.setIsNeedNotity(false);
				}
			}
		});

		tv_title_id.setText(bean.getTitle());
	}

	@Override
	public void onClick(View v) {
	}

	//点赞文章
	private void praiseContent() {
		// The request carries the uid only when a user is stored, plus the device UUID, the video
		// id sent as nid, the tid from the constructor and fixed type and siteid values, all
		// wrapped by ParamUtils.
		Map<String, String> map = new HashMap<>();
		if (spu.getUser() != null) {
			map.put("uid", spu.getUser().getUid());
		}
		map.put("device", DeviceUtils.getMyUUID(mActivity));
		map.put("nid", mbean.getVid());
		map.put("tid", tid);
		map.put("type", "3");
		map.put("siteid", "1");
		// The request runs on the io scheduler and the result is handled on the main thread, so
		// isPraise is written on the UI thread; on error isPraise keeps its value.
		Factory.provideHttpService().praiseContent(ParamUtils.getRequestParam(map)).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity>() {
					@Override
					public void call(BaseEntity entity) {
						if ("200".equals(entity.code)) {
							isPraise = true;
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				});
	}

	/**
	 * Call at most once per instance, because unregistering a receiver that is no longer
	 * registered throws IllegalArgumentException.
	 */
	public void stopVideo() {
		VideoPlayerHelper.getInstance().stop();
		mActivity.unregisterReceiver(netWorkChangeReceiver);
	}
}

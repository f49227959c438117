/*
 * Header for the government section with three tappable regions. The instance handles clicks on
 * all three, and each click passes a fixed id string to the RefreshListener the host has set,
 * which reloads content for that id.
 */
package com.tj.zgnews.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.SPUtil;

/**
 * 政务头部栏目
 *
 */

public class ZhengwuTopView implements View.OnClickListener{

	private View rootView;
	private RelativeLayout rl_id_1,rl_id_2,rl_id_3;
	protected SPUtil spu = SPUtil.getInstance();
	private Activity mActivity;
	/**
	 * Must be set through setRefreshListener before any region is tapped, because onClick calls it
	 * directly.
	 */
	RefreshListener listener;

	public static ZhengwuTopView instance(Activity activity) {
		return new ZhengwuTopView(activity);
	}

	public ZhengwuTopView(Activity Activity) {
		this.mActivity = Activity;
		initView(Activity);
	}

	public void setRefreshListener(RefreshListener listener){
		this.listener = listener;
	}


    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.header_zhengwu, null);
		rl_id_1 = (RelativeLayout) rootView.findViewById(R.id.rl_id_1);
		rl_id_2 = (RelativeLayout) rootView.findViewById(R.id.rl_id_2);
		rl_id_3 = (RelativeLayout) rootView.findViewById(R.id.rl_id_3);

		rl_id_1.setOnClickListener(this);
		rl_id_2.setOnClickListener(this);
		rl_id_3.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		// rl_id_1, rl_id_2 and rl_id_3 map to "605", "606" and "607"; clicks from any other view
		// id are ignored.
		switch (v.getId()) {
			case R.id.rl_id_1:
				listener.refreshData("605");
				break;
			case R.id.rl_id_2:
				listener.refreshData("606");
				break;
			case R.id.rl_id_3:
				listener.refreshData("607");
				break;
		}
	}

	/**
	 * Implemented by the host to reload its content for the id passed from a header click.
	 */
	public interface RefreshListener{
		void refreshData(String id);
	}


}

/*
 * Builds the empty-state view for the subscription screen, whose one text link opens the
 * subscribe-more page. The constructor inflates the layout and wires the click at once, so getView
 * returns a ready view, and instance only wraps the constructor.
 */
package com.tj.zgnews.module.subscribe.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.utils.PageCtrl;

public class SubscribeEmptyView implements View.OnClickListener{

    private Activity mActivity;
    private View root;

    public SubscribeEmptyView(Activity mActivity) {
        this.mActivity = mActivity;
        initView();
    }

    public View getView(){
        return root;
    }

    public static SubscribeEmptyView instance(Activity mActivity) {
        SubscribeEmptyView mHotEmptyView = new SubscribeEmptyView(mActivity);
        return mHotEmptyView;
    }

    private void initView() {
        // Inflated with a null parent, so the container the caller adds this view to supplies its
        // layout params.
        root = mActivity.getLayoutInflater().inflate(R.layout.view_subscribe_empty, null);
        TextView text = (TextView) root.findViewById(R.id.tv_tosubscribe_id);
        text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tosubscribe_id:
                // Reached only from the text link, the one view this class registers as a click
                // target.
                PageCtrl.start2SubscribeMoreActivity(mActivity,"1");
                break;
            default:
                break;
        }
    }
}

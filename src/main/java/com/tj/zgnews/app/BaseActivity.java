/*
 * Gives each screen a context reference and the shared settings object from onCreate on, and ties
 * its EventBus registration to the activity's life so events stop arriving once it is destroyed.
 */
package com.tj.zgnews.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tj.zgnews.model.event.DayNightEvent;
import com.tj.zgnews.utils.SPUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Base of every screen: keeps the context and the settings, and is registered with EventBus from
 * onCreate to onDestroy.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected SPUtil spu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        spu = SPUtil.getInstance();
        // The isRegistered checks keep register and unregister from being called twice for the
        // same activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Empty here; a subclass can override it to handle a day/night switch.
     */
    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
    }
}

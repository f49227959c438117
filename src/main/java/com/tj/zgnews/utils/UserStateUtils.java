package com.tj.zgnews.utils;

import com.tj.zgnews.model.usercenter.UserBean;
import com.tj.zgnews.net.Factory;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the user's current info from the server (getUserInfo2), stores it with SPUtil.setUser and
 * then calls the listener on the main thread. A failed request leaves the stored user as it was and
 * does not call the listener.
 */
public class UserStateUtils {
    private Userinforeceived userinforeceived;

    public void setonreceived(Userinforeceived userinforeceived) {
        this.userinforeceived = userinforeceived;
    }

    public void updateUser() {
        UserBean user = SPUtil.getInstance().getUser();
        if (user != null) {
            updateUser(user.getUid());
        }
    }

    public void updateUser(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().getUserInfo2(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if ("200".equals(entity.code)) {
                        SPUtil.getInstance().setUser(entity.getUserBean());
                        userinforeceived.onreceived();
                    } else {
                        LogUtils.e("UserStateUtils", "updateUser: " + entity.code + " " + entity.msg);
                    }
                }, throwable -> LogUtils.e("UserStateUtils", "updateUser: " + throwable.getMessage()));
    }

    public interface Userinforeceived {
        void onreceived();
    }
}

/*
 * Hosts the login, registration and password-recovery screens as fragments swapped inside one
 * container, and closes itself when a user broadcast arrives. initView picks the first fragment
 * from the intent's where and phone extras. Each to...Fm method then hides whichever fragment
 * currentFm names, adds a fresh one, pushes the change on the back stack and updates currentFm. A
 * receiver registered in onCreate and removed in onDestroy finishes the activity on ACTION_USER.
 */
package com.tj.zgnews.module.personal.acticity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.tj.zgnews.R;
import com.tj.zgnews.app.MToolBarActivity;
import com.tj.zgnews.module.personal.fragment.FindbackpwFragment;
import com.tj.zgnews.module.personal.fragment.LoginFragment;
import com.tj.zgnews.module.personal.fragment.RegisterFragment;
import com.tj.zgnews.utils.ActionbarUtils;

public class LoginActivity extends MToolBarActivity {
    /**
     * Broadcast action that LoginQuitBR listens for; sending it closes this screen.
     */
    public static final String ACTION_USER = "com.hzpd.cms.user";
    private FragmentManager fm;
    private LoginFragment loginFragment;
    private FindbackpwFragment findbackpwFragment;
    private RegisterFragment registerFragment;
    /**
     * Fragment now visible in the container; the next switch hides it, so it must be updated after
     * every transaction.
     */
    private Fragment currentFm;
    private LoginQuitBR br;
    private String phone, where;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionbarUtils.setMeizuStatusBarDarkIcon(activity, true);
        ActionbarUtils.setMiuiStatusBarDarkMode(activity, true);
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USER);
        registerReceiver(br, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (br != null) {
            unregisterReceiver(br);
        }
    }

    /**
     * Neither calls super nor writes to outState, so this override stores no fragment state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void initView() {
        fm = getSupportFragmentManager();
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        where = intent.getStringExtra("where");
        FragmentTransaction ft = fm.beginTransaction();
        // Example: where="forget" opens password recovery with no arguments, and any other value,
        // null included, opens login and passes phone only when it is non-empty.
        if ("forget".equals(where)) {
            findbackpwFragment = new FindbackpwFragment();
            ft.replace(R.id.frame_login_activity, findbackpwFragment);
            // Lets the commit go ahead even if instance state was already saved, at the risk that
            // the change is lost on restore.
            ft.commitAllowingStateLoss();
            currentFm = findbackpwFragment;
        } else {
            loginFragment = new LoginFragment();
            if (!TextUtils.isEmpty(phone)) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                loginFragment.setArguments(bundle);
            }
            ft.replace(R.id.frame_login_activity, loginFragment);
            ft.commitAllowingStateLoss();
            currentFm = loginFragment;
        }
        // The parent's initView runs only after the first fragment has been committed.
        super.initView();
    }

    public void toFindbackpwdFm() {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_alpha_in, R.anim.push_alpha_out, R.anim.push_left_out);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        findbackpwFragment = new FindbackpwFragment();
        findbackpwFragment.setArguments(bundle);
        // Hides the old fragment instead of replacing it, so it keeps its views and input, and
        // addToBackStack records the change so it can be reversed.
        ft.hide(currentFm).add(R.id.frame_login_activity, findbackpwFragment);
        ft.addToBackStack(null);
        ft.commit();
        currentFm = findbackpwFragment;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void toRegisterFm() {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_alpha_in, R.anim.push_alpha_out, R.anim.push_left_out);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        registerFragment = new RegisterFragment();
        registerFragment.setArguments(bundle);
        ft.hide(currentFm).add(R.id.frame_login_activity, registerFragment);
        ft.addToBackStack(null);
        ft.commit();
        currentFm = registerFragment;
    }

    public void toLoginFm() {
        FragmentTransaction ft = fm.beginTransaction();
        // The animation order is the reverse of the other two switches, so returning to login
        // slides the other way.
        ft.setCustomAnimations(R.anim.push_left_out, R.anim.push_alpha_out, R.anim.push_alpha_in, R.anim.push_left_in);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        loginFragment = new LoginFragment();
        ft.add(R.id.frame_login_activity, loginFragment).hide(currentFm);
        ft.addToBackStack(null);
        ft.commit();
        currentFm = loginFragment;
    }

    public void Loginfinish() {
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes the whole activity rather than popping the back stack, so Back never steps
        // through the added fragments.
        finish();
    }

    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // The filter admits only ACTION_USER, so this check matches for every broadcast
            // delivered through it.
            if (intent.getAction().equals(ACTION_USER)) {
                finish();
            }
        }
    }
}

/*
 * Routes the app launch to the login screen without showing a layout of its own. It reads saved
 * login flags from key-value storage to decide whether that screen should try an automatic login,
 * and finishes itself after each branch so back navigation does not return here. Passing
 * AUTO_INPUT (0) makes LoginActivity auto-login, because its "autologin" extra defaults to 1.
 */
package com.wellator.xsocks.modules.login;

import android.text.TextUtils;

import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.util.KeyValueStorage;
import com.vm.shadowsocks.core.LocalVpnService;

public class AppStartActivity extends BaseActivity {
    @Override
    protected void loadData() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initEvent() {
        // Resets the static running flag of the VPN service each time this launch screen starts.
        if(LocalVpnService.IsRunning){
            LocalVpnService.IsRunning=false;
        }
    }

    @Override
    protected void init() {
        KeyValueStorage mKeyValueStorage=new KeyValueStorage(this);
        String mMail=mKeyValueStorage.getString("account_mail","");
        String mPwd=mKeyValueStorage.getString("account_pwd","");
        // An empty login_tag means no manual login has succeeded yet; an empty is_first_in then
        // opens the login screen with no autologin extra, where the first-open guest path runs.
        if(TextUtils.isEmpty(mKeyValueStorage.getString("login_tag","")))
        {
            String isFirstIn = mKeyValueStorage.getString("is_first_in", "");
            if(TextUtils.isEmpty(isFirstIn)){
                startActivity(LoginActivity.class);
                finish();
            }else{
                // Rewrites is_first_in and requests automatic login with whatever credentials are
                // stored.
                mKeyValueStorage.putString("is_first_in","Y");
                LoginActivity.start(this, LoginActivity.AUTO_INPUT);
                finish();
            }
        }
        else {
            // Requests auto-login only when both stored mail and password are non-empty; otherwise
            // the plain start leaves autologin at its default of 1, so the form is shown.
            if(!TextUtils.isEmpty(mMail) && !"".equals(mMail) && !TextUtils.isEmpty(mPwd) && !"".equals(mPwd))
            {
                LoginActivity.start(this, LoginActivity.AUTO_INPUT);
                finish();
            }
            else
            {
                LoginActivity.start(this);
                finish();
            }
        }

    }
    @Override
    protected int setViewId() {
        return 0;
    }

}

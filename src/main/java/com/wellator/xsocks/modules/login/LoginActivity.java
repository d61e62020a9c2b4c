/*
 * Handles three sign-in paths chosen from stored flags and the start intent. On the very first
 * open, it hides the form and creates a guest account. When auto-login is requested and
 * credentials are saved, it logs in with them in the background and falls back to the form on
 * failure. Otherwise the user types mail and password. A successful login saves the token and
 * opens MainActivity. The register and forgot-password screens return credentials through
 * onActivityResult to pre-fill the form.
 */
package com.wellator.xsocks.modules.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.databinding.ActivityLoginBinding;
import com.wellator.xsocks.modules.vpnservice.MainActivity;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.util.EmailUtil;
import com.wellator.xsocks.util.HandlerService;
import com.wellator.xsocks.util.KeyValueStorage;
import com.wellator.xsocks.util.LoginUtil;
import com.wellator.xsocks.util.NetUtil;

public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;
    /**
     * Any value other than 1 enables auto-login, because getIntExtra("autologin", 1) treats a
     * missing extra as 1.
     */
    public static final int AUTO_INPUT = 0;
    private Intent mIntent;
    private KeyValueStorage mKeyValueStorage;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {
        binding.btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is shared with the forgot-password screen, so both results are
                // handled by the same case in onActivityResult.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 0);
            }
        });
        binding.btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty before the email format is checked; the mail is
                // trimmed for the check and the request, but the password is sent exactly as
                // typed.
                if (!TextUtils.isEmpty(binding.etLoginMail.getText().toString()) && !TextUtils.isEmpty(binding.etLoginPwd.getText().toString())) {
                    if(!EmailUtil.isEmail(binding.etLoginMail.getText().toString().trim()))
                    {
                        showToast(getString(R.string.email_invalid));
                    }
                    else {
                        showDialog(getResources().getString(R.string.loging));
                        XApp.getService().login(binding.etLoginMail.getText().toString().trim(), binding.etLoginPwd.getText().toString(), new XSubscribe<LoginBean>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onNext(LoginBean loginBean) {
                                super.onNext(loginBean);
                                // The server reports success with errno "0"; any other value keeps
                                // the user on this screen with an error toast.
                                if ("0".equals(loginBean.getErrno())) {
                                    //登录成功
                                    HandlerService.startSendUserMsg(LoginActivity.this);
                                    // This reads account_mail through the field before it is
                                    // overwritten a few lines below, so the killalien call
                                    // receives the previously stored account, not the one just
                                    // logged in.
                                    if(!TextUtils.isEmpty(mKeyValueStorage.getString("account_mail","")) &&
                                            mKeyValueStorage.getString("account_mail","" ).contains("accounts.example"))
                                    {
                                        XApp.getService().killalien(mKeyValueStorage.getString("account_mail",""),
                                                new XSubscribe<>());
                                    }
                                    mKeyValueStorage.putString("login_tag", "Y");
                                    // This local variable shadows the field, and the credentials
                                    // and token written through it become what later auto-logins
                                    // read.
                                    KeyValueStorage mKeyValueStorage = new KeyValueStorage(LoginActivity.this);
                                    mKeyValueStorage.putString("account_mail", binding.etLoginMail.getText().toString().trim());
                                    mKeyValueStorage.putString("account_pwd", binding.etLoginPwd.getText().toString());
                                    mKeyValueStorage.putString("account_token", loginBean.getData().getToken());
                                    // Keeps the token in the static XApp field for use after this
                                    // activity finishes.
                                    XApp.token = loginBean.getData().getToken();
                                    closeDialog();
                                    startActivity(MainActivity.class);
                                    finish();
                                } else {
                                    closeDialog();
                                    showToast(getString(R.string.error_login));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                //网络错误
                                showToast(getString(R.string.login_err));
                                closeDialog();
                            }
                        });
                    }


                } else {
                    //用户名密码空
                    Toast.makeText(LoginActivity.this, R.string.tip_empty_login, Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.tvForgetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(LoginActivity.this, ForgetActivity.class);
                startActivityForResult(mIntent, 0);
            }
        });
    }

    @Override
    protected void findViews() {
        binding = DataBindingUtil.setContentView(LoginActivity.this, R.layout.activity_login);
        mKeyValueStorage = new KeyValueStorage(LoginActivity.this);
        // An empty is_first_in marks the first open: the form is hidden and only the connect label
        // is shown.
        if (TextUtils.isEmpty(mKeyValueStorage.getString("is_first_in", "")))
        {
            //第一次打开
            binding.llButs.setVisibility(View.GONE);
            binding.llLogin.setVisibility(View.GONE);
            binding.tvForgetpwd.setVisibility(View.GONE);
            binding.tvConnect.setVisibility(View.VISIBLE);

            // Without a network, the label offers a retry that calls findViews and initEvent
            // again, inflating the layout afresh and binding the click listeners again. With a
            // network, LoginUtil.createAbstractAccount is called with the connect label.
            if (!NetUtil.isNetworkAvailable())
            {
                binding.tvConnect.setText(R.string.reconnect);
                binding.tvConnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViews();
                        initEvent();
                    }
                });
            }
            else
            {
                //创建游客账号
                LoginUtil.createAbstractAccount(LoginActivity.this,binding.tvConnect);
            }

        } else {
            // Auto-login runs only when the intent carries a non-default autologin value and both
            // mail and password are stored. For example, AUTO_INPUT (0) with both saved takes this
            // branch, while a start with no extra shows the form.
            mIntent = getIntent();
            //已有账户
            if (mIntent.getIntExtra("autologin", 1) != 1 && (!TextUtils.isEmpty(mKeyValueStorage.getString("account_mail", ""))) && (!TextUtils.isEmpty(mKeyValueStorage.getString("account_pwd", "")))) {
                //从启动页自动登录
                binding.llLogin.setVisibility(View.GONE);
                binding.llButs.setVisibility(View.GONE);
                binding.tvForgetpwd.setVisibility(View.GONE);
                binding.tvConnect.setVisibility(View.VISIBLE);

                if (!NetUtil.isNetworkAvailable())
                {
                    binding.tvConnect.setText(R.string.reconnect);
                    binding.tvConnect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findViews();
                            initEvent();
                        }
                    });
                }
                else {
                    showDialog(getString(R.string.loging));
                    if (!TextUtils.isEmpty(mKeyValueStorage.getString("account_mail", "")) && !TextUtils.isEmpty(mKeyValueStorage.getString("account_pwd", ""))) {
                        XApp.getService().login(mKeyValueStorage.getString("account_mail", ""), mKeyValueStorage.getString("account_pwd", ""), new XSubscribe<LoginBean>() {
                            @Override
                            public void onCompleted() {

                                super.onCompleted();
                            }

                            @Override
                            public void onNext(LoginBean loginBean) {
                                // This success path stores the new token and sets XApp.email, and
                                // it runs the user-message handler only when login_tag was set by
                                // an earlier manual login.
                                if ("0".equals(loginBean.getErrno())) {

                                    //登录成功
                                    KeyValueStorage mKeyValueStorage = new KeyValueStorage(LoginActivity.this);
                                    mKeyValueStorage.putString("account_token", loginBean.getData().getToken());
                                    XApp.email = mKeyValueStorage.getString("account_mail", "");
                                    if (!"".equals(mKeyValueStorage.getString("login_tag", ""))) {
                                        HandlerService.startSendUserMsg(LoginActivity.this);
                                    }
                                    closeDialog();
                                    startActivity(MainActivity.class);
                                    finish();
                                } else {
                                    // On a rejected login the hidden form is shown again with the
                                    // stored mail filled in, so the user only needs to re-enter
                                    // the password.
                                    binding.llLogin.setVisibility(View.VISIBLE);
                                    binding.llButs.setVisibility(View.VISIBLE);
                                    binding.tvForgetpwd.setVisibility(View.VISIBLE);
                                    binding.tvConnect.setVisibility(View.GONE);
                                    binding.etLoginMail.setText(mKeyValueStorage.getString("account_mail", ""));
                                    closeDialog();
                                    showToast(getString(R.string.error_login));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network failure gets the same fallback as a rejected login,
                                // but shows the relogin message instead.
                                super.onError(e);
                                binding.llLogin.setVisibility(View.VISIBLE);
                                binding.llButs.setVisibility(View.VISIBLE);
                                binding.tvForgetpwd.setVisibility(View.VISIBLE);
                                binding.tvConnect.setVisibility(View.GONE);
                                binding.etLoginMail.setText(mKeyValueStorage.getString("account_mail", ""));
                                showToast(getResources().getString(R.string.relogin));
                                closeDialog();
                            }
                        });
                    }
                }


            }

        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected int setViewId() {
        return 0;
    }

    /**
     * Puts the given value in the "autologin" extra; passing AUTO_INPUT asks the screen to log in
     * with stored credentials.
     */
    public static void start(Context context, int autologin) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("autologin", autologin);
        context.startActivity(starter);
    }

    /**
     * Sends no extra, so autologin reads as 1 and the manual form is used.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the child screen closes without calling setResult, for example on
        // back, so the fields are left unchanged.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    binding.etLoginMail.setText(data.getStringExtra("mail"));
                    binding.etLoginPwd.setText(data.getStringExtra("pwd"));
                    break;
            }
        }
    }
}

/*
 * Creates an account from an email and a password that is entered twice. The input is checked in a
 * fixed order: email format, empty fields, password length, then that both entries match. Only
 * then is the register call sent, with a progress dialog shown. On success the trimmed mail and
 * the password go back to the calling screen as a result, so the login form can be filled in.
 */
package com.wellator.xsocks.modules.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.bean.SimpleResponse;
import com.wellator.xsocks.databinding.ActivityRegisterBinding;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.util.EmailUtil;

public class RegisterActivity extends BaseActivity {
    ActivityRegisterBinding binding;

    @Override
    protected void loadData() {

    }

    @Override
    protected void findViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
    }

    @Override
    protected void initEvent() {
        binding.butRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Format is checked first, on the trimmed mail, and an invalid address stops here
                // with both a field error and a toast.
                if(!EmailUtil.isEmail(binding.etRegisterMail.getText().toString().trim()))
                {
                    binding.tlEmail.setError(getResources().getString(R.string.email_invalid));
                    showBottomToast(binding.getRoot(), getString(R.string.re_enter_email));
                }
                else {
                    binding.tlEmail.setErrorEnabled(false);
                    // Any of the three fields being empty stops registration before the length and
                    // match checks run.
                    if (TextUtils.isEmpty(binding.etRegisterMail.getText().toString()) || TextUtils.isEmpty(binding.etRegisterPwd.getText().toString()) || TextUtils.isEmpty(binding.etRegisterPwdagain.getText().toString())) {
                        showBottomToast(binding.getRoot(), getResources().getString(R.string.tip_register_empty));
                    } else {
                        // The length is taken from the untrimmed text, so "abc12" (5 characters)
                        // is rejected while "abc 12" (6 characters) passes.
                        if(binding.etRegisterPwd.getText().toString().length()<6)
                        {
                            binding.tlPwd.setError(getString(R.string.pwd_num));
                        }
                        else {
                            binding.tlPwd.setErrorEnabled(false);
                            // Both entries are trimmed before comparing, so "secret1 " and
                            // "secret1" match, but the untrimmed first entry is what gets sent and
                            // returned.
                            if (!binding.etRegisterPwd.getText().toString().trim().equals(binding.etRegisterPwdagain.getText().toString().trim())) {
                                showBottomToast(binding.getRoot(), getResources().getString(R.string.tip_error_pwd));
                            } else
                            {
                                showDialog(getString(R.string.registing));
                                // The mail is trimmed and the password is sent untrimmed; the
                                // third argument is passed as an empty string.
                                XApp.getService().register(binding.etRegisterMail.getText().toString().trim(), binding.etRegisterPwd.getText().toString(), "", new XSubscribe<SimpleResponse>() {
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                    }

                                    @Override
                                    public void onNext(SimpleResponse simpleResponse) {
                                        // errno "0" means success; any other value closes the
                                        // dialog and leaves the form filled in so the user can try
                                        // again.
                                        if ("0".equals(simpleResponse.getErrno())) {
                                            //注册成功
                                            Intent mIntent = new Intent();
                                            mIntent.putExtra("mail", binding.etRegisterMail.getText().toString().trim());
                                            mIntent.putExtra("pwd", binding.etRegisterPwd.getText().toString());
                                            // Result code 0 with "mail" and "pwd" extras is read
                                            // by LoginActivity under its shared request code 0.
                                            setResult(0, mIntent);
                                            showToast(getString(R.string.BILLING_RESPONSE_RESULT_OK));
                                            closeDialog();
                                            RegisterActivity.this.finish();
                                        } else {
                                            closeDialog();
                                            showToast(getString(R.string.error_register));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // After the base error handling, only the dialog is
                                        // closed, and the entered values remain on screen.
                                        super.onError(e);
                                        closeDialog();
                                    }


                                });
                            }
                        }
                    }
                }

            }
        });
        closeActivity(binding.topBarRegister.ivTopArrow);
    }

    @Override
    protected void init() {
        binding.topBarRegister.ivTopArrow.setImageResource(R.mipmap.sign_ic_back);
        binding.topBarRegister.tvTopArrow.setText(R.string.back);
        binding.topBarRegister.tvTopLeft.setText(R.string.register);
        binding.topBarRegister.tvTopLeft.setTextColor(getResources().getColor(R.color.tab_selected_bg));
    }

    @Override
    protected int setViewId() {
        return 0;
    }
}

/*
 * Resets a forgotten password in two server calls: one mails a verification code for the entered
 * address, and one sends the mail, the new password and that code. A shared text watcher enables
 * the confirm button only while all four fields hold text. A countdown timer locks the send button
 * between code requests. On success the mail and new password go back to the caller as a result,
 * and LoginActivity copies them into its login fields.
 */
package com.wellator.xsocks.modules.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.bean.SimpleResponse;
import com.wellator.xsocks.databinding.ActivityForgetBinding;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.util.EmailUtil;

public class ForgetActivity extends BaseActivity {
    private ActivityForgetBinding binding;
    /**
     * Created in init and started by the send-code click, so init must run before the first click;
     * it is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * One watcher instance is shared by all four inputs, so an edit to any of them rechecks every
     * field.
     */
    private TextWatcher textWatcher;
    @Override
    protected void findViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget);
    }

    @Override
    protected void initEvent() {
        closeActivity(binding.topBarForget.ivTopArrow);
        binding.btnSendVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field only sets an error message; the format check and the request run
                // only for a non-empty address.
                if(binding.etForgetMail.getText().toString().equals(""))
                {
                    binding.tlEmailForget.setError(getString(R.string.email_hint));
                }
                else
                {
                    binding.tlEmailForget.setErrorEnabled(false);
                    if(!EmailUtil.isEmail(binding.etForgetMail.getText().toString()))
                    {
                        binding.tlEmailForget.setError(getString(R.string.email_err));
                    }
                    else
                    {
                        binding.tlEmailForget.setErrorEnabled(false);
                        // The timer starts before the request is sent, so the button is locked
                        // even if the request fails, until the countdown ends.
                        countDownTimer.start();
                        XApp.getService().getVerify(binding.etForgetMail.getText().toString(), new XSubscribe<SimpleResponse>() {
                            @Override
                            public void onNext(SimpleResponse simpleResponse) {
                                super.onNext(simpleResponse);
                                showBottomToast(binding.getRoot(), getString(R.string.code_sent));

                            }
                        });
                    }
                }

            }
        });

        binding.btnForgetOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the mail field is checked for emptiness here, and the new password is then
                // compared with its repeat. For example, "abc123" and "abc124" give the mismatch
                // toast and send nothing.
                if(binding.etForgetMail.getText().toString().equals("")){
                    showBottomToast(binding.getRoot(), getString(R.string.enter_hint));
                }
                else if(!binding.etNewPwd.getText().toString().equals(binding.etNewPwdAgain.getText().toString()))
                {
                    showBottomToast(binding.getRoot(), getString(R.string.pwd_not_match));
                }
                else
                {
                    XApp.getService().changePwd(binding.etForgetMail.getText().toString(),
                            binding.etNewPwd.getText().toString(),
                            binding.etVerifyText.getText().toString(), new XSubscribe<SimpleResponse>() {
                        @Override
                        public void onNext(SimpleResponse simpleResponse) {
                            super.onNext(simpleResponse);
                            showToast(getString(R.string.change_suc));
                            Intent mIntent=new Intent();
                            mIntent.putExtra("mail",binding.etForgetMail.getText().toString());
                            mIntent.putExtra("pwd",binding.etNewPwd.getText().toString());
                            // Result code 0 carrying "mail" and "pwd" extras matches what
                            // LoginActivity.onActivityResult reads for request code 0.
                            setResult(0,mIntent);
                            ForgetActivity.this.finish();
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void init() {
        // Uses binding, so findViews must already have inflated the layout.
        binding.topBarForget.ivTopArrow.setImageResource(R.mipmap.sign_ic_back);
        binding.topBarForget.tvTopArrow.setText(R.string.back);
        binding.topBarForget.tvTopLeft.setText(getString(R.string.forgot_pwd));
        binding.topBarForget.tvTopLeft.setTextColor(getResources().getColor(R.color.tab_selected_bg));
        // Runs for 50 seconds with one-second ticks. Each tick shows the whole seconds left,
        // starting at about 50 and counting down, and keeps the button unclickable until onFinish
        // restores it.
        countDownTimer=new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 49,400 ms left displays as 49.
                binding.btnSendVerify.setText(getString(R.string.resend,""+(millisUntilFinished/1000)));
                binding.btnSendVerify.setBackgroundResource(R.drawable.background_bt_forget_email_unpress);
                binding.btnSendVerify.setClickable(false);
            }

            @Override
            public void onFinish() {
                binding.btnSendVerify.setBackgroundResource(R.drawable.background_bt_login);
                binding.btnSendVerify.setText(R.string.to_resend);
                binding.btnSendVerify.setClickable(true);
            }
        };

        textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the final text matters, so the check runs after each change instead of in
                // the earlier callbacks.
                checkAllDone();
            }
        };

        binding.etForgetMail.addTextChangedListener(textWatcher);
        binding.etNewPwd.addTextChangedListener(textWatcher);
        binding.etNewPwdAgain.addTextChangedListener(textWatcher);
        binding.etVerifyText.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so that they no longer update the button after the screen is destroyed.
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
        }

    }

    /**
     * Enables the confirm button and swaps in the pressed background only when the code, mail,
     * password and repeat are all non-empty; if any one is empty, it is made unclickable again.
     */
    void checkAllDone()
    {
        if((binding.etVerifyText.getText().toString().length()<=0) ||
                (binding.etForgetMail.getText().toString().length()<=0) ||
                (binding.etNewPwd.getText().toString().length()<=0) ||
                (binding.etNewPwdAgain.getText().toString().length()<=0))
        {
            binding.btnForgetOk.setClickable(false);
            binding.btnForgetOk.setBackgroundResource(R.drawable.background_bt_login);

        }
        else {
            binding.btnForgetOk.setClickable(true);
            binding.btnForgetOk.setBackgroundResource(R.drawable.background_bt_login_press);
        }
    }

}

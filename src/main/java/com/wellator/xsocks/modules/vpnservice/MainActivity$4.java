package com.wellator.xsocks.modules.vpnservice;

import android.os.Message;

import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.UserBean;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.util.NotifiUtil;
import com.vm.shadowsocks.core.LocalVpnService;

class MainActivity$4 extends XSubscribe<UserBean> {
    final MainActivity mainActivity;
    final Message message;

    MainActivity$4(MainActivity mainActivity, Message msg) {
        this.mainActivity = mainActivity;
        this.message = msg;
    }

    @Override
    public void onNext(UserBean flowData) {
        // Fraction of the traffic quota already used
        this.message.obj = Double.valueOf(flowData.getData().getUsed()) / 1024.0d / (Double.valueOf(flowData.getData().getTotal()) / 1024.0d);
        this.message.what = 1;
        this.mainActivity.updateFlowHandler.sendMessage(this.message);
        if ((Double) this.message.obj >= 1.0d) {
            this.mainActivity.binding.contentView.rlChoice.setClickable(false);
            this.mainActivity.binding.contentView.btnCpb.setClickable(false);
            this.mainActivity.binding.contentView.profressFlow.setClickable(true);
            this.mainActivity.binding.contentView.profressFlow.setProgress(100);
            this.mainActivity.hideTime();
            XApp.getServerService().closeVpnService(XApp.getToken(), XApp.getEmail(), new XSubscribe<>());
            LocalVpnService.IsRunning = false;
            NotifiUtil.NoFlowNotification(this.mainActivity.notificationManager);
            this.mainActivity.updateFlowHandler.removeCallbacks(this.mainActivity.updateRunnable);
        }
        XApp.getServerService().updateFlow(XApp.getEmail(), new MainActivity$4$1(this));
    }

    @Override
    public void onError(Throwable t) {
    }
}

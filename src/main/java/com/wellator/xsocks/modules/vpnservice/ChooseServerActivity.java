/*
 * Shows the list of VPN servers and lets the user pick one. init reads any list cached in XApp
 * under "server_list_id". It then calls ServerAdapter.refresh, and the first getData shows that
 * cached copy instead of going to the network. Later refreshes from the toolbar button fetch the
 * list again and overwrite the cache. Each bound row starts its own thread to test whether its
 * server answers, and shows the result on the UI thread. Tapping a row copies its id, name, host
 * and port into static XApp fields, sends a broadcast and closes the activity.
 */
package com.wellator.xsocks.modules.vpnservice;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.adapter.RefreshableRecyclerViewAdapter;
import com.wellator.xsocks.bean.ServerBean;
import com.wellator.xsocks.databinding.ActivityServerBinding;
import com.wellator.xsocks.databinding.ItemServerBinding;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.util.AnimationUtil;
import com.wellator.xsocks.util.NetUtil;
import com.wellator.xsocks.util.PostCheckService;

public class ChooseServerActivity extends BaseActivity {

    ActivityServerBinding binding;
    ServerAdapter serverAdapter;
    /**
     * Set to false after the cached list has been shown once, so every later getData call goes to
     * the network.
     */
    private boolean isFirst = true;
    /**
     * Null when XApp holds no list under "server_list_id", for example before any server list has
     * loaded successfully; getData then fetches at once.
     */
    private ServerBean serverFromHash = null;


    @Override
    protected void findViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_server);
    }

    @Override
    protected void initEvent() {
        closeActivity(binding.toolbar.ivTopArrow);
        binding.toolbar.ivTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed inside getData on each path, including onError, so it
                // cannot stay on screen after the refresh ends.
                showDialog(getResources().getString(R.string.Loading));
                serverAdapter.refresh();
            }
        });
    }

    @Override
    protected int setViewId() {
        return 0;
    }

    @Override
    protected void init() {
        binding.toolbar.ivTopArrow.setImageResource(R.mipmap.server_ic_back);
        binding.toolbar.tvTopArrow.setText(R.string.back);
        binding.toolbar.tvTopLeft.setText(getString(R.string.VPN_server));
        binding.toolbar.tvTopLeft.setTextColor(getResources().getColor(R.color.bg_black));

        binding.toolbar.ivTopRight.setImageResource(R.mipmap.vpnserver_ic_refresh);
        binding.toolbar.tvTopRight.setText(R.string.refresh);

        serverAdapter = new ServerAdapter(this, binding.srlfansList);
        binding.rvServerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvServerList.setAdapter(serverAdapter);
        // This read must happen before serverAdapter.refresh(), because the first getData call
        // decides between the cache and the network from serverFromHash.
        if (XApp.getHashForList("server_list_id") != null)
            serverFromHash = (ServerBean) XApp.getHashForList("server_list_id");
        serverAdapter.refresh();
    }

    @Override
    protected void loadData() {

    }


    private void sendPostCheck(String mServer, String mStateValue) {
    }

    class ServerAdapter extends RefreshableRecyclerViewAdapter<ServerBean.DataBean> {


        public ServerAdapter(Context context, SwipeRefreshLayout srlSwipeRefresh) {
            super(context, srlSwipeRefresh);
        }

        @Override
        public void refresh() {
            // pageIndex is ignored by getData, so 0 is only a placeholder; the spinner is turned
            // off through setRefreshState or setRefreshing in each branch.
            srlSwipeRefresh.setRefreshing(true);
            getData(0);
        }

        @Override
        public void getData(int pageIndex) {

            // This branch adds to dataList without clearing it, which relies on this being the
            // first load into an empty list.
            if (isFirst && serverFromHash != null) {
                dataList.addAll(serverFromHash.getData());
                if (dataList.size() == 0) {
                    showToast(getString(R.string.no_data));
                    binding.rvServerList.setVisibility(View.GONE);
                    binding.ivNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.rvServerList.setVisibility(View.VISIBLE);
                    binding.ivNoData.setVisibility(View.GONE);
                }
                closeDialog();
                setRefreshState(false);
                isMoreLoading = false;
                notifyDataSetChanged();
                isFirst = false;

            } else
                XApp.getService().getServerList(new XSubscribe<ServerBean>() {
                    @Override
                    public void onNext(ServerBean serverBean) {
                        super.onNext(serverBean);
                        // Caching the response lets the next ChooseServerActivity show this list
                        // straight away instead of waiting for the request.
                        XApp.putHashForList("server_list_id", serverBean);
                        // Clearing first makes a refresh replace the rows, so repeated refreshes
                        // do not duplicate servers.
                        dataList.clear();
                        dataList.addAll(serverBean.getData());
                        if (dataList.size() == 0) {
                            showToast(getString(R.string.no_data));
                            binding.rvServerList.setVisibility(View.GONE);
                            binding.ivNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.rvServerList.setVisibility(View.VISIBLE);
                            binding.ivNoData.setVisibility(View.GONE);
                        }
                        closeDialog();
                        setRefreshState(false);
                        isMoreLoading = false;
                        notifyDataSetChanged();


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch leaves dataList and the empty-state views as they were;
                        // only the dialog and the spinner are dismissed.
                        closeDialog();
                        srlSwipeRefresh.setRefreshing(false);
                    }
                });

        }

        @Override
        public int setLayoutId() {
            return R.layout.item_server;
        }

        @Override
        public void bindMyViewHolder(MyViewHolder holder, int position) {

            final ItemServerBinding serverBinding = (ItemServerBinding) holder.getBinding();

            final ServerBean.DataBean item = dataList.get(position);
            // Both branches are needed because holders are recycled, so a checked box from an
            // earlier row would otherwise stay checked.
            if (XApp.serverName.equals(item.getName())) serverBinding.cbServer.setChecked(true);
            else serverBinding.cbServer.setChecked(false);
            serverBinding.tvServerCountry.setText(item.getName());
            serverBinding.ivServerCountry.setImageResource(AnimationUtil.getCountryIcon(item.getName()));

            // Report the server state when the item whose id matches the last position is bound
            if (dataList.size() != 0 && Integer.valueOf(item.getId()) == dataList.size() - 1)
                PostCheckService.starStateSend(ChooseServerActivity.this, item.getName(), item.getServer());
            // The tag marks which item this view currently shows. The probe callbacks compare it
            // with their own item and drop the result if the holder has been rebound to another
            // row in the meantime.
            serverBinding.tvServerPing.setTag(item);
            // A new thread is started on every bind, so scrolling back over a row probes its
            // server again. The network check stays off the main thread.
            new Thread(new Runnable() {

                @Override
                public void run() {

                    if (NetUtil.isConnectionOK("http://" + item.getServer() + ":12101/")) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (serverBinding.tvServerPing.getTag() != item) return;
                                serverBinding.tvServerPing.setText(R.string.smooth);
                                serverBinding.tvServerPing.setTextColor(getResources().getColor(R.color.bg_green));
                            }
                        });
                    } else {


                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (serverBinding.tvServerPing.getTag() != item) return;
                                serverBinding.tvServerPing.setText(R.string.busy);
                                serverBinding.tvServerPing.setTextColor(getResources().getColor(R.color.cpb_red_dark));
                            }
                        });
                    }
                }
            }).start();

            serverBinding.llServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    showToast(getString(R.string.choose) + item.getName() + "  ");
                    // XApp.serverName is the value bindMyViewHolder compares to decide which row
                    // is checked, so these assignments change the selection shown in the list.
                    XApp.serverId = item.getId();
                    XApp.serverName = item.getName();
                    XApp.server = item.getServer();
                    XApp.port = item.getPort();

                    sendAnalyticsAction("Click the Server of " + item.getServer(),
                            "Click the Server of " + item.getServer(),
                            "选择了端口：" + item.getServer() + item.getName());
                    // The broadcast is sent before finish(), so it goes out while this activity
                    // still exists.
                    sendBroadcast(new Intent("main_vpn_receiver").putExtra("content", "2"));
                    finish();

                }
            });

        }
    }


}

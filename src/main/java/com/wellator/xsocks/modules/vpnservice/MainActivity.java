/*
 * Main screen that turns a VPN connection on and off and shows how much of the user's traffic
 * quota is used. findViews builds the data binding, init wires the Handler, receiver and runnables
 * against it, and initEvent attaches click listeners, so init and initEvent depend on binding
 * already existing. All UI updates go through one Handler, updateFlowHandler: broadcasts, a worker
 * thread and two self-reposting runnables send it message codes, one runnable ticking a
 * connected-time label each second and the other polling the quota every 20 seconds. When used
 * traffic reaches the total, the VPN is stopped, the connect button is disabled and the quota view
 * starts leading to purchase. The static LocalVpnService.IsRunning flag is read and cleared here
 * before every close of the VPN.
 */
package com.wellator.xsocks.modules.vpnservice;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.bean.UserBean;
import com.wellator.xsocks.databinding.ActivityMainsBinding;
import com.wellator.xsocks.modules.login.LoginActivity;
import com.wellator.xsocks.modules.menudetail.AccountActivity;
import com.wellator.xsocks.modules.menudetail.AdActivity;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.util.AnimationUtil;
import com.wellator.xsocks.util.HandlerService;
import com.wellator.xsocks.util.JsonUtil;
import com.wellator.xsocks.util.KeyValueStorage;
import com.wellator.xsocks.util.MyFirebaseInstanceIDService;
import com.wellator.xsocks.util.NetUtil;
import com.wellator.xsocks.util.NotifiUtil;
import com.wellator.xsocks.util.vpn.VpnUtills;
import com.vm.shadowsocks.core.LocalVpnService;
import com.vm.shadowsocks.core.ProxyConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MainActivity extends BaseActivity {
	ActivityMainsBinding binding;
	private String email;
	private KeyValueStorage mKeyValueStorage;
	/**
	 * Raw strings from the last user-data reply in onResume, passed on to AccountActivity; they
	 * stay null until that reply arrives.
	 */
	private String total, left, used;
	/**
	 * onActivityResult starts the VPN only for results carrying this code, 0.
	 */
	private int START_VPN_SERVICE_REQUEST_CODE = 0;

	/**
	 * Used quota as a whole percent, for example used 2048 of total 4096 gives 50; it can go above
	 * 100 when usage passes the total.
	 */
	private int process;
	/**
	 * Value returned by VpnUtills.openVPNService and passed to startVPNService once
	 * onActivityResult reports RESULT_OK.
	 */
	private String proxyUrl;
	private View view_nav_head;
	NotificationManager notificationManager;

	/**
	 * Message codes for updateFlowHandler; the literal codes 101, 120 and 121 are also handled
	 * there.
	 */
	private final int UPDATE_HANDLE_CODE = 1;
	private final int CHECK_VPN_CODE = 2;
	private final int CHECK_VERSION_CODE = 3;
	private final int SERVER_NOT_PAST = 4;
	/**
	 * 检查网络
	 */
	Handler updateFlowHandler;
	private float mCurrentPosX = 0.0f;
	private float mCurrentPosY = 0.0f;
	private float mPosX = 0.0f;
	private float mPosY = 0.0f;
	private long firstTime;
	/**
	 * Turns the "content" extra of a "main_vpn_receiver" broadcast into a Handler message, so all
	 * UI work happens in handleMessage; a missing extra or an unknown value does nothing.
	 */
	private BroadcastReceiver CheckVPNReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String content = intent.getStringExtra("content");
			if (content == null) {
				return;
			}
			switch (content) {
				case "0"://检查vpn连接
					Message message = Message.obtain();
					message.what = CHECK_VPN_CODE;
					updateFlowHandler.sendMessage(message);
					break;
				case "1"://服务器版本更新
					updateFlowHandler.sendEmptyMessage(CHECK_VERSION_CODE);
					break;
				case "2"://重新连接服务器
					// After 680 ms, code 121 calls openServer, which closes a running VPN and
					// clicks the connect button again.
					updateFlowHandler.sendEmptyMessageDelayed(121, 680);
					break;
				case "3"://刷新banner广告
					updateFlowHandler.sendEmptyMessage(120);
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Milliseconds between quota polls, 20 seconds.
	 */
	private static final int UPDATE_TIME_INTERVAL = 20000;
	private long lastRxbyte = 0;
	Runnable updateRunnable;

	/**
	 * Seconds since connecting, raised by openTimeRunnable and shown through
	 * AnimationUtil.openTimeString.
	 */
	private int openTime = 0;
	private Runnable openTimeRunnable;
	/**
	 * Only resets and shows the label; the counting itself starts when openTimeRunnable is posted,
	 * and it is handed to VpnUtills.openVPNService.
	 */
	private void showTime() {
		binding.contentView.tvTime.setVisibility(View.VISIBLE);
		openTime = 0;
		binding.contentView.tvTime.setText("");
	}
	final void hideTime() {
		binding.contentView.tvTime.setText("");
		binding.contentView.tvTime.setVisibility(View.GONE);
	}
	@Override
	protected void loadData() {
		//开启获取服务器列表的服务
		HandlerService.startForServerList(this);
		//开启获取购买列表数据的服务
		HandlerService.startForBuyList(this);
		//开启获取广告数据的服务
		HandlerService.startUpdataAdData(this);
		//检查约定版本更新
		HandlerService.startServerCheckVersion(this);
		//后台更新存活时间
		HandlerService.startUpdataLiveness(this);
	}

	/**
	 * Refreshes server name, login state and quota on each return to the screen, then lines up the
	 * connect button with the actual VPN state.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		binding.contentView.ivServerIcon.setImageResource(AnimationUtil.getCountryIcon(XApp.serverName));
		binding.contentView.tvServerTxt.setText(XApp.serverName);
		if (TextUtils.isEmpty(mKeyValueStorage.getString("login_tag", ""))) {
			binding.itemNav.tvNavAccount.setText(R.string.please_login);
			binding.itemNav.rlNavExit.setVisibility(View.GONE);
			binding.contentView.tvNoRegister.setText(R.string.no_login);
		} else {
			binding.contentView.tvNoRegister.setText("");
			binding.itemNav.rlNavExit.setVisibility(View.VISIBLE);
			binding.itemNav.tvNavAccount.setText(XApp.getEmail());
		}
		XApp.getService().getUserData(XApp.getEmail(), new XSubscribe<UserBean>() {
			@Override
			public void onNext(UserBean userBean) {
				total = userBean.getData().getTotal();
				left = userBean.getData().getLeft();
				used = userBean.getData().getUsed();
				// The two divisions by 1024 cancel out, so num is simply used/total. A total of
				// "0" makes num Infinity, or NaN when used is also "0"; Infinity takes the
				// exhausted branch below and NaN does not.
				double num = (
						Double.valueOf(userBean.getData().getUsed()) / 1024
				) / (
						Double.valueOf(userBean.getData().getTotal()) / 1024
				);

				process = (int) (num * 100);
				// This local shadows the total field. Example: total "3145728" rounds to 3072,
				// which is over 1024, so the label shows 3.0 through account_g.
				long total = Math.round(Double.valueOf(userBean.getData().getTotal()) / 1024);

				if (num >= 1) {
					binding.contentView.rlChoice.setClickable(false);
					// Progress 100 means connected and 0 idle; the button passes through 50 before
					// 0, the same step order used wherever it is moved back to idle.
					if (binding.contentView.btnCpb.getProgress() == 100) {
						binding.contentView.btnCpb.setProgress(50);
						binding.contentView.btnCpb.setProgress(0);
					}
					binding.contentView.btnCpb.setClickable(false);

					// With the quota spent, the quota view takes clicks and opens login or
					// purchase, while the server choice and connect button stop taking them.
					binding.contentView.profressFlow.setClickable(true);
					binding.contentView.profressFlow.setProgress(100);
					hideTime();
					if (total > 1024) {
						double dataToUse = new BigDecimal(total / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						binding.contentView.profressFlow.setTxt_total(getString(R.string.account_g, dataToUse + ""));
					} else {
						binding.contentView.profressFlow.setTxt_total(getString(R.string.account_m, total + ""));
					}

					// Stops the quota polling and the time ticker so neither keeps running after
					// the quota is spent.
					updateFlowHandler.removeCallbacks(updateRunnable);
					updateFlowHandler.removeCallbacks(openTimeRunnable);

				} else {
					binding.contentView.rlChoice.setClickable(true);

					binding.contentView.btnCpb.setClickable(true);

					binding.contentView.profressFlow.setClickable(false);
					if (total > 1024) {
						double dataToUse = new BigDecimal(total / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						binding.contentView.profressFlow.setTxt_total(getString(R.string.account_g, dataToUse + ""));
					} else {
						binding.contentView.profressFlow.setTxt_total(getString(R.string.account_m, total + ""));
					}

					binding.contentView.profressFlow.setProgress(process);
				}
				// isAnimation starts true, so the quota animation plays only on the first reply
				// for this activity instance.
				if (isAnimation) {
					AnimationUtil.startAnimation(binding.contentView.profressFlow, process);
					isAnimation = false;
				}
			}

			@Override
			public void onError(Throwable e) {
			}
		});
		// Runs without waiting for the reply, so the button reflects the VPN state even when the
		// request fails.
		if (!NetUtil.isVpnConnected()) {
			if (binding.contentView.btnCpb.getProgress() == 100) {
				binding.contentView.btnCpb.setProgress(50);
				binding.contentView.btnCpb.setProgress(0);
			}
		} else {
			if (binding.contentView.btnCpb.getProgress() == 0) {
				binding.contentView.btnCpb.setProgress(50);
				binding.contentView.btnCpb.setProgress(100);
			}
		}
		loadAdBanner();
	}

	private HashMap<String, String> adBanner = null;
	/**
	 * JsonUtil supplies a map with "img" and "link" keys. A null map hides the banner; an empty or
	 * missing "img" leaves its visibility unchanged; otherwise Glide's result decides whether it
	 * shows.
	 */
	private void loadAdBanner() {
		//获取banner广告
		adBanner = JsonUtil.getAdBanner();
		if (adBanner != null) {
			String url = adBanner.get("img");
			if (url != null && !"".equals(url)) {
				Glide.with(this)
						.load(url)
						.centerCrop()
						.error(R.drawable.a8banner)
						.crossFade()
						.into(new GlideDrawableImageViewTarget(binding.contentView.ivBanner) {
							@Override
							public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
								super.onResourceReady(resource, animation);
								XApp.e("banner广告加载成功");
								binding.contentView.ivBanner.setVisibility(View.VISIBLE);
							}

							@Override
							public void onLoadFailed(Exception e, Drawable errorDrawable) {
								super.onLoadFailed(e, errorDrawable);
								XApp.e("banner广告加载失败。。。");
								binding.contentView.ivBanner.setVisibility(View.GONE);
							}
						});
			}
		} else {
			binding.contentView.ivBanner.setVisibility(View.GONE);
		}
	}

	/**
	 * The sdk value stays "0" if reading Build.VERSION.SDK throws. The query always ends with
	 * appid, and uid and token are sent empty.
	 */
	public String getBackDataUrl(Context context) {
		String sdk = "0";
		try {
			sdk = android.os.Build.VERSION.SDK;
		} catch (Exception e) {
		}
		String url = "http://update.example/conf/update/" + getPackageName() + "/" + NetUtil.getVersinoCode(context) + "?";

		url += "uid=&token=&userno=" + NetUtil.getUserNoId() + "&";

		url += "lang=" + NetUtil.getLang() + "&";

		url += ("ver=" + NetUtil.getVersinoCode(context) + "&");
		url += ("code=" + NetUtil.getCode(context) + "&");
		url += ("sdk=" + sdk + "&");
		url += ("appid=" + context.getPackageName());

		return url;
	}

	/**
	 * Normalises the message id to two decimals before sending, for example "3.14159" becomes
	 * "3.14" and "1E2" becomes "100.00"; a non-numeric id makes BigDecimal throw
	 * NumberFormatException. The OkHttp callbacks only log and do not touch the UI.
	 */
	private void sendBackData(String msgid) {
		if (msgid != null) {
			DecimalFormat df = new DecimalFormat("#0.00");
			BigDecimal bd = new BigDecimal(msgid);
			msgid = bd.toPlainString();
			msgid = df.format(Double.valueOf(msgid));
			String link = "http://update.example/conf/update/" + getPackageName() + "/" + NetUtil.getVersinoCode(this)
					+ "?" + NetUtil.getUserUrl(getApplicationContext())
					+ "&regid=" + XApp.getKeyValue("firebase_id")
					+ "&msg_id=" + msgid + "&puda_ok=1&puda_cl=1";
			XApp.e("firebase", "推送数据：收到：" + link);
			Request request = new Request.Builder().url(link).build();
			XApp.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					XApp.e("firebase", "推送数据：收到：发送数据出错");
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					XApp.e("firebase", "推送数据：收到：发送数据成功");

				}
			});
		}
	}

	@Override
	protected void findViews() {
		// Every other method reads views through binding, so this has to run before init and
		// initEvent.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_mains);
		binding.contentView.profressFlow.setProgress(0);

		//开启服务获取token
		startService(new Intent(MainActivity.this, MyFirebaseInstanceIDService.class));

		/* 左拉抽屉距离 占屏幕宽度的20% */
		setDrawerLeftEdgeSize(this, binding.drawerLayout, 0.2f);
		/**
		 * 开启服务获取token
		 */
		startService(new Intent(MainActivity.this, MyFirebaseInstanceIDService.class));

		if (com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken() != null) {
			XApp.e("推送ID:", com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken());
		} else {
			XApp.e("推送ID", "为空");
		}
	}

	@Override
	protected void init() {
		// Sets global mode on the shared ProxyConfig before any connection is opened from this
		// screen.
		ProxyConfig.Instance.globalMode = true;
		mKeyValueStorage = new KeyValueStorage(this);
		binding.contentView.toolbar.ivTopArrow.setImageResource(R.mipmap.home_ic_menu);
		binding.contentView.toolbar.tvTopArrow.setText(R.string.menu);
		binding.contentView.toolbar.ivTopRightTwo.setImageResource(R.mipmap.menu_ic_ad_main);
		binding.contentView.toolbar.tvTopRightTwo.setText(R.string.ads);
		binding.contentView.toolbar.ivTopRight.setImageResource(R.mipmap.home_ic_shoppingcart);
		binding.contentView.toolbar.tvTopRight.setText(R.string.cart);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("main_vpn_receiver");
		// Paired with unregisterReceiver in onDestroy; skipping either side leaves the receiver
		// registered or makes the unregister fail.
		registerReceiver(CheckVPNReceiver, intentFilter);

		// The no-argument Handler binds to the looper of the thread running init, so every case
		// below runs on that thread, and worker threads can send to it.
		updateFlowHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 120:
						loadAdBanner();
						break;
					case UPDATE_HANDLE_CODE:
						// msg.obj is the boxed Double that updateRunnable puts in, a used/total
						// ratio.
						double num = (double) msg.obj;
						process = (int) (num * 100);
						binding.contentView.profressFlow.setProgress((int) (num * 100));
						break;
					case CHECK_VERSION_CODE:
						showUpdataToast(binding.getRoot(), getString(R.string.tip_updata_version));
						break;
					case CHECK_VPN_CODE:
						if (!NetUtil.isVpnConnected()) {//没有vpn连接
							if (binding.contentView.btnCpb.getProgress() == 100) {
								binding.contentView.btnCpb.setProgress(50);
								binding.contentView.btnCpb.setProgress(0);
							}
						} else {//有vpn连接
							if (binding.contentView.btnCpb.getProgress() == 0) {
								binding.contentView.btnCpb.setProgress(50);
								binding.contentView.btnCpb.setProgress(100);
							}
						}
						break;
					case SERVER_NOT_PAST:
						showToast(getString(R.string.server_busy));
						break;
					// Checks from a worker thread whether the selected server answers on port
					// 12101. If it does not, the VPN is closed on the UI thread, the button goes
					// back to idle and the busy toast is queued; if it does, the server icon and
					// name are refreshed.
					case 101:
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (!NetUtil.isConnectionOK("http://" + XApp.server + ":12101/")) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (LocalVpnService.IsRunning) {
												LocalVpnService.IsRunning = false;
												VpnUtills.closeVPNService(binding.contentView.btnCpb, updateFlowHandler, updateRunnable, openTimeRunnable);
											}
											if (binding.contentView.btnCpb.getProgress() == 100) {
												binding.contentView.btnCpb.setProgress(50);
												binding.contentView.btnCpb.setProgress(0);
											}
										}
									});
									// Safe to call from the worker thread because the message is
									// handled on the Handler's own looper.
									updateFlowHandler.sendEmptyMessage(SERVER_NOT_PAST);

								} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											binding.contentView.ivServerIcon.setImageResource(AnimationUtil.getCountryIcon(XApp.serverName));
											binding.contentView.tvServerTxt.setText(XApp.serverName);
										}
									});
								}
							}
						}).start();
						break;
					case 121:
						openServer();
						break;
					default:
						break;
				}
			}
		};

		// Reposts itself every second until removeCallbacks is called, in closeVPNService's
		// callers, onDestroy or when the quota runs out.
		openTimeRunnable = () -> {
			openTime++;
			binding.contentView.tvTime.setText(AnimationUtil.openTimeString(openTime));
			updateFlowHandler.postDelayed(openTimeRunnable, 1000);
		};

		// Polls the quota only when NetUtil.checkIfUpdataFlow(10) allows it, but reposts itself
		// every 20 seconds either way, without waiting for the reply.
		updateRunnable = () -> {
			if (NetUtil.checkIfUpdataFlow(10)) {
				// Obtained here and filled inside the callback once the reply arrives.
				Message msg = updateFlowHandler.obtainMessage();
				XApp.getService().getUserData(XApp.getEmail(), new XSubscribe<UserBean>() {

					@Override
					public void onNext(UserBean userBean) {
						if (userBean.getCode().equals("200")) {
							UserBean.DataBean data = userBean.getData();
							double total = Double.valueOf(data.getTotal());
							double left = Double.valueOf(data.getLeft());
							double used = Double.valueOf(data.getUsed());
							/**
							 * 请求录入的流量转化为M级别
							 */
							double total_m = total / 1024;
							double used_m = used / 1024;
							double process = 1;
							// A total of zero leaves process at 1, so an account with no quota
							// counts as spent. Example: total 1048576 and used 524288 give 1024
							// and 512, so process is 0.5 and the bar shows 50.
							if (total_m > 0) {
								process = used_m / total_m;
							}

							msg.what = UPDATE_HANDLE_CODE;
							msg.obj = process;
							updateFlowHandler.sendMessage(msg);
							// The next poll has already been posted below before this reply
							// arrives, so removeCallbacks here cancels that pending run as well.
							if (process >= 1) {
								binding.contentView.rlChoice.setClickable(false);
								if (binding.contentView.btnCpb.getProgress() == 100) {
									binding.contentView.btnCpb.setProgress(50);
									binding.contentView.btnCpb.setProgress(0);
								}
								binding.contentView.btnCpb.setClickable(false);
								binding.contentView.profressFlow.setClickable(true);
								binding.contentView.profressFlow.setProgress(100);
								hideTime();
								XApp.getServerService().closeVpnService(XApp.getToken(), XApp.getEmail(), new XSubscribe<>());
								LocalVpnService.IsRunning = false;
								stopService(new Intent(MainActivity.this, LocalVpnService.class));
								NotifiUtil.NoFlowNotification(notificationManager);
								updateFlowHandler.removeCallbacks(updateRunnable);
								updateFlowHandler.removeCallbacks(openTimeRunnable);
							}
						}
						// Sent after every reply, whatever its code, and its result is ignored.
						XApp.getServerService().updateFlow(XApp.getEmail(), new XSubscribe<>());
					}

					@Override
					public void onError(Throwable e) {

					}
				});
				updateFlowHandler.postDelayed(updateRunnable, UPDATE_TIME_INTERVAL);
			} else {
				updateFlowHandler.postDelayed(updateRunnable, UPDATE_TIME_INTERVAL);
				XApp.e("未满足最低使用度");
			}
		};
	}

	private boolean isAnimation = true;

	@Override
	protected void initEvent() {
		navClick();

		// menu button toggles the drawer
		binding.contentView.toolbar.ivTopArrow.setOnClickListener(view -> {
			if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
				binding.drawerLayout.closeDrawer(Gravity.START);
			} else {
				binding.drawerLayout.openDrawer(Gravity.START);
			}
		});
		// buy button
		binding.contentView.toolbar.ivTopRight.setOnClickListener(view -> {
			if (TextUtils.isEmpty(mKeyValueStorage.getString("login_tag", ""))) {
				startActivity(LoginActivity.class);
			} else {
				if (noGoogle()) {
					//购买跳转的URL
					Uri uri = Uri.parse("http://purchase.example");
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				} else {
					sendAnalyticsAction("Click into BuyActivity from MainActivity",
							"Click into BuyActivity from MainActivity",
							"跳转到购买套餐页面");
					startActivity(BuyActivity.class);
				}
			}
		});
		// ad button
		binding.contentView.toolbar.ivTopRightTwo.setOnClickListener(view -> {
			startActivity(AdActivity.class);
		});

		binding.contentView.rlChoice.setOnClickListener(view -> {
			if (LocalVpnService.IsRunning) {
				LocalVpnService.IsRunning = false;
				hideTime();
				VpnUtills.closeVPNService(binding.contentView.btnCpb, updateFlowHandler, updateRunnable, openTimeRunnable);
			}
			startActivity(ChooseServerActivity.class);
		});

		binding.contentView.btnCpb.setIndeterminateProgressMode(true);
		// Progress 0 or -1 connects and 100 disconnects; 50 is the busy state and clicks are
		// ignored. Because the first branch sets 50, the second cannot also run on the same click.
		binding.contentView.btnCpb.setOnClickListener(view -> {
			if ((binding.contentView.btnCpb.getProgress() == 0 || binding.contentView.btnCpb.getProgress() == -1)) {
				binding.contentView.btnCpb.setProgress(50);
				binding.contentView.btnCpb.setClickable(false);
				// The quota animation runs before the VPN service is opened, using the last known
				// process.
				AnimationUtil.startAnimUpToDown(binding.contentView.profressFlow, process);
				showTime();
				proxyUrl = VpnUtills.openVPNService(this, binding.contentView.btnCpb, updateFlowHandler, updateRunnable, openTimeRunnable);
			}
			if (binding.contentView.btnCpb.getProgress() == 100) {
				binding.contentView.btnCpb.setProgress(50);
				binding.contentView.btnCpb.setClickable(false);
				hideTime();
				VpnUtills.closeVPNService(binding.contentView.btnCpb, updateFlowHandler, updateRunnable, openTimeRunnable);
				LocalVpnService.IsRunning = false;
			}
		});

		// Only clickable after the quota is spent; leads to login or to purchase like the cart
		// button.
		binding.contentView.profressFlow.setOnClickListener(view -> {
			if (TextUtils.isEmpty(mKeyValueStorage.getString("login_tag", ""))) {
				startActivity(LoginActivity.class);
			} else {
				if (noGoogle()) {
					//购买跳转的URL
					Uri uri = Uri.parse("http://purchase.example");
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
				} else {
					startActivity(BuyActivity.class);
				}
			}
		});

		// Opens the banner's "link" in a browser; nothing happens when no banner map or link is
		// loaded.
		binding.contentView.ivBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (adBanner!=null) {
					String url = adBanner.get("link");
					if (url != null && !"".equals(url)) {
						Uri uri = Uri.parse(url);
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				}
			}
		});
	}

	//侧边栏导航
	private void navClick() {
		binding.itemNav.rlAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(mKeyValueStorage.getString("login_tag", ""))) {
					startActivity(LoginActivity.class);
				} else {
					// The extras may be null if the user-data reply has not arrived yet.
					Intent intent = new Intent(MainActivity.this, AccountActivity.class);
					intent.putExtra("total", total);
					intent.putExtra("left", left);
					intent.putExtra("used", used);
					startActivity(intent);
					binding.drawerLayout.closeDrawer(GravityCompat.START);
				}
			}
		});
//      联系我们
		binding.itemNav.rlNavContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example"});
				startActivity(Intent.createChooser(intent, getString(R.string.select_email)));

				binding.drawerLayout.closeDrawer(GravityCompat.START);
			}
		});

//      广告
		binding.itemNav.rlNavAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(mKeyValueStorage.getString("login_tag", ""))) {
					startActivity(LoginActivity.class);
				} else {
					sendAnalyticsAction("Click into AdActivity from MainActivity",
							"Click into AdActivity from MainActivity",
							"跳转到广告页面");
					startActivity(AdActivity.class);
					binding.drawerLayout.closeDrawer(GravityCompat.START);
				}
			}
		});

//      注销
		binding.itemNav.rlNavExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(mKeyValueStorage.getString("login_tag", ""))) {
					startActivity(LoginActivity.class);
				} else {
					// Logout clears only the stored password, not login_tag, then opens
					// LoginActivity with 1 and closes this screen.
					new KeyValueStorage(MainActivity.this).putString("account_pwd", "");
					LoginActivity.start(MainActivity.this, 1);
					finish();
				}
			}
		});
	}

	/**
	 * Reached through message 121. performClick runs the connect listener, which reconnects only
	 * if closing left the progress at 0 or -1.
	 */
	private void openServer() {
		if (LocalVpnService.IsRunning) {
			LocalVpnService.IsRunning = false;
			VpnUtills.closeVPNService(binding.contentView.btnCpb, updateFlowHandler, updateRunnable, openTimeRunnable);
		}

		if (binding.contentView.btnCpb.isClickable()) {
			binding.contentView.btnCpb.performClick();
		}

	}

	/*************************
	 * 调整抽屉滑动的触摸范围
	 *************************/
	private void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
		// Reads DrawerLayout's private mLeftDragger and its mEdgeSize by reflection and widens the
		// swipe area to a share of screen width, never narrowing it. For example, a screen 1080 px
		// wide with 0.2 gives 216 px. If a field is missing, the exception is caught and the
		// default edge stays.
		if (activity == null || drawerLayout == null) return;
		try {
			// 找到 ViewDragHelper 并设置 Accessible 为true
			Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
			leftDraggerField.setAccessible(true);
			ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);

			// 找到 edgeSizeField 并设置 Accessible 为true
			Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
			edgeSizeField.setAccessible(true);
			int edgeSize = edgeSizeField.getInt(leftDragger);
			// 设置新的边缘大小
			Point displaySize = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
			edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (displaySize.x * displayWidthPercentage)));
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException ignored) {
		}
	}

	@Override
	protected int setViewId() {
		// The layout is set through DataBindingUtil in findViews.
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with other request codes, or that are not RESULT_OK, are ignored and are not
		// passed to super.
		if (requestCode == START_VPN_SERVICE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				VpnUtills.startVPNService(this, proxyUrl, START_VPN_SERVICE_REQUEST_CODE);
			}
		}
	}


	@Override
	protected void onDestroy() {
		// Removes both runnables before closing the VPN so no pending tick or poll runs on a
		// destroyed activity.
		updateFlowHandler.removeCallbacks(updateRunnable);
		updateFlowHandler.removeCallbacks(openTimeRunnable);
		if (LocalVpnService.IsRunning) {

			LocalVpnService.IsRunning = false;
			VpnUtills.closeVPNService(binding.contentView.btnCpb, updateFlowHandler, updateRunnable, openTimeRunnable);
		}
		unregisterReceiver(CheckVPNReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// do u want exit

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Back is always consumed here; the dialog either finishes the activity or moves the
			// task to the background and keeps the VPN running.
			new android.support.v7.app.AlertDialog.Builder(this)
					.setTitle(R.string.dialog_exit)
					.setMessage(R.string.dialog_exit_txt)
					.setPositiveButton(R.string.dialog_do_exit, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setNegativeButton(R.string.dialog_run_on_bg, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					moveTaskToBack(true);
					dialog.dismiss();
				}
			}).show();
			handled = true;
		} else {

			handled = super.onKeyDown(keyCode, event);
		}

		return handled;

	}

	private long getTotalRxBytes() {
		// Returns 0 when per-UID stats are unsupported, otherwise device-wide received bytes in
		// KB, for example 2048000 bytes gives 2000.
		return TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
	}
}

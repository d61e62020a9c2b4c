// Stand-in for the shadowsocks library's ProxyConfig: only the global-mode switch the app sets.
package com.vm.shadowsocks.core;

public class ProxyConfig {
    public static final ProxyConfig Instance = new ProxyConfig();
    public boolean globalMode;
}

/*
 * Builds SDK endpoint URLs by appending fixed paths to a server root. The root comes from the
 * system property niusuper.server, with a built-in default. Nothing is cached, so a changed
 * property takes effect on the next call. The three domain getters all return the same host.
 */
package weltatra.superniu.android.sdk.config;

import java.net.URI;

/**
 * 描述 : SDK 服务端地址配置（单例），系统属性 niusuper.server 可指定服务端
 */
public class UrlConfig {

	/** 默认服务端 */
	private static final String DEFAULT_SERVER = "https://sdk.66173.cn";

	private static UrlConfig instance;

	public static synchronized UrlConfig getInstance() {
		if (instance == null) {
			instance = new UrlConfig();
		}
		return instance;
	}

	/** 当前服务端根地址 */
	private String getServer() {
		return System.getProperty("niusuper.server", DEFAULT_SERVER);
	}

	/** 服务端域名 */
	private String getHost() {
		// URI.create throws IllegalArgumentException for a malformed root, and getHost returns
		// null for a root without an authority.
		return URI.create(getServer()).getHost();
	}

	public String getLoginUrl() {
		return getServer() + "/super/login";
	}

	public String getRoleUrl() {
		return getServer() + "/super/role";
	}

	/** 支付页面 */
	public String getVoucherUrl() {
		return getServer() + "/super/voucher";
	}

	/** 下单 */
	public String getOrderUrl() {
		return getServer() + "/super/order";
	}

	public String getPrimaryDomain() {
		return getHost();
	}

	public String getSecondaryDomain() {
		return getHost();
	}

	public String getTertiaryDomain() {
		return getHost();
	}
}

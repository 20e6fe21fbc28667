/*
 * Serializable set of pay inputs that WeltatraSuper.pay sends to the voucher screen as an Intent
 * extra. Unset ints arrive as 0 and unset strings as null. BrowserActivity.sdkPay fills userId,
 * goodCode, payCPOrder, payAmount, goodMultiple, goodCount, currencyName, orderDesc and
 * payExpandData.
 */
package weltatra.superniu.android.sdk.open;

import java.io.Serializable;

/**
 * 描述 : 支付参数
 */
public class NiuSuperPayParams implements Serializable {

	/**
	 * Fixed so that a copy deserialized from the Intent matches this class, as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * sdkPay reads this from NiuSuperUserInfo when it is called, so it is null if the user has not
	 * logged in.
	 */
	private String userId;
	/**
	 * sdkPay does not set this, so it stays null.
	 */
	private String gameName;
	private String roleId;
	private String roleName;
	/**
	 * sdkPay does not set this, so it stays 0.
	 */
	private int roleLevel;
	/**
	 * sdkPay does not set this, so it stays 0.
	 */
	private int restCoinNum;
	/**
	 * Role and server fields are not copied from SdkUserInfo here, even though submitExtendData
	 * stores them there.
	 */
	private String serverId;
	private String serverName;
	/** 虚拟币名称 */
	private String currencyName;
	/** 商品代码 */
	private String goodCode;
	/** 单价（分） */
	private int payAmount;
	/** 单份数量 */
	private int goodCount;
	/** 份数 */
	private int goodMultiple;
	/** 游戏方订单号 */
	private String payCPOrder;
	/**
	 * sdkPay fills this from the page's orderDesc argument.
	 */
	private String orderDesc;
	/** 透传数据 */
	private String payExpandData;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getRestCoinNum() {
		return restCoinNum;
	}

	public void setRestCoinNum(int restCoinNum) {
		this.restCoinNum = restCoinNum;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getGoodCode() {
		return goodCode;
	}

	public void setGoodCode(String goodCode) {
		this.goodCode = goodCode;
	}

	public int getPayAmount() {
		return payAmount;
	}

	/**
	 * No range check is made, so 0 or negative amounts pass through as they are.
	 */
	public void setPayAmount(int payAmount) {
		this.payAmount = payAmount;
	}

	public int getGoodCount() {
		return goodCount;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	public int getGoodMultiple() {
		return goodMultiple;
	}

	public void setGoodMultiple(int goodMultiple) {
		// sdkPay maps the page's count argument to this field.
		this.goodMultiple = goodMultiple;
	}

	public String getPayCPOrder() {
		return payCPOrder;
	}

	public void setPayCPOrder(String payCPOrder) {
		this.payCPOrder = payCPOrder;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	public String getPayExpandData() {
		return payExpandData;
	}

	/**
	 * pay also copies this value into SdkUserInfo.
	 */
	public void setPayExpandData(String payExpandData) {
		this.payExpandData = payExpandData;
	}
}

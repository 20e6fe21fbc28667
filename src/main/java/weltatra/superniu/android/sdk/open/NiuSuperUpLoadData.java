/*
 * Holds one role report for WeltatraSuper.submitExtendData. That method copies role and zone into
 * SdkUserInfo and formats the fields into one key=value string, which is then encrypted and
 * posted. Values are inserted without escaping. String.format writes an unset string as null, an
 * unset number as 0 and creatRole as true or false.
 */
package weltatra.superniu.android.sdk.open;

/**
 * 描述 : 角色数据上报
 */
public class NiuSuperUpLoadData {

	/** 上报类型：1 测试，5 高频，4 创建角色，3 退出 */
	private int uploadType;
	/** 是否首次创建角色 */
	private boolean creatRole;
	/**
	 * Not sent. submitExtendData puts SdkUserInfo's user id and token in the report instead.
	 */
	private String userID;
	/**
	 * Formatted with %d as vip_level.
	 */
	private int vipLevel;
	private String roleId;
	private String roleName;
	/**
	 * BrowserActivity parses this from the page's string with Integer.parseInt.
	 */
	private int roleLevel;
	/** 角色创建时间（秒） */
	private String roleCTime;
	/** 角色等级变化时间（秒） */
	private String roleLevelMTime;
	/** 战力 */
	private long power;
	/** 区服 */
	private String serverID;
	/**
	 * Also stored as SdkUserInfo.areaServerName for use by payments.
	 */
	private String serverName;
	/**
	 * Sent as party_name and not stored anywhere else.
	 */
	private String partyName;
	/** 公会 */
	private String guildId;
	private String guildName;
	/**
	 * Formatted with %d and sent as 0 when unset.
	 */
	private int guildLevel;
	private String guildLeader;
	/** 剩余虚拟币 */
	private int restCoinNum;
	/**
	 * Sent last in the string as attach=, as null when unset.
	 */
	private String attach;

	public int getUploadType() {
		return uploadType;
	}

	public void setUploadType(int uploadType) {
		// Not validated, so any int is sent as upload_type.
		this.uploadType = uploadType;
	}

	public boolean isCreatRole() {
		return creatRole;
	}

	public void setCreatRole(boolean creatRole) {
		// Formatted with %s, which gives true or false.
		this.creatRole = creatRole;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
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

	public String getRoleCTime() {
		return roleCTime;
	}

	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
	}

	public String getRoleLevelMTime() {
		return roleLevelMTime;
	}

	public void setRoleLevelMTime(String roleLevelMTime) {
		this.roleLevelMTime = roleLevelMTime;
	}

	/**
	 * A long, which %d formats without loss.
	 */
	public long getPower() {
		return power;
	}

	public void setPower(long power) {
		this.power = power;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getGuildId() {
		return guildId;
	}

	public void setGuildId(String guildId) {
		this.guildId = guildId;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public int getGuildLevel() {
		return guildLevel;
	}

	public void setGuildLevel(int guildLevel) {
		this.guildLevel = guildLevel;
	}

	public String getGuildLeader() {
		return guildLeader;
	}

	public void setGuildLeader(String guildLeader) {
		this.guildLeader = guildLeader;
	}

	public int getRestCoinNum() {
		return restCoinNum;
	}

	public void setRestCoinNum(int restCoinNum) {
		this.restCoinNum = restCoinNum;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}
}

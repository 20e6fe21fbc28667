/*
 * Process-wide holder for app settings, the logged-in user, the last reported role and zone, and
 * pass-through pay data. WeltatraSuper.init fills the app fields, a successful login fills the
 * user fields, submitExtendData fills the role and zone fields, and pay stores payExpandData.
 * clearUser on logout resets only the user fields, so app, role, zone and pay data remain. Only
 * getInstance is synchronized, and the fields themselves are plain.
 */
package weltatra.superniu.android.sdk.config;

/**
 * 描述 : SDK 当前应用与用户信息（单例）
 */
public class SdkUserInfo {

	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static SdkUserInfo instance;

	/** 应用信息 */
	private int appId;
	private String appKey;
	/**
	 * An Android ActivityInfo orientation constant, read by NiuSuperBaseActivity.onCreate.
	 */
	private int screenOrientation;

	/** 登录用户信息 */
	private String userId;
	private String nickname;
	private String channel;
	/**
	 * WeltatraSuper.isLogined treats a non-empty token as logged in.
	 */
	private String userToken;
	private boolean idVerify;
	private boolean adult;

	/** 角色与区服信息 */
	private String roleId;
	private String roleName;
	private String areaServerId;
	private String areaServerName;

	/** 支付透传数据 */
	private String payExpandData;

	/**
	 * Synchronized so that two threads making the first call get the same instance.
	 */
	public static synchronized SdkUserInfo getInstance() {
		if (instance == null) {
			instance = new SdkUserInfo();
		}
		return instance;
	}

	/**
	 * 注销时清除用户信息
	 */
	public void clearUser() {
		// Role, zone and payExpandData are left unchanged here and stay until the next
		// submitExtendData or pay overwrites them.
		userId = null;
		nickname = null;
		channel = null;
		userToken = null;
		// The booleans return to false rather than to an unknown state, so isIdVerify and isAdult
		// report false after logout.
		idVerify = false;
		adult = false;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public int getScreenOrientation() {
		return screenOrientation;
	}

	public void setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public boolean isIdVerify() {
		return idVerify;
	}

	public void setIdVerify(boolean idVerify) {
		this.idVerify = idVerify;
	}

	public boolean isAdult() {
		return adult;
	}

	public void setAdult(boolean adult) {
		this.adult = adult;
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

	public String getAreaServerId() {
		return areaServerId;
	}

	public void setAreaServerId(String areaServerId) {
		this.areaServerId = areaServerId;
	}

	public String getAreaServerName() {
		return areaServerName;
	}

	public void setAreaServerName(String areaServerName) {
		this.areaServerName = areaServerName;
	}

	public String getPayExpandData() {
		return payExpandData;
	}

	public void setPayExpandData(String payExpandData) {
		this.payExpandData = payExpandData;
	}
}

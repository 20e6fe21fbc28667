/*
 * Demo screen that drives the SDK through the WeltatraSuper singleton. onCreate wires the buttons,
 * then initializes the SDK with a listener, then calls the SDK's onCreate. Clicks check login
 * state before the login, logout, pay and role-report actions. Pay and role reports first show
 * their filled-in parameters in a dialog whose positive button submits them. SDK results return
 * through finishProcess as numeric codes that update a toast or the info text, or trigger login,
 * re-initialization or the exit dialog, and the lifecycle callbacks are forwarded to the SDK too.
 */
package com.tencent.tmgp.nnlczg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import weltatra.superniu.android.sdk.open.NiuSuperPayParams;
import weltatra.superniu.android.sdk.open.NiuSuperSDKListener;
import weltatra.superniu.android.sdk.open.NiuSuperUpLoadData;
import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class MainAct extends Activity implements View.OnClickListener {
    public static final String TAG = MainAct.class.getSimpleName();
    Button loginButton;
    Button logoutbutton;
    Button rolePostButton;
    Button payButton;
    /**
     * These views are found in init(); the SDK listener writes infotextView, so initSDK must keep
     * running after the lookups or an early callback would hit a null field.
     */
    TextView infotextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same DemoAppInfo orientation is passed to the SDK in initSDK, keeping screen and SDK
        // views aligned.
        setRequestedOrientation(DemoAppInfo.APP_SCREEN_ORIENTATION);
        setContentView(R.layout.weltatra_demo_main_act_layout);
        Log.e(TAG, "onCreate");
        init();
    }

    /**
     * Finds each button by id and makes this activity its click listener, so every press lands in
     * onClick, then starts the SDK.
     */
    private void init() {
        loginButton = (Button) this.findViewById(R.id.weltatra_demo_login_btn); //登录按钮
        rolePostButton = (Button) this.findViewById(R.id.weltatra_demo_rolepost_btn); //角色信息上报
        logoutbutton = (Button) this.findViewById(R.id.weltatra_demo_logout_btn); //注销按钮
        infotextView = (TextView) this.findViewById(R.id.weltatra_demo_info_textview); //用户信息显示

        loginButton.setOnClickListener(this);
        rolePostButton.setOnClickListener(this);
        logoutbutton.setOnClickListener(this);

        payButton = (Button) this.findViewById(R.id.weltatra_demo_pay_btn); //支付
        payButton.setOnClickListener(this);
        //退出游戏监测
        findViewById(R.id.weltatra_demo_exit_btn).setOnClickListener(this);
        //1.角色信息高频上报
        findViewById(R.id.weltatra_demo_rolepost_up_btn).setOnClickListener(this);
        //2.角色创建信息上报
        findViewById(R.id.weltatra_demo_rolepost_creat_btn).setOnClickListener(this);
        //3.角色退出信息上报
        findViewById(R.id.weltatra_demo_rolepost_exit_btn).setOnClickListener(this);
        // The SDK is initialised before WeltatraSuper.onCreate is called, and after every view and
        // listener is set up.
        initSDK();

        WeltatraSuper.getInstance().onCreate(this);

    }
    /**
     * 初始化。
     */
    private void initSDK() {
        /**
         * 此处设置Debug模式
         */
        WeltatraSuper.getInstance().isDebug(true);
        // The app id 0 and key given here are the same values hashed into the token sign in
        // finishProcess, so change them together; the listener passed here receives the result
        // codes handled below.
        WeltatraSuper.getInstance().init(this,
                0,
                "YOUR_APP_KEY",
                DemoAppInfo.APP_SCREEN_ORIENTATION,
                mNiuSuperSDKListener);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            // Login is skipped when the SDK already reports a logged-in user; only a toast is
            // shown.
            case R.id.weltatra_demo_login_btn:{
                // 判断是否已经登录
                boolean isLoginSuccess = WeltatraSuper.getInstance().isLogined();
                // 这里可自行实现您的登录按钮的业务
                if (isLoginSuccess) {
                    Toast.makeText(MainAct.this, "你已登录过了！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    doLogin(MainAct.this);
                }
                break;
            }
            case R.id.weltatra_demo_logout_btn:{
                // 判断是否已经登录
                boolean isLoginSuccess = WeltatraSuper.getInstance().isLogined();
                //这里可自行实现您的注销按钮的业务
                if (isLoginSuccess) {
                    // Logout is only requested while the SDK reports a logged-in user; otherwise a
                    // toast explains why nothing happened.
                    WeltatraSuper.getInstance().logout(this); //注销
                } else {
                    Toast.makeText(MainAct.this, "你还没有登录！",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Payment is gated on login because payCoin reads the user id into the order.
            case R.id.weltatra_demo_pay_btn:
                //支付
                if (WeltatraSuper.getInstance().isLogined()) {
                    payCoin();
                } else {
                    Toast.makeText(MainAct.this, "请先登录！",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.weltatra_demo_exit_btn:
                //退出游戏监测
                doExitGame();
                break;
            // These report cases need no login check here, since setExtendData checks login itself
            // and returns early.
            case R.id.weltatra_demo_rolepost_btn:
                //用于测试
                setExtendData(1);
                break;
            case R.id.weltatra_demo_rolepost_up_btn:
                //角色信息高频上报
                setExtendData(5);
                break;

            case R.id.weltatra_demo_rolepost_creat_btn:
                //角色创建信息上报
                setExtendData(4);
                break;

            case R.id.weltatra_demo_rolepost_exit_btn:
                //角色退出信息上报
                setExtendData(3);
                break;
        }
    }


    /**
     * Exit is handed to the SDK; if it then reports code 66173011, the listener shows the game's
     * own dialog through doExit.
     */
    public void doExitGame() {
        WeltatraSuper.getInstance().doExitGame(this);
    }

    /**
     * 登录
     *
     */
    private void doLogin(Context context) {
        WeltatraSuper.getInstance().login(context);
    }


    /**
     * 角色数据报送，type 为报送类型
     */
    private void setExtendData(int type) {
        // Without a logged-in user the report is never built or shown.
        if(!WeltatraSuper.getInstance().isLogined()){
            Toast.makeText(MainAct.this,"请先登录！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Declared final so the dialog button listener can capture it and submit this same object
        // later.
        final NiuSuperUpLoadData u = new NiuSuperUpLoadData();

        u.setUploadType(type);
        // Every report is marked as a role creation, whatever the type argument is.
        u.setCreatRole(true);//此处可加入游戏内部的第一次角色创建逻辑
        u.setUserID(new NiuSuperUserInfo().getUserId());
        u.setVipLevel(3);
        u.setRoleId("12152565000");
        u.setRoleName("名字我想了很久！！！");
        // Timestamps below are in seconds: milliseconds divided by 1000, e.g. 1483494528999 ms
        // becomes "1483494528", and appending "" turns the long into a string.
        u.setRoleLevel(11);
        //角色创建时间，时间戳(单位秒)
        u.setRoleCTime("1483494528");
        //角色等级变化时间
        u.setRoleLevelMTime(System.currentTimeMillis()/1000 + "");
        //角色战力
        u.setPower(150000000L);
        //您的游戏对应服务器（区服）的id
        u.setServerID("20170101000");
        u.setServerName("牛牛动物园");
        u.setPartyName("牛牛联盟");
        u.setGuildId("122");
        u.setGuildName("牛无敌部落");
        u.setGuildLevel(13);
        u.setGuildLeader("2015156164"); //公会会长角色ID
        u.setRestCoinNum(90);  //角色身上剩余虚拟币
        u.setAttach("0");

        // This text shows only a subset of the fields; VIP level, coin count and attach are set on
        // the object but not displayed.
        String pinfo = "采集类型：" + u.getUploadType() + "\n"
                + "用户ID:" + u.getUserID() + "\n"
                + "角色ID:" + u.getRoleId() + "\n"
                + "角色名称:" + u.getRoleName() + "\n"
                + "角色等级:" + u.getRoleLevel() + "\n"
                + "角色创建时间:" + u.getRoleCTime() + "\n"
                + "角色等级变化时间:" + u.getRoleLevelMTime() + "\n"
                + "角色战力值:" + u.getPower() + "\n"
                + "区服ID:" + u.getServerID() + "\n"
                + "区服名称:" + u.getServerName() + "\n"
                + "公会社团:" + u.getPartyName() + "\n"
                + "公会ID:" + u.getGuildId() + "\n"
                + "公会名称:" + u.getGuildName() + "\n"
                + "公会等级:" + u.getGuildLevel() + "\n"
                + "公会会长ID:" + u.getGuildLeader() + "\n";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("角色信息收集");
        builder.setMessage(pinfo);
        // Nothing is sent until this button is pressed, and then the object built above is
        // submitted as is.
        builder.setPositiveButton("模拟报道", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                WeltatraSuper.getInstance().submitExtendData(MainAct.this, u);
            }});
        AlertDialog dialog = builder.create();
        // With no cancel and only the positive button, pressing it is the only way to close the
        // dialog, so each shown report is submitted.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 支付方法
     */
    private void payCoin() {
        // 指定支付的金额
        final NiuSuperPayParams payParams = new NiuSuperPayParams();
        // The user id is taken the same way as in setExtendData, from a newly built
        // NiuSuperUserInfo.
        payParams.setUserId(new NiuSuperUserInfo().getUserId()); //牛牛用户id
        payParams.setGameName("牛牛测试");  //游戏名称
        payParams.setRoleId("66173_1000");
        payParams.setRoleName("名字我想了很久");
        payParams.setRoleLevel(11);
        //角色剩余金币
        payParams.setRestCoinNum(100);
        payParams.setServerId("66173");
        payParams.setServerName("66研发部");
        payParams.setCurrencyName("宝石"); //游戏虚拟币
        payParams.setGoodCode("10001");  //商品id
        // The amount is in fen: 100 fen is 1 yuan.
        payParams.setPayAmount(100); //商品单价(分)
        payParams.setGoodCount(300);   //商品数量（单份）
        payParams.setGoodMultiple(2);  //商品份数
        // The CP order id is the prefix plus the current time in seconds, so two payments built
        // within the same second get the same id.
        payParams.setPayCPOrder("66173cn" + System.currentTimeMillis() / 1000);  //游戏方订单号
        payParams.setOrderDesc("1元300宝石");
        payParams.setPayExpandData("233333333333");

        // The amount line divides fen by 100 to show yuan, so 100 appears as 1元.
        String pinfo = "游戏名称：" + payParams.getGameName() + "\n"
                + "用户ID:" + payParams.getUserId() + "\n"
                + "角色ID:" + payParams.getRoleId() + "\n"
                + "角色名称:" + payParams.getRoleName() + "\n"
                + "角色等级:" + payParams.getRoleLevel() + "\n"
                + "角色剩余金币:" + payParams.getRestCoinNum() + "\n"
                + "区服ID:" + payParams.getServerId() + "\n"
                + "区服名称:" + payParams.getServerName() + "\n"
                + "虚拟币名称:" + payParams.getCurrencyName() + "\n"
                + "牛牛商品代码:" + payParams.getGoodCode() + "\n"
                + "充值金额单价:" + payParams.getPayAmount() / 100 + "元\n"
                + "购买数量(单份):" + payParams.getGoodCount() + "\n"
                + "购买份数:" + payParams.getGoodMultiple() + "份\n"
                + "CP订单号:" + payParams.getPayCPOrder() + "\n"
                + "订单描述:" + payParams.getOrderDesc() + "\n"
                + "额外参数:" + payParams.getPayExpandData();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付信息");
        builder.setMessage(pinfo);
        builder.setPositiveButton("模拟提交信息进行支付", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Payment is started only from this button, with the parameters exactly as set
                // above.
                WeltatraSuper.getInstance().pay(MainAct.this, payParams);
            }
        });
        AlertDialog dialog = builder.create();
        // Unlike the role report dialog this one stays cancelable, so dismissing it abandons the
        // payment without calling the SDK.
        dialog.show();

    }

    /**
     * Created with the activity instance, before onCreate, so it already exists when initSDK hands
     * it to the SDK; each result code below selects one reaction.
     */
    NiuSuperSDKListener mNiuSuperSDKListener = new NiuSuperSDKListener() {
        @Override
        public void finishProcess(int code, Bundle bundle) {
            String resultStr = "";
            // A new user info object is built on each callback and read only in the cases that
            // show user details.
            NiuSuperUserInfo mUserInfo = new NiuSuperUserInfo();
            switch (code) {
                // On this code the listener shows the user's details, builds a token-check URL and
                // opens the role report dialog.
                case 66173000:
                    resultStr = "\nUserID:" + mUserInfo.getUserId()
                            + "\nUserNickname:" + mUserInfo.getNickName()
                            + "\nChannel:" + mUserInfo.getChannel()
                            + "\nUserToken:" + mUserInfo.getUserToken()
                            + "\n是否认证:" + mUserInfo.isIdVerify()
                            + "\n是否成年:" + mUserInfo.isAdult();
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    infotextView.setText(bundle.getString("supersdkmsg") + resultStr);

                    // Token 检测 --- 请求验证的接口
                    final String[] paramStr = {
                            "0",
                            mUserInfo.getUserToken(),
                            "YOUR_APP_KEY"
                    };
                    // The sign is DemoMD5.md5 of app id, token and key joined in that order with
                    // no separator; the URL is only logged, and no request is sent here.
                    String urlstr = "https://sdk.66173.cn/super/token" + "?app_id=" + paramStr[0] + "&userid=" + mUserInfo.getUserId() + "&token=" + paramStr[1] + "&sign=" + DemoMD5.md5(paramStr[0] + paramStr[1] + paramStr[2]) + "&channel=" + mUserInfo.getChannel();
                    // After logging the URL, this case also opens the role report dialog through
                    // setExtendData(1), so each such callback prompts a report.
                    Log.e("token验证请求接口测试", urlstr);

                    //用于测试
                    setExtendData(1);

                    break;

                case 66173001:
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    infotextView.setText(bundle.getString("supersdkmsg") + " code:" + code);
                    break;

                case 66173002:
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    break;

                case 66173003:
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    break;

                case 66173005:
                    resultStr = bundle.getString("supersdkmsg") + " code:" + code;
                    Toast.makeText(MainAct.this, resultStr,
                            Toast.LENGTH_SHORT).show();
                    infotextView.setText(resultStr);
                    // On this code the listener shows the message and asks the SDK to log in
                    // again.
                    doLogin(MainAct.this);
                    break;

                case 66173006:
                    // This code makes the listener run initSDK again with the same app id, key and
                    // listener.
                    initSDK();
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    break;

                case 66173007:
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    break;

                case 66173008:
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    break;

                case 66173009:
                    resultStr = "\nUserID:" + mUserInfo.getUserId()
                            + "\nUserNickname:" + mUserInfo.getNickName()
                            + "\nChannel:" + mUserInfo.getChannel()
                            + "\nUserToken:" + mUserInfo.getUserToken();
                    // This toast says login failed, while the text still shows whatever user
                    // details the user info object returns.
                    Toast.makeText(MainAct.this, "登录失败 code:" + code,
                            Toast.LENGTH_SHORT).show();
                    infotextView.setText(bundle.getString("supersdkmsg") + resultStr);
                    break;

                case 66173010:
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    break;

                //退出画面处理
                case 66173011:
                    // This code opens the game's own exit dialog instead of a toast.
                    doExit();
                    break;

                case 66173012:
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    break;

                case 66173013:
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    break;

                case 66173014:
                    Toast.makeText(MainAct.this, bundle.getString("supersdkmsg") + " code:" + code,
                            Toast.LENGTH_SHORT).show();
                    break;
                // Any other code is ignored.
                default:
                    break;
            }
        }
    };


    @Override
    public void onStop() {
        super.onStop();
        // Each lifecycle call is forwarded to the SDK after the framework's super call, except
        // onStart and onConfigurationChanged, which call the SDK first.
        WeltatraSuper.getInstance().onStop(this);
        Log.e(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WeltatraSuper.getInstance().onDestroy(this);
        Log.e(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        WeltatraSuper.getInstance().onResume(this);
        Log.e(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        WeltatraSuper.getInstance().onPause(this);
        Log.e(TAG, "onPause");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        WeltatraSuper.getInstance().onRestart(this);
        Log.e(TAG, "onRestart");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not finish this activity by itself; what
        // happens is left to the SDK.
        WeltatraSuper.getInstance().onBackPressed(this);
        Log.e(TAG, "onBackPressed");
    }

    @Override
    protected void onStart() {
        WeltatraSuper.getInstance().onStart(this);
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This neither calls setIntent nor notifies the SDK, so getIntent keeps returning the
        // launching intent.
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        WeltatraSuper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the SDK, whatever its request code.
        WeltatraSuper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /*
    游戏自带退出界面
     */
    private void doExit() {
        // The game's own exit dialog, opened when the listener receives the exit code.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("游戏自带退出界面");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() { //两个参数，一个是按钮上显示的内容，另一个就是监听按钮的方法

            @Override
            public void onClick(DialogInterface dialog, int which) {
                WeltatraSuper.getInstance().finish(MainAct.this);
                Toast.makeText(MainAct.this, "记得再来玩这个游戏哦~", Toast.LENGTH_SHORT).show();
                // System.exit(0) ends the whole process right after the SDK finish call and the
                // toast request.
                System.exit(0);
            }
        });
        // A null listener on the negative button just dismisses the dialog, so play continues.
        builder.setNegativeButton("继续玩", null);
        builder.show();
    }


}

/*
 * Builds the addresses the client calls as static strings, each joined once from a base host, a
 * path group and an endpoint path when the class is first initialized. There are two bases:
 * SERVER_HEAD for API calls, split into the /p and /j groups, and SERVER_IP_H for web pages.
 * Callers read the fields directly. Addresses ending in "?id=", "?uid=" or "/" are prefixes that
 * need an id or more path appended. A few request values and response flags sit beside the
 * addresses.
 */
package com.hyphenate.easeui.http;

/**
 * All fields are static and most are not final, so any can be reassigned at run time. Each derived
 * address is computed only once, though, so changing SERVER_HEAD later leaves LOGIN and the rest
 * pointing at the old host.
 */
public class HttpUrls {

    public static String PLATFORM = "android";
    /**
     * Declared as Number, so the literal 1 is stored as a boxed Integer, and readers must unbox it
     * with intValue() or similar before using it in arithmetic.
     */
    public static Number SOFTTYPE = 1;
    public static String FORMAT = "json";    //数据返回格式
    /**
     * The value starts with a space, so anything it is appended to gets that space too.
     */
    public static String VERSION = " appZchat/1.3"; //版本号

    /**
     * DialogBox and NoDialogBox are plain mutable ints, not constants. They cannot be used as
     * switch case labels, and the only difference between them is 0 versus 1.
     */
    public static int DialogBox = 0;
    public static int NoDialogBox = 1;
    /**
     * Unlike its neighbours, SUCCESS is a compile-time constant. javac copies 0 into every class
     * that reads it, so changing it means recompiling those callers, and it can be used as a
     * switch case label.
     */
    public static final int SUCCESS = 0;
    public static String SERVER_HEAD = System.getProperty("zcjh.server.head", "http://api.service.example");
    public static String SERVER_IP_H = System.getProperty("zcjh.server.h5", "http://m.service.example/v2"); //正式
    public static String SERVER_IP_P = "/p";
    public static String SERVER_IP_J = "/j";

    //申请id
    public static String ASSGINSERIAL = SERVER_HEAD + SERVER_IP_J + "/common/assignSerial";

    //发送短信验证码
    public static String SEND_YZM = SERVER_HEAD + SERVER_IP_P + "/user/sendSmsCode";

    //验证短信验证码
    public static String CHECK_YZM = SERVER_HEAD + SERVER_IP_P + "/user/checkSmsCode";

    //更新位置
    public static String UPLOAD_LOCATION = SERVER_HEAD + SERVER_IP_P + "/common/updateLocation";

    //检测版本
    public static String CHECK_VERSION = SERVER_HEAD + SERVER_IP_J + "/common/checkVersion";

    //获取必要配置
    public static String GET_APPCONFIG = SERVER_HEAD + SERVER_IP_J + "/common/getAppConfig";

    //上传图片
    public static String UPLOAD_IMAGE = SERVER_HEAD + SERVER_IP_P + "/common/uploadImage";

    //z-chat服务协议
    public static String ZHCAT_XIEYI = SERVER_IP_H + "/protocol.html";
    //关于我们
    public static String ABOUT_US = SERVER_IP_H + "/aboutUs.html";
    //直播详情
    public static String LIVE_DETAILS = SERVER_IP_H + "/live/liveDetails.html?id=";
    //直播申请
    public static String LIVE_APPLY = SERVER_IP_H + "/live/apply.html?uid=";
    //跳转到个人主页
    public static String H5_ZHUYE = SERVER_IP_H + "/userHome.html?uid=";
    //z-chat 动态详情
    public static String H5_ZL_DETAILS = SERVER_IP_H + "/zone.html?id=";
    //动态 动态详情
    public static String H5_DT_DETAILS = SERVER_IP_H + "/dynamic.html?id=";
    //动态 头条详情
    public static String H5_TT_DETAILS = SERVER_IP_H + "/headline.html?id=";
    //动态  跳转到 发布家园设置
    public static String PUBLISH_JIAYUAN = SERVER_IP_H + "/jobCircle/pubJobCircle.html?uid=";
    //动态  家园详情
    public static String PUBLISH_JIAYUAN_DETAILS = SERVER_IP_H + "/jobCircle/jobCDetails.html?uid=";
    //z-chat 动态广告
    public static String JOB_LIVE = SERVER_IP_H + "/live/jobLive.html";
    //微信支付返回
    public static String WX_RESPONSE = SERVER_HEAD + SERVER_IP_J + "/pay/wechatReturn";
    /**
     * WX_RESPONSE and WX_RESPONSE1 share the /j/pay prefix and differ only in the last segment,
     * wechatReturn versus weChatNotify. The Alipay pair below follows the same pattern.
     */
    public static String WX_RESPONSE1 = SERVER_HEAD + SERVER_IP_J + "/pay/weChatNotify";
    public static String AL_RESPONSE = SERVER_HEAD + SERVER_IP_J + "/pay/alipayReturn";
    public static String AL_RESPONSE1 = SERVER_HEAD + SERVER_IP_J + "/pay/alipayNotify";


    //用户注册
    public static String REGISTER = SERVER_HEAD + SERVER_IP_P + "/user/register/mobile";

    //用户登录
    public static String LOGIN = SERVER_HEAD + SERVER_IP_P + "/user/login";

    //微信手机号保存
    public static String WECHAT_LOGIN = SERVER_HEAD + SERVER_IP_J + "/user/wechatLogin";

    //完善资料
    public static String ADD_FACE_NAME = SERVER_HEAD + SERVER_IP_P + "/user/addFaceAndName";

    //修改密码
    public static String UPLOAD_PWD = SERVER_HEAD + SERVER_IP_P + "/user/updatePass";

    //忘记密码
    public static String FIND_PWD = SERVER_HEAD + SERVER_IP_P + "/user/forgetPwd/findPass";

    //上传deveid
    public static String PUSH_DEVEID = SERVER_HEAD + SERVER_IP_J + "/push/updateToken";

    //获取推送配置
    public static String PUSH_MESSAGE = SERVER_HEAD + SERVER_IP_J + "/user/getPushConfig";

    //刷新推送
    public static String REFRESH_MESSAGE = SERVER_HEAD + SERVER_IP_J + "/user/updatePushConfig";

    //修改用户信息
    public static String EDIT_USERINFO = SERVER_HEAD + SERVER_IP_P + "/user/editUserInfo";

    //获取用户信息
    public static String GET_USERINFO = SERVER_HEAD + SERVER_IP_P + "/user/getUserInfo";

    //用户所有信息
    public static String GET_USERINFO_ALL = SERVER_HEAD + SERVER_IP_P + "/user/getUserAll";

    //修改头像
    public static String UPLOAD_IMAGE_HEAD = SERVER_HEAD + SERVER_IP_P + "/user/setFace";

    //删除联系人
    public static String DELETE_FRIEND = SERVER_HEAD + SERVER_IP_P + "/user/deleteFriend";

    //删除教育经历
    public static String DELETE_EDU_EXP = SERVER_HEAD + SERVER_IP_P + "/user/delEducation";

    //删除拓展职位
    public static String DELETE_PRO_EXP = SERVER_HEAD + SERVER_IP_P + "/user/delProfession";

    //获取联系人
    public static String USER_FRIEND = SERVER_HEAD + SERVER_IP_P + "/user/getFriends";

    //我的z-chat
    public static String USER_ZCHAT = SERVER_HEAD + SERVER_IP_J + "/zone/my";

    //增加技能标签
    public static String USER_SKILLS = SERVER_HEAD + SERVER_IP_P + "/user/saveSkills";

    //修改教育经历
    public static String USER_EDU_EXP = SERVER_HEAD + SERVER_IP_P + "/user/saveEducation";

    //编辑拓展职位
    public static String USER_PRO_EXP = SERVER_HEAD + SERVER_IP_P + "/user/saveProfessions";

    //添加联系人
    public static String ADD_FRIEND = SERVER_HEAD + SERVER_IP_P + "/user/addFriend";

    //获取技能标签
    public static String GET_TAGS = SERVER_HEAD + SERVER_IP_P + "/user/getSkills";

    //获取教育经历详情
    public static String GET_EDU_EXP = SERVER_HEAD + SERVER_IP_P + "/user/getEducationDetail";

    //获取拓展职位详情
    public static String GET_PRO_EXP = SERVER_HEAD + SERVER_IP_P + "/user/getProfessionDetail";

    //最近访客
    public static String SEE_ME = SERVER_HEAD + SERVER_IP_P + "/user/getVisitors";

    //配置z-chat号
    public static String SET_ZHCAT_ACCOUNT = SERVER_HEAD + SERVER_IP_P + "/user/configZlNumber";

    //获取证书
    public static String ZHENGSHU = SERVER_HEAD + SERVER_IP_P + "/user/getcertificates";

    //好友状态
    public static String BIJIAO_ID = SERVER_HEAD + SERVER_IP_P + "/user/statusFriend";

    //发现动态
    public static String DISC_DONGTAI = SERVER_HEAD + SERVER_IP_J + "/zone/list";

    //发现头条
    public static String DISC_TOUTIAO = SERVER_HEAD + SERVER_IP_J + "/headline/list";

    //推荐列表
    public static String DISC_INSTERING = SERVER_HEAD + SERVER_IP_P + "/discover/getLikeUsers";

    //列表评论
    public static String JOB_COMMENT = SERVER_HEAD + SERVER_IP_J + "/comment/list";

    //z-chat分享
    public static String JOB_SHARE = SERVER_HEAD + SERVER_IP_J + "/zone/share";

    //z-chat点赞
    public static String JOB_LIKE = SERVER_HEAD + SERVER_IP_J + "/zone/praise";

    //我的评论
    public static String COMMENT_MY = SERVER_HEAD + SERVER_IP_J + "/comment/about/me";

    //回复评论
    public static String ADD_REPLY = SERVER_HEAD + SERVER_IP_J + "/comment/reply/";

    //添加评论
    public static String ADD_COMMENT = SERVER_HEAD + SERVER_IP_J + "/comment/add";

    //发表动态
    public static String ADD_DONGTAI = SERVER_HEAD + SERVER_IP_J + "/zone/add";

    //附近的人
    public static String DISC_NEARUSER = SERVER_HEAD + SERVER_IP_P + "/discover/getNearUsers";

    //找人
    public static String SEARCH_USER = SERVER_HEAD + SERVER_IP_P + "/jobcontact/searchUser";

    //邀请好友
    public static String INVITE_FRIENDS = SERVER_HEAD + SERVER_IP_P + "/discover/inviteFriends";

    //系统通讯录匹配
    public static String MOBILES_USER = SERVER_HEAD + SERVER_IP_P + "/jobcontact/mobilesUser";

    //评论已读
    public static String COMMENT_READ = SERVER_HEAD + SERVER_IP_J + "/comment/about/";

    //直播列表
    public static String LIVE_LIST = SERVER_HEAD + SERVER_IP_J + "/live/list";

    //直播banners
    public static String LIVE_BANNERS = SERVER_HEAD + SERVER_IP_J + "/live/getBanners";

    //直播详情
    public static String LIVE_DETAIL = SERVER_HEAD + SERVER_IP_J + "/live/getDetail";

    //加入直播
    public static String LIVE_JOIN = SERVER_HEAD + SERVER_IP_J + "/live/join";

    //我的红包
    public static String MY_PACKET = SERVER_HEAD + SERVER_IP_J + "/trade/settleDetails";

    //红包数量
    public static String MY_PACKET_NUM = SERVER_HEAD + SERVER_IP_J + "/user/wallet";

    //直播评价
    public static String LIVE_EVALUATE = SERVER_HEAD + SERVER_IP_J + "/live/evaluate";

    //直播通知
    public static String LIVE_NOTITY = SERVER_HEAD + SERVER_IP_J + "/live/notify/";

    //获取微信sign
    public static String WECHAT = SERVER_HEAD + SERVER_IP_J + "/p/pay/wechat";
    public static String APLIPAY = SERVER_HEAD + SERVER_IP_J + "/p/pay/alipay";

    //打赏主播
    public static String LIVE_DASHANG = SERVER_HEAD + SERVER_IP_J + "/live/bestow";

    //我的家园
    public static String MY_JOBC = SERVER_HEAD + SERVER_IP_P + "/jobcontact/myJobC";

    //我的家园所有
    public static String MY_JOBC_ALL = SERVER_HEAD + SERVER_IP_P + "/jobcontact/myJobCAll";

    //家园列表
    public static String JOBC_LIST = SERVER_HEAD + SERVER_IP_P + "/jobcontact/jobCList";

    //更新群公告
    public static String UPDATE_NOTICE = SERVER_HEAD + SERVER_IP_P + "/jobcontact/updateNotice";

    //家园成员
    public static String GROUP_MEMBER = SERVER_HEAD + SERVER_IP_P + "/jobcontact/jobCMember";

    //删除成员
    public static String DELETE_MEMBER = SERVER_HEAD + SERVER_IP_P + "/jobcontact/deleteMember";

    //是否群主
    public static String GROUP_OWNER = SERVER_HEAD + SERVER_IP_P + "/jobcontact/isGroupOwner";

    //家园详情
    public static String JOB_DETAIL = SERVER_HEAD + SERVER_IP_P + "/jobcontact/jobCDetail";

    //获取家园类型
    public static String GROUP_TYPE = SERVER_HEAD + SERVER_IP_P + "/common/groupType";

    //发布家园
    public static String CREATE_GROUP = SERVER_HEAD + SERVER_IP_P + "/common/createGroup";

    //更新家园
    public static String UPDATE_GROUP = SERVER_HEAD + SERVER_IP_P + "/common/updateGroup";
    //删除家园
    public static String DELETE_GROUP = SERVER_HEAD + SERVER_IP_P + "/jobcontact/deleteFlock";
}

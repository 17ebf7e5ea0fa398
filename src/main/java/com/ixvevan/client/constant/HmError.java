/*
 * Lists result codes as enum constants, each holding a fixed int code: zero for success, a
 * negative number for a failure. intValue gives the code to send or store. valueOfInt turns a
 * received code back into its constant through a switch and sends any code it does not list to
 * HM_ERR. The constant list and the switch are kept in step by hand, so a constant added without
 * its own case converts to HM_ERR, not to itself.
 */
package com.ixvevan.client.constant;

/**
 * @desc 错误码
 */
public enum HmError {
    /**
     * Codes fall into negative blocks (-1 to -16, the -50s, -80s, -100s, -1000s, -2000s, -4000s
     * and -9000s). Gaps inside or between blocks have no constant and convert to HM_ERR.
     */
    HM_OK(0), /* 成功 */
    HM_ERR(-1), /*< 一般错误 */
    HM_ERR_PARAM(-2), /*< 参数错误 */
    HM_ERR_NOMEM(-3), /*< 内存错误 */
    HM_ERR_NOINIT(-4), /*< 没有初始化 */
    HM_ERR_NORES(-5), /*< 资源不可用 */
    HM_ERR_OVERFLOW(-6), /*< 资源溢出 */
    HM_ERR_MAGIC_N(-7), /*< 魔术值错误 */
    HM_ERR_UNEXIST(-8), /*< 资源不存在 */
    HM_ERR_EXIST(-9), /*< 资源已存在 */
    HM_ERR_AUTHORITY(-10), /*< 权限错误 */
    HM_ERR_CLOSE(-11), /*< 已关闭 */
    HM_ERR_SUPPORT(-12), /*< 不支持的命令或功能 */
    HM_ERR_NOADDR(-13), /*< 没有地址 */
    HM_ERR_FREQUENTLY(-14), /*< 操作频繁 */
    HM_ERR_TRYAGAIN(-15), /*< 稍后重试 */
    /**
     * -16 is the lowest code of the first block; nothing is defined from -17 to -49.
     */
    HM_ERR_FULL(-16), /*< 容量已满 */
//    //< 1.业务错误 */
    HM_ERR_SERVER(-50), /*< 服务器不可用 */
    HM_ERR_COMPANY_INF(-51), /*< 公司信息错误 */
    HM_ERR_COMPANY_LIMIT(-52), /*< 公司功能受限 */
    HM_ERR_LICENSE_NOTEXIST(-53), /*< 申请号不存在 */
    HM_ERR_LICENSE_DISABLE(-54), /*< 申请号禁用 */
    HM_ERR_LICENSE_TIMEOUT(-55), /*< 申请号过期 */
    HM_ERR_GRP_NOGRPINF(-56), /*< 组信息不存在 */
    HM_ERR_GRP_EXIST(-57), /*< 组已存在 */
    HM_ERR_UPDATE(-58), /*< 升级错误*/
//    //< 2.网络错误 */
    HM_ERR_NET(-80), /*< 网络错误 */
    HM_ERR_NET_CONNECT(-81), /*< 网络连接错误 */
    HM_ERR_NET_DNS(-82), /*< 域名解析错误 */
    HM_ERR_NET_TIMEOUT(-83), /*< 网络超时 */
//    //< 3.AV错误 */
    HM_ERR_AV_PARA_CHANGE(-100), /*< 媒体参数变化 */
    HM_ERR_AV_NOVIDEO(-101), /*< 没有视频数据 */
    HM_ERR_AV_NOAUDIO(-102), /*< 没有音频数据 */
    HM_ERR_AV_NOKEYFRAME(-103), /*< 没有关键帧 */
    HM_ERR_AV_FILE_END(-104), /*< 文件结束 */
    HM_ERR_AV_FILE_WAIT(-105), /*< 文件等待 */
    /**
     * Has no description here; its code -110 has its own case in valueOfInt, so it converts back
     * to itself like the other constants.
     */
    HM_ERR_ADD_DAC_REPEAT(-110),
    //< 102.Business Server Error */
    HM_ERR_BUSINESS_STARTCODE(-1000), /*< 错误帧开始码 */
    HM_ERR_BUSINESS_INVALID_KEY_PARAM(-1001), /*< error key parameter  */
    HM_ERR_BUSINESS_INVALID_VALUE_PARAM(-1002), /**< error value parameter */
    HM_ERR_BUSINESS_DEVICE_NOT_ACTIVE(-1010), /*< 设备没激活 */
    HM_ERR_BUSINESS_AUTHORIZATION_ERROR(-1011), /*< 授权信息有误 */
    HM_ERR_BUSINESS_COMPANY_NOT_VERIFIED(-1012), /*< 公司账号状态未审核 */
    HM_ERR_BUSINESS_USER_NOT_ALLOWED_LOGIN(-1013), /*< 用户不允许登录 */
    HM_ERR_BUSINESS_ACCOUNT_OR_PWD_WRONG(-1014), /*< 账户不存在或者密码错误 */
    HM_ERR_BUSINESS_TOKEN_TIME_OUT(-1015), /*< 登录过期 */
    /**
     * The numbering skips -1016 before this constant and -1018 after it; neither has a case in
     * valueOfInt, so both resolve to HM_ERR.
     */
    HM_ERR_BUSINESS_CONFIG_ERROR(-1017), /*< 配置信息不正确 */
    HM_ERR_BUSINESS_PRODUCT_NOT_VERIFIED(-1019), /*< 产品未审核 */
    HM_ERR_BUSINESS_APP_NOT_VERIFIED(-1020), /*< 应用未审核 */
    HM_ERR_BUSINESS_USER_NOT_VERIFIED(-1021), /*< 用户未审核 */
    HM_ERR_BUSINESS_DEVICE_NOT_VERIFIED(-1022), /*< 设备未审核 */
    HM_ERR_BUSINESS_STATUS_ERROR(-1030), /**< 状态错误 */
// 103.Front Business Server Error */
    HM_ERR_BUSINESS_DEVICE_AUTHORIZATION_FAIL(-1100), /** 设备授权失败 */
    HM_ERR_BUSINESS_BILL_VERIFICATION_FAIL(-1101), /** 单据校验失败 */
    HM_ERR_BUSINESS_ID_ASSIGNED_FAIL(-1102), /** ID分发错误 */
    HM_ERR_BUSINESS_FREQUENT_OPERATION(-1103), /** 操作频繁 */
    HM_ERR_BUSINESS_LOGOUT_FAIL(-1104), /** 注销失败 */

// 104.Other Server Error */
    HM_ERR_BUSINESS_OPERATION_FAIL(-1200), /**< 操作失败 */

//< 200. Database Exception */
    HM_ERR_BUSINESS_EMAIL_EXIST(-2000), /*< E-mail duplicate error */
    HM_ERR_BUSINESS_PHONENUM_EXIST(-2001), /*< phone number duplicate error */
    /**
     * -2002 to -2004 are skipped before this code, and -2209 in the next block; received values
     * there convert to HM_ERR.
     */
    HM_ERR_BUSINESS_LICENSE_ACTIVATED(-2005), /*< license duplicate error */
// 201.1 ER: Business Entity Not Exist */
    HM_ERR_BUSINESS_APP_IS_NOT_EXIST(-2201), /** 应用信息不存在 */
    HM_ERR_BUSINESS_USER_IS_NOT_EXIST(-2202), /** 用户信息不存在 */
    HM_ERR_BUSINESS_LICENSE__IS_NOT_EXIST(-2203), /** 申请信息不存在 */
    HM_ERR_BUSINESS_TOKEN_IS_NOT_EXIST(-2204), /** TOKEN信息不存在 */
    HM_ERR_BUSINESS_COMPANY_IS_NOT_EXIST(-2205), /** 公司信息不存在  */
    HM_ERR_BUSINESS_PRODUCT_IS_NOT_EXIST(-2206), /** 产品信息不存在 */
    HM_ERR_BUSINESS_VERIFICATION_CODE_IS_NOT_EXIST(-2207), /** 验证码不存在 */
    HM_ERR_BUSINESS_ORDERNO_IS_NOT_EXIST(-2208), /** 订单号不存在 */
    HM_ERR_BUSINESS_NO_DATA(-2210), /**< 无二级数据 */
    /**
     * -4103 is the only code between -2210 and -4201, so neighbours such as -4102 or -4104 resolve
     * to HM_ERR.
     */
    HM_ERR_GROUP_GTOKEN_ERR(-4103), /**< group token过期 */
    HM_ERR_HTTP_ID_NOTEXIST(-4201),/**< id不存在 */
    HM_ERR_HTTP_ID_BINDBYOTHER(-4202),/**< id已绑定其他帐号 */
    HM_ERR_HTTP_ID_REBIND(-4203),/**< id已绑定同类型其他帐号*/
    HM_ERR_HTTP_ID_DISABLE(-4204), /**< id已禁用*/
    HM_ERR_HTTP_ID_NOTFOUND(-4205),/**< id不存在*/
    HM_ERR_HTTP_ID_ACNOTEXIST(-4206),/**< 根据id找不到帐号*/
////4401 到 4501 通用错误
    HM_ERR_DEVICE_NOT_FOUND(-4401), /** 设备未找到 */
    HM_ERR_DEVICE_NOT_AUTHED( -4402),/** 设备未授权*/
    HM_ERR_USER_NOT_FOUND(-4403), /**< 设备未绑定用户 */
    HM_ERR_UTOKEN_NOTEXIST(-4404),/**< 用户授权码过期*/
    HM_ERR_USER_HAVE_REGISTED(-4405),/**< 用户已存在*/
    HM_ERR_UTOKEN_NOTAUTHED(-4406),/**< 用户授权码未授权*/
    HM_ERR_GROUP_NOTEXIST(-4407), /**< 分组不存在 */
    HM_ERR_USER_NOTINGROUP(-4408), /**< 用户不在分组中 */
    HM_ERR_DEVICE_NOTINGROUP(-4409), /**< 设备不在分组中 */
    HM_ERR_DEVICE_SVR_ERR(-4410), /**< 设备服务 */
    HM_ERR_USER_SVR_ERR(-4411), /**< 用户服务*/
    HM_ERR_CLOUD_SVR_ERR(-4412),/**< 云账户服务*/
    HM_ERR_BUSI_SVR_ERR(-4413), /**< 业务服务*/
    HM_ERR_ID_SVR_ERR(-4414), /**< id服务*/
    HM_ERR_SVR_ATOKEN_ERR(-4415), /**< 服务间atoken过期或无效*/
    HM_ERR_NO_BUSISVR(-4416), /**< 无业务服务器*/
    HM_ERR_PUSH_SVR_ERR(-4417),/**< 推送服务异常 */
    HM_ERR_LINK_SVR_ERR(-4418),/**< 链接服务异常*/
    HM_ERR_SIGMEDIS_SVR_ERR(-4419), /**< SIGMEDIS服务异常 */
    /**
     * -4420 has no constant, so this block runs -4401 to -4419 and then jumps to -4421.
     */
    HM_ERR_CONNECT_IDTYPE_ERR(-4421), /**< 连接ID类型错误 */
    HM_ERR_OGCT_PARSEERR(-4501),/**< OGCT消息解析错误 */
    HM_ERR_OGCT_ENCODEERR(-4502),/**< OGCT消息封装错误*/
    HM_ERR_JSON_PARSEERR(-4503), /**< Json解析错误 */
    HM_ERR_JSON_ENCODEERR(-4504), /**< Json封装错误*/
    HM_ERR_PARAM_IDTYPEERR(-4505),/**< 参数ID类型错误*/
    HM_ERR_PARAM_NODATA(-4506),/**< 参数二级数据不存在*/
//// 4601 到  4701 app接口错误
    HM_ERR_DEVICE_NOTEXIST(-4601), /**< 设备不存在 */
    HM_ERR_DEVICE_OFFLINE(-4602),/**< 设备不在线 */
    HM_ERR_USER_NOTEXIST(-4603),/**<  用户不存在 */
    /**
     * -4604 and -4605 are absent, as are -4610 and -4611 further down; valueOfInt maps all of them
     * to HM_ERR.
     */
    HM_ERR_GENERALUTOKEN_ERR(-4606),/**< 用户专用授权码生成失败 */
    HM_ERR_GROUP_GEN_ERR(-4607), /**< 组授权码生成失败 */
    HM_ERR_GROUP_USER_QUIT(-4608), /**< 用户在退组中 */
    HM_ERR_USER_NOTADMIN(-4609), /**< 用户不是管理员 */
    HM_ERR_GETGROUPS_NIL(-4612),/**< 无组信息 */
    HM_ERR_DEVICEADDGROUP(-4613), /**< 设备添加分组失败 */
    HM_ERR_UPDEVICEIDGID(-4614),/**< 更改设备名字失败*/
////4901 到 5001
    HM_ERR_HTTP_READBUFERR(-4901),/**< 读取请求数据错误*/
    HM_ERR_HTTP_RSPJSONERR(-4902),/**< 响应Json错误*/
    HM_ERR_REQ_PARAM(-4903),/**< 请求参数错误*/
    HM_ERR_MYSQL_PROCERR(-4904),/**< 数据库操作出错*/
    /**
     * The last three constants carry no description; like the others they are matched in
     * valueOfInt, here by its first three cases.
     */
    HM_ERR_BUSINESS_DATABASE_EXCEPTION(-9000),
    HM_ERR_BUSINESS_HTTP_TIME_OUT(-9001),
    HM_ERR_BUSINESS_SERVICE_EXCEPTION(-9999);


    /**
     * Stores the explicit code, which is unrelated to ordinal(). For example, HM_ERR_SERVER has
     * ordinal 17 but code -50, so code that stores or sends an error must use intValue and not
     * ordinal.
     */
    private HmError(int value) {
        this.value = value;
    }

    /**
     * Set only by the constructor, once per constant; no method here changes it, so each
     * constant's code stays fixed.
     */
    private int value;

    /**
     * Gives the numeric code; pair it with valueOfInt to go from constant to int and back. For
     * example, HM_ERR_NET.intValue() is -80 and valueOfInt(-80) returns HM_ERR_NET.
     */
    public int intValue() {
        return value;
    }

    /**
     * Converts a code to its constant with a switch instead of searching values(), so only the
     * case labels below decide the result. Each constant declared above has a case that returns
     * it, so valueOfInt(c.intValue()) returns c for every constant. Any other int, positive or
     * negative, returns HM_ERR. Because -1 and every unknown code both give HM_ERR, a caller that
     * must tell them apart needs to keep the raw int.
     */
    public static HmError valueOfInt(int value) {

        // Case order has no effect on the result. The labels run mostly from most negative to
        // zero, but -4421, -2210 and -1200 come after neighbours in their block, so look a case up
        // by its value, not its position.
        switch (value) {
            case -9999:
                return HM_ERR_BUSINESS_SERVICE_EXCEPTION;
            case -9001:
                return HM_ERR_BUSINESS_HTTP_TIME_OUT;
            case -9000:
                return HM_ERR_BUSINESS_DATABASE_EXCEPTION;
            case -4904:
                return HM_ERR_MYSQL_PROCERR;
            case -4903:
                return HM_ERR_REQ_PARAM;
            case -4902:
                return HM_ERR_HTTP_RSPJSONERR;
            case -4901:
                return HM_ERR_HTTP_READBUFERR;
            case -4614:
                return HM_ERR_UPDEVICEIDGID;
            case -4613:
                return HM_ERR_DEVICEADDGROUP;
            case -4612:
                return HM_ERR_GETGROUPS_NIL;
            case -4609:
                return HM_ERR_USER_NOTADMIN;
            case -4608:
                return HM_ERR_GROUP_USER_QUIT;
            case -4607:
                return HM_ERR_GROUP_GEN_ERR;
            case -4606:
                return HM_ERR_GENERALUTOKEN_ERR;
            case -4603:
                return HM_ERR_USER_NOTEXIST;
            case -4602:
                return HM_ERR_DEVICE_OFFLINE;
            case -4601:
                return HM_ERR_DEVICE_NOTEXIST;
            case -4506:
                return HM_ERR_PARAM_NODATA;
            case -4505:
                return HM_ERR_PARAM_IDTYPEERR;
            case -4504:
                return HM_ERR_JSON_ENCODEERR;
            case -4503:
                return HM_ERR_JSON_PARSEERR;
            case -4502:
                return HM_ERR_OGCT_ENCODEERR;
            case -4501:
                return HM_ERR_OGCT_PARSEERR;
            case -4419:
                return HM_ERR_SIGMEDIS_SVR_ERR;
            case -4418:
                return HM_ERR_LINK_SVR_ERR;
            case -4417:
                return HM_ERR_PUSH_SVR_ERR;
            case -4416:
                return HM_ERR_NO_BUSISVR;
            case -4415:
                return HM_ERR_SVR_ATOKEN_ERR;
            case -4414:
                return HM_ERR_ID_SVR_ERR;
            case -4413:
                return HM_ERR_BUSI_SVR_ERR;
            case -4412:
                return HM_ERR_CLOUD_SVR_ERR;
            case -4411:
                return HM_ERR_USER_SVR_ERR;
            case -4410:
                return HM_ERR_DEVICE_SVR_ERR;
            case -4409:
                return HM_ERR_DEVICE_NOTINGROUP;
            case -4408:
                return HM_ERR_USER_NOTINGROUP;
            case -4407:
                return HM_ERR_GROUP_NOTEXIST;
            case -4406:
                return HM_ERR_UTOKEN_NOTAUTHED;
            case -4405:
                return HM_ERR_USER_HAVE_REGISTED;
            case -4404:
                return HM_ERR_UTOKEN_NOTEXIST;
            case -4403:
                return HM_ERR_USER_NOT_FOUND;
            case -4402:
                return HM_ERR_DEVICE_NOT_AUTHED;
            case -4401:
                return HM_ERR_DEVICE_NOT_FOUND;
            case -4421:
                return HM_ERR_CONNECT_IDTYPE_ERR;
            case -4206:
                return HM_ERR_HTTP_ID_ACNOTEXIST;
            case -4205:
                return HM_ERR_HTTP_ID_NOTFOUND;
            case -4204:
                return HM_ERR_HTTP_ID_DISABLE;
            case -4203:
                return HM_ERR_HTTP_ID_REBIND;
            case -4202:
                return HM_ERR_HTTP_ID_BINDBYOTHER;
            case -4201:
                return HM_ERR_HTTP_ID_NOTEXIST;
            case -4103:
                return HM_ERR_GROUP_GTOKEN_ERR;
            case -2208:
                return HM_ERR_BUSINESS_ORDERNO_IS_NOT_EXIST;
            case -2207:
                return HM_ERR_BUSINESS_VERIFICATION_CODE_IS_NOT_EXIST;
            case -2206:
                return HM_ERR_BUSINESS_PRODUCT_IS_NOT_EXIST;
            case -2205:
                return HM_ERR_BUSINESS_COMPANY_IS_NOT_EXIST;
            case -2204:
                return HM_ERR_BUSINESS_TOKEN_IS_NOT_EXIST;
            case -2203:
                return HM_ERR_BUSINESS_LICENSE__IS_NOT_EXIST;
            case -2202:
                return HM_ERR_BUSINESS_USER_IS_NOT_EXIST;
            case -2201:
                return HM_ERR_BUSINESS_APP_IS_NOT_EXIST;
            case -2210:
                return HM_ERR_BUSINESS_NO_DATA;
            case -2005:
                return HM_ERR_BUSINESS_LICENSE_ACTIVATED;
            case -2001:
                return HM_ERR_BUSINESS_PHONENUM_EXIST;
            case -2000:
                return HM_ERR_BUSINESS_EMAIL_EXIST;
            case -1104:
                return HM_ERR_BUSINESS_LOGOUT_FAIL;
            case -1103:
                return HM_ERR_BUSINESS_FREQUENT_OPERATION;
            case -1102:
                return HM_ERR_BUSINESS_ID_ASSIGNED_FAIL;
            case -1101:
                return HM_ERR_BUSINESS_BILL_VERIFICATION_FAIL;
            case -1100:
                return HM_ERR_BUSINESS_DEVICE_AUTHORIZATION_FAIL;
            case -1200:
                return HM_ERR_BUSINESS_OPERATION_FAIL;
            case -1030:
                return HM_ERR_BUSINESS_STATUS_ERROR;
            case -1022:
                return HM_ERR_BUSINESS_DEVICE_NOT_VERIFIED;
            case -1021:
                return HM_ERR_BUSINESS_USER_NOT_VERIFIED;
            case -1020:
                return HM_ERR_BUSINESS_APP_NOT_VERIFIED;
            case -1019:
                return HM_ERR_BUSINESS_PRODUCT_NOT_VERIFIED;
            case -1017:
                return HM_ERR_BUSINESS_CONFIG_ERROR;
            case -1015:
                return HM_ERR_BUSINESS_TOKEN_TIME_OUT;
            case -1014:
                return HM_ERR_BUSINESS_ACCOUNT_OR_PWD_WRONG;
            case -1013:
                return HM_ERR_BUSINESS_USER_NOT_ALLOWED_LOGIN;
            case -1012:
                return HM_ERR_BUSINESS_COMPANY_NOT_VERIFIED;
            case -1011:
                return HM_ERR_BUSINESS_AUTHORIZATION_ERROR;
            case -1010:
                return HM_ERR_BUSINESS_DEVICE_NOT_ACTIVE;
            case -1002:
                return HM_ERR_BUSINESS_INVALID_VALUE_PARAM;
            case -1001:
                return HM_ERR_BUSINESS_INVALID_KEY_PARAM;
            case -1000:
                return HM_ERR_BUSINESS_STARTCODE;
            case -110:
                return HM_ERR_ADD_DAC_REPEAT;
            case -105:
                return HM_ERR_AV_FILE_WAIT;
            case -104:
                return HM_ERR_AV_FILE_END;
            case -103:
                return HM_ERR_AV_NOKEYFRAME;
            case -102:
                return HM_ERR_AV_NOAUDIO;
            case -101:
                return HM_ERR_AV_NOVIDEO;
            case -100:
                return HM_ERR_AV_PARA_CHANGE;
            case -83:
                return HM_ERR_NET_TIMEOUT;
            case -82:
                return HM_ERR_NET_DNS;
            case -81:
                return HM_ERR_NET_CONNECT;
            case -80:
                return HM_ERR_NET;
            case -58:
                return HM_ERR_UPDATE;
            case -57:
                return HM_ERR_GRP_EXIST;
            case -56:
                return HM_ERR_GRP_NOGRPINF;
            case -55:
                return HM_ERR_LICENSE_TIMEOUT;
            case -54:
                return HM_ERR_LICENSE_DISABLE;
            case -53:
                return HM_ERR_LICENSE_NOTEXIST;
            case -52:
                return HM_ERR_COMPANY_LIMIT;
            case -51:
                return HM_ERR_COMPANY_INF;
            case -50:
                return HM_ERR_SERVER;
            case -16:
                return HM_ERR_FULL;
            case -15:
                return HM_ERR_TRYAGAIN;
            case -14:
                return HM_ERR_FREQUENTLY;
            case -13:
                return HM_ERR_NOADDR;
            case -12:
                return HM_ERR_SUPPORT;
            case -11:
                return HM_ERR_CLOSE;
            case -10:
                return HM_ERR_AUTHORITY;
            case -9:
                return HM_ERR_EXIST;
            case -8:
                return HM_ERR_UNEXIST;
            case -7:
                return HM_ERR_MAGIC_N;
            case -6:
                return HM_ERR_OVERFLOW;
            case -5:
                return HM_ERR_NORES;
            case -4:
                return HM_ERR_NOINIT;
            case -3:
                return HM_ERR_NOMEM;
            case -2:
                return HM_ERR_PARAM;
            case -1:
                return HM_ERR;
            // 0 is the only code that yields HM_OK; every other input, known or unknown, yields a
            // failure constant.
            case 0:
                return HM_OK;
            // For example, valueOfInt(-17), valueOfInt(-4420) or valueOfInt(1) matches no label
            // and lands here, returning HM_ERR, whose own code is -1; converting back then gives
            // -1, not the received number.
            default:
                return HM_ERR;
        }
    }

}

package cn.quanoto.pwdcheck.core.vo;

import lombok.Data;

/**
 * The user a password is checked for. updateTime is the last password change in epoch
 * milliseconds; 0 means no update time is recorded.
 */
@Data
public class UserVo {

    //登陆账号
    private String account;

    //手机号码
    private String phone;

    //用户姓名
    private String userName;

    //密码更新时间
    private long updateTime;
}

/*
 * Holds the password policy as a grade plus a nested set of rules. Null wrapper fields mean unset,
 * and ConfigInit.initCfg fills them from systemGrade.
 */
package cn.quanoto.pwdcheck.core.cfg;

import lombok.Data;

import java.util.List;

@Data
public class PwdConfig {

    private boolean enable = true;

    //系统等保等级，1,2,3
    private int systemGrade;

    /**
     * Must be non-null before ConfigInit.initCfg, which reads it on every step.
     */
    private PwdCfg custom;


    /**
     * Boolean and Integer fields stay null until set, so ConfigInit can tell an unset field from
     * an explicit false or number.
     */
    @Data
    public static class PwdCfg {

        //控制密码长度
        private Boolean passwordLength;
        //密码最小长度
        private Integer minLength;
        //密码最大长度
        private Integer maxLength;

        //是否包含数字
        private Boolean containDigit;
        //是否包含字母
        private Boolean containLetter;
        //是否包含小写字母
        private Boolean containLowerCase;
        //是否包含大写字母
        private Boolean containUpperCase;
        //是否包含特殊字符
        private Boolean containSpecialChar;
        //特殊字符
        private String specialChars;

        //是否控制横向键盘
        private Boolean horizontalKey;
        //允许横向键盘连续个数
        private Integer limitHorizontalNum;

        //是否控制斜向键盘
        private Boolean slopeKey;
        //允许斜向键盘连续个数
        private Integer limitSlopeNum;

        //是否控制逻辑键
        private Boolean logicKey;
        //允许逻辑键盘连续个数
        private Integer limitLogicNum;

        //是否限制字符重复性
        private Boolean charSame;
        //允许相同字符连续个数
        private Integer limitCharSameNum;

        //排除在外的字符
        private List<String> excludes;
        //是否包含账号
        private Boolean containAccount = false;
        //是否包含手机号码
        private Boolean containPhone = false;

        /**
         * Starts false and is not filled by ConfigInit.
         */
        private Boolean containPinyin = false;

        //是否开启密码有效期校验
        private Boolean checkExpire;

        //密码有效期，单位（月）
        private Integer expireMonth;


    }


}

package cn.quanoto.pwdcheck.core.service;

import cn.quanoto.pwdcheck.core.vo.UserVo;

import java.security.SecureRandom;
import java.util.Random;

public class PwdGenerateService {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    //最多尝试次数
    private static final int MAX_TRIES = 10000;


    //构造参数
    private final PwdCheckService pwdCheckService;

    private final String passwordChars;

    public PwdGenerateService(PwdCheckService pwdCheckService) {
        this.pwdCheckService = pwdCheckService;
        // The special characters are taken once, at construction. When none are set, only letters
        // and digits are used.
        String specialChars = pwdCheckService.getPwdCfg().getSpecialChars() == null ? "" : pwdCheckService.getPwdCfg().getSpecialChars();
        passwordChars = ALPHANUMERIC + specialChars;
    }


    //生成密码
    public String generate(UserVo userVo) {
        return this.generate(userVo, 12);
    }

    //密码长度
    public String generate(UserVo userVo, int len) {
        String pwd = "";
        int tries = 0;

        // When no len-long string from the pool passes evalPwd within MAX_TRIES tries, this
        // throws. That includes the case where checkExpire fails for the user.
        do {
            if (tries++ == MAX_TRIES) {
                throw new RuntimeException("无法生成符合规则的密码");
            }
            Random random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                int number = random.nextInt(passwordChars.length());
                sb.append(passwordChars.charAt(number));
            }
            pwd = sb.toString();

        } while (!check(pwd, userVo));


        return pwd;
    }

    private boolean check(String pwd, UserVo userVo) {
        try {
            pwdCheckService.evalPwd(pwd, userVo);

        } catch (Exception ex) {
            // Only a rule failure, a plain RuntimeException, counts as a rejected candidate. Any
            // other error is passed on to the caller.
            if (ex.getClass() != RuntimeException.class) {
                throw ex;
            }
            return false;
        }
        return true;
    }

}

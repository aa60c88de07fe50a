package cn.quanoto.pwdcheck.core.service;

import cn.quanoto.pwdcheck.core.vo.UserVo;

import java.security.SecureRandom;
import java.util.Random;

public class PwdGenerateService {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";


    //构造参数
    private final PwdCheckService pwdCheckService;

    /**
     * This is static, so each new instance replaces the pool for all instances.
     */
    private static String passwordChars;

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

        // There is no retry limit. If no len-long string from the pool can pass evalPwd, this
        // never returns. That includes the case where checkExpire fails for the user.
        do {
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
            // Any exception, not only a rule failure, counts as a rejected candidate.
            return false;
        }
        return true;
    }

}

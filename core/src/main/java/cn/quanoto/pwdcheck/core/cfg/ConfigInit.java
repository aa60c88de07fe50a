/*
 * Fills in the unset parts of a PwdConfig's custom password policy from its systemGrade, and keeps
 * every value the caller already set. initCfg is the only public entry point. It first turns each
 * unset check flag on and sets the length and special-character defaults. It then applies the
 * per-grade limits and expiry, treating any grade other than 3 as grade 2. Every step reads
 * cfg.getCustom(), so that must be non-null before initCfg runs.
 */
package cn.quanoto.pwdcheck.core.cfg;

public abstract class ConfigInit {

    /**
     * The ASCII punctuation characters, used as specialChars when special characters are required
     * and none were given.
     */
    public static final String defaultSpecialChars = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

    public static final String[] KEYBOARD_HORIZONTAL_ARR = {"01234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};

    /**
     * Keys read down keyboard diagonals in both slant directions, one string per diagonal.
     */
    public static final String[] KEYBOARD_SLOPE_ARR = {"1qaz", "2wsx", "3edc", "4rfv", "5tgb", "6yhn", "7ujm", "8ik,", "9ol.", "0p;/", "=[;.", "-pl,", "0okm", "9ijn", "8uhb", "7ygv", "6tfc", "5rdx", "4esz"};

    /**
     * Null means unset, so only missing flags become true, and a flag set to false stays false.
     * initLength and initSpecialChars must run after this, because they unbox flags that would
     * throw if still null.
     */
    private static void initGrade23(PwdConfig cfg) {
        PwdConfig.PwdCfg pwdCfg = cfg.getCustom();
        if (pwdCfg.getPasswordLength() == null) {
            pwdCfg.setPasswordLength(true);
        }
        if (pwdCfg.getContainDigit() == null) {
            pwdCfg.setContainDigit(true);
        }
        if (pwdCfg.getContainLetter() == null) {
            pwdCfg.setContainLetter(true);
        }
        if (pwdCfg.getContainLowerCase() == null) {
            pwdCfg.setContainLowerCase(true);
        }
        if (pwdCfg.getContainUpperCase() == null) {
            pwdCfg.setContainUpperCase(true);
        }
        if (pwdCfg.getHorizontalKey() == null) {
            pwdCfg.setHorizontalKey(true);
        }
        if (pwdCfg.getSlopeKey() == null) {
            pwdCfg.setSlopeKey(true);
        }
        if (pwdCfg.getLogicKey() == null) {
            pwdCfg.setLogicKey(true);
        }
        if (pwdCfg.getCharSame() == null) {
            pwdCfg.setCharSame(true);
        }
        if (pwdCfg.getContainSpecialChar() == null) {
            pwdCfg.setContainSpecialChar(true);
        }
        initLength(cfg);
        initSpecialChars(cfg);
    }

    private static void initGrade2(PwdConfig cfg) {
        initNum(cfg, 4);
        initExpire(cfg, 2);
    }

    private static void initGrade3(PwdConfig cfg) {
        initNum(cfg, 3);
        initExpire(cfg, 3);
    }

    /**
     * Grade 3 gives checkExpire true and a 3-month expiry, and any other grade gives false and 0.
     * For example, grade 2 with expireMonth already 6 keeps 6 and only fills checkExpire.
     */
    private static void initExpire(PwdConfig cfg, int grade) {
        PwdConfig.PwdCfg pwdCfg = cfg.getCustom();
        boolean flag = false;
        int month = 0;
        if (grade == 3) {
            flag = true;
            month = 3;
        }
        if (pwdCfg.getCheckExpire() == null) {
            pwdCfg.setCheckExpire(flag);
        }
        if (pwdCfg.getExpireMonth() == null) {
            pwdCfg.setExpireMonth(month);
        }
    }

    private static void initNum(PwdConfig cfg, int num) {
        initHorizontalNum(cfg, num);
        initSlopeNum(cfg, num);
        initLogicNum(cfg, num);
        initCharSameNum(cfg, num);
    }

    private static void initSpecialChars(PwdConfig cfg) {
        PwdConfig.PwdCfg pwdCfg = cfg.getCustom();
        if (pwdCfg.getContainSpecialChar() &&
                pwdCfg.getSpecialChars() == null) {
            pwdCfg.setSpecialChars(defaultSpecialChars);
        }
    }

    /**
     * With passwordLength true and no bounds given, the range becomes 8 to 20. A caller-set
     * minLength of 10 keeps 10, and max becomes 20.
     */
    private static void initLength(PwdConfig cfg) {
        PwdConfig.PwdCfg pwdCfg = cfg.getCustom();
        if (pwdCfg.getPasswordLength() == null) {
            pwdCfg.setPasswordLength(false);
        }
        if (pwdCfg.getPasswordLength()) {
            if (cfg.getCustom().getMaxLength() == null) {
                pwdCfg.setMaxLength(20);
            }
            if (cfg.getCustom().getMinLength() == null) {
                pwdCfg.setMinLength(8);
            }
        }

    }

    /**
     * A limit is filled only when its check is on, so a flag turned off leaves its limit null.
     */
    private static void initHorizontalNum(PwdConfig cfg, int num) {
        PwdConfig.PwdCfg pwdCfg = cfg.getCustom();
        if (pwdCfg.getHorizontalKey()) {
            if (cfg.getCustom().getLimitHorizontalNum() == null) {
                pwdCfg.setLimitHorizontalNum(num);
            }
        }
    }

    private static void initSlopeNum(PwdConfig cfg, int num) {
        PwdConfig.PwdCfg pwdCfg = cfg.getCustom();
        if (pwdCfg.getSlopeKey()) {
            if (cfg.getCustom().getLimitSlopeNum() == null) {
                pwdCfg.setLimitSlopeNum(num);
            }
        }
    }

    private static void initLogicNum(PwdConfig cfg, int num) {
        PwdConfig.PwdCfg pwdCfg = cfg.getCustom();
        if (pwdCfg.getLogicKey()) {
            if (cfg.getCustom().getLimitLogicNum() == null) {
                pwdCfg.setLimitLogicNum(num);
            }
        }
    }

    private static void initCharSameNum(PwdConfig cfg, int num) {
        PwdConfig.PwdCfg pwdCfg = cfg.getCustom();
        if (pwdCfg.getCharSame()) {
            if (cfg.getCustom().getLimitCharSameNum() == null) {
                pwdCfg.setLimitCharSameNum(num);
            }
        }
    }


    /**
     * For grade 3 with only horizontalKey set to false, the other flags become true and the three
     * other run limits become 3. limitHorizontalNum stays null, expiry is on at 3 months, and
     * length is 8 to 20.
     */
    public static void initCfg(PwdConfig cfg) {
        if (cfg == null) {
            throw new RuntimeException("没有初始化配置信息");
        }
        initGrade23(cfg);
        if (cfg.getSystemGrade() == 2) {
            initGrade2(cfg);
        } else if (cfg.getSystemGrade() == 3) {
            initGrade3(cfg);
        } else {
            // 其他等级按二级处理
            initGrade2(cfg);
        }

    }
}

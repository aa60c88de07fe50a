/*
 * Checks a password against a configured rule set, and each check throws a RuntimeException with a
 * message on its first failure. initCfg, which the constructor calls, stores a master switch and
 * the custom rules that every check reads. Most checks return at once when their own flag is off,
 * but checkExcludes runs whenever an exclude list is set. evalPwd runs the content checks in a
 * fixed order and then, given a user, the account, phone, pinyin and expiry checks, so the first
 * rule to fail decides the message. checkContainSpecialChar can write a default special-character
 * set back into the shared rules.
 */
package cn.quanoto.pwdcheck.core.service;

import cn.hutool.extra.pinyin.PinyinUtil;
import cn.quanoto.pwdcheck.core.cfg.ConfigInit;
import cn.quanoto.pwdcheck.core.cfg.PwdConfig;
import cn.quanoto.pwdcheck.core.vo.UserVo;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

public class PwdCheckService {

    /**
     * Rule set read by every check; it is null until initCfg runs, and getPwdCfg hands out this
     * same object.
     */
    private PwdConfig.PwdCfg pwdCfg;
    /**
     * Master switch read only by evalPwd; calling a check method directly ignores it.
     */
    private boolean enable;

    public PwdConfig.PwdCfg getPwdCfg() {
        return pwdCfg;
    }

    public void initCfg(PwdConfig pwdConfig) {
        this.enable = pwdConfig.isEnable();
        // Runs before getCustom is read, so pwdCfg is whatever this call leaves in pwdConfig.
        ConfigInit.initCfg(pwdConfig);
        this.pwdCfg = pwdConfig.getCustom();
    }

    //初始化配置 服务
    public PwdCheckService(PwdConfig pwdConfig) {
        this.initCfg(pwdConfig);


    }

    //检查密码长度
    public void checkPwdLength(String pwd) {
        // With this rule off, a null or empty password is not rejected here and reaches the later
        // checks unchanged.
        if (!this.pwdCfg.getPasswordLength()) {
            return;
        }
        if (pwd == null || pwd.length() == 0) {
            throw new RuntimeException("密码为空");
        }
        int len = pwd.length();
        // Both bounds are inclusive: with min 8 and max 20, lengths 8 and 20 pass, while 7 and 21
        // throw.
        if(len<this.pwdCfg.getMinLength()||len>this.pwdCfg.getMaxLength()){
            throw new RuntimeException(String.format("密码长度不符合规则，应该在%s~%s之间",this.pwdCfg.getMinLength(),this.pwdCfg.getMaxLength()));
        }
    }

    //检查密码中是否包含数字
    public void checkContainDigit(String pwd) {
        if (!this.pwdCfg.getContainDigit()) {
            return;
        }
        boolean flag = false;
        char[] chars = pwd.toCharArray();
        for (char c : chars) {
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9; the first
            // hit ends the scan.
            if (Character.isDigit(c)) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            throw new RuntimeException("密码中没有包含数字");
        }
    }

    //检查密码中是否有包含字母

    public void checkContainLetter(String pwd) {
        if (!this.pwdCfg.getContainLetter()) {
            return;
        }
        boolean flag = false;
        char[] chars = pwd.toCharArray();
        for (char c : chars) {
            // Character.isLetter also accepts letters outside Latin, for example Chinese
            // characters, so these satisfy this rule.
            if (Character.isLetter(c)) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            throw new RuntimeException("密码中没有包含字母");
        }
    }

    //检查密码中是否有包含小写字母

    public void checkContainLowerCase(String pwd) {
        if (!this.pwdCfg.getContainLowerCase()) {
            return;
        }
        boolean flag = false;
        char[] chars = pwd.toCharArray();
        for (char c : chars) {
            if (Character.isLowerCase(c)) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            throw new RuntimeException("密码中没有包含小写字母");
        }
    }

    //检查密码中是否有包含大写字母

    public void checkContainUpperCase(String pwd) {
        if (!this.pwdCfg.getContainUpperCase()) {
            return;
        }
        boolean flag = false;
        char[] chars = pwd.toCharArray();
        for (char c : chars) {
            if (Character.isUpperCase(c)) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            throw new RuntimeException("密码中没有包含大写字母");
        }
    }

    //检查密码中是否包含特殊字符
    public void checkContainSpecialChar(String password) {
        if (!this.pwdCfg.getContainSpecialChar()) {
            return;
        }
        boolean flag = false;
        char[] chPass = password.toCharArray();
        //如果为空 取默认的
        if (this.pwdCfg.getSpecialChars() == null) {
            // Stores the default in the shared config, so later calls and getPwdCfg see it from
            // then on.
            this.pwdCfg.setSpecialChars(ConfigInit.defaultSpecialChars);
        }
        for (char pass : chPass) {
            // A character counts as special only if it occurs in the configured string; with the
            // set "!@#", the password "abc$" throws.
            if (this.pwdCfg.getSpecialChars().indexOf(pass) != -1) {
                flag = true;
                break;
            }

        }

        if (!flag) {
            throw new RuntimeException("密码中没有包含特殊符号");
        }

    }


    //检查键盘横向密码
    public void checkLateralKeyboardSite(String password) {
        if (!this.pwdCfg.getHorizontalKey()) {
            return;
        }
        int limitNum = this.pwdCfg.getLimitHorizontalNum();
        checkKeyboard(limitNum,password,ConfigInit.KEYBOARD_HORIZONTAL_ARR);
    }


    //检查键盘斜方位
    public void checkKeyboardSlantSite(String password) {
        if (!this.pwdCfg.getSlopeKey()) {
            return;
        }
        int limitNum = this.pwdCfg.getLimitSlopeNum();
        checkKeyboard(limitNum,password,ConfigInit.KEYBOARD_SLOPE_ARR);
    }
    /**
     * Slides a window of limitNum characters over the lowercased password and throws when any
     * entry of arr, or its reverse, contains the window. For an entry "xyz" and a limit of 2, both
     * "yz" and "zy" are rejected.
     */
    private void checkKeyboard(int limitNum, String password,String[] arr){

        String lowerPassword = password.toLowerCase();
        int pwdLength = password.length();


        // No window fits when limitNum exceeds the password length, so such passwords pass. A
        // limit of 0 gives an empty window, which every entry contains.
        for (int i = 0; i + limitNum <= pwdLength; i++) {
            String str = lowerPassword.substring(i, i + limitNum);

            for(String configStr:arr){
                String configReverseStr = new StringBuilder(configStr).reverse().toString();
                if (configStr.contains(str)||configReverseStr.contains(str)) {
                    throw new RuntimeException("密码中包含键盘规则");
                }
            }


        }
    }


    //检查密码中是否是逻辑的字母与数字
    //是否有abc,abc缩写表示
    public void checkSequentialChars(String password) {
        if (!this.pwdCfg.getLogicKey()) {
            return;
        }
        // Lowercasing first means mixed case still forms a run, for example "aBc".
        password = password.toLowerCase();

        int limitNum = this.pwdCfg.getLimitLogicNum();

        int pwdLength = password.length();
        char[] chars = password.toCharArray();
        for (int i = 0; i + limitNum <= pwdLength; i++) {
            int normalCount = 0;
            int reversedCount = 0;
            // Counts adjacent pairs in the window whose char codes rise, or fall, by exactly 1. It
            // throws only when all limitNum-1 pairs agree. With a limit of 3, "abc" and "123" give
            // normalCount 2 and throw, "321" throws on reversedCount, and "abd" passes. A limit of
            // 1 or less never throws.
            for (int j = 0; j < limitNum - 1; j++) {
                if (chars[i + j + 1] - chars[i + j] == 1) {
                    ++normalCount;
                    if (normalCount == limitNum - 1) {
                        throw new RuntimeException("存在逻辑a-z连续字符");
                    }
                }
                if (chars[i + j] - chars[i + j + 1] == 1) {
                    ++reversedCount;
                    if (reversedCount == limitNum - 1) {
                        throw new RuntimeException("存在逻辑z-a连续字符");
                    }
                }
            }

        }

    }


    //校验重复两有的字符,如aaa bbb
    public void checkSequentialSameChars(String password) {
        if (!this.pwdCfg.getCharSame()) {
            return;
        }
        int pwdLength = password.length();

        char[] chars = password.toCharArray();
        int limitNum = this.pwdCfg.getLimitCharSameNum();
        for (int i = 0; i + limitNum <= pwdLength; i++) {
            int count = 0;
            // Throws when a window holds limitNum identical characters; with a limit of 3, "xaaay"
            // throws at "aaa". There is no lowercasing, so "aAa" passes.
            for (int j = 0; j < limitNum - 1; j++) {
                if (chars[i + j] == chars[i + j + 1]) {

                    ++count;
                    if (count == limitNum - 1) {
                        throw new RuntimeException("存在逻辑aaa,111这样的相同连续字符");
                    }
                }
            }
        }
    }

    //排除的字符
    public void checkExcludes(String password) {
        // Runs with no enable flag whenever an exclude list is set. The match is a
        // case-insensitive substring test, and the message names the entry as configured.
        if (this.pwdCfg.getExcludes() != null) {
            password = password.toLowerCase();
            for (String exclude : this.pwdCfg.getExcludes()) {
                if (password.contains(exclude.toLowerCase())) {
                    throw new RuntimeException(String.format("存在不允许的关键词：%s",exclude));
                }
            }

        }
    }

    //中文电话号码组合
    public void checkPhone(String password, String phone) {
        if (!this.pwdCfg.getContainPhone()) {
            return;
        }
        if (phone == null || phone.length() == 0) {
            return;
        }
        // The match is case-sensitive.
        if (password.contains(phone)) {
            throw new RuntimeException("密码中存在手机号");
        }
    }

    //账号与密码组合
    public void checkAccount(String password, String account) {
        if (!this.pwdCfg.getContainAccount()) {
            return;
        }
        if (account == null || account.length() == 0) {
            return;
        }
        // Both sides are lowercased, so the account "Admin" is found in "xxADMINyy".
        password = password.toLowerCase();
        if (password.contains(account.toLowerCase())) {
            throw new RuntimeException("密码中存在登陆账号");
        }
    }

    //用户包含的拼音组合,全部与首字母
    public void checkPinyin(String password, String name) {
        if (!this.pwdCfg.getContainPinyin()) {
            return;
        }
        if (name == null || name.length() == 0) {
            return;
        }
        name=name.concat("12");
        // Splits the name into pinyin pieces joined by ",", with the appended "12" as the final
        // piece.
        String pinyin = PinyinUtil.getPinyin(name, ",");

        // The "12" ends the last syllable, alone or joined to a name's trailing Latin letters, and
        // is cut off again here.
        List<String> pinyinList = Arrays.stream(pinyin.substring(0, pinyin.length() - 2).split(",")).collect(Collectors.toList());
        // Full form, for example "xinyuehai" from the syllables xin, yue and hai; matched
        // case-sensitively against the password as given.
        String allPinyin = String.join("", pinyinList);
        if(password.contains(allPinyin)){
            throw new RuntimeException("密码中存在用户拼音");
        }

        // Initials form: the first character of each piece, "xyh" in the example.
        List<String> simplePinyinList = pinyinList.stream().map(x -> x.substring(0, 1)).collect(Collectors.toList());
        String simplePinyin = String.join("", simplePinyinList);



        if(password.contains(simplePinyin)){
            throw new RuntimeException("密码中存在用户拼音");
        }

        // Third form: the full first syllable followed by the initials of the rest, "xinyh" in the
        // example.
        String first = pinyinList.get(0);
        simplePinyinList.remove(0);
        simplePinyinList.add(0,first);
        if(password.contains(String.join("", simplePinyinList))){
            throw new RuntimeException("密码中存在用户拼音");
        }

    }

    //密码过期设置
    public void checkExpire(long expire) {
        if (!this.pwdCfg.getCheckExpire()) {
            return;
        }
        // An update time of 0 skips the check; otherwise it is read as epoch milliseconds.
        if (expire == 0) {
            return;
        }
        int expireMonth = this.pwdCfg.getExpireMonth();


        Calendar expireCalendar = Calendar.getInstance();
        expireCalendar.setTimeInMillis(expire);
        //增加过期月数
        expireCalendar.add(Calendar.MONTH, expireMonth);

        Calendar current = Calendar.getInstance();

        if (current.after(expireCalendar)) {
            throw new RuntimeException("密码时间过期，请重新设置");
        }
    }


    //整个评估流程
    public void evalPwd(String password, UserVo userVo) {

        // With the master switch off, every rule is skipped, user-based ones included.
        if (!this.enable) {
            return;
        }

        //检查长度
        this.checkPwdLength(password);
        //检查包含数字
        this.checkContainDigit(password);
        //检查包含字母
        this.checkContainLetter(password);
        //检查包含小写字母
        this.checkContainLowerCase(password);
        //检查大写字符
        this.checkContainUpperCase(password);

        //检查特殊字符
        this.checkContainSpecialChar(password);

        //校验排斜键盘
        this.checkKeyboardSlantSite(password);

        //校验临排键盘
        this.checkLateralKeyboardSite(password);

        //校验连续逻辑字符a-z z-a

        this.checkSequentialChars(password);

        //校验aaa 111

        this.checkSequentialSameChars(password);


        // Runs regardless of any enable flag, unlike the checks above.
        this.checkExcludes(password);

        // A null user skips the account, phone, pinyin and expiry checks.
        if (userVo != null) {

            //检查账号
            this.checkAccount(password, userVo.getAccount());

            //电话号
            this.checkPhone(password, userVo.getPhone());

            //校验用户拼音与首字母
            this.checkPinyin(password, userVo.getUserName());

            //检查过期时间
            this.checkExpire(userVo.getUpdateTime());
        }


    }


}

/*
 * Builds each PwdCheckService from a PwdConfig with a chosen system grade and a fresh custom
 * PwdCfg adjusted by a lambda. It then asserts that evalPwd either returns normally or throws a
 * RuntimeException whose message names the rule that was broken. Every case gets its own UserVo
 * from user(), so a change to one user's phone, name or update time stays in that case. The last
 * two tests run PwdGenerateService over such a service and check both its passwords and how it
 * gives up.
 */
package cn.quanoto.pwdcheck.core.service;

import cn.quanoto.pwdcheck.core.cfg.PwdConfig;
import cn.quanoto.pwdcheck.core.vo.UserVo;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

class PwdCheckServiceTest {

    private static final String KEYBOARD = "密码中包含键盘规则";
    private static final String PINYIN = "密码中存在用户拼音";

    /**
     * The lambda runs on the PwdCfg before the constructor sees the config, so any value it sets
     * is already there when the service reads it; gradeDefaults shows such a value is kept over
     * the grade's own default.
     */
    private static PwdCheckService service(int grade, Consumer<PwdConfig.PwdCfg> custom) {
        PwdConfig config = new PwdConfig();
        config.setSystemGrade(grade);
        config.setCustom(new PwdConfig.PwdCfg());
        custom.accept(config.getCustom());
        return new PwdCheckService(config);
    }

    /**
     * The empty lambda leaves every custom field at PwdCfg's defaults, so only the grade shapes
     * the rules.
     */
    private static PwdCheckService service(int grade) {
        return service(grade, c -> {
        });
    }

    /**
     * The password doubles as the assertion message so a failing case names its input; the message
     * must match exactly, so rewording any rule's message breaks these tests.
     */
    private static void fails(PwdCheckService service, String pwd, UserVo user, String message) {
        RuntimeException ex = assertThrows(RuntimeException.class, () -> service.evalPwd(pwd, user), pwd);
        assertEquals(message, ex.getMessage(), pwd);
    }

    /**
     * Returns a new object on each call with updateTime left at 0, and the 11-digit phone that
     * accountAndPhone looks for inside a password.
     */
    private static UserVo user() {
        UserVo user = new UserVo();
        user.setAccount("rivers");
        user.setPhone("13800138000");
        user.setUserName("张三");
        return user;
    }

    @Test
    void gradeDefaults() {
        // "qwe" is a 3-key run: grade 3 limits runs to 3, grades 2, 1 and 0 to 4.
        for (int grade : new int[]{0, 1, 2}) {
            assertDoesNotThrow(() -> service(grade).evalPwd("Xqwe#9Lm", user()));
        }
        fails(service(3), "Xqwe#9Lm", user(), KEYBOARD);
        // A value already set is kept.
        fails(service(2, c -> c.setLimitHorizontalNum(3)), "Xqwe#9Lm", user(), KEYBOARD);
        // "Good#Pwd9" has 9 characters: enough for the grade 2 minimum of 8 but below the minimum
        // of 10 set here.
        fails(service(2, c -> c.setMinLength(10)), "Good#Pwd9", user(), "密码长度不符合规则，应该在10~20之间");
        // Length 8 to 20 and the default special characters.
        PwdCheckService service = service(2);
        assertDoesNotThrow(() -> service.evalPwd("Good~Pw9", user()));
        // 7 characters is one short of the minimum; the next line's 21 is one over, while exactly
        // 20 passes, so both bounds are inclusive.
        fails(service, "Go#d9Pw", user(), "密码长度不符合规则，应该在8~20之间");
        fails(service, "Good#Pwd9xGood#Pwd9xG", user(), "密码长度不符合规则，应该在8~20之间");
        assertDoesNotThrow(() -> service.evalPwd("Good#Pwd9xGood#Pwd9x", user()));
    }

    @Test
    void characterRules() {
        PwdCheckService service = service(2);
        // The empty string gets its own message, not the length message.
        fails(service, "", user(), "密码为空");
        // Each password here lacks exactly one required kind of character, so the message shows
        // which check caught it.
        fails(service, "Good#Pwdxy", user(), "密码中没有包含数字");
        fails(service, "95#73#18!0", user(), "密码中没有包含字母");
        fails(service, "GOOD#PWD9X", user(), "密码中没有包含小写字母");
        fails(service, "good#pwd9x", user(), "密码中没有包含大写字母");
        fails(service, "GoodPwd9xy", user(), "密码中没有包含特殊符号");
    }

    @Test
    void keyboardRuns() {
        PwdCheckService service = service(2);
        // "Zxcv" is a 4-key horizontal run, over the grade 2 limit; the reversed "Vcxz" is refused
        // too.
        fails(service, "Kp#Zxcv9", user(), KEYBOARD);
        fails(service, "Kp#Vcxz9", user(), KEYBOARD);
        // "1qaz" runs along a slanted keyboard column and is governed by the slope switch, as the
        // last line of this test shows; "zaq1" is that run reversed.
        fails(service, "Kp#1qazM", user(), KEYBOARD);
        fails(service, "Kp#zaq1M", user(), KEYBOARD);
        // Each run check is skipped when its switch is off.
        assertDoesNotThrow(() -> service(2, c -> c.setHorizontalKey(false)).evalPwd("Kp#Zxcv9", user()));
        assertDoesNotThrow(() -> service(2, c -> c.setSlopeKey(false)).evalPwd("Kp#1qazM", user()));
    }

    @Test
    void sequentialAndRepeatedChars() {
        // Digit runs are also keyboard runs, so that limit is raised to reach the sequence check.
        PwdCheckService service = service(3, c -> c.setLimitHorizontalNum(5));
        // With keyboard runs allowed up to 5, "abc" is caught only by the grade 3 sequence rule,
        // "321" by its descending form, and "aaa" by the repeated-character rule.
        fails(service, "Wp#abc9E", user(), "存在逻辑a-z连续字符");
        fails(service, "Wp#321Ez", user(), "存在逻辑z-a连续字符");
        fails(service, "Wp#aaa9E", user(), "存在逻辑aaa,111这样的相同连续字符");
    }

    @Test
    void excludedWords() {
        // "Admin" is refused for the excluded word "admin", so this match ignores case.
        fails(service(2, c -> c.setExcludes(List.of("admin"))), "Admin#9Xy", user(), "存在不允许的关键词：admin");
    }

    @Test
    void accountAndPhone() {
        PwdCheckService service = service(2, c -> {
            c.setContainAccount(true);
            c.setContainPhone(true);
        });
        // "Rivers" matches the account "rivers" despite the capital letter.
        fails(service, "Rivers#9X", user(), "密码中存在登陆账号");
        fails(service, "Ab#13800138000", user(), "密码中存在手机号");
        UserVo noPhone = user();
        noPhone.setPhone(null);
        // With a null phone the phone check finds nothing, so the same password that failed above
        // is accepted.
        assertDoesNotThrow(() -> service.evalPwd("Ab#13800138000", noPhone));
    }

    @Test
    void passwordExpiry() {
        UserVo old = user();
        // Four months back is past the 3-month limit of grade 3; one month is within it.
        old.setUpdateTime(monthsAgo(4));
        UserVo recent = user();
        recent.setUpdateTime(monthsAgo(1));
        // Grade 3 checks 3 months by default; grade 2 does not check.
        fails(service(3), "Good#Pwd9x", old, "密码时间过期，请重新设置");
        assertDoesNotThrow(() -> service(3).evalPwd("Good#Pwd9x", recent));
        assertDoesNotThrow(() -> service(2).evalPwd("Good#Pwd9x", old));
    }

    /**
     * Steps back whole calendar months from now in the default time zone and returns epoch
     * milliseconds, the unit updateTime uses.
     */
    private static long monthsAgo(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTimeInMillis();
    }

    @Test
    void pinyinOfUserName() {
        PwdCheckService service = service(2, c -> c.setContainPinyin(true));
        // For 张三 the refused forms are the full pinyin "zhangsan", the initials "zs", and the
        // surname with the given name's initial, "zhangs".
        fails(service, "zhangsan#9X", user(), PINYIN);
        fails(service, "Pzs#9Kmw", user(), PINYIN);
        fails(service, "Wzhangs#9K", user(), PINYIN);
        assertDoesNotThrow(() -> service.evalPwd("Good#Pwd9x", user()));
        // A name in Latin letters is matched as written.
        UserVo tom = user();
        tom.setUserName("Tom");
        fails(service, "Tom#9Xkw", tom, PINYIN);
        assertDoesNotThrow(() -> service.evalPwd("Good#Pwd9x", tom));
    }

    @Test
    void disabledPassesEverything() {
        // With checking disabled even "a", which breaks the length and character rules, is
        // accepted.
        PwdConfig config = new PwdConfig();
        config.setEnable(false);
        config.setCustom(new PwdConfig.PwdCfg());
        assertDoesNotThrow(() -> new PwdCheckService(config).evalPwd("a", user()));
    }

    @Test
    void generatedPasswordPasses() {
        PwdCheckService service = service(2);
        PwdGenerateService generator = new PwdGenerateService(service);
        // The one-argument generate yields 12 characters and the two-argument form the given
        // length; each result is run back through the same service.
        String pwd = generator.generate(user());
        assertEquals(12, pwd.length());
        assertDoesNotThrow(() -> service.evalPwd(pwd, user()));
        String longPwd = generator.generate(user(), 16);
        assertEquals(16, longPwd.length());
        assertDoesNotThrow(() -> service.evalPwd(longPwd, user()));
    }

    @Test
    void generatorReportsWhatStopsIt() {
        UserVo expired = user();
        expired.setUpdateTime(monthsAgo(4));
        // At grade 3 the expired user fails the expiry rule whatever the password, so generation
        // can only end with its failure message.
        PwdGenerateService noPasswordPasses = new PwdGenerateService(service(3));
        // A null account switch makes evaluation throw NullPointerException, which the generator
        // is expected to let through.
        PwdGenerateService brokenConfig = new PwdGenerateService(service(2, c -> c.setContainAccount(null)));
        // The block runs in another thread and is cut off after 20 seconds, so a generator that
        // keeps retrying fails the test instead of hanging it.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
            assertEquals("无法生成符合规则的密码",
                    assertThrows(RuntimeException.class, () -> noPasswordPasses.generate(expired)).getMessage());
            // An error that is not a rule failure is passed on at once.
            assertThrows(NullPointerException.class, () -> brokenConfig.generate(user()));
        });
    }
}

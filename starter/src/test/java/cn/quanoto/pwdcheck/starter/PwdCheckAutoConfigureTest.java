/*
 * Starts a fresh context for each run with ApplicationContextRunner, sometimes adding properties
 * under rivers100.pwd-check or an application configuration. It then asserts which beans exist and
 * how the resulting PwdCheckService judges passwords. A null user is passed because none of the
 * asserted cases depend on user data.
 */
package cn.quanoto.pwdcheck.starter;

import cn.quanoto.pwdcheck.core.cfg.PwdConfig;
import cn.quanoto.pwdcheck.core.service.PwdCheckService;
import cn.quanoto.pwdcheck.core.service.PwdGenerateService;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class PwdCheckAutoConfigureTest {

    /**
     * Finds the starter as an application does, through its AutoConfiguration.imports entry.
     */
    @Configuration
    @EnableAutoConfiguration
    static class Application {
    }

    /**
     * Supplies a disabled service of the application's own, which the last test expects to be the
     * only PwdCheckService in the context.
     */
    @Configuration
    static class OwnService {
        @Bean
        PwdCheckService ownCheckService() {
            PwdConfig config = new PwdConfig();
            config.setEnable(false);
            config.setCustom(new PwdConfig.PwdCfg());
            return new PwdCheckService(config);
        }
    }

    /**
     * The runner is immutable: withPropertyValues and withUserConfiguration return new runners, so
     * what one test adds never reaches another.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(Application.class);

    @Test
    void gradeDefaultsWithoutProperties() {
        runner.run(context -> {
            assertThat(context).hasSingleBean(PwdGenerateService.class);
            PwdCheckService service = context.getBean(PwdCheckService.class);
            // "qwe" is a 3-key run: allowed at the default grade, refused at grade 3.
            assertThatCode(() -> service.evalPwd("Xqwe#9Lm", null)).doesNotThrowAnyException();
            assertThatThrownBy(() -> service.evalPwd("Go#d9Pw", null)).hasMessage("密码长度不符合规则，应该在8~20之间");
        });
        // The kebab-case key binds to systemGrade, raising the grade to 3, where the 3-key run
        // "qwe" is refused.
        runner.withPropertyValues("rivers100.pwd-check.system-grade=3").run(context ->
                assertThatThrownBy(() -> context.getBean(PwdCheckService.class).evalPwd("Xqwe#9Lm", null))
                        .hasMessage("密码中包含键盘规则"));
    }

    @Test
    void customPropertiesReachTheService() {
        // Turning on only the length switch with a minimum of 10 makes a 9-character password
        // fail.
        runner.withPropertyValues("rivers100.pwd-check.custom.password-length=true",
                "rivers100.pwd-check.custom.min-length=10").run(context -> {
            PwdCheckService service = context.getBean(PwdCheckService.class);
            assertThatThrownBy(() -> service.evalPwd("Good#Pwd9", null)).hasMessage("密码长度不符合规则，应该在10~20之间");
            // The switches not given are off.
            assertThatCode(() -> service.evalPwd("qwertyuiop", null)).doesNotThrowAnyException();
        });
    }

    @Test
    void applicationServiceIsUsed() {
        runner.withUserConfiguration(OwnService.class).run(context -> {
            assertThat(context).hasSingleBean(PwdCheckService.class).hasBean("ownCheckService");
            // "a" passes because the application's own service has checking disabled.
            assertThatCode(() -> context.getBean(PwdCheckService.class).evalPwd("a", null)).doesNotThrowAnyException();
        });
    }
}

/*
 * Spring Boot binds the user.* properties onto a UserVo bean, and an ApplicationRunner takes that
 * bean along with the check and generate services from the context. The runner evaluates each
 * non-option argument, prints OK or the rule message, then prints one generated password.
 */
package cn.quanoto.pwdcheck.example;

import cn.quanoto.pwdcheck.core.service.PwdCheckService;
import cn.quanoto.pwdcheck.core.service.PwdGenerateService;
import cn.quanoto.pwdcheck.core.vo.UserVo;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * Checks each password given on the command line for the user bound from --user.* options, then
 * prints one generated password.
 */
@SpringBootApplication
public class PwdCheckExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(PwdCheckExampleApplication.class, args);
    }

    @Bean
    @ConfigurationProperties(prefix = "user")
    public UserVo user() {
        return new UserVo();
    }

    @Bean
    public ApplicationRunner check(PwdCheckService pwdCheckService, PwdGenerateService pwdGenerateService, UserVo user) {
        return args -> {
            // Only non-option arguments count as passwords, so the --user.* options are never
            // checked themselves.
            for (String password : args.getNonOptionArgs()) {
                try {
                    pwdCheckService.evalPwd(password, user);
                    System.out.println(password + ": OK");
                } catch (RuntimeException ex) {
                    System.out.println(password + ": " + ex.getMessage());
                }
            }
            // Generation runs once after all checks; an exception from it is not caught here and
            // propagates out of the runner.
            System.out.println("generated: " + pwdGenerateService.generate(user));
        };
    }
}

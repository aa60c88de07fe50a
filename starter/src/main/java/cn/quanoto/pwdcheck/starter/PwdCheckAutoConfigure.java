/*
 * Builds the password check and generate services from the bound properties, but only when the
 * application defines no bean of that type itself. initCheck copies the top-level properties onto
 * a PwdConfig by matching property names. It then copies the nested custom block onto a separate
 * PwdConfig.PwdCfg and attaches it. initGenerate wraps the resulting check service.
 */
package cn.quanoto.pwdcheck.starter;

import cn.quanoto.pwdcheck.core.cfg.PwdConfig;
import cn.quanoto.pwdcheck.core.service.PwdCheckService;
import cn.quanoto.pwdcheck.core.service.PwdGenerateService;

import org.springframework.beans.BeanUtils;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({PwdCheckProperties.class})
public class PwdCheckAutoConfigure {
    private final PwdCheckProperties properties;

    public PwdCheckAutoConfigure(PwdCheckProperties properties) {
        this.properties = properties;
    }

    @Bean
    @ConditionalOnMissingBean
    public PwdCheckService initCheck() {
        PwdConfig config = new PwdConfig();
        PwdConfig.PwdCfg pwdCfg = new PwdConfig.PwdCfg();
        // Copies each readable property onto a matching setter of config; the nested block is
        // copied on its own below onto pwdCfg, and setCustom then replaces whatever custom value
        // this copy set.
        BeanUtils.copyProperties(this.properties, config);
        // custom is null when no custom key is given; pwdCfg then stays empty and takes the grade
        // defaults.
        if (this.properties.getCustom() != null) {
            BeanUtils.copyProperties(this.properties.getCustom(), pwdCfg);
        }
        config.setCustom(pwdCfg);
        return new PwdCheckService(config);
    }

    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnBean({PwdCheckService.class})
    public PwdGenerateService initGenerate(PwdCheckService pwdCheckService) {
        return new PwdGenerateService(pwdCheckService);
    }
}

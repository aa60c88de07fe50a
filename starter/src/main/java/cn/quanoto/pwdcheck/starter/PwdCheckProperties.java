/*
 * Holds the password-check settings that Spring Boot binds from keys under rivers100.pwd-check,
 * with a nested PwdCfg for the custom block. Binding goes through the public setters, so keys such
 * as rivers100.pwd-check.system-grade=2 or rivers100.pwd-check.custom.min-length=8 land in
 * systemGrade and custom.minLength by relaxed name matching. Both classes also define value
 * equality, a hash consistent with it, and a string over every field.
 */
package cn.quanoto.pwdcheck.starter;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@ConfigurationProperties(prefix = "rivers100.pwd-check")
@Configuration
public class PwdCheckProperties {
    /**
     * Starts true, so leaving the key out keeps it on; only an explicit false changes it.
     */
    private boolean enable = true;
    /**
     * Primitive int, so an absent key leaves 0 rather than null, and that 0 cannot be told apart
     * from an explicit 0.
     */
    private int systemGrade;
    /**
     * Left null by binding when no custom.* key is present; the auto-configuration checks for that
     * null before copying.
     */
    private PwdCfg custom;

    public boolean isEnable() {
        return this.enable;
    }

    public int getSystemGrade() {
        return this.systemGrade;
    }

    public PwdCfg getCustom() {
        return this.custom;
    }

    public void setEnable(final boolean enable) {
        this.enable = enable;
    }

    public void setSystemGrade(final int systemGrade) {
        this.systemGrade = systemGrade;
    }

    /**
     * Stores the reference as given; equals and hashCode read it through getCustom, so later
     * changes to that PwdCfg change this object's equality and hash.
     */
    public void setCustom(final PwdCfg custom) {
        this.custom = custom;
    }

    /**
     * Compares enable and systemGrade first as primitives, then custom by value through
     * PwdCfg.equals, with two nulls counting as equal. canEqual is asked of the other object so
     * that a subclass overriding it can refuse equality from either side, which keeps the relation
     * symmetric.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PwdCheckProperties)) {
            return false;
        }
        PwdCheckProperties other = (PwdCheckProperties) o;
        // Short-circuits on the first mismatch; for example enable=true against enable=false
        // returns false without reading custom.
        if (!other.canEqual(this) || isEnable() != other.isEnable() || getSystemGrade() != other.getSystemGrade()) {
            return false;
        }
        Object this$custom = getCustom();
        Object other$custom = other.getCustom();
        // A null custom matches only another null custom; a non-null one never equals null,
        // because PwdCfg.equals rejects a null argument through its instanceof check.
        if (this$custom == null) {
            if (other$custom != null) {
                return false;
            }
            return true;
        } else if (!this$custom.equals(other$custom)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A subclass can override this to accept only its own type; because equals calls it on the
     * other object, either side can veto the match.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PwdCheckProperties;
    }

    /**
     * Folds each field into a running value with multiplier 59, booleans as 79 or 97 and a null
     * custom as 43, over the same fields equals compares, so equal objects hash alike. Example
     * with enable=true, systemGrade=2, custom=null: 59+79=138, 138*59+2=8144, 8144*59+43=480539.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = PRIME + (isEnable() ? 79 : 97);
        result = (result * PRIME) + getSystemGrade();
        Object $custom = getCustom();
        return (result * PRIME) + ($custom == null ? 43 : $custom.hashCode());
    }

    /**
     * Prints custom through PwdCfg.toString, so the nested settings show inline, or null when no
     * custom block was bound.
     */
    public String toString() {
        return "PwdCheckProperties(enable=" + isEnable() + ", systemGrade=" + getSystemGrade() + ", custom=" + getCustom() + ")";
    }

    /**
     * Mirrors the custom.* keys, one field per key. Boolean switches default to false, while the
     * Integer limits and the String and List values stay null when their key is absent, so a
     * consumer can tell an unset limit from a zero one.
     */
    public static class PwdCfg {
        /**
         * Field names map to kebab-case keys under custom, for example password-length=true, or
         * min-length=8 together with max-length=16.
         */
        private boolean passwordLength;
        private Integer minLength;
        private Integer maxLength;
        private boolean containDigit;
        private boolean containLetter;
        private boolean containLowerCase;
        private boolean containUpperCase;
        private boolean containSpecialChar;
        /**
         * Held as one String; nothing in this class splits it into characters or checks it against
         * containSpecialChar.
         */
        private String specialChars;
        private boolean horizontalKey;
        private Integer limitHorizontalNum;
        private boolean slopeKey;
        private Integer limitSlopeNum;
        private boolean logicKey;
        private Integer limitLogicNum;
        private boolean charSame;
        private Integer limitCharSameNum;
        /**
         * Binds from indexed keys such as excludes[0] or from one comma-separated value; the list
         * is stored and returned by reference, so edits made through the getter change this
         * object's equality and hash.
         */
        private List<String> excludes;
        /**
         * The explicit false matches the Java default; these four switches stay off unless their
         * key is set to true.
         */
        private boolean containAccount = false;
        private boolean containPhone = false;
        private boolean containPinyin = false;
        private boolean checkExpire = false;
        /**
         * Only an Integer; nothing in this class ties it to checkExpire or bounds its range.
         */
        private Integer expireMonth;

        public boolean isPasswordLength() {
            return this.passwordLength;
        }

        public Integer getMinLength() {
            return this.minLength;
        }

        public Integer getMaxLength() {
            return this.maxLength;
        }

        public boolean isContainDigit() {
            return this.containDigit;
        }

        public boolean isContainLetter() {
            return this.containLetter;
        }

        public boolean isContainLowerCase() {
            return this.containLowerCase;
        }

        public boolean isContainUpperCase() {
            return this.containUpperCase;
        }

        public boolean isContainSpecialChar() {
            return this.containSpecialChar;
        }

        public String getSpecialChars() {
            return this.specialChars;
        }

        public boolean isHorizontalKey() {
            return this.horizontalKey;
        }

        public Integer getLimitHorizontalNum() {
            return this.limitHorizontalNum;
        }

        public boolean isSlopeKey() {
            return this.slopeKey;
        }

        public Integer getLimitSlopeNum() {
            return this.limitSlopeNum;
        }

        public boolean isLogicKey() {
            return this.logicKey;
        }

        public Integer getLimitLogicNum() {
            return this.limitLogicNum;
        }

        public boolean isCharSame() {
            return this.charSame;
        }

        public Integer getLimitCharSameNum() {
            return this.limitCharSameNum;
        }

        public List<String> getExcludes() {
            return this.excludes;
        }

        public boolean isContainAccount() {
            return this.containAccount;
        }

        public boolean isContainPhone() {
            return this.containPhone;
        }

        public boolean isContainPinyin() {
            return this.containPinyin;
        }

        public boolean isCheckExpire() {
            return this.checkExpire;
        }

        public Integer getExpireMonth() {
            return this.expireMonth;
        }

        public void setPasswordLength(final boolean passwordLength) {
            this.passwordLength = passwordLength;
        }

        public void setMinLength(final Integer minLength) {
            this.minLength = minLength;
        }

        public void setMaxLength(final Integer maxLength) {
            this.maxLength = maxLength;
        }

        public void setContainDigit(final boolean containDigit) {
            this.containDigit = containDigit;
        }

        public void setContainLetter(final boolean containLetter) {
            this.containLetter = containLetter;
        }

        public void setContainLowerCase(final boolean containLowerCase) {
            this.containLowerCase = containLowerCase;
        }

        public void setContainUpperCase(final boolean containUpperCase) {
            this.containUpperCase = containUpperCase;
        }

        public void setContainSpecialChar(final boolean containSpecialChar) {
            this.containSpecialChar = containSpecialChar;
        }

        public void setSpecialChars(final String specialChars) {
            this.specialChars = specialChars;
        }

        public void setHorizontalKey(final boolean horizontalKey) {
            this.horizontalKey = horizontalKey;
        }

        public void setLimitHorizontalNum(final Integer limitHorizontalNum) {
            this.limitHorizontalNum = limitHorizontalNum;
        }

        public void setSlopeKey(final boolean slopeKey) {
            this.slopeKey = slopeKey;
        }

        public void setLimitSlopeNum(final Integer limitSlopeNum) {
            this.limitSlopeNum = limitSlopeNum;
        }

        public void setLogicKey(final boolean logicKey) {
            this.logicKey = logicKey;
        }

        public void setLimitLogicNum(final Integer limitLogicNum) {
            this.limitLogicNum = limitLogicNum;
        }

        public void setCharSame(final boolean charSame) {
            this.charSame = charSame;
        }

        public void setLimitCharSameNum(final Integer limitCharSameNum) {
            this.limitCharSameNum = limitCharSameNum;
        }

        public void setExcludes(final List<String> excludes) {
            this.excludes = excludes;
        }

        public void setContainAccount(final boolean containAccount) {
            this.containAccount = containAccount;
        }

        public void setContainPhone(final boolean containPhone) {
            this.containPhone = containPhone;
        }

        public void setContainPinyin(final boolean containPinyin) {
            this.containPinyin = containPinyin;
        }

        public void setCheckExpire(final boolean checkExpire) {
            this.checkExpire = checkExpire;
        }

        public void setExpireMonth(final Integer expireMonth) {
            this.expireMonth = expireMonth;
        }

        /**
         * Tests all fourteen boolean switches in one expression first, so any differing switch
         * returns false before the boxed fields are read. The nine nullable fields follow one by
         * one, each compared by value, with null equal only to null.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof PwdCfg)) {
                return false;
            }
            PwdCfg other = (PwdCfg) o;
            if (!other.canEqual(this) || isPasswordLength() != other.isPasswordLength() || isContainDigit() != other.isContainDigit() || isContainLetter() != other.isContainLetter() || isContainLowerCase() != other.isContainLowerCase() || isContainUpperCase() != other.isContainUpperCase() || isContainSpecialChar() != other.isContainSpecialChar() || isHorizontalKey() != other.isHorizontalKey() || isSlopeKey() != other.isSlopeKey() || isLogicKey() != other.isLogicKey() || isCharSame() != other.isCharSame() || isContainAccount() != other.isContainAccount() || isContainPhone() != other.isContainPhone() || isContainPinyin() != other.isContainPinyin() || isCheckExpire() != other.isCheckExpire()) {
                return false;
            }
            // Integer values are compared with equals, not ==, so two separately bound values of
            // 200 still match; == would compare references outside the small cached range.
            Object this$minLength = getMinLength();
            Object other$minLength = other.getMinLength();
            if (this$minLength == null) {
                if (other$minLength != null) {
                    return false;
                }
            } else if (!this$minLength.equals(other$minLength)) {
                return false;
            }
            Object this$maxLength = getMaxLength();
            Object other$maxLength = other.getMaxLength();
            if (this$maxLength == null) {
                if (other$maxLength != null) {
                    return false;
                }
            } else if (!this$maxLength.equals(other$maxLength)) {
                return false;
            }
            Object this$limitHorizontalNum = getLimitHorizontalNum();
            Object other$limitHorizontalNum = other.getLimitHorizontalNum();
            if (this$limitHorizontalNum == null) {
                if (other$limitHorizontalNum != null) {
                    return false;
                }
            } else if (!this$limitHorizontalNum.equals(other$limitHorizontalNum)) {
                return false;
            }
            Object this$limitSlopeNum = getLimitSlopeNum();
            Object other$limitSlopeNum = other.getLimitSlopeNum();
            if (this$limitSlopeNum == null) {
                if (other$limitSlopeNum != null) {
                    return false;
                }
            } else if (!this$limitSlopeNum.equals(other$limitSlopeNum)) {
                return false;
            }
            Object this$limitLogicNum = getLimitLogicNum();
            Object other$limitLogicNum = other.getLimitLogicNum();
            if (this$limitLogicNum == null) {
                if (other$limitLogicNum != null) {
                    return false;
                }
            } else if (!this$limitLogicNum.equals(other$limitLogicNum)) {
                return false;
            }
            Object this$limitCharSameNum = getLimitCharSameNum();
            Object other$limitCharSameNum = other.getLimitCharSameNum();
            if (this$limitCharSameNum == null) {
                if (other$limitCharSameNum != null) {
                    return false;
                }
            } else if (!this$limitCharSameNum.equals(other$limitCharSameNum)) {
                return false;
            }
            Object this$expireMonth = getExpireMonth();
            Object other$expireMonth = other.getExpireMonth();
            if (this$expireMonth == null) {
                if (other$expireMonth != null) {
                    return false;
                }
            } else if (!this$expireMonth.equals(other$expireMonth)) {
                return false;
            }
            Object this$specialChars = getSpecialChars();
            Object other$specialChars = other.getSpecialChars();
            if (this$specialChars == null) {
                if (other$specialChars != null) {
                    return false;
                }
            } else if (!this$specialChars.equals(other$specialChars)) {
                return false;
            }
            // List equality compares elements in order, so [a, b] and [b, a] differ; this last
            // field decides the final result directly.
            Object this$excludes = getExcludes();
            Object other$excludes = other.getExcludes();
            if (this$excludes == null) {
                if (other$excludes != null) {
                    return false;
                }
                return true;
            } else if (!this$excludes.equals(other$excludes)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Called on the other object from equals, so a subclass that overrides it can decline
         * equality with plain PwdCfg instances.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof PwdCfg;
        }

        /**
         * Combines the same set of fields that equals uses, so equal settings hash alike; the
         * running int may overflow and wrap, which Java defines and which keeps that rule intact.
         */
        public int hashCode() {
            int PRIME = 59;
            int result = PRIME + (isPasswordLength() ? 79 : 97);
            result = (((((((((((((((result * PRIME) + (isContainDigit() ? 79 : 97)) * PRIME) + (isContainLetter() ? 79 : 97)) * PRIME) + (isContainLowerCase() ? 79 : 97)) * PRIME) + (isContainUpperCase() ? 79 : 97)) * PRIME) + (isContainSpecialChar() ? 79 : 97)) * PRIME) + (isHorizontalKey() ? 79 : 97)) * PRIME) + (isSlopeKey() ? 79 : 97)) * PRIME) + (isLogicKey() ? 79 : 97);
            result = (((((((((result * PRIME) + (isCharSame() ? 79 : 97)) * PRIME) + (isContainAccount() ? 79 : 97)) * PRIME) + (isContainPhone() ? 79 : 97)) * PRIME) + (isContainPinyin() ? 79 : 97)) * PRIME) + (isCheckExpire() ? 79 : 97);
            // Boxed and reference fields add 43 when null and their own hash otherwise;
            // Integer.hashCode is the int value itself, so minLength=8 adds exactly 8 after the
            // multiply.
            Object $minLength = getMinLength();
            result = (result * PRIME) + ($minLength == null ? 43 : $minLength.hashCode());
            Object $maxLength = getMaxLength();
            result = (result * PRIME) + ($maxLength == null ? 43 : $maxLength.hashCode());
            Object $limitHorizontalNum = getLimitHorizontalNum();
            result = (result * PRIME) + ($limitHorizontalNum == null ? 43 : $limitHorizontalNum.hashCode());
            Object $limitSlopeNum = getLimitSlopeNum();
            result = (result * PRIME) + ($limitSlopeNum == null ? 43 : $limitSlopeNum.hashCode());
            Object $limitLogicNum = getLimitLogicNum();
            result = (result * PRIME) + ($limitLogicNum == null ? 43 : $limitLogicNum.hashCode());
            Object $limitCharSameNum = getLimitCharSameNum();
            result = (result * PRIME) + ($limitCharSameNum == null ? 43 : $limitCharSameNum.hashCode());
            Object $expireMonth = getExpireMonth();
            result = (result * PRIME) + ($expireMonth == null ? 43 : $expireMonth.hashCode());
            Object $specialChars = getSpecialChars();
            result = (result * PRIME) + ($specialChars == null ? 43 : $specialChars.hashCode());
            // A List's hashCode depends on element order, in line with the order-sensitive equals
            // above.
            Object $excludes = getExcludes();
            return (result * PRIME) + ($excludes == null ? 43 : $excludes.hashCode());
        }

        /**
         * Lists every field by name, printing null for unset Integers, specialChars and excludes,
         * and rendering excludes through the list's own toString.
         */
        public String toString() {
            return "PwdCheckProperties.PwdCfg(passwordLength=" + isPasswordLength() + ", minLength=" + getMinLength() + ", maxLength=" + getMaxLength() + ", containDigit=" + isContainDigit() + ", containLetter=" + isContainLetter() + ", containLowerCase=" + isContainLowerCase() + ", containUpperCase=" + isContainUpperCase() + ", containSpecialChar=" + isContainSpecialChar() + ", specialChars=" + getSpecialChars() + ", horizontalKey=" + isHorizontalKey() + ", limitHorizontalNum=" + getLimitHorizontalNum() + ", slopeKey=" + isSlopeKey() + ", limitSlopeNum=" + getLimitSlopeNum() + ", logicKey=" + isLogicKey() + ", limitLogicNum=" + getLimitLogicNum() + ", charSame=" + isCharSame() + ", limitCharSameNum=" + getLimitCharSameNum() + ", excludes=" + getExcludes() + ", containAccount=" + isContainAccount() + ", containPhone=" + isContainPhone() + ", containPinyin=" + isContainPinyin() + ", checkExpire=" + isCheckExpire() + ", expireMonth=" + getExpireMonth() + ")";
        }
    }
}

/*
 * Serializable referral details with private fields and getters only, so values arrive only
 * through deserialization or reflection.
 */
package co.go.ralterix.model;

import java.io.Serializable;

public class ReferralCode implements Serializable {

    private String referral_code;
    private String referral_link;

    private boolean is_referred;
    private String referral_credits;
    private String max_credits;

    public String getReferral_code() {
        return referral_code;
    }

    public String getReferral_link() {
        return referral_link;
    }

    /**
     * The accessor is_referred shares its field's name instead of following a get or is prefix.
     */
    public boolean is_referred() {
        return is_referred;
    }

    public String getReferral_credits() {
        return referral_credits;
    }

    public String getMax_credits() {
        return max_credits;
    }

}

package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * Authorised EPC account (accounts/auth-detail): the account name.
 */
public class EpcAccountsAuthDetail implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

package app.service2;

import java.util.List;

import app.model.ClientProfile;

/**
 * Looks branches up in the branch list. A branch carries its code where a profile carries the
 * first name.
 */
public class SecurityLoader {

    public ClientProfile findByCode(List<ClientProfile> branches, String code) {
        if (branches != null) {
            for (ClientProfile branch : branches) {
                if (code.equals(branch.getFirstName())) {
                    return branch;
                }
            }
        }
        return null;
    }
}

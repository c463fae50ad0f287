package app.service2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.model.ClientProfile;
import app.transfer.ResourceMessageException;

/**
 * Looks branches up in the branch list. A branch carries its code where a profile carries the
 * first name, its name as the last name, its address as the birth date, its ATM count as the
 * email and its auto center as the address.
 */
public class SecurityLoader extends StoreService {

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

    /**
     * The branches kept in the branches table.
     */
    public ArrayList<ClientProfile> getBranches() throws ResourceMessageException {
        ArrayList<ClientProfile> branches = new ArrayList<>();
        Cursor cursor = store.query("select * from branches", null);
        try {
            while (cursor.moveToNext()) {
                ClientProfile branch = new ClientProfile();
                branch.setFirstName(cursor.getString(cursor.getColumnIndexOrThrow("branch_code")));
                branch.setLastName(cursor.getString(cursor.getColumnIndexOrThrow("branch_name")));
                branch.setBirthDate(cursor.getString(cursor.getColumnIndexOrThrow("branch_addr")));
                branch.setLatitude(cursor.getString(cursor.getColumnIndexOrThrow("branch_lat")));
                branch.setLongitude(cursor.getString(cursor.getColumnIndexOrThrow("branch_long")));
                branch.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("branch_atm_count")));
                branch.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("branch_auto_center")));
                branches.add(branch);
            }
        } finally {
            cursor.close();
        }
        return branches;
    }
}

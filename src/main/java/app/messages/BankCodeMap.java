/*
 * Maps fixed six-character keys to short code strings and falls back to the input itself when
 * there is no mapping. lookupBankCode rebuilds the whole table and then looks the key up exactly,
 * so the table holds nothing between calls that matters.
 */
package app.messages;

import java.util.Hashtable;

public class BankCodeMap {
    /**
     * Reassigned to a fresh Hashtable on every lookup and read only after initBankCodes fills it.
     */
    private static Hashtable<String, String> bankCodes;

    // Returns the code mapped to the given card prefix, or the input itself when none is mapped.
    public static String lookupBankCode(String password) {
        // Rebuilding first means the table is never null here, at the cost of 46 put calls per
        // lookup.
        initBankCodes();
        // Matching is exact, so a longer input such as a full number finds nothing and comes back
        // unchanged. A null argument makes Hashtable.get throw NullPointerException.
        String encoded = bankCodes.get(password);
        if (encoded != null && !encoded.equals("")) {
            return encoded;
        }
        return password;
    }

    /**
     * Several keys share one value, so a value cannot be traced back to a single key.
     */
    private static void initBankCodes() {
        bankCodes = new Hashtable<>();
        bankCodes.put("603799", "017bin");
        bankCodes.put("628157", "051bin");
        bankCodes.put("639347", "057bin");
        bankCodes.put("502229", "057bin");
        bankCodes.put("606373", "060bin");
        bankCodes.put("502806", "061bin");
        bankCodes.put("504706", "061bin");
        bankCodes.put("704706", "061bin");
        bankCodes.put("936450", "050bin");
        bankCodes.put("502908", "022bin");
        bankCodes.put("636214", "062bin");
        bankCodes.put("502938", "066bin");
        bankCodes.put("627381", "063bin");
        bankCodes.put("603770", "016bin");
        bankCodes.put("639217", "016bin");
        bankCodes.put("505416", "064bin");
        bankCodes.put("636949", "065bin");
        bankCodes.put("505785", "069bin");
        bankCodes.put("636795", "010bin");
        bankCodes.put("610433", "012bin");
        bankCodes.put("622106", "054bin");
        bankCodes.put("822106", "054bin");
        bankCodes.put("627353", "018bin");
        bankCodes.put("585983", "018bin");
        bankCodes.put("589210", "015bin");
        bankCodes.put("627760", "021bin");
        bankCodes.put("608551", "021bin");
        bankCodes.put("589463", "013bin");
        bankCodes.put("789463", "013bin");
        bankCodes.put("628023", "014bin");
        bankCodes.put("627412", "055bin");
        bankCodes.put("627961", "011bin");
        bankCodes.put("627488", "053bin");
        bankCodes.put("621986", "056bin");
        bankCodes.put("627648", "020bin");
        bankCodes.put("603769", "019bin");
        bankCodes.put("639607", "058bin");
        bankCodes.put("639346", "059bin");
        bankCodes.put("504172", "070bin");
        bankCodes.put("505801", "073bin");
        bankCodes.put("639599", "052bin");
        bankCodes.put("507677", "080bin");
        bankCodes.put("581874", "095bin");
        bankCodes.put("505809", "078bin");
        bankCodes.put("585947", "078bin");
        bankCodes.put("606256", "075bin");
    }
}

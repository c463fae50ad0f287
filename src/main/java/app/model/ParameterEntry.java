/*
 * Groups a key, a CryptoParameterType and a map of string values. Unlike most classes here it does
 * not implement Serializable. The map is stored by reference, and type stays null until setType is
 * called.
 */
package app.model;

import java.util.Map;

public class ParameterEntry {

    private String key;
    private CryptoParameterType type;
    private Map<String, String> values;

    public CryptoParameterType getType() {
        return type;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public String getKey() {
        return key;
    }

    public void setType(CryptoParameterType type) {
        this.type = type;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

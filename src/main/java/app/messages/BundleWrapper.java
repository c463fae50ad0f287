/*
 * Holds one Bundle created in the constructor and exposes only keyed String and Serializable get
 * and put plus remove; getters return null for absent keys.
 */
package app.messages;

import android.os.Bundle;

import java.io.Serializable;

public class BundleWrapper {

    private Bundle bundle;

    public BundleWrapper() {
        bundle = new Bundle();
    }

    public Serializable getSerializable(String key) {
        return bundle.getSerializable(key);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public void putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
    }

    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    public void remove(String key) {
        bundle.remove(key);
    }
}

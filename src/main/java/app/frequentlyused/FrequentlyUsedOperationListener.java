/*
 * Callback contract for the frequently-used list: a row tap passes the item's code, title,
 * description and type, and a delete tap passes only its code.
 */
package app.frequentlyused;

import app.expandlist.ItemListener;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;

public interface FrequentlyUsedOperationListener extends ItemListener {
    void onItemClicked(String code, String title, String description, FrequentlyUsedType itemType);
    void onItemDeleteClicked(String code);
}

/*
 * Abstract base requiring a display name, a description and a CodedItem category.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.CodedItem;

public abstract class ProductBase {
    public abstract String getDisplayName();

    public abstract String getDescription();

    public abstract CodedItem getCategory();
}

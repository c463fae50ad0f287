package app.internetpackage;

import app.model.InternetPackage;

/**
 * Told which package the user chose to buy from the package list.
 */
public interface InternetPackageOperationListener {

    void buyPackage(InternetPackage internetPackage);
}

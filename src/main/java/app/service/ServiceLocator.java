/*
 * Hands out one shared instance of each service type through static getters, creating each
 * instance on first request. Every getter checks its own static field, builds the service with its
 * no-argument constructor when the field is null, stores it and returns it, so all callers share
 * whatever state that instance keeps. No getter calls another, so they can be used in any order.
 * The getter names follow a store scheme that differs from the returned types, so the return type
 * is what tells a caller which service it gets.
 */
package app.service;

import app.service2.AccountService;
import app.service2.AlertService;
import app.service2.BranchService;
import app.service2.FavoriteService;
import app.service2.NotificationService;
import app.service2.OperationController;
import app.service2.OrderService;
import app.service2.PaidBillStore;
import app.service2.PortfolioService;
import app.service2.ReminderService;
import app.service2.SecurityLoader;
import app.service2.SettingsService;
import app.service2.WatchlistService;

/**
 * Holds one lazily created instance per service and returns the same instance on every later call.
 * Nothing in this class clears a field once it is set, so any state a service holds lasts as long
 * as the class is loaded.
 */
public class ServiceLocator {

    // Services
    private static PortfolioService portfolioService;
    /**
     * Each field stays null until its own getter first runs; this one is only reached through
     * getUnpaidBillStore near the end of the class.
     */
    private static OrderService orderService;
    private static SecurityLoader securityLoader;
    private static WatchlistService watchlistService;
    private static AlertService alertService;
    private static FavoriteService favoriteService;
    private static SettingsService settingsService;
    private static NotificationService notificationService;
    private static AccountService accountService;
    private static BranchService branchService;
    private static ReminderService reminderService;
    private static OperationController operationController;
    private static PaidBillStore paidBillStore;

    /**
     * Returns the PortfolioService; the null check is the only trigger for construction, so a
     * later call never builds a second instance.
     */
    public static PortfolioService getAccountStore() {
        if (portfolioService == null) {
            portfolioService = new PortfolioService();
        }
        return portfolioService;
    }

    public static SecurityLoader getBranchStore() {
        if (securityLoader == null) {
            securityLoader = new SecurityLoader();
        }
        return securityLoader;
    }

    public static WatchlistService getCardStore() {
        if (watchlistService == null) {
            watchlistService = new WatchlistService();
        }
        return watchlistService;
    }

    public static AlertService getChargeListStore() {
        if (alertService == null) {
            alertService = new AlertService();
        }
        return alertService;
    }

    public static FavoriteService getFavoriteStore() {
        if (favoriteService == null) {
            favoriteService = new FavoriteService();
        }
        return favoriteService;
    }

    /**
     * Callers asking for the session key store receive the SettingsService instance.
     */
    public static SettingsService getSessionKeyStore() {
        if (settingsService == null) {
            settingsService = new SettingsService();
        }
        return settingsService;
    }

    public static NotificationService getTransferHistoryStore() {
        if (notificationService == null) {
            notificationService = new NotificationService();
        }
        return notificationService;
    }

    public static AccountService getSmsRecordStore() {
        if (accountService == null) {
            accountService = new AccountService();
        }
        return accountService;
    }

    public static BranchService getCustomerStore() {
        if (branchService == null) {
            branchService = new BranchService();
        }
        return branchService;
    }

    public static ReminderService getInsuranceStore() {
        if (reminderService == null) {
            reminderService = new ReminderService();
        }
        return reminderService;
    }

    public static OperationController getLoanSummaryStore() {
        if (operationController == null) {
            operationController = new OperationController();
        }
        return operationController;
    }

    /**
     * Returns the OrderService held in the field declared near the top; PaidBillStore is supplied
     * by getBillStore below instead.
     */
    public static OrderService getUnpaidBillStore() {
        if (orderService ==null){
            orderService = new OrderService();
        }
        return orderService;
    }


    /**
     * Built the same lazy way; PaidBillStore is the only returned type here whose name ends in
     * Store.
     */
    public static PaidBillStore getBillStore() {
        if (paidBillStore == null) {
            paidBillStore = new PaidBillStore();
        }
        return paidBillStore;
    }
}

/*
 * Keeps a session's banking state in memory and mirrors changes to the stores reached through
 * ServiceLocator. It holds the customer's account container, transfer sources, favorites,
 * recipient links built from loan summaries, a transfer-history cache, limits, cheque-book routes
 * and several lookup lists. Most mutators pair an in-memory change with a store write (saveAll,
 * setAccounts, saveLimitsAll, saveCacheAll), while loadAll and loadFromStore read the stores back
 * into the fields. The constructor calls initialize, which gives the main collections and the
 * account container empty values so lookups work before any load. Fields it leaves out, such as
 * ftTypes or descriptions, stay null until set, and clearAll empties the stores but leaves every
 * field as it is.
 */
package app.model;

import android.text.TextUtils;

import errors.ServiceException;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.rest.model.response.AccOpeningConfig;
import com.valvirix.mobilebank.rest.model.response.ChequeDiscardReasonParams;
import com.valvirix.mobilebank.rest.model.response.FTTypeListResponse;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransferData implements Serializable {
    /**
     * Transfer history keyed by transaction id; the LinkedHashMap keeps insertion order, and the
     * sorted getters re-sort copies of it by TransferRecord's own ordering.
     */
    private Map<String, TransferRecord> cache;
    private List<String> registeredKeys;
    /**
     * Replaced by reference in setSources and loadAll, but copied into a fresh list in
     * setSourcesAndSave.
     */
    private List<TransferSource> sources;
    /**
     * Only ever assigned a list created in this class, so a list given to setFavorites is copied,
     * not kept, while getFavorites hands out this live list itself.
     */
    private List<AccountInfo> favorites;
    private List<String> secondaryStrings;
    private List<FTTypeListResponse> ftTypes;
    private List<AccountLink> recipients;
    private List<ChequeBookParams> routes;
    private List<StandingOrder> standingOrders;
    /**
     * Like favorites, rebuilt as a new list on every replace, so the caller's list is never
     * aliased.
     */
    private List<KeyValuePair> limits;
    private AccOpeningConfig config;
    private List<String> hiddenKeys;
    private List<String> blockedIds;
    private String lastKey;
    private String lastId;
    /**
     * Replaced whole by loadPrimaryAccount, saveAll and setAccounts; the account lookups below use
     * it without a null check, and initialize supplies an empty container so they work before
     * loading.
     */
    private CustomerAccounts accountGroups;
    private MessageLists selectedType;
    private List<TransferDescriptionResponse> other;
    private List<TransferDescriptionResponse> bulk;
    private List<TransferDescriptionResponse> descriptions;
    private List<ChequeDiscardReasonParams> discardReasons;
    /**
     * The destination picked for a transfer to one's own account; nothing selects one in this
     * version, so such a transfer goes with an empty destination name.
     */
    private PaymentInfo selectedPaymentInfo;
    public TransferData() {
        initialize();
    }

    /**
     * Gives the same list object to every route whose book id and account number both match the
     * given route, ignoring case; stored routes need non-null book ids and accounts for the
     * comparison to run.
     */
    private void updatePages(ChequeBookParams route, List<ChequeData> list) {
        for (ChequeBookParams r : routes) {
            if (r.getBookId().equalsIgnoreCase(route.getBookId()) && r.getAccount().getAccountNo().equalsIgnoreCase(route.getAccount().getAccountNo())) r.setCheques(list);
        }

    }

    /**
     * Creates a new empty list rather than clearing the old one, so a list handed out earlier by
     * getFavorites keeps its old contents.
     */
    private void initFavorites() {
        favorites = new ArrayList<>();
    }

    /**
     * Copies the items into a new list, so later changes to the caller's list do not reach the
     * stored limits.
     */
    private void replaceLimits(List<KeyValuePair> items) {
        limits = new ArrayList<>();
        limits.addAll(items);
    }

    /**
     * Discards the current recipients and wraps each loan summary in a new AccountLink, keeping
     * the input order.
     */
    private void rebuildRecipients(List<LoanSummaryItem> loans) {
        recipients = new ArrayList<>();
        for (LoanSummaryItem l : loans) addRecipient(l, recipients);
    }

    // true when a cached record already has the same four key values
    private Boolean containsEquivalent(TransferRecord record) {
        // Works on a snapshot of the values and answers false at once for an empty cache. Cached
        // records need all four values non-null; the incoming record's values may be null and then
        // simply fail to match.
        List<TransferRecord> cached = new ArrayList<>(cache.values());
        if (cached.size() < 1) return false;
        // Example: a cached record with source A, destination B, amount 100 and date D blocks a
        // new record carrying those same four values, even when its transaction id differs.
        for (TransferRecord rec : cached) {
            if (
                		rec.getSourceName().equals(record.getSourceName())
                    && rec.getDestinationName().equals(record.getDestinationName())
                    && rec.getAmount().equals(record.getAmount())
                    // the record's date is kept in the sourceIban slot
                    && rec.getSourceIban().equals(record.getSourceIban())
                ) return true;
        }
        return false;
    }

    private void setStandingOrders(List<StandingOrder> orders) {
        standingOrders = new ArrayList<>();
        // The caller's list is what gets kept, so later changes to it show here.
        standingOrders = orders;
    }

    /**
     * Starts a new map and filters through putCacheItems, so duplicates inside cacheList are
     * dropped too: of two equivalent records, the second is skipped.
     */
    private void loadCache(List<TransferRecord> cacheList) {
        cache = new LinkedHashMap<>();
        putCacheItems(cacheList);
    }

    private void setAccountGroups(CustomerAccounts accountGroups) {
        this.accountGroups = accountGroups;
    }

    /**
     * Matches on branch name, ignoring case, and overwrites number, holder and type on every
     * match, so several favorites sharing a branch name all take the new values.
     */
    private void updateFavorite(AccountInfo favorite) {
        for (AccountInfo fav : favorites) {
            if (fav.getBranchName().equalsIgnoreCase(favorite.getBranchName())) {
                fav.setAccountNo(favorite.getAccountNo());
                fav.setHolderName(favorite.getHolder());
                fav.setAccountType(favorite.getAccountTypeCode());
            }
        }

    }

    private void persistFavorite(AccountInfo favorite) throws ServiceException, ResourceMessageException {
    		ServiceLocator.getFavoriteStore().update(favorite);
    }

    private void addRecipient(LoanSummaryItem loan, List<AccountLink> recipients) {
        final AccountLink link = new AccountLink();
        link.setAccount(loan);
        recipients.add(link);
    }

    /**
     * Replaces the container with the stored customer data, fills it with all stored accounts,
     * then makes the first account flagged primary the default; if none is flagged, the default
     * stays as the loaded container has it.
     */
    private void loadPrimaryAccount() throws ServiceException {
        setAccountGroups(ServiceLocator.getCustomerStore().load());
        accountGroups.setAccounts(ServiceLocator.getAccountStore().getAll());
        for (Account account : accountGroups.getAllAccounts()) {
            if (account.isPrimary()) {
                getAccountsContainer().setDefaultAccount(account);
                break;
            }
        }
    }

    /**
     * Removes the favorite with this id from the favorite store.
     */
    private void saveFavoriteId(String id) throws ServiceException, ResourceMessageException {
    		ServiceLocator.getFavoriteStore().delete(id);
    }

    /**
     * A null or empty username is not written to the store.
     */
    private void saveSelection(String username) throws ResourceMessageException {
        if (TextUtils.isEmpty(username)) return;
        ServiceLocator.getCustomerStore().saveLastLogin(username);
    }

    private void clearFavorites() throws ResourceMessageException {
    		ServiceLocator.getFavoriteStore().deleteAll();
    }

    private void saveAccounts(List<Account> accounts) throws ServiceException, ResourceMessageException {
    		ServiceLocator.getAccountStore().saveAll(accounts);
    }

    private void saveSources(List<TransferSource> sources) throws ServiceException, ResourceMessageException {
    		ServiceLocator.getCardStore().saveAll(sources);
    }

    /**
     * Skips the store write when there is no account container; the uid itself is not checked.
     */
    private void saveAccountKey(String uid) throws ServiceException, ResourceMessageException {
        if (this.accountGroups == null) return;
        
    		ServiceLocator.getCustomerStore().saveCustomerCode(uid);
    }

    private void saveSelectedType(MessageLists mode) throws ResourceMessageException {
    		ServiceLocator.getChargeListStore().save(mode);
    }

    /**
     * The store's save result picks the in-memory path, as addOrUpdateFavorite shows below.
     */
    private void saveFavorite(AccountInfo favorite) throws ServiceException, ResourceMessageException {
        final boolean saved = isSaved(favorite);

        addOrUpdateFavorite(favorite, saved);
    }

    private void saveLimits(List<KeyValuePair> items) throws ResourceMessageException {
    		ServiceLocator.getInsuranceStore().saveAll(items);
    }

    private boolean isSaved(AccountInfo favorite) throws ServiceException, ResourceMessageException {
        return ServiceLocator.getFavoriteStore().save(favorite);
    }

    private void saveRecipients(List<LoanSummaryItem> loans) throws ServiceException, ResourceMessageException {
    		ServiceLocator.getLoanSummaryStore().processAll(loans);
    }

    /**
     * True appends the favorite to the list; false instead updates the existing entries that share
     * its branch name, so no second copy is added.
     */
    private void addOrUpdateFavorite(AccountInfo favorite, boolean notFound) {
        if (notFound) {
            favorites.add(favorite);
        } else {
            updateFavorite(favorite);
        }
    }

    private void saveStatuses(List<TransferRecord> items) throws ServiceException, ResourceMessageException {
    		ServiceLocator.getTransferHistoryStore().saveAll(items);
    }

    /**
     * Stores the record together with the connection type AppState reports at the moment of the
     * call.
     */
    private void saveTransfer(TransferRecord item) throws ServiceException, ResourceMessageException {
    		ServiceLocator.getTransferHistoryStore().save(item, AppState.getConnectionType());
    }

    /**
     * A null group is not sent to the store.
     */
    private void saveGroup(CustomerAccounts group) throws ServiceException, ResourceMessageException {
        if (group == null) return;
        
    		ServiceLocator.getCustomerStore().save(group);
    }

    /**
     * An item whose four key values match a cached record is skipped even when its id is new;
     * otherwise put adds it or replaces any entry with the same transaction id.
     */
    private void putCacheItems(List<TransferRecord> items) {
        for (TransferRecord item : items) {
            if (!containsEquivalent(item)) {
                cache.put(item.getTransactionId(), item);
            }
        }

    }

    /**
     * The caller's list is the one kept, so updateRoute later changes routes inside it.
     */
    private void setRoutes(List<ChequeBookParams> items) {
        this.routes = new ArrayList<>();
        this.routes = items;
    }

    public PaymentInfo getSelectedPaymentInfo() {
        return selectedPaymentInfo;
    }

    public List<TransferDescriptionResponse> getBulkDescriptions() {
        return bulk;
    }

    public List<AccountInfo> getFavorites() {
        return favorites;
    }

    /**
     * Copies the items into a fresh list; a null argument fails in addAll.
     */
    public void setFavorites(List<AccountInfo> items) {
        initFavorites();
        favorites.addAll(items);
    }

    public void setFtTypes(List<FTTypeListResponse> list) {
        ftTypes = list;
    }

    /**
     * A null type returns the live favorites list itself, and any other type a new filtered list,
     * so only the null case lets a caller change favorites through the result.
     */
    public List<AccountInfo> getFavoritesByType(FrequentlyUsedType type) {
        if (type == null) return favorites;

        List<AccountInfo> result = new ArrayList<AccountInfo>();
        for (AccountInfo favorite : favorites) {
            if (favorite.getAccountTypeCode().equals(type)) result.add(favorite);
        }
        
        return result;
    }

    /**
     * Empties each store in turn, runs a batch on the loan summary store instead of clearing it,
     * and finally logs out through AppPreferences. In-memory fields keep their contents unless
     * initialize is called.
     */
    public void clearAll() {
        ServiceLocator.getSessionKeyStore().clear();
        ServiceLocator.getSessionKeyStore().reset();
        ServiceLocator.getSessionKeyStore().clear();
        ServiceLocator.getCustomerStore().clear();
        ServiceLocator.getAccountStore().clear();
        ServiceLocator.getCardStore().clear();

        ServiceLocator.getLoanSummaryStore().runBatch();
        ServiceLocator.getFavoriteStore().clear();
        ServiceLocator.getTransferHistoryStore().clear();
        ServiceLocator.getInsuranceStore().clear();
        ServiceLocator.getSmsRecordStore().clear();

        ServiceLocator.getUnpaidBillStore().clear();
        ServiceLocator.getChargeListStore().clear();

        AppPreferences.logout();
    }

    public List<FTTypeListResponse> getFtTypes() {
        return ftTypes;
    }

    public void setRegistered(List<String> items) {
        registeredKeys = items;
    }

    public AccOpeningConfig getConfig() {
        return config;
    }

    public void setHiddenKeys(List<String> items) {
        hiddenKeys = items;
    }

    public List<String> getBlockedIds() {
        return blockedIds;
    }

    public List<AccountLink> getRecipients() {
        return recipients;
    }

    public void setLastKeyValue(String id) {
        lastKey = id;
    }

    public void setLastIdValue(String id) {
        lastId = id;
    }

    public void setStrings(List<String> items) {
        secondaryStrings = items;
    }

    /**
     * Compares the argument with each account's name, ignoring case; null or empty returns null
     * without scanning.
     */
    public Account findAccountByCode(String uid) {
        if (TextUtils.isEmpty(uid)) return null;
        
        for (Account acc : accountGroups.getAllAccounts()) {
            if (acc.getName().equalsIgnoreCase(uid)) return acc;
        }
        
        return null;
    }

    /**
     * Reads favorites from the store without touching the in-memory favorites list.
     */
    public List<AccountInfo> loadFavoritesFromServer() throws ServiceException {
        return ServiceLocator.getFavoriteStore().findAll();
    }

    public void syncOfflineFrequentlyUsedItems() throws ResourceMessageException {
        ServiceLocator.getFavoriteStore().deleteOffline();
    }

    /**
     * Matches account numbers, ignoring case; a null number matches nothing, since
     * equalsIgnoreCase(null) is false.
     */
    public Account findAccountByName(String number) {
        for (Account acc : accountGroups.getAllAccounts()) {
            if (acc.getAccountNo().equalsIgnoreCase(number)) return acc;
        }
        
        return null;
    }

    /**
     * Builds one IbanSource from each account's status text, skipping accounts whose status is
     * null or empty; the order follows getAllAccounts.
     */
    public List<IbanSource> buildSourceList() {
        final List<IbanSource> result = new ArrayList<>();
        for (Account acc : accountGroups.getAllAccounts()) {
            if (!TextUtils.isEmpty(acc.getStatus())) {
                result.add(new IbanSource(acc.getStatus()));
            }
        }

        return result;
    }

    /**
     * Finds the summary by currency code, then copies balance, available balance and credit limit
     * onto the first account with the same number; an unknown currency or number changes nothing.
     */
    public void updateAccount(Account acc) {
        if (this.accountGroups.getAccountsByCode().containsKey(acc.getCurrency().getCode())) {
            AccountSummary accounts = this.accountGroups.getAccountsByCode().get(acc.getCurrency().getCode());

            for (Account a : accounts.getAccounts()) {
                if (a.getAccountNo().equalsIgnoreCase(acc.getAccountNo())) {
                    a.setBalance(acc.getBalance());
                    a.setAvailableBalance(acc.getAvailableBalance());
                    a.setCreditLimit(acc.getCreditLimit());
                    break;
                }
            }
        }

    }

    /**
     * Returns the name of the first account whose number matches, ignoring case, or null when none
     * does.
     */
    public String findCodeByName(String number) {
        for (Account acc : this.accountGroups.getAllAccounts()) {
            if (acc.getAccountNo().equalsIgnoreCase(number)) return acc.getName();
        }
        
        return null;
    }

    /**
     * Adds each card to every account whose number equals the card's linked account number,
     * ignoring case; cards without a linked account or number are passed over, and nothing checks
     * whether a card is already attached.
     */
    public void attachCards(List<TransferSource> cards) {
        for (TransferSource card : cards) {
            for (Account acc : this.accountGroups.getAllAccounts()) {
                if (card.getDestinationAccount() != null && card.getDestinationAccount().getAccountNo() != null && card.getDestinationAccount().getAccountNo().equalsIgnoreCase(acc.getAccountNo())) {
                    acc.getHolders().add(card);
                }
            }
        }

    }

    /**
     * Order matters: the container is updated first, then the store, then the first primary
     * account becomes the default and is saved as such.
     */
    public void saveAll(List<Account> accounts) throws ServiceException, ResourceMessageException {
        this.accountGroups.setAccounts(accounts);
        this.saveAccounts(accounts);
        this.saveAccountsNested(accounts);
    }

    public void setDescriptions(List<TransferDescriptionResponse> descriptions) {
        this.descriptions = descriptions;
    }

    public List<String> getRegisteredKeys() {
        return registeredKeys;
    }

    /**
     * Keeps a copy of the items in memory and then writes the original list to the card store.
     */
    public void setSourcesAndSave(List<TransferSource> items) throws ServiceException, ResourceMessageException {
        sources = new ArrayList<TransferSource>();
        sources.addAll(items);
        this.saveSources(items);
    }

    /**
     * Returns a new list on each call, keeping the sources whose card type reports itself as a
     * payment destination.
     */
    public List<TransferSource> getPaymentDestinations() {
        List<TransferSource> sources = new ArrayList<TransferSource>();

        for (TransferSource s : getSourceList()) {
            if (s.getCardType().isPaymentDestination()) sources.add(s);
        }

        return sources;
    }

    /**
     * Updates memory first, so the selection holds even if the store write then throws.
     */
    public void setMode(MessageLists dropdownType) throws ResourceMessageException {
        setSelectedType(dropdownType);
        saveSelectedType(dropdownType);
    }

    /**
     * Returns null for a currency with no summary, since a map lookup is all it does.
     */
    public AccountSummary getGroup(Currency currency) {
        return this.accountGroups.getAccountsByCode().get(currency.getCode());
    }

    public List<TransferSource> getSourcesFiltered() {
        List<TransferSource> cards = new ArrayList<>();
        for (TransferSource card : getSourceList())   {
            if (card.getCardType().isPaymentSource()) cards.add(card);
        }
        return cards;
    }

    public void replaceRoutes(List<ChequeBookParams> items) {
        setRoutes(items);
    }

    /**
     * Unlike getGroup, an unknown currency code fails here, because the looked-up summary is used
     * without a null check.
     */
    public List<Account> getAccountsOf(Currency currency) {
        return this.accountGroups.getAccountsByCode().get(currency.getCode()).getAccounts();
    }

    /**
     * isBon only widens the filter: payment sources always pass, and bon cards pass only when
     * isBon is true. Example: a bon card that is not a payment source is left out when isBon is
     * false and included when it is true.
     */
    public List<TransferSource> getSourcesFilteredBy(boolean isBon) {
        List<TransferSource> cards = new ArrayList<>();
        for (TransferSource card : getSourceList()) {
            final boolean bon = isBon && card.getCardType().isBonCard();

            if (card.getCardType().isPaymentSource() || bon) cards.add(card);
        }

        return cards;
    }

    public void updateRoute(ChequeBookParams selected, List<ChequeData> items) {
        updatePages(selected, items);
    }

    public List<TransferDescriptionResponse> getOtherDescriptions() {
        return other;
    }

    public void setPrimaryDescriptions(List<TransferDescriptionResponse> originals) {
        this.bulk = originals;
    }

    public List<String> getHiddenKeys() {
        return hiddenKeys;
    }

    public String getLastKeyValue() {
        return lastKey;
    }

    /**
     * The store update runs first, so if it throws the in-memory list is left unchanged; on
     * success every favorite with the same number, ignoring case, takes the new holder, branch and
     * type.
     */
    public void updateFavoriteById(AccountInfo favorite) throws ServiceException, ResourceMessageException {
        this.persistFavorite(favorite);
        for (AccountInfo fav : favorites) {
            if (fav.getAccountNo().equalsIgnoreCase(favorite.getAccountNo())) {
                fav.setHolderName(favorite.getHolder());
                fav.setBranch(favorite.getBranchName());
                fav.setAccountType(favorite.getAccountTypeCode());
            }
        }

    }

    /**
     * Sorts a new list of the cached records, leaving the map's insertion order untouched.
     */
    public List<TransferRecord> getSortedCache() {
        ArrayList<TransferRecord> items = new ArrayList<>(cache.values());
        Collections.sort(items);
        return items;
    }

    public String getLastId() {
        return lastId;
    }

    public List<TransferDescriptionResponse> getDescriptions() {
        return descriptions;
    }

    public List<String> getSecondaryStrings() {
        return secondaryStrings;
    }

    /**
     * Memory is replaced first, then the same items go to the store.
     */
    public void saveLimitsAll(List<KeyValuePair> items) throws ResourceMessageException {
        this.replaceLimits(items);
        this.saveLimits(items);
    }

    public void addFavorite(AccountInfo favorite) throws ServiceException, ResourceMessageException {
        // a favorite without a number gets the current time as its id
        if (TextUtils.isEmpty(favorite.getAccountNo())) favorite.setAccountNo(String.valueOf(System.currentTimeMillis()));
        this.saveFavorite(favorite);
    }

    public List<StandingOrder> getStandingOrders() {
        return standingOrders;
    }

    /**
     * Only the first recipient whose account number equals the request id, ignoring case, gets the
     * update.
     */
    public void applyRecipientUpdate(CustomerDetails updateResult) {
        for (AccountLink recipient : recipients) {
            if (recipient.getAccountNumber().equalsIgnoreCase(updateResult.getRequestId())) {
                recipient.setLimit(updateResult);
                break;
            }
        }
    }

    public TransferSource findSourceByName(String number) {
        for (TransferSource s : this.getSourceList()) {
            if (s.getSourceId().equalsIgnoreCase(number)) return s;
        }

        return null;
    }

    /**
     * ALL returns the whole sorted cache; any other type keeps records whose recurrence code
     * contains the type's code as a substring, so a code "A" would also match a recurrence code
     * "AB".
     */
    public List<TransferRecord> getCacheByRange(TransactionType range) {
        if (range.equals(TransactionType.ALL)) return getSortedCache();
        
        List<TransferRecord> items = new ArrayList<>();
        for (TransferRecord item : cache.values()) {
            if (item.getRecurrence().getCode().contains(range.getCode())) items.add(item);
        }
        
        Collections.sort(items);
        return items;
    }

    /**
     * Rebuilds the recipient links in memory and then hands the same loans to the store.
     */
    public void saveRecipientsAll(List<LoanSummaryItem> loans) throws ServiceException, ResourceMessageException {
        this.rebuildRecipients(loans);
        this.saveRecipients(loans);
    }

    /**
     * Keeps only account, card, IBAN and mobile favorites, in a new list; other types are left
     * out.
     */
    public List<AccountInfo> getFavoritesNonAccount() {
        final List<AccountInfo> result = new ArrayList<>();
        for (AccountInfo fav : favorites) {
            if (
                fav.getAccountTypeCode().equals(FrequentlyUsedType.ACCOUNT) 
                || fav.getAccountTypeCode().equals(FrequentlyUsedType.CARD) 
                || fav.getAccountTypeCode().equals(FrequentlyUsedType.IBAN) 
                || fav.getAccountTypeCode().equals(FrequentlyUsedType.MOBILE)
            ) result.add(fav);
        }

        return result;
    }

    public void setOther(List<TransferDescriptionResponse> data) {
        this.other = data;
    }

    public CustomerAccounts getAccountsContainer() {
        return this.accountGroups;
    }

    /**
     * Updates memory only; no store write happens here.
     */
    public void saveStandingOrders(List<StandingOrder> orders) {
        this.setStandingOrders(orders);
    }

    /**
     * The store gets the whole list, including records the in-memory cache skipped as equivalent.
     */
    public void saveCacheAll(List<TransferRecord> cacheList) throws ServiceException, ResourceMessageException {
        this.loadCache(cacheList);
        this.saveStatuses(cacheList);
    }

    /**
     * Accounts load first, then the sources are replaced by the card store's list itself.
     */
    public void loadAll() throws ServiceException {
        this.loadPrimaryAccount();
        this.setSources(ServiceLocator.getCardStore().getAll());
    }

    /**
     * Only the first primary account becomes the default, and it is stored unless its number is
     * null or empty.
     */
    public void saveAccountsNested(List<Account> accounts) throws ServiceException, ResourceMessageException {
        for (Account account : accounts) {
            if (account.isPrimary()) {
                getAccountsContainer().setDefaultAccount(account);
                saveAccountLocal(account);
                break;
            }
        }
    }

    /**
     * Loads selection, recipients, favorites, history and limits from their stores; accounts and
     * sources are loaded by loadAll instead.
     */
    public void loadFromStore() throws ServiceException {
        setSelectedType(ServiceLocator.getChargeListStore().load());
        rebuildRecipients(ServiceLocator.getLoanSummaryStore().getItems());
        setFavorites(ServiceLocator.getFavoriteStore().getAll());
        loadCache(ServiceLocator.getTransferHistoryStore().getAll());
        replaceLimits(ServiceLocator.getInsuranceStore().getAll());
    }

    public void saveAccountLocal(Account account) throws ServiceException, ResourceMessageException {
        if (TextUtils.isEmpty(account.getAccountNo())) return;
        
    		ServiceLocator.getCustomerStore().saveDefaultAccount(account);
    }

    public List<TransferSource> getSourceList() {
        return sources;
    }

    /**
     * Deletes from the store first, then removes only the first in-memory favorite whose number
     * matches, ignoring case.
     */
    public void removeFavorite(String id) throws ServiceException, ResourceMessageException {
        saveFavoriteId(id);
        for (Iterator<AccountInfo> iterator = favorites.iterator(); iterator.hasNext(); ) {
            AccountInfo favorite = iterator.next();
            if (favorite.getAccountNo().equalsIgnoreCase(id)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Sets the last login in memory, then stores it only when the username is not null or empty.
     */
    public void removeAccountKey(String username) throws ResourceMessageException {
        getAccountsContainer().setLastLogin(username);
        saveSelection(username);
    }

    /**
     * Drops the in-memory favorites and then deletes all favorites from the store.
     */
    public void resetAll() throws ResourceMessageException {
        initFavorites();
        clearFavorites();
    }

    /**
     * A null container fails at getAllAccounts, after the field has already been replaced.
     */
    public void setAccounts(CustomerAccounts accounts) throws ServiceException, ResourceMessageException {
        setAccountGroups(accounts);
        saveGroup(accounts);
        saveAccounts(accounts.getAllAccounts());
    }

    public void setFlag(Language flag) {
        getAccountsContainer().setCustomerType(flag);
    }

    /**
     * Sets the customer code in memory, then stores it as long as the container exists.
     */
    public void clearSelection(String id) throws ResourceMessageException, ServiceException {
        getAccountsContainer().setCustomerCode(id);
        saveAccountKey(id);
    }

    public MessageLists getSelectedType() {
        return selectedType;
    }

    /**
     * Copies the items into memory first, then writes them all to the favorite store.
     */
    public void saveFavorites(List<AccountInfo> items) throws ServiceException, ResourceMessageException {
        setFavorites(items);
    		ServiceLocator.getFavoriteStore().saveAll(items);
    }

    public List<ChequeBookParams> getRoutes() {
        return routes;
    }

    /**
     * Adds to the cache with the equivalence filter but writes nothing to the store.
     */
    public void addCacheItems(List<TransferRecord> items) {
        putCacheItems(items);
    }

    /**
     * After the store write, the record is put straight into the cache without the equivalence
     * check, replacing any entry with the same id.
     */
    public void saveTransferRecord(TransferRecord item) throws ServiceException, ResourceMessageException {
        saveTransfer(item);
        cache.put(item.getTransactionId(), item);
    }

    public List<ChequeDiscardReasonParams> getDiscardReasons() {
        return discardReasons;
    }

    public void setConfig(AccOpeningConfig config) {
        this.config = config;
    }

    public void setBlockedIds(List<String> items) {
        this.blockedIds = items;
    }

    public void setSources(List<TransferSource> sources) {
        this.sources = sources;
    }

    public void setSelectedType(MessageLists selected) {
        this.selectedType = selected;
    }

    /**
     * Resets only the main collections, the selection and the account container; ftTypes,
     * descriptions, config, lastKey and the other lookup fields keep their values.
     */
    public void initialize() {
        this.sources = new ArrayList<>();
        this.favorites = new ArrayList<>();
        this.recipients = new ArrayList<>();
        this.cache = new LinkedHashMap<>();
        this.selectedType = new MessageLists();
        this.accountGroups = new CustomerAccounts();
        this.routes = new ArrayList<>();
        this.limits = new ArrayList<>();
    }

    public void setDiscardReasons(List<ChequeDiscardReasonParams> list) {
        this.discardReasons = list;
    }
}

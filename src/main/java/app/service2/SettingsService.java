package app.service2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.SessionKey;
import app.transfer.ResourceMessageException;
import local.SessionKeyDao;

/**
 * The SMS channel's session key kept on the device (SessionKeyDao), and the parts of long SMS
 * replies that have come in so far, kept in memory until the last part arrives.
 */
public class SettingsService extends StoreService {

    private final SessionKeyDao dao = new SessionKeyDao(store);

    /**
     * The parts received for each reply, by its sequence number.
     */
    private final Map<String, List<String>> parts = new HashMap<>();
    private final Map<String, Integer> partCounts = new HashMap<>();

    public SessionKey load() {
        return dao.load();
    }

    /**
     * Every stored key; the store holds one at most.
     */
    public ArrayList<SessionKey> getAll() {
        ArrayList<SessionKey> keys = new ArrayList<>();
        SessionKey key = load();
        if (key != null) {
            keys.add(key);
        }
        return keys;
    }

    public void save(SessionKey key) throws ResourceMessageException {
        write(() -> dao.save(key.isEncrypted(), key.getValue()));
    }

    /**
     * The stored key's value, or null when there is none.
     */
    public String getValue() {
        SessionKey key = load();
        return key == null ? null : key.getValue();
    }

    /**
     * A new log-in replaces the session: the stored key goes, and the next SMS makes a new one.
     */
    public void remove(String token) throws ResourceMessageException {
        write(dao::clear);
    }

    public void clear() {
        clear(dao::clear);
    }

    /**
     * Forgets the parts of replies not yet complete.
     */
    public void reset() {
        parts.clear();
        partCounts.clear();
    }

    /**
     * Adds one part of a long reply: sender, sequence number, number of parts, text.
     */
    public void saveAll(String[] part) {
        List<String> received = parts.get(part[1]);
        if (received == null) {
            received = new ArrayList<>();
            parts.put(part[1], received);
        }
        received.add(part[3]);
        partCounts.put(part[1], Integer.parseInt(part[2]));
    }

    /**
     * Whether every part of the reply has come in.
     */
    public boolean contains(String sequence) {
        List<String> received = parts.get(sequence);
        return received != null && received.size() >= partCounts.get(sequence);
    }

    /**
     * The whole reply, its parts joined in the order they came in.
     */
    public String lookup(String sequence) {
        StringBuilder body = new StringBuilder();
        for (String part : parts.get(sequence)) {
            body.append(part);
        }
        return body.toString();
    }

    public void delete(String sequence) {
        parts.remove(sequence);
        partCounts.remove(sequence);
    }
}

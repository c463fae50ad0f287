/*
 * Stores TransferSource cards in the Cards table, encrypting the card and account numbers with
 * StringCrypto on save and decrypting them on load. saveCard and loadCards run inside blocks
 * synchronized on the string literal "lock", while deleteAllCards runs outside that lock.
 */
package app.cards;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.messages.StringCrypto;
import app.model.Account;
import app.model.TransferSource;

import com.valvirix.mobilebank.model.enums.CardStatus;
import com.valvirix.mobilebank.model.enums.CardType;

import java.util.ArrayList;

import errors.ServiceException;

public class CardRepository extends BaseDao {

	public CardRepository(DatabaseManager dbm) {
		super(dbm);
	}

	public void saveCard(TransferSource ts) throws CodedException,
			ServiceException {
		// The literal is interned, so this monitor is shared with any code that synchronizes on
		// the same string.
		synchronized ("lock") {
			ContentValues values = new ContentValues();
			values.put("card_no",
					StringCrypto.encrypt(ts.getSourceId()));
			values.put("card_type", ts.getCardType().getCode());
			values.put("card_status", ts.getSourceType()
					.getCode());
			// Without a destination account, the number column stays null for this row.
			if (ts.getDestinationAccount() != null) {
				values.put("number",
						StringCrypto.encrypt(ts.getDestinationAccount()
								.getAccountNo()));
			}

			db.insert("Cards", null, values);
		}
	}

	public void deleteAllCards() throws ConnectionException {
		db.deleteRows("Cards", null, null);
	}

	public ArrayList<TransferSource> loadCards() throws ServiceException {
		synchronized ("lock") {
			ArrayList<TransferSource> dest = new ArrayList<TransferSource>();
			String query = "select * from Cards";
			Cursor res = null;
			try {
				res = db.query(query, null);
				// On an empty table, moveToFirst lands past the end, the loop is skipped and an
				// empty list is returned.
				res.moveToFirst();
				while (!res.isAfterLast()) {
					TransferSource card = new TransferSource(
							StringCrypto.decrypt(res.getString(res
									.getColumnIndex("card_no"))));
					card.setCardType(CardType.getCardTypeByCode(res
							.getString(res
									.getColumnIndex("card_type"))));
					card.setSourceType(CardStatus.getCardStatusByCode(res
							.getString(res
									.getColumnIndex("card_status"))));

					Account account = new Account(StringCrypto.decrypt(res
							.getString(res
									.getColumnIndex("number"))));

					card.setDestinationAccount(account);
					dest.add(card);
					res.moveToNext();
				}
			} finally {
				// The cursor is closed even when a decrypt or code lookup throws. res stays null
				// only if the query itself throws.
				if (res != null) {
					res.close();
				}
			}
			return dest;
		}
	}

}

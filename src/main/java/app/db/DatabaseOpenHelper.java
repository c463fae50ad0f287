/*
 * Opens the app's SQLite database at schema version 2. On first install it creates every table
 * through the schema classes, then applies versioned SQL change sets stored in assets. A change
 * set for version N is a folder changes/N whose order.txt lists script files, one name per line.
 * Each script is split on semicolons and executed statement by statement. Fresh installs and
 * upgrades both go through applyChangesBetween, so both end with the same scripts applied.
 */
package app.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.cards.CardSchema;
import app.database.BranchTableSchema;
import app.database2.TableCreator;
import app.db.account.AccountSchema;
import app.db.insurance.InsuranceSchema;
import app.frequent.FrequentSchema;
import bill.storage.BillDbSchema;
import extra.ExtraTables;
import local.LocalTables;
import misc.MiscTables;
import topup.cache.ChargeAmountTable;
import userinfo.UserInfoSchema;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private final Context appContext;
    /**
     * Raising this makes existing installs run onUpgrade, which applies each change set above
     * their stored version.
     */
    private static final Integer schemaVersion = 2;

    public DatabaseOpenHelper(Context context) {
        super(context, "tir95", null, schemaVersion.intValue());
        this.appContext = context;
    }

    // Runs the SQL files listed in changes/<version>/order.txt
    private void applyChangeSet(SQLiteDatabase db, int version) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        AssetManager assets = this.appContext.getAssets();
        String path = "changes/" + version;
        try {
            // If order.txt is missing or unreadable, the IOException is caught below and that
            // version applies no scripts. A failing script throws RuntimeException, which is not
            // caught here.
            InputStream is = assets.open(path + "/order.txt");
            while (true) {
                int bytes = is.read(buffer);
                if (bytes == -1) {
                    break;
                }
                byteStream.write(buffer, 0, bytes);
            }
            byteStream.close();
            is.close();
            String fileList = byteStream.toString();
            String[] files = fileList.split("\n");
            for (String filename : files) {
                // Trimming also drops a trailing carriage return, and blank lines are skipped.
                String filename2 = filename.trim();
                if (filename2.length() > 0) {
                    String fullPath = path + "/" + filename2;
                    executeScript(db, fullPath);
                }
            }
        } catch (IOException e) {
        }
    }

    private void executeScript(SQLiteDatabase db, String path) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] byteStream = new byte[1024];
        AssetManager assets = this.appContext.getAssets();
        try {
            InputStream is = assets.open(path);
            while (true) {
                int bytes = is.read(byteStream);
                if (bytes == -1) {
                    break;
                }
                byteBuffer.write(byteStream, 0, bytes);
            }
            byteBuffer.close();
            is.close();
            // Decoded with the platform default charset.
            String content = byteBuffer.toString();
            // Statements are separated by splitting on every semicolon; each piece is trimmed and
            // gets its semicolon back before execSQL.
            String[] queries = content.split(";");
            for (String queryStr : queries) {
                String queryStr2 = queryStr.trim();
                if (queryStr2.length() > 0) {
                    db.execSQL(queryStr2 + ";");
                }
            }
        } catch (IOException e) {
            Log.e("can't read from " + path + " file", null, e);
            throw new RuntimeException(e);
        }
    }

    private void applyChangesBetween(SQLiteDatabase db, int fromVersion, int toVersion) {
        // Starts above fromVersion: upgrading from 1 to 2 runs only changes/2, while a fresh
        // create from 0 to 2 runs changes/1 then changes/2.
        for (int i = fromVersion + 1; i <= toVersion; i++) {
            applyChangeSet(db, i);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AccountSchema.createTable(db);
        CardSchema.createCardsTable(db);
        BillDbSchema.onCreate(db);
        ExtraTables.createTables(db);
        UserInfoSchema.createTable(db);
        ChargeAmountTable.createTable(db);
        LocalTables.createTables(db);
        TableCreator.createTables(db);
        FrequentSchema.createTable(db);
        BranchTableSchema.createTables(db);
        MiscTables.createTables(db);
        InsuranceSchema.createTable(db);
        // Applies every change set up to the current version once the base tables exist, since
        // SQLiteOpenHelper does not call onUpgrade for a newly created database.
        applyChangesBetween(db, 0, schemaVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        applyChangesBetween(db, oldVersion, newVersion);
    }
}

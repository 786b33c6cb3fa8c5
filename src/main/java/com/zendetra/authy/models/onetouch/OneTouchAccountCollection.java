package com.zendetra.authy.models.onetouch;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts whose login requests this device answers, kept in the app's database and read from
 * it on first use.
 */
public class OneTouchAccountCollection {

    private List<OneTouchAccountModel> accounts;

    private List<OneTouchAccountModel> accounts() {
        if (accounts == null) {
            accounts = new ArrayList<>(SQLite.select().from(OneTouchAccountModel.class).queryList());
        }
        return accounts;
    }

    /**
     * Saves the account, in place of the one with the same serial id.
     */
    public synchronized void add(OneTouchAccountModel account) {
        OneTouchAccountModel existing = findBySerialId(account.getSerialId());
        if (existing != null) {
            accounts().remove(existing);
        }
        account.save();
        accounts().add(account);
    }

    public synchronized void remove(OneTouchAccountModel account) {
        OneTouchAccountModel existing = findBySerialId(account.getSerialId());
        if (existing != null) {
            accounts().remove(existing);
        }
        account.delete();
    }

    public synchronized OneTouchAccountModel findBySerialId(Long serialId) {
        for (OneTouchAccountModel account : accounts()) {
            if (account.getSerialId().equals(serialId)) {
                return account;
            }
        }
        return null;
    }

    public synchronized List<OneTouchAccountModel> getAll() {
        return new ArrayList<>(accounts());
    }
}

/*
 * Binds DataBaseManager's shared table operations to the single MydDataBase instance.
 */
package com.peltavan.android.full.user.publics.db;

public abstract class AbstractMydDataBaseManager extends DataBaseManager {

    @Override
    public BaseDatabase getDataBase() {
        return MydDataBase.getInstance();
    }
}

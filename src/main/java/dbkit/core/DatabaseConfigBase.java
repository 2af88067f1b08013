/*
 * Base for the app's database setup. Constructing a subclass fills a map through registerTables
 * and adds it to the DatabaseHub singleton, where a class registered twice keeps the later
 * handler.
 */
package dbkit.core;

import dbkit.session.DatabaseSession;
import dbkit.table.DatabaseTableHandler;

import java.util.HashMap;

/**
 * The app's database setup: the tables it registers with the hub and how it opens a named
 * database file.
 */
public abstract class DatabaseConfigBase<S extends DatabaseSession> {

    protected DatabaseConfigBase() {
        HashMap<Class, DatabaseTableHandler> map = new HashMap<>();
        registerTables(map);
        DatabaseHub.getInstance().registerTables(map);
    }

    public abstract void registerTables(HashMap<Class, DatabaseTableHandler> map);

    public abstract boolean switchDatabase(String name);

    public abstract boolean reopen();

    public abstract S createDatabase(String name);
}

/*
 * Process-wide singleton that wires the data layer at startup. Callers chain
 * getInstance().setDataSource(ctx).init(). init copies the context into GlobalConfig and installs
 * the default JSON converter on DataManager, with debug off.
 */
package app.core;

import android.app.Application;

import app.json.adapter.JsonResponseConverter;
import app.base.AppContext;
import c.n.d.f.DataManager;
import dbkit.config.GlobalConfig;

public class AppManager {

    private AppContext dataSource; // 数据源

    private static AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Reads the static AppContext application rather than the stored dataSource, so it works
     * before setDataSource is called.
     */
    public Application getApplication() {
        return AppContext.getApplication();
    }

    /**
     * begin to init the application execute those methods
     */
    public void init() {

        // dataSource starts null, so setDataSource must run before init.
        GlobalConfig.context = dataSource.getContext();

        DataManager.getInstance()
                .setConverter(JsonResponseConverter.createDefault())
                .setDebug(false);
    }

    public AppManager setDataSource(AppContext ds) {
        dataSource = ds;
        return this;
    }
}

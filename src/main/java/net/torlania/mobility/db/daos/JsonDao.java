/*
 * Keeps one Gson-serialized object of type T per DAO in a JSON file under the app cache directory,
 * with a lazily filled in-memory copy. get reads the file once and then serves the copy, and save
 * writes the file and replaces the copy. reset drops only the copy, truncate also deletes this
 * DAO's file, and forceTruncateCache wipes the whole cache directory. Every login clears the copy,
 * so the next read uses the current session's path. get, loadFromCache and save throw when called
 * on the main thread.
 */
package net.torlania.mobility.db.daos;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.util.Io;

public abstract class JsonDao<T> {

    private final Context context;
    /**
     * The main looper's thread, captured once so checkThread can refuse disk work on it.
     */
    private final Thread uiThread;
    private final Gson gson;
    private final SessionService sessionService;
    private final Class<T> serializationClass;
    /**
     * Null means not loaded; an object that deserializes to null is read from disk again on every
     * get.
     */
    private T localCache = null;

    public JsonDao(SessionService sessionService, Context context, Gson gson, Class<T> serializationClass) {
        this.sessionService = sessionService;
        this.context = context;
        this.gson = gson;
        this.serializationClass = serializationClass;
        this.uiThread = context.getMainLooper().getThread();
        sessionService.addLoginListener(new SessionService.LoginListener() {
            @Override
            public void onLogin() {
                JsonDao.this.reset();
            }
        });
    }

    protected String getCacheFileName() {
        // Uses the runtime class's simple name, so TasksDao, which does not override this, stores
        // to "TasksDao.json".
        return getClass().getSimpleName() + ".json";
    }

    protected File getCacheFile() {
        File cacheDir = context.getCacheDir();

        // The path is cacheDir/connection/user[/profile]/file; connection "prod", user "user1" and
        // profile "home" give cacheDir/prod/user1/home/profiles.json for ProfileDao.
        File connectionCacheDir = new File(cacheDir, sessionService.getConnection().getName());
        File userDirectory = new File(connectionCacheDir, sessionService.getUsername());
        if(sessionService.getProfile() != null && sessionService.getProfile().getName() != null) {
            userDirectory = new File(userDirectory, sessionService.getProfile().getName());
        }
        // Runs on every call so save can create the file; its result is not checked.
        userDirectory.mkdirs();
        return new File(userDirectory, getCacheFileName());
    }

    public boolean hasCache() {
        try {
            // Goes through get, so the first call reads from disk and must not run on the main
            // thread.
            if(null != get()) {
                return true;
            }
        }
        catch (UnableToAccessDataException e) {
        }
        return false;
    }

    protected T loadFromCache() throws UnableToAccessDataException {
        checkThread();

        try {
            String json = Io.toString(getCacheFile());
            T object = gson.fromJson(json, serializationClass);
            return object;
        }
        catch (IOException e) {
            // Read failures surface as UnableToAccessDataException, which hasCache turns into
            // false.
            throw new UnableToAccessDataException(e);
        }
    }

    private void checkThread() {
        if (Thread.currentThread() == uiThread) {
            throw new RuntimeException("Tried to make a disk request on the UI thread...");
        }
    }

    public T get() throws UnableToAccessDataException {
        checkThread();
        // The thread check runs before the lock is taken; the lock makes concurrent first calls
        // load the file only once.
        synchronized (this) {
            if(localCache == null) {
                localCache = loadFromCache();
            }
            return localCache;
        }
    }

    public synchronized void reset() {
        if (null != localCache) {
            localCache = null;
        }
    }

    public void truncate() {
        if(null != localCache) {
            localCache = null;
        }
        File cacheFile = getCacheFile();
        if(cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    public void forceTruncateCache() {
        if(null != localCache) {
            localCache = null;
        }
        // Removes the cache directory itself and every other DAO's files, yet clears only this
        // DAO's in-memory copy.
        File cacheBaseDir = context.getCacheDir();
        if(cacheBaseDir.exists()) {
            deleteRecursively(cacheBaseDir);
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, which ends the recursion there.
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public void save(T object) throws UnableToAccessDataException {
        checkThread();
        File cacheFile = getCacheFile();
        try {
            if(cacheFile.exists()) {
                cacheFile.delete();
            }
            cacheFile.createNewFile();

            FileWriter writer = new FileWriter(cacheFile);
            try {
                writer.write(gson.toJson(object));
            } finally {
                writer.close();
            }
            // The in-memory copy changes only after the write and close have both succeeded.
            localCache = object;
        }
        catch (IOException e) {
            // Removes a partly written file so a later get does not read truncated JSON.
            cacheFile.delete();
            throw new UnableToAccessDataException(e);
        }
    }
}

/*
 * Caches the tasks model as JSON, keeping JsonDao's default file name, the class's simple name
 * plus ".json".
 */
package net.torlania.mobility.db.daos;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.models.TasksModel;
import net.torlania.mobility.services.SessionService;

@Singleton
public class TasksDao extends JsonDao<TasksModel> {

    @Inject
    public TasksDao(SessionService sessionService, Context context, Gson gson) {
        super(sessionService, context, gson, TasksModel.class);
    }
}

/*
 * Declares the 2.1.0 task calls, all POSTs sharing one Accept header. Two list queries take a raw
 * String body and return lists of Task. updateTask places the task id in the path and the Task in
 * the body, and reports the outcome as a boolean. getAssignableContacts reuses the SQL results
 * request model from 1.12.1 and the response model from 1.3.
 */
package net.torlania.mobility.api.resources.v2_1_0;

import java.util.List;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;
import net.torlania.mobility.models.Task;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.2.1.0+json")
public interface TaskResource {

    @POST("/mobility/tasks/mine")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.1.0+json")
    List<Task> getMyTasks(@Body String body);

    @POST("/mobility/tasks/employees")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.1.0+json")
    List<Task> getEmployeeTasks(@Body String body);

    @POST("/mobility/tasks/{taskId}/update")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.1.0+json")
    boolean updateTask(@Path("taskId") String taskId, @Body Task task);

    @POST("/mobility/tasks/assignableContacts")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.1.0+json")
    SqlResultsResponse getAssignableContacts(@Body SqlResultsRequest request);
}

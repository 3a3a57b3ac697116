/*
 * Reply of the number check, with a status and an id parsed from JSON.
 */
package app.main.core.model;

public class ApiResponse {
    public String status;
    public String id;
}

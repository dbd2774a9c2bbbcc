/*
 * Plain pair of strings, act_name and user_name.
 */
package app.model;

public class UserActivity
{
    public String act_name;
    public String user_name;

}

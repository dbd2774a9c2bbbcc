package app.lifeservice.model;

/**
 * Both fields start null; trcode has no default here.
 */
public class IdRequest {
    // id 查询数据时 的id
    public String id;
    public String trcode;
}

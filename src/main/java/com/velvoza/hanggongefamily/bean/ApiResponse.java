package com.velvoza.hanggongefamily.bean;

import java.util.List;

/**
 * Answer of the legacy JSONServlet requests: result ("0" is success), msg and the page's list.
 */
public class ApiResponse<T> {
    public String result;
    public String msg;
    public String trcode;
    public List<T> list;
}

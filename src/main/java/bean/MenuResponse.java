package bean;

import java.io.Serializable;
import java.util.List;

import app.model.ResponseBase;
import te.HomePage;

/**
 * The function icons of one service column (icon_type), the same items as the home page's icons.
 */
public class MenuResponse extends ResponseBase implements Serializable {
    public List<MenuItem> list;

    public List<MenuItem> getList() {
        return list;
    }

    public static class MenuItem extends HomePage.IconItem {
    }
}

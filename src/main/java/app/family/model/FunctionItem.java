/*
 * Pairs an int type tag with a HomeIcon; getContent and setContent are the accessors for that
 * HomeIcon, and the constructor sets both fields together.
 */
package app.family.model;

public class FunctionItem {
    int type;
    HomeIcon functionBean;

    public FunctionItem(int type, HomeIcon functionBean) {
        this.type = type;
        this.functionBean = functionBean;
    }

    public HomeIcon getContent() {
        return functionBean;
    }

    public int getType() {
        return type;
    }

    public void setContent(HomeIcon functionBean) {
        this.functionBean = functionBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}

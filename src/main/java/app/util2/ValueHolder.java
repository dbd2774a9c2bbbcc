package app.util2;

import app.family.model.HomeIcon;

/** EventBus event carrying a home icon to the function adapters. */
public class ValueHolder {

    public HomeIcon value;

    public ValueHolder(HomeIcon value) {
        this.value = value;
    }

    public HomeIcon getValue() {
        return value;
    }
}

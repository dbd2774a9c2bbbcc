/*
 * Callback that receives one HomeIconCategory IconEntry as its result.
 */
package app.adapter2;

import app.family.model.HomePage;

public interface ResultCallback {
    void onResult(HomePage.HomeIconCategory.IconEntry result);
}

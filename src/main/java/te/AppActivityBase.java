/*
 * Empty subclass of BaseActivity2 that adds no members of its own.
 */
package te;

import model.BaseActivity2;

public class AppActivityBase extends BaseActivity2 {
}
